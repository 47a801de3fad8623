/*
 * An abstract filter chip made of a label and an arrow icon, which owns a FilterPopupWindow. A tap
 * marks the icon selected, calls the subclass's fillData to supply options, and hands the popup to
 * OnChangeListener.onClick to position and show. Picking an option stores its key, updates the
 * label, calls onChange and dismisses the popup. Dismissing clears the icon's selected state, so
 * the next tap opens the popup again. Subclasses provide the title and key of the "all" option,
 * which is the default state.
 */
package cn.pelrino.ysbscm.component.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;

public abstract class BaseFilterItem extends LinearLayout{

    TextView  tv_filter_item;
    ImageView iv_filter_item;
    
    protected FilterPopupWindow applyReasonPopupWindow;
    private OnChangeListener onChangeListener;
    View  rootView;
    private String filterkey="";
    /**
     * initLayout calls the abstract title and key methods from this constructor, before subclass
     * fields are initialized. Their overrides must not depend on subclass instance state.
     */
    public  BaseFilterItem(Context c, AttributeSet a){
        super(c,a);
        initLayout();
    }
    protected int     drugId=0;
    
    
    private void  initLayout(){
         rootView= LayoutInflater.from(getContext()).inflate(R.layout.feedback_filter_item_layout,this);
        tv_filter_item=(TextView)findViewById(R.id.tv_filter_item);
        iv_filter_item=(ImageView) findViewById(R.id.iv_filter_item);
        applyReasonPopupWindow=new FilterPopupWindow(getContext());
        tv_filter_item.setText(getAllFilterTitle());
        // Starts in the "all" state, replacing the initial "" key.
        setSelectKey(getAllFilterOptionKey());
        initListener();
    }
    protected  abstract String getAllFilterTitle();
    protected abstract String getAllFilterOptionKey();

    public   String getFilterKey(){
        return  filterkey;
    }
    public  void setFilterText(String s){
        tv_filter_item.setText(s);
        // Always uses the T6 colour, whatever the current key is.
        tv_filter_item.setTextColor(getResources().getColor(R.color.T6));
    }
    
    private void    initListener(){
        applyReasonPopupWindow.setSelectListener(new FilterPopupWindow.OnSelectListener() {
            @Override
            public void onSelect(FilterOptionModel item) {
                filterkey=item.key;
                applyReasonPopupWindow.setSelectKey(filterkey);
                // Picking the "all" option restores the default title in colour T2. Any other
                // option shows its own title in T6.
                if (getAllFilterOptionKey().equals(item.key)) {
                    tv_filter_item.setText(getAllFilterTitle());
                    tv_filter_item.setTextColor(getResources().getColor(R.color.T2));
                } else {
                    tv_filter_item.setText(item.title);
                    tv_filter_item.setTextColor(getResources().getColor(R.color.T6));
                }
                if(onChangeListener!=null){
                    onChangeListener.onChange();
                }
                applyReasonPopupWindow.dismiss();
            }
        });

        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state mirrors whether the popup is open, so a tap while it
                // is open closes it instead.
                if (iv_filter_item.isSelected()) {
                    applyReasonPopupWindow.dismiss();
                } else {
                    iv_filter_item.setSelected(true);
                    fillData();
                    if(onChangeListener!=null){
                        onChangeListener.onClick(applyReasonPopupWindow);
                    }
                }
            }
        });
        applyReasonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss path, including outside taps and a selection.
                iv_filter_item.setSelected(false);
                
            }
        });
    }

    protected  abstract void  fillData();
   public   void setOnChangeListener(OnChangeListener o){
        onChangeListener=o;
    }
    public  interface  OnChangeListener{
        public void onClick(FilterPopupWindow window);
        public void onChange();
    }

    public void setSelectKey(String key) {
        this.filterkey=key;
        applyReasonPopupWindow.setSelectKey(key);
        
    }

    /**
     * Resets the label, colour and key to the "all" option without calling onChange.
     */
    public   void    unselected(){
        tv_filter_item.setText(getAllFilterTitle());
        tv_filter_item.setTextColor(getResources().getColor(R.color.T2));
        setSelectKey(getAllFilterOptionKey());
    }
}
