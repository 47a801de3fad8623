/*
 * Shows a paged list of recent visitors and lets the user open a chat with one of them.
 * refreshContent resets paging for the current sortId, installs a fresh adapter and starts
 * loading; loadmore then fetches one PAGE_SIZE page per call and drops responses that belong to an
 * older adapter. Tapping a visitor goes through checkVisitors, which opens chat directly for
 * status 1 and otherwise asks first, using contactChance. refreshChatChanceCount fills in
 * contactChance from the server. onCreateView must run init, then set, then refreshContent,
 * because the later steps use the views found by init.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.home.adapter.RecentVisitorAdapter;
import cn.pelrino.ysbscm.home.model.VisitorModel;
import cn.pelrino.ysbscm.home.net.VisitorsWebHelper;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.DrawableCreator;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 近期来访 fragment
 */
public class RecentVisitorFragment extends BaseFragment {

    public static final String TAG = "RecentVisitorFragment";

    /**
     * Used both as the request size and as the threshold in loadmore: a page that comes back with
     * 20 or more items means another page may exist.
     */
    private static final int PAGE_SIZE = 20; //分页加载数

    protected ImageView iv_back;
    protected TextView tv_title;
    protected LinearLayout ll_sortChoiceGroup;
    protected TextView tv_sortByVisitTime,  //来访时间排序按钮
            tv_sortBy7DaysAmounts, //7天来访按钮
            tv_sortByBuyAmounts; //采购金额按钮

    protected TextView tv_chance; //主动联系新用户剩余次数提醒
    protected TitPageListLayout lv_visitor;
    private TextView tv_noData;

    /**
     * Replaced by refreshContent on every sort change; loadmore compares this field with the
     * adapter it captured to spot results from an older sort.
     */
    RecentVisitorAdapter adapter;
    /**
     * Points at the parent fragment between onAttach and onDetach, and is null outside that span.
     */
    OnBackClickListener backClickListener;

    /**
     * One list object shared by every adapter refreshContent creates; it is cleared rather than
     * replaced on each refresh.
     */
    private List<VisitorModel> dataSet = new ArrayList<>();
    /**
     * Starts at 1 and advances only after a full page arrives, so a failed request leaves it
     * unchanged and the next load asks for the same page again.
     */
    private int currentPage = 1;
    private boolean hasMoreData;
    /**
     * Stays 0 until a chatChance response sets it, so tapping a visitor with no chat record before
     * then shows the "used up" dialog.
     */
    private int contactChance = 0; //用户聊天次数
    /**
     * Sent as the sort key in the visitors request and read by setSortViewState: 0 visit time, 1
     * seven-day visits, 2 purchase amount; the switch there treats any other value like 2.
     */
    private int sortId = 0;


