/*
 * A FrameLayout that holds content plus up to four optional edge views (head above, foot below,
 * left and right) that the user can pull into view. Each edge has a full size, taken from
 * measurement, and a visible size. The update*ViewPosition methods turn a visible size into either
 * a translation of the edge view or a scroll of the whole layout, then notify an OnPullListener.
 * Drags reach onInterceptTouchEvent and onTouchEvent, where checkState picks a pulling state and
 * per-edge DistanceEvaluate functions map finger movement to visible size. Scrolls from a
 * registered child arrive as a nested-scrolling parent in onNestedPreScroll, and this layout
 * offers every delta to its own nested parent first. Flings and animated show/hide run on one
 * OverScroller stepped by computeScroll, and all paths share the state field, the visible sizes
 * and the prevFilling offsets.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

public class PullFrameLayout extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild2 {
    /**
     * Receives the edge view, its EXTRA_VIEW_* position, its visible and full size, and a flag.
     * The flag is true when onTouchEvent handles a release, and in onStopNestedScroll when the
     * stopped scroll was a touch scroll. The update*ViewPosition methods always pass false.
     */
    public interface OnPullListener {
        void onPulling(View extraView, int position, int visibleSize, int size, boolean isMoveStop);
    }

    /**
     * Maps one step of movement to a new visible size for an edge. onTouchEvent passes the raw
     * finger delta, which is positive when the finger moves down or right. onNestedPreScroll
     * passes the negated nested delta, which has the same sign convention. Head and left default
     * to the positive evaluator, foot and right to the negative one.
     */
    public interface DistanceEvaluate {
        /**
         * @param totalMoved  total moved distance of the current gesture
         * @param movingEvent move view to evaluate
         * @param visibleSize visible size
         * @param size        view size
         * @return visible size
         */
        int evaluate(float totalMoved, float movingEvent, int visibleSize, int size);
    }

    /**
     * Called from onMeasure when an edge view's measured size differs from the stored full size,
     * before the stored size is replaced. The returned value becomes the new visible size. Without
     * a listener, the visible size keeps its old value across the size change.
     */
    public interface ExtraViewSizeChangeListener {
        /**
         * @return new visible size
         */
        int onSizeChanged(int position, int visibleSize, int oldSize, int newSize);
    }

    /**
     * Position codes passed to showExtraView, setPullStyle and setDistanceEvaluate, and reported
     * to listeners. The switch statements need the four values to be distinct.
     */
    public static final int EXTRA_VIEW_TOP = 1;
    public static final int EXTRA_VIEW_BOTTOM = 3;
    public static final int EXTRA_VIEW_LEFT = 0;
    public static final int EXTRA_VIEW_RIGHT = 2;

    /**
     * update*ViewPosition only tests for PULL_STYLE_SCROLL, so any other value behaves like
     * PULL_STYLE_COVER.
     */
    public static final int PULL_STYLE_SCROLL = 0; //move with content
    public static final int PULL_STYLE_COVER = 1;  //cover on content
    /**
     * checkState sets the four PULLING states. The NEST_SCROLL states, set in onStartNestedScroll
     * or by the pre-Lollipop branch of checkState, mean the child owns movement on that axis.
     * computeScroll sets FLYWHEEL while the scroller runs.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING_HEAD_VIEW = 1;
    public static final int STATE_PULLING_FOOT_VIEW = 2;
    public static final int STATE_PULLING_RIGHT_VIEW = 3;
    public static final int STATE_PULLING_LEFT_VIEW = 4;
    public static final int STATE_NEST_SCROLL_VERTICAL = 5;
    public static final int STATE_NEST_SCROLL_HORIZONTAL = 6;
    public static final int STATE_FLYWHEEL_SCROLL = 7;
    /**
     * Starting velocity in pixels per second for the bounded flings that scrollExtraView uses to
     * animate an edge. The fling bounds, not this speed, decide where the animation stops.
     */
    private static final int SMOOTH_SCROLL_SPEED = 5000;
    /**
     * Upper limit for the release velocity that onTouchEvent computes. It is a field initializer,
     * so it runs after the FrameLayout constructor, when getContext already returns the context.
     */
    protected float MAX_FILLING_VELOCITY = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
    protected OverScroller mScroller;
    protected View mHeadView;
    protected int mPullStyleHead = PullFrameLayout.PULL_STYLE_SCROLL;
    protected int mPullStyleFoot = PullFrameLayout.PULL_STYLE_SCROLL;
    protected int mPullStyleLeft = PullFrameLayout.PULL_STYLE_SCROLL;
    protected int mPullStyleRight = PullFrameLayout.PULL_STYLE_SCROLL;
    protected View mFootView;
    protected View mLeftView, mRightView;
    /**
     * Each pair holds an edge's full size and how much of it is shown. With the default
     * evaluators, the visible size can pass the full size by up to mOverScrollSize while a touch
     * pull is in progress.
     */
    protected int mHeadHeight, mVisibleHeadHeight;
    protected int mFootHeight, mVisibleFootHeight;
    protected int mLeftWidth, mVisibleLeftWidth;
    protected int mRightWidth, mVisibleRightWidth;
    /**
     * The registered scrollable children. onNestedPreScroll only pulls edges for scrolls coming
     * from these targets, and leftover fling or scrollBy distance is passed to them through
     * disPatchFillingToChild.
     */
    protected View mVerticalNestScrollView;
    protected View mHorizontalNestScrollView;
    /**
     * Changed by setScrollSpeed and read only by scrollExtraView.
     */
    private int mScrollSpeed = SMOOTH_SCROLL_SPEED;
    /**
     * All start false, so no edge can be pulled by touch until it is enabled, even if its view is
     * set.
     */
    protected boolean mHeadViewEnable = false, mFootViewEnable = false, mRightViewEnable = false, mLeftViewEnable = false;
    protected int minTouchDistance = 0;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. They are used for the touch-slop test, for
     * the drag direction, for totalMoved, and for click detection on release.
     */
    protected float downX = 0, downY = 0;
    /**
     * Raw coordinates of the previous event. onTouchEvent subtracts them to get the per-move dx
     * and dy.
     */
    protected float prevX, prevY;
    /**
     * Last scroller position handled by computeScroll. Every fling starts at (0, 0), so these are
     * reset to 0 each time one is started.
     */
    protected int prevFillingX, prevFillingY;
    protected int state = 0;
    protected boolean bFlingEnable = true;
    protected long downTime = 0;
    protected Context mContext;
    /**
     * Before Lollipop, some scrolling children do not send nested-scroll callbacks, so checkState
     * decides ownership from canScroll* instead.
     */
    protected boolean isBelowLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    protected DistanceEvaluate mDefaultPositiveDistanceEvaluate;
    protected DistanceEvaluate mDefaultNegativeDistanceEvaluate;
    protected DistanceEvaluate mHeadDistanceEvaluate;
    protected DistanceEvaluate mFootDistanceEvaluate;
    protected DistanceEvaluate mLeftDistanceEvaluate;
    protected DistanceEvaluate mRightDistanceEvaluate;
    protected ExtraViewSizeChangeListener _extraViewSizeChangeListener;
    /**
     * The largest amount a default evaluator lets a visible size exceed its full size. A value of
     * zero or less turns overscroll off: at or past the full size, a growing move returns exactly
     * the full size.
     */
    protected float mOverScrollSize = 100;
    /**
     * True while the scroller runs an animation started by scrollExtraView. computeScroll then
     * changes only edge sizes and dispatches nothing to the parent or child.
     */
    private boolean onlySelf = false;
    /**
     * When false, disPatchFillingToChild refuses every delta. scrollBy and computeScroll then send
     * leftover movement to the opposite edge if that edge is enabled.
     */
    private boolean canDispatchFillingToChild = true;
    private OnPullListener _onPullListener;
    /**
     * When true, a release calls fullMoving to snap the edge open or closed instead of flinging
     * freely.
     */
    private boolean isFullMovingAfterSlid = false;
    private int originValue = 0;
    /**
     * Created on first use by getScrollingChildHelper.
     */
    private NestedScrollingChildHelper mScrollingChildHelper;

    // region 初始化
    public PullFrameLayout(Context context) {
        super(context);
        init();
    }

    public PullFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init
     */
    private void init() {
        // The touch slop is the minimum finger travel checkState needs before it picks a
        // direction.
        mContext = getContext();
        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        minTouchDistance = configuration.getScaledTouchSlop();
        mScroller = new OverScroller(mContext, new DecelerateInterpolator());
        //default positive
        mDefaultPositiveDistanceEvaluate = new DistanceEvaluate() {
            @Override
            public int evaluate(float totalMoved, float movingEvent, int visibleSize, int size) {
                // Below the full size, movement is linear and floored at 0, and a single step may
                // pass the full size. For example, visible 90, size 100 and a move of 30 give 120.
                if (visibleSize < size) {//normal
                    int move = visibleSize + (int) movingEvent;
                    if (move < 0) {
                        return 0;
                    }
                    return move;
                } else {
                    // Growing past the full size is damped: modulus = 0.1 - (visible - size) /
                    // (mOverScrollSize / 0.1). With mOverScrollSize 100, at visible == size a 50
                    // px move adds 5. At size + 50 the modulus is 0.05, so 50 px adds (int) 2.5 =
                    // 2. At size + 100 the modulus reaches 0 and the result is also capped there.
                    if (movingEvent > 0) {//overScroll
                        if (mOverScrollSize <= 0) {
                            return size;
                        }
                        float minModulus = 0.1f;
                        float rate = (visibleSize - size) / (mOverScrollSize / minModulus);
                        float modulus = minModulus - rate;
                        int tMovingEvent = (int) (movingEvent * modulus);
                        visibleSize = visibleSize + tMovingEvent;
                        if (visibleSize > size + mOverScrollSize) {
                            visibleSize = (int) (size + mOverScrollSize);
                        }
                    } else {//quick return
                        // A shrinking move at or past the full size is applied without damping, so
                        // an overscrolled edge comes back at finger speed, floored at 0.
                        int move = (int) (visibleSize + movingEvent);
                        if (move < 0) {
                            return 0;
                        }
                        return move;
                    }
                }
                return visibleSize;
            }
        };
        //default negative
        mDefaultNegativeDistanceEvaluate = new DistanceEvaluate() {
            @Override
            public int evaluate(float totalMoved, float movingEvent, int visibleSize, int size) {
                // Mirror of the positive evaluator with the sign of movingEvent flipped. A
                // negative movingEvent (finger moving up or left) grows the foot or right edge.
                // For example, visible 20 and movingEvent -15 give 35.
                if (visibleSize < size) {
                    int move = visibleSize + (int) -movingEvent;
                    if (move < 0) {
                        return 0;
                    }
                    return move;
                } else {//overScroll
                    // The same damping as the positive evaluator, applied when movingEvent is
                    // negative. The result is capped at size + mOverScrollSize.
                    if (movingEvent < 0) {//overScroll
                        if (mOverScrollSize <= 0) {
                            return size;
                        }
                        float minModulus = 0.1f;
                        float rate = (visibleSize - size) / (mOverScrollSize / minModulus);
                        float modulus = minModulus - rate;
                        int tMovingEvent = (int) (-movingEvent * modulus);
                        visibleSize = visibleSize + tMovingEvent;
                        if (visibleSize > size + mOverScrollSize) {
                            visibleSize = (int) (size + mOverScrollSize);
                        }
                    } else {//quick return
                        // Subtracting a positive movingEvent shrinks the edge at finger speed,
                        // floored at 0.
                        int move = (int) (visibleSize - movingEvent);
                        if (move < 0) {
                            return 0;
                        }
                        return move;
                    }
                }
                return visibleSize;
            }
        };
        //default
        mLeftDistanceEvaluate = mHeadDistanceEvaluate = mDefaultPositiveDistanceEvaluate;
        // Both defaults read mOverScrollSize on every call, so setOverScrollSize also affects
        // evaluators that were assigned earlier.
        mRightDistanceEvaluate = mFootDistanceEvaluate = mDefaultNegativeDistanceEvaluate;

    }
    // end region 初始化

    // region 尺寸
    public int getHeadHeight() {
        return mHeadHeight;
    }

    /**
     * head view
     *
     * @return
     */
    public View getHeadView() {
        return mHeadView;
    }

    /**
     * foot view
     *
     * @return
     */
    public View getFootView() {
        return mFootView;
    }

    public int getFootHeight() {
        return mFootHeight;
    }

    /**
     * left view
     *
     * @return
     */
    public View getLeftView() {
        return mLeftView;
    }

    public int getLeftWidth() {
        return mLeftWidth;
    }

    /**
     * right view
     *
     * @return
     */
    public View getRightView() {
        return mRightView;
    }

    public int getRightWidth() {
        return mRightWidth;
    }

    /**
     * Can be larger than getHeadHeight during a touch overscroll. onStopNestedScroll and the
     * release path bring it back to the full size.
     */
    public int getVisibleHeadHeight() {
        return mVisibleHeadHeight;
    }

    public int getVisibleFootHeight() {
        return mVisibleFootHeight;
    }

    public int getVisibleLeftWidth() {
        return mVisibleLeftWidth;
    }

    public int getVisibleRightWidth() {
        return mVisibleRightWidth;
    }
    // end region 尺寸

    // region 监听
    public void setOnPullListener(OnPullListener listener) {
        this._onPullListener = listener;
    }
    // end region 监听

    // region 滚动相关
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Every NestedScrollingChild2 method below delegates to the helper. That lets this layout
        // report its own pulls and flings to an enclosing nested-scrolling parent.
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getScrollingChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        getScrollingChildHelper().stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return getScrollingChildHelper().hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        // The __status guard logs a callback only when it differs from the last callback logged,
        // so a burst of the same callback produces one entry.
        if (__status.equals("onStartNestedScroll") == false) {
            __status = "onStartNestedScroll";
            log("target->" + target.getClass().getSimpleName());
        }
        // Legacy callbacks are forwarded to the typed variants as TYPE_TOUCH. The same pattern is
        // used for accepted, stop, scroll and pre-scroll.
        return onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        if (__status.equals("onStartNestedScroll2") == false) {
            __status = "onStartNestedScroll2";
            log("target->" + target.getClass().getSimpleName());
        }
        // Starts this layout's own nested scroll with its parent first, so the
        // dispatchNestedPreScroll calls in onNestedPreScroll reach that parent. The child's scroll
        // is accepted if the parent accepted it, or if an edge view exists on a requested axis.
        // The enable flags are not consulted here.
        boolean newResult = startNestedScroll(nestedScrollAxes, type);
        // && binds tighter than ||, so this reads as (a vertical edge exists and the vertical axis
        // is requested) or (a horizontal edge exists and the horizontal axis is requested).
        boolean value = (mHeadView != null || mFootView != null)
                && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                || (mLeftView != null || mRightView != null)
                && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        // If both axes are requested, only the vertical branch runs. This branch accepts any
        // target that can scroll vertically, while the horizontal one also requires the registered
        // horizontal view. The NEST_SCROLL state stops checkState from starting a pull on that
        // axis.
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {//点击在垂直轴上,则有上下滚动
            if (target.canScrollVertically(1) || target.canScrollVertically(-1)) {
                state = STATE_NEST_SCROLL_VERTICAL;
            }
        } else if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0
                && target == mHorizontalNestScrollView
                && (target.canScrollHorizontally(1)
                || target.canScrollHorizontally(-1))) {//点击在水平轴上,则只有左右滚动
            state = STATE_NEST_SCROLL_HORIZONTAL;
        }
        return newResult || value;
    }

    private String __status = "";

    /**
     * Only logs. The parent scroll was already started in onStartNestedScroll.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        if (__status.equals("onNestedScrollAccepted") == false) {
            __status = "onNestedScrollAccepted";
            log("target->" + target.getClass().getSimpleName());
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (__status.equals("onNestedScrollAccepted2") == false) {
            __status = "onNestedScrollAccepted2";
            log("target->" + target.getClass().getSimpleName());
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (__status.equals("onStopNestedScroll") == false) {
            __status = "onStopNestedScroll";
            log("child->" + target.getClass().getSimpleName());
        }
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Runs when the child's scroll, or its fling for the non-touch type, ends. It stops the
     * matching nested scroll on this layout's parent and clears the shared state and gesture
     * total.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (__status.equals("onStopNestedScroll2") == false) {
            __status = "onStopNestedScroll2";
            log("child->" + target.getClass().getSimpleName());
        }
        stopNestedScroll(type);
        state = STATE_IDLE;
        __nestedTotalMoved = 0;

        // Only the first edge with a positive visible size is handled, in the order head, foot,
        // left, right. An overscrolled edge is clamped back without a notification, then the
        // listener gets one stop report. For example, head 100 and visible 130 become 100, and
        // onPulling receives (100, 100, true) for a touch scroll.
        if (mVisibleHeadHeight > 0) {
            if (mVisibleHeadHeight > mHeadHeight) {
                mVisibleHeadHeight = mHeadHeight;
                updateHeadViewPosition(false);
            }
            if (_onPullListener != null) {
                _onPullListener.onPulling(mHeadView, PullFrameLayout.EXTRA_VIEW_TOP, mVisibleHeadHeight, mHeadHeight, type == ViewCompat.TYPE_TOUCH);
            }
        } else if (mVisibleFootHeight > 0) {
            if (mVisibleFootHeight > mFootHeight) {
                mVisibleFootHeight = mFootHeight;
                updateFootViewPosition(false);
            }
            if (_onPullListener != null) {
                _onPullListener.onPulling(mFootView, PullFrameLayout.EXTRA_VIEW_BOTTOM, mVisibleFootHeight, mFootHeight, type == ViewCompat.TYPE_TOUCH);
            }
        } else if (mVisibleLeftWidth > 0) {
            if (mVisibleLeftWidth > mLeftWidth) {
                mVisibleLeftWidth = mLeftWidth;
                updateLeftViewPosition(false);
            }
            if (_onPullListener != null) {
                _onPullListener.onPulling(mLeftView, PullFrameLayout.EXTRA_VIEW_LEFT, mVisibleLeftWidth, mLeftWidth, type == ViewCompat.TYPE_TOUCH);
            }
        } else if (mVisibleRightWidth > 0) {
            if (mVisibleRightWidth > mRightWidth) {
                mVisibleRightWidth = mRightWidth;
                updateRightViewPosition(false);
            }
            if (_onPullListener != null) {
                _onPullListener.onPulling(mRightView, PullFrameLayout.EXTRA_VIEW_RIGHT, mVisibleRightWidth, mRightWidth, type == ViewCompat.TYPE_TOUCH);
            }
        }
    }

    /**
     * Only logs. Distance the child leaves unconsumed is not used, because edges are pulled only
     * in onNestedPreScroll, before the child scrolls.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (__status.equals("onNestedScroll") == false) {
            __status = "onNestedScroll";
            log("target->" + target.getClass().getSimpleName());
        }
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (__status.equals("onNestedScroll2") == false) {
            __status = "onNestedScroll2";
            log("target->" + target.getClass().getSimpleName());
        }
    }

    /**
     * Running sum of -dy (or -dx) over the current nested gesture, passed to the evaluators as
     * totalMoved. It is shared by both axes and reset in onStopNestedScroll.
     */
    private int __nestedTotalMoved = 0;

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (__status.equals("onNestedPreScroll") == false) {
            __status = "onNestedPreScroll";
            log("target->" + target.getClass().getSimpleName());
        }
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * dx and dy follow the nested convention: positive dy means the finger moves up and the
     * content scrolls forward. consumed reports back to the child how much this layout and its
     * parent took.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (__status.equals("onNestedPreScroll2") == false) {
            __status = "onNestedPreScroll2";
            log("target->" + target.getClass().getSimpleName());
        }
        boolean isDispatchNested = false;
        // The enclosing parent gets the first chance to consume. If it takes part, every edge at
        // or past its full size is clamped to exactly the full size, so no overscroll remains
        // while an outer scroll is active.
        if (dispatchNestedPreScroll(dx, dy, consumed, null, type)) {//先让父View进行消费
            isDispatchNested = true;
            if (mVisibleHeadHeight >= mHeadHeight) {
                mVisibleHeadHeight = mHeadHeight;
                updateHeadViewPosition();
            }
            if (mVisibleFootHeight >= mFootHeight) {
                mVisibleFootHeight = mFootHeight;
                updateFootViewPosition();
            }

            if (mVisibleRightWidth >= mRightWidth) {
                mVisibleRightWidth = mRightWidth;
                updateRightViewPosition();
            }
            if (mVisibleLeftWidth >= mLeftWidth) {
                mVisibleLeftWidth = mLeftWidth;
                updateLeftViewPosition();
            }

            // Only what the parent left is applied below. If nothing is left, the edges stay
            // untouched.
            int dxConsumed = consumed[0];
            int dyConsumed = consumed[1];
            //获取父View滚动后，剩余需要滚动的距离
            dx = dx != 0 ? dx - dxConsumed : dx;
            dy = dy != 0 ? dy - dyConsumed : dy;
            if (dx == 0 && dy == 0) {
                return;
            }
        }
        // Edge pulling only reacts to the registered vertical child. Scrolls from other targets
        // pass through unchanged.
        if (mVerticalNestScrollView != null && target == mVerticalNestScrollView) {
            __nestedTotalMoved -= dy;
            // The head takes the delta when it is enabled and present, and either it is already
            // visible (so it follows both directions) or the foot is hidden, the child is at its
            // top, and the finger moves down.
            if (mHeadViewEnable && mHeadView != null
                    && (mVisibleHeadHeight > 0
                    || (mVisibleFootHeight == 0
                    && target.canScrollVertically(-1) == false
                    && dy < 0))) {
                // While the head is open but the child can still scroll up and the finger moves
                // down, nothing is consumed, so the child scrolls its own content first.
                if (target.canScrollVertically(-1) == true
                        && dy < 0) {
                    return;
                }
                // Negating dy makes a downward drag positive. For example, dy -20 grows the head
                // by 20 through the positive evaluator.
                mVisibleHeadHeight = mHeadDistanceEvaluate.evaluate(__nestedTotalMoved, -dy, mVisibleHeadHeight, mHeadHeight);
                // During a fling, or when a parent is involved, the head stops at its full size.
                // Returning without adding to consumed leaves the whole step to the child or
                // parent.
                if (type == ViewCompat.TYPE_NON_TOUCH
                        || isDispatchNested == true
                        || hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {//fling
                    if (mVisibleHeadHeight >= mHeadHeight) {
                        mVisibleHeadHeight = mHeadHeight;
                        updateHeadViewPosition();
                        return;
                    }
                }
                // With visible 80 and dy 20, the evaluator returns 60 and all 20 is consumed. With
                // visible 30 and dy 50, it returns 0, 0 < 50, so consumed gains 0 and the whole 50
                // reaches the child.
                if (dy > 0 && mVisibleHeadHeight < dy) {
                    consumed[1] += mVisibleHeadHeight;
                } else {
                    consumed[1] += dy;
                }
                updateHeadViewPosition();
                return;
            } else if (mFootViewEnable && mFootView != null
                    && (mVisibleFootHeight > 0
                    || (mVisibleHeadHeight == 0
                    && target.canScrollVertically(1) == false
                    && dy > 0))) {
                // While the foot is open, an upward drag goes to the child as long as it can still
                // scroll down.
                if (target.canScrollVertically(1) == true
                        && dy > 0) {
                    return;
                }
                // The negative evaluator turns -dy back into +dy, so dy 20 (finger up) grows the
                // foot by 20.
                mVisibleFootHeight = mFootDistanceEvaluate.evaluate(__nestedTotalMoved, -dy, mVisibleFootHeight, mFootHeight);
                if (type == ViewCompat.TYPE_NON_TOUCH
                        || isDispatchNested == true
                        || hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {//fling
                    if (mVisibleFootHeight >= mFootHeight) {
                        mVisibleFootHeight = mFootHeight;
                        updateFootViewPosition();
                        return;
                    }
                }
                // This assigns instead of adding. A downward step larger than the remaining foot
                // reports only the foot's new visible height as consumed.
                if (dy < 0 && mVisibleFootHeight < -dy) {
                    consumed[1] = mVisibleFootHeight;
                } else {
                    consumed[1] = dy;
                }
                updateFootViewPosition();
                return;
            }
        }
        // The horizontal counterpart works the same way on dx for the registered horizontal child.
        // There is no clamp for flings or parents.
        if (mHorizontalNestScrollView != null && mHorizontalNestScrollView == target) {
            __nestedTotalMoved -= dx;
            if (mLeftViewEnable == true && mLeftView != null
                    && (mVisibleLeftWidth > 0
                    || (mVisibleRightWidth == 0
                    && target.canScrollHorizontally(-1) == false
                    && dx < 0))) {
                if (target.canScrollHorizontally(-1) == true
                        && dx < 0) {
                    return;
                }
                mVisibleLeftWidth = mLeftDistanceEvaluate.evaluate(__nestedTotalMoved, -dx, mVisibleLeftWidth, mLeftWidth);
                // Same rule as the head: a leftward step (dx > 0) larger than the new left width
                // reports only that width as consumed.
                if (dx > 0 && mVisibleLeftWidth < dx) {
                    consumed[0] = mVisibleLeftWidth;
                } else {
                    consumed[0] = dx;
                }
                updateLeftViewPosition();
                return;
            } else if (mRightViewEnable == true && mRightView != null
                    && (mVisibleRightWidth > 0
                    || (mVisibleLeftWidth == 0
                    && target.canScrollHorizontally(1) == false
                    && dx > 0))) {
                if (target.canScrollHorizontally(1) == true
                        && dx > 0) {
                    return;
                }
                // dx 20 (finger moving left) grows the right edge by 20 through the negative
                // evaluator.
                mVisibleRightWidth = mRightDistanceEvaluate.evaluate(__nestedTotalMoved, -dx, mVisibleRightWidth, mRightWidth);

                if (dx < 0 && mVisibleRightWidth < -dx) {
                    consumed[0] = mVisibleRightWidth;
                } else {
                    consumed[0] = dx;
                }
                updateRightViewPosition();
                return;
            }
        }
    }

    /**
     * Never claims the pre-fling, so the child always receives its fling first.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (__status.equals("onNestedPreFling") == false) {
            __status = "onNestedPreFling";
            log("target->" + target.getClass().getSimpleName());
        }
        return false;
    }


    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (__status.equals("onNestedFling") == false) {
            __status = "onNestedFling";
            log("target->" + target.getClass().getSimpleName());
        }
        boolean result = false;
        // A NestedScrollingChild2 target delivers its fling as TYPE_NON_TOUCH steps through
        // onNestedPreScroll. Older children do not, so this layout runs the fling itself and
        // reports it as consumed. The nested velocities already use the scroll-direction sign, so
        // they are passed on unchanged.
        if (!(target instanceof NestedScrollingChild2)) {
            handleFling(velocityX, velocityY);
            result = true;
        }
        return result;
    }


    /**
     * Created lazily because the nested-scrolling methods can be called before init has run.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (mScrollingChildHelper == null) {
            mScrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return mScrollingChildHelper;
    }

    //判断滚动方向
    private volatile VelocityTracker mVelocityTracker = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is shared with onInterceptTouchEvent, which may create it first on
        // ACTION_DOWN. It is cleared after every release.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
            log(this + " obtain velocityTracker");
        }
        boolean bSmoothing = false;
        switch (event.getAction()) {
            // Runs when the layout itself receives the DOWN, usually when no child handled it. It
            // starts a touch nested scroll with the parent on each axis that canScroll* reports as
            // movable.
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                prevX = event.getRawX();
                prevY = event.getRawY();
                downTime = System.currentTimeMillis();

                //开始传递滑动手势目标给父类
                int nestScrollAxes = ViewCompat.SCROLL_AXIS_NONE;
                if (this.canScrollHorizontally(-1) || this.canScrollHorizontally(1)) {
                    nestScrollAxes |= ViewCompat.SCROLL_AXIS_HORIZONTAL;
                }
                if (this.canScrollVertically(-1) || this.canScrollVertically(1)) {
                    nestScrollAxes |= ViewCompat.SCROLL_AXIS_VERTICAL;
                }
                this.startNestedScroll(nestScrollAxes, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // totalMoved is measured from the DOWN and passed to the evaluators. dx and dy are
                // measured from the previous event, positive for finger movement down or right.
                float totalMovedY = event.getRawY() - downY;
                float totalMovedX = event.getRawX() - downX;
                int dy = (int) (event.getRawY() - prevY);
                int dx = (int) (event.getRawX() - prevX);
                int[] consumed = new int[]{0, 0};
                long startTime = System.currentTimeMillis();
                boolean isDispatchNested = false;
                // The parent uses the nested sign convention, so the deltas are negated on the way
                // out and its consumption is added back. For example, finger up 30 gives dy -30,
                // the parent is offered 30, consumes 10, and dy becomes -20.
                if (dispatchNestedPreScroll(-dx, -dy, consumed, null, ViewCompat.TYPE_TOUCH)) {
                    dx += consumed[0];
                    dy += consumed[1];
                    isDispatchNested = true;
                }
                log(" dispatch use time " + (System.currentTimeMillis() - startTime));
                // A state already set by intercept or by onStartNestedScroll is kept. Detection
                // only runs here when nothing has claimed the gesture.
                if (state == PullFrameLayout.STATE_IDLE) {//nestedScroll may has set the value
                    checkState(event, false);
                }
                if (state == PullFrameLayout.STATE_PULLING_HEAD_VIEW
                        || state == PullFrameLayout.STATE_PULLING_FOOT_VIEW) {
                    if (dy != 0) {
                        if (state == PullFrameLayout.STATE_PULLING_HEAD_VIEW) {
                            mVisibleHeadHeight = mHeadDistanceEvaluate.evaluate(totalMovedY, dy, mVisibleHeadHeight, mHeadHeight);
                            // With a nested parent, movement past the full size goes to that
                            // parent instead of becoming overscroll. For example, head 100,
                            // visible 90 and dy 30: the evaluator gives 120, so visible is set to
                            // 100, dy becomes 20 and is dispatched as unconsumed -20. Without a
                            // parent, dy is zeroed and the overscroll stays.
                            if (isDispatchNested || hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                                if (mVisibleHeadHeight >= mHeadHeight) {
                                    dy = mVisibleHeadHeight - mHeadHeight;
                                    mVisibleHeadHeight = mHeadHeight;
                                } else {
                                    dy = 0;
                                }
                            } else {
                                dy = 0;
                            }
                            updateHeadViewPosition();
                        } else {
                            mVisibleFootHeight = mFootDistanceEvaluate.evaluate(totalMovedY, dy, mVisibleFootHeight, mFootHeight);
                            if (isDispatchNested || hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                                if (mVisibleFootHeight >= mFootHeight) {
                                    dy = mVisibleFootHeight - mFootHeight;
                                    mVisibleFootHeight = mFootHeight;
                                } else {
                                    dy = 0;
                                }
                            } else {
                                dy = 0;
                            }
                            updateFootViewPosition();
                        }
                        // Reports what the edge did not use. The value is zero when the edge took
                        // the whole step.
                        this.dispatchNestedScroll(0, 0, 0, -dy, null, ViewCompat.TYPE_TOUCH);
                    }
                } else if (state == PullFrameLayout.STATE_PULLING_RIGHT_VIEW
                        || state == PullFrameLayout.STATE_PULLING_LEFT_VIEW) {
                    if (dx != 0) {
                        if (state == PullFrameLayout.STATE_PULLING_LEFT_VIEW) {
                            mVisibleLeftWidth = mLeftDistanceEvaluate.evaluate(totalMovedX, dx, mVisibleLeftWidth, mLeftWidth);
                            if (isDispatchNested || hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                                if (mVisibleLeftWidth >= mLeftWidth) {
                                    dx = mVisibleLeftWidth - mLeftWidth;
                                    mVisibleLeftWidth = mLeftWidth;
                                } else {
                                    dx = 0;
                                }
                            } else {
                                dx = 0;
                            }
                            updateLeftViewPosition();
                        } else {
                            mVisibleRightWidth = mRightDistanceEvaluate.evaluate(totalMovedX, dx, mVisibleRightWidth, mRightWidth);
                            if (isDispatchNested || hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                                if (mVisibleRightWidth >= mRightWidth) {
                                    dx = mVisibleRightWidth - mRightWidth;
                                    mVisibleRightWidth = mRightWidth;
                                } else {
                                    dx = 0;
                                }
                            } else {
                                dx = 0;
                            }
                            updateRightViewPosition();
                        }
                        this.dispatchNestedScroll(0, 0, -dx, 0, null, ViewCompat.TYPE_TOUCH);
                    }
                }
                // Updated on every move, even with no pulling state, so the next dx and dy never
                // include movement that was already ignored.
                prevX = event.getRawX();
                prevY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The release ends the touch nested scroll. The event is added before computing
                // velocity so the final sample counts.
                this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                mVelocityTracker.addMovement(event);
                log(this + " add event " + event);
                // showExtraView and hideExtraView both set state to idle. fullMoving therefore
                // only acts when the edge was left partly open. handleFling and the listener run
                // in every case.
                if (state == STATE_PULLING_HEAD_VIEW) {
                    // An edge at or past its full size snaps exactly to the full size. For
                    // example, head 100 and visible 130 become 100.
                    if (mVisibleHeadHeight >= mHeadHeight) {
                        showExtraView(PullFrameLayout.EXTRA_VIEW_TOP);
                    } else if (mVisibleHeadHeight <= 0) {
                        hideExtraView();
                    }
                    // Velocity is in pixels per second, capped at MAX_FILLING_VELOCITY. fullMoving
                    // reads it from the tracker afterwards.
                    mVelocityTracker.computeCurrentVelocity(1000, MAX_FILLING_VELOCITY);
                    if (isFullMovingAfterSlid) {
                        fullMoving();
                    } else {
                        // Negated into scroll direction: a downward finger velocity becomes a
                        // negative fling, which computeScroll treats as moving down and growing
                        // the head.
                        handleFling(0, -mVelocityTracker.getYVelocity());
                    }
                    if (_onPullListener != null) {
                        _onPullListener.onPulling(mHeadView, PullFrameLayout.EXTRA_VIEW_TOP, mVisibleHeadHeight, mHeadHeight, true);
                    }
                } else if (state == PullFrameLayout.STATE_PULLING_FOOT_VIEW) {
                    if (mVisibleFootHeight >= mFootHeight) {
                        showExtraView(PullFrameLayout.EXTRA_VIEW_BOTTOM);
                    } else if (mVisibleFootHeight <= 0) {
                        hideExtraView();
                    }
                    mVelocityTracker.computeCurrentVelocity(1000, MAX_FILLING_VELOCITY);
                    if (isFullMovingAfterSlid) {
                        fullMoving();
                    } else {
                        handleFling(0, -mVelocityTracker.getYVelocity());
                    }
                    if (_onPullListener != null) {
                        _onPullListener.onPulling(mFootView, PullFrameLayout.EXTRA_VIEW_BOTTOM, mVisibleFootHeight, mFootHeight, true);
                    }
                } else if (state == PullFrameLayout.STATE_PULLING_LEFT_VIEW) {
                    if (mVisibleLeftWidth >= mLeftWidth) {
                        showExtraView(PullFrameLayout.EXTRA_VIEW_LEFT);
                    } else if (mVisibleLeftWidth <= 0) {
                        hideExtraView();
                    }
                    mVelocityTracker.computeCurrentVelocity(1000, MAX_FILLING_VELOCITY);
                    if (isFullMovingAfterSlid) {
                        fullMoving();
                    } else {
                        handleFling(-mVelocityTracker.getXVelocity(), 0);
                    }
                    if (_onPullListener != null) {
                        _onPullListener.onPulling(mLeftView, PullFrameLayout.EXTRA_VIEW_LEFT, mVisibleLeftWidth, mLeftWidth, true);
                    }
                } else if (state == PullFrameLayout.STATE_PULLING_RIGHT_VIEW) {
                    if (mVisibleRightWidth >= mRightWidth) {
                        showExtraView(PullFrameLayout.EXTRA_VIEW_RIGHT);
                    } else if (mVisibleRightWidth <= 0) {
                        hideExtraView();
                    }
                    mVelocityTracker.computeCurrentVelocity(1000, MAX_FILLING_VELOCITY);
                    if (isFullMovingAfterSlid) {
                        fullMoving();
                    } else {
                        handleFling(-mVelocityTracker.getXVelocity(), 0);
                    }
                    if (_onPullListener != null) {
                        _onPullListener.onPulling(mRightView, PullFrameLayout.EXTRA_VIEW_RIGHT, mVisibleRightWidth, mRightWidth, true);
                    }
                }
                // The state is cleared only after the pulling branch and fullMoving have read it.
                state = STATE_IDLE;
                mVelocityTracker.clear();
                log(this + " clear velocityTracker");
                // A release within 500 ms of the down event and less than 50 px from it counts as
                // a click.
                if (System.currentTimeMillis() - downTime <= 500) {
                    //compute distance
                    float moveX = event.getRawX();
                    float moveY = event.getRawY();

                    // The straight-line distance between the DOWN and the release, in raw pixels.
                    int distance = (int) Math.sqrt((moveX - downX) * (moveX - downX) + (moveY - downY) * (moveY - downY));
                    if (distance < 50) {
                        performClick();
                    }
                }
                // Marks the release as already added to the tracker, so the shared add below skips
                // it.
                bSmoothing = true;
                break;
            }
        }
        if (bSmoothing == false) {
            mVelocityTracker.addMovement(event);
            log(this + " add event " + event);
        }
        // Always true, so the layout keeps every gesture that reaches it.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Maps a requested insertion index for a content child so it lands before the edge views. Edge
     * views themselves are never shifted and are appended at the requested position.
     */
    private int calculateViewIndex(final View child, int index) {
        final int childCount = getChildCount();
        // -1 means append, which becomes childCount.
        if (index == -1) {
            index = childCount;
        }
        int tmpIndex = index;
        int extraViewCount = 0;
        if (child != mHeadView && child != mFootView && child != mLeftView && child != mRightView) {
            if (mHeadView != null) {
                extraViewCount++;
            }
            if (mFootView != null) {
                extraViewCount++;
            }
            if (mLeftView != null) {
                extraViewCount++;
            }
            if (mRightView != null) {
                extraViewCount++;
            }
        }
        // Indices past the content children are moved back by the number of edge views and clamped
        // to [0, content count]. For example, 5 children including 2 edge views give content count
        // 3: -1 becomes 5 and then 3, and 4 becomes 2. A result never exceeds the content count,
        // so applying the mapping again changes nothing.
        int pureChildCount = (childCount - extraViewCount);
        if (tmpIndex > pureChildCount) {
            tmpIndex -= extraViewCount;
            if (tmpIndex > pureChildCount) {
                tmpIndex = pureChildCount;
            } else if (tmpIndex < 0) {
                tmpIndex = 0;
            }
        }
        return tmpIndex;
    }

    @Override
    public void addView(View child) {
        addView(child, calculateViewIndex(child, -1));
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, calculateViewIndex(child, index), params);
    }

    /**
     * FrameLayout measures the children first. Each edge view's measured size is then compared
     * with its stored size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mHeadView != null) {
            int height = mHeadView.getMeasuredHeight();
            // On a change, the listener may supply a new visible size before the new full size is
            // stored. The view is then repositioned without a pull notification. For example, if
            // the head grows from 100 to 150 with no listener and visible 100, only 100 of the 150
            // stays shown.
            if (this.mHeadHeight != height) {
                // visible size value setting
                if (_extraViewSizeChangeListener != null) {
                    this.mVisibleHeadHeight = _extraViewSizeChangeListener.onSizeChanged(PullFrameLayout.EXTRA_VIEW_TOP, this.mVisibleHeadHeight, this.mHeadHeight, height);
                }
                this.mHeadHeight = height;
                updateHeadViewPosition(false);
            }
        }

        if (mFootView != null) {
            int height = mFootView.getMeasuredHeight();
            if (this.mFootHeight != height) {
                // visible size value setting
                if (_extraViewSizeChangeListener != null) {
                    this.mVisibleFootHeight = _extraViewSizeChangeListener.onSizeChanged(PullFrameLayout.EXTRA_VIEW_BOTTOM, this.mVisibleFootHeight, this.mFootHeight, height);
                }
                this.mFootHeight = height;
                updateFootViewPosition(false);
            }
        }

        if (mLeftView != null) {
            int width = mLeftView.getMeasuredWidth();
            if (this.mLeftWidth != width) {
                // visible size value setting
                if (_extraViewSizeChangeListener != null) {
                    this.mVisibleLeftWidth = _extraViewSizeChangeListener.onSizeChanged(PullFrameLayout.EXTRA_VIEW_LEFT, this.mVisibleLeftWidth, this.mLeftWidth, width);
                }
                this.mLeftWidth = width;
                updateLeftViewPosition(false);
            }
        }

        if (mRightView != null) {
            int width = mRightView.getMeasuredWidth();
            if (this.mRightWidth != width) {
                // visible size value setting
                if (_extraViewSizeChangeListener != null) {
                    this.mVisibleRightWidth = _extraViewSizeChangeListener.onSizeChanged(PullFrameLayout.EXTRA_VIEW_RIGHT, this.mVisibleRightWidth, this.mRightWidth, width);
                }
                this.mRightWidth = width;
                updateRightViewPosition(false);
            }
        }
    }

    /**
     * Replaces the layout's own scrolling. External scrollBy calls move edges or the registered
     * child instead. update*ViewPosition uses scrollTo, so positioning never comes back here. dx >
     * 0 and dy > 0 mean the content scrolls left or up.
     */
    @Override
    public void scrollBy(int dx, int dy) {
        if (dx != 0) {//moving to x
            if (dx > 0) {
                // A visible left edge absorbs a leftward scroll first. The scroller and any
                // non-touch child scroll are stopped so they do not keep pushing. Any excess goes
                // to the horizontal child. For example, left visible 40 and dx 60 leave -20, so
                // the child gets 20 and the left width becomes 0.
                if (mLeftViewEnable == true && mVisibleLeftWidth > 0) {//prevent move
                    mScroller.forceFinished(true);
                    if (mVerticalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    if (mHorizontalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    // move right , get left
                    mVisibleLeftWidth -= dx;
                    if (mVisibleLeftWidth < 0) {
                        disPatchFillingToChild(-mVisibleLeftWidth, 0);
                        this.mVisibleLeftWidth = 0;
                    }
                    updateLeftViewPosition();
                } else {
                    // Otherwise the child scrolls if it can. Only when it refuses and the right
                    // edge is enabled does the right edge grow, capped at its full width.
                    if (disPatchFillingToChild(dx, 0) == false && mRightViewEnable == true) {//prevent virtualScroll
                        mScroller.forceFinished(true);
                        if (mVerticalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        if (mHorizontalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        // right view
                        mVisibleRightWidth += dx;
                        if (mVisibleRightWidth > mRightWidth) {
                            mVisibleRightWidth = mRightWidth;
                        }
                        updateRightViewPosition();
                    }
                }
            } else {
                // Mirror for a rightward scroll: a visible right edge shrinks first and hands the
                // excess (a negative value) to the child. If nothing is visible, the child or then
                // the left edge takes the delta.
                if (mRightViewEnable == true && mVisibleRightWidth > 0) {//prevent move
                    mScroller.forceFinished(true);
                    if (mVerticalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    if (mHorizontalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    // move left , get right
                    mVisibleRightWidth += dx;
                    if (mVisibleRightWidth <= 0) {
                        disPatchFillingToChild(mVisibleRightWidth, 0);
                        mVisibleRightWidth = 0;
                    }
                    updateRightViewPosition();
                } else {//prevent virtualScroll
                    if (disPatchFillingToChild(dx, 0) == false && mLeftViewEnable == true) {
                        mScroller.forceFinished(true);
                        if (mVerticalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        if (mHorizontalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        //left view
                        mVisibleLeftWidth -= dx;
                        if (mVisibleLeftWidth > mLeftWidth) {
                            mVisibleLeftWidth = mLeftWidth;
                        }
                        updateLeftViewPosition();
                    }
                }
            }
        }
        //moving to y
        if (dy != 0) {
            //moving up
            if (dy > 0) {
                // An upward scroll first closes a visible head and passes the rest to the child.
                // For example, head 40 and dy 70 give remain 30.
                if (mHeadViewEnable == true && mVisibleHeadHeight > 0) {//prevent move
                    mScroller.forceFinished(true);
                    if (mVerticalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    if (mHorizontalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    // move up , get foot
                    mVisibleHeadHeight -= dy;
                    if (mVisibleHeadHeight < 0) {
                        int remain = -mVisibleHeadHeight;
                        mVisibleHeadHeight = 0;
                        disPatchFillingToChild(0, remain);
                    }
                    updateHeadViewPosition();
                } else {
                    // With no head to close, the vertical child scrolls down. If it can't, the
                    // foot opens up to its full height.
                    if (disPatchFillingToChild(0, dy) == false && mFootViewEnable == true) {
                        mScroller.forceFinished(true);
                        if (mVerticalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        if (mHorizontalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        // foot view
                        mVisibleFootHeight += dy;
                        if (mVisibleFootHeight > mFootHeight) {
                            mVisibleFootHeight = mFootHeight;
                        }
                        updateFootViewPosition();
                    }
                }
            } else {
                // A downward scroll first closes a visible foot. remain is zero or negative, so
                // the child scrolls up by the excess.
                if (mFootViewEnable == true && mVisibleFootHeight > 0) {//prevent move
                    mScroller.forceFinished(true);
                    if (mVerticalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    if (mHorizontalNestScrollView != null) {
                        ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                    }
                    // move down , get head
                    mVisibleFootHeight += dy;
                    if (mVisibleFootHeight <= 0) {
                        int remain = mVisibleFootHeight;
                        mVisibleFootHeight = 0;
                        disPatchFillingToChild(0, remain);
                    }
                    updateFootViewPosition();
                } else {
                    if (disPatchFillingToChild(0, dy) == false && mHeadViewEnable == true) {
                        mScroller.forceFinished(true);
                        if (mVerticalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        if (mHorizontalNestScrollView != null) {
                            ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
                        }
                        //head view
                        mVisibleHeadHeight -= dy;
                        if (mVisibleHeadHeight > mHeadHeight) {
                            mVisibleHeadHeight = mHeadHeight;
                        }
                        updateHeadViewPosition();
                    }
                }
            }
        }
        // Requests a redraw so the scrolled child and moved edge views appear.
        postInvalidate();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The registered child's own scroll room comes first. Otherwise, direction < 0 is true
        // while the head is not fully open or the foot is visible, and > 0 is the reverse. The
        // DOWN handlers use this to decide which nested axes to request.
        if (this.mVerticalNestScrollView != null
                && ViewCompat.isNestedScrollingEnabled(this.mVerticalNestScrollView)
                && this.mVerticalNestScrollView.canScrollVertically(direction)) {
            return true;
        }
        if (direction < 0) {
            return (mHeadViewEnable == true && mHeadHeight > mVisibleHeadHeight)
                    || (mFootViewEnable == true && mVisibleFootHeight > 0);
        } else {
            return (mHeadViewEnable == true && mVisibleHeadHeight > 0)
                    || (mFootViewEnable == true && mFootHeight > mVisibleFootHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (this.mHorizontalNestScrollView != null
                && ViewCompat.isNestedScrollingEnabled(this.mHorizontalNestScrollView)
                && this.mHorizontalNestScrollView.canScrollHorizontally(direction)) {
            return true;
        }
        // Horizontal counterpart: the registered child's room first, then the left and right
        // widths, visible widths and enable flags.
        if (direction < 0) {
            return (mRightViewEnable == true && mLeftWidth > mVisibleLeftWidth)
                    || (mLeftViewEnable == true && mVisibleRightWidth > 0);
        } else {
            return (mRightViewEnable == true && mVisibleLeftWidth > 0)
                    || (mLeftViewEnable == true && mRightWidth > mVisibleRightWidth);
        }
    }

    /**
     * 执行填充剩余部分的计算操作
     */
    @Override
    public void computeScroll() {
        // Runs on every frame while the scroller is active and turns its absolute position into a
        // delta since the previous frame. Positive dy means scrolling up or forward, and negative
        // dy means down.
        if (mScroller.computeScrollOffset()) {
            state = PullFrameLayout.STATE_FLYWHEEL_SCROLL;
            int toX = mScroller.getCurrX();
            int toY = mScroller.getCurrY();
            int dx = toX - this.prevFillingX;
            int dy = toY - this.prevFillingY;
            // A normal fling from a release, or from a legacy child, offers each step to the
            // nested parent. It then applies the step the same way as scrollBy: close the open
            // edge, then the child, then the opposite edge.
            if (onlySelf == false) {
                int[] consumed = new int[]{0, 0};
                // TYPE_NON_TOUCH matches the nested scroll that handleFling starts.
                if (this.dispatchNestedPreScroll(dx, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH)) {//let the nested parent consume first
                    dx = dx - consumed[0];
                    dy = dy - consumed[1];
                }
                if (dy != 0) {
                    if (dy > 0) {//up
                        if (mHeadViewEnable == true && mVisibleHeadHeight > 0) {
                            mVisibleHeadHeight -= dy;
                            if (mVisibleHeadHeight < 0) {
                                disPatchFillingToChild(0, -mVisibleHeadHeight);
                                mVisibleHeadHeight = 0;
                            }
                            updateHeadViewPosition();
                        } else {
                            // The child is tried first. The foot only opens once the child can't
                            // scroll further down, and only up to its full height.
                            if (disPatchFillingToChild(0, dy) == false && mFootViewEnable == true) {
                                mVisibleFootHeight += dy;
                                if (mVisibleFootHeight > mFootHeight) {
                                    mVisibleFootHeight = mFootHeight;
                                }
                                updateFootViewPosition();
                            }
                        }
                    } else {//move down
                        if (mFootViewEnable == true && mVisibleFootHeight > 0) {
                            mVisibleFootHeight += dy;
                            if (mVisibleFootHeight <= 0) {
                                disPatchFillingToChild(0, mVisibleFootHeight);
                                mVisibleFootHeight = 0;
                            }
                            updateFootViewPosition();
                        } else {
                            if (disPatchFillingToChild(0, dy) == false && mHeadViewEnable == true) {
                                mVisibleHeadHeight -= dy;
                                if (mVisibleHeadHeight > mHeadHeight) {
                                    mVisibleHeadHeight = mHeadHeight;
                                }
                                updateHeadViewPosition();
                            }
                        }
                    }
                }
                if (dx != 0) {
                    if (dx > 0) {
                        if (mLeftViewEnable == true && mVisibleLeftWidth > 0) {//visible left to move right
                            mVisibleLeftWidth -= dx;
                            if (mVisibleLeftWidth < 0) {
                                disPatchFillingToChild(-mVisibleLeftWidth, 0);
                                mVisibleLeftWidth = 0;
                            }
                            updateLeftViewPosition();
                        } else {
                            if (disPatchFillingToChild(dx, 0) == false && mRightViewEnable == true) {
                                mVisibleRightWidth += dx;
                                if (mVisibleRightWidth > mRightWidth) {
                                    mVisibleRightWidth = mRightWidth;
                                }
                                updateRightViewPosition();
                            }
                        }
                    } else {
                        if (mRightViewEnable == true && mVisibleRightWidth > 0) {
                            mVisibleRightWidth += dx;
                            if (mVisibleRightWidth <= 0) {
                                disPatchFillingToChild(mVisibleRightWidth, 0);
                                mVisibleRightWidth = 0;
                            }
                            updateRightViewPosition();
                        } else {
                            if (disPatchFillingToChild(dx, 0) == false && mLeftViewEnable == true) {
                                mVisibleLeftWidth -= dx;
                                if (mVisibleLeftWidth > mLeftWidth) {
                                    mVisibleLeftWidth = mLeftWidth;
                                }
                                updateLeftViewPosition();
                            }
                        }
                    }
                }
            } else {
                // Animation path started by scrollExtraView: only visible sizes change, and a
                // missing edge (full size 0) is skipped. For example, hiding a head of 80 runs the
                // scroller from 0 to 80, and each positive dy shrinks the head until it reaches 0.
                if (dy != 0) {
                    if (dy > 0) {//up
                        if (mVisibleHeadHeight > 0) {
                            mVisibleHeadHeight -= dy;
                            if (mVisibleHeadHeight < 0) {
                                mVisibleHeadHeight = 0;
                            }
                            updateHeadViewPosition();
                        } else {
                            if (mFootHeight > 0) {
                                mVisibleFootHeight += dy;
                                if (mVisibleFootHeight > mFootHeight) {
                                    mVisibleFootHeight = mFootHeight;
                                }
                                updateFootViewPosition();
                            }
                        }
                    } else {//move down
                        if (mVisibleFootHeight > 0) {
                            mVisibleFootHeight += dy;
                            if (mVisibleFootHeight <= 0) {
                                mVisibleFootHeight = 0;
                            }
                            updateFootViewPosition();
                        } else {
                            if (mHeadHeight > 0) {
                                mVisibleHeadHeight -= dy;
                                if (mVisibleHeadHeight > mHeadHeight) {
                                    mVisibleHeadHeight = mHeadHeight;
                                }
                                updateHeadViewPosition();
                            }
                        }
                    }
                }
                if (dx != 0) {
                    if (dx > 0) {
                        if (mVisibleLeftWidth > 0) {//visible left to move right
                            mVisibleLeftWidth -= dx;
                            if (mVisibleLeftWidth < 0) {
                                mVisibleLeftWidth = 0;
                            }
                            updateLeftViewPosition();
                        } else {
                            if (mRightWidth > 0) {
                                mVisibleRightWidth += dx;
                                if (mVisibleRightWidth > mRightWidth) {
                                    mVisibleRightWidth = mRightWidth;
                                }
                                updateRightViewPosition();
                            }
                        }
                    } else {
                        if (mVisibleRightWidth > 0) {
                            mVisibleRightWidth += dx;
                            if (mVisibleRightWidth <= 0) {
                                mVisibleRightWidth = 0;
                            }
                            updateRightViewPosition();
                        } else {
                            if (mLeftWidth > 0) {
                                mVisibleLeftWidth -= dx;
                                if (mVisibleLeftWidth > mLeftWidth) {
                                    mVisibleLeftWidth = mLeftWidth;
                                }
                                updateLeftViewPosition();
                            }
                        }
                    }
                }
            }
            postInvalidate();
            // Once the scroller has finished, the state and the animation flag are cleared.
            if (mScroller.isFinished()) {
                state = STATE_IDLE;
                onlySelf = false;
            }
            // The absolute position is stored so the next frame's delta is relative to it.
            this.prevFillingX = toX;
            this.prevFillingY = toY;
        } else {
            // Only a fling state is reset, so a pull started by a touch in the meantime keeps its
            // state.
            if (state == STATE_FLYWHEEL_SCROLL) {
                state = STATE_IDLE;
            }
            onlySelf = false;
        }
    }

    /**
     * to dispatch nests scroll
     *
     * @param dx
     * @param dy
     * @return true if has dispatched
     */
    private boolean disPatchFillingToChild(int dx, int dy) {
        // Returns true only if a registered child accepted the delta. The sign of the delta is the
        // direction checked with canScroll*. Only one axis is delivered per call, vertical first.
        if (canDispatchFillingToChild == false) {
            return false;
        }
        if (dy != 0 && mVerticalNestScrollView != null && mVerticalNestScrollView.canScrollVertically(dy)
                && ViewCompat.isNestedScrollingEnabled(mVerticalNestScrollView)) {
            // AbsListView takes the distance through smoothScrollBy with a duration of 0. Other
            // views are scrolled directly.
            if (mVerticalNestScrollView instanceof AbsListView) {
                ((AbsListView) mVerticalNestScrollView).smoothScrollBy(dy, 0);
            } else {
                mVerticalNestScrollView.scrollBy(0, dy);
            }
            return true;
        } else if (dx != 0 && mHorizontalNestScrollView != null && mHorizontalNestScrollView.canScrollHorizontally(dx)
                && ViewCompat.isNestedScrollingEnabled(mHorizontalNestScrollView)) {
            if (mHorizontalNestScrollView instanceof AbsListView) {
                ((AbsListView) mHorizontalNestScrollView).smoothScrollBy(dx, 0);
            } else {
                mHorizontalNestScrollView.scrollBy(dx, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * 执行fling操作
     */
    protected void handleFling(float speedX, float speedY) {
        // Speeds are in scroll direction, with positive meaning up or left. setFilingEnable(false)
        // turns every fling off.
        log("speedX->" + speedX + "   speedY->" + speedY);
        if (bFlingEnable == false) {
            return;
        }
        // Only axes with a non-zero speed are requested for the non-touch nested scroll, so
        // computeScroll's pre-scrolls reach a parent that accepts that axis.
        int axes = speedX != 0 ? ViewCompat.SCROLL_AXIS_HORIZONTAL : ViewCompat.SCROLL_AXIS_NONE;
        if (speedY != 0) {
            axes |= ViewCompat.SCROLL_AXIS_VERTICAL;
        }
        this.startNestedScroll(axes, ViewCompat.TYPE_NON_TOUCH);
        //fling
        mScroller.fling(0, 0, (int) speedX, (int) speedY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        // The fling is unbounded and starts at (0, 0), so computeScroll's first delta is measured
        // from zero.
        this.prevFillingX = this.prevFillingY = 0;
        postInvalidate();
    }
    // end region 滚动相关

    // region 下拉返回
    public boolean isHeadViewEnable() {
        return mHeadViewEnable;
    }

    public boolean isFootViewEnable() {
        return mFootViewEnable;
    }

    public boolean isRightViewEnable() {
        return mRightViewEnable;
    }

    public boolean isLeftViewEnable() {
        return mLeftViewEnable;
    }

    /**
     * 隐藏View
     */
    public void hideExtraView() {
        // Immediate, not animated.
        hideExtraView(false);
    }

    /**
     * 隐藏View
     *
     * @param withAnim
     */
    public void hideExtraView(boolean withAnim) {
        // Only the first visible edge is closed, in the order head, foot, left, right. Without
        // animation it is set to 0 at once and the listener is notified. With animation,
        // scrollExtraView runs it down to 0.
        state = STATE_IDLE;
        if (!withAnim) {
            if (mVisibleHeadHeight > 0) {
                this.mVisibleHeadHeight = 0;
                updateHeadViewPosition();
            } else if (mVisibleFootHeight > 0) {
                this.mVisibleFootHeight = 0;
                updateFootViewPosition();
            } else if (mVisibleLeftWidth > 0) {
                mVisibleLeftWidth = 0;
                updateLeftViewPosition();
            } else if (mVisibleRightWidth > 0) {
                mVisibleRightWidth = 0;
                updateRightViewPosition();
            }
        } else if (mVisibleHeadHeight > 0) {
            scrollExtraView(PullFrameLayout.EXTRA_VIEW_TOP, 0);
        } else if (mVisibleFootHeight > 0) {
            scrollExtraView(PullFrameLayout.EXTRA_VIEW_BOTTOM, 0);
        } else if (mVisibleLeftWidth > 0) {
            scrollExtraView(PullFrameLayout.EXTRA_VIEW_LEFT, 0);
        } else if (mVisibleRightWidth > 0) {
            scrollExtraView(PullFrameLayout.EXTRA_VIEW_RIGHT, 0);
        }

    }

    /**
     * 展示View
     *
     * @param position
     */
    public void showExtraView(int position) {
        // Opens the edge to its full size at once.
        showExtraView(position, false);
    }

    /**
     * 展示Vie
     *
     * @param position
     * @param withAnim
     */
    public void showExtraView(int position, boolean withAnim) {
        // -1 means full size.
        showExtraView(position, -1, withAnim);
    }

    /**
     * 展示View
     *
     * @param position
     * @param visibleSize
     * @param withAnim
     */
    public void showExtraView(int position, int visibleSize, boolean withAnim) {
        // Any other visible edge is hidden first. update*ViewPosition refuses to move an edge
        // while another one is visible, so skipping this step would leave the requested edge in
        // place.
        state = STATE_IDLE;
        // A negative visibleSize, or one larger than the full size, becomes the full size. For
        // example, TOP with 250 and head 100 gives 100. A value equal to the current size does
        // nothing, and 0 hides the edge.
        int tmp = 0;
        switch (position) {
            case PullFrameLayout.EXTRA_VIEW_TOP:
                // hide other view
                if (mVisibleLeftWidth > 0 || mVisibleRightWidth > 0 || mVisibleFootHeight > 0) hideExtraView();
                // compute top view
                tmp = visibleSize < 0 || visibleSize > mHeadHeight ? mHeadHeight : visibleSize;
                if (tmp == mVisibleHeadHeight) {
                    return;
                }
                if (tmp == 0) {
                    hideExtraView(withAnim);
                } else {
                    if (!withAnim) {
                        mVisibleHeadHeight = tmp;
                        updateHeadViewPosition();
                    } else {
                        scrollExtraView(position, tmp);
                    }
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_BOTTOM:
                if (mVisibleHeadHeight > 0 || mVisibleRightWidth > 0 || mVisibleLeftWidth > 0) hideExtraView();
                tmp = visibleSize < 0 || visibleSize > mFootHeight ? mFootHeight : visibleSize;
                if (tmp == mVisibleFootHeight) {
                    return;
                }
                if (tmp == 0) {
                    hideExtraView(withAnim);
                } else {
                    if (!withAnim) {
                        mVisibleFootHeight = tmp;
                        updateFootViewPosition();
                    } else {
                        scrollExtraView(position, tmp);
                    }
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_LEFT:
                if (mVisibleHeadHeight > 0 || mVisibleRightWidth > 0 || mVisibleFootHeight > 0) hideExtraView();
                tmp = visibleSize < 0 || visibleSize > mLeftWidth ? mLeftWidth : visibleSize;
                if (tmp == mVisibleLeftWidth) {
                    return;
                }
                if (tmp == 0) {
                    hideExtraView(withAnim);
                } else {
                    if (!withAnim) {
                        mVisibleLeftWidth = tmp;
                        updateLeftViewPosition();
                    } else {
                        scrollExtraView(position, tmp);
                    }
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_RIGHT:
                if (mVisibleHeadHeight > 0 || mVisibleLeftWidth > 0 || mVisibleFootHeight > 0) hideExtraView();
                tmp = visibleSize < 0 || visibleSize > mRightWidth ? mRightWidth : visibleSize;
                if (tmp == mVisibleRightWidth) {
                    return;
                }
                if (tmp == 0) {
                    hideExtraView(withAnim);
                } else {
                    if (!withAnim) {
                        mVisibleRightWidth = tmp;
                        updateRightViewPosition();
                    } else {
                        scrollExtraView(position, tmp);
                    }
                }
                break;
        }
    }

    /**
     * 开启滚动
     *
     * @param position
     * @param visibleSize
     */
    private void scrollExtraView(int position, int visibleSize) {
        // Starts a bounded fling whose range is the distance to travel. computeScroll's onlySelf
        // branch then applies it to the edge only.
        if (visibleSize < 0) {
            return;
        }
        // Resets the frame reference and marks the animation, so computeScroll skips the parent
        // and the child.
        this.prevFillingX = this.prevFillingY = 0;
        onlySelf = true;

        int speedX = 0, speedY = 0;
        int minX = 0, maxX = 0;
        int minY = 0, maxY = 0;
        switch (position) {
            case PullFrameLayout.EXTRA_VIEW_TOP:
                // The signs follow computeScroll: a negative dy grows the head. For example, head
                // visible 20 and target 100 give minY -80 with speed -5000, so the head grows by
                // 80. A smaller target uses maxY and a positive speed to shrink the head.
                if (mVisibleHeadHeight <= visibleSize) {
                    int mTmpVisibleHeadHeight = (visibleSize > mHeadHeight ? mHeadHeight : visibleSize);
                    minY = mVisibleHeadHeight - mTmpVisibleHeadHeight;
                    speedY = -mScrollSpeed;
                } else {
                    maxY = mVisibleHeadHeight - visibleSize;
                    speedY = mScrollSpeed;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_BOTTOM:
                // For the foot, a positive dy grows it. For example, visible 0 and target 60 give
                // maxY 60 with speed +5000. Closing uses a negative range.
                if (mVisibleFootHeight > visibleSize) {
                    minY = visibleSize - mVisibleFootHeight;
                    speedY = -mScrollSpeed;
                } else {
                    int mTmpVisibleFootHeight = (visibleSize > mFootHeight ? mFootHeight : visibleSize);
                    maxY = mTmpVisibleFootHeight - mVisibleFootHeight;
                    speedY = mScrollSpeed;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_LEFT:
                if (mVisibleLeftWidth <= visibleSize) {
                    int mTmpVisibleLeftWidth = (visibleSize > mLeftWidth ? mLeftWidth : visibleSize);
                    minX = mVisibleLeftWidth - mTmpVisibleLeftWidth;
                    speedX = -mScrollSpeed;
                } else {
                    maxX = mVisibleLeftWidth - visibleSize;
                    speedX = mScrollSpeed;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_RIGHT:
                if (mVisibleRightWidth > visibleSize) {
                    minX = visibleSize - mVisibleRightWidth;
                    speedX = -mScrollSpeed;
                } else {
                    int mTmpVisibleRightWidth = (visibleSize > mRightWidth ? mRightWidth : visibleSize);
                    maxX = mTmpVisibleRightWidth - mVisibleRightWidth;
                    speedX = mScrollSpeed;
                }
                break;
        }
        // OverScroller keeps the fling within the given bounds, which makes the animation end at
        // the target size.
        mScroller.fling(0, 0, speedX, speedY, minX, maxX, minY, maxY);
        postInvalidate();
    }

    /**
     * @param child
     * @return measured width and height
     */
    protected int[] calculateViewWidthHeight(View child) {
        // A null child measures as {0, 0}.
        if (child == null) {
            return new int[]{0, 0};
        }
        int[] sizes = new int[2];
        // Both dimensions are measured UNSPECIFIED, so the child reports its natural size
        // regardless of this layout's bounds.
        child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
        sizes[0] = child.getMeasuredWidth();
        sizes[1] = child.getMeasuredHeight();
        return sizes;
    }

    /**
     * 重新计算大小
     *
     * @param reduceVisible
     */
    public void resizeChildSize(boolean reduceVisible) {
        // Edge views are skipped by the per-child overload, so only content children are resized.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            resizeChildSize(reduceVisible, this.getChildAt(i));
        }
    }

    /**
     * 调整View大小
     *
     * @param reduceVisible
     * @param child
     */
    public void resizeChildSize(boolean reduceVisible, View child) {
        // Edge views keep their own size.
        if (child == mHeadView || child == mFootView || child == mLeftView || child == mRightView) {
            return;
        }
        // Reads the laid-out size, so it is only meaningful after layout has run.
        int boundsWidth = this.getWidth();
        int boundsHeight = this.getHeight();

        // Only scroll-style edges take space from the content. Cover-style edges draw over it, so
        // they are not subtracted.
        int tHeadVisibleHeight = this.mPullStyleHead == PULL_STYLE_SCROLL ? mVisibleHeadHeight : 0;
        int tFootVisibleHeight = this.mPullStyleFoot == PULL_STYLE_SCROLL ? mVisibleFootHeight : 0;
        int tLeftVisibleWidth = this.mPullStyleLeft == PULL_STYLE_SCROLL ? mVisibleLeftWidth : 0;
        int tRightVisibleWidth = this.mPullStyleRight == PULL_STYLE_SCROLL ? mVisibleRightWidth : 0;

        // The cast assumes FrameLayout.LayoutParams, which generateDefaultLayoutParams and
        // FrameLayout's own addView produce.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int marginTop = lp.topMargin;
        int marginBottom = lp.bottomMargin;
        int marginLeft = lp.leftMargin;
        int marginRight = lp.rightMargin;

        //计算填充后的尺寸
        if (reduceVisible) {
            // For example, a 1080x1920 layout with a scroll-style head of 200 and zero margins
            // gives the content 1080x1720.
            lp.width = boundsWidth - tLeftVisibleWidth - tRightVisibleWidth - marginLeft - marginRight;
            lp.height = boundsHeight - tHeadVisibleHeight - tFootVisibleHeight - marginTop - marginBottom;
        } else {
            lp.width = boundsWidth - marginLeft - marginRight;
            lp.height = boundsHeight - marginTop - marginBottom;
        }
        child.setLayoutParams(lp);
    }

    @Override
    public void addView(View child, int index) {
        // Content children are inserted before the edge views.
        super.addView(child, calculateViewIndex(child, index));
    }

    @Override
    public void addView(View child, int width, int height) {
        // Default params with the given size, routed through the tag check below.
        final LayoutParams params = generateDefaultLayoutParams();
        params.width = width;
        params.height = height;
        this.addView(child, -1, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, calculateViewIndex(child, index), params, preventRequestLayout);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        this.addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Edge views already assigned skip the tag check, which stops setHeadView and its siblings
        // from recursing when they add their view.
        if (child != mHeadView && child != mFootView && child != mLeftView && child != mRightView) {
            //head
            String headViewTag = "head_view";
            // A child becomes an edge view if its id equals the app resource id with that name, or
            // if its content description equals the same string. The test is repeated for head,
            // foot, left and right.
            int identifier = mContext.getResources().getIdentifier(headViewTag, "id", mContext.getPackageName());
            if (child.getId() == identifier || (child.getContentDescription() != null && headViewTag.contentEquals(child.getContentDescription()))) {
                // The params are set on the child first, because the setter adds it again without
                // params.
                child.setLayoutParams(params);
                setHeadView(child);
                return;
            }
            //foot
            headViewTag = "foot_view";
            identifier = mContext.getResources().getIdentifier(headViewTag, "id", mContext.getPackageName());
            if (child.getId() == identifier || (child.getContentDescription() != null && headViewTag.contentEquals(child.getContentDescription()))) {
                child.setLayoutParams(params);
                setFootView(child);
                return;
            }
            //left
            headViewTag = "left_view";
            identifier = mContext.getResources().getIdentifier(headViewTag, "id", mContext.getPackageName());
            if (child.getId() == identifier || (child.getContentDescription() != null && headViewTag.contentEquals(child.getContentDescription()))) {
                child.setLayoutParams(params);
                setLeftView(child);
                return;
            }
            //right
            headViewTag = "right_view";
            identifier = mContext.getResources().getIdentifier(headViewTag, "id", mContext.getPackageName());
            if (child.getId() == identifier || (child.getContentDescription() != null && headViewTag.contentEquals(child.getContentDescription()))) {
                child.setLayoutParams(params);
                setRightView(child);
                return;
            }
        }
        super.addView(child, calculateViewIndex(child, index), params);
    }

    /**
     * 设置下拉样式
     *
     * @param pullStyle
     */
    public void setPullStyle(int pullStyle) {
        // Applies one style to all four edges.
        mPullStyleHead = mPullStyleFoot = mPullStyleLeft = mPullStyleRight = pullStyle;
    }

    /**
     * 设置下拉样式
     *
     * @param pullStyle
     * @param position
     */
    public void setPullStyle(int pullStyle, int position) {
        switch (position) {
            case EXTRA_VIEW_TOP:
                mPullStyleHead = pullStyle;
                break;
            case EXTRA_VIEW_BOTTOM:
                mPullStyleFoot = pullStyle;
                break;
            case EXTRA_VIEW_RIGHT:
                mPullStyleRight = pullStyle;
                break;
            case EXTRA_VIEW_LEFT:
                mPullStyleLeft = pullStyle;
                break;

        }
    }

    /**
     * 设置是否可以拉伸上View
     */
    public void setPullUpEnable(boolean enable) {
        // Pulling up reveals the foot, so this toggles the foot edge. Each of the next three
        // setters likewise maps a pull direction to the opposite-side edge.
        setFootViewEnable(enable);
    }

    /**
     * 设置是否可以拉伸下View
     */
    public void setPullDownEnable(boolean enable) {
        setHeadViewEnable(enable);
    }

    /**
     * 设置是否可以拉伸左View
     */
    public void setPullLeftEnable(boolean enable) {
        setRightViewEnable(enable);
    }

    /**
     * 设置是否可以拉伸又View
     */
    public void setPullRightEnable(boolean enable) {
        setLeftViewEnable(enable);
    }

    public void setHeadViewEnable(boolean enable) {
        this.mHeadViewEnable = enable;
    }

    public void setFootViewEnable(boolean enable) {
        this.mFootViewEnable = enable;
    }

    public void setRightViewEnable(boolean enable) {
        this.mRightViewEnable = enable;
    }

    public void setLeftViewEnable(boolean enable) {
        this.mLeftViewEnable = enable;
    }

    /**
     * 设置滚动速度
     */
    public void setScrollSpeed(int speed) {
        // Starting velocity for the animations that showExtraView and hideExtraView run when
        // called with withAnim.
        this.mScrollSpeed = speed;
    }

    /**
     * When false, handleFling returns at once, both on release and for flings from legacy nested
     * children.
     */
    public void setFilingEnable(boolean enable) {
        this.bFlingEnable = enable;
    }
    // end region 下拉返回

    // region 辅助



    public int getCurrentState() {
        // One of the STATE_* values.
        return this.state;
    }

    public void setDispatchFillingToChildEnable(boolean enable) {
        // When false, leftover scrollBy and fling distance goes to the opposite edge instead of
        // the registered children.
        this.canDispatchFillingToChild = enable;
    }

    public void setHeadView(@LayoutRes int resource) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this layout as parent gives the view layout params of this layout's type
        // without attaching it.
        View headView = inflater.inflate(resource, this, false);
        setHeadView(headView);
    }

    public void setFootView(@LayoutRes int resource) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View footView = inflater.inflate(resource, this, false);
        setFootView(footView);
    }

    public void setLeftView(@LayoutRes int resource) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View leftView = inflater.inflate(resource, this, false);
        setLeftView(leftView);
    }

    public void setRightView(@LayoutRes int resource) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rightView = inflater.inflate(resource, this, false);
        setRightView(rightView);
    }


    /**
     * 设置视图头部
     *
     * @param headView
     */
    public void setHeadView(View headView) {
        //先移除视图
        if (this.mHeadView != null) {
            // The previous head is removed from the hierarchy first.
            this.removeView(this.mHeadView);
            // Zeroing the stored height makes the next onMeasure detect a change and position the
            // new head. The visible height is kept.
            this.mHeadHeight = 0;
        }
        if (headView == null) {
            return;
        }
        this.mHeadView = headView;
        // The child is already mHeadView here, so addView skips the tag check and appends it after
        // the content.
        this.addView(mHeadView);
    }

    /**
     * 设置视图底部
     *
     * @param footView
     */
    public void setFootView(View footView) {
        //先移除视图
        if (this.mFootView != null) {
            this.removeView(this.mFootView);
            this.mFootHeight = 0;
        }
        if (footView == null) {
            return;
        }
        this.mFootView = footView;
        this.addView(mFootView);
    }

    /**
     * 设置左侧视图
     *
     * @param leftView
     */
    public void setLeftView(View leftView) {
        //先移除视图
        if (this.mLeftView != null) {
            this.removeView(this.mLeftView);
            this.mLeftWidth = 0;
        }
        if (leftView == null) {
            return;
        }
        this.mLeftView = leftView;
        this.addView(mLeftView);
    }

    /**
     * 设置右侧视图
     *
     * @param rightView
     */
    public void setRightView(View rightView) {
        //先移除视图
        if (this.mRightView != null) {
            this.removeView(this.mRightView);
            this.mRightWidth = 0;
        }
        if (rightView == null) {
            return;
        }
        this.mRightView = rightView;
        this.addView(mRightView);
    }

    /**
     * 设置最大的过滚动值
     *
     * @param maxSize
     */
    public void setOverScrollSize(int maxSize) {
        // Read by the default evaluators on each call.
        this.mOverScrollSize = maxSize;
    }

    /**
     * 设置距离监听
     *
     * @param position
     * @param evaluate
     */
    public void setDistanceEvaluate(int position, DistanceEvaluate evaluate) {
        switch (position) {
            case PullFrameLayout.EXTRA_VIEW_TOP:
                // A null evaluator restores the default for that edge: positive for top and left,
                // negative for bottom and right.
                if (evaluate == null) {
                    mHeadDistanceEvaluate = mDefaultPositiveDistanceEvaluate;
                } else {
                    mHeadDistanceEvaluate = evaluate;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_BOTTOM:
                if (evaluate == null) {
                    mFootDistanceEvaluate = mDefaultNegativeDistanceEvaluate;
                } else {
                    mFootDistanceEvaluate = evaluate;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_LEFT:
                if (evaluate == null) {
                    mLeftDistanceEvaluate = mDefaultPositiveDistanceEvaluate;
                } else {
                    mLeftDistanceEvaluate = evaluate;
                }
                break;
            case PullFrameLayout.EXTRA_VIEW_RIGHT:
                if (evaluate == null) {
                    mRightDistanceEvaluate = mDefaultNegativeDistanceEvaluate;
                } else {
                    mRightDistanceEvaluate = evaluate;
                }
                break;
        }
    }

    /**
     * 监听ExtraView大小的改变
     *
     * @param listener
     */
    public void setExtraViewSizeChangeListener(ExtraViewSizeChangeListener listener) {
        // See onMeasure for when it is called and how its return value is used.
        this._extraViewSizeChangeListener = listener;
    }

    /**
     * 设置是的滑动之后快速移动到边界
     *
     * @param bFullMoving
     */
    public void setFullMovingAfterSlid(boolean bFullMoving) {
        // When true, a release snaps through fullMoving, opening or closing the edge fully with
        // animation.
        this.isFullMovingAfterSlid = bFullMoving;
    }

    public void setHorizontalNestScrollView(View horizontalNestScrollView) {
        // Setting the same view again does nothing.
        if (this.mHorizontalNestScrollView == horizontalNestScrollView) {
            return;
        }
        this.mHorizontalNestScrollView = horizontalNestScrollView;
        if (null != this.mHorizontalNestScrollView) {
            // Nested scrolling is switched on if it is off, so the view sends the pre-scroll
            // callbacks that onNestedPreScroll relies on. Before Lollipop, ViewCompat can only do
            // this for views implementing NestedScrollingChild.
            if (ViewCompat.isNestedScrollingEnabled(this.mHorizontalNestScrollView) == false) {
                if (isBelowLollipop == true) {
                    if (this.mHorizontalNestScrollView instanceof NestedScrollingChild) {
                        ViewCompat.setNestedScrollingEnabled(this.mHorizontalNestScrollView, true);
                    }
                } else {
                    ViewCompat.setNestedScrollingEnabled(this.mHorizontalNestScrollView, true);
                }
            }
        }
    }

    /**
     * Same rules as setHorizontalNestScrollView, for the vertical child.
     */
    public void setVerticalNestScrollView(View verticalNestScrollView) {
        if (this.mVerticalNestScrollView == verticalNestScrollView) {
            return;
        }
        this.mVerticalNestScrollView = verticalNestScrollView;
        if (null != this.mVerticalNestScrollView) {
            if (ViewCompat.isNestedScrollingEnabled(this.mVerticalNestScrollView) == false) {
                if (isBelowLollipop == true) {
                    if (this.mVerticalNestScrollView instanceof NestedScrollingChild) {
                        ViewCompat.setNestedScrollingEnabled(this.mVerticalNestScrollView, true);
                    }
                } else {
                    ViewCompat.setNestedScrollingEnabled(this.mVerticalNestScrollView, true);
                }
            }
        }
    }

    /**
     * These no-argument forms notify the pull listener after moving.
     */
    protected void updateHeadViewPosition() {
        updateHeadViewPosition(true);
    }

    protected void updateFootViewPosition() {
        updateFootViewPosition(true);
    }

    protected void updateLeftViewPosition() {
        updateLeftViewPosition(true);
    }

    protected void updateRightViewPosition() {
        updateRightViewPosition(true);
    }

    protected void updateHeadViewPosition(boolean notifyListener) {
        if (mHeadView == null) {
            return;
        }
        // Scroll-style edges all share the layout's single scroll offset, so an edge is never
        // positioned while another edge is visible.
        if (this.mVisibleLeftWidth > 0 || this.mVisibleRightWidth > 0 || this.mVisibleFootHeight > 0) {
            return;
        }
        if (mPullStyleHead != PullFrameLayout.PULL_STYLE_SCROLL) {
            // Cover style: the head is translated so its bottom edge sits at the visible height.
            // For example, full 100 and visible 40 give y -60.
            mHeadView.setY(mVisibleHeadHeight - mHeadHeight);
        } else {
            // Scroll style: the head is parked just above the content, and the whole layout is
            // scrolled by -visible, so content and head move down together.
            mHeadView.setY(-mHeadHeight);
            scrollTo(0, -mVisibleHeadHeight);
        }

        if (notifyListener && _onPullListener != null) {
            this._onPullListener.onPulling(mHeadView, PullFrameLayout.EXTRA_VIEW_TOP, mVisibleHeadHeight, mHeadHeight, false);
        }
    }

    protected void updateFootViewPosition(boolean notifyListener) {
        if (mFootView == null) {
            return;
        }
        if (this.mVisibleHeadHeight > 0 || this.mVisibleLeftWidth > 0 || this.mVisibleRightWidth > 0) {
            return;
        }
        if (mPullStyleFoot != PullFrameLayout.PULL_STYLE_SCROLL) {
            // Cover style: the foot's top is placed visible pixels above the layout's bottom.
            mFootView.setY(getMeasuredHeight() - mVisibleFootHeight);
        } else {
            // Scroll style: the foot sits just below the content, and the layout scrolls up by the
            // visible height.
            mFootView.setY(getMeasuredHeight());
            scrollTo(0, mVisibleFootHeight);
        }
        if (notifyListener && _onPullListener != null) {
            this._onPullListener.onPulling(mFootView, PullFrameLayout.EXTRA_VIEW_BOTTOM, mVisibleFootHeight, mFootHeight, false);
        }
    }

    protected void updateLeftViewPosition(boolean notifyListener) {
        if (mLeftView == null) {
            return;
        }
        if (this.mVisibleHeadHeight > 0 || this.mVisibleRightWidth > 0 || this.mVisibleFootHeight > 0) {
            return;
        }
        // Horizontal version of the head rules: left edge at x = visible - full when covering, or
        // parked at -full with the layout scrolled right.
        if (mPullStyleLeft != PullFrameLayout.PULL_STYLE_SCROLL) {
            mLeftView.setX(mVisibleLeftWidth - mLeftWidth);
        } else {
            mLeftView.setX(-mLeftWidth);
            scrollTo(-mVisibleLeftWidth, 0);
        }
        if (notifyListener && _onPullListener != null) {
            this._onPullListener.onPulling(mLeftView, PullFrameLayout.EXTRA_VIEW_LEFT, mVisibleLeftWidth, mLeftWidth, false);
        }
    }

    protected void updateRightViewPosition(boolean notifyListener) {
        if (mRightView == null) {
            return;
        }
        if (this.mVisibleHeadHeight > 0 || this.mVisibleLeftWidth > 0 || this.mVisibleFootHeight > 0) {
            return;
        }
        // Right edge at measuredWidth - visible when covering, or parked at measuredWidth with the
        // layout scrolled left.
        if (mPullStyleRight != PullFrameLayout.PULL_STYLE_SCROLL) {
            mRightView.setX(getMeasuredWidth() - mVisibleRightWidth);
        } else {
            mRightView.setX(getMeasuredWidth());
            scrollTo(mVisibleRightWidth, 0);
        }
        if (notifyListener && _onPullListener != null) {
            this._onPullListener.onPulling(mRightView, PullFrameLayout.EXTRA_VIEW_RIGHT, mVisibleRightWidth, mRightWidth, false);
        }
    }

    /**
     * fully right move after moving
     */
    private void fullMoving() {
        // Reads the state and the tracker velocity, so it must run after computeCurrentVelocity
        // and before the release resets the state.
        if (this.isFullMovingAfterSlid == false) {
            return;
        }
        boolean animMoving = false;
        int pos = EXTRA_VIEW_TOP;
        if (state == PullFrameLayout.STATE_PULLING_HEAD_VIEW) {
            pos = EXTRA_VIEW_TOP;
            float speed = this.mVelocityTracker.getYVelocity();
            // Velocity is in pixels per second, positive for finger movement down or right. The
            // head opens if it was dragged down faster than 1000, or if it is more than half shown
            // and not moving up faster than 1000. For example, head 100, visible 60 and speed -500
            // open it. Visible 30 and speed -200 close it.
            if (speed > 1000 || (mVisibleHeadHeight > (mHeadHeight / 2) && speed > -1000)) {
                animMoving = true;
            }
        } else if (state == PullFrameLayout.STATE_PULLING_FOOT_VIEW) {
            pos = PullFrameLayout.EXTRA_VIEW_BOTTOM;
            float speed = this.mVelocityTracker.getYVelocity();
            // Mirror for the foot: an upward speed beyond -1000, or more than half shown without a
            // downward speed of 1000 or more, opens it.
            if (speed < -1000 || (mVisibleFootHeight > (mFootHeight / 2) && speed < 1000)) {
                animMoving = true;
            }
        } else if (state == PullFrameLayout.STATE_PULLING_LEFT_VIEW) {
            pos = PullFrameLayout.EXTRA_VIEW_LEFT;
            float speed = this.mVelocityTracker.getXVelocity();
            if (speed > 1000 || (mVisibleLeftWidth > (mLeftWidth / 2) && speed > -1000)) {
                animMoving = true;
            }
        } else if (state == PullFrameLayout.STATE_PULLING_RIGHT_VIEW) {
            pos = PullFrameLayout.EXTRA_VIEW_RIGHT;
            float speed = this.mVelocityTracker.getXVelocity();
            if (speed < -1000 || (mVisibleRightWidth > (mRightWidth / 2) && speed < 1000)) {
                animMoving = true;
            }
        } else {
            return;
        }
        // Both outcomes animate through scrollExtraView.
        if (animMoving == true) {
            this.showExtraView(pos, true);
        } else {
            this.hideExtraView(true);
        }
    }
    // end region 辅助


    private void checkState(MotionEvent event, boolean onlyState) {
        // Only MOVE events can decide a direction.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return;
        }
        float eventX = event.getRawX();
        float eventY = event.getRawY();

        // Distances from the DOWN decide the dominant axis. Ties count as vertical.
        float eventDisX = Math.abs(eventX - this.downX);
        float eventDisY = Math.abs(eventY - this.downY);
        boolean bVertical = false;//false get event at horizontal
        if (isBelowLollipop == true) {//scroll view before Lollipop should get state at here
            // For pre-Lollipop children without nested callbacks, the child is given the gesture
            // while it can still scroll in the drag direction. For example, a finger moving down
            // while the child can scroll up gives the child the gesture, and no edge is pulled.
            if ((mVerticalNestScrollView != null && mVerticalNestScrollView instanceof NestedScrollingChild == false)) {
                state = STATE_IDLE;
                //check head
                if (mHeadHeight > 0
                        && mVerticalNestScrollView.canScrollVertically(-1)
                        && eventY > downY) {//content swipe down
                    this.state = STATE_NEST_SCROLL_VERTICAL;
                    return;
                }
                //check foot
                if (mFootHeight > 0
                        && mVerticalNestScrollView.canScrollVertically(1)
                        && eventY < downY) {//content swipe up
                    this.state = STATE_NEST_SCROLL_VERTICAL;
                    return;
                }
            }
            if ((mHorizontalNestScrollView != null && mHorizontalNestScrollView instanceof NestedScrollingChild == false)) {
                state = STATE_IDLE;
                //check left
                if (mLeftWidth > 0
                        && mHorizontalNestScrollView.canScrollHorizontally(-1)
                        && eventX > downX) {//content swipe left->right
                    this.state = STATE_NEST_SCROLL_HORIZONTAL;
                    return;
                }
                //check right
                if (mRightWidth > 0
                        && mHorizontalNestScrollView.canScrollHorizontally(1)
                        && eventX < downX) {//content swipe right->left
                    this.state = STATE_NEST_SCROLL_HORIZONTAL;
                    return;
                }
            }
        }
        // Inside the touch slop on both axes, no decision is made yet.
        if (eventDisX < minTouchDistance && eventDisY < minTouchDistance) {
            return;
        }
        //get direct
        bVertical = eventDisX > eventDisY ? false : true;
        // An already visible side edge keeps the gesture unless the child owns horizontal
        // movement. A disabled edge leaves the state unchanged.
        if (state != STATE_NEST_SCROLL_HORIZONTAL) {
            if (mVisibleLeftWidth > 0) {
                if (mLeftViewEnable == false) {
                    return;
                }
                // In intercept mode (onlyState), a vertical drag does not claim a visible side
                // edge, so the child keeps it.
                if (onlyState == true && bVertical == true) {
                    return;
                }
                this.state = STATE_PULLING_LEFT_VIEW;
                this.originValue = mVisibleLeftWidth;
                return;
            } else if (mVisibleRightWidth > 0) {
                if (mRightViewEnable == false) {
                    return;
                }
                if (onlyState == true && bVertical == true) {
                    return;
                }
                this.state = STATE_PULLING_RIGHT_VIEW;
                this.originValue = mVisibleRightWidth;
                return;
            }
        }
        // Same priority for a visible head or foot, unless the child owns vertical movement. In
        // intercept mode a horizontal drag does not claim it.
        if (state != STATE_NEST_SCROLL_VERTICAL) {
            if (mVisibleHeadHeight > 0) {
                if (mHeadViewEnable == false) {
                    return;
                }
                if (onlyState == true && bVertical == false) {
                    return;
                }
                this.state = STATE_PULLING_HEAD_VIEW;
                this.originValue = mVisibleHeadHeight;
                return;
            } else if (mVisibleFootHeight > 0) {
                if (mFootViewEnable == false) {
                    return;
                }
                if (onlyState == true && bVertical == false) {
                    return;
                }
                this.state = STATE_PULLING_FOOT_VIEW;
                this.originValue = mVisibleFootHeight;
                return;
            }
        }

        //compute eventX and eventY
        if (bVertical == false) {//horizontal
            // With nothing visible, a horizontal drag picks the edge on the side the finger moves
            // away from. For example, moving right reveals the left edge, if it is enabled.
            if (state == STATE_NEST_SCROLL_HORIZONTAL) {
                return;
            }
            if (mLeftViewEnable == true && eventX > downX) {//swipe right
                this.state = STATE_PULLING_LEFT_VIEW;
                this.originValue = mVisibleLeftWidth;

            } else if (mRightViewEnable == true && eventX < downX) {//swipe left
                this.state = STATE_PULLING_RIGHT_VIEW;
                this.originValue = mVisibleRightWidth;
            }
            return;
        }
        // Vertical counterpart: moving down picks the head and moving up picks the foot. A
        // vertical nested state blocks both.
        if (state == STATE_NEST_SCROLL_VERTICAL) {
            return;
        }
        if (mHeadViewEnable == true && eventY > downY) {//swipe down
            this.state = STATE_PULLING_HEAD_VIEW;
            this.originValue = mVisibleHeadHeight;
        } else if (mFootViewEnable == true && eventY < downY) {//move Up
            this.state = STATE_PULLING_FOOT_VIEW;
            this.originValue = mVisibleFootHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any new touch stops a running fling or animation and the non-touch nested scrolls of
        // this layout and its registered children, so the finger takes over from the motion.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            this.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            if (mVerticalNestScrollView != null) {
                ViewCompat.stopNestedScroll(mVerticalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
            }
            if (mHorizontalNestScrollView != null) {
                ViewCompat.stopNestedScroll(mHorizontalNestScrollView, ViewCompat.TYPE_NON_TOUCH);
            }
        }
        // Gestures are only tracked when at least one edge is both enabled and present. Otherwise
        // FrameLayout's default applies.
        if ((mHeadViewEnable && mHeadView != null)
                || (mFootViewEnable && mFootView != null)
                || (mRightViewEnable && mRightView != null)
                || (mLeftViewEnable && mLeftView != null)) {
            switch (event.getAction()) {
                // Repeats onTouchEvent's DOWN setup, because onTouchEvent never sees the DOWN when
                // a child handles it.
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    prevX = event.getRawX();
                    prevY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                        log(this + " obtain velocityTracker");
                    }
                    mVelocityTracker.addMovement(event);
                    log(this + " add event " + event);

                    //开始传递滚动目标给父类
                    int nestScrollAxes = ViewCompat.SCROLL_AXIS_NONE;
                    if (this.canScrollHorizontally(-1) || this.canScrollHorizontally(1)) {
                        nestScrollAxes |= ViewCompat.SCROLL_AXIS_HORIZONTAL;
                    }
                    if (this.canScrollVertically(-1) || this.canScrollVertically(1)) {
                        nestScrollAxes |= ViewCompat.SCROLL_AXIS_VERTICAL;
                    }
                    this.startNestedScroll(nestScrollAxes, ViewCompat.TYPE_TOUCH);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // Interception starts once checkState chooses a pulling state. Later events go
                    // to onTouchEvent, which skips detection because the state is no longer idle.
                    checkState(event, true);
                    return state == PullFrameLayout.STATE_PULLING_HEAD_VIEW
                            || state == PullFrameLayout.STATE_PULLING_FOOT_VIEW
                            || state == PullFrameLayout.STATE_PULLING_RIGHT_VIEW
                            || state == PullFrameLayout.STATE_PULLING_LEFT_VIEW;
                // The state is not reset here. onTouchEvent's release or onStopNestedScroll does
                // that.
                case MotionEvent.ACTION_UP:
                    this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }


    protected void log(Object obj) {
        // Composes a prefix from the class name, this instance's identity hash in hex and a method
        // name taken from the stack trace at depth 3, then appends obj.
        String str = "[" + PullFrameLayout.class.getSimpleName() + "-" + Integer.toHexString(System.identityHashCode(this)) + "]";
        str += "[" + Thread.currentThread().getStackTrace()[3].getMethodName() + "]-" + obj;
    }
}
