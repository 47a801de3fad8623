/*
 * A full-screen, focusable popup that holds a list of filter options and a bottom area that
 * dismisses it when tapped. Options come in through setFilterOptions, which also sizes the list:
 * it restores the height from the layout, then caps it at the value from setListMaxHeight when the
 * measured content is taller. Tapping an option passes it to the OnSelectListener, and
 * setSelectKey forwards a key to the adapter.
 */
package cn.pelrino.ysbscm.component.feedback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.adapter.FilterListAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;

import java.util.List;

public class FilterPopupWindow extends PopupWindow{
    Context context;
    private ListView lv_filter;
    private FilterListAdapter filterListAdapter;
    private View   v_filter_bottom;

    private OnSelectListener onSelectListener;
    /**
     * -1 means no cap; any value of 0 or less leaves the list at its layout height.
     */
    private int listMaxHeight=-1;
    /**
     * Height from the inflated layout, kept so that each setFilterOptions call can undo an earlier
     * cap.
     */
    private int listDefaultHeight;


    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A background, together with outside-touchable and focusable, lets a tap outside the
        // popup or the back key dismiss it.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);

    }

    private void initListener(){
        lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onSelectListener != null) {
                    // This call does not dismiss the popup.
                    onSelectListener.onSelect(filterListAdapter.getItem(position));
                }
            }
        });

        v_filter_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.aftersale_filter_list, null);
        setContentView(view);

        lv_filter = (ListView) view.findViewById(R.id.lv_aftersale_filter);
        // Read right after inflation, before setFilterOptions can change it.
        listDefaultHeight = lv_filter.getLayoutParams().height;
        v_filter_bottom = view.findViewById(R.id.v_filter_bottom);

        filterListAdapter = new FilterListAdapter(context);
        lv_filter.setAdapter(filterListAdapter);

        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setFilterOptions(List<FilterOptionModel> mArray){
        filterListAdapter.clear();
        if(mArray!=null){
            filterListAdapter.addAll(mArray);
        }
        // The cap applies only once setListMaxHeight has set a positive value, since the default
        // -1 disables it. The height the new items will take is measured before comparing.
        lv_filter.getLayoutParams().height=listDefaultHeight;
        if(listMaxHeight>0&&measureListHeight()>listMaxHeight){
            lv_filter.getLayoutParams().height=listMaxHeight;
        }
        lv_filter.requestLayout();
        // Scrolls back to the first option after the list is replaced.
        lv_filter.setSelection(0);
    }

    /**
     * Sums each item's height, measured at up to the screen width with no height limit, plus top
     * and bottom padding and one divider between each pair of items. For example, 5 items of 100px
     * with no padding and 1px dividers give 504. Each item view is built anew, because no convert
     * view is passed, and an empty adapter yields only the padding.
     */
    private int measureListHeight(){
        int count=filterListAdapter.getCount();
        int widthSpec=View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int heightSpec=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total=lv_filter.getPaddingTop()+lv_filter.getPaddingBottom();
        for(int i=0;i<count;i++){
            View item=filterListAdapter.getView(i,null,lv_filter);
            item.measure(widthSpec,heightSpec);
            total+=item.getMeasuredHeight();
        }
        return total+lv_filter.getDividerHeight()*Math.max(0,count-1);
    }

    public   void setListMaxHeight(int max){
        // Takes effect only at the next setFilterOptions call, where the list height is computed.
        this.listMaxHeight=max;
    }
    
    public void setSelectKey(String key) {
       filterListAdapter.setSelectKey(key);
    }

    public  void setSelectListener(OnSelectListener listener){
        onSelectListener=listener;
    }

    public  interface OnSelectListener{
        public void onSelect(FilterOptionModel item);
    }
}
