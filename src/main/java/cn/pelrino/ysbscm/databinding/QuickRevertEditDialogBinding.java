/*
 * Gives typed access to the views of the quick_revert_edit_dialog layout: a LinearLayout root
 * holding two EditText fields and five TextViews. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass a view they already inflated to bind
 * directly. bind looks up each child by resource ID in a fixed order. It either returns a binding
 * whose fields all hold found views or throws, naming the first view it could not find. A binding
 * keeps no state beyond these final view references.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view that existed in the tree when bind ran.
 */
public final class QuickRevertEditDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText quickRevertEditDialogEdtContent;

    @NonNull
    public final EditText quickRevertEditDialogEdtKeyword;

    @NonNull
    public final TextView quickRevertEditDialogTvCancel;

    @NonNull
    public final TextView quickRevertEditDialogTvContentNum;

    @NonNull
    public final TextView quickRevertEditDialogTvKeywordNum;

    @NonNull
    public final TextView quickRevertEditDialogTvOk;

    @NonNull
    public final TextView quickRevertEditDialogTvTitle;

    private QuickRevertEditDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText quickRevertEditDialogEdtContent,
            @NonNull EditText quickRevertEditDialogEdtKeyword,
            @NonNull TextView quickRevertEditDialogTvCancel,
            @NonNull TextView quickRevertEditDialogTvContentNum,
            @NonNull TextView quickRevertEditDialogTvKeywordNum,
            @NonNull TextView quickRevertEditDialogTvOk,
            @NonNull TextView quickRevertEditDialogTvTitle) {
        this.rootView = rootView;
        this.quickRevertEditDialogEdtContent = quickRevertEditDialogEdtContent;
        this.quickRevertEditDialogEdtKeyword = quickRevertEditDialogEdtKeyword;
        this.quickRevertEditDialogTvCancel = quickRevertEditDialogTvCancel;
        this.quickRevertEditDialogTvContentNum = quickRevertEditDialogTvContentNum;
        this.quickRevertEditDialogTvKeywordNum = quickRevertEditDialogTvKeywordNum;
        this.quickRevertEditDialogTvOk = quickRevertEditDialogTvOk;
        this.quickRevertEditDialogTvTitle = quickRevertEditDialogTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickRevertEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot() to a container itself; with no
        // parent, LayoutInflater cannot apply the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickRevertEditDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root.
        // attachToRoot stays false, so the call returns the layout's own root rather than the
        // parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.quick_revert_edit_dialog, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickRevertEditDialogBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // Each step first records the field name and then looks the view up by ID. A miss breaks
        // out of the labeled block, so the throw below sees that name, and since the block ends in
        // a return, the throw is reached only through a break. Example: if the cancel view is
        // absent, both edit texts are found, missingId is "quickRevertEditDialogTvCancel", and the
        // remaining four lookups never run.
        missingId: {
            missingId = "quickRevertEditDialogEdtContent";
            EditText quickRevertEditDialogEdtContent = (EditText) rootView.findViewById(R.id.quick_revert_edit_dialog_edt_content);
            if (quickRevertEditDialogEdtContent == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogEdtKeyword";
            EditText quickRevertEditDialogEdtKeyword = (EditText) rootView.findViewById(R.id.quick_revert_edit_dialog_edt_keyword);
            if (quickRevertEditDialogEdtKeyword == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogTvCancel";
            TextView quickRevertEditDialogTvCancel = (TextView) rootView.findViewById(R.id.quick_revert_edit_dialog_tv_cancel);
            if (quickRevertEditDialogTvCancel == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogTvContentNum";
            TextView quickRevertEditDialogTvContentNum = (TextView) rootView.findViewById(R.id.quick_revert_edit_dialog_tv_content_num);
            if (quickRevertEditDialogTvContentNum == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogTvKeywordNum";
            TextView quickRevertEditDialogTvKeywordNum = (TextView) rootView.findViewById(R.id.quick_revert_edit_dialog_tv_keyword_num);
            if (quickRevertEditDialogTvKeywordNum == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogTvOk";
            TextView quickRevertEditDialogTvOk = (TextView) rootView.findViewById(R.id.quick_revert_edit_dialog_tv_ok);
            if (quickRevertEditDialogTvOk == null) {
                break missingId;
            }

            missingId = "quickRevertEditDialogTvTitle";
            TextView quickRevertEditDialogTvTitle = (TextView) rootView.findViewById(R.id.quick_revert_edit_dialog_tv_title);
            if (quickRevertEditDialogTvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type gives
            // ClassCastException.
            return new QuickRevertEditDialogBinding((LinearLayout) rootView,
                    quickRevertEditDialogEdtContent, quickRevertEditDialogEdtKeyword,
                    quickRevertEditDialogTvCancel, quickRevertEditDialogTvContentNum,
                    quickRevertEditDialogTvKeywordNum, quickRevertEditDialogTvOk,
                    quickRevertEditDialogTvTitle);
        }
        // Example message: Missing required view with ID: quickRevertEditDialogTvCancel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
