/*
 * A LinearLayout that inflates the score dashboard layout and fills three rating sections from one
 * period assessment model: stock, delivery and attitude. setModel stores the model and a period
 * code, then setData sets the period's comparison labels and passes each non-null sub-record to
 * setProduct, setLogistics or setService. Each of these writes the period score as colored HTML
 * and shows the change from the previous period as a magnitude with an up or down icon and color,
 * or "持平" in a neutral color when the change is zero. It also writes counts and the good
 * percentage as plain text. View references are looked up once after inflation, and every section
 * setter depends on that lookup.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderUserReviewModel;

import com.eltetor.common.DecimalUtil;

/**
 * The view keeps no state besides the last model and period code, so each setModel call overwrites
 * the text of the sections it fills.
 */
public class DashBordView extends LinearLayout {

    private TextView tv_product_score; // 商品评分
    /**
     * Views of the stock section, written by setProduct; tv_compare_N_month is written by setData
     * instead.
     */
    private TextView tv_recent_N_month;
    private TextView tv_compare_to_lastMonty;
    private TextView tv_compare_good_percent;
    private TextView tv_compare_N_month;
    private TextView tv_orderNum;
    private TextView tv_lack_orderNum;
    private TextView tv_orderNum_notlike;
    private TextView tv_orderNum_batch;

    /**
     * Views of the delivery section, written by setLogistics; tv_compare_N_month_logistic is
     * written by setData.
     */
    private TextView tv_logistics;
    private TextView tv_recent_N_month_logistics;
    private TextView tv_compare_to_lastMonty_logistics;
    private TextView tv_compare_N_month_logistic;
    private TextView tv_logistic_percent;
    private TextView tv_orderNum_logi;
    private TextView tv_orderNum_logic_good;
    private TextView tv_orderNum_logi_bad;

    /**
     * Views of the attitude section, written by setService; tv_compare_N_month_service is written
     * by setData.
     */
    private TextView tv_service;
    private TextView tv_recent_N_month_service;
    private TextView tv_service_percent;
    private TextView tv_compare_to_lastMonty_service;
    private TextView tv_compare_N_month_service;
    private TextView tv_orderNum_attitude;
    private TextView tv_orderNum_attitud_good;
    private TextView tv_orderNum_attitude_bad;

    /**
     * Holds the model from the latest setModel call; setData works from its argument rather than
     * this field.
     */
    private ProviderUserReviewModel.ProviderPeriodUserAssess model;
    /**
     * setModel assigns this before setData reads it, so the default of 1 is replaced on the first
     * render.
     */
    private int data_style = 1; //0:近一周 1:近一月 2:近三个月 3:近6个月

    /**
     * Each of the three constructors calls init, so the layout is inflated and the views are bound
     * whichever constructor is used.
     */
    public DashBordView(Context context) {
        super(context);
        init();
    }

