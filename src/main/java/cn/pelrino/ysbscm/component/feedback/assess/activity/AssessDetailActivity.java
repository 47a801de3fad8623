/*
 * Shows the details of one customer suggestion, passed in through the launching Intent under
 * EXTRA_MODEL. onCreate inflates the layout and then runs initView, setView and setListener in
 * that order. initView binds the views. setView reads the item, fills the store, customer, order
 * and amount rows, and hands the item to AssessLayout for the suggestion and reply area. setView
 * must follow initView because it writes into the bound views. The copy listener reads the item
 * that setView assigns.
 */
package cn.pelrino.ysbscm.component.feedback.assess.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.assess.widget.AssessLayout;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;
import cn.pelrino.ysbscm.component.feedback.util.ClipboardUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.common.logger.LogUtil;

import java.text.DecimalFormat;

public class AssessDetailActivity extends BaseActivity {

    public static final String EXTRA_MODEL = "item";
    public static final int REQUEST_ASSESS = 2333;

    YSBSCMNavigationBar navigationBar;
    TextView tvStore;
    TextView tvCustomer;
    TextView tvOrder;
    TextView tvPrice;
    TextView tvCopy;

    AssessLayout llAssessLayout;
    ScrollView svAllContent;

    /**
     * Stays null when the extra is absent or cannot be cast; both places that read it check for
     * null first.
     */
    EvaluationNetModel.OtherSuggestItem item;

    /**
     * The "#0.00" pattern keeps at least one integer digit and exactly two decimals, so 5.5f
     * becomes "5.50" and 0.5f becomes "0.50".
     */
    private String formatMoney(float money) {
        DecimalFormat myFormat = new DecimalFormat("#0.00");
        return myFormat.format(money);
    }

    private void initView() {
        navigationBar = (YSBSCMNavigationBar) findViewById(R.id.navigation_bar);
        tvStore = (TextView) findViewById(R.id.tv_assess_detail_store);
        tvCustomer = (TextView) findViewById(R.id.tv_assess_detail_customer);
        tvOrder = (TextView) findViewById(R.id.tv_assess_detail_order);
        tvPrice = (TextView) findViewById(R.id.tv_assess_detail_price);
        tvCopy = (TextView) findViewById(R.id.tv_order_copy);
        llAssessLayout = findViewById(R.id.ll_assess_layout);
        svAllContent = findViewById(R.id.sv_all);

        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
        tvStore.setTypeface(mtypeface);

        StatusBarUtil.changeStatusBarStyle(AssessDetailActivity.this, R.color._ffffff, false);
    }

    private void setListener() {

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before an item was parsed do nothing; orderId is joined with "" so it is
                // passed on as a String.
                if (null == item) {
                    return;
                }
                ClipboardUtil.copyOrderId(AssessDetailActivity.this, item.orderId + "");
            }
        });

        // Any layout change of the decor view, such as a window resize, schedules a smooth scroll
        // to the bottom of the ScrollView 300 ms later, so the scroll runs after the new layout
        // has been applied.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                svAllContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The decor view's bottom is used as a large target; ScrollView limits the
                        // scroll to its maximum offset, so this ends at the last content.
                        svAllContent.smoothScrollTo(0, getWindow().getDecorView().getBottom());
                    }
                }, 300);
            }
        });
    }

    private void setView() {
        navigationBar.setTitleText(getResources().getString(R.string.feedback_nav_assess));

        // getSerializableExtra gives null when the extra is missing, and a failed cast is caught
        // and logged; either way item stays null and the rows stay empty.
        try {
            item = (EvaluationNetModel.OtherSuggestItem) getIntent().getSerializableExtra(EXTRA_MODEL);
        } catch (Exception e) {
            LogUtil.LogErr(AssessDetailActivity.class, e);
        }

        if (null != item) {
            tvStore.setText(item.storeTitle);
            tvCustomer.setText("客户：" + item.customerName + "/" + item.customerPhone);
            tvOrder.setText("订单：" + item.orderId);
            // Html.fromHtml renders the font tag, so only the currency symbol and amount are
            // coloured; an orderAmount of 12.5 shows the symbol followed by "12.50".
            tvPrice.setText(Html.fromHtml("订单金额：<font color=\'#f9544f\'>" + getResources().getString(R.string.symbol_of_RMB) + formatMoney(item.orderAmount) + "</font>"));

            // AssessLayout.setData reads fields of its argument directly, so it is only called
            // inside the null check.
            llAssessLayout.setData(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_detail);

        initView();
        setView();
        setListener();
    }
}
