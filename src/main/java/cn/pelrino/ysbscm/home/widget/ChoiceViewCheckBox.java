/*
 * Shows a titled grid of text chips and tracks which ones are selected, in single- or multi-choice
 * mode. Selection is kept by string value in currentSelectItems, with currentSelectItem holding
 * the last single choice, and the adapter redraws each chip from that list on every notify. Grid
 * clicks update the selection and then report the clicked item to an optional listener, while the
 * programmatic setters change the selection silently. setData and setSingleChoice both clear the
 * selection, so a default choice must be set after them.
 */
package cn.pelrino.ysbscm.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;

import com.eltetor.common.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical panel holding a title and a non-scrolling grid of chips whose labels come from the
 * data list.
 */
public class ChoiceViewCheckBox extends FrameLayout {

    private Context mContext;

    private TextView tv_title;
    private NoScrollGridView gv_items;

    private OnSelectedChangeListener onSelectedChangeListener;

    private List<String> data;
    private ItemAdapter adapter;
    private float itemTextSize = 13;
    private boolean mBigMode = false;
    private boolean bSingleChoice;
    private String currentSelectItem;
    private List<String> currentSelectItems;

    public ChoiceViewCheckBox(Context context) {
        super(context);
        init();
        set();
    }

    public ChoiceViewCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        set();
    }

    public ChoiceViewCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        set();
    }

    /**
     * Builds the view tree in code; the grid defaults to 3 columns and multi-choice until the
     * setters change that.
     */
    private void init() {
        mContext = getContext();

        LinearLayout panel = new LinearLayout(mContext);
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel.setOrientation(LinearLayout.VERTICAL);
        addView(panel);

        tv_title = new TextView(mContext);
        tv_title.setTextColor(Color.parseColor("#2E3133"));
        tv_title.setTextSize(15);
        // Bottom padding spaces the title from the chip grid.
        tv_title.setPadding(0, 0, 0, ScreenUtil.dp12());
        panel.addView(tv_title);

        gv_items = new NoScrollGridView(mContext);
        gv_items.setNumColumns(3);
        gv_items.setHorizontalSpacing(ScreenUtil.dp10());
        gv_items.setVerticalSpacing(ScreenUtil.dp10());
        panel.addView(gv_items);

        data = new ArrayList<String>();
        adapter = new ItemAdapter();
        gv_items.setAdapter(adapter);
        bSingleChoice = false;
        currentSelectItems = new ArrayList<String>();
    }

    private void set() {
        // Click handling is installed once in set, after init has created the grid and adapter it
        // uses.
        gv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String item = (String) adapter.getItem(position);

                // isCheck is true when the clicked text is not yet selected; in multi-choice a
                // second click removes it again.
                boolean isCheck = !currentSelectItems.contains(item);
                if (!bSingleChoice) {
                    if (isCheck) {
                        currentSelectItems.add(item);
                    } else {
                        currentSelectItems.remove(item);
                    }
                } else {
                    // In single choice a click on the already selected chip changes nothing, yet
                    // the listener below still fires, with isSelected false.
                    if (isCheck) {
                        if (currentSelectItems.size() > 0) {
                            currentSelectItems.clear();
                        }
                        currentSelectItems.add(item);
                        currentSelectItem = item;
                    }
                }
                adapter.notifyDataSetChanged();

                if (onSelectedChangeListener != null) {
                    onSelectedChangeListener.onSelectedChange(ChoiceViewCheckBox.this, item, position, isCheck);
                }
            }
        });

        // A fully transparent selector hides the grid's default press highlight, leaving the chip
        // backgrounds to show state.
        gv_items.setSelector(new ColorDrawable(0));
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used, so every item reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv_item;
            // A new TextView is built for each call and convertView is ignored, so text size and
            // mode changes apply on the next redraw.
            tv_item = new TextView(mContext);
            tv_item.setTextSize(itemTextSize);

            tv_item.setText(data.get(position));
            if (mBigMode) {
                tv_item.setPadding(ScreenUtil.dp3(), ScreenUtil.dp4(), ScreenUtil.dp3(),
                        ScreenUtil.dp4());
            } else {
                tv_item.setPadding(ScreenUtil.dp3(), ScreenUtil.dp6(), ScreenUtil.dp3(),
                        ScreenUtil.dp6());
            }

            tv_item.setGravity(Gravity.CENTER);
            tv_item.setSingleLine();
            tv_item.setEllipsize(TextUtils.TruncateAt.END);
            // Matching is by text, so two data entries with equal text are highlighted together.
            if (currentSelectItems.contains(data.get(position))) {
                tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.bg_00aaff_corner_50dp));
                tv_item.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_white_stroke_c8cacc_corner_50dp));
                tv_item.setTextColor(mContext.getResources().getColor(R.color._5c6266));
            }

            return tv_item;
        }

    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(ChoiceViewCheckBox choiceViewCheckBox, String item, int position, boolean isSelected);
    }

    /**
     * 获取当前选中的item值
     */
    public String getSelectedItem() {
        // currentSelectItem is set by single-choice clicks and by setCurrentSelectIndex.
        // Returns "" when nothing is selected.
        return currentSelectItem == null ? "" : currentSelectItem;
    }

    /**
     * Returns the live selection list, not a copy; changes to it alter what the grid shows on the
     * next redraw.
     */
    public List<String> getSelectedList() {
        return currentSelectItems;
    }

    /**
     * 重置选择
     */
    public void resetSelect() {
        currentSelectItems.clear();
        currentSelectItem = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the larger sizes and padding mode; it does not redraw, so call it before items
     * are shown or before a later notify.
     */
    public void setBigMode() {
        tv_title.setTextSize(17);
        setItemTextSize(16);
        mBigMode = true;
    }

    public void setColumnNum(int num) {
        gv_items.setNumColumns(num);
    }

    /**
     * 设置默认选择项
     */
    public void setCurrentSelectIndex(int position) {
        currentSelectItems.clear();
        currentSelectItem = null;
        // A negative position clears the selection; a position at or beyond the data size throws
        // from data.get. No listener is called.
        if (position >= 0) {
            currentSelectItems.add(data.get(position));
            currentSelectItem = data.get(position);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The given list itself becomes the selection and is changed by later clicks.
     */
    public void setCurrentSelectItems(List<String> items) {
        currentSelectItems = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection first, then replaces the items; null leaves the grid empty.
     */
    public void setData(List<String> items) {
        resetSelect();
        data.clear();
        if (items != null)
            data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setItemTextSize(float textSize) {
        itemTextSize = textSize;
    }

    /**
     * 设置选择变化监听
     */
    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * 默认单选
     */
    public void setSingleChoice() {
        // Calls setSingleChoice(true), which also clears the current selection.
        setSingleChoice(true);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setTitleTextSize(float textSize) {
        tv_title.setTextSize(textSize);
    }

    public void setTitleVisibility(int visibility) {
        tv_title.setVisibility(visibility);
    }

    /**
     * Switching mode always clears the selection, so any default index must be set afterwards.
     */
    public void setSingleChoice(boolean bSingleChoice) {
        this.bSingleChoice = bSingleChoice;
        resetSelect();
    }
}
