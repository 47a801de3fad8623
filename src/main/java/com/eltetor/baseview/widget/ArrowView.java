/*
 * Draws a chevron-style arrow as two stroked line segments that run from a tip at the middle of
 * one edge of the padded area to the two corners of the opposite edge. Constructors read optional
 * XML attributes into the angle, thickness, color and direction fields before init builds the
 * shared Paint from them, so attributes must be loaded first. onMeasure works out a missing
 * dimension from the angle and the other dimension, or both from a 20dp ray length, and draw
 * places the tip from the same direction and thickness. Setters change these fields and trigger a
 * new layout or redraw.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import eltetor.eltetor.R;

/**
 * 箭头View
 */

public class ArrowView extends View {

    public static final int DIRECT_LEFT = 0;//箭头朝左
    public static final int DIRECT_TOP = 1;//箭头朝上
    public static final int DIRECT_RIGHT = 2;//箭头朝右
    public static final int DIRECT_BOTTOM = 3;//箭头朝下

    /**
     * 箭头方向
     */
    @IntDef({ArrowView.DIRECT_LEFT, ArrowView.DIRECT_TOP, ArrowView.DIRECT_RIGHT, ArrowView.DIRECT_BOTTOM})
    public @interface DIRECT {
    }

    /**
     * 默认箭头射线长（20dp）
     */
    final int DEFAULT_RAY_LENGTH = (int) Math.ceil(getResources().getDisplayMetrics().density * 20.0F);
    private final double DEFAULT_ANGLE = Math.PI / 2;//默认箭头角度
    private final Context mContext;
    private Paint mPaint;
    /**
     * Stored in radians and used only by onMeasure; loadAttrs overwrites it from a degree
     * attribute.
     */
    private double angle = DEFAULT_ANGLE;
    /**
     * Stroke width in pixels, 2dp rounded up, so a density of 2.75 gives ceil(5.5) = 6 px.
     */
    private int thickness = (int) Math.ceil(1 * 2 * getResources().getDisplayMetrics().density);//默认线框粗为2dp
    private int color = 0xFF333333;//默认为333333
    /**
     * 默认箭头朝左
     */
    @DIRECT
    private int direct = DIRECT_LEFT;

    /**
     * With no attribute set the field defaults stay as declared.
     */
    public ArrowView(Context context) {
        super(context);
        mContext = getContext();
        init();
    }

