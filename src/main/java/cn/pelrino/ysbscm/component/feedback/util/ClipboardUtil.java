/*
 * Puts an order id on the system clipboard as plain text labelled "orderId". It shows the copy
 * toast only if the clipboard reports a primary clip after the set.
 */
package cn.pelrino.ysbscm.component.feedback.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;

public class ClipboardUtil {

    public static void copyOrderId(Context context, String orderId) {
        ClipboardManager lClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData lClip = ClipData.newPlainText("orderId",orderId);
        lClipboardManager.setPrimaryClip(lClip);
        if(lClipboardManager.hasPrimaryClip()) {
            Toast.makeText(context,R.string.copy_order_id,Toast.LENGTH_SHORT).show();
        }
    }

}
