/*
 * Base activity that registers itself with the application's task list on creation and removes
 * itself on finish and destroy, and offers toast and loading-dialog helpers. When slide detection
 * is enabled, dispatchTouchEvent records the down point and time, then watches moves. Once a move
 * is at least 50 px from the start and within 30 degrees of horizontal, it cancels the children's
 * touch and hands the events to onTouchEvent. onTouchEvent measures horizontal velocity and calls
 * the listener. The volatile flags carry gesture state between the two methods, and a gesture ends
 * after 500 ms, after a steep move, or after one callback.
 */
package com.eltetor.baseview;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.eltetor.TITApplication;
import com.eltetor.common.LoadingDialogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TITActivity extends FragmentActivity {

    private volatile boolean isSlideStart = false;//手势滑动是否开始
    private volatile boolean isSlideFinished = false;//手势事件是否滑动结束
    private volatile boolean isSlideEnable = false;//是否开启手势滑动
    private volatile VelocityTracker mVelocityTracker = null;
    private volatile Point   downPoint;
    private volatile long    startSlideTime;

    private static final int MIN_SLIDE_DISTANCE = 50;//手势滑动的最小距离
    private static final int MAX_SLIDE_DEGREE   = 30;//手势滑动角度最大不超过30度，否则认为是无效滑动
    /**
     * Compared with the VelocityTracker x velocity, which computeCurrentVelocity(1000) gives in
     * pixels per second.
     */
    private static final int MIN_SLIDE_SPEED    = 800;//手势滑动，速度阈值
    /**
     * Milliseconds, counted from the ACTION_DOWN time stored in startSlideTime.
     */
    private static final int MAX_SLIDE_TIME     = 500;//手势事件最长时间阈值


    private static final Map<Class, List<Class>> rulesMap = new HashMap<>();

    private OnHorizontalSlideListener mOnHorizontalSlideListener;

    public void hideLoadingView() {
        LoadingDialogManager.getInstance().dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TITApplication.getInstance().addActivityIntoTask(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String msg = getLocalClassName() + " onResume";
        // Portrait is requested only on releases below API 26 (Android 8.0).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TITApplication.getInstance().removeActivityFromTask(this);
        // Nulling after recycle stops a recycled tracker from being used again.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        String msg = getLocalClassName() + " goodbye";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Removal also happens here, so the activity leaves the task list as soon as finishing
        // begins.
        TITApplication.getInstance().removeActivityFromTask(this);
        super.finish();
    }

    public Toast showToast(String msg) {
        // A null or empty message shows nothing and returns null, so callers must check the
        // result.
        if (msg != null && !msg.isEmpty()) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
            return toast;
        } else {
            return null;
        }
    }

    public void showLoadingView(LoadingDialogManager.OnCancelListener onCancelListener) {
        LoadingDialogManager.getInstance().showLoadingDialog(this, onCancelListener);
    }

    public void showLoadingView() {
        LoadingDialogManager.getInstance().showLoadingDialog(this);
    }

    /**
     * 设置是否开启侧滑功能
     *
     * @param enable 开启或关闭侧滑功能
     */
    public void setHorizontalSlideEnable(boolean enable) {
        isSlideEnable = enable;
        // Dropping the tracker and down point discards any gesture in progress, and the next event
        // starts fresh.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = null;
        downPoint = null;
    }

    public void setOnHorizontalSlideListener(OnHorizontalSlideListener listener) {
        mOnHorizontalSlideListener = listener;
    }

    /**
     * 计算触摸点位于开始位置的夹角
     *
     * @param downPoint 开始触摸点
     * @param movePoint 滑动过程中触摸点坐标
     * @return 夹角
     */
    protected int computeAngle(Point downPoint, Point movePoint) {
        if (downPoint == null || movePoint == null) {
            // The sentinel is above 360, so dispatchTouchEvent treats it as "no angle yet" and
            // dispatches normally.
            return 999999;
        }
        int distanceUF = (int) Math.sqrt(Math.pow((downPoint.x - movePoint.x), 2) + Math.pow(downPoint.y - movePoint.y, 2));
        if (distanceUF < MIN_SLIDE_DISTANCE) {
            return 999999;
        }
        // Gives an angle from 0 to 90 whatever the direction. For example, down (0,0) and move
        // (60,30) give a distance of 67, sin 0.448 and an angle of 26, which counts as a slide. A
        // move to (40,40) gives 45 degrees, which does not.
        double sin = Math.abs(movePoint.y - downPoint.y) / ((double) distanceUF);
        double degree = Math.asin(sin);
        return (int) Math.toDegrees(degree);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Point movePoint;
        if (isSlideEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downPoint = new Point((int) ev.getX(), (int) ev.getY());
                isSlideFinished = false;
                isSlideStart = false;
                startSlideTime = System.currentTimeMillis();
                // The down still reaches the children, so ordinary taps work.
                super.dispatchTouchEvent(ev);
                return false;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (!isSlideFinished) {
                    movePoint = new Point((int) ev.getX(), (int) ev.getY());
                    int degree = computeAngle(downPoint, movePoint);
                    // A result within 360 means a real angle. Moves shorter than 50 px fall
                    // through to normal dispatch.
                    if (degree <= 360) {
                        if (degree <= MAX_SLIDE_DEGREE) {
                            // On the first qualifying move, a cancel copy goes down the view
                            // hierarchy so children abandon their gesture. Later events are
                            // consumed here and never reach them.
                            if (!isSlideStart) {
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.dispatchTouchEvent(cancel);
                                cancel.recycle();
                            }
                            isSlideStart = true;
                            onTouchEvent(ev);
                            return true;
                        } else {
                            // A move steeper than 30 degrees ends detection for this touch, and
                            // its remaining events go to the children.
                            isSlideFinished = true;
                        }
                    }
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // UP is consumed only when a slide had started. Otherwise it is dispatched
                // normally.
                if (isSlideStart) {
                    isSlideStart = false;
                    onTouchEvent(ev);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long now = System.currentTimeMillis();
        long offset = now - startSlideTime;
        // Once more than 500 ms have passed since the down, any later event ends the gesture
        // without a callback.
        if (offset > MAX_SLIDE_TIME) {
            isSlideFinished = true;
        }

        if (isSlideFinished) {//如果滑动事件已经执行完毕
            return false;
        }
        if (isSlideEnable) {
            if (null == mVelocityTracker) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            // After setHorizontalSlideEnable resets the down point, this event becomes the start
            // point.
            if (downPoint == null) {
                downPoint = new Point((int) event.getX(), (int) event.getY());
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Direction comes from the current x relative to the down point. A rightward x
                // velocity of 1200 px/s exceeds 800 and fires slideLeftToRight once, because the
                // finished flag blocks repeats.
                if ((int) event.getX() > downPoint.x) {//手指向右滑动
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int speed = (int) (mVelocityTracker.getXVelocity());
                    if (speed > MIN_SLIDE_SPEED && null != mOnHorizontalSlideListener) {
                        mOnHorizontalSlideListener.slideLeftToRight();
                        isSlideFinished = true;
                    }
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // The absolute value is used because leftward velocity is negative.
                    int speed = (int) Math.abs((mVelocityTracker.getXVelocity()));
                    if (speed > MIN_SLIDE_SPEED && null != mOnHorizontalSlideListener) {
                        mOnHorizontalSlideListener.slideRightToLeft();
                        isSlideFinished = true;
                    }
                }
            }
            // Events are consumed while the feature is enabled, even when no callback fires.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 滑动监听
     */
    public interface OnHorizontalSlideListener {

        /**
         * Called at most once per gesture, when the finger moves right faster than 800 px/s.
         */
        void slideLeftToRight();

        /**
         * Called at most once per gesture, when the finger moves left faster than 800 px/s.
         */
        void slideRightToLeft();
    }
}
