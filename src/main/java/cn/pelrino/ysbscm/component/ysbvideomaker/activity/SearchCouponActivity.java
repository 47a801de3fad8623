/*
 * Lists the coupons for the wsId passed in the launching Intent, leaving out coupon types whose
 * ids appear in the passed ID_LIST. The user can narrow the list through the adapter's Filter and
 * tap a coupon, which is returned under RESULT_MODEL with RESULT_OK. onCreate reads the extras,
 * builds the ViewHolder after setContentView, binds the adapter, wires the listeners, and then
 * requests the list once.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.CouponAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索优惠券
 */
public class SearchCouponActivity extends BaseActivity {

    /**
     * Looks up each view once from the activity, so it can only be built after setContentView.
     */
    class ViewHolder {
        YSBSCMNavigationBar nav;
        EditText edt_search;
        ImageView ic_close;
        TouchedListView listview_coupon;
        View list_emptyView;
        public ViewHolder(Activity context) {
            nav = (YSBSCMNavigationBar)context.findViewById(R.id.nav);
            edt_search = (EditText)context.findViewById(R.id.customer_service_edt_search);
            ic_close = (ImageView)context.findViewById(R.id.home_fragment_ic_close);
            listview_coupon= (TouchedListView)context.findViewById(R.id.listview_coupon);
            list_emptyView= context.findViewById(R.id.list_emptyView);

        }

    }
    private ViewHolder viewHolder;
    /**
     * Stays 0 when the Intent carries no extras.
     */
    public int wsId=0;
    CouponAdapter adapter;
    public static final  String WSID="ID";
    public static final String ID_LIST="List";
    public static final String RESULT_MODEL="RESULT_MODEL";
    /**
     * Null when there are no extras or the key is absent. isContainID then treats it as excluding
     * nothing.
     */
    private ArrayList<Integer> idList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coupon);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Bundle.get returns an Object that is cast and unboxed here, so the caller must store
            // WSID as an Integer.
            wsId= (int)bundle.get(WSID);
            idList=bundle.getIntegerArrayList(ID_LIST);
        }
        viewHolder=new ViewHolder(this);
        viewHolder.nav.setTitleText("搜索优惠券");
        // data_list is declared further down, but as an instance field initializer it is already
        // built when onCreate runs.
        adapter=new CouponAdapter(this, data_list);
        viewHolder.listview_coupon.setAdapter(adapter);
        viewHolder.listview_coupon.setEmptyView(viewHolder.list_emptyView);
        adapter.setOnInnerItemOnClickListener(new CouponAdapter.InnerItemOnclickListener() {
            @Override
            public void onbind(CouponItemModel model) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_MODEL, model);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Stays hidden until the response decides whether any coupons remain.
        viewHolder.list_emptyView.setVisibility(View.GONE);
        setListener();
        getList(wsId);

    }

    private void getList(int wsId){
        VideoWebHelper.getCouponList(wsId, new IModelResultListener<CouponItemModel>(){

            @Override
            public void onSuccess(String errorCode, CouponItemModel inputModel, List<CouponItemModel> outputList, String message, String allData) {
                // Replaces the adapter data with the response, minus the excluded types. For
                // example, with idList [3, 7] and responses of types 3, 5 and 7, only type 5 is
                // shown.
                adapter.getData().clear();
                for(int i=0;i<outputList.size();i++){
                    CouponItemModel couponItemModel=outputList.get(i);
                    if(!isContainID(couponItemModel.coupontypeId)){
                        adapter.getData().add(couponItemModel);
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view reflects the count after exclusion, so a response made up only of
                // excluded types also shows it.
                if(adapter.getCount()==0){
                    viewHolder.list_emptyView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.list_emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Errors and failures both show only the empty view, with no message to the user.
                viewHolder.list_emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                return true;
            }

            @Override
            public void onFail(String errorCode, String message, String allData) {
                viewHolder.list_emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Linear scan that unboxes each Integer before comparing. It returns false for a null or empty
     * idList, and true on the first match.
     */
    private boolean isContainID(int ID){
        boolean flag=false;
        if(null ==idList || idList.size()<=0){
            return  flag;
        }else{
            for(int i=0;i<idList.size();i++){
                if(ID==idList.get(i)){
                    return  true;
                }
            }
        }
        return flag;
    }

    List<CouponItemModel> data_list=new ArrayList<>();


    private void setListener(){
        // Clearing the text fires the watcher below, which hides this icon and filters with an
        // empty string.
        viewHolder.ic_close.setOnClickListener(view -> viewHolder.edt_search.setText(""));

        viewHolder.edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()>0){
                    viewHolder.ic_close.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ic_close.setVisibility(View.GONE);
                }
                // Matching is left to the adapter's Filter. A Filter does its work off the main
                // thread and publishes the result afterwards, so the list updates a moment after
                // the edit.
                adapter.getFilter().filter(editable);
            }
        });

        // The keyboard is closed from the list's touch hook, so touching the results dismisses it.
        viewHolder.listview_coupon.whileTouched(() -> hideInput());
    }

    private void hideInput(){
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(viewHolder.edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        viewHolder.edt_search.clearFocus();
    }

    // 展示输入框并弹出软键盘
    private void showInput() {
        viewHolder.edt_search.requestFocus();
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(viewHolder.edt_search, InputMethodManager.SHOW_IMPLICIT);
    }
}
