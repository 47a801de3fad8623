/*
 * A press-and-hold talk button. A touch-down swaps its background and label to the "release to
 * send" state and reports onPress. Moving the finger above the press point toggles between the
 * cancel and send prompts, and lifting reports send or cancel depending on where the finger ended.
 * Labels go to an external TextView when one was set through setTextStateView, otherwise onto the
 * button itself. mIsRecording marks an open press, so a system ACTION_CANCEL reports a cancel only
 * while a press is still open.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.logger.LogUtil;

public class PressTalkButton extends TextView {
    /**
     * Pixel threshold for the vertical offset from the press point. Upward movement is negative,
     * so a finger more than 200 pixels above where it went down is in the cancel zone.
     */
    private static final int CANCEL_DISTANCE_OFFSET = -200;

    /**
     * Callbacks in the order a press drives them: onPress on down, onMoveBack or
     * onMoveCancelPosition on each move, then onUpAndSend or onUpAndCancel when the press ends.
     */
    public interface OnTalkStateListener {
        void onPress();

        void onMoveBack();

        void onMoveCancelPosition();

        void onUpAndSend();

        void onUpAndCancel();
    }

    /**
     * Optional external label; when it is null, every state text is written onto this button
     * instead.
     */
    private TextView mTextStateView;

    public void setTextStateView(TextView mTextStateView) {
        this.mTextStateView = mTextStateView;
    }

    public PressTalkButton(Context context) {
        super(context);
    }

    public PressTalkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressTalkButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    private float recordTouchX = 0.0f;
    /**
     * Y of the last ACTION_DOWN, the origin for the upward offset measured on later events.
     */
    private float recordTouchY = 0.0f;
    private volatile float mLastYOffset;
    private volatile boolean mIsGuard;
    /**
     * True from ACTION_DOWN until the ending UP or CANCEL, which lets a CANCEL arriving after UP
     * skip its callback.
     */
    private volatile boolean mIsRecording = false;
    private volatile GuardThread mGuardThread;


    OnTalkStateListener talkStateListener;

    public void setOnTalkStateListener(OnTalkStateListener talkStateListener) {
        this.talkStateListener = talkStateListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // This is computed before the switch, so on ACTION_DOWN it still uses the previous press's
        // origin; the DOWN branch does not read it and refreshes recordTouchY at its end. Example:
        // a press at y=500 that moves to y=250 gives -250, which is past the -200 threshold.
        float y = event.getY() - recordTouchY; // y 向上移动为负方向
        mLastYOffset = y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // super.onTouchEvent is never called, so click listeners fire only here, at press
                // time rather than on release.
                performClick();
                LogUtil.LogMsg(PressTalkButton.class, "im ACTION_DOWN");
                setBackgroundResource(
                        R.mipmap.img_chat_press_talk_pressed);
                mIsRecording = true;
                if (mTextStateView != null) {
                    mTextStateView.setText(getResources().getString(R.string.btn_release_send));
                } else {
                    setText(getResources().getString(R.string.btn_release_send));
                }

                if (talkStateListener != null) {
                    talkStateListener.onPress();
                }
                recordTouchX = event.getX();
                recordTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The zone is re-reported on every MOVE event, not just when the finger crosses
                // the threshold, so the listener receives repeated calls.
                if (y < CANCEL_DISTANCE_OFFSET) {

                    if (mTextStateView != null) {
                        mTextStateView.setText(getResources().getString(R.string.btn_release_cancel));
                    } else {
                        setText(getResources().getString(R.string.btn_release_cancel));
                    }

                    if (talkStateListener != null) {
                        talkStateListener.onMoveCancelPosition();
                    }
                } else {

                    if (mTextStateView != null) {
                        mTextStateView.setText(getResources().getString(R.string.btn_release_send));
                    } else {
                        setText(getResources().getString(R.string.btn_release_send));
                    }

                    if (talkStateListener != null) {
                        talkStateListener.onMoveBack();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.LogMsg(PressTalkButton.class, "im ACTION_UP");
                setBackgroundResource(
                        R.mipmap.img_chat_press_talk);
                mIsRecording = false;
                if (mTextStateView != null) {
                    mTextStateView.setText(getResources().getString(R.string.btn_press_talk));
                } else {
                    setText(getResources().getString(R.string.btn_press_talk));
                }

                // The release position decides the outcome using the same threshold as the move
                // handling: an offset of -150 sends, -250 cancels.
                if (y < CANCEL_DISTANCE_OFFSET) {
                    if (talkStateListener != null) {
                        talkStateListener.onUpAndCancel();
                    }
                } else {
                    if (talkStateListener != null) {
                        talkStateListener.onUpAndSend();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.LogMsg(PressTalkButton.class, "im ACTION_CANCEL");
                setBackgroundResource(
                        R.mipmap.img_chat_press_talk);
                // After a normal UP the press is already closed, so a later CANCEL only resets the
                // background and reports nothing.
                if (!mIsRecording){
                    return true;
                }
                mIsRecording = false;
                if (mTextStateView != null) {
                    mTextStateView.setText(getResources().getString(R.string.btn_press_talk));
                } else {
                    setText(getResources().getString(R.string.btn_press_talk));
                }

                if (talkStateListener != null) {
                    talkStateListener.onUpAndCancel();
                }
                break;
        }
        // Every event is consumed, including DOWN, which keeps the gesture's MOVE and UP events
        // coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private class GuardThread extends Thread {
        @Override
        public void run() {
            while (mIsRecording) {
                if (!mIsGuard) {
                    mIsGuard = true;
                    try {
                        LogUtil.LogMsg(GuardThread.class, "im ACTION Guard, Guard is set");
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                } else {
                    mIsRecording = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.LogMsg(getClass(), "im ACTION Guard");
                            if (mTextStateView != null) {
                                mTextStateView.setText(getResources().getString(R.string.btn_press_talk));
                            } else {
                                setText(getResources().getString(R.string.btn_press_talk));
                            }
                            if (mLastYOffset < CANCEL_DISTANCE_OFFSET) {
                                if (talkStateListener != null) {
                                    talkStateListener.onUpAndCancel();
                                }
                            } else {
                                if (talkStateListener != null) {
                                    talkStateListener.onUpAndSend();
                                }
                            }
                        }
                    });
                    break;
                }
            }
            mGuardThread = null;
        }
    }
}
