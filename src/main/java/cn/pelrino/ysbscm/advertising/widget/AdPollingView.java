/*
 * A looping image carousel: a ViewPager shows the data items, and a row of cursor views marks
 * which item is current. The pager holds n+2 pages: page 0 repeats the last item and page n+1
 * repeats the first. When scrolling settles on either extra page, the pager jumps without
 * animation to the matching real page, so swiping wraps both ways. A self-reposting Runnable
 * advances one page per interval. It is paused while the user drags and re-posted once the drag
 * settles. Page selection updates mCurrentIndex, which refreshCursorIndex reads to restyle the
 * cursors.
 */
package cn.pelrino.ysbscm.advertising.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.ViewBackgroundCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the item type, so click callbacks receive the caller's own AdImageRes subtype,
 * recovered from each ImageView's tag.
 */
@SuppressWarnings("unused")
public class AdPollingView<T extends AdPollingView.AdImageRes> extends LinearLayout {
    // Views

    private FrameLayout fl_content;
    /**
     * Created in code, not inflated. It fills fl_content, which takes all height left after an
     * outside cursor row.
     */
    private ViewPager vp_ad;
    /**
     * Holds exactly one child view per data item after resetCursors. refreshCursorIndex skips its
     * work when the count differs.
     */
    private LinearLayout ll_cursor;
    /**
     * Rebuilt by setData with dataArray.length + 2 views, indexed by pager position.
     * instantiateItem hands these same instances to the pager instead of creating new ones.
     */
    private List<ImageView> imageViewArray;
    private Context mContext;

    // Datas
    private T[] dataArray;
    private OnAdClickListener<T> _onAdClickListener;

    @AdImageMode
    public static final int IMAGE_MODE_INSIDE = 0;
    @AdImageMode
    public static final int IMAGE_MODE_CUT = 1;
    @AdImageMode
    public static final int IMAGE_MODE_WRAP = 2;

    @CursorPosition
    public static final int CURSOR_POSITION_INSIDE_BOTTOM_CENTER = 0;
    @CursorPosition
    public static final int CURSOR_POSITION_OUTSIDE_BOTTOM_CENTER = 1;

    @CursorStyle
    public static final int CURSOR_STYLE_CIRCLE = 0;
    @CursorStyle
    public static final int CURSOR_STYLE_ROUND_RECT = 1;
    @CursorStyle
    public static final int CURSOR_STYLE_RECT = 2;

    private int mAdImageMode = IMAGE_MODE_INSIDE;

    private int mCursorPosition = CURSOR_POSITION_INSIDE_BOTTOM_CENTER;
    @CursorStyle
    private int mCursorStyle = CURSOR_STYLE_ROUND_RECT;
    private int mCurrentCursorColor = 0xFF06BFEA;
    private int mDefaultCursorColor = Color.LTGRAY;

    private int mCurrentIndex = 0; // 当前图片在数据源中的index
    private int mCurrentRealIndex = 1; // ViewPager中的实际页码（含首尾两个辅助页）

    /**
     * Read by setData and by the drag-settle handler to decide whether the timer is re-posted.
     */
    private boolean bAutoPolling = true;
    /**
     * Delay in milliseconds before the first auto advance and between later advances.
     */
    private int autoPollingTimeGapMillions = 5000;

    private Runnable autoPollingRunnable;
    /**
     * Set when a drag starts, so the idle handler knows to restart the timer only after user
     * scrolling.
     */
    private boolean bDragged = false;

    public AdPollingView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdPollingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdPollingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdPollingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all four constructors. fl_content is added before any outside cursor row, so the
     * cursors end up below the pager.
     */
    private void init() {
        mContext = getContext();
        fl_content = new FrameLayout(mContext);
        vp_ad = new ViewPager(mContext);
        ll_cursor = new LinearLayout(mContext);
        imageViewArray = new ArrayList<>();

        // Height 0 with weight 1 in the vertical layout, so the pager area gets whatever height
        // the cursor row leaves.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(fl_content);
        fl_content.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl_content.addView(vp_ad);
        vp_ad.setLayoutParams(layoutParams2);

        initAutoPollingRunnable();
        // The first call always attaches ll_cursor, because it has no parent yet and the early
        // return for an unchanged position cannot fire.
        setCursorPosition(mCursorPosition);

        set();
    }