    public DashBordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashBordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater lif = LayoutInflater.from(this.getContext());
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why findViewById on this view can find them.
        lif.inflate(R.layout.score_dashboard, this);
        // The lookups must follow inflation; before it, findViewById would return null for every
        // id.
        initView();
    }

    private void initView() {
        tv_product_score = (TextView) findViewById(R.id.tv_product_score);
        tv_recent_N_month = (TextView) findViewById(R.id.tv_recent_N_month);
        tv_compare_to_lastMonty = (TextView) findViewById(R.id.tv_compare_to_lastMonty);
        tv_compare_good_percent = (TextView) findViewById(R.id.tv_compare_good_percent);
        tv_compare_N_month = (TextView) findViewById(R.id.tv_compare_N_month);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_lack_orderNum = (TextView) findViewById(R.id.tv_lack_orderNum);
        tv_orderNum_notlike = (TextView) findViewById(R.id.tv_orderNum_notlike);
        tv_orderNum_batch = (TextView) findViewById(R.id.tv_orderNum_batch);

        tv_logistics = (TextView) findViewById(R.id.tv_logistics);
        tv_recent_N_month_logistics = (TextView) findViewById(R.id.tv_recent_N_month_logistics);
        tv_compare_to_lastMonty_logistics = (TextView) findViewById(R.id.tv_compare_to_lastMonty_logistics);
        tv_compare_N_month_logistic = (TextView) findViewById(R.id.tv_compare_N_month_logistic);
        tv_logistic_percent = (TextView) findViewById(R.id.tv_logistic_percent);
        tv_orderNum_logi = (TextView) findViewById(R.id.tv_orderNum_logi);
        tv_orderNum_logic_good = (TextView) findViewById(R.id.tv_orderNum_logic_good);
        tv_orderNum_logi_bad = (TextView) findViewById(R.id.tv_orderNum_logi_bad);

        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_recent_N_month_service = (TextView) findViewById(R.id.tv_recent_N_month_service);
        tv_service_percent = (TextView) findViewById(R.id.tv_service_percent);
        tv_compare_to_lastMonty_service = (TextView) findViewById(R.id.tv_compare_to_lastMonty_service);
        tv_compare_N_month_service = (TextView) findViewById(R.id.tv_compare_N_month_service);
        tv_orderNum_attitude = (TextView) findViewById(R.id.tv_orderNum_attitude);
        tv_orderNum_attitud_good = (TextView) findViewById(R.id.tv_orderNum_attitud_good);
        tv_orderNum_attitude_bad = (TextView) findViewById(R.id.tv_orderNum_attitude_bad);
    }

    /**
     * Sets the three compare labels first, then fills each section only when its sub-record is
     * non-null. A missing sub-record, or a null model, leaves that section's earlier text
     * untouched.
     */
    private void setData(ProviderUserReviewModel.ProviderPeriodUserAssess model) {
        // There is no default branch, so for a code outside 0–3 the compare labels keep whatever
        // text they already had.
        switch (data_style) {
            case 0:
                tv_compare_N_month.setText("对比上周:");
                tv_compare_N_month_logistic.setText("对比上周:");
                tv_compare_N_month_service.setText("对比上周:");
                break;
            case 1:
                tv_compare_N_month.setText("对比上个月:");
                tv_compare_N_month_logistic.setText("对比上个月:");
                tv_compare_N_month_service.setText("对比上个月:");
                break;
            case 2:
                tv_compare_N_month.setText("对比前3月:");
                tv_compare_N_month_logistic.setText("对比前3月:");
                tv_compare_N_month_service.setText("对比前3月:");
                break;
            case 3:
                tv_compare_N_month.setText("对比前6月:");
                tv_compare_N_month_logistic.setText("对比前6月:");
                tv_compare_N_month_service.setText("对比前6月:");
                break;
        }
        // The change is the current score minus the previous one. For example, 4.6 and 4.8 give
        // about -0.2, so the stock section shows the down icon and the magnitude.
        if (model != null && model.stockAssessInfo != null) {
            setProduct(this.data_style, model.stockAssessInfo.stockAssess, model.stockAssessInfo.stockAssess - model.stockAssessInfo.lastStockAssess,
                    model.stockAssessInfo.stockGoodAssessCount, model.stockAssessInfo.backOrdersCount, model.stockAssessInfo.stockBadAssessCount,
                    model.stockAssessInfo.batchNumExpiryCount, model.stockAssessInfo.stockGoodAssessPercent);
        }
        if (model != null && model.deliveryAssessInfo != null) {
            setLogistics(this.data_style, model.deliveryAssessInfo.deliverAssess, model.deliveryAssessInfo.deliverAssess - model.deliveryAssessInfo.lastDeliverAssess,
                    model.deliveryAssessInfo.deliveryGoodAssessCount, model.deliveryAssessInfo.deliveryMidAssessCount, model.deliveryAssessInfo.deliveryBadAssessCount,
                    model.deliveryAssessInfo.deliveryGoodAssessPercent);
        }
        if (model != null && model.attitudeAssessInfo != null) {
            setService(this.data_style, model.attitudeAssessInfo.attitudeAssess, model.attitudeAssessInfo.attitudeAssess - model.attitudeAssessInfo.lastAttitudeAssess,
                    model.attitudeAssessInfo.attitudeGoodAssessCount, model.attitudeAssessInfo.attitudeMidAssessCount, model.attitudeAssessInfo.attitudeBadAssessCount,
                    model.attitudeAssessInfo.attitudeGoodAssessPercent);
        }
    }

    /**
     * The delivery score, its good percentage and three counts are written here. The good count
     * goes to tv_orderNum_logi and the mid count to tv_orderNum_logic_good. For a code outside 0–3
     * the header falls back to "近一期:".
     */
    private void setLogistics(int data_style, double deliverAssess, double compareStatus, int deliveryGoodAssessCount, int deliveryMidAssessCount, int deliveryBadAssessCount, double deliveryGoodAssessPercent) {
        String timeText = "近一期:";
        switch (data_style) {
            case 0:
                timeText = "近1周:";
                break;
            case 1:
                timeText = "近1个月:";
                break;
            case 2:
                timeText = "近3个月:";
                break;
            case 3:
                timeText = "近6个月:";
                break;
        }
        // The score is concatenated with Java's default double formatting, so 5 shows as "5.0".
        // The font tag gives the number its color once Html.fromHtml parses the string.
        tv_recent_N_month_logistics.setText(Html.fromHtml(timeText + "<font color='#EF524B'>" + deliverAssess + "</font>"));
        // The percentage is appended unformatted, e.g. 97.25 becomes "97.25%".
        tv_logistic_percent.setText(deliveryGoodAssessPercent + "%");

        Drawable drawable;
        // The sign picks the icon and text color. An exact zero matches neither branch and is
        // handled after the text is set.
        if (compareStatus > 0) {
            drawable = getResources().getDrawable(R.mipmap.state_up);
            // setCompoundDrawables draws nothing without bounds, so they are set here from the
            // drawable's minimum size, two pixels shorter.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty_logistics.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty_logistics.setTextColor(getResources().getColor(R.color._77EDce));
        } else if (compareStatus < 0) {
            drawable = getResources().getDrawable(R.mipmap.state_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty_logistics.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty_logistics.setTextColor(getResources().getColor(R.color._ef524B));
        }
        // Only the magnitude is shown, because the icon and color already carry the direction. For
        // example, -0.3 is displayed with the "#0.0" pattern next to the down icon.
        double absCompareStatus = Math.abs(compareStatus);
        tv_compare_to_lastMonty_logistics.setText(DecimalUtil.FormatMoney(absCompareStatus, "#0.0"));
        // A zero change replaces the number with "持平" and clears any icon left from an earlier
        // call, since the branches above only set an icon for nonzero changes.
        if (absCompareStatus == 0) {
            tv_compare_to_lastMonty_logistics.setCompoundDrawables(null, null, null, null);
            tv_compare_to_lastMonty_logistics.setText("持平");
            tv_compare_to_lastMonty_logistics.setTextColor(getResources().getColor(R.color._8a9399));
        }

        // The counts are converted to text by string concatenation, with no grouping or
        // formatting.
        tv_orderNum_logi.setText(deliveryGoodAssessCount + "");
        tv_orderNum_logic_good.setText(deliveryMidAssessCount + "");
        tv_orderNum_logi_bad.setText(deliveryBadAssessCount + "");


    }

    /**
     * Follows the same steps as setLogistics for the stock section, but takes four counts. Its
     * fallback header is "近1期:" and its score color is #f9544f.
     */
    private void setProduct(int data_style, double stockAssess, double compareStatus, int stockGoodAssessCount, int backOrdersCount, int stockBadAssessCount, int batchNumExpiryCount, double stockGoodAssessPercent) {
        String timeText = "近1期:";
        switch (data_style) {
            case 0:
                timeText = "近1周:";
                break;
            case 1:
                timeText = "近1个月:";
                break;
            case 2:
                timeText = "近3个月:";
                break;
            case 3:
                timeText = "近6个月:";
                break;
        }
        tv_recent_N_month.setText(Html.fromHtml(timeText + "<font color='#f9544f'>" + stockAssess + "</font>"));

        Drawable drawable;
        if (compareStatus > 0) {
            drawable = getResources().getDrawable(R.mipmap.state_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty.setTextColor(getResources().getColor(R.color._77EDce));
        } else if (compareStatus < 0) {
            drawable = getResources().getDrawable(R.mipmap.state_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty.setTextColor(getResources().getColor(R.color._ef524B));
        }
        double absCompareStatus = Math.abs(compareStatus);
        // The text is set before the zero check so the check below can replace it with "持平" in the
        // same call.
        tv_compare_to_lastMonty.setText(DecimalUtil.FormatMoney(absCompareStatus, "#0.0"));
        if (absCompareStatus == 0) {
            tv_compare_to_lastMonty.setCompoundDrawables(null, null, null, null);
            tv_compare_to_lastMonty.setText("持平");
            tv_compare_to_lastMonty.setTextColor(getResources().getColor(R.color._8a9399));
        }

        // The good percentage is appended raw, like the other sections, and the four counts map
        // one to one onto the four order views.
        tv_compare_good_percent.setText(stockGoodAssessPercent + "%");
        tv_orderNum.setText(stockGoodAssessCount + "");
        tv_lack_orderNum.setText(backOrdersCount + "");
        tv_orderNum_notlike.setText(stockBadAssessCount + "");
        tv_orderNum_batch.setText(batchNumExpiryCount + "");


    }

    /**
     * Follows the same steps as setLogistics for the attitude section. The good count goes to
     * tv_orderNum_attitude and the mid count to tv_orderNum_attitud_good.
     */
    private void setService(int data_style, double attitudeAssess, double compareStatus, int attitudeGoodAssessCount, int attitudeMidAssessCount, int attitudeBadAssessCount, double attitudeGoodAssessPercent) {
        String timeText = "近一期:";
        switch (data_style) {
            case 0:
                timeText = "近1周:";
                break;
            case 1:
                timeText = "近1个月:";
                break;
            case 2:
                timeText = "近3个月:";
                break;
            case 3:
                timeText = "近6个月:";
                break;
        }
        tv_recent_N_month_service.setText(Html.fromHtml(timeText + "<font color='#EF524B'>" + attitudeAssess + "</font>"));
        tv_service_percent.setText(attitudeGoodAssessPercent + "%");


        Drawable drawable;
        // The same sign test as in the other sections: positive gives state_up with the _77EDce
        // color, and negative gives state_down with _ef524B.
        if (compareStatus > 0) {
            drawable = getResources().getDrawable(R.mipmap.state_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty_service.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty_service.setTextColor(getResources().getColor(R.color._77EDce));
        } else if (compareStatus < 0) {
            drawable = getResources().getDrawable(R.mipmap.state_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 2);
            tv_compare_to_lastMonty_service.setCompoundDrawables(drawable, null, null, null);
            tv_compare_to_lastMonty_service.setTextColor(getResources().getColor(R.color._ef524B));
        }
        double absCompareStatus = Math.abs(compareStatus);
        tv_compare_to_lastMonty_service.setText(DecimalUtil.FormatMoney(absCompareStatus, "#0.0"));
        // An unchanged attitude score shows "持平" in the _8a9399 color and drops any icon from a
        // previous render.
        if (absCompareStatus == 0) {
            tv_compare_to_lastMonty_service.setCompoundDrawables(null, null, null, null);
            tv_compare_to_lastMonty_service.setText("持平");
            tv_compare_to_lastMonty_service.setTextColor(getResources().getColor(R.color._8a9399));
        }


        tv_orderNum_attitude.setText(attitudeGoodAssessCount + "");
        tv_orderNum_attitud_good.setText(attitudeMidAssessCount + "");
        tv_orderNum_attitude_bad.setText(attitudeBadAssessCount + "");

    }


    /**
     * This is the public entry point, and it renders immediately. data_style is assigned before
     * setData because setData and the section setters read it. Like any view update, it has to run
     * on the UI thread.
     */
    public void setModel(ProviderUserReviewModel.ProviderPeriodUserAssess model, int data_style) {
        this.model = model;
        this.data_style = data_style;
        // Passing the argument rather than the field gives the same model, since the field was
        // assigned just above.
        setData(model);
    }
}
