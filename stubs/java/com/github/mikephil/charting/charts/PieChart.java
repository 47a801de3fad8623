// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws the slices of its data set and their legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    /**
     * These five flags are only stored. This stub draws no hole, centre text, slice labels or
     * percent values, and has no drag rotation, all of which the library supports.
     */
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotateEnabled = true;
    private boolean mUsePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getValue());
        return sum;
    }

    private RectF circle() {
        boolean legendRight = mLegend.isEnabled() && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        float width = (legendRight ? getWidth() / 2f : getWidth()) - mExtraLeftOffset - mExtraRightOffset;
        float height = getHeight() - mExtraTopOffset - mExtraBottomOffset;
        float size = Math.max(0, Math.min(width, height));
        float left = mExtraLeftOffset + (width - size) / 2f;
        float top = mExtraTopOffset + (height - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) return;
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        RectF oval = circle();
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
            angle += sweep;
        }
        // The legend is always a vertical list to the right of the circle. Its alignment and
        // orientation only shrink the circle (for RIGHT) and are otherwise ignored, where the
        // library places the legend by them.
        if (mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE) {
            mPaint.setTextSize(dp(mLegend.getTextSize()));
            mPaint.setTextAlign(Paint.Align.LEFT);
            float x = oval.right + dp(16);
            float lineHeight = dp(mLegend.getTextSize() + mLegend.getYEntrySpace());
            float y = getHeight() / 2f - lineHeight * (set.getEntryCount() - 1) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - dp(8), x + dp(8), y, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                String label = set.getEntryForIndex(i).getLabel();
                canvas.drawText(label == null ? "" : label, x + dp(12), y, mPaint);
                y += lineHeight;
            }
        }
        drawMarker(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        RectF oval = circle();
        float dx = x - oval.centerX();
        float dy = y - oval.centerY();
        if (Math.hypot(dx, dy) > oval.width() / 2f) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromTop = (touchAngle - 270f + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        float angle = 0;
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            angle += Math.abs(e.getValue()) / sum * 360f;
            if (fromTop <= angle) return new Highlight(i, e.getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        RectF oval = circle();
        return new float[]{oval.centerX(), oval.centerY()};
    }
}
