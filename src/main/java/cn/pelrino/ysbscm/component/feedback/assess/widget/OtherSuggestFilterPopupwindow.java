/*
 * A popup list that lets the user pick either a reply-status filter or an evaluation-time filter.
 * setData picks the mode from type, rebuilds that mode's model list and refills the single shared
 * adapter. A row click reports the mode plus that row's filterType and filterName to the listener,
 * and each dismiss through the overridden dismiss reports onDismiss with the current type. Rows
 * are read by position from the list built by the last setData, so setData must run before the
 * popup is shown.
 */
package cn.pelrino.ysbscm.component.feedback.assess.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.assess.AssessConst;
import cn.pelrino.ysbscm.component.feedback.assess.adapter.OtherSuggestFilterAdapter;
import cn.pelrino.ysbscm.component.feedback.assess.model.OtherSuggestFilterModel;
import cn.pelrino.ysbscm.component.feedback.model.OtherSuggestionsModel;

import java.util.ArrayList;
import java.util.List;

public class OtherSuggestFilterPopupwindow extends PopupWindow {
    private Context context;

    /*
    0:是否回复 1:评价时间
     */
    private int type;

    /**
     * Tapping this area closes the popup through the overridden dismiss, so the listener still
     * gets onDismiss.
     */
    private View view_empty;

    private ListView lvFilter;

    /**
     * 回复状态字段
     */
    private String[] replyStr = {"全部","已回复","未回复"};

    /**
     * 评价时间
     */
    private String[] timeStr = {"全部","近一周","近一月","近三月","近六月","六个月前"};

    /**
     * Rows stay in the order of replyStr, and the click handler reads them by list position.
     */
    private List<OtherSuggestFilterModel> suggestReplyModels = new ArrayList<>();
    private List<OtherSuggestFilterModel> suggestTimeModels = new ArrayList<>();

    /**
     * May be null; clicks and dismissals are then handled without any callback.
     */
    OnSelectFilterListener onSelectFilterListener;

    private OtherSuggestFilterAdapter otherSuggestFilterAdapter;

    public interface OnSelectFilterListener {
        /**
         * popupwindow 消失的回调
         */
        public void onDismiss(int type);

        /**
         * 选择筛选字段的回调
         */
        public void onSelectFilter(int type, int filter_type, String filtername);

    }

    /**
     * init must run before set, because set attaches listeners to views that init looks up.
     */
    public OtherSuggestFilterPopupwindow(Context context) {
        super(context);
        this.context = context;
        init();
        set();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.assess_other_suggest_filter_layout, null);
        setContentView(view);
        lvFilter = (ListView) view.findViewById(R.id.lv_filter_content);
        view_empty = view.findViewById(R.id.view_empty);
        otherSuggestFilterAdapter = new OtherSuggestFilterAdapter(context);
        lvFilter.setAdapter(otherSuggestFilterAdapter);

        //设置弹窗大小
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable lets the popup react to outside touches while the
        // popup itself draws nothing behind its content.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        this.setOutsideTouchable(true);
        // Focusable lets the popup take key events such as back, along with the touch handling
        // enabled around it.
        this.setFocusable(true);
        this.setTouchable(true);
    }

    private void set() {
        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectFilterListener != null) {
                    // Any type other than TYPE_REPLY_OR_NOT is treated as the time filter, so
                    // position indexes suggestTimeModels.
                    if(type == OtherSuggestFilterBar.TYPE_REPLY_OR_NOT ){
                        onSelectFilterListener.onSelectFilter(type, suggestReplyModels.get(position).filterType,suggestReplyModels.get(position).filterName);
                    }else{
                        onSelectFilterListener.onSelectFilter(type, suggestTimeModels.get(position).filterType,suggestTimeModels.get(position).filterName);
                    }

                }
            }
        });

        view_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSuggestFilterPopupwindow.this.dismiss();
            }
        });

    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 将回复状态列表 转为需要的带有数量的集合
     */
    private void transferSuggestReplyList(OtherSuggestionsModel.ReplyCount count){
        // Both the list and the adapter are cleared first, so repeated setData calls don't add
        // duplicate rows. The adapter is shared, so this also removes rows left from the other
        // mode.
        suggestReplyModels.clear();
        otherSuggestFilterAdapter.clear();
        for (int i=0;i<replyStr.length;i++){
            OtherSuggestFilterModel suggestFilterChildModel = new OtherSuggestFilterModel();
            // Index maps to count field. For example, i = 1 gives the row "已回复" with
            // count.replyCount and REPLY_STATE_ANSWERED. count is dereferenced here, so it must be
            // non-null in reply mode.
            if(i == 0) {
                suggestFilterChildModel.count = count.totalCount;
                suggestFilterChildModel.filterType = AssessConst.REPLY_STATE_ALL;
            }else if(i == 1){
                suggestFilterChildModel.count = count.replyCount;
                suggestFilterChildModel.filterType = AssessConst.REPLY_STATE_ANSWERED;
            }else{
                suggestFilterChildModel.count = count.unReplyCount;
                suggestFilterChildModel.filterType = AssessConst.REPLY_STATE_NOT_ANSWER;
            }
            suggestFilterChildModel.filterName = replyStr[i];
            suggestReplyModels.add(suggestFilterChildModel);
        }
        otherSuggestFilterAdapter.addAll(suggestReplyModels);
    }

    /**
     * 将评价时间列表 转为需要的集合
     */
    private void transferSuggestTimeList(){
        suggestTimeModels.clear();
        otherSuggestFilterAdapter.clear();
        for (int i=0;i<timeStr.length;i++){
            OtherSuggestFilterModel otherSuggestFilterModel = new OtherSuggestFilterModel();
            otherSuggestFilterModel.filterName = timeStr[i];
            // Each case matches one timeStr position, so reordering timeStr without the cases
            // would pair names with the wrong constants. Time rows get no count.
            switch (i){
                case 0:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_ALL;
                    break;
                case 1:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_WEEK;
                    break;
                case 2:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_MONTH;
                    break;
                case 3:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_THREE_MONTH;
                    break;
                case 4:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_SIX_MONTH;
                    break;
                case 5:
                    otherSuggestFilterModel.filterType = AssessConst.INTERVAL_TIME_OVER_SIX_MONTH;
                    break;
            }
            suggestTimeModels.add(otherSuggestFilterModel);
        }
        otherSuggestFilterAdapter.addAll(suggestTimeModels);
    }


    @Override
    public void dismiss() {
        // The popup closes before the listener hears about it, and the callback receives the type
        // stored by the last setData.
        super.dismiss();
        if (onSelectFilterListener != null) {
            onSelectFilterListener.onDismiss(type);
        }
    }

    /**
     * type is stored here because the click handler and dismiss read it later. replyCount is only
     * read in reply mode.
     */
    public void setData(int type,OtherSuggestionsModel.ReplyCount replyCount){
        this.type = type;
        otherSuggestFilterAdapter.setType(type);
        if(type == OtherSuggestFilterBar.TYPE_REPLY_OR_NOT) {
            transferSuggestReplyList(replyCount);
        }else {
            transferSuggestTimeList();
        }
    }

    public void setOnSelectFilterListener(OnSelectFilterListener onSelectFilterListener) {
        this.onSelectFilterListener = onSelectFilterListener;
    }

    /**
     * Only the adapter's highlighted key changes; this.type and the row lists are left as they
     * are.
     */
    public void setSelectKey(int type,int selectKey){
        otherSuggestFilterAdapter.setSelectKey(type,selectKey);
    }
}
