/*
 * Shows the order header of an after-sale record: order number, a colored status badge, total
 * cost, paid state and after-sale status. It also offers actions to open processing and to copy
 * the order number. The constructor inflates the layout and shapes one shared GradientDrawable.
 * init picks that drawable's color from the order status, sets it as the badge background and
 * wires both click handlers with the model and the given after-sale id.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;
import cn.pelrino.ysbscm.component.feedback.util.ClipboardUtil;

import com.eltetor.common.DecimalUtil;

/**
 * 订单信息
 */

public class ASDetailOrderinfoLayout extends LinearLayout {

    TextView tv_aftersale_ordersn;
    TextView tv_aftersale_state;
    TextView tv_aftersale_cost;//订单总价格
    TextView tv_aftersale_close;
    TextView tv_aftersale_process;
    TextView tv_copy;
    /**
     * One drawable shared by all init calls; each call recolors it in place rather than creating a
     * new one.
     */
    GradientDrawable gd = new GradientDrawable();
    /**
     * Eight radii as x/y pairs for top-left, top-right, bottom-right and bottom-left: the two left
     * corners round at 200px and the right side stays square.
     */
    float[] corner = {200, 200, 0, 0, 0, 0, 200, 200};

    public ASDetailOrderinfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_orderinfo_layout, this);
        tv_aftersale_ordersn = (TextView) findViewById(R.id.tv_aftersale_ordersn);
        tv_aftersale_state = (TextView) findViewById(R.id.tv_aftersale_state);
        tv_aftersale_cost = (TextView) findViewById(R.id.tv_aftersale_cost);
        tv_aftersale_close = (TextView) findViewById(R.id.tv_aftersale_close);
        tv_aftersale_process = (TextView) findViewById(R.id.tv_aftersale_process);
        tv_copy = (TextView) findViewById(R.id.tv_aftersale_copy);
        gd.setCornerRadii(corner);
    }


    /**
     * afterSaleId is not read from the model; it is only forwarded to the processing screen when
     * the process row is tapped.
     */
    public void init(final AfterSaleInfoNetModel afterSaleInfo, final int afterSaleId) {

        tv_aftersale_ordersn.setText("订单" + afterSaleInfo.orderId);

        switch (afterSaleInfo.orderStatus) {
            case 0://待支付
            case 6://待审核
                gd.setColor(Color.parseColor("#ff941a"));

                break;
            case 1://已支付
                gd.setColor(Color.parseColor("#00cca8"));
                break;
            case 2://待确认
                gd.setColor(Color.parseColor("#ff941a"));
                break;
            case 10://待收货
            case 14://待提货
            case 3://订单完成
                gd.setColor(getResources().getColor(R.color._00aaff));
                break;

            // Status -1 and any unlisted code set no color, so the badge keeps the color the
            // shared drawable last had.
            default://订单关闭
            case -1://订单关闭

                break;
        }
        tv_aftersale_state.setBackgroundDrawable(gd);
        if (TextUtils.isEmpty(afterSaleInfo.orderStatusStr)) {
            // INVISIBLE rather than GONE keeps the badge's space in the row when there is no
            // status text.
            tv_aftersale_state.setVisibility(INVISIBLE);
        } else {
            tv_aftersale_state.setVisibility(VISIBLE);
            tv_aftersale_state.setText(afterSaleInfo.orderStatusStr);
        }


        // Fills the after_sale_total format string with the RMB symbol string and the cost
        // formatted by DecimalUtil.FormatMoney.
        tv_aftersale_cost.setText(getContext().getString(R.string.after_sale_total, getResources().getString(R.string.symbol_of_RMB), DecimalUtil.FormatMoney(afterSaleInfo.totalCost)));
        // Only isClose == 0 selects the not-paid string; any other value, such as 1 or -1, shows
        // paid.
        tv_aftersale_close.setText(afterSaleInfo.isClose == 0 ? getContext().getString(R.string.after_sale_not_paid) : getContext().getString(R.string.after_sale_paid));
        tv_aftersale_process.setText(getContext().getString(R.string.after_sale_status, afterSaleInfo.afterStatusStr));
        tv_aftersale_process.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FeedBackManager.enterProcessAftersale(getContext(),afterSaleInfo.orderId,afterSaleInfo.wholesaleId,afterSaleInfo.isButton,afterSaleId);

            }
        });
        tv_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the order id into the String the clipboard helper
                // takes.
                ClipboardUtil.copyOrderId(getContext(), afterSaleInfo.orderId + "");
            }
        });

    }


}
