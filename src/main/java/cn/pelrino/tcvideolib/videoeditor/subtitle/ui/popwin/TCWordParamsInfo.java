package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.popwin;

import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCBubbleInfo;

/**
 * 样式面板选出的字幕样式：气泡和文字颜色
 */
public class TCWordParamsInfo {
    private final TCBubbleInfo bubbleInfo;
    private final int textColor;

    public TCWordParamsInfo(TCBubbleInfo bubbleInfo, int textColor) {
        this.bubbleInfo = bubbleInfo;
        this.textColor = textColor;
    }

    public TCBubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public int getTextColor() {
        return textColor;
    }
}
