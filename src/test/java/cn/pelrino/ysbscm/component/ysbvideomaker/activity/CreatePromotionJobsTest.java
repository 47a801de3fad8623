/*
 * Drives the promotion-creation and video-editing screens under Robolectric, logging in before
 * each test. Helpers from VideoTestSupport and ShortVideoJobsTest open each activity from the
 * intent its caller started and hand its result back. The promotion test walks each chooser in
 * turn (video, product, coupon and jump target, then groups, title, end date and agreement in
 * fillAndPublish) and checks the row the server stored. The local-video tests cut, subtitle and
 * publish through the video library's wrapper singleton. publishAnEightSecondCut installs a
 * recording editor and a paused executor, so the test decides when each generate pass ends and
 * when the cover task runs. Tests that replace an endpoint or the business-process hook restore
 * them in finally blocks, because both are shared across tests.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.api;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.clickDialogButton;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.dialogText;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.findText;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.idle;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.login;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.makeVideo;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.openStarted;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.returnResult;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.saveToMediaStore;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.waitFor;
import static cn.pelrino.ysbscm.component.ysbvideomaker.activity.ShortVideoJobsTest.openMyVideos;
import static cn.pelrino.ysbscm.component.ysbvideomaker.activity.ShortVideoJobsTest.row;
import static cn.pelrino.ysbscm.component.ysbvideomaker.activity.ShortVideoJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.contrarywind.view.WheelView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.pelrino.tcvideolib.VideoMakerManager;
import cn.pelrino.tcvideolib.base.IBusinessProcess;
import cn.pelrino.tcvideolib.videochoose.VideoChooseActivity;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;
import cn.pelrino.tcvideolib.videoeditor.common.layer.TCLayerViewGroup;
import cn.pelrino.tcvideolib.videoeditor.complete.SignatureListener;
import cn.pelrino.tcvideolib.videoeditor.complete.VideoCompleteActivity;
import cn.pelrino.tcvideolib.videoeditor.cutter.VideoCutterActivity;
import cn.pelrino.tcvideolib.videoeditor.cutter.widget.TCVideoEditView;
import cn.pelrino.tcvideolib.videoeditor.subtitle.VideoSubtitleActivity;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCWordBubbleView;
import cn.pelrino.tcvideolib.videorecorder.VideoRecordActivity;
import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import stubs.api.ApiServer;
import stubs.api.VideoEndpoints;

/**
 * Creating a promotion from the short-video screen: with an online video and its product, coupon,
 * groups and jump target, where a failed page of the videos shows the failure and its retry loads
 * it; with a local video chosen, cut and subtitled, whose generation the editing licence refuses;
 * and, behind that licence, an edited video that the complete screen generates and then uploads,
 * once its watermarked copy is made, which opens the creation and then shows in the list; and an
 * upload cancelled while its signature is still coming, which then starts no upload.
 */
