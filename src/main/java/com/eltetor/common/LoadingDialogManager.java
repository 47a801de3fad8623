/*
 * Keeps one loading dialog at a time in a process-wide singleton, builds it by reflection from the
 * class name given to init, and ties it to the Activity passed in. Each show call first dismisses
 * the current dialog, so the instance fields and the static listener track the latest dialog. The
 * timed show calls start a sleeping background task that posts its dialog to a Handler when it
 * wakes. The handler fires onTimeout and dismisses only if that dialog is still current.
 * dismissDialog tears all of this down, and its interrupt of the pool is what cancels a pending
 * timer.
 */
package com.eltetor.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.eltetor.exception.TITException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载对话框工具类
 *
 */
public class LoadingDialogManager {
    /**
     * Created once in the static block below. The constructor therefore runs there, so the handler
     * is bound to the Looper of whichever thread first loads this class, and timeouts are handled
     * on that thread.
     */
    private static LoadingDialogManager mInstance;
    private Dialog mDialog;
    private static Handler mHandler;
    private String dialogClassName;
    private boolean isTimeoutStop = true;
    /**
     * Set by the timed show calls, with a fresh pool each time, and shut down and cleared by
     * dismissDialog.
     */
    private ExecutorService cachedThreadPool;
    /**
     * Milliseconds for the two-argument timed show: 30 * 1000 = 30000 ms, so onTimeout fires after
     * 30 seconds.
     */
    public static final long TIMEOUT_DEFAULT = 30 * 1000;

    static {
        mInstance = new LoadingDialogManager();
    }

    /**
     * Static so the static handler can reach it. dismissDialog nulls it, which is why
     * handleMessage calls onTimeout before dismissing.
     */
    private static OnCancelListener onCancelListener;

