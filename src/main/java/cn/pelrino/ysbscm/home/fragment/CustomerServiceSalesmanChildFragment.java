/*
 * Shows the salesman conversation list inside a parent customer-service fragment, with text
 * search, a filter model, pull-to-refresh, scroll-triggered paging and a long-press to-do menu.
 * Data comes from the shared SessionHelper singleton. refreshForSalesman and loadMoreForSalesman
 * start loads, and the registered session update listener answers by ending the refresh,
 * recomputing timeouts and calling refreshContact. Every list redraw goes through doSearch, which
 * takes SessionHelper's salesman contacts, keeps those whose username contains the search text,
 * and applies filterDataByParams before handing the result to the adapter. To-do flags come from a
 * network call in resetTodoList, which writes them onto the shared contacts and the local
 * database; the first load waits until the view exists and the page is visible.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceSalesmanAdapter;
import cn.pelrino.ysbscm.home.model.ChatFilterModel;
import cn.pelrino.ysbscm.home.model.ToDoListOutModel;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.im.utils.ChatTimeoutHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.FingerPlaceOptionPopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerServiceSalesmanChildFragment extends BaseFragment {

    private static final String TAG = CustomerServiceSalesmanChildFragment.class.getSimpleName();
    /**
     * Set in onAttach by casting the parent fragment, so this page must be hosted as a child of
     * CustomerServiceEmptyFragment. refreshContact reads its isOpenIM flag, and the filter button
     * calls its openFilterDialog.
     */
    private CustomerServiceEmptyFragment mParentFragment;

    /**
     * 子页面布局
     */
    private View contentView;
    /**
     * 记录触摸位置的内容布局
     */
    private PLinearLayout llContentLayout;
    /**
     * 搜索框
     */
    private EditText searchEditView;
    /**
     * 搜索提示框
     */
    private LinearLayout searchHintLayout;
    /**
     * 删除搜索框内容
     */
    private ImageView searchDeleteView;
    /**
     * 下拉刷新
     */
    private RocketPullToRefreshFrameLayout pullRefreshLayout;

    /**
     * 搜不到内容的提示框
     */
    private LinearLayout searchFailLayout;
    /**
     * 加载中动画
     */
    private LinearLayout loadingLayout;
    /**
     * Filter button. setFilterModel recolors its text and swaps its right-hand icon to blue or
     * gray, depending on whether the model has parameters set.
     */
    private TextView tvFilter;
    /**
     * 是否正在下拉刷新
     */
    private boolean isPullRefreshing = false;
    /**
     * 当前页已经是最后一页
     */
    private boolean isLoadMoreEnd = false;
    /**
     * 收发员会话列表
     */
    private List<Contact> contactList = new ArrayList<>();
    private RecyclerView salesmanRecyclerView;
    /**
     * Built over contactList in onViewCreated. doSearch later replaces its data through
     * setNewData, so the rows it shows are not always backed by contactList.
     */
    private CustomerServiceSalesmanAdapter salesmanAdapter;

    /**
     * These four flags gate onLazyLoad. The first salesman load starts only when isInit (set in
     * onViewCreated) and isVisibleToUser (from setUserVisibleHint) are both true, and isFirstLoad
     * then turns false so later visibility changes do not reload. With isNeedLazyLoad false,
     * onViewCreated loads at once instead.
     */
    protected boolean isFirstLoad = true;//是否第一次加载,默认是第一次加载
    protected boolean isInit = false;//判断view是否初始化完成
    protected boolean isVisibleToUser = false;//判断fragment是否可见
    protected boolean isNeedLazyLoad = true;//判断是否需要懒加载

    /**
     * 是否处于搜索状态
     */
    private boolean isInSearchStatus = false;
    /**
     * 待办列表接口正在调用中
     */
    private boolean isTodoDataUpdate = false;
    /**
     * 筛选弹窗的数据实体
     */
    private ChatFilterModel chatFilterModel;

    /**
     * Passed to every refreshForSalesman and loadMoreForSalesman call. Whenever SessionHelper
     * reports a load finished, it marks paging as ended, so the scroll listener stops requesting
     * pages until onRefreshData sets the flag back to false.
     */
    SessionHelper.SessionLoadStatusListener sessionLoadStatusListener = () -> {
        //收发员会话数据刷新完成
        isLoadMoreEnd = true;
    };

    /**
     * 执行搜索过滤操作
     */
    private void doSearch() {
        // Matching is a plain case-sensitive substring test on username, so the key "ab" matches
        // "xaby" but not "AB".
        String key = searchEditView.getText().toString();

        List<Contact> tempList = new ArrayList<>();
        List<Contact> dataList = SessionHelper.getInstance().getContactListForSalesman();

        if (!TextUtils.isEmpty(key)) {
            for (Contact contact : dataList) {
                if (contact.username.contains(key))
                    tempList.add(contact);
            }
        } else {
            // With an empty key, the SessionHelper list itself is passed on and not copied. If no
            // filter model is set either, the adapter ends up holding that same list object.
            tempList = dataList;
        }
        tempList = filterDataByParams(tempList);
        // The no-result hint is only shown or hidden while searching; outside search the adapter's
        // own empty view covers an empty result, because the text watcher turns that view back on.
        if (isInSearchStatus)
            searchFailLayout.setVisibility(CollectionUtil.isCollectionEmpty(tempList) ? View.VISIBLE : View.GONE);
        salesmanAdapter.setNewData(tempList);
    }

    /**
     * 根据筛选弹窗传入的参数实体进行过滤
     */
    private List<Contact> filterDataByParams(List<Contact> tempList) {
        // Without a filter model the input list is returned unchanged. Otherwise a contact must
        // pass every condition whose state is non-null, and any failing condition skips it with
        // continue, so all criteria combine with AND.
        if (chatFilterModel == null) return tempList;
        List<Contact> filterList = new ArrayList<>();
        for (Contact data : tempList) {

            if (chatFilterModel.consultState != null) {
                // ALL means a custom date range. beginTime and endTime are each optional bounds
                // compared as whole day numbers, so both ends are inclusive.
                if (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.ALL) {
                    //自定义时间
                    if (chatFilterModel.beginTime != null) {
                        // Day numbers come from localDay, so days split at midnight in the device
                        // time zone. A contact with no recent message time is kept in
                        // this custom range mode.
                        if (data.recentMsgTime != null)
                            if (CustomerServiceAdapter.localDay(data.recentMsgTime) - CustomerServiceAdapter.localDay(chatFilterModel.beginTime) < 0)
                                continue;
                    }
                    // Example: with endTime on day 200, a contact whose last message fell on day
                    // 200 is kept (difference 0), and one on day 201 is dropped (difference 1).
                    if (chatFilterModel.endTime != null) {
                        if (data.recentMsgTime != null)
                            if (CustomerServiceAdapter.localDay(data.recentMsgTime) - CustomerServiceAdapter.localDay(chatFilterModel.endTime) > 0)
                                continue;
                    }
                } else {
                    // The other states measure back from the current device date and drop contacts
                    // with no message time. TODAY compares yyyy-MM-dd strings. WEEK keeps a gap of
                    // at most 7 days and MONTH a gap of at most 30, so with today as day 100 a
                    // message on day 93 stays and one on day 92 is dropped.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    //按具体点某天
                    if (data.recentMsgTime == null || (
                            (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.TODAY && !sdf.format(data.recentMsgTime).equals(sdf.format(new Date()))) ||
                                    (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.WEEK && (CustomerServiceAdapter.localDay(new Date()) - CustomerServiceAdapter.localDay(data.recentMsgTime) > 7)) ||
                                    (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.MONTH && (CustomerServiceAdapter.localDay(new Date()) - CustomerServiceAdapter.localDay(data.recentMsgTime) > 30))
                    )) continue;
                }
            }

            //是否回复
            if (chatFilterModel.replyState != null && (
                    (chatFilterModel.replyState == ChatFilterModel.REPLY_STATE.REPLIED && !data.isReply) ||
                            (chatFilterModel.replyState == ChatFilterModel.REPLY_STATE.NOT_REPLY && data.isReply))
            )
                continue;

            //是否超时
            if (chatFilterModel.timeoutState != null && (
                    (chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.NOT_TIMEOUT && data.timeoutState != 0) ||
                            (chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.TIMEOUT_ING && data.timeoutState != 1) ||
                            (chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.TIMED_OUT && data.timeoutState != 2))
            )
                continue;

            //筛选我的待办
            if (chatFilterModel.waitingState != null && (
                    (chatFilterModel.waitingState == ChatFilterModel.WAITING_STATE.WAITING && !data.isToDo)
                            || (chatFilterModel.waitingState == ChatFilterModel.WAITING_STATE.NOT_WAITING && data.isToDo))
            )
                continue;

            // Reaching here means the contact passed the consult, reply, timeout and to-do checks.
            // REPLIED and NOT_REPLY test isReply, WAITING and NOT_WAITING test isToDo, and
            // NOT_TIMEOUT, TIMEOUT_ING and TIMED_OUT require timeoutState 0, 1 and 2 respectively.
            filterList.add(data);
        }
        // When a model is set this is always a new list, even if every contact passed.
        return filterList;
    }

    /**
     * 创建页面实例对象
     *
     * @return 页面实例
     */
    public static CustomerServiceSalesmanChildFragment newInstance() {
        return new CustomerServiceSalesmanChildFragment();
    }

    /**
     * 待办步骤：
     * 1.获取当前账号的待办列表；
     * 2.遍历待办列表中的数据是否与会话列表冲突，并将与会话列表冲突的数据置为待办状态
     * 3.将会话中的待办信息保存到本地数据库
     */
    private void resetTodoList() {
        // Only one to-do request runs at a time, and a call made while one is in flight returns at
        // once. Every callback path below clears the flag, so the next refreshState can fetch
        // again.
        if (isTodoDataUpdate) return;
        isTodoDataUpdate = true;

        HomeWebHelper.getToDoList(new IModelResultListener<ToDoListOutModel>() {
            @Override
            public void onError(String msg) {
                isTodoDataUpdate = false;
            }

            @Override
            public void onFail(String tag, String statu, String msg) {
                isTodoDataUpdate = false;
            }

            @Override
            public void onSuccess(String tag, ToDoListOutModel result, List<ToDoListOutModel> resultList, String page, String hasnext) {
                try {
                    List<Contact> changeFroms = new ArrayList<>();
                    // Works on the shared SessionHelper contacts in place. The lists doSearch
                    // builds hold these same Contact objects, so visible rows pick up the new
                    // isToDo values after notifyDataSetChanged.
                    List<Contact> salesmanContacts = SessionHelper.getInstance().getContactListForSalesman();

                    for (Contact contact : salesmanContacts) {
                        if (CollectionUtil.isCollectionEmpty(result.toDoList)) {
                            //说明这个会话不在待办列表中，状态置为取消待办
                            contact.isToDo = false;
                        } else {
                            for (ToDoListOutModel.TodoModel todo : result.toDoList) {
                                if (todo.fromId == contact.userid) {
                                    contact.isToDo = true;
                                    changeFroms.add(contact);
                                    break;
                                }
                                //说明这个会话不在待办列表中，状态置为取消待办
                                contact.isToDo = false;
                            }
                        }
                    }
                    //待办列表数据缓存到SessionHelper中
                    SessionHelper.getInstance().setSalesmanToDoList(changeFroms);
                    //将会话中的待办状态保存到数据库
                    SCMDBManager.getInstance().insertOrUpdate(salesmanContacts.toArray(new Contact[0]));
                    // Redraws rows only. The filtered list is not rebuilt here, so under a to-do
                    // filter the shown membership stays as it was until the next doSearch.
                    salesmanAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any exception, such as one from a null result, is only printed, and the
                    // in-flight flag below is still cleared.
                    e.printStackTrace();
                }
                isTodoDataUpdate = false;
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }
        });
    }

    private void setListener() {
        //列表item点击回调
        salesmanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that are not Contact objects are ignored. When the IM switch is off, a
                // notice is shown instead of opening the chat; it cannot be canceled, and only its
                // button closes it.
                if (!(adapter.getItem(position) instanceof Contact)) return;

                if (!YSBIMManager.isImOpen) {
                    UniversalDialogV2 dialog = new UniversalDialogV2(TITApplication.getInstance().getTheTopActivity());
                    dialog.setContentText("您已关闭收发客服信息功能，如需查看/发送信息，" +
                            "请前往设置页打开‘收发客服信息’功能。");
                    dialog.setContentTextPosition(UniversalDialogV2.POSITION_CENTER);
                    dialog.setTitleVisible(false);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.addButton("我知道了", UniversalDialogV2.BUTTON_BLUE_TEXT, v -> dialog.dismiss());
                    dialog.show();
                    return;
                }

                Contact item = (Contact) adapter.getItem(position);
                //直接跳转到聊天页面
                CustomerServiceManager.enterChat(mActivity, item);
            }
        });

        //列表item长按弹窗待办
        salesmanAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast in topPlaceChat assumes the row is a Contact, whereas the click handler
                // checks first. Returning true reports the long press as handled.
                Object item = adapter.getItem(position);

                //弹出待办弹窗
                topPlaceChat((Contact) item, view);
                return true;
            }
        });

        //RecyclerView监听滑动事件
        salesmanRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //列表拖动的时候关闭键盘
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);   //强制隐藏键盘
                    imm.hideSoftInputFromWindow(searchEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // pulling down mid-list scrolls instead of refreshing. This check runs on every
                // scroll state change, including the return to idle.
                LinearLayoutManager layoutManager = (LinearLayoutManager) salesmanRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {//已经滚动到顶部
                    pullRefreshLayout.setPullEnable(true);
                } else {
                    pullRefreshLayout.setPullEnable(false);
                }

                //只有在不处于搜索，不是最后一页的情况下才能使用加载更多
                if (!isLoadMoreEnd && !isInSearchStatus && (layoutManager.findLastVisibleItemPosition() == (salesmanAdapter.getItemCount() - 1))) {
                    //执行加载更多
                    loadingLayout.setVisibility(View.VISIBLE);
                    // Fires when the last visible position is the adapter's last item. Repeated
                    // scroll events at the bottom can call it again until the status listener sets
                    // isLoadMoreEnd. The session update callbacks hide the loading view again.
                    SessionHelper.getInstance().loadMoreForSalesman(sessionLoadStatusListener);
                }
            }
        });

        //搜索变化监听事件
        searchEditView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit reruns doSearch. A non-empty box enters search mode: the hint hides,
                // the clear icon shows, and pull-to-refresh and the adapter's empty view are
                // turned off, so the search-fail layout is the only empty state.
                if (s.length() > 0) {
                    //处于搜索状态
                    isInSearchStatus = true;
                    searchHintLayout.setVisibility(View.GONE);
                    searchDeleteView.setVisibility(View.VISIBLE);
                    //搜索状态取消下拉刷新功能
                    pullRefreshLayout.setPullEnable(false);
                    salesmanAdapter.isUseEmpty(false);
                } else {
                    isInSearchStatus = false;
                    searchHintLayout.setVisibility(View.VISIBLE);
                    searchDeleteView.setVisibility(View.GONE);
                    searchFailLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    //取消搜索状态开启下拉刷新功能
                    pullRefreshLayout.setPullEnable(true);
                    salesmanAdapter.isUseEmpty(true);
                }
                doSearch();
            }
        });

        //取消搜索框内容，取消搜索
        searchDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which leaves search mode and reruns
                // doSearch. The keyboard is then hidden and focus dropped.
                searchEditView.setText("");
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);   //强制隐藏键盘
                imm.hideSoftInputFromWindow(searchEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchEditView.clearFocus();
            }
        });

        //下拉刷新
        pullRefreshLayout.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        //负责会话列表变化监听回调的实现
        sessionUpdateListener = new SessionHelper.OnSessionUpdateListener() {
            @Override
            public void onSalesmanNoSession() {
                // When there are no salesman sessions, this ends any pull animation, stops paging
                // and hides the loading view, without touching the list.
                if (isPullRefreshing) {
                    isPullRefreshing = false;
                    pullRefreshLayout.endRefresh(true);
                }
                isLoadMoreEnd = true;
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSalesmanSessionUpdate() {
                //用户的会话发生变化，就重新判定一次超时事件，不要通过定时器进行重复检测
                ChatTimeoutHelper.getHelper().updateTimeoutStateForSalesman();
                // After the timeout recompute above, any pull animation is ended and the list is
                // rebuilt from SessionHelper's current data.
                if (isPullRefreshing) {
                    isPullRefreshing = false;
                    pullRefreshLayout.endRefresh(true);
                }
                refreshContact();
                loadingLayout.setVisibility(View.GONE);
            }

            // The general session callbacks are left empty; this page only reacts to the salesman
            // ones.
            @Override
            public void onSessionUpdate() {

            }

            @Override
            public void onNoSession() {

            }
        };

        // Registered here during onViewCreated and removed in onDestroyView, which unregisters the
        // listener object created in the same view lifetime.
        addOnSessionUpdateListener();

        tvFilter.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);   //强制隐藏键盘
            imm.hideSoftInputFromWindow(searchEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Hands the current model, which is null until setFilterModel has run, to the parent's
            // filter dialog.
            mParentFragment.openFilterDialog(chatFilterModel);
        });
    }

    /**
     * Created in setListener, so it is null until onViewCreated has run.
     */
    SessionHelper.OnSessionUpdateListener sessionUpdateListener;

    /**
     * Highlights the long-pressed row and shows an option popup, relative to the RecyclerView, at
     * the last touch point recorded by llContentLayout. The first entry reads set or cancel to-do
     * according to contact.isToDo, and the second closes without changes. The row's original
     * background is kept so it can be restored from either the option callback or dismissal.
     */
    private void topPlaceChat(Contact contact, View itemView) {
        Drawable drawable = itemView.getBackground();
        // Marks that an option changed data. onDismiss restores the background only while this is
        // still false, because the option path has already restored it.
        AtomicBoolean isChange = new AtomicBoolean(false);
        itemView.setBackgroundColor(0xFFE9F8FF);

        List<String> data = new ArrayList<>();
        if (!contact.isToDo)
            data.add("设置待办");
        else
            data.add("取消待办");
        data.add("点错了");
        FingerPlaceOptionPopupWindow mPopupWindow = new FingerPlaceOptionPopupWindow(mActivity, data);
        mPopupWindow.show(salesmanRecyclerView, llContentLayout.getDownX(), llContentLayout.getDownY());

        mPopupWindow.setOnOptionClickListener(new FingerPlaceOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onOptionClick(FingerPlaceOptionPopupWindow popupWindow, String optionContent, int position) {
                itemView.setBackgroundDrawable(drawable);
                // Options are matched by their literal text, so these checks must stay in step
                // with the strings added above.
                if (optionContent.equals("点错了")) {
                    popupWindow.dismiss();
                    return;
                }

                //加入/删除待办，更新会话数据
                if (optionContent.contains("待办")) {
                    // Toggles against the current flag: a to-do contact is canceled and any other
                    // is added. The list is then rebuilt so active filters see the change.
                    if (contact.isToDo)
                        SessionHelper.getInstance().cancelToDoContact(contact);
                    else
                        SessionHelper.getInstance().addTodoContact(contact);
                }
                refreshContact();
                isChange.set(true);
                popupWindow.dismiss();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isChange.get())
                    itemView.setBackgroundDrawable(drawable);
            }
        });
    }

    /**
     * 添加会话列表变化监听回调
     */
    public void addOnSessionUpdateListener() {
        SessionHelper.getInstance().addOnSessionUpdateListener(sessionUpdateListener);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentFragment = (CustomerServiceEmptyFragment) getParentFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in contentView, which onViewCreated uses for every findViewById.
        contentView = View.inflate(getLifecycleActivity(), R.layout.home_fragment_customerservice_child_salesman, null);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener so SessionHelper stops calling into this view's widgets once they
        // are gone; the next onViewCreated registers a new one.
        SessionHelper.getInstance().removeOnSessionUpdateListener(sessionUpdateListener);
    }

    /**
     * 子页面懒加载,子页面同时满足加载到数据
     */
    protected void onLazyLoad() {
        // setUserVisibleHint may arrive before the view exists, so isInit turns that call into a
        // no-op until onViewCreated sets the flag and calls again.
        if (isInit && isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;//第一次加载成功之后，置为false
            loadingLayout.setVisibility(View.VISIBLE);
            SessionHelper.getInstance().refreshForSalesman(sessionLoadStatusListener);
        }
    }

    /**
     * 下拉刷新子页面布局数据
     */
    public void onRefreshData() {
        // Paging is re-enabled and the list is redrawn from cached data at once. The refresh flag
        // is cleared and the pull animation ended later, when a salesman session callback reports
        // back.
        isLoadMoreEnd = false;
        isPullRefreshing = true;
        loadingLayout.setVisibility(View.VISIBLE);
        refreshContact();
        SessionHelper.getInstance().refreshForSalesman(sessionLoadStatusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page redraws the list from cache and requests fresh to-do and timeout
        // state.
        refreshContact();
        refreshState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llContentLayout = contentView.findViewById(R.id.customer_service_child_salesman_ll_content);
        searchEditView = contentView.findViewById(R.id.customer_service_child_salesman_edt_search);
        searchHintLayout = contentView.findViewById(R.id.customer_service_child_salesman_ll_search_hint);
        searchDeleteView = contentView.findViewById(R.id.customer_service_child_salesman_ic_close);
        salesmanRecyclerView = contentView.findViewById(R.id.customer_service_child_salesman_recyler_view);
        pullRefreshLayout = contentView.findViewById(R.id.customer_service_child_salesman_refresh_layout);
        searchFailLayout = contentView.findViewById(R.id.ll_search_fail);
        loadingLayout = contentView.findViewById(R.id.customer_service_child_salesman_session_ll_loading);
        tvFilter = contentView.findViewById(R.id.customer_service_child_salesman_tv_filter);

        // The adapter and listeners are set up before any load starts, because the session
        // callbacks and doSearch use these widgets.
        salesmanAdapter = new CustomerServiceSalesmanAdapter(contactList);
        // 触摸时隐藏软键盘
        pullRefreshLayout.hideSoftInputWileTouch(true);
        salesmanRecyclerView.setAdapter(salesmanAdapter);
        salesmanRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        salesmanRecyclerView.setVerticalScrollBarEnabled(true);
        salesmanRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        salesmanAdapter.setEmptyView(R.layout.loading_empty_layout, salesmanRecyclerView);
        setListener();

        // By default the view only marks itself ready and defers to onLazyLoad. With lazy loading
        // off, the first load starts here whether or not the page is visible.
        if (isNeedLazyLoad) {
            isInit = true;
            onLazyLoad();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            SessionHelper.getInstance().refreshForSalesman(sessionLoadStatusListener);
        }
    }

    /**
     * 刷新收发客服页面列表数据
     */
    public void refreshContact() {
        // Does nothing while the parent reports IM closed. Otherwise the construction list is
        // emptied, and doSearch gives the adapter a freshly filtered list.
        if (!mParentFragment.isOpenIM) return;
        contactList.clear();
        doSearch();
    }

    /**
     * 刷新列表上的待办和超时状态数据
     */
    public void refreshState() {
        // Fetches to-do flags from the server and recomputes timeout states for the salesman
        // contacts; neither step calls doSearch itself.
        resetTodoList();
        ChatTimeoutHelper.getHelper().updateTimeoutStateForSalesman();
    }

    /**
     * 列表滑至最顶部
     */
    public void scrollToTop() {
        salesmanRecyclerView.scrollToPosition(0);
    }

    public void setFilterModel(ChatFilterModel chatFilterModel) {
        // The to-do refresh starts before the new model is stored, and the model must not be null
        // because isSetParams is read below. Search status is cleared so the no-result hint stays
        // hidden, yet doSearch still applies any text left in the search box together with the new
        // filters.
        refreshState();
        this.chatFilterModel = chatFilterModel;
        Drawable drawable = getContext().getResources().getDrawable(chatFilterModel.isSetParams ? R.drawable.ic_chat_filter_blue : R.drawable.ic_chat_filter_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFilter.setCompoundDrawables(null, null, drawable, null);
        tvFilter.setTextColor(Color.parseColor(chatFilterModel.isSetParams ? "#00AAFF" : "#1A1A1A"));
        salesmanAdapter.isUseEmpty(true);
        isInSearchStatus = false;
        doSearch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is stored even with lazy loading off, but only the lazy path acts on it.
        this.isVisibleToUser = isVisibleToUser;
        if (isNeedLazyLoad)
            onLazyLoad();
    }
}
