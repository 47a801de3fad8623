/*
 * A WebView subclass that lays a full-size "load failed" overlay and a thin horizontal progress
 * bar over the page as child views, and sets its JavaScript, zoom, cache, mixed-content and
 * user-agent settings when it is built. The overlay and the bar only react to page loads once
 * setClients has installed the chrome client and the page client. The chrome client's progress
 * drives the bar. The page client shows the overlay on error and hides it when a title arrives,
 * and the shared pageError flag keeps an error from being cleared by that same load's title.
 */
package cn.pelrino.ysbscm.base.views.webview.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.LoadingFailedView;
import cn.pelrino.ysbscm.home.factory.YSBSCMWebViewClient;

import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.webview.BaseWebChromeClient;
import com.eltetor.baseview.widget.webview.BaseWebViewClient;
import com.eltetor.baseview.widget.webview.interfaces.OnClientListener;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.serverselector.DevModeManager;

public class YSBWebView extends WebView {
    /**
     * Covers the whole view and starts hidden; its reload action reloads this WebView.
     */
    public LoadingFailedView failedView;
    public ProgressBar progressBar;
    /**
     * Appended, with a version number, after the system user agent so pages can recognise this
     * app.
     */
    private static final String USER_AGENT = " YsbScm/";

    public interface YSBWebViewCallback{
        void onGetTiTle(String title);
        void onGetProgress(int progress);
        void onGetUploadMessage(ValueCallback<Uri> uploadMessageValue);
        void onGetUploadMsgLollipop(ValueCallback<Uri[]> uploadMessageArray);
    }

    /**
     * Used for layout inflation; init runs here, so the child views and settings exist before any
     * URL is loaded.
     */
    public YSBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void setViews(){
        failedView = new LoadingFailedView(getContext());
        ViewGroup.LayoutParams lp =  new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        failedView.setLayoutParams(lp);
        failedView.setVisibility(View.GONE);
        failedView.setonReloadListener(new LoadingFailedView.onReloadListener() {
            @Override
            public void onReload(LoadingFailedView view) {
                // The overlay stays up during the reload and is hidden only when the next title
                // arrives with no error.
                YSBWebView.this.reload();
            }
        });
        addView(failedView);

        // Only 2dp tall, converted to pixels for the screen density, and stretched to full width.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        ViewGroup.LayoutParams lpProgress = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 2));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress_horizontal));
        progressBar.setLayoutParams(lpProgress);
        addView(progressBar);
    }

    @SuppressLint("JavascriptInterface")
    public void init() {
        setViews();
        // Remote debugging is on in debug builds, or whenever the selected server is not the
        // default one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(TITApplication.getInstance().isDebug()
                    || !DevModeManager.isDefault());
        }

        WebSettings webSettings = getSettings();

        // Loading
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);

        // 禁止缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Cache
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode( WebSettings.LOAD_DEFAULT );
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ) {
            // 5.0以上以兼容模式加载http和https混合的页面(仅允许图片等被动内容；5.0以下默认允许，5.0+默认禁止)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // UserAgent
        String userAgent = webSettings.getUserAgentString();
        // For example, a system agent "X" becomes "X YsbScm/2.23.7".
        webSettings.setUserAgentString(userAgent + USER_AGENT + "2.23.7");

        //js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes the hosting Context to page scripts under "javatojs", only on API 17 and
            // above.
            addJavascriptInterface(getContext(),"javatojs");
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        LogUtil.LogMsg(YSBWebView.class, url);
    }

    /**
     * Returns true when the press was used to step back in history, and false so the caller
     * handles it when there is no history.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Must be called after construction; until then progress and load errors have no visible
     * effect.
     */
    public void setClients(Activity mActivity, YSBWebViewCallback callback){
        BaseWebChromeClient mWebViewClient = new BaseWebChromeClient(mActivity);
        mWebViewClient.setOnGetTitleListener(new OnClientListener() {
            @Override
            public void onGetProgress(int progress) {
                if(progressBar == null)return;
                // At 100 the bar is hidden; any lower value, such as 40, shows it at that level.
                if(progress==100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
            @Override
            public void onGetTiTile(String title) {
                if(callback!=null) callback.onGetTiTle(title);
            }
            @Override
            public void onGetUploadMessage(ValueCallback<Uri> uploadMessageValue) {
                if(callback!=null) callback.onGetUploadMessage(uploadMessageValue);
            }
            @Override
            public void onGetUploadMsgLollipop(ValueCallback<Uri[]> uploadMessageArray) {
                if(callback!=null) callback.onGetUploadMsgLollipop(uploadMessageArray);
            }
        });
        setWebChromeClient(mWebViewClient);

        BaseWebViewClient mWebViewClient2 = new YSBSCMWebViewClient();
        mWebViewClient2.setOnGetTitleListener(new YSBSCMWebViewClient.WebViewClientListener() {
            @Override
            public void onGetTiTile(String title) {
                // If onError set the flag during this load, the overlay stays visible; the flag is
                // then reset so the next load starts clean.
                if(!pageError){
                    failedView.setVisibility(View.GONE);
                }
                pageError = false;
                if(callback!=null) callback.onGetTiTle(title);
            }
            @Override
            public void onGetProgress(int progress) {
            }

            @Override
            public void onError() {     // 请求加载失败
                // Set before the overlay is shown so the title that still arrives for the failed
                // page does not hide it.
                pageError = true;
                failedView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetUploadMessage(ValueCallback<Uri> uploadMessageValue) {

            }

            @Override
            public void onGetUploadMsgLollipop(ValueCallback<Uri[]> uploadMessageArray) {

            }
        });
        setWebViewClient(mWebViewClient2);
    }

    /**
     * Shared by the page client's onError and title callbacks; it is true only from an error until
     * the next title.
     */
    boolean pageError;

    /**
     * Lets the host force the bar on or off, independently of progress updates.
     */
    public void setProgressBarVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

}
