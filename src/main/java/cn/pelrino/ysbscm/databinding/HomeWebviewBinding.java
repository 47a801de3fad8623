/*
 * Binds the home_webview layout. inflate builds the tree and hands its root to bind, which looks
 * up a ProgressBar, a YSBWebView, a LinearLayout and a YSBSCMNavigationBar and throws on the first
 * one missing. The resulting object holds those four references plus the LinearLayout root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;

public final class HomeWebviewBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts it to LinearLayout, so a layout with another root type
     * fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar webActivityProgressBar;

    /**
     * Assigned from a generic findViewById, so a view of a different class under
     * web_activity_webview throws ClassCastException in bind.
     */
    @NonNull
    public final YSBWebView webActivityWebview;

    @NonNull
    public final LinearLayout yaocaigouSuccess;

    @NonNull
    public final YSBSCMNavigationBar ysbScmNav;

    /**
     * Private; bind is the path that supplies already-checked, non-null views.
     */
    private HomeWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar webActivityProgressBar, @NonNull YSBWebView webActivityWebview,
            @NonNull LinearLayout yaocaigouSuccess, @NonNull YSBSCMNavigationBar ysbScmNav) {
        this.rootView = rootView;
        this.webActivityProgressBar = webActivityProgressBar;
        this.webActivityWebview = webActivityWebview;
        this.yaocaigouSuccess = yaocaigouSuccess;
        this.ysbScmNav = ysbScmNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.home_webview, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWebviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String missingId;
        // Lookups run in field order. Example: if yaocaigou_success is missing, two lookups
        // succeed and the exception names yaocaigouSuccess.
        missingId: {
            id = R.id.web_activity_progressBar;
            missingId = "webActivityProgressBar";
            ProgressBar webActivityProgressBar = rootView.findViewById(id);
            if (webActivityProgressBar == null) {
                break missingId;
            }

            id = R.id.web_activity_webview;
            missingId = "webActivityWebview";
            YSBWebView webActivityWebview = rootView.findViewById(id);
            if (webActivityWebview == null) {
                break missingId;
            }

            id = R.id.yaocaigou_success;
            missingId = "yaocaigouSuccess";
            LinearLayout yaocaigouSuccess = rootView.findViewById(id);
            if (yaocaigouSuccess == null) {
                break missingId;
            }

            id = R.id.ysb_scm_nav;
            missingId = "ysbScmNav";
            YSBSCMNavigationBar ysbScmNav = rootView.findViewById(id);
            if (ysbScmNav == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four views were found.
            return new HomeWebviewBinding((LinearLayout) rootView, webActivityProgressBar,
                    webActivityWebview, yaocaigouSuccess, ysbScmNav);
        }
        // Reached only through a break, with missingId holding the field name of the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
