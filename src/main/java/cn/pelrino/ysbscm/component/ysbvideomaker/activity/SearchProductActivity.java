/*
 * Searches goods on the server as the user types, and returns the tapped GoodsModel under
 * RESULT_MODEL with RESULT_OK. Each non-empty edit schedules getList 100 ms later. A success or
 * failure is applied only if the keyword it was requested for still equals the search box text, so
 * a late reply for an older keyword is dropped. Emptying the box clears the list at once. The
 * keyboard is opened 500 ms after creation and closed whenever the list is touched.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.ProductAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends BaseActivity {

    class ViewHolder {
        YSBSCMNavigationBar nav;
        EditText edt_search;
        ImageView ic_close;
        TouchedListView listview_coupon;
        View list_emptyView;
        public ViewHolder(Activity context) {
            nav = (YSBSCMNavigationBar)context.findViewById(R.id.nav);
            edt_search = (EditText)context.findViewById(R.id.ed_search);
            ic_close = (ImageView)context.findViewById(R.id.img_close);
            listview_coupon= (TouchedListView)context.findViewById(R.id.listview_goods);
            list_emptyView= context.findViewById(R.id.list_emptyView);
        }
    }
    private ViewHolder viewHolder;
    public int wsId=0;
    public static final  String ID="ID";
    public static final String RESULT_MODEL="RESULT_MODEL";
    ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        // Must be created before the adapter, which is built around this list.
        data_list=new ArrayList<>();
        viewHolder=new ViewHolder(this);
        viewHolder.nav.setTitleText("搜索商品");
        adapter=new ProductAdapter(this, data_list);
        viewHolder.listview_coupon.setAdapter(adapter);
        adapter.setOnInnerItemOnClickListener(new ProductAdapter.InnerItemOnclickListener() {
            @Override
            public void onbind(WholeSaleModelDTO.GoodsModel model) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_MODEL, model);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        setListener();

        // showInput runs 500 ms later through the edit text's message queue, not directly during
        // onCreate.
        viewHolder.edt_search.postDelayed(() -> showInput(),500);
        // Stays hidden until the first search result decides whether anything matched.
        viewHolder.list_emptyView.setVisibility(View.GONE);
    }

    List<WholeSaleModelDTO.GoodsModel> data_list;

    /**
     * Sends one search request per call. Each reply is checked against the current box text. For
     * example, typing "a" and then "ab" can send two requests, and a reply for "a" that arrives
     * once the box reads "ab" is ignored at the first check in onSuccess.
     */
    private synchronized void getList(String keyword){

        // An empty keyword clears the shown list, but the request below is still sent.
        if(TextUtils.isEmpty(keyword)){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        VideoWebHelper.getGoodsList(keyword,new IModelResultListener<WholeSaleModelDTO>(){
            @Override
            public void onSuccess(String errorCode, WholeSaleModelDTO inputModel, List<WholeSaleModelDTO> outputList, String message, String allData) {
                if (!TextUtils.equals(keyword, viewHolder.edt_search.getText().toString())) return;
                adapter.getData().clear();
                // The goods come from wholesaleDrugList on inputModel, not from outputList.
                adapter.getData().addAll(inputModel.wholesaleDrugList);
                adapter.notifyDataSetChanged();
                if (viewHolder.edt_search.getText().toString().length() > 0) {

                }else {
                    // If the box is empty by now, the just-filled list is cleared again.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                // Shows the empty view whenever no goods remain after the steps above.
                if(adapter.getCount()==0){
                    viewHolder.list_emptyView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.list_emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                showFailure(keyword, error);
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                return true;
            }

            @Override
            public void onFail(String errorCode, String message, String allData) {
                showFailure(keyword, message);
            }
        });
    }

    private void setListener(){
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
                    // The delayed run checks the box again, so clearing the text within 100 ms
                    // sends no request.
                    viewHolder.edt_search.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.edt_search.getText().toString().length() > 0)
                                getList(editable.toString());
                        }
                    },100);
                }else{
                    viewHolder.ic_close.setVisibility(View.GONE);
                    // Clears at once without a request, so the list never shows stale goods for an
                    // empty box.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewHolder.listview_coupon.whileTouched(() -> hideInput());
    }

    /**
     * Skips failures for a keyword the box no longer holds. Otherwise it empties the list, shows
     * the empty view and toasts the message.
     */
    private void showFailure(String keyword, String msg) {
        if (!TextUtils.equals(keyword, viewHolder.edt_search.getText().toString())) return;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewHolder.list_emptyView.setVisibility(View.VISIBLE);
        showToast(msg);
    }

    private void hideInput(){
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(viewHolder.edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        viewHolder.edt_search.clearFocus();
    }

    // 展示输入框并弹出软键盘
    private void showInput() {
        // The field is focused before showSoftInput, the call that opens the keyboard for this
        // view.
        viewHolder.edt_search.requestFocus();
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(viewHolder.edt_search, InputMethodManager.SHOW_IMPLICIT);
    }
}
