/*
 * Shows short toasts through the application context, posting calls from other threads onto a
 * main-looper Handler so Toast always runs on the main thread.
 */
package cn.pelrino.ysbscm.libs.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltetor.TITApplication;

/**
 * 全局Toast：使用应用上下文，任何线程都可调用，总在主线程显示
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 短时显示一条提示，空内容不显示
     */
    public static void showShort(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters showShort on the main thread, where the looper check then passes.
            sMainHandler.post(() -> showShort(text));
            return;
        }
        Toast.makeText(TITApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 延迟delayMillis毫秒后短时显示一条提示（页面已关闭时也能显示）
     */
    public static void showShortDelay(final CharSequence text, long delayMillis) {
        // Always posted, even from the main thread; empty text is dropped only when the post runs.
        sMainHandler.postDelayed(() -> showShort(text), delayMillis);
    }
}