    //检查来访用户是否有会话记录
    private void checkVisitors(final VisitorModel data) {
        // Copies the visitor's fields into the Contact that enterChat needs; belongUserID is the
        // provider id turned into a string by appending "".
        final Contact contact = new Contact();
        contact.userid = data.userId;
        contact.username = data.userName;
        contact.store = data.storeName;
        contact.headurl = data.imgUrl;
        contact.belongUserID = LoginHelper.getProviderId() + "";
        contact.recentMsgTime = new Date();

        // Status 1 goes straight into chat and skips the dialog, so no contact chance is used.
        if (data.status == 1) {
            CustomerServiceManager.enterChat(mActivity, contact);
        } else if (contactChance <= 0) { //机会已用完 提示显示
            // Single-button notice; it only closes itself and sends no request.
            UniversalDialog universalDialog = new UniversalDialog(getContext());
            universalDialog.setContent("您今天的主动联系机会已用完，请明天再来!");
            universalDialog.setTitleBarVisibility(false);
            universalDialog.addButton("确定", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog universalDialog, View view) {
                    universalDialog.dismiss();
                }
            });
            universalDialog.show();
        } else if (contactChance > 0) { //机会剩余大于0 提示确认
            UniversalDialog universalDialog = new UniversalDialog(getContext());
            // Confirmation dialog: cancel only closes it, and only "确认联系" sends the request.
            universalDialog.setContent("您与该用户未曾有联系记录,联系Ta将消耗您今天一次主动联系机会。").setGravity(Gravity.START);
            universalDialog.setTitleBarVisibility(false);
            universalDialog.addButton("取消", 0x2, new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog universalDialog, View view) {
                    universalDialog.dismiss();
                }
            });
            universalDialog.addButton("确认联系", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog universalDialog, View view) {
                    // The id is narrowed to int for the request; onSuccess is empty, so all
                    // handling of the reply happens in onGetResultModel.
                    VisitorsWebHelper.submitForVisitorChat((int) contact.userid, new IModelResultListener() {
                        @Override
                        public void onSuccess(String msg, Object data, List pageList, String totalCount, String param) {

                        }

                        @Override
                        public void onFail(String failFrom, String msg, String code) {
                            mActivity.showToast(msg);
                            mActivity.hideLoadingView();
                        }

                        @Override
                        public void onError(String error) {
                            mActivity.showToast(error);
                            mActivity.hideLoadingView();
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel netResultModel) {
                            mActivity.hideLoadingView();
                            // Only the success code is handled. The payload must be a map whose
                            // Boolean "pass" says whether the contact was allowed. A missing
                            // "pass" fails when it is unboxed, and a payload of the wrong type
                            // fails the cast; both throw and are caught below, so nothing changes
                            // on screen.
                            if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                try {
                                    //处理成功，更新用户的状态
                                    Map<String, Boolean> dataObj = (Map<String, Boolean>) netResultModel.data;
                                    if (dataObj.get("pass")) {
                                        refreshChatChanceCount();
                                        // Setting status to 1 means the next tap on this row takes
                                        // the direct-chat branch and does not ask again.
                                        data.status = 1;
                                        adapter.notifyDataSetChanged();
                                        CustomerServiceManager.enterChat(mActivity, contact);
                                    } else {
                                        mActivity.showToast(netResultModel.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }
                    });
                    // Closes the dialog as soon as the request is sent, before any reply arrives.
                    universalDialog.dismiss();
                }
            });
            universalDialog.show();
        }
    }

    /**
     * Caches every view the other methods use, so it must run before set and refreshContent.
     */
    private void init(View mainView) {
        iv_back = (ImageView) mainView.findViewById(R.id.recent_visitor_iv_back);
        tv_title = (TextView) mainView.findViewById(R.id.recent_visitor_tv_title);
        ll_sortChoiceGroup = (LinearLayout) mainView.findViewById(R.id.recent_visitor_ll_sort_choice_group);
        tv_sortByVisitTime = (TextView) mainView.findViewById(R.id.recent_visitor_btn_sort_by_visit_time);
        tv_sortBy7DaysAmounts = (TextView) mainView.findViewById(R.id.recent_visitor_btn_sort_by_7days_visit_amounts);
        tv_sortByBuyAmounts = (TextView) mainView.findViewById(R.id.recent_visitor_btn_sort_by_buy_amounts);
        tv_chance = (TextView) mainView.findViewById(R.id.recent_visitor_tv_chance);
        lv_visitor = (TitPageListLayout) mainView.findViewById(R.id.recent_visitor_lv_visitor);
        tv_noData = (TextView) mainView.findViewById(R.id.recent_visitor_tv_no_data);

        hasMoreData = true;

        initSortBtnBackground();
    }

    /**
     * Builds a three-part segmented control: the left button has rounded left corners, the middle
     * one is fully rounded and the right one has rounded right corners. Enabled buttons get a
     * white fill with a blue stroke, and disabled buttons get a blue fill. setSortViewState
     * disables the active sort button, so the active button looks selected and cannot be clicked
     * again.
     */
    private void initSortBtnBackground() {
        //只有左侧圆角的边框
        Drawable d1_nomal = ViewBackgroundCreator.generalBackground(
                0xffffffff,
                0xffffffff,
                0xff00aaff,
                0xffffffff,
                2,

                8,
                0,
                0,
                8);

        Drawable d1_selected = ViewBackgroundCreator.generalBackground(
                0xff00aaff,
                0xffffffff,
                0xff00aaff,
                0xffffffff,
                2,

                8,
                0,
                0,
                8);

        //有圆角的边框
        Drawable d2_nomal = ViewBackgroundCreator.getStrokeBackground(0xffffffff, 0xff00aaff);
        //有圆角的背景
        Drawable d2_selected = ViewBackgroundCreator.getBackground(0xff00aaff);

        //只有右侧圆角的边框
        Drawable d3_nomal = ViewBackgroundCreator.generalBackground(
                0xffffffff,
                0xffffffff,
                0xff00aaff,
                0xffffffff,
                2,

                0,
                8,
                8,
                0);

        Drawable d3_selected = ViewBackgroundCreator.generalBackground(
                0xff00aaff,
                0xffffffff,
                0xff00aaff,
                0xffffffff,
                2,

                0,
                8,
                8,
                0);

        //最终的三个按钮背景
        Drawable recent_visitor_btn_sort_by_visit_time_background = new DrawableCreator.Selector(getLifecycleActivity())
                .enable(true, d1_nomal)
                .enable(false, d1_selected)
                .defaultRes(d1_nomal)
                .build();

        Drawable recent_visitor_btn_sort_by_7days_visit_amounts_background = new DrawableCreator.Selector(getLifecycleActivity())
                .enable(true, d2_nomal)
                .enable(false, d2_selected)
                .defaultRes(d2_nomal)
                .build();

        Drawable recent_visitor_btn_sort_by_buy_amounts_background = new DrawableCreator.Selector(getLifecycleActivity())
                .enable(true, d3_nomal)
                .enable(false, d3_selected)
                .defaultRes(d3_nomal)
                .build();

        tv_sortByVisitTime.setBackgroundDrawable(recent_visitor_btn_sort_by_visit_time_background);
        tv_sortBy7DaysAmounts.setBackgroundDrawable(recent_visitor_btn_sort_by_7days_visit_amounts_background);
        tv_sortByBuyAmounts.setBackgroundDrawable(recent_visitor_btn_sort_by_buy_amounts_background);
    }

    /**
     * Invoked through the page listener. When the last page has already arrived, it only tells the
     * list that loading is over and sends no request.
     */
    private void loadmore() {
        if (!hasMoreData) {
            lv_visitor.finishLoading(false);
            return;
        }

        // Captured when the request is sent. refreshContent swaps in a new adapter, so a mismatch
        // on reply means the sort changed while this page was in flight.
        final RecentVisitorAdapter requestAdapter = adapter;
        final TitPageListLayout requestList = lv_visitor;
        VisitorsWebHelper.visitors(sortId, currentPage, PAGE_SIZE, new IModelResultListener<VisitorModel>() {
            @Override
            public void onSuccess(String msg, VisitorModel data, List<VisitorModel> pageList, String totalCount, String param) {
                //排序已切换，丢弃旧排序的返回结果
                if (requestAdapter != adapter) {
                    // A sort change on the same list could not start its first page while this
                    // request held the loading flag, so release the flag and load that page now.
                    if (requestList == lv_visitor) {
                        lv_visitor.finishLoading(true);
                        lv_visitor.startLoad();
                    }
                    return;
                }
                //如果加载的列表够PAGE_SIZE,认为有更多数据，页码自动递增
                if (pageList.size() >= PAGE_SIZE) {
                    currentPage++;
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                //加载后是否还有数据

                lv_visitor.finishLoading(hasMoreData);


                // Rows are appended to the current adapter, and the empty-state text is then
                // chosen from the adapter's total count, not from this page alone.
                adapter.addAllData(pageList);
                adapter.notifyDataSetChanged();

                mActivity.hideLoadingView();

                //进行数据为空的检测判断
                if (adapter.getCount() > 0) {
                    tv_noData.setVisibility(View.GONE);
                } else {
                    tv_noData.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFail(String failFrom, String msg, String code) {
                // Passing true leaves paging open so a later scroll retries the same page, because
                // currentPage did not advance.
                if (lv_visitor != null) {
                    lv_visitor.finishLoading(true);
                }
                mActivity.hideLoadingView();
                //进行数据为空的检测判断
                if (adapter.getCount() > 0) {
                    tv_noData.setVisibility(View.GONE);
                } else {
                    tv_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                if (lv_visitor != null) {
                    lv_visitor.finishLoading(true);
                }

                mActivity.hideLoadingView();
                //进行数据为空的检测判断
                if (adapter.getCount() > 0) {
                    tv_noData.setVisibility(View.GONE);
                } else {
                    tv_noData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });
    }

    //获取实例
    public static RecentVisitorFragment newInstance() {

        // Arguments are empty; the fragment reads nothing from them.
        Bundle args = new Bundle();
        RecentVisitorFragment fragment = new RecentVisitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //刷新聊天对象 新用户聊天次数
    private void refreshChatChanceCount() {
        // Only onGetResultModel acts on the reply. The other callbacks are empty, so on failure
        // the count and its label keep their old values.
        VisitorsWebHelper.chatChance(new IModelResultListener() {
            @Override
            public void onSuccess(String msg, Object data, List pageList, String totalCount, String param) {

            }

            @Override
            public void onFail(String failFrom, String msg, String code) {
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    try {
                        // Example: chance 3 sets contactChance to 3 and the label to "…还剩3次". If
                        // "chance" is missing or is not an Integer, the cast or unboxing throws
                        // before setText, so neither the field nor the label changes.
                        Map<String, Object> dataObj = (Map<String, Object>) netResultModel.data;
                        String chanceDesc = "今日主动联系新用户机会还剩" + dataObj.get("chance") + "次";
                        contactChance = (Integer) dataObj.get("chance");
                        tv_chance.setText(chanceDesc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    //刷新布局
    private void refreshContent() {
        // Runs first so the button states match the new sortId before any rows arrive.
        setSortViewState();

        //先清空原来加载的内容
        dataSet.clear();
        //重新设置一些内容

        currentPage = 1; //重置页码
        hasMoreData = true;

        // The new adapter makes any loadmore still in flight stale, and its result is then
        // discarded in onSuccess.
        adapter = new RecentVisitorAdapter(getContext(), dataSet);
        lv_visitor.setAdapter(adapter);

        // The listener is attached again on every refresh and always calls loadmore, which reads
        // the current sortId and page.
        lv_visitor.setOnPageListener(new IPageList.OnPageListener() {
            @Override
            public void onLoadMoreItems() {
                loadmore();
            }
        });

        // Starts the first page for the new sort; the comment in loadmore relies on this going
        // through the page listener set above.
        lv_visitor.startLoad();

        // Sent alongside the list request, so the chance label updates on its own, independent of
        // the page results.
        refreshChatChanceCount(); //刷新主动联系次数请求
    }

    /**
     * Wires row taps and the three sort buttons. The active sort button is disabled by
     * setSortViewState, so tapping it does not reload.
     */
    private void set() {
        //条目点击事件
        lv_visitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the list's own adapter at the tapped position and is passed
                // to checkVisitors as a VisitorModel.
                VisitorModel data = (VisitorModel) parent.getAdapter().getItem(position);
                checkVisitors(data); //检测会话记录完成进入聊天页面
            }
        });

        //来访时间排序
        tv_sortByVisitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortId = 0;
                refreshContent();
            }
        });

        //7天来访排序
        tv_sortBy7DaysAmounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortId = 1;
                refreshContent();
            }
        });

        //采购金额排序
        tv_sortByBuyAmounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortId = 2;
                refreshContent();
            }
        });
    }

    /**
     * Resets all three buttons to enabled with blue text, then disables exactly one with white
     * text. With the selector backgrounds, that one shows a blue fill.
     */
    private void setSortViewState() {
        //重置内容显示
        tv_sortByVisitTime.setEnabled(true);
        tv_sortBy7DaysAmounts.setEnabled(true);
        tv_sortByBuyAmounts.setEnabled(true);

        tv_sortByVisitTime.setTextColor(0xff00aaff);
        tv_sortBy7DaysAmounts.setTextColor(0xff00aaff);
        tv_sortByBuyAmounts.setTextColor(0xff00aaff);

        //根据sortId 置一个 不能点的按钮
        switch (sortId) {
            case 0:
                tv_sortByVisitTime.setEnabled(false);
                tv_sortByVisitTime.setTextColor(0xffffffff);
                break;
            case 1:
                tv_sortBy7DaysAmounts.setEnabled(false);
                tv_sortBy7DaysAmounts.setTextColor(0xffffffff);
                break;
            default:
                tv_sortByBuyAmounts.setEnabled(false);
                tv_sortByBuyAmounts.setTextColor(0xffffffff);
                break;
        }
    }

    /**
     * Implemented by the parent fragment, which receives back-button taps through
     * backClickListener.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    CustomerServiceEmptyFragment mParentFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the parent fragment to be a CustomerServiceEmptyFragment; a parent of any other
        // type throws ClassCastException here.
        mParentFragment = (CustomerServiceEmptyFragment) getParentFragment();
        backClickListener = mParentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container, because the fragment
        // manager adds the returned view itself.
        View mainView = inflater.inflate(R.layout.home_fragment_recentvisitor, container, false);

        init(mainView);
        set();

        refreshContent();

        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the parent so the detached fragment does not hold on to it.
        backClickListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the list's page size to the same PAGE_SIZE that loadmore sends with each request.
        lv_visitor.setPageSize(PAGE_SIZE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back taps are handed to the parent fragment and not handled here.
                backClickListener.onBackClick();
            }
        });
    }
}
