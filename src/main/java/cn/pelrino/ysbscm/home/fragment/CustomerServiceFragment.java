/*
 * Shows the merchant's customer-service contact list inside a parent CustomerServiceEmptyFragment.
 * A web request reports whether messaging is enabled and how many users visited the store. When
 * messaging is enabled, refreshContact() rebuilds contactList as one synthetic "recent visitor"
 * row followed by the contacts held by SessionHelper. The adapter shares that same list, and
 * SessionHelper tells the fragment through a listener when pages of sessions arrive. Calls run in
 * this order: onAttach binds the parent, onCreateView and init() find the views and build the
 * adapter, onViewCreated wires the listeners, and onResume re-fetches the counts.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.component.customerservice.widget.NotificationSwitchPopupWindow;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;
import cn.pelrino.ysbscm.database.DBPicker.DBPicker;
import cn.pelrino.ysbscm.database.DBSaver.DBSaver;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;
import cn.pelrino.ysbscm.libs.util.FingerPlaceOptionPopupWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltetor.baseview.widget.TITImageView;
import com.eltetor.common.ImageLoadInitHelper;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerServiceFragment extends BaseFragment {
    CustomerServiceAdapter adapter; //用于处理联系人列表
    /**
     * Set in onAttach by casting getParentFragment(), so this fragment must be hosted as a child
     * of CustomerServiceEmptyFragment.
     */
    CustomerServiceEmptyFragment mParentFragment;
    protected ImageView iv_notOpenIM; // 未开通通信服务提示的小图标
    LinearLayout ll_searchFail; //无搜索结果时
    // 搜索框周围的布局
    protected LinearLayout ll_search;//这个是点进搜索框之后 下划线下面的“搜索” 用于过渡dw
    protected EditText edt_search;//这个是点进搜索框之后 直到退出搜索以前，均为搜索框
    protected LinearLayout ll_header;
    ImageView ic_close;//关闭搜索
    FrameLayout fl_search_wrapper;//搜索框的包装 用于dw
    protected RecyclerView lv_stores;
    RocketPullToRefreshFrameLayout refresh_service;
    /**
     * 是否开通了通信服务
     */
    boolean isOpenIM;
    OnRecentVisitorClickListener recentVisitorClickListener;
    /**
     * Filled from "visitNums" in refreshContent; when it is 0, tapping the visitor row shows a
     * toast instead of notifying the parent.
     */
    int recentVisitor = 0;//最近访客数, 0代表没有访客
    /*  用于处理联系人列表 */ final List<Contact> contactList = new ArrayList<>();
    Handler _handler;
    protected FrameLayout fl_store;
    private PLinearLayout ll_content;
    protected ImageView customer_service_iv_store;
    private TextView tv_title;
    /**
     * 记录上一次单击标题的时间, 在单击的时候更新, 若在500毫秒内再次单击, 则滚动到列表顶部
     */
    private long prevTitleClickTime = 0;
    private LinearLayout ll_star;
    private View contentView;
    private LinearLayout ll_loading;
    NotificationSwitchPopupWindow notificationSwitch;
    /**
     * Kept in a field so onDestroyView can remove the same instance that set() registered.
     */
    SessionHelper.OnSessionUpdateListener sessionUpdateListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent of another type throws ClassCastException here, and a missing parent makes the
        // method reference on the next line throw NullPointerException.
        mParentFragment = (CustomerServiceEmptyFragment) getParentFragment();
        recentVisitorClickListener = mParentFragment::onRecentVisitorClick;
        notificationSwitch = new NotificationSwitchPopupWindow(context);
        notificationSwitch.setUserid(LoginHelper.getUserId());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a click that arrives after detach does not reach the parent; the contact
        // click handler checks it for null.
        recentVisitorClickListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in set(), which runs for every new view; without this the
        // singleton would keep calling into views that no longer exist.
        SessionHelper.getInstance().removeOnSessionUpdateListener(sessionUpdateListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = View.inflate(getActivity(), R.layout.home_fragment_customerservice, null);
        // Must run before onViewCreated, because set() uses the views and the adapter created
        // here.
        init();
        return contentView;
    }

    public static CustomerServiceFragment newInstance() {

        Bundle args = new Bundle();
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {

        ll_content = (PLinearLayout) contentView.findViewById(R.id.customer_service_ll_content);
        customer_service_iv_store = (TITImageView) contentView.findViewById(R.id.customer_service_iv_store);
        fl_store = (FrameLayout) contentView.findViewById(R.id.customer_service_fl_store);
        ll_header = (LinearLayout) contentView.findViewById(R.id.customer_service_header);
        iv_notOpenIM = (ImageView) contentView.findViewById(R.id.customer_service_iv_not_open);
        edt_search = (EditText) contentView.findViewById(R.id.customer_service_edt_search);
        ll_search = (LinearLayout) contentView.findViewById(R.id.customer_service_ll_search_hint);
        ic_close = (ImageView) contentView.findViewById(R.id.home_fragment_ic_close);
        fl_search_wrapper = (FrameLayout) contentView.findViewById(R.id.home_fragment_fl_search_wrapper);

        lv_stores = (RecyclerView) contentView.findViewById(R.id.customer_service_lv_stores);
        refresh_service = (RocketPullToRefreshFrameLayout) contentView.findViewById(R.id.refresh_service);
        ll_searchFail = (LinearLayout) contentView.findViewById(R.id.ll_search_fail);
        tv_title = (TextView) contentView.findViewById(R.id.customer_service_tv_title);
        ll_star = (LinearLayout) contentView.findViewById(R.id.customer_service_ll_star);
        ll_loading = (LinearLayout) contentView.findViewById(R.id.session_ll_loading);
        // Stays false until the web response arrives, so refreshContact() leaves the list
        // untouched until then.
        isOpenIM = false;
        adapter = new CustomerServiceAdapter(mActivity, contactList);
        _handler = new Handler();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the visitor count and messaging flag on every resume; the close listener
        // below replaces the previous one each time.
        refreshContent();
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which resets the adapter's search key
                // and swaps the hint and close icon back.
                edt_search.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                inputMethodManager.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                edt_search.clearFocus();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        set();
        // set() has just registered the session listener, so the first page of sessions requested
        // here is delivered to onSessionUpdate.
        SessionHelper.getInstance().loadMore();
    }

    /**
     * 获取最近访客数及是否开通了通信服务
     */
    private void refreshContent() {
        HomeWebHelper.getGlanceOverUserNumForProvider(new IModelResultListener() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                // Ends the pull animation for any server code, including failures; only a
                // transport error reaches onError.
                refresh_service.endRefresh(true);
                if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    try {
                        // A missing key or a wrong type is swallowed here. isOpenIM may already be
                        // updated when "visitNums" fails: if it is absent, unboxing null throws,
                        // and recentVisitor keeps its old value.
                        Map data = (Map) resultModel.data;

                        Object isOpen = data.get("providerIsOpenIm");
                        // Any positive value means open, for example 1 gives true and 0 gives
                        // false.
                        isOpenIM = ((Integer) isOpen) > 0;
                        recentVisitor = (Integer) data.get("visitNums");

                    } catch (Exception e) {
                    }
                }
                if (isOpenIM) {
                    iv_notOpenIM.setVisibility(View.GONE);
                } else {
                    iv_notOpenIM.setVisibility(View.VISIBLE);
                }
                // Runs whatever the result code, but refreshContact() returns at once unless
                // isOpenIM is true.
                refreshContact();
                return false;
            }

            @Override
            public void onError(String jsonString) {
                // A transport error only ends the pull animation; the icon and the list keep their
                // current state.
                refresh_service.endRefresh(false);
            }

            @Override
            public void onSuccess(String jsonString, Object extraData, List listData, String dtime, String pTime) {

            }

            @Override
            public void onFail(String returnCode, String message, String dtime) {

            }
        });
    }


    private void set() {
        refresh_service.hideSoftInputWileTouch(true);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // Two clicks within 500 ms scroll to the top. For example, clicks at 1000 and 1300
                // give a gap of 300, so the list scrolls. The stored time is then reset to 0, so a
                // third click at 1500 measures 1500 and counts as a new first click.
                if (clickTime - prevTitleClickTime <= 500L) {
                    lv_stores.scrollToPosition(0);
                    clickTime = 0;
                }
                prevTitleClickTime = clickTime;
            }
        });
        lv_stores.setAdapter(adapter);
        lv_stores.setLayoutManager(new LinearLayoutManager(mActivity));
        lv_stores.setVerticalScrollBarEnabled(true);
        lv_stores.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));


        adapter.setOnContactClickListener(new CustomerServiceAdapter.OnContactClickListener() {
            @Override
            public void onClick(Contact contact) {
                // The visitor row is recognised only by its store text equal to the title string,
                // so a real contact with that store name would be handled as the visitor row.
                if (contact.store != null && contact.store.equals(getString(R.string.title_recent_visitor))) {
                    if (recentVisitor == 0) {
                        mActivity.showToast("暂时还没有用户访问过您的店铺");
                        return;
                    }
                    if (null != recentVisitorClickListener) {
                        recentVisitorClickListener.onRecentVisitorClick();
                    }
                } else {
                    // Runs before entering the chat so the contact's owner id and database row are
                    // migrated first; enterChat receives the same changed object.
                    fixContact(contact);
                    CustomerServiceManager.enterChat(mActivity, contact);
                }

            }

            @Override
            public void onLongClick(Contact contact, View itemView) {
                fixContact(contact);
                // fixContact runs here too, so the contact is migrated before the pin or unpin is
                // applied.
                topPlaceChat(contact, itemView);
            }
        });

        DisplayImageOptions options = ImageLoadInitHelper.getDisplayImageOptions(R.mipmap.dashboard_head, true);
        ImageLoader.getInstance().displayImage(LoginHelper.getLogoURL(), customer_service_iv_store, options);


        //滚动中自动隐藏输入法软键盘
        lv_stores.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any dragging or settling state hides the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                }
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) lv_stores.getLayoutManager();
                if (mLayoutManager == null)
                    return;
                // Pull-to-refresh is allowed only while the first row is fully visible. This is
                // checked only when the scroll state changes, not on every scroll offset.
                int mFirstCompletelyVisibleItemPosition = mLayoutManager
                        .findFirstCompletelyVisibleItemPosition();
                if (mFirstCompletelyVisibleItemPosition == 0) {
                    refresh_service.setPullEnable(true);
                } else {
                    refresh_service.setPullEnable(false);
                }
                int mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Compares with the adapter's count, which can be smaller than contactList while a
                // search filters it. The check runs on every scroll-state change at the bottom, so
                // loadMore may be requested repeatedly.
                if (mLastVisibleItemPosition == adapter.getCount() - 1) {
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
            public void afterTextChanged(final Editable s) {
                if (s.length() > 0) {
                    ll_search.setVisibility(View.GONE);
                    ic_close.setVisibility(View.VISIBLE);
                } else {
                    ll_search.setVisibility(View.VISIBLE);
                    ic_close.setVisibility(View.GONE);
                }
                // The adapter applies the search key when it is handed the full contactList again.
                adapter.setSearchKey(s.toString());
                adapter.notifyDataChanged(contactList);
                // An empty key with an empty list returns early, leaving the no-result view as it
                // was; otherwise that view appears exactly when the filtered count is 0.
                if (s.toString().equals("") && adapter.getCount() == 0) {
                    return;
                }
                ll_searchFail.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);

            }
        });

        refresh_service.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads both sources: the counts through refreshContent, and the session pages
                // through SessionHelper, which later reports back through sessionUpdateListener.
                ll_loading.setVisibility(View.VISIBLE);
                refreshContent();
                SessionHelper.getInstance().refresh();
            }
        });

        ll_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailManager.enterScoreActivity(v.getContext());
            }
        });

        sessionUpdateListener = new SessionHelper.OnSessionUpdateListener() {
            @Override
            public void onSessionUpdate() {
                // Rebuilds the list from SessionHelper's current contacts, then hides the loading
                // footer shown by the scroll or refresh handlers.
                refreshContact();
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onNoSession() {
                // When there are no sessions only the footer is hidden, so the list keeps its last
                // contents.
                ll_loading.setVisibility(View.GONE);
            }
        };
        SessionHelper.getInstance().addOnSessionUpdateListener(sessionUpdateListener);
    }


    private void refreshContact() {
        // With messaging off the list is not cleared, so rows from an earlier fetch stay visible.
        if (!isOpenIM) {
            return;
        }
        contactList.clear();
        // The synthetic first row holds only store and recentMsg, and its message embeds the
        // count: recentVisitor 3 gives "最近有3个用户浏览过您的店铺哦".
        Contact rvContact = new Contact();
        rvContact.store = getString(R.string.title_recent_visitor);
        rvContact.recentMsg = recentVisitor == 0 ? "暂时还没有用户访问过您的店铺" : "最近有" + recentVisitor + "个用户浏览过您的店铺哦";
        contactList.add(rvContact);
        contactList.addAll(SessionHelper.getInstance().getContactList());
        adapter.notifyDataSetChanged();
    }


    /**
     * Implemented by the parent fragment through the method reference bound in onAttach.
     */
    public interface OnRecentVisitorClickListener {
        void onRecentVisitorClick();
    }

    /**
     * 长按联系人时在手指位置弹出置顶/取消置顶菜单
     *
     * @param contact  被长按的联系人
     * @param itemView 被长按的列表项
     */
    private void topPlaceChat(final Contact contact, final View itemView) {
        // The original background is saved so it can be restored, and the flag is an AtomicBoolean
        // because the two anonymous listeners below can capture only final variables but must
        // share a changeable value.
        final Drawable prevDrawable = itemView.getBackground();
        final AtomicBoolean isChange = new AtomicBoolean(false);
        itemView.setBackgroundColor(0xffe9f8ff);
        List<String> options = new ArrayList<>();
        // The first label depends on the current pin state; the second label must match the string
        // checked in onOptionClick.
        options.add(contact.isTop ? "取消置顶" : "置顶聊天");
        options.add("点错了");
        FingerPlaceOptionPopupWindow topMenu = new FingerPlaceOptionPopupWindow(mActivity, options);
        // The popup appears at the touch-down point that ll_content recorded, not at the item's
        // own position.
        topMenu.show(lv_stores, ll_content.getDownX(), ll_content.getDownY());
        topMenu.setOnOptionClickListener(new FingerPlaceOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onOptionClick(FingerPlaceOptionPopupWindow window, String option, int position) {
                // Any option restores the highlight before it is handled.
                itemView.setBackgroundDrawable(prevDrawable);
                if (option.equals("点错了")) {
                    window.dismiss();
                    return;
                }
                if (contact.isTop) {
                    SessionHelper.getInstance().cancelTopContact(contact);
                } else {
                    SessionHelper.getInstance().topContact(contact);
                }
                // Rebuilds the list so the new pin state shows up in the order SessionHelper
                // returns.
                refreshContact();
                // Marks the option as handled, so the dismiss listener skips its restore; that
                // listener covers a dismiss with no option chosen, such as a tap outside.
                isChange.set(true);
                window.dismiss();
            }
        });
        topMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isChange.get()) {
                    itemView.setBackgroundDrawable(prevDrawable);
                }
            }
        });
    }

    public void scrollToFirstUnread() {
        // adapter is created only in init(), so this guards calls made before the view exists.
        if (adapter == null) {
            return;
        }
        int position = adapter.getFirstUnread();
        lv_stores.scrollToPosition(position);

    }

    /**
     * @param contact 把没做联系人时存在这里的联系人转移到对应的数据库并删除掉
     */
    private void fixContact(Contact contact) {
        int userid = LoginHelper.getUserId();
        int pid = LoginHelper.getProviderId();
        // Applies only to contacts stored under the login user id. For example, user 15 with
        // provider 8 turns belongUserID "15" into "8". The contact is saved under the new owner if
        // that row does not exist yet, and then the record for contact.userid under user 15 is
        // deleted.
        if (contact.belongUserID.equals("" + userid)) {
            contact.belongUserID = "" + pid;
            DBPicker picker = new DBPicker();
            if (!picker.isModelExists(contact)) {
                DBSaver saver = new DBSaver();
                saver.insertModel(contact);
            }
            DBFixHelper.deleteErrorContact(contact.userid, userid);
        }
    }
}
