/*
 * Two-tab header bar that switches between an order tab and a refund tab, with a help icon beside
 * them. The selected flag on the two tab TextViews is the only record of the current tab.
 * getCurrentTab reads that flag, and both clicks and setCurrentTab rewrite it through
 * unselectAllTab. A tab click updates the flags first and then notifies the listener, while
 * setCurrentTab changes them without notifying anyone. The help icon opens a one-button dialog
 * built in code.
 */
package cn.pelrino.ysbscm.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.DensityUtil;

public class OrderNavBar extends LinearLayout implements View.OnClickListener {

    /**
     * Index values passed to OnTabSelectListener and accepted by setCurrentTab; getCurrentTab
     * returns one of these two.
     */
    public static final int TAB_INDEX_ORDER = 0;
    public static final int TAB_INDEX_REFUND = 1;
    /**
     * Stays null until setOnTabSelectListener is called; clicks made before that still move the
     * selection but notify no one.
     */
    OnTabSelectListener tabSelectListener;
    ImageView iv_ask;
    TextView tv_order, tv_refund;

    public interface OnTabSelectListener {
        void onSelect(int index);
    }

    public OrderNavBar(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Both constructors run the same setup, so a bar created from XML or from code starts in the
     * same state.
     */
    public OrderNavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_navigation_layout, this);
        iv_ask = view.findViewById(R.id.iv_order_nav_ask);
        tv_order = view.findViewById(R.id.tv_order_nav_order);
        tv_refund = view.findViewById(R.id.tv_order_nav_refund);
        // The order tab starts selected, so getCurrentTab returns TAB_INDEX_ORDER before any click
        // or setCurrentTab call.
        tv_order.setSelected(true);

        // All three views share this class's onClick, which tells them apart by view id.
        iv_ask.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
    }

    private void selectTab(int index) {
        if (tabSelectListener != null) {
            tabSelectListener.onSelect(index);
        }
    }

    /**
     * Turns off the dialog's title bar and content visibility and adds a custom TextView with side
     * margins of 25 passed through DensityUtil.dip2px; its single button only dismisses the
     * dialog.
     */
    private void showDialog() {
        UniversalDialog dialog = new UniversalDialog(getContext());
        dialog.setTitleBarVisibility(false);
        dialog.setContentVisibility(false);
        TextView contentTv = new TextView(getContext());
        contentTv.setTextColor(getContext().getResources().getColor(R.color._2e3133));
        contentTv.setTextSize(14);
        contentTv.setText(getContext().getString(R.string.order_ask_dialog));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(getContext(), 25), 0, DensityUtil.dip2px(getContext(), 25), 0);
        dialog.addViewToContent(contentTv).setLayoutParams(params);
        dialog.addButton("我知道了", 1, new UniversalDialog.OnClickListener() {
            @Override
            public void onClick(UniversalDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        dialog.setButtonTextColor(1, getResources().getColor(R.color._00aaff));
        dialog.show();
    }

    private void unselectAllTab() {
        tv_order.setSelected(false);
        tv_refund.setSelected(false);
    }

    /**
     * Any state where the order tab is not selected reads as the refund tab, including when
     * setCurrentTab got an unknown index and left both unselected.
     */
    public int getCurrentTab() {
        if (tv_order.isSelected()) {
            return TAB_INDEX_ORDER;
        } else {
            return TAB_INDEX_REFUND;
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing both flags before selecting the clicked view keeps exactly one tab selected;
        // clicking the tab that is already selected still calls the listener again.
        switch (view.getId()) {
            case R.id.iv_order_nav_ask:
                showDialog();
                break;
            case R.id.tv_order_nav_order:
                unselectAllTab();
                view.setSelected(true);
                selectTab(TAB_INDEX_ORDER);
                break;
            case R.id.tv_order_nav_refund:
                unselectAllTab();
                view.setSelected(true);
                selectTab(TAB_INDEX_REFUND);
                break;
            default:
                break;
        }
    }


    /**
     * Unlike a click, this never calls the listener; an index other than the two constants leaves
     * both tabs unselected.
     */
    public void setCurrentTab(int index) {
        unselectAllTab();
        switch (index) {
            case TAB_INDEX_ORDER:
                tv_order.setSelected(true);
                break;
            case TAB_INDEX_REFUND:
                tv_refund.setSelected(true);
                break;
            default:
                break;
        }
    }


    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

}
