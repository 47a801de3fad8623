/*
 * Lets the user browse device media by folder, select items, preview them and send them. onCreate
 * calls init, which wires views and listeners, and then loadGallery, which sets the copy directory
 * and loads the folder list. The first folder becomes currentFolder and triggers paged loading,
 * where each request fetches page loadPage of that folder and advances the counter. Choosing
 * another folder resets the page counter and clears the adapter before loading again. Sending
 * copies the selection on a background pipeline, posts a GalleryEvent and closes the screen.
 */
package cn.pelrino.ysbscm.libs.gallery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerViewV2;
import cn.pelrino.ysbscm.base.pipeline.AsyncEventPipeline;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.im.YSBIMOption;
import cn.pelrino.ysbscm.libs.gallery.adapter.GalleryAdapter;
import cn.pelrino.ysbscm.libs.gallery.config.GalleryConfig;
import cn.pelrino.ysbscm.libs.gallery.event.GalleryEvent;
import cn.pelrino.ysbscm.libs.gallery.fragment.MediaPreviewDialogFragment;
import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.libs.gallery.util.PreviewMediaDataHelper;
import cn.pelrino.ysbscm.libs.gallery.widget.FolderChoicePopupWindow;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaPageLoader;
import com.eltetor.common.CollectionUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.utils.FastClickDetectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 相册
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Created on the first title tap and reused afterwards, built over the shared folders list.
     */
    FolderChoicePopupWindow folderChoicePopupWindow;
    private YSBSCMNavigationBar nav;
    private TextView tv_navMiddle;
    private PageRecyclerViewV2 rv_img;
    private TextView tv_preview;
    private TextView tv_send;
    private GalleryAdapter galleryAdapter;

    static {
        // Runs once when the class is initialised, so the GalleryConfig singleton exists before
        // any instance reads copyDestDir.
        GalleryConfig.getInstance();//初始化相册配置
    }

    private List<LocalMediaFolder> folders = new ArrayList<>();
    private LocalMediaFolder currentFolder;
    /**
     * Next page to request, starting at 1; reset to 1 whenever the folder changes.
     */
    private int loadPage = 1;

    /**
     * Created in init and quit in onDestroy; the send button queues work only while it is
     * non-null.
     */
    private AsyncEventPipeline eventPipeline;

    private void init() {
        eventPipeline = new AsyncEventPipeline("GalleryActivity-event-line"); //图片处理在流水线进行

        nav = findViewById(R.id.gallery_nav);
        rv_img = findViewById(R.id.gallery_rv_img);
        tv_preview = findViewById(R.id.gallery_tv_preview);
        tv_send = findViewById(R.id.gallery_tv_send);

        nav.getTitle().setOnClickListener(v -> {
            showFolderChoicePopupWindow();
        });
        nav.setTitleText("");
        // The title view is cast to TextView, so the arrow drawables set later are applied to it.
        tv_navMiddle = (TextView) nav.getTitle();
        tv_navMiddle.setBackgroundResource(R.drawable.bg_solid_f2f2f2_corner_30dp);
        tv_navMiddle.setTextSize(17);
        tv_navMiddle.setTextColor(0xff333333);
        tv_navMiddle.getPaint().setFakeBoldText(true);
        tv_navMiddle.setPadding(ScreenUtil.dp16(), ScreenUtil.dp1(), ScreenUtil.dp16(), ScreenUtil.dp1());
        tv_navMiddle.setCompoundDrawablePadding(ScreenUtil.dp5());

        galleryAdapter = new GalleryAdapter();
        rv_img.setAdapter(galleryAdapter);

        // Each load request fetches the next page of currentFolder; startLoad is only called after
        // currentFolder has been assigned.
        rv_img.setOnLoadStateListener(new PageRecyclerViewV2.OnLoadStateListener() {
            @Override
            public void onStartLoad() {
                loadPictureFromFolder(currentFolder);
            }

            @Override
            public void onLoad(boolean hasMoreData) {

            }
        });
        rv_img.setPreLoadNumber(20);

        // Updates the preview label with the selection count, for example three items gives
        // "预览(3)", and switches the send background between its empty and non-empty drawables.
        galleryAdapter.setOnMediaCheckChangedListener((selectedContentList, currentModel) -> {
            if(CollectionUtil.isCollectionEmpty(selectedContentList)){
                tv_preview.setText("预览");
                tv_send.setBackgroundResource(R.drawable.bg_solid_b6b6b6_corner_20dp);
            }else{
                tv_preview.setText(String.format(Locale.CHINA,"预览(%d)",selectedContentList.size()));
                tv_send.setBackgroundResource(R.drawable.bg_solid_00aaff_corner_20dp);
            }
        });

        tv_preview.setOnClickListener(v -> {
            List<PreviewMediaData> previewMediaDataList = PreviewMediaDataHelper.convertFromLocalMedia(galleryAdapter.getSelectedMediaList());
            if(CollectionUtil.isCollectionEmpty(previewMediaDataList)) return;

            MediaPreviewDialogFragment fragment = new MediaPreviewDialogFragment();
            fragment.setMedias(previewMediaDataList);
            fragment.show(getSupportFragmentManager(), MediaPreviewDialogFragment.class.getSimpleName());
        });

        tv_send.setOnClickListener(v -> {

            // Drops taps that come too soon after the previous one.
            if (FastClickDetectUtil.isFastClick()) {
                return;
            }

            List<LocalMedia> selectedList = galleryAdapter.getSelectedMediaList();
            if(CollectionUtil.isCollectionEmpty(selectedList)) return;

            // Disabled before the work is queued, so a second tap cannot queue a second copy.
            v.setEnabled(false);

            if (eventPipeline != null) {
                showLoadingView();

                // The conversion and copy run on the pipeline thread. Only the toast and the
                // hiding of the loading view are posted to the UI thread. An empty copyDestDir
                // shows a toast but the conversion still runs.
                eventPipeline.queueEvent(() -> {
                    runOnUiThread(() -> {
                        if (TextUtils.isEmpty(GalleryConfig.getInstance().copyDestDir)) {
                            ToastUtils.showShort("需要复制的目录为空");
                        }
                    });
                    // 转换选中的媒体并复制到指定目录
                    List<PreviewMediaData> okMedias = PreviewMediaDataHelper.convertFromLocalMediaForOk(
                            GalleryActivity.this,
                            GalleryConfig.getInstance().copyDestDir,
                            selectedList);

                    // 发送媒体选择事件
                    GalleryEvent.postMediaSelectEvent(okMedias);

                    runOnUiThread(this::hideLoadingView);

                    // Called from the pipeline thread once the event has been posted.
                    finish();
                });
            }

        });

    }

    private void loadGallery() {
        // The destination is resolved again on each launch. The directory is created if missing,
        // and any exception is only printed, so media loading still goes ahead.
        GalleryConfig.getInstance().copyDestDir = YSBIMOption.getInstance().getFileDownloadDir("send");

        try {
            if (!TextUtils.isEmpty(GalleryConfig.getInstance().copyDestDir)) {
                File copyDir = new File(GalleryConfig.getInstance().copyDestDir);
                if (!copyDir.exists()) copyDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback appends the folders and selects the first one. If none are returned,
        // nothing loads and the title stays empty.
        LocalMediaPageLoader.getInstance(GalleryActivity.this).loadAllMedia((folders, page, isAllLoaded) -> {
            this.folders.addAll(folders);
            if(folders.size() > 0) {
                currentFolder = folders.get(0);
                nav.setTitleText(currentFolder.getName());
                tv_navMiddle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_triangle_black, 0);
                rv_img.startLoad();
            }
        });
    }

    private void loadPictureFromFolder(LocalMediaFolder folder) {
        // The post-increment sends the current page and then advances it, so the first call asks
        // for page 1 and the next for page 2. The result forwards isAllLoaded to the list and
        // appends the data to the adapter.
        LocalMediaPageLoader.getInstance(GalleryActivity.this).loadPageMediaData(folder.getBucketId(),loadPage++,
                (data, page, isAllLoaded) -> {
                    rv_img.onLoad(isAllLoaded);
                    galleryAdapter.add(data);
                });
    }

    private void showFolderChoicePopupWindow() {
        if (folderChoicePopupWindow == null) {
            folderChoicePopupWindow = new FolderChoicePopupWindow(this, folders);
            // Restores the down arrow however the popup is closed.
            folderChoicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_navMiddle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_triangle_black, 0);
                }
            });
        }
        // A tap while the popup is open just closes it, so the title acts as a toggle.
        if (folderChoicePopupWindow.isShowing()) {
            folderChoicePopupWindow.dismiss();
            return;
        }
        tv_navMiddle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_triangle_black, 0);
        folderChoicePopupWindow.showAsDropDown(nav);
        // Re-set on every show. Picking the current folder, compared by reference, changes nothing
        // and leaves the popup open.
        folderChoicePopupWindow.setOnFolderChoiceListener(folder -> {
            if(folder == currentFolder) return;

            currentFolder = folder;
            nav.setTitleText(folder.getName());

            // The counter is reset and the adapter cleared before startLoad, so the new folder's
            // first request asks for page 1 into an empty list.
            loadPage = 1;
            galleryAdapter.clear();
            rv_img.startLoad();
            folderChoicePopupWindow.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        // init must run first, because loadGallery's callback uses nav, tv_navMiddle and rv_img,
        // which init assigns.
        init();
        loadGallery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pipeline and clears the field, so no further send work is queued.
        if (eventPipeline != null) {
            eventPipeline.quit();
            eventPipeline = null;
        }
    }
}
