/*
 * A navigation bar with three tabs (indexes 0, 1, 2) and an after-sale analysis button. A tab
 * click clears every tab, selects the clicked one and reports its index to the listener.
 * setSelectTab selects a tab in code without notifying anyone, and also shows the analysis button
 * only for tab 0. A click does not change the button's visibility.
 */
package cn.pelrino.ysbscm.component.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

public class FeedbackNavBar extends FrameLayout {
    ViewHolder viewHolder;

    /**
     * These are compile-time constants, which lets setSelectTab use them as case labels.
     */
    private final int TAB_INDEX_AFTERSALE = 0;
    private final int TAB_INDEX_COMPLAIN = 1;
    private final int TAB_INDEX_ASSESS = 2;


    public interface OnTabSelectListener {
        void onSelect(int tabIndex);
    }

    class ViewHolder {
        TextView tv_aftersale;
        TextView tv_complain;
        TextView tv_assess;
        TextView tv_aftersaleAnalyse;

        ViewHolder(View view) {
            tv_aftersale = view.findViewById(R.id.tv_feedback_nav_aftersale);
            tv_complain = view.findViewById(R.id.tv_feedback_nav_complain);
            tv_assess = view.findViewById(R.id.tv_feedback_nav_assess);
            tv_aftersaleAnalyse = view.findViewById(R.id.tv_feedback_nav_aftersale_analyse);
        }
    }

    public FeedbackNavBar(Context context, AttributeSet attr) {
        super(context, attr);
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.feedback_navigation_layout, this);
        viewHolder = new ViewHolder(view);

        initListener();
    }

    private void initListener() {
        viewHolder.tv_aftersale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unselecetAllTab();
                v.setSelected(true);
                selectTab(TAB_INDEX_AFTERSALE);
            }
        });

        viewHolder.tv_complain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unselecetAllTab();
                v.setSelected(true);
                selectTab(TAB_INDEX_COMPLAIN);
            }
        });

        viewHolder.tv_assess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unselecetAllTab();
                v.setSelected(true);
                selectTab(TAB_INDEX_ASSESS);
            }
        });
    }

    /**
     * Stays null until setOnTabSelectListener is called; selectTab skips the callback while it is
     * null.
     */
    OnTabSelectListener tabSelectListener;
    private void selectTab(int index){
        if(tabSelectListener != null) {
            tabSelectListener.onSelect(index);
        }
    }

    private void unselecetAllTab() {
        viewHolder.tv_aftersale.setSelected(false);
        viewHolder.tv_complain.setSelected(false);
        viewHolder.tv_assess.setSelected(false);
    }


    public void setAfterSaleAnalyseBtnVisible(boolean isShow) {
        viewHolder.tv_aftersaleAnalyse.setVisibility(isShow?VISIBLE:GONE);
    }

    public void setAfterSaleAnalyseClickListener(OnClickListener listener) {
        viewHolder.tv_aftersaleAnalyse.setOnClickListener(listener);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.tabSelectListener = onTabSelectListener;
    }

    /**
     * A value outside 0 to 2 leaves every tab unselected and the analysis button as it was.
     */
    public void setSelectTab(int selectTab) {
        unselecetAllTab();
        switch (selectTab) {
            case TAB_INDEX_AFTERSALE: {
                viewHolder.tv_aftersale.setSelected(true);
                setAfterSaleAnalyseBtnVisible(true);
            } break;
            case TAB_INDEX_COMPLAIN: {
                viewHolder.tv_complain.setSelected(true);
                setAfterSaleAnalyseBtnVisible(false);
            }break;
            case TAB_INDEX_ASSESS: {
                viewHolder.tv_assess.setSelected(true);
                setAfterSaleAnalyseBtnVisible(false);
            }break;
        }
    }
}
