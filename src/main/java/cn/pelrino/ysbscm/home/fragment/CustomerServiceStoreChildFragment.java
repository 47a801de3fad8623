/*
 * Shows a store's customer-service chat sessions as a searchable, filterable list, with a pinned
 * "recent visitor" entry always placed first. The session list comes from SessionHelper:
 * refreshContact rebuilds contactList from it, and the adapter is then told to redraw.
 * Pull-to-refresh and onResume first fetch the visitor count over the network, and that callback
 * then calls refreshContact. Long-pressing a row opens a popup that toggles the to-do and pinned
 * state through SessionHelper. Listeners are registered in pairs with the lifecycle: the IM
 * message listener from onAttach to onDetach, and the session listener from onViewCreated to
 * onDestroyView.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.component.customerservice.widget.NotificationSwitchPopupWindow;
import cn.pelrino.ysbscm.database.DBPicker.DBPicker;
import cn.pelrino.ysbscm.database.DBSaver.DBSaver;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.home.model.ChatFilterModel;
import cn.pelrino.ysbscm.home.model.ToDoListOutModel;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;
import cn.pelrino.ysbscm.im.ChatMessageHandler;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.im.interfaces.ChatMessageStateListener;
import cn.pelrino.ysbscm.im.utils.ChatTimeoutHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.FingerPlaceOptionPopupWindow;

import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerServiceStoreChildFragment extends BaseFragment {

    /**
     * Backing list for the adapter. Index 0 holds the synthetic recent-visitor row after each
     * refreshContact; session contacts follow it. It is final, so the adapter and callbacks always
     * see the same instance, which is cleared and refilled in place.
     */
    final List<Contact> contactList = new ArrayList<>();
    CustomerServiceAdapter adapter;
    CustomerServiceEmptyFragment mParentFragment;

    protected RecyclerView lv_stores;
    protected EditText edt_search;
    protected TextView tvFilter;
    protected LinearLayout ll_search;
    protected FrameLayout fl_store;
    LinearLayout ll_searchFail;

    RocketPullToRefreshFrameLayout refresh_service;
    private PLinearLayout ll_content;
    private LinearLayout ll_loading;
    NotificationSwitchPopupWindow notificationSwitch;
    ImageView ic_close;
    FrameLayout fl_search_wrapper;
    private View contentView;
    /**
     * Visitor count from the last successful glance-over request. It stays 0 until one succeeds,
     * and it decides both the recent-visitor row text and whether tapping that row opens anything.
     */
    int recentVisitor = 0;
    private boolean isUserVisible = false;
    Handler _handler;
    private OnRecentVisitorClickListener recentVisitorClickListener;
    private SessionHelper.OnSessionUpdateListener sessionUpdateListener;

    private ChatFilterModel chatFilterModel;

    /**
     * Guard so that only one to-do request is in flight at a time. It is set before the request
     * and cleared in every outcome callback.
     */
    private boolean isTodoDataUpdate = false;

    private ChatMessageStateListener chatMessageStateListener;

    /**
     * Rewrites a contact whose belongUserID holds the logged-in user's id so it holds the provider
     * id instead. For example, with userId 101 and providerId 7, "101" becomes "7". The corrected
     * record is inserted if no match exists, and the wrongly keyed rows are then deleted. Contacts
     * with any other owner are left untouched.
     */
    private void fixContact(Contact contact) {
        int userId = LoginHelper.getUserId();
        int providerId = LoginHelper.getProviderId();
        if (("" + userId).equals(contact.belongUserID)) {
            contact.belongUserID = "" + providerId;//修复服务器的脏数据
            if (!new DBPicker().isModelExists(contact)) {
                new DBSaver().insertModel(contact);
            }
            DBFixHelper.deleteErrorContact(contact.userid, userId);//删除错误数据
        }
    }

    /**
     * Must run after contentView is inflated, because every lookup here reads from it. The adapter
     * is built over contactList, so later in-place edits of that list feed the same adapter.
     */
    private void init() {
        ll_content = contentView.findViewById(R.id.customer_service_child_store_ll_content);
        edt_search = contentView.findViewById(R.id.customer_service_edt_search);
        ll_search = contentView.findViewById(R.id.customer_service_ll_search_hint);
        ic_close = contentView.findViewById(R.id.home_fragment_ic_close);
        fl_search_wrapper = contentView.findViewById(R.id.home_fragment_fl_search_wrapper);
        lv_stores = contentView.findViewById(R.id.customer_service_lv_stores);
        refresh_service = contentView.findViewById(R.id.refresh_service);
        ll_searchFail = contentView.findViewById(R.id.ll_search_fail);
        ll_loading = contentView.findViewById(R.id.session_ll_loading);
        tvFilter = contentView.findViewById(R.id.customer_service_tv_filter);
        adapter = new CustomerServiceAdapter(mActivity, contactList);
        _handler = new Handler();

    }

    private void initIMMessageState() {
        // Keeps the list in step with IM contact updates. A contact already present, found by
        // indexOf and therefore by Contact.equals, is replaced at the same index. The old
        // unreadMsgCount is carried over so the update does not reset the badge. An unknown
        // contact is appended at the end, and a null one is ignored.
        chatMessageStateListener = new ChatMessageHandler() {
            @Override
            public void onContactUpdated(Contact contactUp) {
                int existsCotact = contactList.indexOf(contactUp);
                if (existsCotact >= 0) {
                    contactUp.unreadMsgCount = contactList.get(existsCotact).unreadMsgCount;
                    contactList.remove(existsCotact);
                    contactList.add(existsCotact, contactUp);
                    adapter.notifyDataItemChanged(contactList, existsCotact);
                } else {
                    if (contactUp != null) {
                        contactList.add(contactUp);
                        adapter.notifyDataChanged(contactList);
                    }
                }
            }
        };
    }

    public static CustomerServiceStoreChildFragment newInstance() {
        Bundle args = new Bundle();
        CustomerServiceStoreChildFragment fragment = new CustomerServiceStoreChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 刷新会话信息
    private void refreshContent() {
        // Fetches the visitor count, then always rebuilds the list through refreshContact once a
        // result model arrives, whether or not the code was a success. Only onError ends the
        // refresh without rebuilding.
        HomeWebHelper.getGlanceOverUserNumForProvider(new IModelResultListener() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                refresh_service.endRefresh(true);
                if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    try {
                        // A wrong data shape, or a missing "visitNums" key, throws here. Unboxing
                        // a null throws too. The exception is swallowed, so recentVisitor keeps
                        // its previous value.
                        Map<String, Integer> num = (Map<String, Integer>) resultModel.data;
                        recentVisitor = num.get("visitNums");
                    } catch (Exception e) {
                    }
                }
                refreshContact();
                return false;
            }

            @Override
            public void onSuccess(String stateCode, Object model, List list, String imgUrl, String msg) {

            }

            @Override
            public void onFail(String errCode, String imgUrl, String msg) {
            }

            @Override
            public void onError(String msg) {
                refresh_service.endRefresh(false);
            }
        });
    }

    /**
     * Re-fetches the to-do list and marks each session contact's isToDo flag. It saves all session
     * contacts to the database and passes the marked subset to SessionHelper. Calls made while a
     * request is pending return at once.
     */
    private void resetTodoList() {
        if (isTodoDataUpdate) {
            return;
        }
        isTodoDataUpdate = true;
        HomeWebHelper.getToDoList(new IModelResultListener<ToDoListOutModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, ToDoListOutModel model, List<ToDoListOutModel> list, String imgUrl, String msg) {
                try {
                    // This local list shadows the field. It collects only the contacts that have a
                    // to-do, while the field is left for the adapter refresh below.
                    List<Contact> contactList = new ArrayList<>();
                    List<Contact> sessionContactList = SessionHelper.getInstance().getContactList();
                    for (Contact contact : sessionContactList) {
                        // With an empty or missing to-do list, every contact is cleared to
                        // not-to-do.
                        if (CollectionUtil.isCollectionEmpty(model.toDoList)) {
                            contact.isToDo = false;
                            continue;
                        }
                        // A matching to-do breaks out with isToDo true. Each mismatch before it
                        // sets false, so the flag ends true exactly when some to-do's fromId
                        // equals the contact's userid.
                        for (ToDoListOutModel.TodoModel todoModel : model.toDoList) {
                            if (todoModel.fromId == contact.userid) {
                                contact.isToDo = true;
                                contactList.add(contact);
                                break;
                            } else {
                                contact.isToDo = false;
                                continue;
                            }
                        }
                    }
                    SessionHelper.getInstance().setToDoList(contactList);
                    SCMDBManager.getInstance().insertOrUpdate(sessionContactList.toArray(new Contact[0]));
                    adapter.notifyDataChanged(CustomerServiceStoreChildFragment.this.contactList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isTodoDataUpdate = false;
            }

            @Override
            public void onFail(String errCode, String imgUrl, String msg) {
                isTodoDataUpdate = false;
            }

            @Override
            public void onError(String msg) {
                isTodoDataUpdate = false;
            }
        });
    }

    /**
     * Wires the list, search box, filter button, pull-to-refresh and session listener. It is
     * called once from onViewCreated, after init has found the views.
     */
    private void set() {
        refresh_service.hideSoftInputWileTouch(true);
        lv_stores.setAdapter(adapter);
        lv_stores.setLayoutManager(new LinearLayoutManager(mActivity));
        lv_stores.setVerticalScrollBarEnabled(true);
        lv_stores.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) lv_stores.getItemAnimator()).setSupportsChangeAnimations(false);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                edt_search.clearFocus();
            }
        });
        adapter.setOnContactClickListener(new CustomerServiceAdapter.OnContactClickListener() {

            @Override
            public void onClick(Contact contact) {
                // The recent-visitor row is identified by its store text matching the title
                // resource, because it is synthetic and has no user id.
                if (contact.store != null && contact.store.equals(getString(R.string.title_recent_visitor))) {
                    if (recentVisitor == 0) {
                        mActivity.showToast("暂时还没有用户访问过您的店铺");
                    } else if (recentVisitorClickListener != null) {
                        recentVisitorClickListener.onRecentVisitorClick();
                    }
                } else {
                    // With IM switched off, a non-dismissable notice is shown instead of opening
                    // any chat, and the click ends there.
                    if (!YSBIMManager.isImOpen) {
                        UniversalDialogV2 dialog = new UniversalDialogV2(TITApplication.getInstance().getTheTopActivity());
                        dialog.setContentText("您已关闭收发客服信息功能，如需查看/发送信息，请前往设置页打开‘收发客服信息’功能。");
                        dialog.setContentTextPosition(UniversalDialogV2.POSITION_CENTER);
                        dialog.setTitleVisible(false);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.addButton("我知道了", UniversalDialogV2.BUTTON_BLUE_TEXT, view -> {
                            dialog.dismiss();
                        });

                        dialog.show();
                        return;
                    }
                    // Group chats skip fixContact. Only one-to-one contacts have their owner id
                    // corrected before the chat opens.
                    if (contact.isGroup()) {
                        CustomerServiceManager.enterGroupChat(mActivity, contact);
                    } else {
                        fixContact(contact);//修复服务器的脏数据
                        CustomerServiceManager.enterChat(mActivity, contact);
                    }
                }
            }

            @Override
            public void onLongClick(Contact contact, View v) {
                //“取消置顶” 按钮添加在长按会话后出现的弹窗中。
                if (contact.store != null && contact.store.equals(getString(R.string.title_recent_visitor))) {
                    return;
                }
                // The owner id is corrected before the popup, so the to-do and pin actions operate
                // on the repaired record.
                fixContact(contact);//修复服务器的脏数据
                topPlaceChat(contact, v);
            }
        });
        lv_stores.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) lv_stores.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Pull-to-refresh is allowed only while row 0 is fully visible, so a pull gesture
                // in the middle of the list scrolls it instead.
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstItemPosition == 0) {
                    refresh_service.setPullEnable(true);
                } else {
                    refresh_service.setPullEnable(false);
                }
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // Reaching the last row asks for the next page. For example, with 20 rows, last
                // position 19 triggers loadMore. The loading bar is hidden again by the session
                // listener's onSessionUpdate or onNoSession.
                if (lastItemPosition == adapter.getCount() - 1) {
                    //加载下一页数据
                    ll_loading.setVisibility(View.VISIBLE);
                    SessionHelper.getInstance().loadMore();
                }

            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ll_search.setVisibility(View.GONE);
                    ic_close.setVisibility(View.VISIBLE);
                } else {
                    ll_search.setVisibility(View.VISIBLE);
                    ic_close.setVisibility(View.GONE);
                }


                // The filter and the key are applied before notifyDataChanged, so getCount below
                // reflects the filtered result.
                adapter.setChatFilterModel(chatFilterModel);
                adapter.setSearchKey(s.toString());
                adapter.notifyDataChanged(contactList);
                // An empty search over an empty list returns early and leaves the no-result view
                // as it was, so an empty list alone does not show the search-failure view.
                if (s.toString().equals("") && adapter.getCount() == 0) {
                    return;
                }
                if (adapter.getCount() == 0) {
                    ll_searchFail.setVisibility(View.VISIBLE);
                } else {
                    ll_searchFail.setVisibility(View.GONE);
                }
            }
        });

        tvFilter.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The parent owns the filter dialog. Its result comes back through setFilterModel.
            mParentFragment.openFilterDialog(chatFilterModel);
        });

        refresh_service.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        // 列表监听
        sessionUpdateListener = new SessionHelper.OnSessionUpdateListener() {
            @Override
            public void onSessionUpdate() {
                // Refreshes timeout state before rebuilding the list on every session update,
                // including each loadMore page.
                ChatTimeoutHelper.getHelper().updateTimeoutStateForShop();//获取超时设置,相当于刷新会话
                refreshContact();
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onNoSession() {
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSalesmanSessionUpdate() {
            }

            @Override
            public void onSalesmanNoSession() {
            }
        };
        addOnSessionUpdateListener();
    }

    /**
     * Highlights the pressed row and shows a three-option popup at the last touch point recorded
     * by ll_content. The first option toggles to-do, the second toggles pin, and the third only
     * dismisses.
     */
    private void topPlaceChat(Contact contact, View v) {
        Drawable prevDrawable = v.getBackground();
        // Records whether an action was taken, so the dismiss listener restores the row background
        // only when the popup closed without a choice.
        AtomicBoolean isChange = new AtomicBoolean(false);//是否改变弹窗中选项

        v.setBackgroundColor(0xffe9f8ff);
        List<String> stringList = new ArrayList<>();
        if (!contact.isToDo) {
            stringList.add("设置待办");
        } else {
            stringList.add("取消待办");
        }
        if (!contact.isTop) {
            stringList.add("置顶聊天");
        } else {
            stringList.add("取消置顶");
        }
        stringList.add("点错了");
        FingerPlaceOptionPopupWindow window = new FingerPlaceOptionPopupWindow(mActivity, stringList);
        window.show(lv_stores, ll_content.getDownX(), ll_content.getDownY());
        window.setOnOptionClickListener(new FingerPlaceOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onOptionClick(FingerPlaceOptionPopupWindow popupWindow, String text, int position) {
                v.setBackgroundDrawable(prevDrawable);
                // The options are matched by their text, so changing any label here also requires
                // changing these checks. Only the to-do labels contain that word, which is how
                // they are told apart from the pin options.
                if (text.equals("点错了")) {
                    popupWindow.dismiss();
                    return;
                }
                if (text.contains("待办")) {
                    if (contact.isToDo) {
                        SessionHelper.getInstance().cancelToDoContact(contact);
                    } else {
                        SessionHelper.getInstance().addTodoContact(contact);
                    }
                } else {
                    if (contact.isTop) {
                        SessionHelper.getInstance().cancelTopContact(contact);
                    } else {
                        SessionHelper.getInstance().topContact(contact);
                    }
                }
                // Rebuilds the list at once so the new pin or to-do order shows without waiting
                // for a session callback.
                refreshContact();
                isChange.set(true);
                popupWindow.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isChange.get()) {
                    v.setBackgroundDrawable(prevDrawable);
                }

            }
        });
    }

    /**
     * Public, so it can be re-registered with SessionHelper after removal. It uses the listener
     * created in set, so calling it before set registers null.
     */
    public void addOnSessionUpdateListener() {
        SessionHelper.getInstance().addOnSessionUpdateListener(sessionUpdateListener);
    }

    public boolean isUserVisible() {
        return isUserVisible;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取父fragment的对象
        mParentFragment = (CustomerServiceEmptyFragment) getParentFragment();
        recentVisitorClickListener = mParentFragment;
        notificationSwitch = new NotificationSwitchPopupWindow(context);
        notificationSwitch.setUserid(LoginHelper.getUserId());
        // The listener must exist before it is registered. The same instance is removed in
        // onDetach.
        initIMMessageState();
        IMMessageHelper.addMessageStateListener(chatMessageStateListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = View.inflate(getLifecycleActivity(), R.layout.home_fragment_customerservice_child_store, null);
        init();
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        recentVisitorClickListener = null;
        IMMessageHelper.removeMessageStateListener(chatMessageStateListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in set, so a recreated view does not leave a stale
        // listener behind.
        SessionHelper.getInstance().removeOnSessionUpdateListener(sessionUpdateListener);
    }

    /**
     * Drives pull-to-refresh. It fetches the visitor count, which rebuilds the list, and then
     * reloads the sessions from SessionHelper.
     */
    public void onRefreshData() {
        ll_loading.setVisibility(View.VISIBLE);
        refreshContent();
        SessionHelper.getInstance().refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refetches the visitor count and to-do state, then redraws from
        // the current list until those calls finish.
        refreshContent();
        refreshState();
        adapter.notifyDataChanged(contactList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        set();
        // Requests the first page once set has registered the session listener, so the page's
        // arrival rebuilds the list.
        SessionHelper.getInstance().loadMore();
    }

    // 组装成界面信息
    public void refreshContact() {
        if (!mParentFragment.isOpenIM) {
            return;
        }
        contactList.clear();
        Contact newCotact = new Contact();
        newCotact.store = getString(R.string.title_recent_visitor);
        if (recentVisitor == 0) {
            newCotact.recentMsg = "暂时还没有用户访问过您的店铺";
        } else {
            newCotact.recentMsg = "最近有" + recentVisitor + "个用户浏览过您的店铺哦";
        }

        contactList.add(newCotact);
        contactList.addAll(SessionHelper.getInstance().getContactList());
        adapter.notifyDataChanged(contactList);
    }

    public void refreshState() {
        // Runs the to-do request and the timeout refresh together, so filter changes and onResume
        // both update both states.
        resetTodoList();//普通调接口
        ChatTimeoutHelper.getHelper().updateTimeoutStateForShop();//获取超时设置,相当于刷新会话
    }

    public void scrollToFirstUnread() {
        // The adapter is null only before onCreateView, so calls made that early do nothing.
        if (adapter == null) return;
        int position = adapter.getFirstUnread();
        lv_stores.scrollToPosition(position);
    }

    public void scrollToTop() {
        lv_stores.scrollToPosition(0);
    }

    /**
     * The filter model must not be null, because it is read at once. The icon and text color turn
     * to the highlighted pair when isSetParams is true, and the current search key is re-applied
     * together with the new filter.
     */
    public void setFilterModel(ChatFilterModel chatFilterModel) {
        refreshState();
        this.chatFilterModel = chatFilterModel;
        Drawable drawable = getContext().getResources().getDrawable(chatFilterModel.isSetParams ? R.drawable.ic_chat_filter_blue : R.drawable.ic_chat_filter_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFilter.setCompoundDrawables(null, null, drawable, null);
        tvFilter.setTextColor(Color.parseColor(chatFilterModel.isSetParams ? "#00AAFF" : "#1A1A1A"));
        adapter.setChatFilterModel(chatFilterModel);
        String keyString = edt_search.getText().toString();
        adapter.setSearchKey(keyString);
        adapter.notifyDataChanged(contactList);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept only for isUserVisible callers. Nothing in this class reads it.
        isUserVisible = isVisibleToUser;
    }

    /**
     * Implemented by the parent fragment to open the recent-visitor page. It is called only when
     * the count is non-zero.
     */
    public interface OnRecentVisitorClickListener {
        void onRecentVisitorClick();
    }
}
