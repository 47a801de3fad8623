/*
 * Shows a full-screen, transparent dialog that pages through a list of images and videos, with an
 * index label, optional saving of images to the shared image collection, and drag-down-to-dismiss
 * on both kinds of page. Callers pass the list, start index, auto-play and download options
 * through the public setters, and onCreateView then builds the pager. Its adapter creates a
 * zoomable PhotoView page for each image and an ExoPlayer-backed VideoView page for each item
 * whose mediaType is 2, and tags every page with its MediaModel. The page-change listener uses
 * that tag to pause the video being left and, when auto-play is on, start the one selected.
 * currentIndex, autoPlay and contentView are shared by the listener, the adapter and both touch
 * handlers, and the touch handlers fade contentView's black background while a page is dragged.
 */
package cn.pelrino.ysbscm.libs.gallery.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.libs.gallery.model.MediaModel;
import cn.pelrino.ysbscm.libs.gallery.util.MimeTypeHelper;
import cn.pelrino.ysbscm.libs.util.FileUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.luck.picture.lib.photoview.PhotoView;
import com.eltetor.baseview.widget.ArrowView;
import com.eltetor.baseview.widget.NoScrollViewPager;
import com.eltetor.common.CollectionUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.ViewBackgroundCreator;
import com.eltetor.common.timer.util.TimeUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.http.HttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog fragment that owns the pager, the shared black background view and the auto-play state
 * that every page reads.
 */
public class MediaPreviewDialogFragment2 extends DialogFragment {
    /**
     * With ALWAYS, autoPlay keeps its value across page changes; with ONCE_IN it is cleared on the
     * first page change, so only the video shown on opening can start by itself.
     */
    public static final int AUTO_PLAY_CONDITION_ALWAYS = 0;
    public static final int AUTO_PLAY_CONDITION_ONCE_IN = 1;
    private ArrowView av_back;
    private View contentView;
    /**
     * Index of the visible page, set by setMedias before showing and by onPageSelected afterwards;
     * at the start of onPageSelected it still names the page being left.
     */
    private int currentIndex = 0;
    private ImagesPagerAdapter adapter;
    private boolean autoPlay = false;
    private int autoPlayCondition = AUTO_PLAY_CONDITION_ALWAYS;
    private boolean downloadEnable = false;
    /**
     * Must be non-empty, with currentIndex in range, before the view is created, because initView,
     * setIndexView and the page listener index into it without bounds checks.
     */
    private List<MediaModel> mediaDataList;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TextView tvIndex;
    private NoScrollViewPager vp_imgs;

    private void initPageChangedListener() {
        // The listener is built only once so that onDestroy removes the same object that initView
        // attached.
        if(pageChangeListener != null) return;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Under ONCE_IN, any page turn switches auto-play off for the rest of this dialog,
                // including for the page just selected.
                if(autoPlayCondition == AUTO_PLAY_CONDITION_ONCE_IN) autoPlay = false;

                // currentIndex has not been updated yet, so this is the page the user is leaving.
                MediaModel lastMediaData = mediaDataList.get(currentIndex);
                // 之前的视频页需要予以暂停释放资源（mediaType 为 2 表示视频）
                if (lastMediaData.mediaType == 2) {
                    // The lookup relies on instantiateItem tagging each page with its MediaModel;
                    // it returns null when the pager has already destroyed that page.
                    VideoView lastVv = (VideoView) vp_imgs.findViewWithTag(lastMediaData);
                    if(lastVv != null) lastVv.holdAndPause();
                }

                // 当前位置
                currentIndex = index;
                // 如果是视频，需要进行播放
                MediaModel currentMediaData = mediaDataList.get(currentIndex);
                if (currentMediaData.mediaType == 2) {
                    VideoView currentVv = (VideoView) vp_imgs.findViewWithTag(currentMediaData);
                    // Pages whose player could not be created report isMediaExist false and are
                    // never started, even when auto-play is on.
                    if(currentVv != null && currentVv.isMediaExist() && autoPlay) currentVv.resumePlay();
                }
                // 刷新索引
                setIndexView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }


