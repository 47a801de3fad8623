package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角/圆形图片（头像、店铺Logo等），圆角、边框等布局属性同com.makeramen.roundedimageview.RoundedImageView；
 * 另可用整数设置缩放方式和绘制形状
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    /**
     * 绘制形状：圆形
     */
    public static final int DRAW_TYPE_CIRCLE = 5;

    /**
     * 整数缩放方式，取值同布局属性android:scaleType：0 matrix、1 fitXY、2 fitStart、3 fitCenter、4 fitEnd、
     * 5 center、6 centerCrop、7 centerInside
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
            ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按android:scaleType的整数值设置缩放方式
     */
    public void setScaleType(int scaleType) {
        setScaleType(SCALE_TYPES[scaleType]);
    }

    /**
     * 绘制形状：DRAW_TYPE_CIRCLE画成内切于视图的圆（视图不是正方形时为椭圆），其余值按圆角半径画圆角矩形
     */
    public void setDrawType(int drawType) {
        setOval(drawType == DRAW_TYPE_CIRCLE);
    }
}