    /**
     * The Runnable reposts itself on every run, even with one or no items. Only removeCallbacks in
     * setAutoPolling or on drag stops it.
     */
    private void initAutoPollingRunnable() {
        autoPollingRunnable = new Runnable() {
            @Override
            public void run() {
                // With a single item there is nothing to rotate, so it only reschedules itself.
                if (dataArray != null && dataArray.length > 1) {
                    mCurrentRealIndex++;
                    // Normally the counter reaches n+1, the idle handler jumps to page 1, and
                    // onPageSelected resets it. So for n=3 the pages run 1,2,3,4, then snap to 1.
                    // A counter past n+1 requests page n instead.
                    vp_ad.setCurrentItem(mCurrentRealIndex > dataArray.length + 1 ? dataArray.length : mCurrentRealIndex);
                }

                postDelayed(this, autoPollingTimeGapMillions);
            }
        };
    }

    /**
     * 初始化循环图片
     */
    private void initImageViews() {
        // Called only by setData after the null/empty check, so dataArray has at least one element
        // here.
        imageViewArray.clear();
        for (int index = 0; index < dataArray.length + 2; index++) {
            ImageView imageView = new ImageView(mContext);

            switch (mAdImageMode) {
                case IMAGE_MODE_CUT:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case IMAGE_MODE_INSIDE:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case IMAGE_MODE_WRAP:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
            }


            AdImageRes imageRes;

            // Same wrap mapping as instantiateItem. For n=3, positions 0..4 hold items 2,0,1,2,0.
            if (index == 0) {
                imageRes = dataArray[dataArray.length - 1];
            } else if (index == dataArray.length + 1) {
                imageRes = dataArray[0];
            } else {
                imageRes = dataArray[index - 1];
            }

            // The tag carries the item to the click listener, so clicking a duplicate edge page
            // reports the same item as its real page.
            imageView.setTag(imageRes);
            imageViewArray.add(imageView);

            imageView.setOnClickListener(view -> {
                if (AdPollingView.this._onAdClickListener != null) {
                    //noinspection unchecked
                    AdPollingView.this._onAdClickListener.onAdClick((T) view.getTag());
                }
            });
        }
    }

    /**
     * 刷新游标,使其标识当前图片
     */
    private void refreshCursorIndex() {
        // Called on every page selection, including before setData or after the data is cleared.
        if (dataArray == null || dataArray.length == 0) {
            return;
        }

        // A count mismatch means the cursors have not been rebuilt for the current data yet.
        // Restyling is skipped until resetCursors runs.
        int count = ll_cursor.getChildCount();
        if (count != dataArray.length) {
            return;
        }

        for (int i = 0; i < count; i++) {
            View view = ll_cursor.getChildAt(i);

            boolean bCurrent = i == mCurrentIndex;
            // The corner background is the default for every style. Only the RECT branch replaces
            // it with a plain background.
            Drawable drawable = ViewBackgroundCreator.getCornerBackground(bCurrent ? mCurrentCursorColor : mDefaultCursorColor, 50);

            // CIRCLE keeps its fixed 6dp size, so only the colour changes. The other two styles
            // widen the current cursor to 12dp and keep the others at 6dp.
            switch (mCursorStyle) {
                case CURSOR_STYLE_CIRCLE:
                    break;
                case CURSOR_STYLE_ROUND_RECT: {
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = bCurrent ? ScreenUtil.dp2px(mContext, 12) : ScreenUtil.dp2px(mContext, 6);
                    view.setLayoutParams(layoutParams);
                }
                break;
                case CURSOR_STYLE_RECT: {
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = bCurrent ? ScreenUtil.dp2px(mContext, 12) : ScreenUtil.dp2px(mContext, 6);
                    view.setLayoutParams(layoutParams);

                    drawable = ViewBackgroundCreator.getBackground(bCurrent ? mCurrentCursorColor : mDefaultCursorColor);
                }
                break;
            }

            view.setBackground(drawable);
        }
    }

