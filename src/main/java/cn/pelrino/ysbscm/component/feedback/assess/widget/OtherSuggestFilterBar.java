/*
 * A filter bar with two tappable labels, one for reply status and one for review time, that share
 * one dropdown popup. Tapping a label loads that filter's options into the popup, flips the
 * label's arrow and colour, and hands the popup to the listener's onShow, which is where it must
 * be shown. Picking an option renames the label, records it in the popup, reports it through
 * onSelect and closes the popup. The popup's dismiss callback then flips the arrow back.
 */
package cn.pelrino.ysbscm.component.feedback.assess.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.model.OtherSuggestionsModel;

public class OtherSuggestFilterBar extends LinearLayout {
    /**
     * Type codes passed to the popup and returned in its callbacks; the popup compares against
     * these values to choose which option list to use.
     */
    public static final int TYPE_REPLY_OR_NOT = 0;
    public static final int TYPE_REPLY_TIME = 1;

    /**
     * 标题
     */
    private TextView tvOtherSuggest;

    /**
     * 是否回复
     */
    private TextView tvReplyOrNot;

    /**
     * 评价时间
     */
    private TextView tvReplyTime;

    /**
     * 下拉列表
     */
    private OtherSuggestFilterPopupwindow filterPopupwindow;

    // 全部，已回复，未回复 数据
    private OtherSuggestionsModel.ReplyCount replyCount;

    // 是否回复状态开关
    private boolean isReplyOrNotOpen = false;
    // 评价时间开关
    private boolean isReplyTimeOpen = false;

    /**
     * May be null; every callback site checks before calling it.
     */
    OnFilterSelectListener onFilterSelectListener;

    public interface OnFilterSelectListener {
        /**
         * popupwindow 弹出时的回调
         */
        void onShow(OtherSuggestFilterPopupwindow filterPopupWindow);

        /**
         * popupwindow 关闭时的回调
         */
        void onDismiss();

        /**
         * 选择筛选项后的回调
         */
        void onSelect(int type, int filterType);
    }

    public OtherSuggestFilterBar(Context context) {
        super(context);
        init();
        set();
    }

    public OtherSuggestFilterBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        set();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.assess_other_suggest_layout, this);
        tvOtherSuggest = (TextView) findViewById(R.id.tv_other_suggest);
        tvReplyOrNot = (TextView) findViewById(R.id.tv_answer_or_not);
        tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        tvOtherSuggest.setTypeface(typeFace);

        // One popup instance serves both labels; its setData swaps the content before each tap.
        filterPopupwindow = new OtherSuggestFilterPopupwindow(getContext());
    }

    private void set() {

        tvReplyOrNot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counts stored by setData are passed here, so setData is expected before this
                // label is tapped; the reply options are built from that object.
                filterPopupwindow.setData(TYPE_REPLY_OR_NOT, replyCount);
                // The flag is read before it is flipped: false draws the up arrow in blue, then
                // the flag stays true until the popup's dismiss callback flips it back.
                toogle(tvReplyOrNot, isReplyOrNotOpen);
                isReplyOrNotOpen = !isReplyOrNotOpen;
                if (onFilterSelectListener != null) {
                    onFilterSelectListener.onShow(filterPopupwindow);
                }
            }
        });

        tvReplyTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupwindow.setData(TYPE_REPLY_TIME, null);
                toogle(tvReplyTime, isReplyTimeOpen);
                isReplyTimeOpen = !isReplyTimeOpen;
                if (onFilterSelectListener != null) {
                    onFilterSelectListener.onShow(filterPopupwindow);
                }
            }
        });

        filterPopupwindow.setOnSelectFilterListener(new OtherSuggestFilterPopupwindow.OnSelectFilterListener() {

            @Override
            public void onSelectFilter(int type, int filterType, String filtername) {
                // The label is renamed before dismiss() so the dismiss callback's toogle sees the
                // new text: picking 已回复 keeps the label blue, while 全部 resets it to the
                // placeholder and turns it grey.
                setFilterName(type, filtername);
                filterPopupwindow.setSelectKey(type, filterType);
                if (onFilterSelectListener != null) {
                    onFilterSelectListener.onSelect(type, filterType);
                }
                // Closing here triggers the popup's onDismiss, so the listener gets onDismiss
                // after onSelect.
                filterPopupwindow.dismiss();
            }

            @Override
            public void onDismiss(int type) {
                // The popup reports the type it was last loaded with, so only the label that
                // opened it is toggled.
                if (type == TYPE_REPLY_OR_NOT) {
                    toogle(tvReplyOrNot, isReplyOrNotOpen);
                    isReplyOrNotOpen = !isReplyOrNotOpen;
                } else {
                    toogle(tvReplyTime, isReplyTimeOpen);
                    isReplyTimeOpen = !isReplyTimeOpen;
                }
                if (onFilterSelectListener != null) {
                    onFilterSelectListener.onDismiss();
                }
            }
        });
    }

    /**
     * 设置筛选字段
     */
    private void setFilterName(int type, String filtername){
        if (type == TYPE_REPLY_OR_NOT) {
            // 全部 shows the placeholder label instead; toogle checks for these exact placeholder
            // strings to pick grey, so both places must use the same text.
            if (filtername.equals("全部")) {
                filtername = "是否回复";
            }
            tvReplyOrNot.setText(filtername);
        } else {
            if (filtername.equals("全部")) {
                filtername = "评价时间";
            }
            tvReplyTime.setText(filtername);
        }
    }

    /**
     * 切换状态
     */
    private void toogle(TextView text, boolean isOpen) {
        // isOpen false means opening: up arrow, highlight colour. isOpen true means closing: down
        // arrow, and grey only while the label still shows its placeholder, otherwise blue to mark
        // an active filter.
        if (!isOpen) {
		    /* 修改向上向下的三角形图片 */
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawable, null);
            text.setTextColor(getContext().getResources().getColor(R.color._00aaff));
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawable, null);
            if (!text.getText().toString().equals("是否回复") && !text.getText().toString().equals("评价时间")) {
                text.setTextColor(getContext().getResources().getColor(R.color._00aaff));
            } else {
                text.setTextColor(getContext().getResources().getColor(R.color._333333));
            }
        }
    }

    /**
     *
     * @param replyCount 各个tab的数量
     */
    public void setData(OtherSuggestionsModel.ReplyCount replyCount){
        // 如果不相等，手动更新总数
        if(replyCount.totalCount != (replyCount.replyCount + replyCount.unReplyCount)){
            // The total is rewritten on the caller's object itself, e.g. reply 3 and unreply 5
            // with total 10 become total 8, so the all option equals the sum of the other two.
            replyCount.totalCount = replyCount.replyCount + replyCount.unReplyCount;
        }
        this.replyCount = replyCount;
    }

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.onFilterSelectListener = onFilterSelectListener;
    }
}
