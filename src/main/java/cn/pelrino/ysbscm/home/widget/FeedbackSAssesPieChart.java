/*
 * Renders a pie chart from a PieChartModel whose listAssess items each carry a percent and an
 * assessDesc, with a title above it and a vertical legend on the right. initViews inflates the
 * layout, finds the title and the chart, and gives the title a font from the app's assets.
 * setViews sets the chart and legend styling. setData builds one slice per item and hands them to
 * the chart. Slice labels pass through FotmatData and then FotmatString to get a fixed width, and
 * because neither values nor entry labels are drawn on the slices, that text is seen only in the
 * legend.
 */
package cn.pelrino.ysbscm.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.model.PieChartModel;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.eltetor.baseview.widget.TITLinearLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSAssesPieChart extends TITLinearLayout {

    private Context context;
    private TextView pieChartTitle;
    private PieChart pieChart;

    //小数点位数，%, 空格数
    public String FotmatData(Double num) {
        // Rounds to one decimal half-up and appends "%", then pads by length. A 5-character result
        // such as 12.34 -> "12.3%" gets two ASCII spaces. Any other length, such as 5.0 -> "5.0%"
        // or 100 -> "100.0%", gets one full-width space (U+3000).
        DecimalFormat df = new DecimalFormat("#0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String numStr = df.format(num) + "%";
        if (numStr.length() == 5) {
            numStr += "  ";
        } else {
            numStr += "　";
        }
        return numStr;
    }

    //总共17位，汉字、空格和数字占位数
    public String FotmatString(String num) {
        // Pads with full-width spaces up to 17 characters or cuts to the first 17, so every label
        // has the same character count. A string of exactly 17 passes through substring unchanged,
        // and a null argument throws at num.length().
        String numStr = "";
        if (num.length() < 17) {
            numStr += num;
            for (int i = 0; i < 17 - num.length(); i++) {
                numStr += "　";
            }
        } else {
            numStr = num.substring(0, 17);
        }
        return numStr;
    }

    @Override
    protected void initViews() {
        // pieChart and pieChartTitle are found here, and both setData and setViews dereference
        // them.
        setContentView(R.layout.feedback_sasses_piechart_layout);
        pieChartTitle = (TextView) findViewById(R.id.tv_pie_chart_title);
        pieChart = (PieChart) findViewById(R.id.feedback_piechart);
        Typeface feedback_typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/DIN-Medium.otf");
        pieChartTitle.setTypeface(feedback_typeface);
    }

    public void setData(PieChartModel pieChartModel , float size) {
        //饼状图
        pieChartTitle.setText(pieChartModel.pieTitle);
        int assessSize = pieChartModel.listAssess.size();
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < assessSize; i++) {
            // The slice value is percent * size plus size / 5, so every slice gets a floor of size
            // / 5 and a zero percent still shows. With size 100, percent 0.3 gives 30 + 20 = 50
            // and percent 0 gives 20. The label joins the formatted percent and the description,
            // then forces the result to 17 characters.
            PieEntry entry = new PieEntry((float) (pieChartModel.listAssess.get(i).percent * size) + size / 5.0f, FotmatString(FotmatData(pieChartModel.listAssess.get(i).percent) + pieChartModel.listAssess.get(i).assessDesc));
            entries.add(entry);
        }
        List<Integer> colors = new ArrayList<>();
        int[] COLORFUL_COLORS;
        // More than three items get a four-colour palette and otherwise three; PieDataSet picks
        // colours by cycling through the list when there are more slices than colours.
        if (pieChartModel.listAssess.size() > 3) {
            COLORFUL_COLORS =  new int[]{
                    Color.parseColor("#11baf2"),
                    Color.parseColor("#ffda8f"),
                    Color.parseColor("#aee9d7"),
                    Color.parseColor("#ff6c88")};
        } else {
            COLORFUL_COLORS =  new int[]{
                    Color.parseColor("#11baf2"),
                    Color.parseColor("#ffda8f"),
                    Color.parseColor("#ff6c88")};
        }
        for (int c : COLORFUL_COLORS) {
            colors.add(c);
        }

        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0.2f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueTextSize(11f);
        data.setValueTextColor(getResources().getColor(R.color._8a9399));
        data.setValueFormatter(new PercentFormatter());
        // Values on the slices are switched off here and entry labels further down, so the text
        // size, colour and percent formatter above have nothing to draw.
        data.setDrawValues(false);
        data.setHighlightEnabled(false);

        pieChart.setData(data);
        // Clears any highlight carried over from the data shown before.
        pieChart.highlightValues(null);
        pieChart.setDrawMarkers(false);
        pieChart.setDrawEntryLabels(false);

        pieChart.invalidate();
        pieChart.setFocusable(false);
        pieChart.setUsePercentValues(true);

    }

    @Override
    protected void setViews() {
        //饼状图
        pieChart.getDescription().setEnabled(false);
        // Extra padding of 15 on the left and 5 on top; the legend takes the right side.
        pieChart.setExtraOffsets(15,5, 0, 0);

        pieChart.setDrawHoleEnabled(false);
        pieChart.setDrawCenterText(false);

        pieChart.setHighlightPerTapEnabled(false);

        Legend legend = pieChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setYEntrySpace(10);
        legend.setTextColor(getResources().getColor(R.color._5c6266));
        legend.setTextSize(11f);
    }
    public FeedbackSAssesPieChart(Context context) {
        super(context);
        this.context =context;
    }
    public FeedbackSAssesPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch away from the chart and its
        // children, so the chart cannot be tapped or rotated, and the parent is told the event was
        // not handled.
        return false;
    }
}
