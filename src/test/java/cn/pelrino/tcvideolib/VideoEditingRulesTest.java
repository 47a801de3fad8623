/*
 * Drives the video screens as a user would and checks the text each one shows and whether it moves
 * on or closes. The cutter tests start VideoCutterActivity on a file path and then drag its handle
 * or just wait for the load. The subtitle test fills the TCVideoEditerWrapper singleton before
 * opening VideoSubtitleActivity, because that screen is given no intent extras. The last test goes
 * from the record screen to the chooser and carries the chooser's result back with returnResult.
 */
package cn.pelrino.tcvideolib;

import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.findText;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.idle;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.makeVideo;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.openStarted;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.returnResult;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.saveToMediaStore;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.pelrino.tcvideolib.videochoose.VideoChooseActivity;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;
import cn.pelrino.tcvideolib.videoeditor.common.layer.TCLayerViewGroup;
import cn.pelrino.tcvideolib.videoeditor.cutter.VideoCutterActivity;
import cn.pelrino.tcvideolib.videoeditor.cutter.widget.TCVideoEditView;
import cn.pelrino.tcvideolib.videoeditor.subtitle.VideoSubtitleActivity;
import cn.pelrino.tcvideolib.videorecorder.VideoRecordActivity;

/**
 * The video library's rules: a cut must keep 5 s, each new subtitle gets the next 2 s window
 * after 3 s per existing one and deleting one drops its window, the recording licence refuses,
 * and a chosen video that is gone is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditingRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCutShorterThanFiveSecondsIsNotProcessed() throws Exception {
        // The clip is made 12 000 ms long, so a third of the cut strip is 4 000 ms, below the 5
        // 000 ms minimum.
        File clip = makeVideo(app.getExternalFilesDir("DCIM"), "short.mp4", 12_000);
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class,
                new Intent(app, VideoCutterActivity.class).putExtra("path", clip.getPath()).putExtra("store_name", "康源医药")).setup().get();
        TCVideoEditView bar = cutter.findViewById(R.id.video_edit_view);
        // Before layout the width is 0, so the handle and strip figures below would be
        // meaningless.
        waitFor("the cut bar", () -> bar.getWidth() > 0);
        // Each handle is 12 dp wide, converted to pixels with the screen density: at density 1
        // that is 12 px, and the strip between the two handles is the width minus 24 px.
        float handle = 12 * app.getResources().getDisplayMetrics().density;
        float strip = bar.getWidth() - 2 * handle;
        // The end handle to about 4 s.
        long t = SystemClock.uptimeMillis();
        // The press lands on the centre of the end handle; without a MotionEvent.ACTION_MOVE, the
        // release alone carries the new position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - handle / 2, 10, 0));
        // Releasing a third of the way along the strip gives an end near 12 000 / 3 = 4 000 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, handle + strip / 3 + handle / 2, 10, 0));
        idle();

        cutter.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("视频时长不能少于5秒", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the user stays on the cutter to widen the range.
        assertNull(shadowOf(cutter).getNextStartedActivity());
        assertFalse(cutter.isFinishing());
    }

    @Test
    public void aFileThatIsNotAVideoIsReportedAndTheCutterCloses() throws Exception {
        // A file the media retriever can read nothing from.
        File notVideo = new File(app.getFilesDir(), "broken.mp4");
        // These eight bytes form no video container, so the load fails while the screen is set up.
        try (FileOutputStream out = new FileOutputStream(notVideo)) {
            out.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        }
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class,
                new Intent(app, VideoCutterActivity.class).putExtra("path", notVideo.getPath()).putExtra("store_name", "康源医药")).setup().get();
        // The failure toast and the finish come from work posted to the main looper, so it must
        // run first.
        idle();
        assertEquals("视频文件异常", ShadowToast.getTextOfLatestToast());
        assertTrue(cutter.isFinishing());
    }

    @Test
    public void eachNewSubtitleTakesTheNextWindowAndADeletedOneLeavesTheVideo() {
        // The editing state the cutter leaves: an 8 s cut of a 720x1280 video.
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        // The wrapper is a process-wide singleton, so cuts or subtitles from earlier tests are
        // cleared first.
        wrapper.clear();
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = 12_000;
        info.width = 720;
        info.height = 1280;
        wrapper.setEditer(new TXVideoEditer(app));
        wrapper.setTXVideoInfo(info);
        // An 8 s cut leaves room for both windows below, 0–2 s and 3–5 s.
        wrapper.setCutterStartTime(0, 8_000);
        VideoSubtitleActivity subtitle = Robolectric.buildActivity(VideoSubtitleActivity.class).setup().get();
        RecyclerView added = subtitle.findViewById(R.id.bubble_rv_list);
        TCLayerViewGroup layers = subtitle.findViewById(R.id.bubble_container);

        for (int i = 0; i < 2; i++) {
            // The lambda needs an effectively final copy; the add button sits after the subtitles
            // already added, at adapter position 0, then 1.
            int footer = i;
            waitFor("the add button", () -> added.findViewHolderForAdapterPosition(footer) != null);
            added.findViewHolderForAdapterPosition(footer).itemView.performClick();
            idle();
            // Choosing the text style in the settings panel is what adds the subtitle.
            findText(subtitle.findViewById(R.id.word_bubble_setting_view), "文字").performClick();
            idle();
        }
        List<TXVideoEditConstants.TXSubtitle> subtitles = wrapper.getSubtitleList();
        assertEquals(2, subtitles.size());
        // Start is 3 000 ms times the number of subtitles already there, and end is start plus 2
        // 000: 0–2 000, then 3 000–5 000.
        assertEquals(0, subtitles.get(0).startTime);
        assertEquals(2_000, subtitles.get(0).endTime);
        assertEquals(3_000, subtitles.get(1).startTime);
        assertEquals(5_000, subtitles.get(1).endTime);

        // The last added is selected; deleting it leaves the first alone.
        subtitle.findViewById(R.id.iv_bubble_del).performClick();
        idle();
        assertEquals(1, layers.getChildCount());
        assertEquals(1, wrapper.getSubtitleList().size());
        // The remaining window ends at 2 000 ms, so the first subtitle is the one kept.
        assertEquals(2_000, wrapper.getSubtitleList().get(0).endTime);
        // The editor's list must follow the wrapper's, or the deleted subtitle would still be
        // drawn on the video.
        assertEquals(wrapper.getSubtitleList(), wrapper.getEditer().getSubtitleList());
    }

    @Test
    public void recordingIsRefusedByTheLicenceAndAGoneVideoIsReported() throws Exception {
        // A video of the media store whose file has since been deleted.
        assertTrue(saveToMediaStore("deleted.mp4", 9_000).delete());
        // Without read permission the chooser could not list the media store's videos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                new Intent(app, VideoRecordActivity.class).putExtra("store_name", "康源医药")).setup().get();

        findText(record.getWindow().getDecorView(), "录制").performClick();
        assertEquals("录制失败：视频 SDK 的 licence 校验未通过", ShadowToast.getTextOfLatestToast());

        findText(record.getWindow().getDecorView(), "本地视频").performClick();
        VideoChooseActivity choose = openStarted(record, VideoChooseActivity.class);
        RecyclerView videos = choose.findViewById(R.id.recycler_view);
        waitFor("the phone's videos", () -> videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The chooser's result is handed to the record screen's onActivityResult, which checks the
        // file.
        returnResult(record, choose);
        assertEquals("视频不存在或已损坏", ShadowToast.getTextOfLatestToast());
        // No editor opens for a missing file.
        assertNull(shadowOf(record).getNextStartedActivity());
    }
}
