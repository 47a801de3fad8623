/*
 * Shows a full-screen dialog that pages through a list of images and videos. It opens by zooming
 * out from a rectangle that a MediaOperator supplies and closes by zooming back into it.
 * setMedias, setMediaOperator, setMediaAutoPlay and setDownloadEnable are set before show, because
 * initView reads the list and index when the view is created; setMedias also refreshes the pager
 * if it is already visible. The adapter builds a PhotoView page for images and a VideoView page
 * for videos, and tags each page with its PreviewMediaData so the fragment can find it again with
 * findViewWithTag. Videos that are not on disk are requested through the operator, whose download
 * callbacks update the matching page. Both page types support dragging down to dismiss, which
 * fades the black backdrop as the page shrinks.
 */
package cn.pelrino.ysbscm.libs.gallery.fragment;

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
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.gallery.interfaces.MediaOperator;
import cn.pelrino.ysbscm.libs.gallery.interfaces.OnMediaDownloadListener;
import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.libs.gallery.util.MimeTypeHelper;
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

public class MediaPreviewDialogFragment extends DialogFragment {

    /**
     * With this condition autoPlay keeps its value across page changes, so every video page
     * selected later may start playing on its own.
     */
    public static final int AUTO_PLAY_CONDITION_ALWAYS = 0;
    /**
     * With this condition onPageSelected clears autoPlay on the first page change, so only videos
     * that become playable before any swipe can start on their own.
     */
    public static final int AUTO_PLAY_CONDITION_ONCE_IN = 1;

    /**
     * Root view inflated in onCreateView. Its background colour is the black backdrop that the
     * open, close and drag code fades by changing only the alpha.
     */
    private View contentView;
    private NoScrollViewPager vp_imgs;
    private ArrowView av_back;

    /**
     * Kept by reference from setMedias, not copied. currentIndex, the adapter and the download
     * callbacks all index into it, and initView reads element currentIndex, so it must hold at
     * least currentIndex + 1 items when the view is created.
     */
    private List<PreviewMediaData> mediaDataList;
    /**
     * Items the operator reported through noThisFile. They are checked by id before downloading or
     * playing, and by VideoView.set to show the missing-file hint. noThisFile checks membership
     * first, so an item is added at most once, and the list only grows.
     */
    private List<PreviewMediaData> outOfDateDataList = new ArrayList<>(); // 文件不存在

    private ImagesPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Set by setMedias and onPageSelected. The download callbacks read it to decide whether an
     * event concerns the visible page. Only showEndAnimation and onStart guard it against the list
     * size, falling back to 0.
     */
    private int currentIndex = 0; // 当前显示的图片的索引
    private boolean autoPlay = false; // 是否可自动播放，自动播放策略由 autoPlayCondition 指定
    private int autoPlayCondition = AUTO_PLAY_CONDITION_ALWAYS; // 自动播放条件
    private boolean downloadEnable = false; // 是否可以下载
    /**
     * setMediaOperator registers this fragment's download listener on it, and onDestroy clears
     * that listener with null.
     */
    private MediaOperator mediaOperator;

