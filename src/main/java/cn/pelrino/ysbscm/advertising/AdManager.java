/*
 * Opens an ad's jumpUrl in the in-app web view on the current top activity. A null model or a null
 * jumpUrl does nothing.
 */
package cn.pelrino.ysbscm.advertising;

import cn.pelrino.ysbscm.advertising.model.TodayAdvertisingModel;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;

import com.eltetor.TITApplication;

public class AdManager {

    public static void handleTodayAdvertising(TodayAdvertisingModel data){
        if (data==null){
            return;
        }if (data.jumpUrl==null){
            return;
        }else
        WebViewHelper.enterWebViewActivity(TITApplication.getInstance().getTheTopActivity(), data.jumpUrl, true);
    }
}
