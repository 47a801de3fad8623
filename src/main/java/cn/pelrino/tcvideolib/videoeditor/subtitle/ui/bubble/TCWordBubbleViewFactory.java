/*
 * Creates a new TCWordBubbleView with no bubble params or times set.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble;

import android.content.Context;

public class TCWordBubbleViewFactory {

    public static TCWordBubbleView newOperationView(Context context) {
        return new TCWordBubbleView(context);
    }
}
