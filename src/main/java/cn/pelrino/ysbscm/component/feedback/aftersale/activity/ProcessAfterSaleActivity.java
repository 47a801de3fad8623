/*
 * Runs the after-sale handling screen: the launching intent supplies the after-sale id and a flag
 * saying whether the user may act on it. With the flag set, the action panel is shown and the
 * pre-processing data is fetched, then a reason dictionary is fetched to fill the panel before the
 * records are drawn. Without the flag, the panel is hidden and only the processing records are
 * loaded from the detail request. Both paths clear the record container and add one
 * ProcessRecordLayout built from the records, with a loading view covering each request.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.PreDealAfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.ProcessRecordItem;
import cn.pelrino.ysbscm.component.feedback.aftersale.net.AfterSaleWebHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ProcessActionLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ProcessRecordLayout;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessAfterSaleActivity extends BaseActivity {
    ViewHolder viewHolder;
    public static final String INTENT_KEY_ORDERID="ProcessAfterSaleActivity_orderid";
    public static final String INTENT_KEY_WHOLESALEID="ProcessAfterSaleActivity_wholesaleId";
    public static final String INTENT_KEY_needprocess="ProcessAfterSaleActivity_needprocess";
    public static final String INTENT_KEY_AFTERSALEID="ProcessAfterSaleActivity_aftersaleid";

    int orderid = 0;
    int wholesaleid = 0;
    boolean needprocess = false;
    int aftersaleid = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent values are read first because setView picks its branch from needprocess; initView
        // must follow setContentView, since the view holder looks its views up in the inflated
        // layout.
        getIntentData();
        setContentView(R.layout.aftersale_process_activity);
        initView();
        initListener();
        setView();
    }

    private void getIntentData() {
        try {
            orderid = getIntent().getIntExtra(INTENT_KEY_ORDERID, 0);
            wholesaleid = getIntent().getIntExtra(INTENT_KEY_WHOLESALEID, 0);
            needprocess = getIntent().getBooleanExtra(INTENT_KEY_needprocess, false);
            aftersaleid = getIntent().getIntExtra(INTENT_KEY_AFTERSALEID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
    }

    private void initView() {
        viewHolder = new ViewHolder(this);
    }

    private void setView() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        viewHolder.nav_aftersale_process.setTitleText("处理售后");
        // The action panel only appears when processing is allowed, and its content is filled in
        // later by the pre-deal callback.
        viewHolder.ll_process_action.setVisibility(needprocess?View.VISIBLE:View.GONE);
        if(needprocess){
            preDealAfterSale();
        }else{
            getAfterSaleDetail();
        }

    }

    private void preDealAfterSale() {
        showLoadingView();
        // The dictionary request is nested in this success callback because the panel's init needs
        // the pre-deal result and the reason options together.
        AfterSaleWebHelper.preDealAfterSale(aftersaleid, new IModelResultListener<PreDealAfterSaleNetModel>() {
            @Override
            public void onSuccess(String code, PreDealAfterSaleNetModel resultModel, List<PreDealAfterSaleNetModel> resultModelList, String message, String HintTitle) {

                //获取处理原因选项列表
                GetSysConfHelper.getSysDict(new GetSysConfParams.Builder()
                                .addParam("AFTER_REASON")
                                .build(),
                        BaseSysDictModel.class,
                        new IModelResultListener<BaseSysDictModel>(){

                            @Override
                            public void onSuccess(String code, BaseSysDictModel dictModel, List<BaseSysDictModel> resultModelList, String message, String HintTitle) {
                                // Reasons are keyed by dictionary value with the name as text,
                                // e.g. an entry with value "A" and name "Return" maps "A" to
                                // "Return"; an empty or null list leaves the map null, and a
                                // repeated value keeps the last name.
                                Map<String,String> processReasons = null;
                                if(CollectionUtil.isCollectionNotEmpty(resultModelList)){
                                    processReasons = new HashMap<>();
                                    for(BaseSysDictModel model : resultModelList){
                                        processReasons.put(model.value,model.name);
                                    }
                                }
                                viewHolder.ll_process_action.init(aftersaleid, resultModel, processReasons, resultModelList);
                                viewHolder.ll_proccess_record.removeAllViews();
                                addRecordView(resultModel.detailList);
                            }

                            @Override
                            public void onFail(String code, String message, String HintMsg) {
                                // When the dictionary call fails or errors, the panel is still
                                // initialised with the pre-deal result but without reason options,
                                // so the record list is drawn in every dictionary outcome.
                                viewHolder.ll_process_action.init(aftersaleid, resultModel, null,null);
                                viewHolder.ll_proccess_record.removeAllViews();
                                addRecordView(resultModel.detailList);
                            }

                            @Override
                            public void onError(String HintMsg) {
                                viewHolder.ll_process_action.init(aftersaleid, resultModel, null,null);
                                viewHolder.ll_proccess_record.removeAllViews();
                                addRecordView(resultModel.detailList);
                            }


                            @Override
                            public boolean onGetResultModel(NetResultModel netResultModel) {
                                return true;
                            }
                        });

                // The loading view is hidden as soon as the pre-deal request succeeds, while the
                // dictionary request may still be running.
                hideLoadingView();
            }

            @Override
            public void onFail(String code, String message, String HintMsg) {
                // On failure the panel and record list stay unfilled, and only the server message
                // is shown.
                showToast(message);
                hideLoadingView();
            }

            @Override
            public void onError(String HintMsg) {
                showToast(HintMsg);
                hideLoadingView();
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }
        });
    }

    /**
     * Wraps the whole list in one ProcessRecordLayout and appends it to the record container;
     * callers clear the container first so records are not drawn twice.
     */
    private void addRecordView(List<ProcessRecordItem> detailList) {
        ProcessRecordLayout layout = new ProcessRecordLayout(this);
        layout.init(detailList);
        viewHolder.ll_proccess_record.addView(layout);
    }

    private void getAfterSaleDetail() {
        showLoadingView();
        //主要获取处理记录List
        AfterSaleWebHelper.getDetailByAfterSaleId(aftersaleid, new IModelResultListener<BaseModel>() {
            @Override
            public void onSuccess(String code, BaseModel resultModel, List<BaseModel> resultModelList, String message, String HintTitle) {

            }

            // The raw response is handled here rather than in the empty onSuccess: a non-success
            // code shows the server message, missing data just ends loading, and every path
            // returns false.
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                try {
                    if (!YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(resultModel.code)) {
                        showToast(resultModel.message);
                        hideLoadingView();
                        return false;
                    }

                    if (resultModel.data == null) {
                        hideLoadingView();
                        return false;
                    }

                    // The payload is expected as a map whose "result" entry is a list of groups,
                    // each a list of record maps; any other shape throws a ClassCastException or
                    // NullPointerException, which the catch below logs.
                    Map<String, Object> mainData = (Map<String, Object>) resultModel.data;
                    List<List<Map>> datas = (List<List<Map>>) mainData.get("result");
                    //移除已有布局
                    viewHolder.ll_proccess_record.removeAllViews();
                    //数据按分组返回，依次取出合并为一个列表
                    List<ProcessRecordItem> recordItems = new ArrayList<>();
                    // Groups are flattened in order, so groups [[a, b], [c]] become [a, b, c]
                    // before a single layout is built.
                    for (int i = 0; i < datas.size(); i++) {
                        List<Map> data = datas.get(i);
                        for (Map recordMap : data) {
                            ProcessRecordItem recordInfo = new ProcessRecordItem();
                            recordInfo.setModelByMap(recordMap);
                            recordItems.add(recordInfo);
                        }
                    }

                    addRecordView(recordItems);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success or after a caught exception, so the loading view is hidden
                // either way.
                hideLoadingView();
                return false;
            }

            @Override
            public void onFail(String code, String message, String HintMsg) {
                showToast(message);
                hideLoadingView();
            }

            @Override
            public void onError(String HintMsg) {
                showToast(HintMsg);
                hideLoadingView();
            }

        });

    }

    /**
     * Looks up the screen's views in the inflated layout; it must be built after setContentView,
     * or the lookups return null and setting the title font fails.
     */
    class ViewHolder{
        YSBSCMNavigationBar nav_aftersale_process;//导航栏
        ProcessActionLayout ll_process_action;//处理动作展示页
        LinearLayout ll_proccess_record;//处理记录列表
        TextView tv_record_title; //处理记录title

        ViewHolder(Activity act){
            nav_aftersale_process = act.findViewById(R.id.nav_aftersale_process);
            ll_process_action = act.findViewById(R.id.ll_aftersale_process_action);
            ll_proccess_record = act.findViewById(R.id.ll_proccess_record);
            tv_record_title = act.findViewById(R.id.tv_aftersale_record_title);

            //设置title字体
            Typeface font = Typeface.createFromAsset(ProcessAfterSaleActivity.this.getAssets(), "fonts/DIN-Medium.otf");
            tv_record_title.setTypeface(font);
        }
    }
}
