/*
 * Renders a subtitle's text, optionally inside its bubble image, into a bitmap that the layer base
 * class displays through setImageBitmap. The bitmap is built once for each setBubbleParams call,
 * so changing the params afterwards has no effect until they are set again. The start and end
 * times are stored for callers as given, with no checks.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.pelrino.tcvideolib.videoeditor.common.layer.TCLayerOperationView;

/**
 * 字幕气泡层：把文字画在气泡图片的文字区域里（没有气泡图片时只画文字），并记下这条字幕在
 * 视频中显示的起止时间（毫秒）。
 */
public class TCWordBubbleView extends TCLayerOperationView {

    private TCBubbleViewParams mParams;
    private long mStartTime;
    private long mEndTime;

    public TCWordBubbleView(Context context) {
        super(context);
    }

    public TCWordBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBubbleParams(TCBubbleViewParams params) {
        mParams = params;
        setImageBitmap(createBubbleBitmap(params));
    }

    public TCBubbleViewParams getBubbleParams() {
        return mParams;
    }

    /**
     * No ordering or range check is made on the two times.
     */
    public void setStartTime(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    private Bitmap createBubbleBitmap(TCBubbleViewParams params) {
        String text = params.text == null ? "" : params.text;
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(params.wordParamsInfo != null ? params.wordParamsInfo.getTextColor() : Color.WHITE);
        // The text size is 18 × density pixels, before any shrinking.
        paint.setTextSize(18 * density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent is negative, so this is the full line height.
        float textHeight = metrics.descent - metrics.ascent;

        if (params.bubbleBitmap == null) {
            int padding = (int) (8 * density);
            // The width is kept at least 1, because Bitmap.createBitmap rejects a zero width, for
            // example when the text is empty.
            int width = Math.max((int) paint.measureText(text), 1) + padding * 2;
            int height = (int) textHeight + padding * 2;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Putting the baseline at padding minus ascent makes the glyph tops start at the
            // padding.
            new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
            return bitmap;
        }

        // A mutable copy is drawn on, leaving the style's own bitmap unchanged.
        Bitmap bitmap = params.bubbleBitmap.copy(Bitmap.Config.ARGB_8888, true);
        float inset = params.wordParamsInfo == null ? 0 : params.wordParamsInfo.getBubbleInfo().getTextInset();
        float areaWidth = bitmap.getWidth() * (1 - 2 * inset);
        // 文字放不下时缩小字号
        float textWidth = paint.measureText(text);
        if (textWidth > areaWidth && textWidth > 0) {
            // The text size is scaled down proportionally. For example, 300 px of text in a 200 px
            // area gives two thirds of the size.
            paint.setTextSize(paint.getTextSize() * areaWidth / textWidth);
            metrics = paint.getFontMetrics();
            textWidth = paint.measureText(text);
        }
        // The text is centred on the whole image width, not on the inset area.
        float x = (bitmap.getWidth() - textWidth) / 2f;
        // Offsetting by half of (ascent + descent) centres the glyphs vertically around the
        // image's middle.
        float y = bitmap.getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        new Canvas(bitmap).drawText(text, x, y, paint);
        return bitmap;
    }
}
