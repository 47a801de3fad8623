/*
 * Draws a dashed straight line through the centre of the view, horizontal or vertical. The
 * constructor reads gap, dash length, thickness, colour and orientation from DividerView XML
 * attributes into a single stroke Paint with a dash effect, and onDraw uses that Paint to draw a
 * line across the full width or height.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import eltetor.eltetor.R;

public class TITDividerView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    private int orientation;
    private Paint mPaint;

    public TITDividerView(Context context) {
        this(context, null);
    }

    public TITDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView,
                0, 0);
        // Fallbacks are raw pixels, not dp: 5 px dashes, 5 px gaps, a 3 px stroke and black, used
        // when an attribute is absent.
        int dashGap = 5;
        int dashLength = 5;
        int dashThickness = 3;
        int dividerColor = Color.BLACK;
        try {
            dashGap = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, dashGap);
            dashLength = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, dashLength);
            dashThickness = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashThickness, dashThickness);
            dividerColor = typedArray.getColor(R.styleable.DividerView_dividerColor, dividerColor);
            orientation = typedArray.getInt(R.styleable.DividerView_orientation, ORIENTATION_HORIZONTAL);
        } finally {
            // The TypedArray is returned in finally so it is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dashThickness);
        // The interval array alternates drawn and blank lengths, so with the defaults it draws 5
        // px, skips 5 px, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{dashLength, dashGap}, 0);
        mPaint.setPathEffect(effects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 falls through to the vertical branch.
        if (orientation == ORIENTATION_HORIZONTAL) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
    }
}
