/*
 * Hosts a four-page dashboard in which a tab strip and a ViewPager are kept in step, a header
 * image opens user details, and an inspection icon opens a web page. refreshData fetches four
 * system config values, then builds the today page and three SalesFragment pages from them and
 * hands them to the pager adapter. The today page's callbacks can jump to the product page and
 * load a hot-products page there, or pass an order code out through OnDashboardClickListener. A
 * separate skip-URL request decides whether the inspection icon shows and what it opens.
 * onViewCreated runs init, setView and refreshData in that order, because each step uses the views
 * and adapter set up by the one before.
 */
package cn.pelrino.ysbscm.home.component.dashboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.RoundedImageView;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.component.dashboard.adapter.TodayStatFragmentAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;
import cn.pelrino.ysbscm.home.component.dashboard.widget.DashboardTabLayout;
import cn.pelrino.ysbscm.home.fragment.SalesFragment;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.common.CommonUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment {

    /**
     * Positions match the page order that refreshData builds: today, report, product, drugstore.
     */
    public static final String[] tabs = new String[]{"今日", "报表", "商品", "药店"};

    /**
     * Rebuilt from scratch on each successful config fetch; this same list object is passed to the
     * adapter.
     */
    public List<Fragment> fragmentsList = new ArrayList<>();
    private TodayStatFragmentAdapter fragmentAdapter;
    private DashboardTabLayout tabLayout;
    private ViewPager vp;
    private ImageView ivInspection;

    private RoundedImageView ivHead;

    private void init(View view) {
        tabLayout = view.findViewById(R.id.today_stat_tab_layout);
        vp = view.findViewById(R.id.today_stat_vp);
        ivInspection = view.findViewById(R.id.today_stat_tab_inspection);
        ivHead = view.findViewById(R.id.iv_user_head);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        fragmentAdapter = new TodayStatFragmentAdapter(getChildFragmentManager());

        // Width 0 with weight 1 lets the tab strip take the remaining width of its LinearLayout
        // parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        tabLayout.setMinimumHeight(CommonUtil.dp2px(getContext(), 45));
        tabLayout.setLayoutParams(lp);

        vp.setAdapter(fragmentAdapter);
        // A limit of 4 with four pages keeps every page in memory, so none is destroyed and
        // recreated when the user switches pages.
        vp.setOffscreenPageLimit(4);
        // Marks the first tab selected, to match the pager's starting page.
        tabLayout.setClick(0);
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    private void setView() {
        tabLayout.setOnTabChangedListenter(new DashboardTabLayout.OnTabChangedListenter() {
            @Override
            public void onTabChanged(View view, int position) {
                vp.setCurrentItem(position);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes, and hides any open soft
                // keyboard so it does not stay over the next page.
                tabLayout.setClick(position);
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tabLayout.getWindowToken(), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailManager.enterUserDetailActivity(getContext());
            }
        });

        ivInspection.setOnClickListener(v -> {
            // Initial target for the inspection icon; refreshData replaces this listener once the
            // skip-URL answer arrives.
            WebViewHelper.enterWebViewActivity(getContext(),"https://test.example/scm/web/index.html#/inspectionTool");
        });
    }

    public Fragment getCurrentFragment() {
        // Reads the page at the pager's current position from the adapter, so it relies on
        // setFragments having already run.
        return fragmentAdapter.getItem(vp.getCurrentItem());
    }

    public int getCurrentIndex() {
        return vp.getCurrentItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the page currently shown; the other pages do not receive
        // them.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_dashboard, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setView();
        refreshData();
    }

    public void refreshData() {
        // Each addParam names one config key, and the answer model has one field per key, read in
        // onSuccess.
        GetSysConfHelper.getSysConfs(new GetSysConfParams.Builder().addParam("YSBM_WEB_HTTP_CONFIG_DESKTOP_REPORT")
                        .addParam("YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT")
                        .addParam("YSBM_WEB_HTTP_CONFIG_DESKTOP_DRUGSTORE_BRANCH")
                        .addParam("YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT").build(),
                BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                    @Override
                    public void onSuccess(String cmd, BaseSysConfigModel model, List<BaseSysConfigModel> list, String msg, String id) {
                        // Cleared first so that a repeated refresh replaces the four pages instead
                        // of adding four more.
                        fragmentsList.clear();

                        final TodayStatFragment todayStatFragment = TodayStatFragment.newInstance();
                        final SalesFragment reportFrag = SalesFragment.newInstance(model.YSBM_WEB_HTTP_CONFIG_DESKTOP_REPORT);
                        final SalesFragment productFrag = SalesFragment.newInstance(model.YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT);
                        final SalesFragment drugstoreBranchFrag = SalesFragment.newInstance(model.YSBM_WEB_HTTP_CONFIG_DESKTOP_DRUGSTORE_BRANCH);

                        // The order here sets the page index: 0 is today, 1 report, 2 product and
                        // 3 drugstore branch.
                        fragmentsList.add(todayStatFragment);
                        fragmentsList.add(reportFrag);
                        fragmentsList.add(productFrag);
                        fragmentsList.add(drugstoreBranchFrag);

                        fragmentAdapter.setFragments(fragmentsList);

                        todayStatFragment.setOnTodayStatClickListener(new TodayStatFragment.OnTodayStatClickListener() {
                            @Override
                            public void onSeeMoreProducts() {
                                // Index 2 is productFrag, so the pager shows the product page
                                // before its web view is pointed elsewhere.
                                vp.setCurrentItem(2);
                                // When the hot-products value is non-empty, it and the current
                                // user token go through urlAddUserToken and the result loads in
                                // the product page's web view; otherwise the product page keeps
                                // its current page.
                                if (!model.YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT.equals("")) {
                                    String userToken = LoginHelper.getUserToken();
                                    productFrag.wv_sale.loadUrl(com.eltetor.baseview.widget.webview.utils.WebViewHelper.urlAddUserToken(model.YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT, userToken));
                                }

                            }

                            @Override
                            public void onComplainSaleAfterClick(String orderCode) {
                                // The outer listener is optional; without one, the order code is
                                // dropped.
                                if (onDashboardClickListener != null) {
                                    onDashboardClickListener.onEnterComplainAfterSale(orderCode);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFail(String cmd, String tag, String msg) {
                        // On failure the tag argument is shown, not msg.
                        showToast(tag);
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        return true;
                    }
                });

        ivHead.setScaleType(6);
        // The head image is drawn as a circle and loaded from the login logo address, with the
        // dashboard_head mipmap passed as the third argument.
        ivHead.setDrawType(RoundedImageView.DRAW_TYPE_CIRCLE);
        ImageLoaderHelper.displayImage(LoginHelper.getLogoURL(), ivHead, R.mipmap.dashboard_head);

        DashboardWebHelper.getSkipUrl(new IModelResultListener<BaseModel>() {
            @Override
            public void onSuccess(String cmd, BaseModel baseModel, List<BaseModel> list, String extra, String tag) {
            }

            @Override
            public void onError(String errorMsg) {
                // A request error hides the inspection icon.
                ivInspection.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String cmd, String tag, String msg) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                // The icon shows only when the answer carries non-null, non-empty data. That data,
                // combined with the user token, then becomes the icon's target, replacing the
                // listener set in setView.
                ivInspection.setVisibility((netResultModel.data !=null && !"".equals(netResultModel.data)) ? View.VISIBLE : View.GONE);
                ivInspection.setOnClickListener(v -> {
                    WebViewHelper.enterWebViewActivity(getContext(),com.eltetor.baseview.widget.webview.utils.WebViewHelper.urlAddUserToken((String) netResultModel.data, LoginHelper.getUserToken()));
                });
                return false;
            }
        });
    }

    public interface OnDashboardClickListener {
        /**
         * Receives the order code passed up by the today page's after-sale complaint callback.
         */
        void onEnterComplainAfterSale(String orderCode);
    }

    /**
     * Null until set; the only caller checks for null before using it.
     */
    private OnDashboardClickListener onDashboardClickListener;

    public void setOnDashboardClickListener(OnDashboardClickListener onDashboardClickListener) {
        this.onDashboardClickListener = onDashboardClickListener;
    }
}
