package cn.pelrino.ysbscm.ysbanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.pelrino.ysbscm.component.storecenter.activity.ShareActivity;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbTrackerOption;

/**
 * The analytics tracker as the app sets it up at start: the UMeng key of the option reaches the
 * analytics SDK, and every screen's resume and pause are reported to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Test
    public void screensAreTrackedWithTheConfiguredKey() {
        YsbTrackerManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new BaseYsbTrackerOption().addTrackerKey(YsbTrackerConst.TRACKER_CHANNEL_UMENG, "umeng-key-for-test"));
        assertEquals("umeng-key-for-test", UMConfigure.appKey);

        Robolectric.buildActivity(ShareActivity.class).setup().pause();
        List<String> records = MobclickAgent.getRecords();
        String screen = ShareActivity.class.getName();
        assertTrue(records.contains("resume:" + screen));
        assertEquals("pause:" + screen, records.get(records.size() - 1));
    }
}
