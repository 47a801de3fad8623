/*
 * Chart marker that shows the highlighted entry's value formatted as money: candle entries show
 * their high, all other entries their y value. The marker is drawn centred horizontally above the
 * touched point.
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
import com.eltetor.common.DecimalUtil;

public class FloatMarkerView extends MarkerView {

    private TextView tvContent;

    public FloatMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.chart_markview_content);
    }

    @Override
    public MPPointF getOffset() {
        // Integer halving, so a 101 px wide, 40 px tall marker gets offset (-50, -40), putting its
        // bottom centre on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + DecimalUtil.FormatMoney(ce.getHigh()));
        } else {
            tvContent.setText("" + DecimalUtil.FormatMoney(e.getY()));
        }
        // Called after setText so the base class measures and lays out the marker with the new
        // text.
        super.refreshContent(e, highlight);
    }
}