    private void initView() {
        // The listener is created here but only attached in the posted block below.
        initPageChangedListener();
        vp_imgs = contentView.findViewById(R.id.big_picture_vp_imgs);
        av_back = this.contentView.findViewById(R.id.big_picture_av_back);
        tvIndex = this.contentView.findViewById(R.id.big_picture_tv_index);

        adapter = new ImagesPagerAdapter();
        // The back arrow closes the dialog through the same path as tap and drag dismissal.
        av_back.setOnClickListener((v) -> {
            showEndAnimation();
        });

        // Posted so the views are attached and their layout params exist. Both the arrow and the
        // index label are moved down by the status bar height, because onStart lets content draw
        // under a transparent status bar; the label is shifted only when the arrow's params are
        // margin params as well.
        av_back.post(() -> {
            ViewGroup.LayoutParams av_backlp = av_back.getLayoutParams();
            ViewGroup.LayoutParams tvIndexlp = tvIndex.getLayoutParams();
            if (av_backlp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) av_backlp).topMargin += ScreenUtil.getStatusBarHeight(av_back.getContext());
                av_back.setLayoutParams(av_backlp);
                if (tvIndexlp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tvIndexlp).topMargin += ScreenUtil.getStatusBarHeight(av_back.getContext());
                    tvIndex.setLayoutParams(tvIndexlp);
                }
            }
        });

        vp_imgs.setAdapter(adapter);
        // Jumps straight to the start page without animation; the page listener is not attached
        // yet, so this jump does not run the pause and play logic.
        vp_imgs.setCurrentItem(currentIndex, false);
        setIndexView();
        // Posting waits for the pager's first layout, so the start page's view exists when
        // findViewWithTag searches for it, and attaching the listener only now keeps the initial
        // jump from counting as a page change.
        vp_imgs.post(() ->  {
            vp_imgs.addOnPageChangeListener(pageChangeListener);
            // 首次显示时，如果当前页是视频则按需自动播放
            MediaModel mediaData = mediaDataList.get(currentIndex);
            if(mediaData.mediaType == 2) {
                VideoView vv = (VideoView) vp_imgs.findViewWithTag(mediaData);
                if(vv != null && vv.isMediaExist() && autoPlay) vv.resumePlay();
            }
        });
    }

    /**
     * True when the path starts with the app-specific external files directory, or, when that
     * directory is unavailable, contains "Android/data/" followed by the package name. Null or
     * empty paths give false.
     */
    private boolean isPictureInPrivateDirectory(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) return false;
        File parentFile = context.getExternalFilesDir("");
        if (parentFile != null) return imagePath.startsWith(parentFile.getPath());
        else return imagePath.contains("Android/data/" + context.getPackageName());
    }

    /**
     * Only dismisses the dialog; back arrow, image tap and a long downward drag all end here.
     */
    private void showEndAnimation() {
        dismiss();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Builds one page view per MediaModel: a video frame for mediaType 2 and an image frame for
     * anything else.
     */
    class ImagesPagerAdapter extends PagerAdapter {

        @SuppressLint("ClickableViewAccessibility")
        private View createImageItem(Context context, MediaModel mediaData) {
            // The frame stacks the zoomable image and a download button anchored to the bottom-end
            // corner.
            FrameLayout frameLayout = new FrameLayout(context);
            PhotoView pv_img = new PhotoView(context);
            ImageView download = new ImageView(context);

            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The end margin is 15 dp, and the bottom margin adds the navigation bar height to 15
            // dp, so the button stays above a navigation bar that the window lets content draw
            // under.
            flp.setMargins(0, 0,
                    ScreenUtil.dp15(),
                    ScreenUtil.dp15() + ScreenUtil.getNavigationBarHeight(getActivity())
            );
            flp.gravity = Gravity.END | Gravity.BOTTOM;

            frameLayout.addView(pv_img);
            frameLayout.addView(download, flp);

            download.setImageResource(R.drawable.ic_download_black_circle);
            // The flag is read when the page is built, so setDownloadEnable only affects pages
            // created after the call.
            download.setVisibility(downloadEnable ? View.VISIBLE : View.GONE);

            Glide.with(context).load(mediaData.url).into(pv_img);

            download.setOnClickListener((v) -> {
                // Repeated rapid taps are ignored.
                if(FastClickDetectUtil.isFastClick()) return;
                PermissionChecker.checkStoragePermissionAndRequest(context, null, (isPassed) -> {
                    if(isPassed) {

                        String extension = MimeTypeHelper.getExtensionFromUrl(mediaData.url);
                        // Falls back to png when no extension can be taken from the URL.
                        if(TextUtils.isEmpty(extension)) extension = "png";

                        // The download first goes to a temporary file in the external cache
                        // directory, or the internal cache directory when external storage is
                        // unavailable.
                        final String realPathDir = context.getExternalCacheDir() !=null ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
                        // 随机名称
                        final String name = UUID.randomUUID().toString();
                        final String fileName = name + "." + extension;
                        // The public copy is named with `name`; the temporary file gets a
                        // different random UUID, and its full path arrives as the argument of
                        // onDownloadFinished.
                        final String realPath = AppConfig.APP_IMAGE_PUBLIC_PATH + fileName;
                        HttpHelper httpHelper = new HttpHelper();
                        httpHelper.simpleDownload(mediaData.url, realPathDir, UUID.randomUUID().toString(), new HttpHelper.onDownloadStatueListener() {
                            @Override
                            public void onDownloadError(String realPath) {
                                // The toast is posted to the main looper so it is shown on the UI
                                // thread whichever thread reports the error.
                                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort("保存失败"));
                            }

                            @Override
                            public void onDownloading(int current, int max) {

                            }

                            @Override
                            public void onDownloadFinished(String s) {

                                // The downloaded file is first copied to the public path; only
                                // when that copy succeeds is a media-store record created and the
                                // temporary file removed.
                                boolean isSuccess = FileUtil.copy(s, realPath);

                                if(isSuccess) {

                                    Uri insertUri = null;

                                    ContentValues values = new ContentValues();
                                    // Title and display name are the bare UUID without an
                                    // extension, while DATA points at the copied file.
                                    values.put(MediaStore.Images.Media.TITLE, name);
                                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                                    values.put(MediaStore.Images.Media.DATA, realPath);
                                    // MediaStore date columns hold seconds, hence the division:
                                    // 12345678 ms becomes 12345.
                                    values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                                    insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                                    OutputStream outputStream = null;
                                    FileInputStream fis = null;
                                    try {

                                        // The temporary file's bytes are then also streamed into
                                        // the newly inserted record's URI.
                                        outputStream = context.getContentResolver().openOutputStream(insertUri);
                                        fis = new FileInputStream(s);
                                        // Copies in 1 KB chunks until read returns -1 at end of
                                        // file.
                                        byte buf[] = new byte[1024];
                                        int len;
                                        while ((len = fis.read(buf)) > 0) {
                                            outputStream.write(buf, 0, len);
                                        }
                                        ToastUtils.showShort("保存成功");
                                    } catch (Exception e) {
                                        ToastUtils.showShort("保存失败");
                                        e.printStackTrace();
                                        if (insertUri != null) {
                                            // 若生成了uri，但是出现异常了，则使用uri删除这个失败的文件
                                            context.getContentResolver().delete(insertUri, null, null);
                                        }

                                    } finally {
                                        // Each stream is closed in its own try so a failure
                                        // closing one still lets the other close.
                                        if (outputStream != null) {
                                            try {
                                                outputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (fis != null) {
                                            try {
                                                fis.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // 删除临时文件
                                    FileUtil.delete(s);
                                }

                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort("缺少权限"));
                    }
                });
            });

            // A single tap recognised by PhotoView closes the dialog.
            pv_img.setOnViewTapListener((view, x, y) -> {
                showEndAnimation();
            });

            // On each zoom or pan change, paging stays enabled only while an image edge is within
            // 50 px of the matching screen edge. With rect.left at -30, |0 - (-30)| = 30 < 50, so
            // a swipe can turn the page; with left at -200 and right 200 px short of the screen
            // width, paging is locked and the swipe pans the image.
            pv_img.setOnMatrixChangeListener(rect -> {
                boolean enableViewPagerScroll = Math.abs(0 - rect.left) < 50 || Math.abs(ScreenUtil.getScreenWidth() - rect.right) < 50;
                vp_imgs.setNoScroll(!enableViewPagerScroll);
            });
            // Sits in front of PhotoView's attacher and decides per gesture whether to run
            // drag-to-dismiss itself or forward events to the attacher for zoom and pan. It
            // returns true for every event so the whole gesture stays with this view.
            pv_img.setOnTouchListener(new View.OnTouchListener() {
                Matrix oriMatrix;
                int downX, downY;
                long time_first;
                boolean is_notify_drag_events = true;
                // The original scale limits are captured when the listener is created, because
                // dragging loosens them and an aborted drag must put them back.
                float oriMinScale = pv_img.getMinimumScale();
                float oriMediumScale = pv_img.getMediumScale();
                float oriMaxScale = pv_img.getMaximumScale();

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            oriMatrix = pv_img.getImageMatrix();
                            // 将 event 交给 PhotoView 的 attacher 处理
                            pv_img.getAttacher().onTouch(view, event);

                            is_notify_drag_events = true;
                            RectF rectF = pv_img.getAttacher().getDisplayRect();
                            if (rectF != null) {
                                // When the displayed image extends past the view on any side, as
                                // when zoomed in, the gesture is treated as a pan or zoom and
                                // handed entirely to the attacher.
                                if (rectF.left < 0 || rectF.right > pv_img.getWidth() || rectF.top < 0 || rectF.bottom > pv_img.getHeight()) {
                                    is_notify_drag_events = false;
                                }
                            }
                            time_first = System.currentTimeMillis();
                            break;
                        default:
                            // 判断第二个点是否在500毫秒之内按下
                            if (is_notify_drag_events && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                                // A second finger within 500 ms of the first press turns the
                                // gesture into a pinch for the attacher; a later second finger
                                // leaves drag mode on and lets the pager intercept again.
                                if (System.currentTimeMillis() - time_first <= 500) {
                                    is_notify_drag_events = false;
                                } else {
                                    pv_img.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            // Once drag mode is off, every remaining non-move event, such as a
                            // pointer going up, is forwarded to the attacher.
                            if (!is_notify_drag_events) {
                                pv_img.getAttacher().onTouch(view, event);
                            }
                            break;
                        // Although this case is listed after default, Java matches cases by value,
                        // so move events land here and not in default.
                        case MotionEvent.ACTION_MOVE:
                            if (is_notify_drag_events) {
                                // Allowing the pager to intercept means a mostly sideways drag can
                                // still turn the page while the image follows the finger.
                                pv_img.getParent().requestDisallowInterceptTouchEvent(false);
                                int moveX = (int) event.getRawX();
                                int moveY = (int) event.getRawY();
                                int deltaX = moveX - downX;
                                int deltaY = moveY - downY;

                                pv_img.setTranslationX(deltaX);
                                pv_img.setTranslationY(deltaY);
                                float scale = 1;
                                if (deltaY > 0) {
                                    int width = pv_img.getWidth();
                                    int height = pv_img.getHeight();
                                    // A downward drag shrinks the image by scale = 1 - min(0.6,
                                    // 0.6 * deltaY / 500). For deltaY 250 that gives 0.7 and
                                    // background alpha (int)(255 * 0.7) = 178; from deltaY 500 on,
                                    // the scale stays at 0.4 and alpha at 102. The limits are
                                    // loosened first so setScale accepts values below 1.
                                    scale = 1 - Math.min(0.6f, 0.6f * deltaY / 500.f);
                                    pv_img.setMinimumScale(0f);
                                    pv_img.setMediumScale(0.5f);
                                    pv_img.setMaximumScale(1);
                                    pv_img.setScale(scale);
                                    // 0.4 ~ 1.0
                                    int backgroundAlpha = (int) (255 * scale);
                                    int backgroundColor = Color.argb(backgroundAlpha, 0, 0, 0);
                                    contentView.setBackgroundColor(backgroundColor);
                                } else {
                                    // Dragging upward or sideways keeps full size and an opaque
                                    // black background.
                                    pv_img.setScale(1);
                                    contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                                }


                            } else {
                                pv_img.getAttacher().onTouch(view, event);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:

                            long timeCurrT = System.currentTimeMillis();
                            if (!is_notify_drag_events) {
                                pv_img.getAttacher().onTouch(view, event);
                            } else {
                                int moveY = (int) event.getRawY();
                                int distY = moveY - downY;
                                // A release more than 300 px below the press point dismisses;
                                // otherwise the page snaps back, restoring translation, the saved
                                // scale limits, scale 1 and the opaque background.
                                if (distY > 300) {
                                    showEndAnimation();
                                } else {
                                    pv_img.setTranslationX(0);
                                    pv_img.setTranslationY(0);
                                    pv_img.setMaximumScale(oriMaxScale);
                                    pv_img.setMediumScale(oriMediumScale);
                                    pv_img.setMinimumScale(oriMinScale);
                                    pv_img.setScale(1);
                                    contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                                }


                                // 判断按下到抬起时间与按下抬起的坐标，识别是否是点击事件
                                if (timeCurrT - time_first < 500 && (moveY - downY) < 10) {
                                    // For a press under 500 ms whose vertical move is below 10 px,
                                    // the up event is forwarded so PhotoView can recognise a tap
                                    // and fire the view-tap listener; any upward move also passes,
                                    // since the difference is not taken as absolute.
                                    pv_img.getAttacher().onTouch(view, event);
                                }

                            }
                            break;
                    }

                    return true;
                }
            });

            return frameLayout;
        }

        @SuppressLint("ClickableViewAccessibility")
        private View createVideoItem(Context context, MediaModel mediaData) {
            // Video pages are self-contained frames whose player is created in the constructor.
            return new VideoView(context, mediaData);
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero pages.
            return CollectionUtil.isCollectionEmpty(mediaDataList) ? 0 : mediaDataList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which
            // setMedias relies on when the list is replaced while the dialog is visible.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page view is its own key object, because instantiateItem returns the view
            // itself.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MediaModel mediaData = mediaDataList.get(position);
            View view;
            if(mediaData.mediaType == 2) view = createVideoItem(container.getContext(), mediaData);
            else view = createImageItem(container.getContext(), mediaData);
            // This tag is what the page listener and initView use to find a video page for its
            // MediaModel.
            view.setTag(mediaData);

            container.addView(view);

            // 针对 container 有过渡动画，在此处设置过渡动画
            Animation anim = container.getAnimation();
            // An animation set on the container is moved onto the current page only, and cleared
            // from the container so it runs just once.
            if(anim != null && currentIndex == position) {
                container.setAnimation(null);
                view.startAnimation(anim);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }









    /**
     * Video page: player surface, cover image, custom control bar and drag-to-dismiss. It owns one
     * ExoPlayer created in init and released when the view is detached.
     */
    class VideoView extends FrameLayout {
        Context mContext;
        ImageView iv_firstFrame;
        PlayerView renderView;
        ImageView iv_playState, iv_playIcon;
        LinearLayout ll_controlBar;
        TextView tv_playPosition, tv_duration, tv_outOfDate;
        SeekBar sb_progress;
        ProgressBar pb_downloading;
        ExoPlayer mPlayer;

        private Runnable updateSeekBarRunnable;

        long mHoldPosition;

        MediaModel mediaData;

        /**
         * Set to true only when initPlayer finishes without throwing.
         */
        private boolean isMediaExist = false;

        /**
         * Shared by the first prepare in initPlayer and by the re-prepare in the click handler;
         * the second argument is the user-agent string for requests.
         */
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), "media.example");

        public boolean isMediaExist() {
            return isMediaExist;
        }

        public VideoView(@NonNull Context context , MediaModel mediaData) {
            super(context);
            // Assigned before init, which inflates and loads images with it.
            this.mContext = getContext();
            this.mediaData = mediaData;
            // init must run before set, because set uses the views and player that init creates.
            init();
            set();
        }

        /**
         * Refreshes the seek bar and time labels every 500 ms by reposting itself; it stops once
         * the player is null or its callbacks are removed on pause.
         */
        private void initUpdateSeekBarRunnable() {
            updateSeekBarRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mPlayer == null) return;
                    setProgress((int) mPlayer.getCurrentPosition(), (int) mPlayer.getBufferedPosition(), (int) mPlayer.getDuration());
                    postDelayed(this, 500);
                }
            };
        }

        /**
         * Shows a centered toast with white 15 sp text on a translucent black rounded background.
         */
        private void showToastMiddle(CharSequence text) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(15);
            tv.setPadding(ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20), ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20));
            tv.setBackground(ViewBackgroundCreator.getCornerBackground(0xCC000000, ScreenUtil.dp5()));
            Toast toast = new Toast(mContext);
            toast.setView(tv);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        Player.EventListener _eventListener;

        /**
         * A frame can only be copied from a TextureView surface while the player is ready or
         * buffering; otherwise null is returned. mPlayer must be non-null here.
         */
        Bitmap getCurrentFrame() {
            View surface = renderView.getVideoSurfaceView();
            boolean canGetFrame = surface instanceof TextureView && (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING);
            return canGetFrame ? ((TextureView) surface).getBitmap() : null;
        }

        ExoPlayer getPlayer() {
            return mPlayer;
        }

        void init() {

            // The layout is attached directly to this frame, so the views below are its children.
            LayoutInflater.from(mContext).inflate(R.layout.media_preview_dialog_fragment_video_view, this, true);
            renderView = findViewById(R.id.media_preview_dialog_fgm_vv_pv);
            iv_firstFrame = findViewById(R.id.media_preview_dialog_fgm_vv_iv_first_frame);
            ll_controlBar = findViewById(R.id.media_preview_dialog_fgm_vv_ll_ctrl_bar);
            iv_playState = findViewById(R.id.media_preview_dialog_fgm_vv_iv_state);
            tv_playPosition = findViewById(R.id.media_preview_dialog_fgm_vv_tv_play_position);
            sb_progress = findViewById(R.id.media_preview_dialog_fgm_vv_sb_progress);
            tv_duration = findViewById(R.id.media_preview_dialog_fgm_vv_tv_duration);
            tv_outOfDate = findViewById(R.id.media_preview_dialog_fgm_vv_tv_out_of_date);
            pb_downloading = findViewById(R.id.media_preview_dialog_fgm_vv_pb_download_progress);
            iv_playIcon = findViewById(R.id.media_preview_dialog_fgm_vv_iv_play_icon);

            // Any exception during player setup is swallowed; the page then keeps isMediaExist
            // false, and the player calls elsewhere check for null first.
            try {
                initPlayer();
                isMediaExist = true;
            } catch (Exception ignore) {}

            initUpdateSeekBarRunnable();

        }

        public void initPlayer() {
            // Hides the no-file and download indicators and shows the control bar for a playable
            // item.
            tv_outOfDate.setVisibility(View.GONE);
            pb_downloading.setVisibility(View.GONE);
            ll_controlBar.setVisibility(View.VISIBLE);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext);
            mPlayer = ExoPlayerFactory.newSimpleInstance(mContext, renderersFactory, trackSelector);
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(mediaData.url));
            // Preparing starts loading without starting playback, because ExoPlayer's
            // playWhenReady is false by default; playback begins through resumePlay or a tap.
            mPlayer.prepare(videoSource);

            _eventListener = new Player.EventListener() {
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, @Player.TimelineChangeReason int reason) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Progress updates run only while playWhenReady is set; removing them needs
                    // the view's handler, which is null while the view is detached.
                    if (playWhenReady) post(updateSeekBarRunnable);
                    else if(getHandler() != null) getHandler().removeCallbacks(updateSeekBarRunnable);
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                        // Idle or ended: the cover and the play icons are shown again.
                        case Player.STATE_ENDED:

                            iv_firstFrame.setVisibility(VISIBLE);
                            Glide.with(mContext)
                                    .load(mediaData.coverUrl)
                                    .into(iv_firstFrame);
                            iv_playState.setImageResource(R.drawable.ic_play_white);
                            iv_playIcon.setVisibility(VISIBLE);
                            // At the end the player is paused and rewound, so a later tap plays
                            // from the start; the seek bar is reset to 0 while keeping the
                            // buffered position and duration.
                            if (playbackState == Player.STATE_ENDED) {
                                mPlayer.setPlayWhenReady(false);
                                mPlayer.seekTo(0);
                                setProgress(0, (int) mPlayer.getBufferedPosition(), (int) mPlayer.getDuration());
                            }
                            break;
                        case Player.STATE_READY:
                        case Player.STATE_BUFFERING:

                            // Ready or buffering: the icons follow isPlaying and the cover is
                            // hidden so the video surface shows.
                            iv_playState.setImageResource(isPlaying() ? R.drawable.ic_pause_white : R.drawable.ic_play_white);
                            iv_playIcon.setVisibility(isPlaying() ? GONE : VISIBLE);
                            iv_firstFrame.setVisibility(GONE);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                    // Playback errors are only printed, with no change to the UI.
                    if (error != null) {
                        error.printStackTrace();
                    }
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onSeekProcessed() {

                }
            };

            mPlayer.addListener(_eventListener);

            // Binding the player to the PlayerView makes the decoded frames render on screen.
            renderView.setPlayer(mPlayer);
        }

        /**
         * Counts as playing only when playWhenReady is set and the state is buffering or ready; a
         * paused but ready player gives false, as does a null player.
         */
        boolean isPlaying() {
            if (mPlayer != null) {
                boolean playWhenReady = mPlayer.getPlayWhenReady();
                int playbackState = mPlayer.getPlaybackState();
                if (playWhenReady && (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }

        void set() {

            // The cover is loaded at once so something shows before the first video frame.
            Glide.with(mContext).load(mediaData.coverUrl).into(iv_firstFrame);
            // PlayerView's built-in controller is turned off in favour of the custom control bar.
            renderView.setUseController(false);
            // Posted so the bar's measured height is known. It grows the bar by the navigation bar
            // height and pads its bottom by the same amount, e.g. a 48 px bar with a 126 px
            // navigation bar becomes 174 px tall with 126 px of bottom padding.
            ll_controlBar.post(() -> {
                // 底部空余出虚拟按键高度
                if (getActivity() != null) {
                    ViewGroup.LayoutParams layoutParams = ll_controlBar.getLayoutParams();
                    layoutParams.height = ll_controlBar.getHeight() + ScreenUtil.getNavigationBarHeight(getActivity());
                    ll_controlBar.setLayoutParams(layoutParams);
                    ll_controlBar.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(getActivity()));
                }
            });

            // The action depends on the player state. Idle at position 0 prepares the URL afresh,
            // idle elsewhere retries, ended rewinds and plays, and ready toggles play and pause.
            // Taps while buffering do nothing.
            setOnClickListener((v) -> {
                if(mPlayer == null) return;
                int state = mPlayer.getPlaybackState();
                if (state == Player.STATE_IDLE) {
                    // 已暂停或停止
                    if (mPlayer.getCurrentPosition() == 0) {
                        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(Uri.parse(mediaData.url));
                        mPlayer.prepare(videoSource);
                    } else {
                        mPlayer.retry();
                    }
                    mPlayer.setPlayWhenReady(true);
                } else if (state == Player.STATE_ENDED) {
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                } else if (mPlayer.getPlaybackState() == Player.STATE_READY) {
                    mPlayer.setPlayWhenReady(!isPlaying());
                }
            });
            // Same drag-to-dismiss as image pages, but it moves and scales the whole VideoView and
            // has no zoom, so gestures that are not drags end in performClick instead of being
            // forwarded.
            setOnTouchListener(new OnTouchListener() {
                int downX, downY;
                long firstDownMillions;
                boolean execDragScale = true;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            execDragScale = true;

                            Rect rect = new Rect();
                            iv_firstFrame.getDrawingRect(rect);
                            // If the cover's drawing rect lies outside its bounds, dragging is
                            // disabled for this gesture.
                            if (rect.left < 0 || rect.right > iv_firstFrame.getWidth() || rect.top < 0 || rect.bottom > iv_firstFrame.getHeight()) {
                                execDragScale = false;
                            }

                            firstDownMillions = System.currentTimeMillis();
                            break;
                        }

                        default: {
                            // A second finger within 500 ms turns dragging off; unlike image
                            // pages, a later second finger changes nothing.
                            if (execDragScale && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                                // 判断第二个点是否在500毫秒之内按下
                                if (System.currentTimeMillis() - firstDownMillions <= 500) {
                                    execDragScale = false;
                                }
                            }
                            break;
                        }

                        case MotionEvent.ACTION_MOVE: {
                            if(execDragScale) {
                                int moveX = (int) event.getRawX();
                                int moveY = (int) event.getRawY();
                                int deltaX = moveX - downX;
                                int deltaY = moveY - downY;
                                VideoView.this.setTranslationX(deltaX);
                                VideoView.this.setTranslationY(deltaY);
                                float scale = 1;
                                if (deltaY > 0) {
                                    // Same formula as image pages: deltaY 100 gives 1 - 0.12 =
                                    // 0.88 and alpha 224.
                                    scale = 1 - Math.min(0.6f, 0.6f * deltaY / 500.f);
                                    VideoView.this.setScaleX(scale);
                                    VideoView.this.setScaleY(scale);
                                    // 0.4 ~ 1.0
                                    int backgroundAlpha = (int) (255 * scale);
                                    int backgroundColor = Color.argb(backgroundAlpha, 0, 0, 0);
                                    MediaPreviewDialogFragment2.this.contentView.setBackgroundColor(backgroundColor);
                                } else {
                                    VideoView.this.setScaleX(1);
                                    VideoView.this.setScaleY(1);
                                    MediaPreviewDialogFragment2.this.contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                                }
                            }
                            break;
                        }

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:{

                            // The background is made opaque on every release, before deciding
                            // between dismissing and snapping back.
                            MediaPreviewDialogFragment2.this.contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                            long timeCurrT = System.currentTimeMillis();
                            if(!execDragScale) {
                                // With dragging off, the release counts as a tap and toggles
                                // playback through the click listener.
                                performClick();
                            } else {

                                int moveY = (int) event.getRawY();
                                int distY = moveY - downY;
                                // A release more than 300 px below the press point dismisses;
                                // otherwise translation and scale are reset.
                                if (distY > 300) {
                                    showEndAnimation();
                                } else {
                                    VideoView.this.setTranslationX(0);
                                    VideoView.this.setTranslationY(0);
                                    VideoView.this.setScaleX(1);
                                    VideoView.this.setScaleY(1);
                                }

                                // 判断按下到抬起时间与按下抬起的坐标，识别是否是点击事件
                                if(event.getAction() == MotionEvent.ACTION_UP && timeCurrT - firstDownMillions < 500 && Math.abs(moveY - downY) < 10) {
                                    performClick();
                                }

                            }


                            break;
                        }
                    }
                    return true;
                }
            });

            // Seek bar units are milliseconds because setProgress sets its max to the duration.
            // Only user moves seek the player; the updates setProgress makes arrive with fromUser
            // false, so they do not seek again.
            sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(mPlayer == null) return;
                    if(fromUser) {
                        mPlayer.seekTo(progress);
                        setProgress((int) mPlayer.getCurrentPosition(), (int) mPlayer.getBufferedPosition(), (int) mPlayer.getDuration());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }

        /**
         * No-file state: the controls and play icon are hidden, and a blurred cover is shown in
         * their place.
         */
        void setNoFileHint() {
            ll_controlBar.setVisibility(GONE);
            pb_downloading.setVisibility(GONE);
            iv_playIcon.setVisibility(GONE);

            Glide.with(mContext).asBitmap().load(mediaData.coverUrl).transform(new BitmapTransformation() {
                private final static float BLUR_RADIUS = 10f;
                private final static float BITMAP_SCALE = 0.4f;

                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    // The bitmap is shrunk to 40% before blurring, e.g. 1000x800 becomes 400x320,
                    // which makes the blur cheaper and softer; the result is returned at that
                    // reduced size.
                    int width = Math.round(toTransform.getWidth() * BITMAP_SCALE);
                    int height = Math.round(toTransform.getHeight() * BITMAP_SCALE);
                    Bitmap inputBitmap = Bitmap.createScaledBitmap(toTransform, width, height, false);
                    // The copy serves as an output buffer with the same size and configuration as
                    // the input.
                    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
                    RenderScript rs = RenderScript.create(mContext);
                    ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
                    Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
                    intrinsicBlur.setRadius(BLUR_RADIUS);
                    intrinsicBlur.setInput(allIn);
                    intrinsicBlur.forEach(allOut);
                    allOut.copyTo(outputBitmap);
                    // The allocations, the script and the RenderScript context are destroyed once
                    // the result has been copied out, freeing their native resources.
                    allIn.destroy();
                    allOut.destroy();
                    intrinsicBlur.destroy();
                    rs.destroy();
                    return outputBitmap;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    // The fixed bytes give this transform its own disk-cache key, so the blurred
                    // result is cached apart from the plain cover at the same URL.
                    messageDigest.update("renderScript".getBytes());
                }

            }).into(iv_firstFrame);
        }

        /**
         * All three values are in milliseconds. The max is set first so the new progress values
         * are not clamped against the old max.
         */
        void setProgress(int current, int bufferedPosition, int total) {
            sb_progress.setMax(total);
            sb_progress.setSecondaryProgress(bufferedPosition);
            sb_progress.setProgress(current);
            // The position is passed as whole seconds by integer division, e.g. 65999 ms becomes
            // 65.
            tv_playPosition.setText(TimeUtil.formatTime("mm:ss", current/1000));
            // Durations under 10 ms show as 0, and those strictly between 15000 and 15200 show as
            // 15000; the rest are rounded up to whole seconds. So 15100 becomes 15000 and then 15,
            // 15300 becomes 16, and 9 becomes 0.
            int showTotal = total < 10 ? 0 : (total > 15000 && total < 15200 ? 15000 : total);
            tv_duration.setText(TimeUtil.formatTime("mm:ss", (long) Math.ceil((showTotal / 1000.))));
        }

        /**
         * Pausing only clears playWhenReady, which also stops the progress updater through the
         * state listener; the position is recorded in mHoldPosition.
         */
        void holdAndPause() {
            if(mPlayer == null) return;
            mHoldPosition = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
        }

        void resumePlay() {
            if(mPlayer ==null) return;
            mPlayer.setPlayWhenReady(true);
        }

    }




    /*************************** 下方为API相关代码 **********************************/
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // 在 DialogFragment 处于销毁过程时，不做任何处理
        if(manager.isDestroyed()) return;
        try {
            // Removing this fragment before showing lets the same instance be shown again without
            // an "already added" error; any exception from either step is printed and swallowed.
            manager.beginTransaction().remove(MediaPreviewDialogFragment2.this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Window setup happens here because requestFeature must be called before the dialog's
        // content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Removes the dim behind the dialog; the transparent background lets contentView's own
            // black background, which the drag handlers fade, show through.
            window.setDimAmount(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 设置背景，不然默认背景是纯色
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(-1);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window is sized to full screen in onStart.
        contentView = inflater.inflate(R.layout.big_picture_dialog, null);
        initView();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // vp_imgs is null when the view was never created, so only an attached listener is
        // removed.
        if(vp_imgs != null && pageChangeListener != null) {
            vp_imgs.removeOnPageChangeListener(pageChangeListener);
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if(attributes != null) {
                    // Set after super.onStart has shown the dialog, so the full-screen size
                    // applies to the live window.
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
                // The status bar becomes transparent and the layout extends under the navigation
                // bar; the margins added in initView and on the page views make room for both
                // bars.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // 沉侵导航栏，解决导航栏切换时闪动问题
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                // android9之后当content与状态栏有覆盖时，会自动下移一部分
                // window.getDecorView() 获取到的根布局也是在状态栏下面，因此不会下移了
                // 如果希望根布局占满全屏，需要申明全屏模式
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && attributes != null) {
                    // Short-edges mode lets the content extend into a display cutout instead of
                    // being pushed below it.
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }
            }
        }
    }

    public void setDownloadEnable(boolean enable) {
        // Only pages built after this call pick up the new value.
        this.downloadEnable = enable;
    }

    public void setIndexView() {
        if(tvIndex == null) return;
        tvIndex.setVisibility(View.VISIBLE);
        // Shows the 1-based position over the total, e.g. currentIndex 2 in a list of 10 gives
        // "3/10". Before the view exists tvIndex is null and the call does nothing.
        tvIndex.setText((currentIndex + 1) + "/" + mediaDataList.size());

    }

    public void setMediaAutoPlay(boolean autoPlay) {
        // Uses the ALWAYS condition, so auto-play stays on across page changes.
        setMediaAutoPlay(autoPlay, AUTO_PLAY_CONDITION_ALWAYS);
    }

    public void setMedias(List<MediaModel> mediaModels) {
        // Starts at the first item.
        setMedias(mediaModels, 0);
    }

    public void setMediaAutoPlay(boolean autoPlay, int autoPlayCondition) {
        this.autoPlay = autoPlay;
        this.autoPlayCondition = autoPlayCondition;
    }

    public void setMedias(List<MediaModel> mediaModels, int startIndex) {
        mediaDataList = mediaModels;
        currentIndex = startIndex;
        // Before the view exists, or while the dialog is hidden, only the fields change and
        // initView picks them up later. While visible, every page is rebuilt and the pager moves
        // to startIndex, which goes through the page listener.
        if(vp_imgs != null && isVisible()) {
            adapter.notifyDataSetChanged();
            vp_imgs.setCurrentItem(startIndex);
            setIndexView();
        }
    }

}
