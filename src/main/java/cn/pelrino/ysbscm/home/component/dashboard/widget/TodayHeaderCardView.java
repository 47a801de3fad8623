/*
 * Builds a dashboard card that shows today's sales figures, a settlement-cycle badge and a
 * week-over-week change. Every constructor runs init() and then set(). init() inflates the layout
 * into this view and binds the child views. set() depends on those bindings, so the order matters.
 * Callers fill the card through the public setters and attach their own click handlers for the
 * daily-report text and the settlement-cycle area.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.DecimalUtil;

public class TodayHeaderCardView extends FrameLayout {
    private TextView tv_businessDaily;
    private TextView tv_salesMoney;
    private TextView tv_storeNum;
    private TextView tv_salesNum;
    private LinearLayout ll_todaySaleHelp;

    private Context mContext;

    private LinearLayout llSettlementCycle;
    private TextView tvSettlementCycle;
    private TextView tvLastWeek;

    public TodayHeaderCardView(@NonNull Context context) {
        super(context);
        init();
        set();
    }

    public TodayHeaderCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        set();
    }

    public TodayHeaderCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        set();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TodayHeaderCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        set();
    }

    /**
     * Inflating with attachToRoot true places the layout's views under this FrameLayout, so
     * findViewById can resolve them. A missing id leaves its field null, and the matching setter
     * would then throw.
     */
    private void init() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.fragment_today_header_card_view, this, true);
        ll_todaySaleHelp = findViewById(R.id.today_header_card_view_ll_help);
        tv_businessDaily = findViewById(R.id.today_header_card_view_tv_business_daily);
        tv_salesMoney = findViewById(R.id.today_header_card_view_tv_sales_money);
        tv_storeNum = findViewById(R.id.today_header_card_view_tv_stores_num);
        tv_salesNum = findViewById(R.id.today_header_card_view_tv_sales_num);

        llSettlementCycle = findViewById(R.id.today_header_card_view_cl_settlement_cycle);
        tvSettlementCycle = findViewById(R.id.today_header_card_view_tv_settlement_cycle);
        tvLastWeek = findViewById(R.id.today_header_card_view_tv_last_week);

        // A typeface is loaded from the app's assets on each inflation. Only the sales-money text
        // uses it, drawn bold.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Bold.otf");

        tv_salesMoney.setTypeface(fontFace, Typeface.BOLD);
    }

    /**
     * Tapping the help area opens a dialog that shows the today_stat_ask_help string with no
     * title. Its only button dismisses the dialog.
     */
    private void set() {
        ll_todaySaleHelp.setOnClickListener(v -> {
            UniversalDialogV2 dialog = new UniversalDialogV2(mContext);
            dialog.setTitleVisible(false);
            dialog.setContentText(mContext.getText(R.string.today_stat_ask_help));
            dialog.addButton("朕已阅", UniversalDialogV2.BUTTON_BLUE_TEXT, v1 -> dialog.dismiss());
            dialog.show();
        });
    }


    public void setBusinessDailyClickListener(OnClickListener listener) {
        tv_businessDaily.setOnClickListener(listener);
    }

    public void setStoreNumber(int num) {
        tv_storeNum.setText(String.format("采购店数:%d", num));
    }

    public void setSalesNumber(int num) {
        tv_salesNum.setText(String.format("销售数量:%d", num));
    }


    /**
     * At ten million or more, the amount is rounded half up to a whole number with no decimals, so
     * 12345678.6 becomes 12345679. Smaller amounts go through DecimalUtil.FormatMoney.
     */
    public void setSalesMoney(double salesMoney) {
        if (salesMoney - 10000000 >= 0) {
            tv_salesMoney.setText("" + (int) (salesMoney + 0.5));
        } else {
            tv_salesMoney.setText(DecimalUtil.FormatMoney(salesMoney));
        }

    }

    /**
     * The number is shown after a "T+" prefix, so 3 displays as "T+3".
     */
    public void setSettlementCycleIcon(int closeDayNum) {
        tvSettlementCycle.setText("T+" + String.valueOf(closeDayNum));
    }

    public void setSettlementCycleClickListener(View.OnClickListener listener) {
        llSettlementCycle.setOnClickListener(listener);
    }

    /**
     * The sign of the rate only chooses the arrow, and the text shows its absolute value. For
     * example, -3.5 gives the down arrow and FormatMoney(3.5). Zero keeps arrow at 0, which
     * removes the end drawable.
     */
    public void setLastWeek(double compareRate) {
        int arrow = 0;
        if (compareRate > 0) {
            arrow = R.drawable.pic_mini_arrow_up;
        } else if (compareRate < 0) {
            arrow = R.drawable.pic_mini_arrow_down;
        }
        tvLastWeek.setText("同比上周  " + DecimalUtil.FormatMoney(Math.abs(compareRate)) + "%");
        tvLastWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }
}
