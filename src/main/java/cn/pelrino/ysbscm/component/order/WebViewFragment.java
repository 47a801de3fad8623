/*
 * Reuses SalesFragment's url handling unchanged by borrowing its argument bundle, and exposes the
 * parent's web view to callers outside the fragment.
 */
package cn.pelrino.ysbscm.component.order;

import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;
import cn.pelrino.ysbscm.home.fragment.SalesFragment;

/**
 * 订单页的一个网页（订单或退款）：SalesFragment加载url，getWebView供返回键回退网页
 */
public class WebViewFragment extends SalesFragment {

    /**
     * A throwaway SalesFragment is built only to produce the argument bundle; the instance
     * actually returned is of this subclass.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        // SalesFragment.newInstance(url) builds the arguments with its own url key.
        fragment.setArguments(SalesFragment.newInstance(url).getArguments());
        return fragment;
    }

    public YSBWebView getWebView() {
        // Returns the inherited wv_sale field, so callers act on the same view the parent loads.
        return wv_sale;
    }
}
