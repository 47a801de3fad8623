/*
 * Shows a full-screen, transparent dialog that pages through a list of images and videos,
 * animating in from and back out to a screen rectangle supplied by the MediaOperator. The fragment
 * holds shared state: the media list, the current index, the auto-play flags and the list of media
 * reported as missing. The page listener, the adapter and the download callbacks all read and
 * update that state. Pages are built on demand, either as a PhotoView image page or as a VideoView
 * wrapping an ExoPlayer, and each is tagged with its PreviewMediaData so other code can find it
 * with findViewWithTag. Callers set the medias, the operator and the flags, then call show().
 */
package cn.pelrino.ysbscm.component.customerservice.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.interfaces.MediaOperator;
import cn.pelrino.ysbscm.component.customerservice.interfaces.OnMediaDownloadListener;
import cn.pelrino.ysbscm.component.customerservice.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.component.customerservice.util.MimeTypeHelper;
import cn.pelrino.ysbscm.libs.util.PhoneUtil;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 媒体文件预览window
 * 手势支持: 放大缩小,双击,按下拖动
 */
public class MediaPreviewDialogFragment extends DialogFragment {
    /**
     * Auto-play mode in which autoPlay stays as set across page changes.
     */
    public static final int AUTO_PLAY_CONDITION_ALWAYS = 0;
    /**
     * Auto-play mode in which onPageSelected clears autoPlay on the first page change, so
     * auto-play only covers the page that was open when the dialog appeared.
     */
    public static final int AUTO_PLAY_CONDITION_ONCE_IN = 1;

    /**
     * 数据源,图片或视频
     */
    private List<PreviewMediaData> mediaDataList;
    /**
     * Index of the page on screen, written by setMedias and onPageSelected. Several paths call
     * mediaDataList.get(currentIndex) without a bounds check, so it must be a valid index into the
     * list.
     */
    private int currentIndex = 0;
    /**
     * 播放视频时，加载视频文件的提供者
     */
    private MediaOperator mediaOperator;
    /**
     * Read only when an image page is built, to show or hide its save button. Pages that already
     * exist keep the visibility they were created with.
     */
    private boolean downloadEnable = false;
    /**
     * 是否自动播放
     */
    private boolean autoPlay = false;
    /**
     * Holds AUTO_PLAY_CONDITION_ONCE_IN or any other value. Only ONCE_IN is tested, so every other
     * value behaves like ALWAYS.
     */
    private int autoPlayCondition = AUTO_PLAY_CONDITION_ALWAYS;
    /**
     * 已过期的文件列表
     */
    private List<PreviewMediaData> outOfDateDataList = new ArrayList<>();

    //region view
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Null until onCreateView runs initView. setMedias and onDestroy test it before use.
     */
    private NoScrollViewPager vp_imgs;
    private ArrowView av_back;
    /**
     * Rebuilds every page on notifyDataSetChanged, because getItemPosition returns POSITION_NONE.
     */
    private ImagesPagerAdapter adapter;
    /**
     * Root of the inflated layout. Its background is the black backdrop that the drag gestures and
     * the open and close animations fade or make transparent.
     */
    private View contentView;
    //endregion

    private FragmentActivity getLifecycleActivity() {
        // Returns null while the fragment is not attached. The control-bar layout in VideoView.set
        // checks for that before using it.
        return getActivity();
    }

