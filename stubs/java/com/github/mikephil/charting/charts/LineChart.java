// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws each line data set over the x axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float left() {
        return getPaddingLeft() + mExtraLeftOffset + dp(10);
    }

    private float right() {
        return getWidth() - getPaddingRight() - mExtraRightOffset - dp(10);
    }

    private float top() {
        return getPaddingTop() + mExtraTopOffset + dp(10);
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - mExtraBottomOffset - dp(mXAxis.getTextSize() + 10);
    }

    private float xMin() {
        return mData.getXMin();
    }

    private float xRange() {
        float r = mData.getXMax() - mData.getXMin();
        return r <= 0 ? 1 : r;
    }

    private float yMin() {
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : mData.getYMin();
    }

    private float yRange() {
        float r = mData.getYMax() - yMin();
        return r <= 0 ? 1 : r;
    }

    private float px(float x) {
        return left() + (x - xMin()) / xRange() * (right() - left());
    }

    private float py(float y) {
        return bottom() - (y - yMin()) / yRange() * (bottom() - top());
    }

    private boolean hasEntries() {
        return mData != null && mData.getXMax() >= mData.getXMin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(left(), bottom(), right(), bottom(), mPaint);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Labels start at the first whole number at or after the smallest x and step by the
            // axis granularity, whereas the library places its labels from a computed label count.
            for (float x = (float) Math.ceil(mData.getXMin()); x <= mData.getXMax(); x += mXAxis.getGranularity()) {
                canvas.drawText(mXAxis.getFormattedLabel(x), px(x), bottom() + dp(mXAxis.getTextSize() + 4), mPaint);
            }
        }
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            // Each data set is drawn as straight segments in its first colour only, while the
            // library's renderer also uses per-entry colours and the cubic and stepped line modes.
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), mPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Circles are drawn at half the set's circle radius here, while the library
                    // draws them with the full circle radius.
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()) / 2f, mPaint);
                }
            }
        }
        mPaint.setStrokeWidth(0);
        drawMarker(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasEntries()) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        // The entry nearest to the touch by horizontal pixel distance alone wins across all sets,
        // and the first one wins a tie, while the library's highlighter also weighs vertical
        // distance and a maximum highlight distance.
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{px(high.getX()), py(high.getY())};
    }
}
