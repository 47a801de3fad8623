/*
 * Describes one immutable bubble style: an image path (null for text only), a display name, and a
 * text inset given as a fraction of the image size.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble;

/**
 * 一种字幕气泡样式：气泡图片（assets 中的路径，null 表示只有文字）及文字区域在图片中的边距。
 */
public class TCBubbleInfo {
    private final String bubblePath;
    private final String name;
    // 文字区域的边距，按气泡图片宽高的比例
    private final float textInset;

    public TCBubbleInfo(String bubblePath, String name, float textInset) {
        this.bubblePath = bubblePath;
        this.name = name;
        this.textInset = textInset;
    }

    public String getBubblePath() {
        return bubblePath;
    }

    public String getName() {
        return name;
    }

    /**
     * TCWordBubbleView uses 1 - 2 × inset of the width for text; for example, 0.1 on a 200 px
     * image leaves 160 px.
     */
    public float getTextInset() {
        return textInset;
    }
}
