/*
 * Shows the complaint message thread for one order and lets the user post a reply to it. onCreate
 * reads the order id from the intent and binds the views. It then attaches an empty adapter to the
 * paged list and fetches the complaint details. The success callback puts a header entry carrying
 * the cost and status ahead of the messages, and keeps the last message's id as the reply target.
 * It hides the reply bar when the complaint is closed. A tap on reply opens a submit popup, and a
 * successful reply clears the list, reloads it and asks the home screen to refresh its complaints.
 */
package cn.pelrino.ysbscm.component.feedback.complain.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ComplainChatListItemAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainDetailModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.widget.ComplainSubmitPopupWindow;
import cn.pelrino.ysbscm.home.HomeManager;

import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends BaseActivity {

    YSBSCMNavigationBar iv_back;

    TitPageListLayout iv_complainRecord;

    LinearLayout ll_complain_btn_reply;
    Button complain_btn_reply;


    /**
     * Stays -1 when the intent has no order id extra, and that -1 is still sent to the detail
     * request.
     */
    long orderid = -1;

    private ComplainChatListItemAdapter adapter;

    public static final int REQUEST_COMPLAIN = 2332;
    /**
     * Intent key under which callers pass the order id as a long.
     */
    public static final String EXTR_ORDER_ID = "order_id";
    private String statusMsg;
    private float cost;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData and initViews must run before refreshData, because the request reads
        // orderid and its callbacks touch the bound views.
        setContentView(R.layout.complain_main_activity);
        getIntentData();
        initViews();
        // The adapter starts empty; refreshData fills its dataSet in place.
        adapter = new ComplainChatListItemAdapter(this, new ArrayList<>());
        iv_complainRecord.setPageSize(10);
        iv_complainRecord.finishLoading(false);
        iv_complainRecord.setAdapter(adapter);
        refreshData();
        setView();
        setListener();
    }
    /**
     * Counts characters with codes 1 to 126 as half a unit and all others, including code 0, as
     * one, then rounds. For example, "ab" plus one CJK character gives 0.5+0.5+1 = 2, and "abc"
     * gives 1.5, which Math.round turns into 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    private void getIntentData() {
        orderid = getIntent().getLongExtra(EXTR_ORDER_ID, -1);
    }

    private void initViews() {
        iv_back = findViewById(R.id.navigationbar);
        iv_complainRecord = findViewById(R.id.complain_lv_complain_record);
        ll_complain_btn_reply = findViewById(R.id.ll_complain_btn_reply);
        complain_btn_reply = findViewById(R.id.complain_btn_reply);
        Drawable selector = iv_complainRecord.getListView().getSelector();
        // Alpha 0 keeps the list's press highlight from being drawn.
        selector.setAlpha(0);
        iv_complainRecord.getListView().setSelector(selector);
        iv_complainRecord.getListView().setVerticalScrollBarEnabled(false);
    }

    private void refreshData() {
        showLoadingView();
        ComplainWebHelper.getComplainDetails(orderid, new IModelResultListener<ComplainDetailModel>() {

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, ComplainDetailModel model, List<ComplainDetailModel> modelArray, String resultMsg, String rawJsonData) {
                hideLoadingView();
                // A missing model or message list only stops the spinner, so the list and the
                // reply bar stay as they were.
                if (model == null || model.msgList == null) {
                    return;
                }
                statusMsg = model.statusMsg;
                // A status equal to this fixed literal hides the reply bar, whatever the messages
                // say.
                if ("已关闭".equals(statusMsg)){
                    complain_btn_reply.setVisibility(View.GONE);
                    ll_complain_btn_reply.setVisibility(View.GONE);
                }
                // The header entry is marked with flag 1 and carries the total cost and status, so
                // the adapter can draw it apart from chat messages.
                ComplainDetailModel.ChatModel chatModel = new ComplainDetailModel.ChatModel();

                ComplainDetailModel.ChatModel model1 = model.msgList.isEmpty() ? null : model.msgList.get(model.msgList.size()-1);
                chatModel.flag =1;
                chatModel.cost = model.totalCost;
                chatModel.statusMsg = model.statusMsg;
                // Prepends to whatever dataSet already holds, so any reload has to clear it first
                // or the header and messages appear twice.
                adapter.dataSet.add(0, chatModel);
                adapter.dataSet.addAll(model.msgList);
                adapter.setComplainDetailModel(model);
                adapter.notifyDataSetChanged();
                cost = model.totalCost;
                // With no messages only the header is shown, and repleyId keeps its earlier value,
                // 0 if none.
                if (model.msgList.isEmpty()) {
                    return;
                }
                // The reply targets the newest message. For example, message ids [5, 8, 12] give
                // repleyId 12.
                repleyId=model.msgList.get(model.msgList.size()-1).id;
                // opStatus 3 on the last message marks the thread closed: the listener is removed
                // and the reply bar hidden.
                if (model.msgList.get(model.msgList.size()-1).opStatus == 3) {
                    isClosed = true;
                    complain_btn_reply.setOnClickListener(null);
                    complain_btn_reply.setVisibility(View.GONE);
                    ll_complain_btn_reply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String code, String errorMsg, String rawJsonData) {
                hideLoadingView();
                Toast.makeText(ComplainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorMsg) {
                hideLoadingView();
                Toast.makeText(ComplainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Id of the message a reply is sent against; submit uses it as is.
     */
    long repleyId;
    private void setListener() {
        // Each tap builds a new popup and replaces the field, and its submit callback goes
        // straight to submit.
        complain_btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complainSubmitPopupWindow = new ComplainSubmitPopupWindow(ComplainActivity.this,
                        new ComplainSubmitPopupWindow.OnSubmitListener() {
                            @Override
                            public void onSubmit(int category, String complainStr) {
                                submit(category, complainStr);
                            }
                        });
                complainSubmitPopupWindow.show();
            }
        });

        // Any layout change of the decor view, such as a window resize, makes the showing popup
        // call its scroll method.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (complainSubmitPopupWindow != null && complainSubmitPopupWindow.isShowing()) {
                    complainSubmitPopupWindow.scroll();
                }
            }
        });
    }

    private void setView() {
        iv_back.setTitleText("投诉");
        iv_back.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and returns no result.
                finish();
            }
        });
    }

    /**
     * All success and failure handling lives in onGetResultModel. onSuccess and onFail stay empty,
     * so only onError adds another path.
     */
    private void submit(int category, String complainStr) {
        showLoadingView();
        ComplainWebHelper.replyComplaint(repleyId, category, complainStr, new IModelResultListener<ComplainListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                hideLoadingView();
                // A code equal to the success constant counts as success; any other code shows the
                // server message and leaves the list untouched.
                if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    Toast.makeText(ComplainActivity.this, "投诉回复成功", Toast.LENGTH_SHORT).show();
                    // The list is cleared before refreshData, because its callback prepends the
                    // header and appends the messages to the existing data.
                    adapter.dataSet.clear();
                    adapter.notifyDataSetChanged();
                    refreshData();
                    HomeManager.refreshComplain();
                } else {
                    Toast.makeText(ComplainActivity.this, resultModel.message, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public void onSuccess(String code, ComplainListModel model, List<ComplainListModel> modelArray, String resultMsg, String rawJsonData) {

            }

            @Override
            public void onFail(String code, String errorMsg, String rawJsonData) {

            }

            @Override
            public void onError(String errorMsg) {
                // A transport error hides the spinner and shows the message; the list is not
                // reloaded.
                hideLoadingView();
                Toast.makeText(ComplainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Set true when the last message has opStatus 3.
     */
    private boolean isClosed = false;

    /**
     * Null until the first reply tap; the layout listener reads it to decide whether to scroll.
     */
    public ComplainSubmitPopupWindow complainSubmitPopupWindow;

}
