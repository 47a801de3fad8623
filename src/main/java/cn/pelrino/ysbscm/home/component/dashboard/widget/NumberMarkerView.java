/*
 * Chart marker that shows the highlighted value as a whole number: candle entries use their high,
 * others their y value. The marker sits centred above the touched point.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class NumberMarkerView extends MarkerView {

    private TextView tvContent;

    public NumberMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.chart_markview_content);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // The int cast truncates toward zero, so 12.9 shows 12 and -3.7 shows -3.
            tvContent.setText("" + (int) ce.getHigh());
        } else {
            tvContent.setText("" + (int) e.getY());
        }
        // Text is set first so the base class lays out the marker with it.
        super.refreshContent(e, highlight);
    }
}
