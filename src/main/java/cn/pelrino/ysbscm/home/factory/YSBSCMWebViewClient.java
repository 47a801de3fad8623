package cn.pelrino.ysbscm.home.factory;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetor.baseview.widget.webview.BaseWebViewClient;
import com.eltetor.baseview.widget.webview.interfaces.OnClientListener;

public class YSBSCMWebViewClient extends BaseWebViewClient {
    public interface WebViewClientListener extends OnClientListener {
        void onError();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+, ERROR_HOST_LOOKUP and errors from subresources
            // are ignored; only main-frame errors are reported. listener must implement
            // WebViewClientListener or the cast throws.
            if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || !request.isForMainFrame()) return;
            if (listener != null) {
                ((WebViewClientListener)listener).onError();
            }
        } else {
            // Below API 23 no filtering is applied, so every error that reaches this method is
            // reported.
            if (listener != null) {
                ((WebViewClientListener)listener).onError();
            }
        }
    }
    /**
     * Always returns true, so the WebView loads no URL itself through this callback. Other URLs
     * are dropped after the base handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        // A matching URL goes to the system as an ACTION_VIEW intent. startActivity throws
        // ActivityNotFoundException if no app handles that scheme.
        if (!url.isEmpty() && url.startsWith("websupport.ysbscm://")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