@RunWith(RobolectricTestRunner.class)
// Real text measuring, so a subtitle bubble has the size it has on a phone.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePromotionJobsTest {
    /**
     * Used both for permission grants and for the display density that turns dp into pixels.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void createsAPromotionWithAnOnlineVideoProductCouponGroupsAndJumpTarget() throws Exception {
        MyShortVideoActivity home = openMyVideos();
        // A positive height shows that the create button is laid out, not just present in the
        // tree.
        assertTrue(home.findViewById(R.id.short_video_create).getHeight() > 0);
        home.findViewById(R.id.short_video_create).performClick();
        // The click first shows a dialog; the creation screen is only expected after its continue
        // button has been pressed.
        clickDialogButton("继续操作");
        CreatePromotionActivity create = openStarted(home, CreatePromotionActivity.class);
        // Publishing with no video asks for one first.
        create.findViewById(R.id.bnt_submit).performClick();
        assertTrue(dialogText().contains("请先选择视频"));
        clickDialogButton("返回修改");

        create.findViewById(R.id.rl_choosevideo).performClick();
        SelectVideoOnlinetActivity videos = openStarted(create, SelectVideoOnlinetActivity.class);
        // data_list is read directly to know the first page has arrived before the first row is
        // clicked.
        waitFor("the seller's videos", () -> !videos.data_list.isEmpty());
        itemView(videos.findViewById(R.id.listview_gride), 0).findViewById(R.id.rl_root).performClick();
        // The picked video's id is read from the result intent before returnResult hands it back,
        // so the stored promotion can be compared against it.
        int videoId = ((OnlineVideoModel.VideoDTO) shadowOf(videos).getResultIntent().getSerializableExtra("RESULT_MODEL")).videoId;
        returnResult(create, videos);

        create.findViewById(R.id.img_add_good).performClick();
        SearchProductActivity goods = openStarted(create, SearchProductActivity.class);
        ((EditText) goods.findViewById(R.id.ed_search)).setText("感冒灵");
        ListView goodsList = goods.findViewById(R.id.listview_goods);
        waitFor("the product found", () -> goodsList.getAdapter().getCount() == 1);
        // getView builds a fresh row for position 0, so its bind button can be clicked without
        // waiting for the ListView to lay out rows.
        goodsList.getAdapter().getView(0, null, goodsList).findViewById(R.id.tv_bind).performClick();
        returnResult(create, goods);

        create.findViewById(R.id.img_add_coupons).performClick();
        SearchCouponActivity coupons = openStarted(create, SearchCouponActivity.class);
        ListView couponList = coupons.findViewById(R.id.listview_coupon);
        // For the product: the coupons for all products and the one for it, not the other product's.
        waitFor("the product's coupons", () -> couponList.getAdapter().getCount() == 2);
        // Only the coupon with this exact name is bound; the other coupon in the list is left
        // unselected.
        for (int i = 0; i < couponList.getAdapter().getCount(); i++) {
            if ("感冒灵9折".equals(((CouponItemModel) couponList.getAdapter().getItem(i)).couponName)) {
                couponList.getAdapter().getView(i, null, couponList).findViewById(R.id.tv_bind).performClick();
            }
        }
        returnResult(create, coupons);

        create.findViewById(R.id.img_add_jump).performClick();
        ChooseJumpTargetActivity targets = openStarted(create, ChooseJumpTargetActivity.class);
        ListView targetList = targets.findViewById(R.id.jump_target_listview);
        waitFor("the jump targets", () -> targetList.getAdapter().getCount() == 3);
        // performItemClick with a null view picks position 1, the second target, which the label
        // check below identifies.
        targetList.performItemClick(null, 1, 1);
        returnResult(create, targets);
        assertEquals("感冒灵颗粒详情", ((TextView) create.findViewById(R.id.tv_jump_target)).getText().toString());

        fillAndPublish(create, "秋季感冒灵专场");

        Map<String, Object> created = promotionTitled("秋季感冒灵专场");
        // The stored row must carry the chosen video, product 5101 both as the number wsId and as
        // the string refId, the group and tag ids that follow from the names picked in
        // fillAndPublish, and the bound coupon type; the status is checked again on the list row.
        assertEquals((long) videoId, num(created.get("videoId")));
        assertEquals(5101L, num(created.get("wsId")));
        assertEquals("5101", created.get("refId"));
        assertEquals(2L, num(created.get("areaGroupId")));
        assertEquals(3L, num(created.get("typeTagId")));
        assertEquals(6102L, num(((Map<?, ?>) ((List<?>) created.get("videoCouponList")).get(0)).get("coupontypeId")));
        assertEquals(4L, num(created.get("status")));
        // Back on my short videos, the list starts with it, waiting for review.
        returnResult(home, create);
        // rows and row read the short-video list, so this waits until the refresh puts the new
        // title first.
        waitFor("the list refreshed", () -> rows(home) > 0 && "秋季感冒灵专场".equals(row(home, 0).title));
        assertEquals(4, row(home, 0).status);
    }

    @Test
    public void aFailedPageOfTheSellersVideosShowsTheFailureWhoseRetryLoadsIt() {
        // Every video-list request fails while this handler is installed, including a retry, so
        // the retry is only tried once the standard endpoints are back.
        api().on("/scm-api/biz/video/getVideoList/v240", req -> {
            throw new ApiServer.ApiError("40002", "系统繁忙", "");
        });
        SelectVideoOnlinetActivity videos;
        try {
            videos = Robolectric.buildActivity(SelectVideoOnlinetActivity.class).setup().get();
            // Finding the text is not enough; isShown confirms the failure view is visible and not
            // just inflated.
            waitFor("the failure shown", () -> {
                View failed = findText(videos.getWindow().getDecorView(), "加载失败，点击重试");
                return failed != null && failed.isShown();
            });
        } finally {
            // Restoring the endpoints before the retry click is what lets the retry succeed.
            VideoEndpoints.register(api());
        }
        videos.findViewById(R.id.ll_fail_content).performClick();
        waitFor("the seller's videos", () -> !videos.data_list.isEmpty());
        // findText must still find the failure text, now hidden; if the view were removed instead,
        // this line would throw a NullPointerException.
        assertFalse(findText(videos.getWindow().getDecorView(), "加载失败，点击重试").isShown());
        assertTrue(itemView(videos.findViewById(R.id.listview_gride), 0).isShown());
    }

    @Test
    public void aLocalVideoIsChosenCutAndSubtitledThenTheLicenceRefusesToGenerateIt() throws Exception {
        // A 12 s clip in the media store gives the chooser one local video; the cut below takes a
        // third off this 12 000 ms.
        saveToMediaStore("clip.mp4", 12_000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MyShortVideoActivity home = openMyVideos();
        assertTrue(home.findViewById(R.id.short_video_take).getHeight() > 0);
        home.findViewById(R.id.short_video_take).performClick();
        clickDialogButton("继续操作");
        VideoRecordActivity record = openStarted(home, VideoRecordActivity.class);
        findText(record.getWindow().getDecorView(), "本地视频").performClick();
        VideoChooseActivity choose = openStarted(record, VideoChooseActivity.class);
        itemView(choose.findViewById(R.id.recycler_view), 0).performClick();
        returnResult(record, choose);

        // Cut: the end handle dragged back by a third of the bar, 12 s to about 8 s.
        VideoCutterActivity cutter = openStarted(record, VideoCutterActivity.class);
        TCVideoEditView bar = cutter.findViewById(R.id.video_edit_view);
        waitFor("the cut bar", () -> bar.getWidth() > 0);
        // The handle width is 12 dp in pixels; the draggable track is the bar width minus both
        // handles.
        float handle = 12 * app.getResources().getDisplayMetrics().density;
        // The drag starts at the centre of the end handle, half a handle in from the right edge.
        float from = bar.getWidth() - handle / 2;
        // Moving left by a third of the track shortens the 12 s range by a third, 12 000 - 4 000 =
        // 8 000 ms, which is checked below within 300 ms.
        drag(bar, from, from - (bar.getWidth() - 2 * handle) / 3, bar.getHeight() / 2f);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        assertEquals(0, wrapper.getCutterStartTime());
        // The tolerance allows for pixel rounding in the drag, and the actual end time is given as
        // the failure message.
        assertTrue(String.valueOf(wrapper.getCutterEndTime()), Math.abs(wrapper.getCutterEndTime() - 8_000) < 300);
        cutter.findViewById(R.id.btn_next).performClick();
        waitFor("the cut processed", cutter::isFinishing);
        // After next, the editor's cut range must end where the bar's segment ends, showing that
        // the wrapper passed the cut on to the editor.
        assertEquals(bar.getSegmentTo(), wrapper.getEditer().getCutRange()[1]);

        // Subtitle: a plain-text bubble, its text typed after a double tap.
        VideoSubtitleActivity subtitle = openStarted(cutter, VideoSubtitleActivity.class);
        RecyclerView added = subtitle.findViewById(R.id.bubble_rv_list);
        // Adds a bubble using the first style in the list.
        itemView(added, 0).performClick();
        TCLayerViewGroup layers = subtitle.findViewById(R.id.bubble_container);
        waitFor("the bubble layer", () -> layers.getWidth() > 0);
        findText(subtitle.findViewById(R.id.word_bubble_setting_view), "文字").performClick();
        idle();
        // The new bubble is the first child of the layer group, and its centre is where the double
        // tap lands to open the text dialog.
        TCWordBubbleView bubble = (TCWordBubbleView) layers.getChildAt(0);
        doubleTap(layers, bubble.getCenterX(), bubble.getCenterY());
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(input.getWindow().getDecorView())).setText("买一送一");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("买一送一", bubble.getBubbleParams().text);
        List<TXVideoEditConstants.TXSubtitle> subtitles = wrapper.getSubtitleList();
        assertEquals(1, subtitles.size());
        // The subtitle spans the first 2 000 ms of the clip; its frame width is non-zero only
        // because NATIVE graphics mode really measures the text.
        assertEquals(0, subtitles.get(0).startTime);
        assertEquals(2_000, subtitles.get(0).endTime);
        assertTrue(subtitles.get(0).frame.width > 0);
        // The same list must have reached the editor, not just the wrapper.
        assertEquals(subtitles, wrapper.getEditer().getSubtitleList());

        // Complete: publishing generates the video first, which the licence refuses: the failure
        // shows, the progress closes, and nothing is watermarked, uploaded or saved.
        subtitle.findViewById(R.id.btn_complete).performClick();
        VideoCompleteActivity complete = openStarted(subtitle, VideoCompleteActivity.class);
        // The uploaded-video count and the call-log size are taken here, so the checks below look
        // only at what this click causes.
        int videos = api().table("videoFiles").size();
        int calls = api().calls.size();
        complete.findViewById(R.id.btn_new_event).performClick();
        waitFor("the generation refused", () -> "licence verification failed".equals(ShadowToast.getTextOfLatestToast()));
        // No fragment is left under the progress dialog's tag once the refusal has been handled.
        assertNull(complete.getSupportFragmentManager().findFragmentByTag("视频生成中…"));
        assertNull(wrapper.getEditer().getWaterMark());
        // served looks only at calls made after the recorded index for a signature request.
        assertFalse(served("getUploadSignature/v240", calls));
        assertEquals(videos, api().table("videoFiles").size());
        // Not taken as saved: saving generates again, and the licence refuses again.
        int toasts = ShadowToast.shownToastCount();
        complete.findViewById(R.id.btn_save).performClick();
        waitFor("the generation refused again", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("licence verification failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditedVideoPublishedThroughTheUploadFlowBecomesAPromotionInTheList() throws Exception {
        MyShortVideoActivity home = openMyVideos();
        home.findViewById(R.id.short_video_take).performClick();
        clickDialogButton("继续操作");
        openStarted(home, VideoRecordActivity.class);

        List<String> outputs = new ArrayList<>();
        PausedExecutorService background = new PausedExecutorService();
        // publishAnEightSecondCut records each output path in outputs and queues the cover task on
        // background instead of running it.
        VideoCompleteActivity complete = publishAnEightSecondCut(outputs, background);

        // Behind the editing licence, each pass's end as the SDK reports it: the album copy ends and
        // the watermarked copy is generated, and nothing is uploaded until that pass has ended too.
        TXVideoEditConstants.TXGenerateResult generated = new TXVideoEditConstants.TXGenerateResult();
        generated.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
        // Ending the first pass starts the second generate, so outputs holds two paths: index 0
        // for the first pass and index 1 for the copy that is uploaded.
        complete.onGenerateComplete(generated);
        assertEquals(2, outputs.size());
        assertFalse("no cover taken yet", background.hasQueuedTasks());
        File edited = new File(outputs.get(1));
        // makeVideo writes an 8 s video at the second output path, so the upload has a real file
        // whose length can be compared.
        makeVideo(edited.getParentFile(), edited.getName(), 8_000);
        int videos = api().table("videoFiles").size();
        complete.onGenerateComplete(generated);
        // runAll returns how many tasks it ran; exactly one, the cover task, must have been queued
        // when the second pass ended.
        assertEquals(1, background.runAll());
        // Removing the executor override before waiting lets later AsyncTasks run without the test
        // draining them.
        ShadowPausedAsyncTask.overrideExecutor(null);
        waitFor("the creation opened", () -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals(videos + 1, api().table("videoFiles").size());
        // Index videos is the first row added after the count was taken; its vurl is a file URI,
        // so equal lengths show that the uploaded file is the second output.
        String uploaded = (String) api().table("videoFiles").get(videos).get("vurl");
        assertEquals(edited.length(), new File(URI.create(uploaded)).length());
        CreatePromotionActivity create = openStarted(complete, CreatePromotionActivity.class);
        // The creation screen shows the 8 000 ms cut as 00:08.
        assertEquals("00:08", ((TextView) create.findViewById(R.id.tv_video_time)).getText().toString());

        fillAndPublish(create, "本地视频宣传");
        // The list on the short-video screen is refreshed by the creation's broadcast.
        waitFor("the list refreshed", () -> rows(home) > 0 && "本地视频宣传".equals(row(home, 0).title));
    }

    @Test
    public void anUploadCancelledWhileItsSignatureIsComingStartsNoUpload() throws Exception {
        MyShortVideoActivity home = openMyVideos();
        home.findViewById(R.id.short_video_take).performClick();
        clickDialogButton("继续操作");
        openStarted(home, VideoRecordActivity.class);
        // The signature the business layer fetches is held back until the test hands it on.
        IBusinessProcess business = VideoMakerManager.getInstance().getBusinessProcess();
        List<Runnable> signatures = new ArrayList<>();
        VideoMakerManager.getInstance().setBusinessProcess(new IBusinessProcess() {
            @Override
            public void onGetSignature(String videoPath, String coverPath, SignatureListener listener) {
                // Rather than passing the signature straight on, the listener call is queued as a
                // Runnable for the test to run later.
                business.onGetSignature(videoPath, coverPath, signature -> signatures.add(() -> listener.onGetSignature(signature)));
            }

            @Override
            public void onVideoPublished(int duration, String videoUrl, String coverUrl) {
                business.onVideoPublished(duration, videoUrl, coverUrl);
            }

            @Override
            public void onVideoSaved(String path) {
                business.onVideoSaved(path);
            }

            @Override
            public void onVideoPublishedCancel() {
                business.onVideoPublishedCancel();
            }
        });
        try {
            // Behind the editing licence: both passes of an 8 s cut end as generated.
            List<String> outputs = new ArrayList<>();
            PausedExecutorService background = new PausedExecutorService();
            VideoCompleteActivity complete = publishAnEightSecondCut(outputs, background);
            TXVideoEditConstants.TXGenerateResult generated = new TXVideoEditConstants.TXGenerateResult();
            generated.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
            complete.onGenerateComplete(generated);
            File edited = new File(outputs.get(1));
            makeVideo(edited.getParentFile(), edited.getName(), 8_000);
            complete.onGenerateComplete(generated);
            assertEquals(1, background.runAll());
            ShadowPausedAsyncTask.overrideExecutor(null);
            // At least one held signature delivery means the complete screen has asked for a
            // signature and is waiting on it.
            waitFor("the signature fetched", () -> !signatures.isEmpty());

            // The upload is cancelled before its signature is handed on; when it comes, nothing starts.
            clickDialogButton("取消");
            assertTrue(dialogText().contains("确定取消上传吗？"));
            clickDialogButton("确定");
            // Delivers the held signature only after the cancel, which is the order under test.
            signatures.get(0).run();
            // A registered NetchangeReceiver is taken as the sign that an upload started, so none
            // may be listening for connectivity changes.
            assertFalse(shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).stream()
                    .anyMatch(receiver -> receiver instanceof VideoCompleteActivity.NetchangeReceiver));
        } finally {
            // Puts the original hook back even when an assertion fails, since VideoMakerManager is
            // a singleton shared with later tests.
            VideoMakerManager.getInstance().setBusinessProcess(business);
        }
    }

    /**
     * The complete screen over what the subtitle screen leaves for it, an 8 s cut of a 720x1280
     * video, with publish tapped and the progress showing. Each pass's output path goes to outputs,
     * and the cover is taken on background. The clock stays, so the licence's refusals (due in
     * 100 ms) stay unsent.
     */
    private VideoCompleteActivity publishAnEightSecondCut(List<String> outputs, PausedExecutorService background) {
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        // The subclass only records each output path before delegating, so the real generate path
        // still runs.
        wrapper.setEditer(new TXVideoEditer(app) {
            @Override
            public void generateVideo(int videoCompressed, String videoOutputPath) {
                outputs.add(videoOutputPath);
                super.generateVideo(videoCompressed, videoOutputPath);
            }
        });
        // The source is described as a 12 s, 720x1280 video, which the complete screen reads for
        // duration and size.
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = 12_000;
        info.width = 720;
        info.height = 1280;
        wrapper.setTXVideoInfo(info);
        // Sets the cut to 0 to 8 000 ms, the same cut the earlier test made by dragging.
        wrapper.setCutterStartTime(0, 8_000);
        // From here on AsyncTasks go to the paused executor, so the cover task waits for runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        VideoCompleteActivity complete = Robolectric.buildActivity(VideoCompleteActivity.class).setup().get();
        complete.findViewById(R.id.btn_new_event).performClick();
        // Idling without advancing the clock runs the publish tap's immediate work but leaves
        // delayed messages pending.
        shadowOf(Looper.getMainLooper()).idle();
        return complete;
    }

    /** The groups, the title, the sort order, an end a year ahead, the agreement; then publish. */
    private void fillAndPublish(CreatePromotionActivity create, String title) throws Exception {
        // The creation asks for the groups and tags as it opens; its choosers offer what the answers filled in.
        waitFor("the groups and tags", () -> !((List<?>) ReflectionHelpers.getField(create, "areaFilterList")).isEmpty()
                && !((List<?>) ReflectionHelpers.getField(create, "providerFilterList")).isEmpty()
                && !((List<?>) ReflectionHelpers.getField(create, "tagFilterList")).isEmpty());
        // Each chooser opens SelectAreaActivity and returns the named entry; the ids stored for
        // the promotion follow from these names.
        choose(create, R.id.img_choose_business_area, "华东区域组");
        choose(create, R.id.img_choose_provider, "通用组");
        choose(create, R.id.img_choose_video_tag, "品牌宣传");
        ((EditText) create.findViewById(R.id.tv_actName)).setText(title);
        ((EditText) create.findViewById(R.id.edt_order)).setText("6");
        // The end-date picker is a dialog holding wheels; findWheel returns the first WheelView in
        // depth-first order, and that one is used as the year.
        create.findViewById(R.id.tv_endtime).performClick();
        WheelView year = findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Adding one to the wheel's current value moves the end a year past what the picker starts
        // with.
        scrollWheel(year, year.getValue() + 1);
        clickDialogButton("确定");
        ((CheckBox) create.findViewById(R.id.cb_videopermission_checker)).setChecked(true);
        create.findViewById(R.id.bnt_submit).performClick();
        // Publishing asks for a second confirmation before the creation finishes.
        clickDialogButton("确认发布");
        waitFor("published", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    private static void choose(CreatePromotionActivity create, int chooser, String name) {
        create.findViewById(chooser).performClick();
        SelectAreaActivity select = openStarted(create, SelectAreaActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_select_area);
        // The loop has no bound: itemView waits for each position, so a name missing from the list
        // ends in that wait rather than in an index error here.
        for (int i = 0; ; i++) {
            View item = itemView(list, i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_ysbvideomaker_select_area_item)).getText())) {
                item.findViewById(R.id.tv_ysbvideomaker_select_area_item).performClick();
                break;
            }
        }
        returnResult(create, select);
    }

    /**
     * True when any call recorded from index since onward has a path containing the fragment;
     * since must not exceed the current call count.
     */
    private static boolean served(String path, int since) {
        List<stubs.api.ApiServer.Request> calls = api().calls;
        return calls.subList(since, calls.size()).stream().anyMatch(c -> c.path.contains(path));
    }

    private static Map<String, Object> promotionTitled(String title) {
        // The search runs while holding the table list's monitor, and orElseThrow fails the test
        // if no promotion has that title.
        synchronized (api().table("videoPromotions")) {
            return api().table("videoPromotions").stream().filter(p -> title.equals(p.get("title"))).findFirst().orElseThrow();
        }
    }

    /**
     * Values from the server tables are cast through Number, so Integer and Long both widen to
     * long.
     */
    private static long num(Object value) {
        return ((Number) value).longValue();
    }

    /** The laid-out row of a list at this position. */
    private static View itemView(RecyclerView list, int position) {
        // Waits until the RecyclerView has bound a holder at this position, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void drag(View view, float fromX, float toX, float y) {
        // Sends down, one move halfway along and up, 100 ms apart and all at height y, then idles
        // so the view handles any work it posted.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs 100 ms apart, each press lasting 50 ms, keep both taps within the
        // system's double-tap timeout.
        for (int i = 0; i < 2; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    /**
     * Depth-first search that returns the first EditText, or null if the tree has none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same depth-first search as findEditText, for the wheel type.
     */
    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WheelView found = findWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Turns the wheel to a value as a user's scroll does, telling its listener. */
    private static void scrollWheel(NumberPicker wheel, int value) throws Exception {
        // Reflection is needed because setValueInternal is not public; its true argument makes it
        // notify the value-change listener, which plain setValue does not do.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(wheel, value, true);
    }
}
