// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): an axis with its colours, minimum and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = 0xFF808080;
    private int mAxisLineColor = 0xFF808080;
    private boolean mDrawLabels = true;
    private boolean mDrawLimitLinesBehindData;
    private boolean mCustomAxisMin;
    public float mAxisMinimum;
    private float mGranularity = 1f;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** The label of value: the formatter's text, or the number itself. */
    public String getFormattedLabel(float value) {
        // Without a formatter, the label is String.valueOf of the value (for example "2.0" for 2),
        // while the library falls back to its default formatter.
        if (mAxisValueFormatter == null) return String.valueOf(value);
        return mAxisValueFormatter.getFormattedValue(value, this);
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * The body is empty because this stub keeps no limit lines to remove.
     */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** The least step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }
}
