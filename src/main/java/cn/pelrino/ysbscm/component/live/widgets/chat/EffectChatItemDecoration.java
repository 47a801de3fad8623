/*
 * Fades the top of a RecyclerView. onDraw opens an offscreen layer before the items are drawn, and
 * onDrawOver masks that layer with a gradient and composites it back. The two calls must pair up:
 * mLayerId carries the open layer between them, and -1 means none is open.
 */
package cn.pelrino.ysbscm.component.live.widgets.chat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 直播间消息列表顶部的渐隐效果：列表顶端一段高度内的消息由透明渐变到不透明，
 * 滚出顶部的消息逐渐淡出而不是被生硬截断
 */
public class EffectChatItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 渐隐区域占列表高度的比例
     */
    private static final float FADE_RATIO = 0.2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLayerId = -1;
    private int mGradientHeight = -1;

    public EffectChatItemDecoration() {
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 在单独的图层上画出条目，onDrawOver 再用渐变遮罩处理这一图层的顶端
        mLayerId = canvas.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mLayerId < 0) {
            return;
        }
        // For a 500 px list the fade band is 100 px. The shader is rebuilt only when that height
        // changes.
        int height = (int) (parent.getHeight() * FADE_RATIO);
        if (height != mGradientHeight) {
            mGradientHeight = height;
            mPaint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        }
        // DST_IN keeps the layer's pixels scaled by the gradient's alpha, from transparent at the
        // top edge to opaque at the band's end. Nothing is drawn below the band, so items there
        // stay intact.
        canvas.drawRect(0, 0, parent.getWidth(), height, mPaint);
        canvas.restoreToCount(mLayerId);
        mLayerId = -1;
    }
}
