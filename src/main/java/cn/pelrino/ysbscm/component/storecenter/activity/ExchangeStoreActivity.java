/*
 * Lists the stores the account can manage and lets the user switch the store being managed.
 * onCreate wires the views and adapter, and each onResume reloads the full list into orignalDatas;
 * the search key then filters a copy into adapter.data through filterDatas. Tapping a store opens
 * a confirm dialog. After the server accepts the switch, the IM connection and saved ids and token
 * are cleared, and autoLogin signs in again with cached credentials. Either way, autoLogin closes
 * all activities.
 */
package cn.pelrino.ysbscm.component.storecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.interfaces.OnLoginListener;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.storecenter.adapter.StoresAdapter;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderModel;
import cn.pelrino.ysbscm.component.storecenter.net.StoreCenterHelper;
import cn.pelrino.ysbscm.component.storecenter.widgets.SearchBar;
import cn.pelrino.ysbscm.im.YSBIMManager;

import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.common.MD5Util;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class ExchangeStoreActivity extends BaseActivity {

    private YSBSCMNavigationBar nav;
    private SearchBar search_bar;
    private ListView listView;
    private View emptyview;
    private View empty_text;

    private StoresAdapter adapter;

    /**
     * Full list from the last fetch; searches always filter from here, so clearing the key
     * restores everything.
     */
    private List<ProviderModel> orignalDatas = new ArrayList<>();
    /**
     * Scratch list reused by each search before its contents are copied into the adapter.
     */
    private List<ProviderModel> filterDatas = new ArrayList<>();

    /**
     * Goes to the login screen without a network call when the cached account or password is empty
     * or the REQUIRE_LOGIN flag is set; otherwise logs in with the MD5 form of the password. Both
     * paths finish all activities and dismiss the loading dialog.
     */
    private void autoLogin() {
        String account = LoginHelper.getAccountFromCache();
        String password = LoginHelper.getPasswordFromCache();

        // A missing REQUIRE_LOGIN preference counts as true, so without it the user is sent to the
        // login page.
        Boolean requireLogin = SharedPreferencesHelper.getUserDefault("REQUIRE_LOGIN", Boolean.class) == null ? true :
                SharedPreferencesHelper.getUserDefault("REQUIRE_LOGIN", Boolean.class);
        if (account.isEmpty() || password.isEmpty() || requireLogin) {
            AuthManager.enterLogin(ExchangeStoreActivity.this);
            TITApplication.getInstance().finishAllActivities();
            LoadingDialogManager.getInstance().dismissDialog();
            return;
        }
        LoginHelper.login(ExchangeStoreActivity.this, account, MD5Util.PwdMd5(password), new OnLoginListener() {
            @Override
            public void OnLoginResult(boolean isSuccess, LoginDataNetModel model) {
                if (isSuccess) {
                    LoginHelper.successLogin(ExchangeStoreActivity.this, model);
                } else {
                    AuthManager.enterLogin(ExchangeStoreActivity.this);
                }

                TITApplication.getInstance().finishAllActivities();
                LoadingDialogManager.getInstance().dismissDialog();
            }
        });
    }

    /**
     * An empty key restores the full list and leaves the current empty view in place. Both
     * fullName and name are matched here, as in the search bar listener.
     */
    private void onKeyLocalSearch(String key) {
        if (key.equals("")) {
            adapter.data.clear();
            adapter.data.addAll(orignalDatas);
            adapter.notifyDataSetChanged();
            return;
        }
        // With a non-empty key an empty result shows the search-failure view instead of the
        // no-stores text.
        listView.setEmptyView(emptyview);
        filterDatas.clear();
        for (int i = 0; i < orignalDatas.size(); i++) {
            ProviderModel item = orignalDatas.get(i);
            // Entries with an empty fullName are skipped even when name would match.
            if (item != null && !TextUtils.isEmpty(item.fullName)) {
                if (item.fullName.contains(key) || item.name.contains(key)) {
                    filterDatas.add(item);
                }
            }
        }

        adapter.data.clear();
        adapter.data.addAll(filterDatas);
        adapter.notifyDataSetChanged();
    }


    /**
     * Clears any highlighted row, shows the loading dialog and fetches the store list;
     * onGetResultModel, onFail and onError dismiss the dialog, while onSuccess does not.
     */
    private void refreshPage() {
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        LoadingDialogManager.getInstance().showLoadingDialog(ExchangeStoreActivity.this);
        StoreCenterHelper.getProviderList(new IModelResultListener<ProviderModel>() {
            @Override
            public void onSuccess(String action, ProviderModel model, List<ProviderModel> data, String json, String message) {
                orignalDatas.clear();
                orignalDatas.addAll(data);
                // An empty fetch switches to the no-stores text, though a non-empty key then
                // switches it back to the search-failure view.
                if(orignalDatas.size()==0) {
                	listView.setEmptyView(empty_text);
                }
                // Reapplies the current key so an active filter survives the reload.
                onKeyLocalSearch(search_bar.getSearchKey());
            }

            @Override
            public void onFail(String action, String status, String message) {
                LoadingDialogManager.getInstance().dismissDialog();
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                LoadingDialogManager.getInstance().dismissDialog();
                return true;
            }

            @Override
            public void onError(String action) {
                LoadingDialogManager.getInstance().dismissDialog();
            }
        });
    }

    private void setDatas() {
        nav.setTitleText("选择店铺");
    }

    private void setListeners() {
        nav.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same matching as onKeyLocalSearch: empty key restores all, otherwise filter by fullName
        // or name.
        search_bar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                if (key.equals("")) {
                    adapter.data.clear();
                    adapter.data.addAll(orignalDatas);
                    adapter.notifyDataSetChanged();
                    return;
                }
                listView.setEmptyView(emptyview);
                filterDatas.clear();
                for (int i = 0; i < orignalDatas.size(); i++) {
                    ProviderModel item = orignalDatas.get(i);
                    if (item != null && !TextUtils.isEmpty(item.fullName)) {
                        if (item.fullName.contains(key) || item.name.contains(key)) {
                            filterDatas.add(item);
                        }
                    }
                }
                adapter.data.clear();
                adapter.data.addAll(filterDatas);
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the ListView, so the position is taken as the ListView
                // counts it.
                final ProviderModel model = (ProviderModel) listView.getItemAtPosition(position);
                final UniversalDialog dialog = new UniversalDialog(ExchangeStoreActivity.this);
                dialog.setContent("确定要切换管理店铺吗？");
                TextView tv = dialog.setContent("确定要切换管理店铺吗？");
                // Resizes the content text and sets 50px side margins on its parent; any
                // exception, such as a parent whose params are not LinearLayout's, is printed and
                // the dialog shows with its default layout.
                try{
                	tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((View)tv.getParent()).getLayoutParams();
	                lp.setMargins(50, 0, 50, 0);
	                ((View)tv.getParent()).setLayoutParams(lp);                
	                
                }catch(Exception ex){
                	ex.printStackTrace();
                }

                dialog.setTitleBarVisibility(false);
                dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog d, View v) {
                        // Cancelling also clears the list's selection so the tapped row is no
                        // longer highlighted.
                        d.dismiss();
                        listView.clearChoices();
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.addButton("立即切换", 0, R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog d, View v) {
                        LoadingDialogManager.getInstance().showLoadingDialog(ExchangeStoreActivity.this, null);
                        // The inner onSuccess parameter named model hides the tapped store; only
                        // providerId from the tapped store is sent.
                        StoreCenterHelper.changeProvider(model.providerId, new IModelResultListener<ProviderModel>() {
                            @Override
                            public void onSuccess(String action, ProviderModel model, List<ProviderModel> data, String json, String message) {
                                // On a confirmed switch the IM server is stopped and the provider
                                // id, user id, provider info and token are reset before autoLogin
                                // runs 500 ms later on the ListView's handler.
                                d.dismiss();
                                YSBIMManager.stopIMServer();
                                LoginHelper.setProviderId(-1);
                                LoginHelper.setUserId(-1);
                                LoginHelper.setDefaultProviderInfo();
                                // 清除token
                                LoginHelper.setUserToken("");
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        autoLogin();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onFail(String action, String status, String msg) {
                                LoadingDialogManager.getInstance().dismissDialog();
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel model) {
                                // Shows the server's message as a toast for every result model and
                                // returns true.
                                Toast.makeText(ExchangeStoreActivity.this, model.message, Toast.LENGTH_SHORT).show();
                                return true;
                            }

                            @Override
                            public void onError(String action) {
                                LoadingDialogManager.getInstance().dismissDialog();
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * emptyview is the search-failure view.
     */
    private void setViews() {
        emptyview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the failure view reloads the list and then hides the soft keyboard.
                refreshPage();
                 
                //隐藏软件盘
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(search_bar.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_store);

        //@formatter:off
        nav            = (YSBSCMNavigationBar)findViewById(R.id.navigation_bar);
        search_bar     = (SearchBar)findViewById(R.id.search_bar);
        listView       = (ListView)findViewById(R.id.storeListView);
        emptyview      = findViewById(R.id.ll_search_fail);
        empty_text     = findViewById(R.id.empty_text);

        adapter = new StoresAdapter(this);
        listView.setAdapter(adapter);
        // Before any search the no-stores text is the empty view; searches swap it for emptyview.
        listView.setEmptyView(empty_text);
        //@formatter:on

        setViews(); // 设置空视图的点击事件
        setDatas(); // 设置标题
        setListeners();
    }

    /**
     * Reloads the list every time the activity comes to the foreground, including the first time
     * after onCreate.
     */
    protected void onResume() {
        super.onResume();
        refreshPage();
    }
}
