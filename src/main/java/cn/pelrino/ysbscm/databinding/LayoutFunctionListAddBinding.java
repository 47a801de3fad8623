/*
 * Binds the function list's add layout, which has no child views the code needs, so the binding
 * holds only its LinearLayout root. inflate builds the tree and calls bind, which just checks,
 * casts and wraps it.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 功能列表的加号
 */
public final class LayoutFunctionListAddBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private LayoutFunctionListAddBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionListAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionListAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent; attaching happens only below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_function_list_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionListAddBinding bind(@NonNull View rootView) {
        // With no children to look up there is no missing-view error. A null root fails in this
        // check, and a root that is not a LinearLayout fails in the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutFunctionListAddBinding((LinearLayout) rootView);
    }
}
