// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the base chart view; holds its data, selection and marker, and reports taps.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    /**
     * The description is kept but never drawn by this stub or its subclasses. The library draws
     * its text on the chart when it is enabled.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected Highlight mHighlighted;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private OnChartValueSelectedListener mSelectionListener;
    private float mDownX, mDownY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = dp(left);
        mExtraTopOffset = dp(top);
        mExtraRightOffset = dp(right);
        mExtraBottomOffset = dp(bottom);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = dp(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = dp(offset);
    }

    /**
     * Only redraws at once, with no animation, where the library animates the x axis over
     * durationMillis.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlighted;
    }

    /** Null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        // Keeps only the first highlight of the array, where the library keeps and draws all of
        // them.
        mHighlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The pixel position of a selected value, for the marker. */
    protected abstract float[] getMarkerPosition(Highlight high);

    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only taps are handled: a touch whose up point is within 8dp of its down point in
                // both directions. Any larger movement selects nothing and is not turned into a
                // drag or zoom.
                if (mHighLightPerTapEnabled && Math.abs(event.getX() - mDownX) < dp(8) && Math.abs(event.getY() - mDownY) < dp(8)) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    Entry e = h == null ? null : getEntryForHighlight(h);
                    if (e == null || (mHighlighted != null && mHighlighted.getX() == h.getX() && mHighlighted.getDataSetIndex() == h.getDataSetIndex())) {
                        mHighlighted = null;
                        if (mSelectionListener != null) mSelectionListener.onNothingSelected();
                    } else {
                        mHighlighted = h;
                        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /** Draws the marker at the selected value. */
    protected void drawMarker(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mHighlighted == null || mData == null) return;
        Entry e = getEntryForHighlight(mHighlighted);
        if (e == null) return;
        float[] pos = getMarkerPosition(mHighlighted);
        mMarker.refreshContent(e, mHighlighted);
        mMarker.draw(canvas, pos[0], pos[1]);
    }
}