    /**
     * Linear search that returns the first item whose id equals mediaId. It returns null for an
     * empty id, a null or empty list, or no match.
     */
    private PreviewMediaData getMediaById(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) return null;
        if (CollectionUtil.isCollectionEmpty(mediaDataList)) return null;
        PreviewMediaData mediaData = null;
        for (PreviewMediaData item : mediaDataList) {
            if (mediaId.equals(item.getId())) {
                mediaData = item;
                break;
            }
        }
        return mediaData;
    }

    /**
     * Creates the listener only once, so the instance that onDestroy removes is the same one
     * initView added.
     */
    private void initPageChangedListener() {
        if (pageChangeListener != null) return;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
                    /**
                     * This method will be invoked when the current page is scrolled, either as part
                     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
                     *
                     * @param position             Position index of the first page currently being displayed.
                     *                             Page position+1 will be visible if positionOffset is nonzero.
                     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
                     * @param positionOffsetPixels Value in pixels indicating the offset from position.
                     */
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    /**
                     * This method will be invoked when a new page becomes selected. Animation is not
                     * necessarily complete.
                     * @param position Position index of the new selected page.
                     */
                    @Override
                    public void onPageSelected(int position) {
                        // Once cleared here, autoPlay stays false unless setMediaAutoPlay is
                        // called again.
                        if (autoPlayCondition == AUTO_PLAY_CONDITION_ONCE_IN) {
                            autoPlay = false;
                        }

                        // currentIndex still points at the page being left, so its video is paused
                        // before the index moves to the new position.
                        PreviewMediaData oldMediaData = mediaDataList.get(currentIndex);
                        if (MimeTypeHelper.isVideo(oldMediaData.getMimeType())) {
                            VideoView videoView = vp_imgs.findViewWithTag(oldMediaData);
                            if (videoView != null) {
                                videoView.holdAndPause();
                            }
                        }

                        currentIndex = position;
                        PreviewMediaData mediaData = mediaDataList.get(currentIndex);
                        // For a newly selected video page, nothing happens if the pager has not
                        // built its view yet or the file is known to be missing. Otherwise the
                        // video is downloaded when absent, or resumed when autoPlay is set.
                        if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                            VideoView videoView = vp_imgs.findViewWithTag(mediaData);
                            if (videoView == null) return;
                            if (isMediaOutOfDate(mediaData.getId())) return;

                            if (!videoView.isMediaExist()) {
                                if (mediaOperator != null) {
                                    mediaOperator.downloadMedia(mediaData.getId());
                                }
                            } else {
                                if (autoPlay) videoView.resumePlay();
                            }
                        }
                    }

                    /**
                     * Called when the scroll state changes. Useful for discovering when the user
                     * begins dragging, when the pager is automatically settling to the current page,
                     * or when it is fully stopped/idle.
                     *
                     * @param state The new scroll state.
                     * @see ViewPager#SCROLL_STATE_IDLE
                     * @see ViewPager#SCROLL_STATE_DRAGGING
                     * @see ViewPager#SCROLL_STATE_SETTLING
                     */
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
    }

    /**
     * Called from onCreateView after contentView is inflated. It wires the back arrow, attaches
     * the adapter, jumps to currentIndex, and handles the first page by hand.
     */
    private void initView() {
        initPageChangedListener();

        vp_imgs = contentView.findViewById(R.id.big_picture_vp_imgs);
        av_back = contentView.findViewById(R.id.big_picture_av_back);

        adapter = new ImagesPagerAdapter();

        // The back arrow runs the same closing zoom as a tap on an image or a long downward drag.
        av_back.setOnClickListener((v) -> {
            showEndAnimation();
        });

        // Posted so it runs after the arrow is attached and has layout params. The top margin
        // grows by the status bar height so the arrow sits below that area of the full-screen
        // window.
        av_back.post(() -> {
            ViewGroup.LayoutParams lp = av_back.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                int statusBarHeight = ScreenUtil.getStatusBarHeight(av_back.getContext());
                ViewGroup.MarginLayoutParams vlp_lly = (ViewGroup.MarginLayoutParams) lp;
                vlp_lly.topMargin += statusBarHeight;
                av_back.setLayoutParams(lp);
            }
        });

        // 适配器初始化
        vp_imgs.setAdapter(adapter);

        // 设置初始的预览对象的索引，滚动动画禁用
        vp_imgs.setCurrentItem(currentIndex, false);

        // 添加页变化监听器
        vp_imgs.post(() -> {
            // The listener is added only after the initial setCurrentItem and one posted frame, so
            // that jump does not reach onPageSelected. The block below repeats the same
            // video-start steps for the first page.
            vp_imgs.addOnPageChangeListener(pageChangeListener);

            // 检查视频是否可直接播放
            PreviewMediaData initMediaData = mediaDataList.get(currentIndex);
            // findViewWithTag returns null when the pager has not instantiated this page yet; in
            // that case the first video neither downloads nor plays here.
            if (MimeTypeHelper.isVideo(initMediaData.getMimeType())) {
                VideoView videoView = vp_imgs.findViewWithTag(initMediaData);
                if (videoView == null) return;
                if (isMediaOutOfDate(initMediaData.getId())) return;

                if (!videoView.isMediaExist()) {
                    if (mediaOperator != null) {
                        mediaOperator.downloadMedia(initMediaData.getId());
                    }
                } else {
                    if (autoPlay) videoView.resumePlay();
                }
            }
        });
    }

    /**
     * Linear scan over the missing items by id. Each stored item's getId() must be non-null,
     * because equals is called on it.
     */
    private boolean isMediaOutOfDate(String mediaId) {
        boolean outOfDate = false;
        for (PreviewMediaData item : outOfDateDataList) {
            if (item.getId().equals(mediaId)) {
                outOfDate = true;
                break;
            }
        }
        return outOfDate;
    }

    /**
     * 判断文件是否处于应用私有文件夹里
     *
     * @param pictureCreatePath
     * @return
     */
    private boolean isPictureInPrivateDirectory(Context context, String pictureCreatePath) {
        // A null or empty path is never private. The main test is a prefix match against the
        // app-specific external files directory. When getExternalFilesDir returns null, it falls
        // back to looking for the package's Android/data path anywhere in the string.
        if (TextUtils.isEmpty(pictureCreatePath)) return false;
        File androidFileDir = context.getExternalFilesDir("");
        if (androidFileDir != null) {
            String androidBasePath = androidFileDir.getPath();
            return pictureCreatePath.startsWith(androidBasePath);
        }
        return pictureCreatePath.contains("Android/data/" + context.getPackageName());
    }

    /**
     * 图片退出动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    private void showEndAnimation() {
        // The do/while(false) lets each missing prerequisite break out to a plain dismiss. The
        // prerequisites are an operator, a closing rectangle, at least one item, and the tagged
        // page view.
        boolean succeed = false;
        do {
            MediaOperator moh = mediaOperator;
            if (moh == null) break;
            String mediaId = null;
            PreviewMediaData mediaData = null;
            if (CollectionUtil.isCollectionNotEmpty(mediaDataList)) {
                // If currentIndex is beyond the list, index 0 is used so the lookup cannot go out
                // of range.
                mediaData = mediaDataList.get(currentIndex < mediaDataList.size() ? currentIndex : 0);
                mediaId = mediaData.getId();
            }
            // false asks for the closing rectangle, while onStart passes true for the opening one.
            // A null rectangle skips the animation.
            Rect globalRect = moh.getRectForAnimation(mediaId, false);
            if (globalRect == null || mediaData == null) break;

            View mediaView = vp_imgs.findViewWithTag(mediaData);
            if (mediaView == null) break;

            int targetWidth = globalRect.right - globalRect.left;
            int targetHeight = globalRect.bottom - globalRect.top;
            int currentWidth = ScreenUtil.getScreenWidth();
            int currentHeight = ScreenUtil.getScreenHeight();

            // 目标位置与缩放
            float targetX = (globalRect.left + targetWidth / 2f) - (currentWidth / 2f);
            // Both offsets move the page's centre onto the rectangle's centre. For a rectangle
            // (100,400)-(300,600) on a 1080x1920 screen, the centre is (200,500), so targetX = 200
            // - 540 = -340 and targetY = 500 - 960 = -460.
            float targetY = (globalRect.top + targetHeight / 2f) - (currentHeight / 2f);
            float targetScale;
            // Compares aspect ratios by cross-multiplying instead of dividing. A rectangle
            // relatively wider than the screen scales by width, otherwise by height. In the
            // example, 200*1920 = 384000 > 200*1080 = 216000, so the scale is 200/1080 ≈ 0.185.
            if (targetWidth * currentHeight > targetHeight * currentWidth) {
                targetScale = 1f * targetWidth / currentWidth;
            } else {
                targetScale = 1f * targetHeight / currentHeight;
            }

            // Starts from the tagged view's current translation and X scale, so a video page
            // already shrunk by a drag continues from where it was. For an image page the tagged
            // view is the outer container, while dragging moves the inner PhotoView.
            float x1 = mediaView.getTranslationX();
            float y1 = mediaView.getTranslationY();
            float s1 = mediaView.getScaleX();

            // 过渡效果
            ValueAnimator va = ValueAnimator.ofFloat(0, 1);
            va.setDuration(300);
            float finalTargetScale = targetScale;
            va.addUpdateListener((animation -> {
                float fraction = (float) animation.getAnimatedValue();
                // The backdrop alpha follows the interpolated scale, not the animation fraction.
                // Going from scale 1 to 0.185, alpha falls from 255 to (int)(255*0.185) = 47.
                float sc = s1 + (finalTargetScale - s1) * fraction;
                int alpha = (int) (255 * sc);
                contentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                float x = x1 + (targetX - x1) * fraction;
                mediaView.setTranslationX(x);
                float y = y1 + (targetY - y1) * fraction;
                mediaView.setTranslationY(y);
                mediaView.setScaleX(sc);
                mediaView.setScaleY(sc);
            }));
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The dialog is dismissed only when the 300 ms animation ends, so the page
                    // stays visible through the whole transition.
                    dismiss();
                }
            });
            va.start();
            succeed = true;
        } while (false);
        if (!succeed) {
            dismiss();
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window gets no title, no dim and a transparent background, so the only darkening
        // comes from contentView's own background. Window animations are replaced so the custom
        // zoom is the visible transition.
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        Window window = dlg.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 取消背景变暗效果
            window.setDimAmount(0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(-1);
        }
        return dlg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent means the layout root's XML layout params are not applied; the dialog
        // sizes the view, and onStart stretches the window to MATCH_PARENT.
        contentView = inflater.inflate(R.layout.big_picture_dialog, null);

        initView();

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops the operator from calling back into views of this destroyed
        // fragment.
        if (mediaOperator != null) {
            mediaOperator.setOnMediaDownloadListener(null);
        }
        if (vp_imgs != null && pageChangeListener != null) {
            vp_imgs.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start. It stretches the window to full screen, lets it draw system bar
        // backgrounds with a transparent status bar, lays content out behind the navigation bar,
        // and on Android P and later extends into the display cutout.
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams LayoutParams = window.getAttributes();
                if (LayoutParams != null) {
                    LayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    LayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(LayoutParams);
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

                // The cutout mode is written into the same attributes object after the first
                // setAttributes, so it has to be applied again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && LayoutParams != null) {
                    LayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(LayoutParams);
                }
            }

            // Builds the opening zoom from the operator's rectangle for the current item, using
            // the same centre-offset and scale formulas as showEndAnimation but running from the
            // rectangle to identity.
            if (mediaOperator != null) {
                String mediaId = null;
                if (CollectionUtil.isCollectionNotEmpty(mediaDataList)) {
                    mediaId = mediaDataList.get(currentIndex < mediaDataList.size() ? currentIndex : 0).getId();
                }
                Rect globalRect = mediaOperator.getRectForAnimation(mediaId, true);
                if (globalRect != null) {
                    int targetWidth = globalRect.right - globalRect.left;
                    int targetHeight = globalRect.bottom - globalRect.top;
                    int currentWidth = ScreenUtil.getScreenWidth();
                    int currentHeight = ScreenUtil.getScreenHeight();

                    // 起始位置与缩放
                    float targetX = (globalRect.left + targetWidth / 2f) - (currentWidth / 2f);
                    float targetY = (globalRect.top + targetHeight / 2f) - (currentHeight / 2f);
                    float targetScale;
                    if (targetWidth * currentHeight > targetHeight * currentWidth) {
                        targetScale = 1f * targetWidth / currentWidth;
                    } else {
                        targetScale = 1f * targetHeight / currentHeight;
                    }
                    // Runs from the rectangle's centre offset to no offset, so the page starts
                    // over the thumbnail and ends centred.
                    TranslateAnimation translateAnimation = new TranslateAnimation(targetX, 0f, targetY, 0f);
                    // Scales from targetScale up to 1 around a pivot at the rectangle's centre,
                    // given in absolute pixels of the animated view.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(targetScale, 1f, targetScale, 1f,
                            (globalRect.left + targetWidth / 2f),
                            (globalRect.top + targetHeight / 2f));
                    AnimationSet as = new AnimationSet(true);
                    as.addAnimation(translateAnimation);
                    as.addAnimation(scaleAnimation);
                    as.setDuration(300);
                    // fillAfter keeps the final identity transform once the 300 ms animation is
                    // over.
                    as.setFillAfter(true);
                    as.setFillEnabled(true);
                    as.setRepeatCount(0);
                    // The backdrop stays transparent while the page grows, so the screen beneath
                    // shows around it. It turns opaque black only when the zoom ends.
                    contentView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    as.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // setAnimation only stores the animation on the pager. instantiateItem takes
                    // it off the container and starts it on the page for currentIndex, so only
                    // that page zooms.
                    vp_imgs.setAnimation(as);
                }
            }
        }
    }

    /**
     * 设置是否可以下载
     *
     * @param downloadEnable
     */
    public void setDownloadEnable(boolean downloadEnable) {
        // Read when each image page is built, so a change affects only pages created afterwards.
        this.downloadEnable = downloadEnable;
    }

    /**
     * 设置自动播放，自动播放条件默认为 {@link #AUTO_PLAY_CONDITION_ALWAYS}
     *
     * @param autoPlay 自动播放标志
     */
    public void setMediaAutoPlay(boolean autoPlay) {
        // Shortcut that always uses the ALWAYS condition.
        setMediaAutoPlay(autoPlay, AUTO_PLAY_CONDITION_ALWAYS);
    }

    /**
     * 设置自动播放和自动播放条件
     * <li>{@link #AUTO_PLAY_CONDITION_ALWAYS}</li>
     * <li>{@link #AUTO_PLAY_CONDITION_ONCE_IN}</li>
     *
     * @param autoPlay          自动播放标志
     * @param autoPlayCondition 自动播放条件
     */
    public void setMediaAutoPlay(boolean autoPlay, int autoPlayCondition) {
        // The condition is not validated. Any value other than ONCE_IN behaves like ALWAYS,
        // because only ONCE_IN is tested.
        this.autoPlay = autoPlay;
        this.autoPlayCondition = autoPlayCondition;
    }

    /**
     * 设置媒体相关操作器（播放、下载等）
     *
     * @param operator
     */
    public void setMediaOperator(MediaOperator operator) {
        // Stores the operator and registers a listener that captures this fragment. Callbacks
        // arriving after the view is gone depend on onDestroy having cleared it.
        this.mediaOperator = operator;
        if (operator != null) {
            operator.setOnMediaDownloadListener(new OnMediaDownloadListener() {
                @Override
                public void noThisFile(String mediaId) {
                    // Records a missing item only once. An id that matches no item in the list is
                    // not recorded.
                    if (!isMediaOutOfDate(mediaId)) {
                        PreviewMediaData mediaData = getMediaById(mediaId);
                        if (mediaData != null) outOfDateDataList.add(mediaData);
                    }

                    // The missing-file, progress and error callbacks touch only the page for
                    // currentIndex. mediaId must be non-null, since equals is called on it.
                    PreviewMediaData mediaData = mediaDataList.get(currentIndex);
                    if (!mediaId.equals(mediaData.getId())) return;

                    if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                        VideoView videoView = vp_imgs.findViewWithTag(mediaData);
                        if (videoView != null) {
                            videoView.setNoFileHint();
                        }
                    }
                }

                @Override
                public void onDownloading(String mediaId, int progress) {
                    PreviewMediaData mediaData = mediaDataList.get(currentIndex);
                    if (!mediaId.equals(mediaData.getId())) return;

                    if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                        VideoView videoView = vp_imgs.findViewWithTag(mediaData);
                        if (videoView != null) {
                            videoView.setDownloadProgress(progress);
                        }
                    }
                }

                @Override
                public void onDownloadError(String mediaId, String errorMsg) {
                    PreviewMediaData mediaData = mediaDataList.get(currentIndex);
                    if (!mediaId.equals(mediaData.getId())) return;

                    if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                        VideoView videoView = vp_imgs.findViewWithTag(mediaData);
                        if (videoView != null) {
                            videoView.showToastMiddle(errorMsg);
                        }
                    }
                }

                @Override
                public void onDownloaded(String mediaId, String path) {
                    // Unlike the other callbacks, this one looks the item up by id. A download
                    // finishing for a page that is not current still updates that page if the
                    // pager has it built.
                    PreviewMediaData mediaData = getMediaById(mediaId);
                    if (mediaData == null) return;

                    if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                        // The new path is stored before initPlayer, which reads
                        // mediaData.getPath() to build the media source. isMediaExist is set
                        // afterwards, so the page counts as present from then on.
                        mediaData.setPath(path);
                        VideoView videoView = vp_imgs.findViewWithTag(mediaData);
                        if (videoView != null) {
                            videoView.initPlayer();
                            videoView.isMediaExist = true;
                            if (autoPlay) videoView.resumePlay();
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置要查看的图片路径集合
     *
     * @param medias
     */
    public void setMedias(List<PreviewMediaData> medias) {
        // Shortcut that starts at index 0.
        setMedias(medias, 0);
    }

    /**
     * 显示组件
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        // Does nothing once the manager is destroyed. The remove transaction takes this fragment
        // out of the manager before super.show adds it again. Any exception from either step is
        // printed and swallowed, so show can fail without the caller seeing it.
        if (manager.isDestroyed()) return;
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置要查看的图片路径集合，组件已显示时同时刷新显示
     *
     * @param medias 要查看的图片路径集合
     * @param index  要查看的索引
     */
    public void setMedias(List<PreviewMediaData> medias, int index) {
        // When the view exists and is visible, notifyDataSetChanged rebuilds every page because
        // getItemPosition returns POSITION_NONE. setCurrentItem then scrolls to index, which
        // reaches onPageSelected. Otherwise initView picks up the new values later.
        this.mediaDataList = medias;
        this.currentIndex = index;

        if (vp_imgs != null && this.isVisible()) {
            adapter.notifyDataSetChanged();
            vp_imgs.setCurrentItem(index);
        }
    }

    class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null or empty list yields zero pages.
            return CollectionUtil.isCollectionEmpty(mediaDataList) ? 0 : mediaDataList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages
            // instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @NotNull
        @Override
        public Object instantiateItem(@NonNull @NotNull final ViewGroup container, final int position) {
            PreviewMediaData mediaData = mediaDataList.get(position);
            View view;
            if (MimeTypeHelper.isVideo(mediaData.getMimeType())) {
                view = createVideoItem(container.getContext(), mediaData);
            } else {
                view = createImageItem(container.getContext(), mediaData);
            }
            // The tag is the data object itself. findViewWithTag compares tags with equals, so
            // every lookup in this fragment depends on how PreviewMediaData implements equals.
            view.setTag(mediaData);
            container.addView(view);

            // 执行 View 的动画， ViewPager 会复用 View 来充填新的位置，
            // 需先将 container 的动画取出
            // 防止动画弄乱了
            Animation anim = container.getAnimation();
            // Only the page for currentIndex receives the pending opening animation. Clearing it
            // from the container keeps later pages from replaying it.
            if (anim != null && currentIndex == position) {
                // 设置为空是因为，在向前后移动的时候， instantiate 会新调，动画不需要一直执行，不然就会在返回之前的 page 的时候就有问题了
                container.setAnimation(null);
                view.startAnimation(anim);
            }

            return view;
        }

        @SuppressLint("ClickableViewAccessibility")
        private View createImageItem(Context context, PreviewMediaData mediaData) {
            FrameLayout imgContainer = new FrameLayout(context);
            PhotoView pv_img = new PhotoView(context);
            ImageView iv_download = new ImageView(context);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.setMargins(0, 0, ScreenUtil.dp15(), PhoneUtil.getNavigationBarHeight(getActivity()) + ScreenUtil.dp15());
            flp.gravity = Gravity.END | Gravity.BOTTOM;
            imgContainer.addView(pv_img);
            imgContainer.addView(iv_download, flp);
            iv_download.setImageResource(R.drawable.ic_download_black_circle);
            iv_download.setVisibility(downloadEnable ? View.VISIBLE : View.GONE);

            // GIFs load through asGif so they animate; everything else loads as a still image from
            // the item's path.
            if (MimeTypeHelper.isGif(mediaData.getMimeType())) {
                Glide.with(context).asGif().load(mediaData.getPath()).into(pv_img);
            } else {
                Glide.with(context).load(mediaData.getPath()).into(pv_img);
            }

            iv_download.setOnClickListener(v -> {
                // Taps that FastClickDetectUtil treats as too quick are dropped.
                if (FastClickDetectUtil.isFastClick()) return;

                // The copy runs only after storage permission is granted; a refusal shows a short
                // toast instead.
                PermissionChecker.checkStoragePermissionAndRequest(context, null, (granted) -> {
                    if (granted) {

                        // Copies the local file into the shared Images collection. It inserts a
                        // MediaStore row with name, size and MIME type, then streams the bytes
                        // into that row's URI. DATE_MODIFIED is in seconds, hence the division by
                        // 1000.
                        File source = new File(mediaData.getPath());
                        //1:创建一个uri
                        String fileName = source.getName();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.Media.TITLE, fileName);
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        contentValues.put(MediaStore.Images.Media.SIZE, mediaData.getMediaSize());
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mediaData.getMimeType());

                        Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                        //2:创建输出流和传入流。
                        OutputStream outputStream = null;
                        FileInputStream inputStream = null;

                        try {
                            outputStream = context.getContentResolver().openOutputStream(insertUri);
                            inputStream = new FileInputStream(source);

                            // Copies in 1024-byte chunks until read returns -1 at end of file.
                            byte[] buffer = new byte[1024];
                            int hasRead;
                            while ((hasRead = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, hasRead);
                            }
                            ToastUtils.showShort("保存成功");
                        } catch (Exception e) {
                            ToastUtils.showShort("保存失败");
                            e.printStackTrace();
                            // On failure, the partly written row is deleted.
                            if (insertUri != null) {
                                // The inserted row is deleted only when insert returned a URI, so
                                // no empty entry stays in the gallery after a failed copy.
                                context.getContentResolver().delete(insertUri, null, null);
                            }
                        } finally {
                            // Each stream is closed in its own try, so a failure closing one does
                            // not skip closing the other.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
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

            // 图片预览处理
            pv_img.setOnViewTapListener((view, x, y) -> showEndAnimation());
            // The pager may swipe only when the image's displayed left or right edge is within 50
            // px of the screen edge. For an image zoomed to left -400 and right 1800 on a 1080 px
            // screen, neither edge is near, so swiping is blocked and drags pan the image.
            pv_img.setOnMatrixChangeListener(rect -> {
                boolean nearLeft = Math.abs(0 - rect.left) < 50;
                boolean nearRight = Math.abs(ScreenUtil.getScreenWidth() - rect.right) < 50;
                vp_imgs.setNoScroll(!(nearLeft || nearRight));
            });
            // Chooses per gesture between drag-to-dismiss, which moves and shrinks the PhotoView
            // itself, and PhotoView's own pan and zoom. The choice depends on whether the image
            // fits inside the view and on how soon a second finger lands.
            pv_img.setOnTouchListener(new View.OnTouchListener() {
                int downX;
                int downY;
                boolean execDragScale = true; // 是否执行拖拽缩放
                long firstDownMillions;
                // Captures PhotoView's scale limits when the listener is created, so they can be
                // restored after a drag has widened them.
                float oriMinScale = pv_img.getMinimumScale();
                float oriMediumScale = pv_img.getMediumScale();
                float oriMaxScale = pv_img.getMaximumScale();

                Matrix oriMatrix;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (MotionEvent.ACTION_DOWN == action) {
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        oriMatrix = pv_img.getImageMatrix();

                        // The down event always reaches PhotoView's attacher, so its tap and
                        // double-tap detection keep working in drag mode.
                        pv_img.getAttacher().onTouch(v, event);
                        execDragScale = true;
                        RectF displayRect = pv_img.getAttacher().getDisplayRect();
                        // If any edge of the displayed image lies outside the view, the image is
                        // zoomed in. The whole gesture then goes to PhotoView for panning instead
                        // of dragging.
                        if (displayRect != null &&
                                (displayRect.left < 0 ||
                                        displayRect.right > pv_img.getWidth() ||
                                        displayRect.top < 0 ||
                                        displayRect.bottom > pv_img.getHeight())) {
                            execDragScale = false;
                        }
                        firstDownMillions = System.currentTimeMillis();
                        return true;
                    } else if (MotionEvent.ACTION_MOVE == action) {
                        if (execDragScale) {
                            // Passing false leaves the pager free to intercept the gesture as a
                            // horizontal swipe.
                            pv_img.getParent().requestDisallowInterceptTouchEvent(false);

                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();
                            int dx = x - downX;
                            int dy = y - downY;
                            pv_img.setTranslationX(dx);
                            pv_img.setTranslationY(dy);
                            // 向下拖动时缩放
                            if (dy > 0) {
                                int width = pv_img.getWidth();
                                int height = pv_img.getHeight();
                                // The image shrinks by 0.6 for every 500 px dragged down, capped
                                // at 0.6. dy = 250 gives scale 0.7 and alpha (int)(255*0.7) = 178;
                                // any dy of 500 or more holds scale at 0.4. The limits are widened
                                // first so setScale accepts values under the original minimum.
                                float dV = Math.min(0.6f, (dy * 0.6f) / 500f);
                                // 使用缩放模式
                                float targetScale = (1 - dV);
                                pv_img.setMinimumScale(0f);
                                pv_img.setMediumScale(0.5f);
                                pv_img.setMaximumScale(1f);
                                pv_img.setScale(targetScale);

                                int alpha = (int) (255 * targetScale);
                                contentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                            } else {
                                // Dragging up, or back above the starting point, still moves the
                                // image but keeps full size and an opaque backdrop.
                                pv_img.setScale(1f);
                                contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                            }
                        } else {
                            pv_img.getAttacher().onTouch(v, event);
                        }
                        return true;
                    } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!execDragScale) {
                            pv_img.getAttacher().onTouch(v, event);
                        } else {
                            int y = (int) event.getRawY();
                            int dy = y - downY;
                            // Releasing more than 300 px below the down point closes the dialog.
                            // Anything less snaps the image back and restores the saved scale
                            // limits.
                            if (dy > 300) {
                                showEndAnimation();
                            } else {
                                pv_img.setTranslationX(0);
                                pv_img.setTranslationY(0);
                                pv_img.setMaximumScale(oriMaxScale);
                                pv_img.setMediumScale(oriMediumScale);
                                pv_img.setMinimumScale(oriMinScale);
                                pv_img.setScale(1f);
                                contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                            }
                            long ms = currentTimeMillis - firstDownMillions;
                            // A quick release, under 500 ms and less than 10 px downward, is also
                            // passed to PhotoView so its tap listener can fire. Any upward
                            // movement also meets the distance test.
                            if (ms < 500 && y - downY < 10) {
                                pv_img.getAttacher().onTouch(v, event);
                            }
                        }
                        return true;
                    }

                    // A second finger within 500 ms of the first switches the rest of the gesture
                    // to PhotoView for pinch zoom. A later second finger leaves drag mode on.
                    if (execDragScale
                            && ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)) {

                        // 首次按下后短时间内多指按下，不执行拖拽缩放
                        long secondDownMillis = System.currentTimeMillis();
                        if (secondDownMillis - firstDownMillions <= 500) {
                            execDragScale = false;
                        } else {
                            pv_img.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Any other action, such as a pointer going up, is forwarded only while
                    // PhotoView owns the gesture.
                    if (!execDragScale) {
                        pv_img.getAttacher().onTouch(v, event);
                    }
                    return true;
                }
            });
            return imgContainer;
        }

        private View createVideoItem(Context context, PreviewMediaData mediaData) {
            return new VideoView(context, mediaData);
        }

        @Override
        public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
            // Removing a VideoView page detaches it, and its onDetachedFromWindow releases its
            // player.
            container.removeView((View) object);
        }
    }

    /**
     * A video page made of a PlayerView, a cover image, a centre play icon, a control bar with
     * seek bar and times, a missing-file label and a download bar. The player exists only when the
     * file was on disk at construction or initPlayer ran after a download, so mPlayer may be null
     * and each control checks for that.
     */
    class VideoView extends FrameLayout {

        Context mContext;
        PlayerView renderView;
        ImageView iv_firstFrame;
        ImageView iv_playIcon;
        LinearLayout ll_controlBar;
        ImageView iv_playState;
        TextView tv_playPosition;
        SeekBar sb_progress;
        TextView tv_duration;
        TextView tv_outOfDate;
        ProgressBar pb_downloading;

        Player.EventListener eventListener;
        ExoPlayer mPlayer;
        long mHoldPosition;
        DefaultDataSourceFactory dataSourceFactory;
        PreviewMediaData mediaData;
        /**
         * True once a player has been built for a file on disk. The fragment reads it to choose
         * between requesting a download and playing.
         */
        private boolean isMediaExist;
        /**
         * Re-posts itself every 500 ms to refresh the seek bar. onPlayerStateChanged starts it
         * when playWhenReady turns true and removes it when it turns false.
         */
        private Runnable updateSeekBarRunnable;

        public VideoView(@NonNull Context context, PreviewMediaData mediaData) {
            super(context);
            mContext = getContext();
            isMediaExist = false;
            // Kept so a tap on an idle player at position 0 can build a fresh media source with
            // the same factory.
            dataSourceFactory = new DefaultDataSourceFactory(mContext, "pelrino.cn");
            this.mediaData = mediaData;

            // init must run before set, because set uses the views that init looks up.
            init();
            set();
        }

        private void initUpdateSeekBarRunnable() {
            updateSeekBarRunnable = new Runnable() {
                @Override
                public void run() {
                    // Stops rescheduling once the player has been released and set to null on
                    // detach.
                    if (mPlayer == null) return;
                    setProgress((int) mPlayer.getCurrentPosition(),
                            (int) mPlayer.getBufferedPosition(),
                            (int) mPlayer.getDuration());
                    postDelayed(this, 500);
                }
            };

        }

        /**
         * Shows a centred custom toast with a rounded translucent black background; used for
         * download error messages.
         */
        private void showToastMiddle(CharSequence text) {
            TextView tv_toast = new TextView(mContext);
            tv_toast.setText(text);
            tv_toast.setTextColor(Color.WHITE);
            tv_toast.setTextSize(15);
            tv_toast.setPadding(ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20), ScreenUtil.dp2px(mContext, 19), ScreenUtil.dp2px(mContext, 20));
            tv_toast.setBackground(ViewBackgroundCreator.getCornerBackground(0xcc000000, ScreenUtil.dp5()));
            Toast toast = new Toast(mContext);
            toast.setView(tv_toast);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        /**
         * Returns a bitmap only when the player renders into a TextureView and is buffering or
         * ready. Otherwise it returns null. mPlayer must be non-null here.
         */
        Bitmap getCurrentFrame() {
            Bitmap bmp = null;
            final View controllerView = renderView.getVideoSurfaceView();
            if (controllerView instanceof TextureView) {
                final TextureView tv = (TextureView) controllerView;
                int state = mPlayer.getPlaybackState();
                if (state == Player.STATE_BUFFERING || state == Player.STATE_READY) {
                    bmp = tv.getBitmap();
                }
            }
            return bmp;
        }

        ExoPlayer getPlayer() {
            return mPlayer;
        }

        /**
         * Records the position and pauses without releasing the player; the next resumePlay
         * continues from where it stopped.
         */
        void holdAndPause() {
            if (mPlayer == null) return;
            mHoldPosition = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
        }

        /**
         * Inflates the page layout into this view and looks up its children. A player is built
         * only if a file exists at the item's path. Any exception, such as new File on a null
         * path, is swallowed and leaves isMediaExist false, so the fragment requests a download.
         */
        void init() {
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

            try {
                File f = new File(mediaData.getPath());
                if (f.exists()) {
                    initPlayer();
                    isMediaExist = true;
                }
            } catch (Exception e) {

            }
            initUpdateSeekBarRunnable();
        }

        @SuppressLint("WrongConstant")
        public void initPlayer() {
            tv_outOfDate.setVisibility(GONE);
            pb_downloading.setVisibility(GONE);
            ll_controlBar.setVisibility(VISIBLE);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext);
            mPlayer = ExoPlayerFactory.newSimpleInstance(mContext, renderersFactory, trackSelector);

            ExtractorMediaSource mediaSource =
                    new ExtractorMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(mediaData.getPath()));
            mPlayer.prepare(mediaSource);

            eventListener = new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The seek bar refresh runs only while playWhenReady is true, whatever the
                    // playback state.
                    if (playWhenReady) {
                        post(updateSeekBarRunnable);
                    } else {
                        if (getHandler() != null) {
                            getHandler().removeCallbacks(updateSeekBarRunnable);
                        }
                    }

                    // While ready or buffering, the icons follow isPlaying and the cover is
                    // hidden. On ended or idle the cover is reloaded and the play icons shown. An
                    // ended video is also paused, rewound to 0 and its progress reset, so the next
                    // tap replays from the start.
                    switch (playbackState) {
                        case Player.STATE_READY:
                        case Player.STATE_BUFFERING:
                            iv_playState.setImageResource(isPlaying() ? R.drawable.ic_pause_white : R.drawable.ic_play_white);
                            iv_playIcon.setVisibility(isPlaying() ? GONE : VISIBLE);
                            iv_firstFrame.setVisibility(GONE);
                            break;
                        case Player.STATE_ENDED:
                        case Player.STATE_IDLE:
                            iv_firstFrame.setVisibility(VISIBLE);
                            Glide.with(mContext).load(mediaData.getCoverImagePath()).into(iv_firstFrame);
                            iv_playState.setImageResource(R.drawable.ic_play_white);
                            iv_playIcon.setVisibility(VISIBLE);
                            if (playbackState == Player.STATE_ENDED) {
                                mPlayer.setPlayWhenReady(false);
                                mPlayer.seekTo(0);
                                setProgress(0, (int) mPlayer.getBufferedPosition(), (int) mPlayer.getDuration());
                            }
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
            mPlayer.addListener(eventListener);
            renderView.setPlayer(mPlayer);
        }

        public boolean isMediaExist() {
            return isMediaExist;
        }

        /**
         * Counts as playing only when playWhenReady is set and the state is ready or buffering. A
         * null player is never playing.
         */
        boolean isPlaying() {
            boolean isPlaying = false;
            if (mPlayer != null) {
                boolean playWhenReady = mPlayer.getPlayWhenReady();
                int playbackState = mPlayer.getPlaybackState();
                if (playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)) {
                    isPlaying = true;
                }
            }
            return isPlaying;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Runs when the pager destroys this page or the dialog closes. mPlayer becomes null,
            // so resumePlay, holdAndPause and taps turn into no-ops on this view.
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }

        void resumePlay() {
            if (mPlayer == null) return;
            mPlayer.setPlayWhenReady(true);
        }

        void set() {
            // A page built after its item was reported missing goes straight to the blurred cover
            // and label; otherwise the plain cover is loaded.
            if (isMediaOutOfDate(mediaData.getId())) {
                setNoFileHint();
            } else {
                Glide.with(mContext).load(mediaData.getCoverImagePath()).into(iv_firstFrame);
            }
            renderView.setUseController(false);
            // Posted so the bar has a measured height. The bar then grows by the navigation bar
            // height and pads its bottom by the same amount, keeping the controls above that bar.
            // It stops if the fragment is no longer attached to an activity.
            ll_controlBar.post(() -> {
                if (getActivity() == null) return;
                ViewGroup.LayoutParams lp = ll_controlBar.getLayoutParams();
                lp.height = ll_controlBar.getHeight() + ScreenUtil.getNavigationBarHeight(getActivity());
                ll_controlBar.setLayoutParams(lp);
                ll_controlBar.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(getActivity()));
            });
            // 播放按钮被点击，如果是PLAY_STATE_IDLE 则为重播或是播放，其它是控制暂停和播放切换
            tv_duration.setText(TimeUtil.formatTime("mm:ss", (long) Math.ceil(mediaData.getDuration() / 1000.0)));
            // When idle at position 0, a fresh source is prepared; when idle elsewhere, retry is
            // used. Both then start playback. An ended video seeks to 0 and plays, and a ready one
            // toggles between play and pause. Taps while buffering do nothing.
            setOnClickListener(v -> {
                if (mPlayer == null) return;
                int playbackState = mPlayer.getPlaybackState();
                if (playbackState == Player.STATE_IDLE) {
                    if (mPlayer.getCurrentPosition() == 0) {
                        ExtractorMediaSource mediaSource =
                                new ExtractorMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(Uri.parse(mediaData.getPath()));
                        mPlayer.prepare(mediaSource);
                    } else {
                        mPlayer.retry();
                    }
                    mPlayer.setPlayWhenReady(true);
                } else if (playbackState == Player.STATE_ENDED) {
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                } else if (playbackState == Player.STATE_READY) {
                    mPlayer.setPlayWhenReady(!isPlaying());
                }
            });
            // Same drag-to-dismiss rules as image pages, but it moves and scales the whole
            // VideoView, since there is no PhotoView to hand gestures to.
            this.setOnTouchListener(new OnTouchListener() {
                int downX;
                int downY;
                boolean execDragScale = true; // 是否执行拖拽缩放
                long firstDownMillions;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (MotionEvent.ACTION_DOWN == action) {
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        execDragScale = true;
                        Rect globalRect = new Rect();

                        // getDrawingRect reports the view's own scroll-based rectangle, so for an
                        // unscrolled cover it spans 0..width and 0..height, and drag mode stays
                        // on.
                        iv_firstFrame.getDrawingRect(globalRect);
                        if (globalRect.left < 0 || globalRect.right > iv_firstFrame.getWidth() || globalRect.top < 0 || globalRect.bottom > iv_firstFrame.getHeight()) {
                            execDragScale = false;
                        }
                        firstDownMillions = System.currentTimeMillis();
                        return true;
                    } else if (MotionEvent.ACTION_MOVE == action) {
                        if (execDragScale) {
                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();
                            int dx = x - downX;
                            int dy = y - downY;
                            VideoView.this.setTranslationX(dx);
                            VideoView.this.setTranslationY(dy);
                            // 向下拖动时缩放
                            if (dy > 0) {
                                // Same curve as images: dy = 250 gives scale 0.7 and alpha 178,
                                // and the scale never drops below 0.4.
                                float dV = Math.min(0.6f, (dy * 0.6f) / 500f);
                                // 使用缩放模式
                                float targetScale = (1 - dV);
                                VideoView.this.setScaleX(targetScale);
                                VideoView.this.setScaleY(targetScale);

                                int alpha = (int) (255 * targetScale);
                                contentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                            } else {
                                VideoView.this.setScaleX(1f);
                                VideoView.this.setScaleY(1f);
                                contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                            }
                        } else {
                            return true;
                        }
                        return true;
                    } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
                        // The backdrop turns opaque on every release, including just before the
                        // closing animation. That animation then derives the alpha from the view's
                        // scale.
                        contentView.setBackgroundColor(Color.argb(255, 0, 0, 0));
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!execDragScale) {
                            // When a quick second finger turned drag mode off, the release is
                            // treated as a tap on the play control.
                            VideoView.this.performClick();
                        } else {
                            int y = (int) event.getRawY();
                            int dy = y - downY;

                            if (dy > 300) {
                                showEndAnimation();
                            } else {
                                VideoView.this.setTranslationX(0);
                                VideoView.this.setTranslationY(0);
                                VideoView.this.setScaleX(1f);
                                VideoView.this.setScaleY(1f);
                            }
                            long ms = currentTimeMillis - firstDownMillions;
                            // Only a real UP within 500 ms that moved less than 10 px vertically
                            // counts as a tap. performClick runs the play and pause listener set
                            // above.
                            if (MotionEvent.ACTION_UP == action && ms < 500 && Math.abs(y - downY) < 10) {
                                VideoView.this.performClick();
                            }
                        }
                        return true;
                    }

                    if (execDragScale
                            && ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)) {
                        // 首次按下后短时间内多指按下，不执行拖拽缩放
                        long secondDownMillis = System.currentTimeMillis();
                        // A second finger within 500 ms of the first stops dragging for the rest
                        // of the gesture. Later fingers are ignored.
                        if (secondDownMillis - firstDownMillions <= 500) {
                            execDragScale = false;
                        }
                    }
                    return true;
                }
            });
            sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress from the refresh runnable also fires this listener; the check
                    // keeps those updates from seeking the player to its own position.
                    if (!fromUser) return; // 仅处理用户滑动引起的变化
                    // 滑动改变进度
                    if (mPlayer != null) mPlayer.seekTo(progress);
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
         * 设置视频加载进度
         *
         * @param progress
         */
        void setDownloadProgress(int progress) {
            // Shows the download bar and hides the play icon, controls and missing-file label.
            // progress is measured against the ProgressBar's max from the layout.
            pb_downloading.setVisibility(VISIBLE);
            pb_downloading.setProgress(progress);
            iv_playIcon.setVisibility(GONE);

            // 控制栏
            ll_controlBar.setVisibility(GONE);
            tv_outOfDate.setVisibility(GONE);
        }

        /**
         * Puts the page into its missing-file state: the label is shown, the play and download
         * views are hidden, and the cover is shown blurred.
         */
        void setNoFileHint() {
            tv_outOfDate.setVisibility(VISIBLE);
            ll_controlBar.setVisibility(GONE);
            pb_downloading.setVisibility(GONE);
            iv_playIcon.setVisibility(GONE);

            Glide.with(mContext).asBitmap().load(mediaData.getCoverImagePath())
                    // 毛玻璃效果
                    .transform(new BitmapTransformation() {
                        private static final float BITMAP_SCALE = 0.4f;
                        private static final float BLUR_RADIUS = 10f;

                        @Override
                        protected Bitmap transform(@NonNull @NotNull BitmapPool pool, @NonNull @NotNull Bitmap toTransform, int outWidth, int outHeight) {
                            // The cover is shrunk to 40% before blurring. A 1000x800 cover becomes
                            // a 400x320 sample, so the radius-10 blur spreads wider across the
                            // picture and processes fewer pixels. Glide then stretches the result
                            // into the image view.
                            int width = Math.round(toTransform.getWidth() * BITMAP_SCALE);
                            int height = Math.round(toTransform.getHeight() * BITMAP_SCALE);
                            Bitmap sample = Bitmap.createScaledBitmap(toTransform, width, height, false);
                            // result starts as a copy of the sample with the same size. The blur
                            // writes into its allocation, and copyTo moves the pixels back into
                            // it.
                            Bitmap result = Bitmap.createBitmap(sample);

                            // A RenderScript context is created for each transform and destroyed
                            // at the end, together with both allocations and the script.
                            RenderScript rs = RenderScript.create(mContext);
                            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            Allocation allIn = Allocation.createFromBitmap(rs, sample);
                            Allocation allOut = Allocation.createFromBitmap(rs, result);
                            blurScript.setRadius(BLUR_RADIUS);
                            blurScript.setInput(allIn);
                            blurScript.forEach(allOut);
                            allOut.copyTo(result);
                            allIn.destroy();
                            allOut.destroy();
                            blurScript.destroy();
                            rs.destroy();
                            return result;
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {
                            // The same constant bytes are written for every use of this
                            // transformation, so Glide's cache tells blurred covers apart only by
                            // their source.
                            messageDigest.update("renderScript".getBytes());
                        }
                    }).into(iv_firstFrame);
        }

        //
        // 进度改变
        //
        void setProgress(int currPos, int bufferPos, int duration) {
            // The max is set before the progress, because SeekBar clamps progress to the current
            // max and would cut it off against an older, smaller value.
            sb_progress.setMax(duration);
            sb_progress.setSecondaryProgress(bufferPos);
            sb_progress.setProgress(currPos);

            // 当前进度、总时长
            tv_playPosition.setText(TimeUtil.formatTime("mm:ss", currPos / 1000));
            tv_duration.setText(TimeUtil.formatTime("mm:ss", (long) Math.ceil(duration / 1000.0)));
        }
    }
}