    /**
     * loadAttrs must run before init, because init copies color and thickness into the Paint once.
     */
    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        loadAttrs(attrs);
        init();
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        loadAttrs(attrs);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = getContext();
        loadAttrs(attrs);
        init();
    }

    /**
     * The Paint draws the rays as strokes centred on each line with round caps and joins, so half
     * the stroke width falls outside a line's ends, which draw allows for.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(thickness);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    private void loadAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        // Degrees from XML become radians, so the default 90 gives PI/2; with the attribute absent
        // the angle is reset to 90 degrees.
        angle = ta.getInteger(R.styleable.ArrowView_arrow_angle, 90) * Math.PI / 180;
        thickness = ta.getDimensionPixelSize(R.styleable.ArrowView_arrow_thickness, thickness);
        color = ta.getColor(R.styleable.ArrowView_arrow_color, color);
        // A value outside 0..3 is kept and goes to the left-facing branch in draw and to the
        // horizontal branch in onMeasure.
        direct = ta.getInteger(R.styleable.ArrowView_arrow_direct, direct);
        // Returns the TypedArray for reuse; it must not be read after this.
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first, so the arrow lies on top of it.
        super.draw(canvas);
        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int rayCount = 2;//固定为两条，分别记录坐标
        int[] oList = new int[2];
        int[][] dList = new int[rayCount][rayCount];
        // Insetting by half the stroke keeps it inside the padding: with padding 0, thickness 6
        // and width 100, left is 3 and right is 97.
        int left = paddingLeft + thickness / 2;
        int top = paddingTop + thickness / 2;
        int right = totalWidth - paddingRight - thickness / 2;//减去画笔宽以免绘制线框超出绘图区域
        int bottom = totalHeight - paddingBottom - thickness / 2;
        // oList holds the tip (x, y); dList[0][i] and dList[1][i] hold the x and y of ray i's far
        // end. The angle field is not read here, so the drawn opening angle follows from the
        // bounds that onMeasure sized from it.
        switch (direct) {
            case DIRECT_LEFT:
            // Unknown direction values are drawn like a left-facing arrow.
            default: {
                oList[0] = left;
                oList[1] = (top + bottom) / 2;
                for (int i = 0; i < rayCount; i++) {
                    dList[0][i] = right;
                    dList[1][i] = i % 2 == 0 ? top : bottom;
                }
                break;
            }
            case DIRECT_RIGHT: {
                oList[0] = right;
                oList[1] = (top + bottom) / 2;
                for (int i = 0; i < rayCount; i++) {
                    dList[0][i] = left;
                    dList[1][i] = i % 2 == 0 ? top : bottom;
                }
                break;
            }
            case DIRECT_TOP: {
                oList[0] = (left + right) / 2;
                oList[1] = top;
                for (int i = 0; i < rayCount; i++) {
                    dList[0][i] = i % 2 == 0 ? left : right;
                    dList[1][i] = bottom;
                }
                break;
            }
            case DIRECT_BOTTOM: {
                oList[0] = (left + right) / 2;
                oList[1] = bottom;
                for (int i = 0; i < rayCount; i++) {
                    dList[0][i] = i % 2 == 0 ? left : right;
                    dList[1][i] = top;
                }
                break;
            }
        }
        // Both rays start at the shared tip, so the round caps join there.
        for (int i = 0; i < rayCount; i++) {
            canvas.drawLine(oList[0], oList[1], dList[0][i], dList[1][i], mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // MeasureSpec.EXACTLY is a single mode bit, and AT_MOST and UNSPECIFIED lack it, so the
        // masked value equals EXACTLY only when both modes are EXACTLY.
        if ((widthMode & heightMode & MeasureSpec.EXACTLY) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = 0;
        int height = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        //校准尺寸
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        // For up and down arrows the rays' ends span the width, so the height is the depth of the
        // chevron.
        switch (direct) {
            case DIRECT_TOP:
            case DIRECT_BOTTOM: {
                // Width is non-zero only for an EXACTLY spec; an AT_MOST limit is not treated as a
                // given width.
                if (width > 0) {//指定了宽度直接计算高度
                    // Depth is half the inner width over tan(angle/2): at 90 degrees, width 100,
                    // padding 0 and thickness 4, that is 48 / 1, giving height 52. Math.abs keeps
                    // the term positive if padding and stroke exceed the width.
                    height = (int) (thickness + Math.abs((width - paddingLeft - paddingRight - thickness) / 2.0 / Math.tan(angle / 2)) + paddingTop + paddingBottom);
                } else {
                    if (height > 0) {
                        width = (int) (thickness + 2 * Math.abs((height - paddingTop - paddingBottom - thickness) * Math.tan(angle / 2)) + paddingLeft + paddingRight);
                    } else {
                        // With no size given, each ray is 20dp long: at density 1, thickness 2 and
                        // 90 degrees, width is (int)(2 + 2 × 14.14) = 30 and height is (int)(2 +
                        // 14.14) = 16.
                        width = (int) (thickness + 2 * Math.abs(DEFAULT_RAY_LENGTH * Math.sin(angle / 2)) + paddingLeft + paddingRight);
                        height = (int) (thickness + Math.abs(DEFAULT_RAY_LENGTH * Math.cos(angle / 2)) + paddingTop + paddingBottom);
                    }
                }
                break;
            }
            // Left, right and unknown directions swap the roles: the width is the chevron depth
            // and the height spans both rays' ends.
            default: {
                if (width > 0) {//指定了宽度直接计算高度
                    // Height is twice the depth times tan(angle/2), the reverse of the vertical
                    // case.
                    height = (int) (thickness + 2 * Math.abs((width - paddingLeft - paddingRight - thickness) * Math.tan(angle / 2)) + paddingTop + paddingBottom);
                } else {
                    if (height > 0) {
                        width = (int) (thickness + Math.abs((height - paddingTop - paddingBottom - thickness) / 2.0 / Math.tan(angle / 2)) + paddingLeft + paddingRight);
                    } else {
                        width = (int) (thickness + Math.abs(DEFAULT_RAY_LENGTH * Math.cos(angle / 2)) + paddingLeft + paddingRight);
                        height = (int) (thickness + 2 * Math.abs(DEFAULT_RAY_LENGTH * Math.sin(angle / 2)) + paddingTop + paddingBottom);
                    }

                }
            }
        }
        // Under AT_MOST the computed size is clamped to the parent's limit; under UNSPECIFIED it
        // is used as computed.
        switch (widthMode) {
            case MeasureSpec.AT_MOST: {
                //取measure尺寸与counted尺寸最小值
                width = Math.min(width, widthSize);
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                break;
            }
            case MeasureSpec.EXACTLY: {
                width = widthMeasureSpec;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                break;
            }
            default:
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST: {
                //取measure尺寸与counted尺寸最小值
                height = Math.min(height, heightSize);
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            }
            case MeasureSpec.EXACTLY: {
                height = heightMeasureSpec;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            }
            default:
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置转角角度
     */
    public void setArrowAngle(int ArrowAngle) {
        // Degrees are converted as in loadAttrs; only a new layout is requested, because the angle
        // affects only the measured size.
        this.angle = ArrowAngle * Math.PI / 180;
        requestLayout();
    }

    /**
     * 设置箭头颜色
     */
    public void setArrowColor(@ColorInt int color) {
        this.color = color;
        // init copied the color into the Paint once, so the Paint must be updated here as well;
        // postInvalidate lets this be called from a thread other than the UI thread.
        mPaint.setColor(color);
        postInvalidate();
    }

    /**
     * 设置箭头朝向
     */
    public void setDirect(@DIRECT int direct) {
        // Direction swaps which dimension is derived, so the view is measured again. A fixed size
        // keeps the bounds, so the arrow is also redrawn.
        this.direct = direct;
        requestLayout();
        invalidate();
    }

    /**
     * 设置箭头粗度
     */
    public void setThickness(int thickness) {
        // The value is in pixels, unlike the dp default. It also changes the draw inset and the
        // measured size, and is redrawn even when a fixed size keeps the bounds.
        this.thickness = thickness;
        mPaint.setStrokeWidth(thickness);
        requestLayout();
        invalidate();
    }
}
