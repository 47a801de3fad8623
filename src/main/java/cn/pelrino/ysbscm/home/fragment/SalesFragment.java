/*
 * Shows a web page inside the fragment. The page address comes from the "sale_url" argument, and
 * the user token is added to it before loading. initView runs from onViewCreated, and refresh
 * reloads the page only once the web view exists.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;
import cn.pelrino.ysbscm.home.interfaces.OnSaleFragmentListener;

import com.eltetor.baseview.widget.webview.utils.WebViewHelper;

public class SalesFragment extends BaseFragment implements OnSaleFragmentListener {

    private static final String SALE_URL = "sale_url";

    public YSBWebView wv_sale;

    private void initView(View view) {
        wv_sale = (YSBWebView) view.findViewById(R.id.wv_sale);
        wv_sale.setClients(getLifecycleActivity(), null);
        // A missing argument bundle or a failing load throws here; the exception is caught and
        // printed, so the fragment still shows its layout.
        try {
            String url = getArguments().getString(SALE_URL);
            wv_sale.loadUrl(WebViewHelper.urlAddUserToken(url, LoginHelper.getUserToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores no URL, so getString returns null for the missing key and initView passes null on.
     */
    public static SalesFragment newInstance() {
        Bundle args = new Bundle();
        SalesFragment fragment = new SalesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent view; the returned view is attached by the fragment manager.
        return View.inflate(getLifecycleActivity(),
                R.layout.home_fragment_sale,
                null);
    }

    @Override
    public void onViewCreated(View mainView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(mainView, savedInstanceState);


        initView(mainView);
    }

    @Override
    public void refresh() {
        // Does nothing when called before onViewCreated has set up the web view.
        if(wv_sale!=null){
            wv_sale.reload();
        }

    }

    public static SalesFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Stored under the same key that initView reads back.
        args.putString(SALE_URL,url);
        SalesFragment fragment = new SalesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