    /**
     * 动态创建游标
     */
    private void resetCursors() {
        // Old cursors are cleared first, so null or empty data leaves the row empty.
        ll_cursor.removeAllViews();
        if (dataArray == null || dataArray.length == 0) {
            return;
        }

        int cursorCount = dataArray.length;
        for (int index = 0; index < cursorCount; index++) {
            View view = new View(mContext);
            ll_cursor.addView(view);

            boolean bCurrent = index == mCurrentIndex;

            LayoutParams layoutParams;

            Drawable drawable = ViewBackgroundCreator.getCornerBackground(bCurrent ? mCurrentCursorColor : mDefaultCursorColor, 50);
            switch (mCursorStyle) {
                case CURSOR_STYLE_CIRCLE: {
                    layoutParams = new LayoutParams(ScreenUtil.dp2px(mContext, 6), ScreenUtil.dp2px(mContext, 6));
                }
                break;
                case CURSOR_STYLE_ROUND_RECT: {
                    layoutParams = new LayoutParams(bCurrent ? ScreenUtil.dp2px(mContext, 12) : ScreenUtil.dp2px(mContext, 6), ScreenUtil.dp2px(mContext, 3));
                }
                break;
                case CURSOR_STYLE_RECT: {
                    layoutParams = new LayoutParams(bCurrent ? ScreenUtil.dp2px(mContext, 12) : ScreenUtil.dp2px(mContext, 6), ScreenUtil.dp2px(mContext, 3));

                    drawable = ViewBackgroundCreator.getBackground(bCurrent ? mCurrentCursorColor : mDefaultCursorColor);
                }
                break;
                // Values outside the declared styles get the round-rect size with the corner
                // background.
                default: {
                    layoutParams = new LayoutParams(bCurrent ? ScreenUtil.dp2px(mContext, 12) : ScreenUtil.dp2px(mContext, 6), ScreenUtil.dp2px(mContext, 3));
                }
            }

            // mCursorGap is applied on both sides of every cursor, so adjacent cursors sit 2 ×
            // mCursorGap pixels apart.
            layoutParams.setMargins(mCursorGap, ScreenUtil.dp2px(mContext, 6), mCursorGap, ScreenUtil.dp2px(mContext, 6));
            view.setLayoutParams(layoutParams);

            view.setBackground(drawable);
        }
    }

    private void set() {
        setOrientation(VERTICAL);

        vp_ad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, AdPollingView.class);
                // Maps the pager position to the data index. For n=3, position 0 gives index 2,
                // position 4 gives index 0, and position 2 gives index 1.
                mCurrentRealIndex = position;
                if (mCurrentRealIndex == 0) {
                    mCurrentIndex = dataArray.length - 1;
                } else if (mCurrentRealIndex == dataArray.length + 1) {
                    mCurrentIndex = 0;
                } else {
                    mCurrentIndex = position - 1;
                }

