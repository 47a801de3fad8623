/*
 * Opens a customer's order-history web page. The page's base URL is first fetched from system
 * configuration under the key YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER, and the customer id is appended
 * before the web view is launched.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.content.Context;

import cn.pelrino.ysbscm.component.order.OrderManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;

import com.eltetor.TITApplication;
import com.eltetor.baseview.TITActivity;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class OrderHistoryHelper {

    public static void enterOrderHistory(Context context, int customerId) {

        String keFuHistOrder = "YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER";

        GetSysConfHelper.getSysConf(keFuHistOrder, BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String flag, BaseSysConfigModel model, List<BaseSysConfigModel> modelList, String result, String msg) {

                // Navigates only if a model arrived and the context is a TITActivity still in the
                // application's activity list, so a closed screen is not used. Failures and errors
                // are ignored.
                if (context instanceof TITActivity
                        && TITApplication.getInstance().getActivityList().contains(context)
                        && model != null) {
                    String baseUrl = model.YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER;

                    // The customer id becomes a path segment: for id 42 the URL is the base
                    // followed by "/42".
                    baseUrl += "/" + customerId;

                    OrderManager.enterWebViewActivity(context, baseUrl);
                }
            }

            @Override
            public void onFail(String flag, String result, String msg) { }

            @Override
            public void onError(String msg) { }
        });
    }
}
