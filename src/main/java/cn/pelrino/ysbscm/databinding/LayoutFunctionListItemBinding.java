/*
 * Binds one function list entry, exposing an image, two text views and an inner LinearLayout
 * container alongside the root. inflate creates the tree and bind resolves the four children by ID
 * in a fixed order. bind stops at the first missing child and throws an exception that names it.
 * On success every field holds a non-null view, and a caller that already has an inflated view can
 * call bind directly.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 功能列表
 */
public final class LayoutFunctionListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView funcImg;

    @NonNull
    public final TextView funcNameTv;

    @NonNull
    public final TextView funcNumTv;

    @NonNull
    public final LinearLayout llFuncContainer;

    private LayoutFunctionListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView funcImg,
            @NonNull TextView funcNameTv, @NonNull TextView funcNumTv,
            @NonNull LinearLayout llFuncContainer) {
        this.rootView = rootView;
        this.funcImg = funcImg;
        this.funcNameTv = funcNameTv;
        this.funcNumTv = funcNumTv;
        this.llFuncContainer = llFuncContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the new view is added to it just when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_function_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionListItemBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "funcImg";
            // Lookups run funcImg, funcNameTv, funcNumTv, llFuncContainer. If, for example, only
            // func_num_tv is absent, the first two succeed and the message ends with "funcNumTv".
            ImageView funcImg = rootView.findViewById(R.id.func_img);
            if (funcImg == null) {
                break missingId;
            }

            missingId = "funcNameTv";
            TextView funcNameTv = rootView.findViewById(R.id.func_name_tv);
            if (funcNameTv == null) {
                break missingId;
            }

            missingId = "funcNumTv";
            TextView funcNumTv = rootView.findViewById(R.id.func_num_tv);
            if (funcNumTv == null) {
                break missingId;
            }

            missingId = "llFuncContainer";
            // The lookup searches the whole tree including the root itself, so if the root carries
            // ll_func_container, llFuncContainer and getRoot() are the same LinearLayout.
            LinearLayout llFuncContainer = rootView.findViewById(R.id.ll_func_container);
            if (llFuncContainer == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; another root type throws ClassCastException
            // after all four lookups have already passed.
            return new LayoutFunctionListItemBinding((LinearLayout) rootView, funcImg, funcNameTv,
                    funcNumTv, llFuncContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