    private LoadingDialogManager() {
        mHandler = new MyHandler(this);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<LoadingDialogManager> mTarget;

        private MyHandler(LoadingDialogManager synchroDialogManager) {
            mTarget = new WeakReference<LoadingDialogManager>(synchroDialogManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops stale timeouts. If the dialog was dismissed or replaced after its timer
            // started, mDialog is null or a different instance and no longer matches the posted
            // dialog.
            if (msg.obj != mTarget.get().mDialog) {
                return;
            }
            if (onCancelListener != null) {
                onCancelListener.onTimeout();
            }
            mTarget.get().dismissDialog();
        }

    }

    private <T extends Dialog> T createLoadingDialog(Context context)
            throws TITException {
        // Without init, the show calls end here. They catch the exception, find mDialog null, and
        // show nothing.
        if (dialogClassName == null || dialogClassName.isEmpty()) {
            throw new TITException(
                    "the Loading Dialog class is not set yet, please use LoadingDialogManager.getInstance().init();");
        }
        if (mDialog != null) {
            // Returns the existing dialog rather than building a second one.
            return (T) mDialog;
        }

        Dialog dialog = null;
        try {
            Class[] types = new Class[]{
                    Context.class
            };
            Class<?> clazz = Class.forName(dialogClassName);
            Constructor<?> cons = clazz.getConstructor(types);
            Object[] argss = new Object[]{context};
            dialog = (Dialog) cons.newInstance(argss);
            // This cast needs an Activity context. Otherwise the ClassCastException is caught
            // below and the already built dialog is returned with no owner, which the show methods
            // then discard.
            dialog.setOwnerActivity((Activity) context);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return (T) dialog;
    }

    public static LoadingDialogManager getInstance() {
        return mInstance;
    }

    /**
     * handleMessage ignores what; obj must be the dialog the timer was started for, otherwise
     * the message is dropped.
     */
    private static void sendMSG(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;

        mHandler.sendMessage(msg);
    }

    /**
     * 注销对话框
     *
     */
    public void dismissDialog() {
        try {

            if (cachedThreadPool != null) {
                // Interrupts the sleeping timer task, which returns without posting. A message
                // already posted is then dropped in handleMessage because mDialog no longer
                // matches it.
                cachedThreadPool.shutdownNow();
            }
            cachedThreadPool = null;
            onCancelListener = null;

            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    String tag = mDialog.getOwnerActivity().getClass().getName()
                            + " hide";
                }
            }
            mDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * 初始化LoadingDialog类名
     *
     * @param dClassName 对话框类的完整类名，该类需有一个以 Context 为参数的构造方法
     */
    public void init(String dClassName) {
        dialogClassName = dClassName;
    }

    /**
     * 对话是否再显示
     */
    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog(Context context) {
        // Clears any previous dialog, timer and listener so this untimed dialog cannot be closed
        // by an older timeout.
        dismissDialog();

        try {
            this.mDialog = createLoadingDialog(context);
            // Gives up when creation failed, the context was not an Activity, or that Activity is
            // finishing.
            if (mDialog == null || mDialog.getOwnerActivity() == null
                    || mDialog.getOwnerActivity().isFinishing()) {
                dismissDialog();
                return;
            }
            String tag = context.getClass().getName() + " show";
            mDialog.show();
        } catch (TITException e) {
            e.printStackTrace();
        }

    }

    public void showLoadingDialog(Context context,
                                  final OnCancelListener onCancelListener) {
        dismissDialog();
        try {
            this.mDialog = createLoadingDialog(context);
        } catch (TITException e) {
            e.printStackTrace();
        }

        if (mDialog == null || this.mDialog.getOwnerActivity() == null
                || this.mDialog.getOwnerActivity().isFinishing()) {
            dismissDialog();
            return;
        }
        try {
            LoadingDialogManager.onCancelListener = onCancelListener;

            this.mDialog.show();
            // The back key and outside touches will not cancel the dialog. The listener below
            // fires only on an explicit cancel() of this dialog.
            this.mDialog.setCancelable(false);
            this.mDialog
                    .setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Uses the captured parameter, so it still reaches the caller's
                            // listener after dismissDialog has cleared the static field.
                            onCancelListener.onCancel();

                        }
                    });
            // The timer posts this exact instance, so an earlier timer cannot close a dialog shown
            // later.
            final Dialog timedDialog = this.mDialog;
            cachedThreadPool = Executors.newCachedThreadPool();
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The sleep is in milliseconds, and shutdownNow from dismissDialog
                        // interrupts it.
                        Thread.sleep(TIMEOUT_DEFAULT);

                        if (isTimeoutStop) {
                            sendMSG(0, timedDialog);
                        }
                    } catch (InterruptedException e) {

                        e.getStackTrace();
                        return;
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the two-argument overload, but it sleeps for the caller's timeOut in
     * milliseconds instead of TIMEOUT_DEFAULT.
     */
    public void showLoadingDialog(Context context, final long timeOut,
                                  final OnCancelListener onCancelListener) {
        dismissDialog();
        try {
            this.mDialog = createLoadingDialog(context);
        } catch (TITException e) {
            e.printStackTrace();
        }

        if (mDialog == null || this.mDialog.getOwnerActivity() == null
                || this.mDialog.getOwnerActivity().isFinishing()) {
            dismissDialog();
            return;
        }
        try {
            LoadingDialogManager.onCancelListener = onCancelListener;

            this.mDialog.show();
            this.mDialog.setCancelable(false);
            this.mDialog
                    .setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onCancelListener.onCancel();

                        }
                    });
            final Dialog timedDialog = this.mDialog;
            cachedThreadPool = Executors.newCachedThreadPool();
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(timeOut);

                        if (isTimeoutStop) {
                            sendMSG(0, timedDialog);
                        }
                    } catch (InterruptedException e) {

                        e.getStackTrace();
                        return;
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onCancel is relayed from the dialog's own cancel event. onTimeout runs on the handler's
     * thread when a timer expires while its dialog is still current.
     */
    public interface OnCancelListener {
        void onCancel();

        void onTimeout();
    }
}
