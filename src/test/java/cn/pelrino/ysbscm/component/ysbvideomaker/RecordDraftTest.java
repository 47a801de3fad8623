/*
 * Checks that a half-finished recording is offered again when the short-video screen opens, and
 * that discarding it removes the file. The test writes a 3-second placeholder video, registers it
 * as the last part through RecordDraftMgr, opens the screen, and taps the discard button on the
 * dialog that appears. The file and the draft list should then both be empty.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker;

import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.clickDialogButton;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.dialogText;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.login;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.makeVideo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.pelrino.tcvideolib.videorecorder.draft.RecordDraftMgr;
import cn.pelrino.tcvideolib.videorecorder.draft.RecordPartInfo;
import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.MyShortVideoActivity;

/**
 * A recording left halfway (its recorded part kept as a draft, as the recorder keeps it on pause)
 * is offered when the short-video screen opens; discarding it deletes the part.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDraftTest {

    @Test
    public void aLeftRecordingIsOfferedAndDiscardingItDeletesItsParts() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // makeVideo also tells the media retriever that the file lasts 3,000 ms, the same length
        // the draft records.
        File part = makeVideo(app.getExternalFilesDir("record"), "part1.mp4", 3_000);
        // The draft is saved before the screen is built, because the check for a left recording
        // happens as the screen opens.
        new RecordDraftMgr(app).saveLastPart(new RecordPartInfo(part.getPath(), 3_000));

        MyShortVideoActivity home = Robolectric.buildActivity(MyShortVideoActivity.class).setup().get();
        // The dialog is matched by the resource text so the check follows the app's strings.
        assertTrue(dialogText().contains(home.getString(R.string.record_part_exist)));
        clickDialogButton(home.getString(R.string.record_part_cancel));

        assertFalse(part.exists());
        // A fresh RecordDraftMgr reads the stored draft again, so this shows the saved list was
        // cleared and not only one instance.
        assertTrue(new RecordDraftMgr(app).getLastRecordPathList().isEmpty());
    }
}
