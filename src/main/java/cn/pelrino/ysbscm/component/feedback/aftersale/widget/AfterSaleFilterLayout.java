/*
 * Hosts two filter items, application reason and process state, and exposes their selections as
 * ints. getReason and getstatus parse each item's string key and return -1 when it can't be
 * parsed. setCurrentProcessState selects a process state from outside and clears the reason
 * filter. setDrugId and setOnChangeListener pass the same value to both items.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.util.AfterSaleHelper;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;

/**
 * 售后筛选器
 */

public class AfterSaleFilterLayout extends LinearLayout {

    ApplyReasonFilterItem ll_apply_reason_filter;
    ProcessStateFilterItem ll_process_state_filter;

    public AfterSaleFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_filter_layout, this);
        ll_apply_reason_filter = (ApplyReasonFilterItem) findViewById(R.id.ll_apply_reason_filter);
        ll_process_state_filter = (ProcessStateFilterItem) findViewById(R.id.ll_process_state_filter);
    }

    /**
     * Integer.valueOf parses the key, so "3" gives 3; a null or non-numeric key throws, is caught
     * and yields -1, the same value as the reason item's "all" key "-1".
     */
    public int getReason() {
        try {
            return Integer.valueOf(ll_apply_reason_filter.getFilterKey());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same parsing and -1 fallback as getReason, applied to the process-state key.
     */
    public int getstatus() {
        try {
            return Integer.valueOf(ll_process_state_filter.getFilterKey());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void refreshProcessStateList(){
        ll_process_state_filter.refresh();
    }

    /**
     * The key is set on the process filter before its label is known; a key matching none of the
     * AfterSaleHelper constants leaves text empty, so the filter is then unselected instead of
     * labeled.
     */
    public void setCurrentProcessState(int key) {
        // Clears the reason filter so only the process state stays selected.
        ll_apply_reason_filter.unselected();
        ll_process_state_filter.setSelectKey(key + "");
        String text = "";
        switch (key) {
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_UNPROCESS:
                text = "等待商家确认";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_RETURN:
                text = "等待退货";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_APPLY_TO_REFUND:
                text = "已申请退款";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_REFUND:
                text = "退款完成";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_REFUND_OFFLINE:
                text = "线下退款";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_EXCHANGE:
                text = "已处理换货";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_REJECT:
                text = "申请被退回";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_CANCEL:
                text = "用户取消";
                break;
            case AfterSaleHelper.AFTER_SALE_FILTER_KEY_HAVE_RETURNED:
                text = "用户已退回货物";
                break;
        }
        if (TextUtils.isEmpty(text)) {
            ll_process_state_filter.unselected();
        } else {
            ll_process_state_filter.setFilterText(text);
        }
    }

    /**
     * Passed to both items; for the reason item this also reloads its options from the network.
     */
    public void setDrugId(int drugId) {
        ll_apply_reason_filter.setDrugId(drugId);
        ll_process_state_filter.setDrugId(drugId);
    }

    public void setOnChangeListener(BaseFilterItem.OnChangeListener listener) {
        ll_apply_reason_filter.setOnChangeListener(listener);
        ll_process_state_filter.setOnChangeListener(listener);
    }

}
