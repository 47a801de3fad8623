/*
 * Builds the home screen from the login result: the intent's LoginDataNetModel, or the one kept by
 * AuthManager, goes to HomeFactory, which returns the tab fragments through a callback. All
 * fragments are added to home_frameLayout at once and stacked, so switching tabs shows the chosen
 * one and hides the rest. Unread counts for the customer-service and feedback tabs are refreshed
 * on SessionHelper updates and on every resume.
 */
package cn.pelrino.ysbscm.home.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.autoupdate.util.UpdateHelper;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.databinding.HomeActivityBinding;
import cn.pelrino.ysbscm.home.factory.HomeFactory;
import cn.pelrino.ysbscm.home.fragment.CustomerServiceEmptyFragment;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部 tab 与其 fragment 由登录结果的权限决定（HomeFactory），fragment 叠放在 home_frameLayout 中，
 * 切换 tab 时只显示选中的一个。
 */
public class HomeActivity extends BaseHomeActivity {

    /**
     * Supplies the fragments, the feedback unread count and the FeedbackFragment used by the
     * refresh methods.
     */
    public HomeFactory homeFactory;
    /** 当前所有 tab 的 fragment，顺序与 tab 的下标一致 */
    public List<Fragment> allFragments = new ArrayList<>();

    private LoginDataNetModel loginDataNetModel;
    private HomeActivityBinding binding;

    /**
     * All four session events only re-read the unread count and redraw the customer-service dot.
     */
    private final SessionHelper.OnSessionUpdateListener sessionUpdateListener = new SessionHelper.OnSessionUpdateListener() {
        @Override
        public void onSessionUpdate() {
            refreshServiceCircle();
        }

        @Override
        public void onNoSession() {
            refreshServiceCircle();
        }

        @Override
        public void onSalesmanSessionUpdate() {
            refreshServiceCircle();
        }

        @Override
        public void onSalesmanNoSession() {
            refreshServiceCircle();
        }
    };

    @Override
    protected void getIntentData() {
        loginDataNetModel = (LoginDataNetModel) getIntent().getSerializableExtra(LoginDataNetModel.FLAG_LOGIN_NET_MODEL);
        // HomeManager.enterHomeActivity(Context) passes no model: use the one saved at login
        if (loginDataNetModel == null) {
            loginDataNetModel = AuthManager.getInstance().getLoginDataNetModel();
        }
    }

    @Override
    protected void setContentView() {
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        homeFactory = new HomeFactory(this);
    }

    @Override
    protected void setViews() {
        binding.homeTabBarView.onSelected(this::showFragment);
        // 双击客服 tab 定位到第一条未读会话
        binding.homeTabBarView.setOnItemDoubleClickListener(position -> {
            // The tab position indexes allFragments directly, so tab order must match fragment
            // order.
            Fragment fragment = allFragments.get(position);
            if (fragment instanceof CustomerServiceEmptyFragment) {
                ((CustomerServiceEmptyFragment) fragment).scrollToFirstUnread();
            }
        });

        // allFragments stays empty until this callback runs, so until then showFragment has
        // nothing to show or hide.
        homeFactory.getFragments(loginDataNetModel, fragments -> {
            allFragments = fragments;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                // Adding every fragment in one transaction stacks them in the same container;
                // showFragment then decides which is visible.
                transaction.add(R.id.home_frameLayout, fragment);
            }
            // commitAllowingStateLoss does not throw if the callback arrives after the activity
            // state was saved.
            transaction.commitAllowingStateLoss();
            binding.homeTabBarView.setFragments(fragments);
            showFragment(0);
        });

        // Paired with the removal in onDestroy, so SessionHelper stops holding this activity's
        // listener.
        addOnSessionUpdateListener();
        UpdateHelper.autoCheckUpdate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeFactory.onResume();
        // Re-read on each resume, so the feedback dot reflects changes made while this activity
        // was not in front.
        homeFactory.getFeedbackUnDealMsg(num -> binding.homeTabBarView.setFeedbackCircle(num));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionHelper.getInstance().removeOnSessionUpdateListener(sessionUpdateListener);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < allFragments.size(); i++) {
            if (i == index) {
                transaction.show(allFragments.get(i));
            } else {
                transaction.hide(allFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void refreshServiceCircle() {
        // Only the first count is shown; the second value passed to the callback is ignored.
        SessionHelper.getInstance().getUnreadCounts((count, other) -> binding.homeTabBarView.setServiceCircle(count));
    }

    /**
     * 会话更新时刷新客服 tab 的未读红点
     */
    public void addOnSessionUpdateListener() {
        SessionHelper.getInstance().addOnSessionUpdateListener(sessionUpdateListener);
    }

    public void refreshAssess() {
        // Each refresh method does nothing when the factory returns no FeedbackFragment.
        FeedbackFragment feedbackFragment = homeFactory.getFeedbackFragment();
        if (feedbackFragment != null) {
            feedbackFragment.refreshAssess();
        }
    }

    public void refreshAftersale() {
        FeedbackFragment feedbackFragment = homeFactory.getFeedbackFragment();
        if (feedbackFragment != null) {
            feedbackFragment.refreshAftersale();
        }
    }

    public void refreshComplain() {
        FeedbackFragment feedbackFragment = homeFactory.getFeedbackFragment();
        if (feedbackFragment != null) {
            feedbackFragment.refreshComplain();
        }
    }
}
