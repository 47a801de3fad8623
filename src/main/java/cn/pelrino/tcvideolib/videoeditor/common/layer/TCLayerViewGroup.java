/*
 * Stacks full-size TCLayerOperationView layers and runs every touch gesture itself instead of
 * through normal child dispatch. On ACTION_DOWN one target layer is picked, selected and given the
 * down point. MOVE reaches the target only after the finger passes the touch slop, and UP or
 * CANCEL ends the gesture. A still tap on content goes to onChildClick, which pairs it with the
 * previous tap to tell single from double clicks. Child order is z-order, and selection lives in
 * each child's selected flag.
 */
package cn.pelrino.tcvideolib.videoeditor.common.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 叠放 TCLayerOperationView 的容器。子层的顺序即下标；同一时刻最多一个选中。按下时由最上面
 * 命中的一层接住整个触摸，并成为选中层；在层上单击、双击按设置回调 OnItemClickListener。
 */
public class TCLayerViewGroup extends FrameLayout {

    public interface OnItemClickListener {
        void onLayerOperationViewItemClick(TCLayerOperationView view, int hitPosition, int pos);
    }

    private static final int DOUBLE_CLICK_TIMEOUT = 300;

    private final int mTouchSlop;
    private OnItemClickListener mOnItemClickListener;
    private boolean mSingleClickEnabled = true;
    private boolean mDoubleClickEnabled = false;

    /**
     * Layer owning the current gesture, or null when none is active or the target was removed;
     * MOVE and UP are dropped while it is null.
     */
    private TCLayerOperationView mTouchTarget;
    private int mTouchHit;
    private float mDownX, mDownY;
    /**
     * Latches true once the finger leaves the slop box around the down point and stays true until
     * the gesture ends.
     */
    private boolean mMoved;
    private TCLayerOperationView mLastClickView;
    private long mLastClickTime;

    public TCLayerViewGroup(Context context) {
        this(context, null);
    }

    public TCLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void enableChildSingleClick(boolean enable) {
        mSingleClickEnabled = enable;
    }

    public void enableDoubleChildClick(boolean enable) {
        mDoubleClickEnabled = enable;
    }

    /**
     * 加在最上面并选中
     */
    public void addOperationView(TCLayerOperationView view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new child takes the last index, so it is topmost and becomes the only selected
        // layer.
        selectOperationView(getChildCount() - 1);
    }

    public void removeOperationView(TCLayerOperationView view) {
        removeView(view);
        // Clearing the target drops the rest of an ongoing gesture instead of sending it to a
        // detached layer.
        if (mTouchTarget == view) {
            mTouchTarget = null;
        }
    }

    public TCLayerOperationView getOperationView(int index) {
        return (TCLayerOperationView) getChildAt(index);
    }

    public void selectOperationView(int index) {
        // An index of -1 or out of range leaves no layer selected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelectedViewIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public TCLayerOperationView getSelectedLayerOperationView() {
        int index = getSelectedViewIndex();
        return index < 0 ? null : getOperationView(index);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchTarget = null;
                // 先看选中层的按钮，再从上往下找命中的层
                TCLayerOperationView selected = getSelectedLayerOperationView();
                int selectedHit = selected == null ? TCLayerOperationView.HIT_NONE : selected.hitTest(x, y);
                // A non-content hit on the selected layer wins even under another layer; a content
                // hit falls through to the top-down search, so an upper layer takes it.
                if (selectedHit != TCLayerOperationView.HIT_NONE && selectedHit != TCLayerOperationView.HIT_CONTENT) {
                    mTouchTarget = selected;
                } else {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        if (getOperationView(i).hitTest(x, y) != TCLayerOperationView.HIT_NONE) {
                            mTouchTarget = getOperationView(i);
                            break;
                        }
                    }
                }
                if (mTouchTarget == null) {
                    // Returning false on DOWN declines the gesture, so its later events do not
                    // arrive here.
                    return false;
                }
                selectOperationView(indexOfChild(mTouchTarget));
                mTouchHit = mTouchTarget.onTouchDown(x, y);
                mDownX = x;
                mDownY = y;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchTarget == null) {
                    return false;
                }
                // Example: with a slop of 8 px, a 5 px drift sends no move; at 9 px mMoved is set
                // and every later move is forwarded.
                mMoved = mMoved || Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop;
                if (mMoved) {
                    mTouchTarget.onTouchMove(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchTarget == null) {
                    return false;
                }
                TCLayerOperationView target = mTouchTarget;
                mTouchTarget = null;
                // An unmoved gesture reports the down point, so jitter under the slop does not
                // shift the layer.
                target.onTouchUp(mMoved ? x : mDownX, mMoved ? y : mDownY);
                // CANCEL ends the gesture like UP but never counts as a click.
                if (!mMoved && mTouchHit == TCLayerOperationView.HIT_CONTENT && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onChildClick(target, event.getEventTime());
                }
                return true;
        }
        return false;
    }

    private void onChildClick(TCLayerOperationView view, long time) {
        // Example: taps at 1000 and 1250 ms on one layer give 250 ≤ 300, a double; another layer
        // or a gap over 300 ms starts over as a single.
        boolean isDouble = view == mLastClickView && time - mLastClickTime <= DOUBLE_CLICK_TIMEOUT;
        mLastClickView = isDouble ? null : view;
        mLastClickTime = time;
        if (mOnItemClickListener == null) {
            return;
        }
        // The first tap of a pair already fired as a single when singles are enabled; a double
        // with doubles disabled fires nothing.
        if (isDouble ? mDoubleClickEnabled : mSingleClickEnabled) {
            mOnItemClickListener.onLayerOperationViewItemClick(view, TCLayerOperationView.HIT_CONTENT, indexOfChild(view));
        }
    }
}
