/*
 * Reuses SalesFragment unchanged under another name.
 */
package cn.pelrino.ysbscm.home.component.dashboard.fragment;

import cn.pelrino.ysbscm.home.fragment.SalesFragment;

public class WebViewFragment extends SalesFragment {


}
