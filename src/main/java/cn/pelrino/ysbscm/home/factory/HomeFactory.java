/*
 * Builds the home screen's fragment tabs and fetches the after-sale pending count. The privileged
 * tab list is built only after a system-config request for two order-related values returns: the
 * user's privilege strings pick which fragments are added, in a fixed order, and the result goes
 * to the caller's listener. If that request fails or errors, the caller gets the fixed sales list
 * instead. The dashboard fragment is created once per factory, while the feedback and live
 * fragments are stored in fields only when the privileged list includes them.
 */
package cn.pelrino.ysbscm.home.factory;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.component.dashboard.fragment.DashboardFragment;
import cn.pelrino.ysbscm.home.fragment.CustomerServiceEmptyFragment;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;
import cn.pelrino.ysbscm.home.fragment.LiveFragment;
import cn.pelrino.ysbscm.home.fragment.OrderFragment;
import cn.pelrino.ysbscm.home.fragment.SalesFragment;
import cn.pelrino.ysbscm.home.interfaces.OnGetFragmentsListener;
import cn.pelrino.ysbscm.home.interfaces.OnGetUnDealMsgListener;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;

import com.eltetor.baseview.TITActivity;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class HomeFactory {
    private Context context;


    //首页
    private DashboardFragment dashboardFragment = DashboardFragment.newInstance();

    /**
     * Stays null until a privileged list with "complaint" has been built, so getFeedbackFragment
     * returns null before then, and the fallback lists never set it.
     */
    private FeedbackFragment feedbackFragment;

    //直播
    private LiveFragment liveFragment;

    private OrderFragment orderFragment;

    private SalesFragment salesFragment;

    private CustomerServiceEmptyFragment customerServiceEmptyFragment;


    public HomeFactory(Context context) {
        this.context = context;

    }

    public DashboardFragment getDashboardFragment() {
        return dashboardFragment;
    }

    public FeedbackFragment getFeedbackFragment() {
        return feedbackFragment;
    }

    public void onResume() {

    }

    /**
     * Reports one count to the listener each time onGetResultModel runs. A success code with
     * non-null data gives that data unboxed as an int (data 3 gives 3). Any other code or null
     * data gives 0, and so does any exception, such as a ClassCastException when data is not an
     * Integer.
     */
    public void getFeedbackUnDealMsg(OnGetUnDealMsgListener onGetUnDealMsgListener) {
        HomeWebHelper.getAfterSaleCountByStatus(new IModelResultListener() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                try {
                    if (YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(netResultModel.code) && netResultModel.data != null) {
                        onGetUnDealMsgListener.onResult((int) netResultModel.data);
                    } else {
                        onGetUnDealMsgListener.onResult(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onGetUnDealMsgListener.onResult(0);
                }
                // The count is fully handled here, and the onSuccess, onFail and onError bodies
                // below are empty.
                return false;
            }

            @Override
            public void onSuccess(String code, Object o, List list, String message, String result) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public void onError(String error) {

            }

        });
    }


    /**
     * Fallback tab list of new instances that leaves the fields untouched. With isSales true it
     * holds four tabs (Sales, Order, CustomerServiceEmpty, Feedback), and with false it holds
     * three, without Sales.
     */
    public ArrayList<Fragment> getFragments(boolean isSales) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (isSales) {
            fragments.add(SalesFragment.newInstance());
            fragments.add(OrderFragment.newInstance());
            fragments.add(CustomerServiceEmptyFragment.newInstance());
            fragments.add(FeedbackFragment.newInstance());
        } else {
            fragments.add(OrderFragment.newInstance());
            fragments.add(CustomerServiceEmptyFragment.newInstance());
            fragments.add(FeedbackFragment.newInstance());
        }
        return fragments;
    }

    /**
     * Tabs are added by privilege in this order: sale, order, customerService, complaint,
     * liveVideo. For example, privileges ["liveVideo","order"] yield [Order, Live]. With no
     * matching privileges the listener gets an empty list. privileges must be non-null, or
     * contains throws.
     */
    public void getFragments(LoginDataNetModel loginDataNetModel, OnGetFragmentsListener onGetFragmentsListener) {
        GetSysConfHelper.getSysConfs(new GetSysConfParams.Builder()
                        .addParam("YSBM_WEB_HTTP_CONFIG_OTHER_ORDER")
                        .addParam("YSBM_WEB_HTTP_CONFIG_OTHER_REFUND")
                        .build(),
                BaseSysConfigModel.class,
                new IModelResultListener<BaseSysConfigModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        return true;
                    }

                    @Override
                    public void onSuccess(String code, BaseSysConfigModel baseSysConfigModel, List<BaseSysConfigModel> list, String message, String result) {
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        List<String> privileges = loginDataNetModel.privileges;
                        if (privileges.contains("sale")) {
                            fragments.add(dashboardFragment);
                        }
                        if (privileges.contains("order")) {
                            // Receives the two config values requested above, in the same order.
                            fragments.add(OrderFragment.newInstance(
                                    baseSysConfigModel.YSBM_WEB_HTTP_CONFIG_OTHER_ORDER,
                                    baseSysConfigModel.YSBM_WEB_HTTP_CONFIG_OTHER_REFUND
                            ));
                        }
                        if (privileges.contains("customerService")) {
                            fragments.add(CustomerServiceEmptyFragment.newInstance());
                        }
                        if (privileges.contains("complaint")) {
                            // Kept in the field so getFeedbackFragment returns the instance shown
                            // in the tabs. A later call replaces it.
                            feedbackFragment = FeedbackFragment.newInstance();
                            fragments.add(feedbackFragment);
                        }
                        if (privileges.contains("liveVideo")) {
                            liveFragment = LiveFragment.newInstance();
                            Bundle bundle = new Bundle();
                            // The live fragment gets the whole login model as a serializable
                            // argument under this key.
                            bundle.putSerializable("LoginDataNetModel", loginDataNetModel);
                            liveFragment.setArguments(bundle);
                            fragments.add(liveFragment);
                        }
                        onGetFragmentsListener.onResult(fragments);
                    }

                    @Override
                    public void onFail(String code, String message, String result) {
                        ((TITActivity) context).showToast(code);
                        onGetFragmentsListener.onResult(getFragments(true));
                    }

                    @Override
                    public void onError(String error) {
                        ((TITActivity) context).showToast(error);
                        // Same fallback as onFail, but the toast shows the error text.
                        onGetFragmentsListener.onResult(getFragments(true));
                    }
                });
    }
}
