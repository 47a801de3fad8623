/*
 * Wraps the view tree inflated from R.layout.assess_layout, whose root is a RelativeLayout, in an
 * object that holds typed references to fourteen child views, so callers need no lookups of their
 * own. Both inflate overloads end in bind. bind resolves every child by resource ID once and
 * passes the results to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The fields are final and set only in that constructor, so no instance exists
 * unless every lookup succeeded, and a binding never later points at a different view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Final, with only a private constructor, so instances come only from the static inflate and bind
 * factories.
 */
public final class AssessLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnResponseSubmit;

    @NonNull
    public final EditText etAssessResponse;

    @NonNull
    public final LinearLayout llCustomerInfo;

    @NonNull
    public final LinearLayout llProviderInfo;

    @NonNull
    public final LinearLayout llResponseLayout;

    @NonNull
    public final TextView tvAssessDetailContent;

    @NonNull
    public final TextView tvAssessDetailDate;

    @NonNull
    public final TextView tvAssessDetailResponse;

    @NonNull
    public final TextView tvAssessDetailResponseDate;

    @NonNull
    public final TextView tvCustomerAssess;

    @NonNull
    public final TextView tvProviderResponse;

    @NonNull
    public final View vDot1;

    @NonNull
    public final View vDot2;

    @NonNull
    public final View vLine;

    private AssessLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnResponseSubmit, @NonNull EditText etAssessResponse,
            @NonNull LinearLayout llCustomerInfo, @NonNull LinearLayout llProviderInfo,
            @NonNull LinearLayout llResponseLayout, @NonNull TextView tvAssessDetailContent,
            @NonNull TextView tvAssessDetailDate, @NonNull TextView tvAssessDetailResponse,
            @NonNull TextView tvAssessDetailResponseDate, @NonNull TextView tvCustomerAssess,
            @NonNull TextView tvProviderResponse, @NonNull View vDot1, @NonNull View vDot2,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.btnResponseSubmit = btnResponseSubmit;
        this.etAssessResponse = etAssessResponse;
        this.llCustomerInfo = llCustomerInfo;
        this.llProviderInfo = llProviderInfo;
        this.llResponseLayout = llResponseLayout;
        this.tvAssessDetailContent = tvAssessDetailContent;
        this.tvAssessDetailDate = tvAssessDetailDate;
        this.tvAssessDetailResponse = tvAssessDetailResponse;
        this.tvAssessDetailResponseDate = tvAssessDetailResponseDate;
        this.tvCustomerAssess = tvCustomerAssess;
        this.tvProviderResponse = tvProviderResponse;
        this.vDot1 = vDot1;
        this.vDot2 = vDot2;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's own XML layout parameters are
     * not applied and the caller must place getRoot() into a hierarchy itself.
     */
    @NonNull
    public static AssessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because with true LayoutInflater
        // returns the parent instead of this layout's root; the parent here only supplies
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.assess_layout, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child with findViewById on the given root in field order and stops at the
     * first miss; the root must be a RelativeLayout, but it is cast only after all fourteen
     * lookups succeed.
     */
    @NonNull
    public static AssessLayoutBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // The labeled block gives every failed lookup a single exit. For example, if
        // R.id.et_assess_response is absent, the button is found, missingId becomes
        // etAssessResponse, the break fires and the thrown message ends in etAssessResponse; no
        // later ID is searched.
        missingId: {
            // Assigned before each lookup, not after, so that at a break it already names the view
            // that failed.
            missingId = "btnResponseSubmit";
            Button btnResponseSubmit = rootView.findViewById(R.id.btn_response_submit);
            if (btnResponseSubmit == null) {
                break missingId;
            }

            missingId = "etAssessResponse";
            EditText etAssessResponse = rootView.findViewById(R.id.et_assess_response);
            if (etAssessResponse == null) {
                break missingId;
            }

            missingId = "llCustomerInfo";
            LinearLayout llCustomerInfo = rootView.findViewById(R.id.ll_customer_info);
            if (llCustomerInfo == null) {
                break missingId;
            }

            missingId = "llProviderInfo";
            LinearLayout llProviderInfo = rootView.findViewById(R.id.ll_provider_info);
            if (llProviderInfo == null) {
                break missingId;
            }

            missingId = "llResponseLayout";
            LinearLayout llResponseLayout = rootView.findViewById(R.id.ll_response_layout);
            if (llResponseLayout == null) {
                break missingId;
            }

            missingId = "tvAssessDetailContent";
            TextView tvAssessDetailContent = rootView.findViewById(R.id.tv_assess_detail_content);
            if (tvAssessDetailContent == null) {
                break missingId;
            }

            missingId = "tvAssessDetailDate";
            TextView tvAssessDetailDate = rootView.findViewById(R.id.tv_assess_detail_date);
            if (tvAssessDetailDate == null) {
                break missingId;
            }

            missingId = "tvAssessDetailResponse";
            TextView tvAssessDetailResponse = rootView.findViewById(R.id.tv_assess_detail_response);
            if (tvAssessDetailResponse == null) {
                break missingId;
            }

            missingId = "tvAssessDetailResponseDate";
            TextView tvAssessDetailResponseDate = rootView.findViewById(R.id.tv_assess_detail_response_date);
            if (tvAssessDetailResponseDate == null) {
                break missingId;
            }

            missingId = "tvCustomerAssess";
            TextView tvCustomerAssess = rootView.findViewById(R.id.tv_customer_assess);
            if (tvCustomerAssess == null) {
                break missingId;
            }

            missingId = "tvProviderResponse";
            TextView tvProviderResponse = rootView.findViewById(R.id.tv_provider_response);
            if (tvProviderResponse == null) {
                break missingId;
            }

            missingId = "vDot1";
            View vDot1 = rootView.findViewById(R.id.v_dot1);
            if (vDot1 == null) {
                break missingId;
            }

            missingId = "vDot2";
            View vDot2 = rootView.findViewById(R.id.v_dot2);
            if (vDot2 == null) {
                break missingId;
            }

            missingId = "vLine";
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, and returning here skips the throw
            // below; the cast throws ClassCastException if the given root is some other type.
            return new AssessLayoutBinding((RelativeLayout) rootView, btnResponseSubmit,
                    etAssessResponse, llCustomerInfo, llProviderInfo, llResponseLayout,
                    tvAssessDetailContent, tvAssessDetailDate, tvAssessDetailResponse,
                    tvAssessDetailResponseDate, tvCustomerAssess, tvProviderResponse, vDot1, vDot2,
                    vLine);
        }
        // Reachable only through a break; the message carries the Java field name, for instance
        // vLine, not the resource name v_line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
