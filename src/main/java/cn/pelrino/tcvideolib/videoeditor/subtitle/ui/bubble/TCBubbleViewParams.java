/*
 * Holds one subtitle's mutable content. TCWordBubbleView renders its text, style and bitmap, and
 * AddBubbleAdapter lists its text.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble;

import android.graphics.Bitmap;

import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.popwin.TCWordParamsInfo;

/**
 * 一条字幕气泡的内容：文字、样式和气泡图片
 */
public class TCBubbleViewParams {
    public String text;
    public TCWordParamsInfo wordParamsInfo;
    // 样式的气泡图片，只有文字时为 null
    public Bitmap bubbleBitmap;

    /**
     * 还没选样式的字幕：只有文字
     */
    public static TCBubbleViewParams createDefaultParams(String text) {
        // The style and bitmap stay null, so the view renders white text on a transparent bitmap.
        TCBubbleViewParams params = new TCBubbleViewParams();
        params.text = text;
        return params;
    }
}