    /**
     * Linear search that returns the first item whose id equals the argument. It returns null for
     * an empty id, a null or empty list, or no match. Download callbacks use it because they
     * identify media by id only.
     */
    @Nullable
    private PreviewMediaData getMediaById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (CollectionUtil.isCollectionEmpty(mediaDataList)) {
            return null;
        }
        for (PreviewMediaData media : mediaDataList) {
            if (id.equals(media.getId())) {
                return media;
            }
        }
        return null;
    }

    //region init
    private void initPageChangedListener() {
        // The listener is created once and reused, so later initView calls on a re-created view do
        // not build a second one.
        if (pageChangeListener != null) {
            return;
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
            }

            // Runs when the user settles on a new page: it pauses the page being left, then plays
            // or downloads the page arrived at.
            @Override
            public void onPageSelected(int position) {
                // ONCE_IN is cleared before the new page is handled. For example, with autoPlay
                // on, swiping from page 0 to 1 leaves page 1 paused.
                if (autoPlayCondition == AUTO_PLAY_CONDITION_ONCE_IN) {
                    autoPlay = false;
                }
                // currentIndex still points at the previous page here, which is why the pause
                // happens before the index is updated.
                PreviewMediaData mediaData = mediaDataList.get(currentIndex);
                if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                    VideoView videoView = (VideoView) vp_imgs.findViewWithTag(mediaData);
                    if (videoView != null) {
                        videoView.holdAndPause();
                    }
                }
                // From here on, currentIndex is the selected page, and the download callbacks
                // compare against it.
                currentIndex = position;
                PreviewMediaData newPage = mediaDataList.get(currentIndex);
                if (MimeTypeHelper.isVideo(newPage.getMimeType())) {
                    VideoView videoView = (VideoView) vp_imgs.findViewWithTag(newPage);
                    // findViewWithTag returns null when the pager has not instantiated that page.
                    // Media already reported missing are skipped, so they are not downloaded
                    // again.
                    if (videoView != null && !isMediaOutOfDate(newPage.getId())) {
                        if (videoView.isMediaExist()) {
                            if (autoPlay) {
                                videoView.resumePlay();
                            }
                        } else {
                            // A video whose file is absent is requested from the operator. The
                            // result arrives through the listener registered in setMediaOperator.
                            if (mediaOperator != null) {
                                mediaOperator.downloadMedia(newPage.getId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Called from onCreateView once contentView is inflated. It wires the back arrow, attaches the
     * adapter and moves to the starting index.
     */
    private void initView() {
        initPageChangedListener();
        vp_imgs = contentView.findViewById(R.id.big_picture_vp_imgs);
        av_back = contentView.findViewById(R.id.big_picture_av_back);
        adapter = new ImagesPagerAdapter();
        // The back arrow closes through the same animation as a tap or a long downward drag.
        av_back.setOnClickListener(v -> showEndAnimation());
        //把返回箭头下移，避免状态栏遮住
        av_back.post(() -> {
            // Runs after layout so the arrow's layout params exist. The status bar height is added
            // to the margin from the XML.
            ViewGroup.LayoutParams lp = av_back.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += ScreenUtil.getStatusBarHeight(av_back.getContext());
                av_back.setLayoutParams(lp);
            }
        });

        vp_imgs.setAdapter(adapter);
        // Positions the pager before the page listener is attached, so the jump to the starting
        // index does not run the page-change path and does not clear ONCE_IN auto-play.
        vp_imgs.setCurrentItem(currentIndex, false);
        // Deferred until the pager has laid out and created its pages, so findViewWithTag can find
        // the starting page. The same play-or-download rule as onPageSelected is then applied to
        // that page.
        vp_imgs.post(() -> {
            //页面创建后再监听翻页，并处理当前页的视频
            vp_imgs.addOnPageChangeListener(pageChangeListener);
            PreviewMediaData currentMedia = mediaDataList.get(currentIndex);
            if (MimeTypeHelper.isVideo(currentMedia.getMimeType())) {
                VideoView currentVideoView = (VideoView) vp_imgs.findViewWithTag(currentMedia);
                if (currentVideoView != null && !isMediaOutOfDate(currentMedia.getId())) {
                    if (currentVideoView.isMediaExist()) {
                        if (autoPlay) {
                            currentVideoView.resumePlay();
                        }
                    } else {
                        if (mediaOperator != null) {
                            mediaOperator.downloadMedia(currentMedia.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares ids by equals against the stored items, so every item in outOfDateDataList needs a
     * non-null id. A null mediaId gives false.
     */
    private boolean isMediaOutOfDate(String mediaId) {
        boolean isOutOfDate = false;
        for (PreviewMediaData mediaData : outOfDateDataList) {
            if (mediaData.getId().equals(mediaId)) {
                isOutOfDate = true;
                break;
            }
        }
        return isOutOfDate;
    }


    //endregion init

    private void showEndAnimation() {
        // Closes the dialog. If the current page view can be found and the operator gives a target
        // rect, that view shrinks and moves onto the rect over 300 ms, and dismiss runs at the
        // end. If there is no operator, no media, no rect or no page view, it dismisses at once.
        boolean executeAnimation = false;
        if (mediaOperator != null) {
            String id = null;
            PreviewMediaData mediaData = null;
            if (CollectionUtil.isCollectionNotEmpty(mediaDataList)) {
                // Falls back to item 0 when currentIndex is past the end of the list.
                mediaData = mediaDataList.get(currentIndex < mediaDataList.size() ? currentIndex : 0);
                id = mediaData.getId();
            }
            // false asks for the closing rect; onStart passes true for the opening one.
            Rect rectForAnimation = mediaOperator.getRectForAnimation(id, false);
            if (rectForAnimation != null && mediaData != null) {
                View targetView = vp_imgs.findViewWithTag(mediaData);
                if (targetView != null) {
                    executeAnimation = true;
                    //获取目标区域大小
                    int dialogWidth = rectForAnimation.right - rectForAnimation.left;
                    // Width and height of the target rect, in the same screen pixels as the screen
                    // size below.
                    int dialogHeight = rectForAnimation.bottom - rectForAnimation.top;
                    int screenWidth = ScreenUtil.getScreenWidth();
                    int screenHeight = ScreenUtil.getScreenHeight();
                    //平移
                    float endX = rectForAnimation.left + dialogWidth / 2f - screenWidth / 2f;
                    // Translation is relative to the page's centred position, so the offset runs
                    // from the screen centre to the rect centre. Example: rect left 100, width
                    // 200, screen width 1080 gives 100 + 100 - 540 = -340.
                    float endY = rectForAnimation.top + dialogHeight / 2f - screenHeight / 2f;
                    //缩放
                    float targetScale;
                    // Compares aspect ratios by cross-multiplying instead of dividing. Example: a
                    // 400x200 rect on a 1080x1920 screen gives 768000 > 216000, so the width
                    // decides and the scale is 400 / 1080 ≈ 0.37.
                    if (dialogWidth * screenHeight > dialogHeight * screenWidth) {
                        //横向截断
                        targetScale = dialogWidth * 1.0f / screenWidth;
                    } else {
                        //竖向截断
                        targetScale = dialogHeight * 1.0f / screenHeight;
                    }

                    // Starts from the page's current translation and scale. A video page dragged
                    // down moves itself, so the close continues from where the finger left it.
                    float translationX = targetView.getTranslationX();
                    float translationY = targetView.getTranslationY();
                    float scale = targetView.getScaleX();
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(v -> {
                        float progress = (float) v.getAnimatedValue();
                        //背景透明
                        float animScale = scale + (targetScale - scale) * progress;
                        // The backdrop alpha follows the interpolated scale. Going from 1 to 0.37,
                        // alpha drops from 255 to about 94.
                        contentView.setBackgroundColor(Color.argb((int) (animScale * 255), 0, 0, 0));
                        //平移与缩放
                        targetView.setTranslationX(translationX + (endX - translationX) * progress);
                        targetView.setTranslationY(translationY + (endY - translationY) * progress);

                        targetView.setScaleX(animScale);
                        targetView.setScaleY(animScale);
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The dialog is dismissed only after the shrink finishes, so the page
                            // is seen landing on the rect.
                            dismiss();
                        }
                    });
                    valueAnimator.start();
                }
            }
        }
        // Dismisses directly whenever the animation could not be set up.
        if (!executeAnimation) {
            dismiss();
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    //region lifecycle
    @NonNull
    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Prepares a transparent, undimmed window with no title. The full-screen sizing is done in
        // onStart, where the window attributes can be applied.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before content is set on the dialog, which DialogFragment
            // does after this method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去除背景灰色遮罩
            window.setDimAmount(0f);
            //去除FLAG_DIM_BEHIND,避免背景变灰
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            //背景色透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //不使用窗口动画
            window.setWindowAnimations(-1);
        }
        return dialog;
    }

    /**
     * Inflating with a null parent drops the XML root's layout params. The window itself is forced
     * to MATCH_PARENT in onStart.
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.big_picture_dialog, null);
        initView();
        return contentView;
    }

    /**
     * Detaches the download listener so later callbacks from the operator no longer reach this
     * fragment's views, and removes the page listener from the pager.
     */
    @Override
    public void onDestroy() {
        if (mediaOperator != null) {
            mediaOperator.setOnMediaDownloadListener(null);
        }
        if (vp_imgs != null) {
            if (pageChangeListener != null) {
                vp_imgs.removeOnPageChangeListener(pageChangeListener);
            }
        }
        super.onDestroy();
    }

    /**
     * Makes the window fill the screen and draw under the status bar, navigation bar and display
     * cutout. It then prepares the opening animation from the operator's rect.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    // Both dimensions are forced to the full window, because a DialogFragment
                    // window otherwise wraps its content.
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }

                //准备布局全屏显示
                //清除透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //标记系统栏背景可绘制
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏背景透明
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor exists from API 21, hence the version check.
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                //布局延伸到导航栏下
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                //支持布局到刘海
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && lp != null) {
                    // Short-edges cutout mode is API 28 and later. It lets the content extend into
                    // a notch on the short edges.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
            }
            //执行动画
            if (mediaOperator != null) {
                // Uses the id of the item at currentIndex, or item 0 if the index is past the end.
                String id = null;
                if (CollectionUtil.isCollectionNotEmpty(mediaDataList)) {
                    id = mediaDataList.get(currentIndex < mediaDataList.size() ? currentIndex : 0).getId();
                }
                Rect rectForAnimation = mediaOperator.getRectForAnimation(id, true);
                // Only set up while the pager has no child pages, which is the case on the first
                // start before layout. A later onStart, after returning from the background, finds
                // pages and skips the animation.
                if (rectForAnimation != null && vp_imgs.getChildCount() == 0) {
                    //获取起始区域大小
                    int dialogWidth = rectForAnimation.right - rectForAnimation.left;
                    int dialogHeight = rectForAnimation.bottom - rectForAnimation.top;
                    int screenWidth = ScreenUtil.getScreenWidth();
                    int screenHeight = ScreenUtil.getScreenHeight();
                    //平移
                    float startX = rectForAnimation.left + dialogWidth / 2f;
                    // startX and startY are the absolute centre of the source rect.
                    float startY = rectForAnimation.top + dialogHeight / 2f;
                    float endX = 0;
                    float endY = 0;
                    // Moves from the rect centre's offset from the screen centre to no offset.
                    // Example: rect centre x 200 on a 1080 screen starts at -340.
                    TranslateAnimation translateAnimation = new TranslateAnimation(startX - screenWidth / 2f, endX, startY - screenHeight / 2f, endY);
                    //缩放
                    float targetScale;
                    if (dialogWidth * screenHeight > dialogHeight * screenWidth) {
                        //横向截断
                        targetScale = dialogWidth * 1.0f / screenWidth;
                    } else {
                        //竖向截断
                        targetScale = dialogHeight * 1.0f / screenHeight;
                    }
                    float endScale = 1.0f; //结束时全屏
                    // Grows from the fitted scale to full size around the rect centre. The pivot
                    // is given in absolute pixels, because this ScaleAnimation constructor treats
                    // pivots as absolute.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(targetScale, endScale, targetScale, endScale, startX, startY);
                    // The two animations share one interpolator and the 300 ms duration. fillAfter
                    // keeps the final full-size state once it ends.
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.setDuration(300);
                    animationSet.setFillAfter(true);
                    animationSet.setFillEnabled(true);
                    animationSet.setRepeatCount(0);
                    //背景透明
                    contentView.setBackgroundColor(Color.TRANSPARENT);
                    // The backdrop stays transparent while the page grows, so the screen behind
                    // shows, and turns black when the animation ends.
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            contentView.setBackgroundColor(Color.BLACK);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // setAnimation only attaches the set to the pager. instantiateItem moves it
                    // onto the current page's view and starts it there.
                    vp_imgs.setAnimation(animationSet);
                }
            }
        }
    }
    //endregion

    //region outer settings
    public void setDownloadEnable(boolean downloadEnable) {
        // Affects image pages created after this call.
        this.downloadEnable = downloadEnable;
    }

    /**
     * 视频自动播放
     */
    public void setMediaAutoPlay(boolean autoPlay) {
        // Shortcut that keeps auto-play on across page changes.
        setMediaAutoPlay(autoPlay, AUTO_PLAY_CONDITION_ALWAYS);
    }

    /**
     * Registers a download listener on the operator, and onDestroy clears it. The callbacks read
     * mediaDataList, currentIndex and vp_imgs, so the list and the view must exist before any
     * download event arrives.
     */
    public void setMediaOperator(MediaOperator mediaOperator) {
        this.mediaOperator = mediaOperator;
        if (mediaOperator != null) {
            mediaOperator.setOnMediaDownloadListener(new OnMediaDownloadListener() {
                @Override
                public void onDownloading(String id, int progress) {
                    // Progress is shown only when the id matches the page on screen and that page
                    // is a video. Other pages ignore progress events.
                    PreviewMediaData currentMedia = mediaDataList.get(currentIndex);
                    if (id.equals(currentMedia.getId())) {
                        if (MimeTypeHelper.isVideo(currentMedia.getMimeType())) {
                            VideoView videoView = (VideoView) vp_imgs.findViewWithTag(currentMedia);
                            if (videoView != null) {
                                videoView.setDownloadProgress(progress);
                            }
                        }
                    }
                }

                @Override
                public void onDownloaded(String id, String filePath) {
                    // The new path is written to the shared data object. A page created later then
                    // finds the file in its init, while an existing page gets a fresh player here.
                    PreviewMediaData mediaData = getMediaById(id);
                    if (mediaData != null && MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                        mediaData.setPath(filePath);
                        VideoView videoView = (VideoView) vp_imgs.findViewWithTag(mediaData);
                        if (videoView != null) {
                            videoView.initPlayer();
                            // Set after initPlayer so the next selection of this page plays it
                            // instead of asking for another download.
                            videoView.isMediaExist = true;
                            //自动播放
                            if (autoPlay) {
                                videoView.resumePlay();
                            }
                        }
                    }
                }

                @Override
                public void noThisFile(String id) {
                    // Each id is recorded once, so a repeat report does not add a duplicate. Pages
                    // created later show the hint through VideoView.set.
                    if (!isMediaOutOfDate(id)) {
                        PreviewMediaData mediaData = getMediaById(id);
                        if (mediaData != null) {
                            outOfDateDataList.add(mediaData);
                        }
                    }
                    // The hint is applied at once only when the missing file belongs to the page
                    // on screen.
                    PreviewMediaData currentMedia = mediaDataList.get(currentIndex);
                    if (id.equals(currentMedia.getId())) {
                        if (MimeTypeHelper.isVideo(currentMedia.getMimeType())) {
                            VideoView videoView = (VideoView) vp_imgs.findViewWithTag(currentMedia);
                            if (videoView != null) {
                                videoView.setNoFileHint();
                            }
                        }
                    }
                }

                @Override
                public void onDownloadError(String id, String msg) {
                    // The error message is shown as a centred toast only when it concerns the page
                    // on screen.
                    PreviewMediaData currentMedia = mediaDataList.get(currentIndex);
                    if (id.equals(currentMedia.getId())) {
                        if (MimeTypeHelper.isVideo(currentMedia.getMimeType())) {
                            VideoView videoView = (VideoView) vp_imgs.findViewWithTag(currentMedia);
                            if (videoView != null) {
                                videoView.showToastMiddle(msg);
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * Starts at the first item.
     */
    public void setMedias(List<PreviewMediaData> mediaDataList) {
        setMedias(mediaDataList, 0);
    }

    //endregion

    @Override
    public void show(@NonNull @NotNull FragmentManager fragmentManager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        // Skips showing when the manager is already destroyed.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        try {
            // The fragment is removed in its own transaction before being shown again, so calling
            // show twice on one instance does not add it twice. Any exception from the
            // transactions is printed, and the dialog is then not shown.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region outer settings
    public void setMediaAutoPlay(boolean autoPlay, int condition) {
        // Sets the flag and its mode together. The mode only matters on page changes.
        this.autoPlay = autoPlay;
        this.autoPlayCondition = condition;
    }

    /**
     * Before the view exists, only the list and index are stored, and initView uses them. Once
     * visible, the pager refreshes and then jumps to the index. The index has to lie within the
     * list: onStart and showEndAnimation fall back to 0, but the page listener and the download
     * callbacks do not.
     */
    public void setMedias(List<PreviewMediaData> mediaDataList, int currentIndex) {
        this.mediaDataList = mediaDataList;
        this.currentIndex = currentIndex;
        if (vp_imgs == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        // Since getItemPosition returns POSITION_NONE, every page is destroyed and rebuilt. Video
        // pages then lose their players, which are released on detach.
        adapter.notifyDataSetChanged();
        vp_imgs.setCurrentItem(currentIndex);
    }
    //endregion

    //region imgs pager adapter
    class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages for a null or empty list, so the pager shows nothing.
            return CollectionUtil.isCollectionEmpty(mediaDataList) ? 0 : mediaDataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull @NotNull Object object) {
            // Forces every page to be recreated on notifyDataSetChanged, so the new list content
            // is always shown.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull @NotNull ViewGroup container, int position) {
            // Chooses a video page or an image page by the item's MIME type.
            PreviewMediaData data = mediaDataList.get(position);
            View view;
            if (MimeTypeHelper.isVideo(data.getMimeType())) {
                view = createVideoItem(container.getContext(), data);
            } else {
                view = createImageItem(container.getContext(), data);
            }
            // The data object is the tag that onPageSelected, showEndAnimation and the download
            // callbacks look up. findViewWithTag compares tags with equals.
            view.setTag(data);
            container.addView(view);
            // Picks up the opening animation that onStart attached to the pager and starts it on
            // the current page only. Clearing it from the container stops the pager itself, or
            // later pages, from running it.
            Animation animation = container.getAnimation();
            if (animation != null && currentIndex == position) {
                container.setAnimation(null);
                view.startAnimation(animation);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
            // Removing a VideoView detaches it, and its onDetachedFromWindow releases the player.
            View view = (View) object;
            container.removeView(view);
        }

        /**
         * Builds an image page: a zoomable PhotoView with a save button anchored bottom-end. A
         * custom touch listener adds drag-down-to-close on top of PhotoView's own pan and zoom.
         */
        @SuppressLint("ClickableViewAccessibility")
        private View createImageItem(Context context, PreviewMediaData content) {
            FrameLayout container = new FrameLayout(context);
            ImageView btnDownload = new ImageView(context);

            PhotoView pv_img = new PhotoView(context);

            //布局配置
            FrameLayout.LayoutParams btnDownloadLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //避免按钮和navigation bar重叠
            int navigationBarHeight = PhoneUtil.getNavigationBarHeight(getLifecycleActivity());
            // The button sits 15 dp from the right and 15 dp above the navigation bar. Example: a
            // 126 px bar plus 45 px puts it 171 px above the bottom.
            int deltaRight = ScreenUtil.dp15();
            int deltaBottom = navigationBarHeight + ScreenUtil.dp15();
            btnDownloadLp.setMargins(0, 0, deltaRight, deltaBottom);
            btnDownloadLp.gravity = Gravity.BOTTOM | Gravity.END;

            container.addView(pv_img);
            container.addView(btnDownload, btnDownloadLp);
            btnDownload.setImageResource(R.drawable.ic_download_black_circle);
            btnDownload.setVisibility(downloadEnable ? View.VISIBLE : View.GONE);

            //配置内容、监听
            if (MimeTypeHelper.isGif(content.getMimeType())) {
                // GIFs are loaded through asGif so they animate. Everything else loads as a still
                // image.
                Glide.with(context)
                        .asGif()
                        .load(content.getPathUri())
                        .into(pv_img);
            } else {
                Glide.with(context)
                        .load(content.getPathUri())
                        .into(pv_img);
            }
            // A single tap on the image closes the dialog.
            pv_img.setOnViewTapListener((view, v, v1) -> showEndAnimation());
            //越界可滑动
            pv_img.setOnMatrixChangeListener(rect -> {
                //根据当前放大的位置判断，图片是否越界
                boolean borderLeft = Math.abs(0f - rect.left) < 50;
                // Lets the pager swipe only when the drawn image has an edge within 50 px of a
                // screen edge. Example: zoomed to left -300 and right 2000 on a 1080 screen,
                // neither edge qualifies, so paging is locked and the finger pans the image.
                boolean borderRight = Math.abs(ScreenUtil.getScreenWidth() - rect.right) < 50;
                vp_imgs.setNoScroll(!(borderLeft || borderRight));
            });
            // Handles drag-to-close itself and forwards other gestures to PhotoView's attacher.
            // Returning true keeps every event of a gesture in this listener.
            pv_img.setOnTouchListener(new View.OnTouchListener() {
                /**
                 * 是否执行拖动缩小
                 * 在按下时确定，按下后很快多指按下时取消
                 */
                boolean execDragScale = true;
                int downX;
                int downY;
                long firstDownMillions;
                Matrix oriMatrix;
                // The PhotoView scale limits captured when the page is built. The drag widens them
                // and the release restores them.
                float oriMinimumScale = pv_img.getMinimumScale();
                float oriMediumScale = pv_img.getMediumScale();
                float oriMaximumScale = pv_img.getMaximumScale();

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates are used, so the offsets stay correct while
                            // the view itself is being translated.
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            oriMatrix = pv_img.getImageMatrix();
                            //图片滑动
                            pv_img.getAttacher().onTouch(v, event);
                            // Forwarding DOWN to the attacher gives it the gesture start for any
                            // pan or zoom. An image already larger than the view disables the
                            // drag, so the gesture pans it instead.
                            execDragScale = true; //图片超出视图范围时不执行拖动缩小
                            RectF displayRect = pv_img.getAttacher().getDisplayRect();
                            if (displayRect != null && (displayRect.left < 0
                                    || displayRect.right > pv_img.getWidth()
                                    || displayRect.top < 0
                                    || displayRect.bottom > pv_img.getHeight())) {
                                execDragScale = false;
                            }
                            firstDownMillions = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (execDragScale) {
                                // Lets the pager take over horizontal swipes while the drag is in
                                // progress.
                                pv_img.getParent().requestDisallowInterceptTouchEvent(false);
                                int currentX = (int) event.getRawX();
                                int currentY = (int) event.getRawY();
                                int curDeltaX = currentX - downX;
                                int curDeltaY = currentY - downY;
                                //设置对象的位置
                                pv_img.setTranslationX(curDeltaX);
                                // The image follows the finger in both directions, but it only
                                // shrinks when moving down.
                                pv_img.setTranslationY(curDeltaY);
                                if (curDeltaY > 0) {
                                    float width = pv_img.getWidth();
                                    float height = pv_img.getHeight();
                                    // Scale falls linearly from 1 to 0.4 over 500 px of downward
                                    // movement. Example: 250 px gives 1 - min(0.6, 0.3) = 0.7 and
                                    // alpha about 178, while 800 px stops at 0.4.
                                    float maxDelta = 500;
                                    //缩放范围限制在（0.4～1）
                                    float animScale = 1f - Math.min(0.6f, (curDeltaY * 0.6f) / maxDelta);
                                    // Limits are widened to 0 to 1 so setScale accepts values
                                    // below PhotoView's normal minimum.
                                    pv_img.setMinimumScale(0f);
                                    pv_img.setMediumScale(0.5f);
                                    pv_img.setMaximumScale(1f);
                                    pv_img.setScale(animScale);

                                    //父布局背景随缩放透明渐变
                                    contentView.setBackgroundColor(Color.argb((int) (animScale * 255), 0, 0, 0));
                                } else {
                                    //缩放归原，背景归原
                                    pv_img.setScale(1f);
                                    // Moving up or back level undoes the shrink and restores the
                                    // black backdrop.
                                    contentView.setBackgroundColor(Color.BLACK);
                                }

                            } else {
                                pv_img.getAttacher().onTouch(v, event);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            long upMillions = System.currentTimeMillis();
                            if (execDragScale) {
                                int upY = (int) event.getRawY();
                                // A release more than 300 px below the start closes the dialog.
                                // Anything less snaps the image back and restores the original
                                // scale limits.
                                if (upY - downY > 300) {
                                    showEndAnimation();
                                } else {
                                    pv_img.setTranslationX(0);
                                    pv_img.setTranslationY(0);
                                    pv_img.setScale(1);
                                    pv_img.setMaximumScale(oriMaximumScale);
                                    pv_img.setMediumScale(oriMediumScale);
                                    pv_img.setMinimumScale(oriMinimumScale);
                                    contentView.setBackgroundColor(Color.BLACK);
                                }
                                //点击事件
                                if (upMillions - firstDownMillions < 500 && upY - downY < 10) {
                                    // A press shorter than 500 ms with less than 10 px of downward
                                    // travel sends UP to the attacher, so PhotoView can recognise
                                    // the tap and run its close listener. The test is signed, so
                                    // upward movement also passes it.
                                    pv_img.getAttacher().onTouch(v, event);
                                }
                            } else {
                                // With the drag off, the attacher handles the whole gesture,
                                // including pinch and double-tap.
                                pv_img.getAttacher().onTouch(v, event);
                            }
                            break;
                        default:
                            // A second finger within 500 ms of the first turns the gesture into a
                            // pinch handed to PhotoView. A later second finger keeps the drag and
                            // lets the pager intercept.
                            if (execDragScale && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                                long interval = System.currentTimeMillis() - firstDownMillions;
                                if (interval <= 500) {
                                    execDragScale = false;
                                } else {
                                    pv_img.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            if (!execDragScale) {
                                pv_img.getAttacher().onTouch(v, event);
                            }
                            break;
                    }
                    return true;
                }
            });
            //保存到相册
            btnDownload.setOnClickListener(v -> {
                // Ignores rapid repeat taps on the save button.
                if (FastClickDetectUtil.isFastClick()) {
                    return;
                }
                //检查存储权限
                PermissionChecker.checkStoragePermissionAndRequest(MediaPreviewDialogFragment.this.getContext(), null,
                        isGranted -> {
                            // Copies the local file into the shared image collection under its own
                            // file name. The modified date is stored in seconds and the size comes
                            // from the media data.
                            if (isGranted) {
                                String path = content.getPath();
                                File file = new File(path);
                                String fileName = file.getName();
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, fileName);
                                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                                // MediaStore dates are in seconds, hence the division of the
                                // millisecond clock by 1000.
                                values.put(MediaStore.Images.Media.DATE_MODIFIED,
                                        System.currentTimeMillis() / 1000);
                                values.put(MediaStore.Images.Media.SIZE, Long.valueOf(content.getMediaSize()));
                                values.put(MediaStore.Images.Media.MIME_TYPE, content.getMimeType());

                                Uri uri = context.getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                OutputStream os = null;
                                FileInputStream fis = null;
                                try {
                                    os = context.getContentResolver().openOutputStream(uri);
                                    fis = new FileInputStream(file);
                                    int byteCount;
                                    // Copies in 1 KB chunks until read reports the end of the
                                    // file.
                                    byte[] buffer = new byte[1024];
                                    while ((byteCount = fis.read(buffer)) > 0) {
                                        os.write(buffer, 0, byteCount);
                                    }
                                    ToastUtils.showShort("保存成功");
                                } catch (Exception e) {
                                    ToastUtils.showShort("保存失败");
                                    e.printStackTrace();
                                    // The entry created by insert is removed on failure.
                                    if (uri != null) {
                                        context.getContentResolver().delete(uri, null, null);
                                    }
                                } finally {
                                    // Both streams are closed whether the copy succeeded or
                                    // failed. A failure while closing is only printed.
                                    if (os != null) {
                                        try {
                                            os.close();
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
                            } else {
                                ToastUtils.showShort("缺少权限");
                            }
                        });
            });
            return container;
        }

        /**
         * Each video page owns its own player, built in the VideoView constructor.
         */
        private View createVideoItem(Context context, PreviewMediaData content) {
            return new VideoView(context, content);
        }
    }


    /**
     * 用于展示视频预览
     * 1、初始一张封面图（可能已过期）
     * 2、单击屏幕，播放、暂停视频
     */
    class VideoView extends FrameLayout {
        /**
         * Context of the page, used for inflation, the player, Glide and toasts.
         */
        Context mContext;
        /**
         * 视频文件是否存在，如果存在的话，view会初始化player
         */
        private boolean isMediaExist = false;
        /**
         * The same object that is stored in the fragment's list, so path updates made by
         * onDownloaded are visible here.
         */
        PreviewMediaData mediaData;
        //region view
        PlayerView renderView;
        ImageView iv_firstFrame;
        ImageView iv_playIcon;
        LinearLayout ll_controlBar;
        /**
         * 正在播放时为暂停图标，否则为播放图标
         */
        ImageView iv_playState;
        TextView tv_playPosition; // 几分:几秒
        SeekBar sb_progress;
        TextView tv_duration; //总时间
        TextView tv_outOfDate;
        //endregion view

        DefaultDataSourceFactory dataSourceFactory;
        /**
         * Null until initPlayer and set back to null in onDetachedFromWindow. Every player call
         * except getCurrentFrame checks it first.
         */
        ExoPlayer mPlayer;
        Player.EventListener _eventListener;
        /**
         * 暂停时记录的播放位置
         */
        long mHoldPosition;
        /**
         * Polls the player twice a second while playback is requested, to move the seek bar and
         * the time labels.
         */
        private Runnable updateSeekBarRunnable;
        /**
         * Stops a multi-touch gesture from firing more than one click, whether the click happens
         * on the pointer event or on release.
         */
        private boolean gestureClicked;


        /**
         * init builds the views and, if the file exists, the player. set then fills in the cover,
         * the listeners and the layout, relying on those views.
         */
        public VideoView(@NonNull Context context, PreviewMediaData mediaData) {
            super(context);
            mContext = getContext();
            // Data source factory reused by initPlayer and by the tap handler that re-prepares an
            // idle player.
            dataSourceFactory = new DefaultDataSourceFactory(mContext, "app.example");
            this.mediaData = mediaData;
            init();
            set();
        }

        //region init
        void init() {
            // The layout is inflated straight into this FrameLayout, so the findViewById calls
            // below search this page only.
            LayoutInflater.from(mContext)
                    .inflate(R.layout.media_preview_dialog_fragment_video_view, this, true);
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

            // A file present at the stored path gets a player at once. Any exception while
            // checking, such as a null path, is ignored, and the page counts as missing until a
            // download finishes.
            try {
                File testFile = new File(mediaData.getPath());
                if (testFile.exists()) {
                    initPlayer();
                    isMediaExist = true;
                }
            } catch (Exception ignore) {
            }
            initUpdateSeekBarRunnable();
        }

        /**
         * Creates the polling task once. It stops itself when the player is gone and otherwise
         * reposts every 500 ms.
         */
        private void initUpdateSeekBarRunnable() {
            updateSeekBarRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mPlayer == null) {
                        return;
                    }
                    setProgress(
                            (int) mPlayer.getCurrentPosition(),
                            (int) mPlayer.getBufferedPosition(),
                            (int) mPlayer.getDuration()
                    );
                    postDelayed(this, 500);
                }
            };
        }

        ProgressBar pb_downloading;

        /**
         * 创建播放需要的播放器、渲染器
         */
        public void initPlayer() {
            // Resets the page to the playable state and releases any previous player first, so a
            // second successful download does not leave two players running.
            tv_outOfDate.setVisibility(GONE);
            pb_downloading.setVisibility(GONE);
            ll_controlBar.setVisibility(VISIBLE);
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory rendersFactory = new DefaultRenderersFactory(mContext);
            mPlayer = ExoPlayerFactory.newSimpleInstance(mContext, rendersFactory, trackSelector);

            try {
                ExtractorMediaSource mediaSource =
                        new ExtractorMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(Uri.parse(mediaData.getPath()));
                // The source is prepared with play-when-ready off. Playback only starts through
                // resumePlay or a tap.
                mPlayer.prepare(mediaSource);

                _eventListener = new Player.EventListener() {

                    @Override
                    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playWhenReady) {
                            // Progress polling follows play-when-ready: it is posted when playback
                            // is requested and removed when it is paused.
                            post(updateSeekBarRunnable);
                        } else {
                            if (getHandler() != null) {
                                getHandler().removeCallbacks(updateSeekBarRunnable);
                            }
                        }
                        switch (playbackState) {
                            case Player.STATE_ENDED:
                            case Player.STATE_IDLE:
                                iv_firstFrame.setVisibility(VISIBLE);
                                Glide.with(mContext).load(mediaData.getCoverImagePath()).into(iv_firstFrame);

                                iv_playState.setImageResource(R.drawable.ic_play_white);
                                iv_playIcon.setVisibility(VISIBLE);

                                // At the end of a video the player rewinds to 0 and stays paused,
                                // so the cover, the play icon and a zeroed seek bar are shown
                                // until the next tap.
                                if (playbackState == Player.STATE_ENDED) {
                                    mPlayer.setPlayWhenReady(false);
                                    mPlayer.seekTo(0);
                                    setProgress(0, (int) mPlayer.getBufferedPosition(), (int) mPlayer.getDuration());
                                }
                                break;
                            case Player.STATE_BUFFERING:
                            case Player.STATE_READY:
                                // Buffering or ready hides the cover. The icons reflect isPlaying,
                                // so a paused but ready player shows the play icon.
                                iv_playState.setImageResource(isPlaying() ? R.drawable.ic_pause_white : R.drawable.ic_play_white);
                                iv_playIcon.setVisibility(isPlaying() ? GONE : VISIBLE);
                                iv_firstFrame.setVisibility(GONE);
                                break;
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        // Playback errors are only printed. The UI keeps its current state.
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onSeekProcessed() {

                    }
                };
                mPlayer.addListener(_eventListener);
                renderView.setPlayer(mPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //endregion init

        public boolean isMediaExist() {
            // True once a player was created for an existing or downloaded file.
            return isMediaExist;
        }

        /**
         * Shows the missing-file state: hint text visible, controls, progress and play icon
         * hidden, and a blurred cover.
         */
        void setNoFileHint() {
            tv_outOfDate.setVisibility(VISIBLE);
            ll_controlBar.setVisibility(GONE);
            pb_downloading.setVisibility(GONE);
            iv_playIcon.setVisibility(GONE);

            // The cover is shrunk to 40 % and blurred with radius 10 via RenderScript. Example: a
            // 1000x800 cover becomes 400x320 before the blur, and the ImageView scales the result
            // back up.
            Glide.with(mContext).asBitmap().load(mediaData.getCoverImagePath()).transform(new BitmapTransformation() {
                /**
                 * 模糊半径
                 */
                private static final float BLUR_RADIUS = 10f;
                /**
                 * 模糊图片的缩放比例
                 */
                private static final float BITMAP_SCALE = 0.4f;

                @Override
                protected Bitmap transform(@NonNull @NotNull BitmapPool pool, @NonNull @NotNull Bitmap toTransform, int outWidth, int outHeight) {
                    Bitmap bitmap = toTransform;
                    // 计算缩放后图片的宽高
                    int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
                    // The target size passed by Glide is not used. Only the source size and
                    // BITMAP_SCALE decide the output size.
                    int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
                    // 将缩小后的图片做为预渲染的图片。
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    // 创建一张渲染后的输出图片。
                    Bitmap blurBitmap = Bitmap.createBitmap(bitmap);
                    // 创建RenderScript 内核对象
                    RenderScript rs = RenderScript.create(mContext);
                    // 创建一个模糊效果的 RenderScript 的工具对象
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    // 使用 Allocation 类来创建和分配内存空间
                    Allocation input = Allocation.createFromBitmap(rs, bitmap);
                    // The input and output allocations wrap the scaled bitmap and its copy, so the
                    // blur result lands in blurBitmap after copyTo.
                    Allocation output = Allocation.createFromBitmap(rs, blurBitmap);
                    // 设置渲染的的模糊程度
                    blurScript.setRadius(BLUR_RADIUS);
                    // 设置 blurScript 对象的输入内存
                    blurScript.setInput(input);
                    // 将输出数据保存到输出内存中
                    blurScript.forEach(output);
                    // 将输出内存的数据复制到输出图片中
                    output.copyTo(blurBitmap);
                    // The RenderScript context and its objects are created and destroyed on every
                    // transform call.
                    input.destroy();
                    output.destroy();
                    blurScript.destroy();
                    rs.destroy();
                    return blurBitmap;
                }

                @Override
                public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {
                    // A constant key marks cached results as blurred, so they do not collide with
                    // the plain cover in Glide's disk cache.
                    messageDigest.update("renderScript".getBytes());
                }
            }).into(iv_firstFrame);
        }

        /**
         * Shows the download progress bar and hides the other overlays while a download is
         * running.
         */
        void setDownloadProgress(int progress) {
            pb_downloading.setVisibility(VISIBLE);
            pb_downloading.setProgress(progress);
            iv_playIcon.setVisibility(GONE);
            ll_controlBar.setVisibility(GONE);
            tv_outOfDate.setVisibility(GONE);
        }

        ExoPlayer getPlayer() {
            return mPlayer;
        }

        /**
         * Counts as playing only when playback is requested and the player is ready or buffering.
         * Paused, idle and ended all give false.
         */
        boolean isPlaying() {
            if (mPlayer != null) {
                boolean playWhenReady = mPlayer.getPlayWhenReady();
                int playbackState = mPlayer.getPlaybackState();
                return playWhenReady &&
                        (playbackState == Player.STATE_READY
                                || playbackState == Player.STATE_BUFFERING);
            }
            return false;
        }

        /**
         * Releases the player when the page leaves the window, either on destroyItem or when the
         * dialog closes. Later pause, resume and tap calls then do nothing.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }

        /**
         * 记录播放位置并暂停播放
         */
        void holdAndPause() {
            // A page without a player is left as is.
            if (mPlayer == null) {
                return;
            }
            mHoldPosition = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
        }

        /**
         * 继续播放
         */
        void resumePlay() {
            if (mPlayer == null) {
                return;
            }
            mPlayer.setPlayWhenReady(true);
        }

        /**
         * Returns a frame only when the video renders into a TextureView and the player is ready
         * or buffering. Otherwise it returns null.
         */
        Bitmap getCurrentFrame() {
            View videoSurfaceView = renderView.getVideoSurfaceView();
            if (videoSurfaceView instanceof TextureView) {
                int playbackState = mPlayer.getPlaybackState();
                if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
                    return ((TextureView) videoSurfaceView).getBitmap();
                }
            }
            return null;
        }

        //region outer settings
        void set() {
            // A page created after its file was reported missing shows the blurred hint straight
            // away. Otherwise the plain cover is loaded.
            if (isMediaOutOfDate(mediaData.getId())) {
                //初始化时如果就被告知过期，直接显示过期文字
                setNoFileHint();
            } else {
                Glide.with(mContext).load(mediaData.getCoverImagePath()).into(iv_firstFrame);
            }
            renderView.setUseController(false);
            ll_controlBar.post(() -> {
                //控制bar避开导航栏
                if (getLifecycleActivity() != null) {
                    // Runs after layout so the bar's measured height is known. The bar is made
                    // taller by the navigation bar height and padded by the same amount, so its
                    // controls sit above that bar. Example: 48 px plus 126 px gives a height of
                    // 174 with 126 px of bottom padding.
                    ViewGroup.LayoutParams lp = ll_controlBar.getLayoutParams();
                    lp.height = ll_controlBar.getHeight() + ScreenUtil.getNavigationBarHeight(getLifecycleActivity());
                    ll_controlBar.setLayoutParams(lp);
                    ll_controlBar.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(getLifecycleActivity()));
                }
            });

            // The duration is given in milliseconds and rounded up to whole seconds. Example:
            // 61,200 ms gives 62.
            tv_duration.setText(TimeUtil.formatTime("mm:ss", (long) Math.ceil(mediaData.getDuration() / 1000d)));
            // A tap on an idle player re-prepares from position 0 or retries from the current
            // position, then plays. At the end it rewinds and plays, and when ready it toggles
            // pause. Buffering and a missing player are ignored.
            this.setOnClickListener(v -> {
                if (mPlayer == null) {
                    return;
                }
                int playbackState = mPlayer.getPlaybackState();
                if (playbackState == Player.STATE_IDLE) {
                    if (mPlayer.getCurrentPosition() == 0) {
                        // A fresh source is built from the current path, which onDownloaded may
                        // have changed.
                        ExtractorMediaSource mediaSource =
                                new ExtractorMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(Uri.parse(mediaData.getPath()));
                        mPlayer.prepare(mediaSource);
                    } else {
                        mPlayer.retry();
                    }
                    mPlayer.setPlayWhenReady(true);
                } else if (playbackState == Player.STATE_ENDED) {
                    // Rewinds before playing so the video starts over.
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                } else if (playbackState == Player.STATE_READY) {
                    // Toggles, because isPlaying is true only when playback was requested.
                    mPlayer.setPlayWhenReady(!isPlaying());
                }
            });
            // Same drag-to-close rules as the image page, but the whole VideoView moves and
            // shrinks, and taps become performClick calls on this view.
            setOnTouchListener(new OnTouchListener() {
                /**
                 * 是否执行拖动缩小
                 * 在按下时确定，按下后很快多指按下时取消
                 */
                boolean execDragScale = true;
                int downX;
                int downY;
                long firstDownMillions;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            execDragScale = true; //封面超出视图范围时不执行拖动缩小
                            gestureClicked = false;
                            Rect rect = new Rect();
                            // getDrawingRect gives the view's bounds shifted by its scroll offset,
                            // so these checks only disable the drag when the cover is scrolled.
                            iv_firstFrame.getDrawingRect(rect);
                            if (rect.left < 0
                                    || rect.right > iv_firstFrame.getWidth()
                                    || rect.top < 0
                                    || rect.bottom > iv_firstFrame.getHeight()) {
                                execDragScale = false;
                            }
                            firstDownMillions = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (execDragScale) {
                                int currentX = (int) event.getRawX();
                                int currentY = (int) event.getRawY();
                                int curDeltaX = currentX - downX;
                                int curDeltaY = currentY - downY;
                                //设置对象的位置
                                VideoView.this.setTranslationX(curDeltaX);
                                // The page follows the finger in both directions, but it only
                                // shrinks when moving down.
                                VideoView.this.setTranslationY(curDeltaY);
                                if (curDeltaY > 0) {
                                    // Same curve as the image page: 250 px down gives scale 0.7
                                    // and alpha about 178, and the scale stops at 0.4 from 500 px.
                                    float maxDelta = 500;
                                    //缩放范围限制在（0.4～1）
                                    float animScale = 1f - Math.min(0.6f, (curDeltaY * 0.6f) / maxDelta);
                                    VideoView.this.setScaleX(animScale);
                                    VideoView.this.setScaleY(animScale);

                                    //父布局背景随缩放透明渐变
                                    contentView.setBackgroundColor(Color.argb((int) (animScale * 255), 0, 0, 0));
                                } else {
                                    //缩放归原，背景归原
                                    VideoView.this.setScaleX(1f);
                                    VideoView.this.setScaleY(1f);
                                    contentView.setBackgroundColor(Color.BLACK);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // The backdrop is reset to black on every release. A close from here
                            // then starts its own fade.
                            contentView.setBackgroundColor(Color.BLACK);
                            long upMillions = System.currentTimeMillis();
                            if (execDragScale) {
                                int upY = (int) event.getRawY();
                                if (upY - downY > 300) {
                                    showEndAnimation();
                                } else {
                                    VideoView.this.setTranslationX(0);
                                    VideoView.this.setTranslationY(0);
                                    VideoView.this.setScaleX(1);
                                    VideoView.this.setScaleY(1);
                                }
                                //点击事件
                                if (event.getAction() == MotionEvent.ACTION_UP
                                        && upMillions - firstDownMillions < 500 && Math.abs(upY - downY) < 10) {
                                    // A click needs a real ACTION_UP, under 500 ms and under 10 px
                                    // of vertical movement either way. Cancelled gestures never
                                    // click.
                                    performClick();
                                }
                            } else if (!gestureClicked) {
                                // With the drag off, a release clicks once unless a pointer event
                                // already did.
                                performClick();
                            }
                            break;
                        default:
                            // A second finger within 500 ms turns the drag off. The click that
                            // follows fires at most once per gesture because of gestureClicked.
                            if (execDragScale && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                                long interval = System.currentTimeMillis() - firstDownMillions;
                                if (interval <= 500) {
                                    execDragScale = false;
                                }
                            }
                            if (!execDragScale && !gestureClicked) {
                                gestureClicked = true;
                                performClick();
                            }
                            break;
                    }

                    return true;
                }
            });
            sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 调整播放进度
                    if (fromUser) {
                        // Only user moves seek the player. Progress set by the polling task
                        // arrives with fromUser false and is ignored here.
                        if (mPlayer != null) {
                            mPlayer.seekTo(progress);
                        }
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
         * Seek bar units are milliseconds: max is the duration, secondary progress the buffered
         * position, progress the playback position.
         */
        void setProgress(int current, int buffer, int total) {
            sb_progress.setMax(total);
            sb_progress.setSecondaryProgress(buffer);
            sb_progress.setProgress(current);

            // The position is truncated to whole seconds while the total is rounded up. Example:
            // 61,900 of 62,100 ms shows 61 and 63.
            tv_playPosition.setText(TimeUtil.formatTime("mm:ss", current / 1000));
            tv_duration.setText(TimeUtil.formatTime("mm:ss", (long) Math.ceil(total / 1000d)));
        }

        /**
         * Builds a toast from a custom white-on-dark rounded text view and shows it centred on the
         * screen.
         */
        private void showToastMiddle(CharSequence charSequence) {
            TextView textView = new TextView(mContext);
            textView.setText(charSequence);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15);
            textView.setPadding(ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20),
                    ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20));
            textView.setBackground(ViewBackgroundCreator.getCornerBackground(0xCC000000, ScreenUtil.dp5()));

            Toast toast = new Toast(mContext);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        //endregion outer settings
    }
    //endregion
}