                refreshCursorIndex();
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滚动停止时，若停在首尾的辅助页，则无动画跳到对应的真实页
                    if (mCurrentRealIndex == 0) {
                        // Page 0 shows the last item, whose real page is n.
                        vp_ad.setCurrentItem(dataArray.length, false);
                    } else if (mCurrentRealIndex == dataArray.length + 1) {
                        // Page n+1 shows the first item, whose real page is 1. The jump fires
                        // onPageSelected again, which resets mCurrentRealIndex.
                        vp_ad.setCurrentItem(1, false);
                    }
                    //如果拖动滑动结束后，重新加入自动循环
                    if (bDragged && bAutoPolling) {
                        // Cleared before re-posting, so later idle states from auto-advance do not
                        // post the Runnable a second time.
                        bDragged = false;
                        AdPollingView.this.postDelayed(autoPollingRunnable, autoPollingTimeGapMillions);
                    }

                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    bDragged = true;
                    //在拖动状态下，暂时停止自动轮播
                    Handler handler = AdPollingView.this.getHandler();
                    // getHandler returns null while the view is detached, so no callback removal
                    // is attempted then.
                    if (handler != null)
                        handler.removeCallbacks(autoPollingRunnable);
                }
            }
        });
    }

    /**
     * Restyles views that already exist. initImageViews reads mAdImageMode, so views built later
     * get the same scale type.
     */
    public void setAdImageMode(@AdImageMode int adImageMode) {
        mAdImageMode = adImageMode;

        for (ImageView imageView : imageViewArray) {
            switch (mAdImageMode) {
                case IMAGE_MODE_INSIDE:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case IMAGE_MODE_CUT:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case IMAGE_MODE_WRAP:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
            }
        }
    }

    // 是否自动轮循
    public void setAutoPolling(boolean autoPolling) {
        bAutoPolling = autoPolling;
        // Pending callbacks are removed before posting, so repeated calls never leave two timers
        // running at once.
        removeCallbacks(autoPollingRunnable);

        if (autoPolling)
            postDelayed(autoPollingRunnable, autoPollingTimeGapMillions);
    }

    public void setCursorColor(@ColorInt int defaultColor, @ColorInt int currentColor) {
        mDefaultCursorColor = defaultColor;
        mCurrentCursorColor = currentColor;
        resetCursors();
    }

    /**
     * Horizontal margin in pixels on each side of a cursor. The initial 24 is raw pixels, while
     * setCursorGap takes dp.
     */
    private int mCursorGap = 24;

    public void setCursorGap(int gapDp) {
        if (gapDp <= 0) {
            return;
        }
        // The requested dp gap is split between the two neighbours' margins. For example, 8dp at
        // density 3 is 24px, giving 12px per side.
        mCursorGap = (ScreenUtil.dp2px(mContext, gapDp) / 2);
        // Keeps at least 1px per side when a small gap rounds down to 0px.
        mCursorGap = mCursorGap == 0 ? 1 : mCursorGap;
        resetCursors();
    }

    public void setCursorStyle(@CursorStyle int cursorStyle) {
        mCursorStyle = cursorStyle;
        resetCursors();
    }

    public void setCursorPosition(@CursorPosition int cursorPosition) {
        // Moving the row requires detaching it from its current parent first. Requesting the
        // current position is a no-op, except on the first call from init.
        if (ll_cursor.getParent() != null) {
            if (cursorPosition == mCursorPosition) return;
            ((ViewGroup) ll_cursor.getParent()).removeView(ll_cursor);
        }

        ViewGroup.LayoutParams layoutParams;
        switch (cursorPosition) {
            case CURSOR_POSITION_OUTSIDE_BOTTOM_CENTER:
                // Appended to this vertical layout after fl_content, so the cursors sit below the
                // pager, centred horizontally.
                addView(ll_cursor);
                LayoutParams l2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                l2.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams = l2;
                break;
            case CURSOR_POSITION_INSIDE_BOTTOM_CENTER:
            // Overlays the cursor row at the bottom centre of the pager. Unknown values are
            // treated the same way.
            default:
                fl_content.addView(ll_cursor);
                FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                l1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams = l1;
                break;
        }
        ll_cursor.setLayoutParams(layoutParams);
        mCursorPosition = cursorPosition;
    }

    @SuppressWarnings("unused")
    public void setCursorVisible(boolean visible) {
        ll_cursor.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Null or empty data detaches the adapter and clears the cursors. The timer state is left as
     * it was.
     */
    public void setData(T[] dataArray) {
        this.dataArray = dataArray;

        if (dataArray == null || dataArray.length == 0) {
            resetCursors();
            vp_ad.setAdapter(null);
            return;
        }

        initImageViews();
        AdPagerAdapter adPagerAdapter = new AdPagerAdapter();
        vp_ad.setAdapter(adPagerAdapter);
        // Reuses the last real page index, which starts at 1, the first real item.
        vp_ad.setCurrentItem(mCurrentRealIndex);

        // Restarts the timer, so each call to setData begins a full interval before the next auto
        // advance.
        setAutoPolling(bAutoPolling);

        // Cursors are rebuilt last, after the pager has its adapter and current item.
        resetCursors();
    }

    class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two extra pages for the wrap copies at each end.
            return dataArray != null ? dataArray.length + 2 : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view for this position. The view removed by destroyItem is the
            // same instance, and isViewFromObject matches on it.
            container.addView(imageViewArray.get(position));

            AdImageRes imageRes;

            if (position == 0) {
                imageRes = dataArray[dataArray.length - 1];
            } else if (position == dataArray.length + 1) {
                imageRes = dataArray[0];
            } else {
                imageRes = dataArray[position - 1];
            }

            // Reloads the image each time a page is instantiated, including pages that were
            // destroyed and later recreated.
            ImageLoaderHelper.displayImage(imageRes.getImageUri().toString(), imageViewArray.get(position));

            return imageViewArray.get(position);
        }
    }

    /**
     * Items must provide an image Uri. instantiateItem turns it into a string for
     * ImageLoaderHelper.
     */
    public interface AdImageRes {
        Uri getImageUri();
    }

    public interface OnAdClickListener<E extends AdImageRes> {
        void onAdClick(E res);
    }

    /**
     * A null listener is allowed. Clicks are then ignored.
     */
    public void setOnAdClickListener(OnAdClickListener<T> adClickListener) {
        _onAdClickListener = adClickListener;
    }

    // 定义的几个简要常量声明
    @IntDef({IMAGE_MODE_INSIDE
            , IMAGE_MODE_CUT
            , IMAGE_MODE_WRAP
    })
    public @interface AdImageMode {
    }

    /**
     * These IntDef annotations let lint check the int arguments of the matching setters.
     */
    @IntDef({CURSOR_POSITION_INSIDE_BOTTOM_CENTER
            , CURSOR_POSITION_OUTSIDE_BOTTOM_CENTER
    })
    public @interface CursorPosition {
    }

    @IntDef({CURSOR_STYLE_CIRCLE
            , CURSOR_STYLE_ROUND_RECT
            , CURSOR_STYLE_RECT
    })
    public @interface CursorStyle {
    }
}
