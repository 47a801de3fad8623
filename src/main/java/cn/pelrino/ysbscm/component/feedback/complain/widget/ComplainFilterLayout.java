/*
 * A filter bar for the complaint list that holds a complaint-type filter, a process-state filter
 * and a clickable 催发货 counter that opens the expediting-shipment list. The constructor inflates
 * the layout and binds the three views. The getters parse each filter's selected key back to an
 * int and fall back to -1 when parsing fails. setCurrentProcessState clears the type filter and
 * selects a state, and setOnChangeListener sends changes from both filters to one listener.
 */
package cn.pelrino.ysbscm.component.feedback.complain.widget;

import static cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper.COMPLAIN_FILTER_CLOSED;
import static cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper.COMPLAIN_FILTER_DONE;
import static cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper.COMPLAIN_FILTER_HANDLING;
import static cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper.COMPLAIN_FILTER_KEY_ALL;
import static cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper.COMPLAIN_FILTER_UNPROCESS;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;

public class ComplainFilterLayout extends LinearLayout {
    ComplainTypeFilterItem ll_complain_type_filter;
    ComplainProcessStateFilterItem ll_complain_Process_state_filter;

    TextView tv_count;

	public ComplainFilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private void initLayout() {
		// Inflating with this as the root attaches the children here, so the findViewById lookups
		// below only work after this call.
		LayoutInflater.from(getContext()).inflate(R.layout.complain_filter_layout, this);
		ll_complain_type_filter = (ComplainTypeFilterItem) findViewById(R.id.ll_complain_type_filter);
		ll_complain_Process_state_filter = (ComplainProcessStateFilterItem) findViewById(R.id.ll_complain_Process_state_filter);
		tv_count=(TextView) findViewById(R.id.tv_remind_delivery_count);
		tv_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shipment list is opened with an empty string as its second argument.
				FeedBackManager.enterExpeditingShipmentListActivity(getContext(),"");
			}
		});
	}

	/**
	 * Parses the type filter's key; any exception, such as a null or non-numeric key, returns -1,
	 * the same value as "all". Example: key "3" gives 3, key "abc" gives -1.
	 */
	public int getComplainType() {
		try {
			return Integer.valueOf(ll_complain_type_filter.getFilterKey());
		} catch (Exception e) {
			e.printStackTrace();
			return COMPLAIN_FILTER_KEY_ALL;
		}
	}

	/**
	 * Same parsing and -1 fallback as getComplainType, applied to the process-state filter.
	 */
	public int getProcessState() {
	    try {
            return Integer.valueOf(ll_complain_Process_state_filter.getFilterKey());
        } catch (Exception e) {
	        e.printStackTrace();
			return COMPLAIN_FILTER_KEY_ALL;
        }
    }

    public void setCount(String count) {
		// The count is placed inside a font tag so only the number is red; for "5" the text reads
		// 催发货(5) with 5 colored.
		tv_count.setText(Html.fromHtml("催发货(<font color='#f9544f'>" + count + "</font>)"));
	}

	public void setCurrentProcessState(int processState) {
	    // Clears the type filter so that only the given process state is selected.
	    ll_complain_type_filter.unselected();
        // The key is set as the state's text, matching the "" + status keys built by
        // ComplainHelper.
        ll_complain_Process_state_filter.setSelectKey("" + processState);
        String text = "";
	    switch (processState) {
            case COMPLAIN_FILTER_UNPROCESS:
                text = "未处理";
                break;
            case COMPLAIN_FILTER_HANDLING:
                text = "处理中";
                break;
            case COMPLAIN_FILTER_DONE:
                text = "已处理";
                break;
            case COMPLAIN_FILTER_CLOSED:
                text = "已关闭";
                break;
        }
        // Codes outside 0–3, such as -1, leave text empty, so the state filter is unselected right
        // after its key was set.
        if (TextUtils.isEmpty(text)) {
            ll_complain_Process_state_filter.unselected();
        } else {
            ll_complain_Process_state_filter.setFilterText(text);
        }

    }
    public void setOnChangeListener(BaseFilterItem.OnChangeListener onChangeListener) {
		// The same listener instance receives changes from both filters.
		ll_complain_type_filter.setOnChangeListener(onChangeListener);
        ll_complain_Process_state_filter.setOnChangeListener(onChangeListener);
	}
}
