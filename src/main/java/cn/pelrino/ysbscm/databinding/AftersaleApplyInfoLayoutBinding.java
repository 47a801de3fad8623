/*
 * Binds the aftersale_apply_info_layout layout, rooted in a LinearLayout, to an object with final
 * references to a NoScrollGridView, a LinearLayout and four TextViews. inflate builds the layout
 * and passes its root to bind. bind resolves the six ids in a fixed order and either constructs
 * the binding or throws naming the first field whose view is absent. The private constructor sets
 * the references once, and they never change.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;

public final class AftersaleApplyInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NoScrollGridView gvAftersaleApplyEvidence;

    @NonNull
    public final LinearLayout llAftersaleApplyEvidence;

    @NonNull
    public final TextView tvAftersaleApplyClientRequire;

    @NonNull
    public final TextView tvAftersaleApplyDesc;

    @NonNull
    public final TextView tvAftersaleApplyReason;

    @NonNull
    public final TextView tvAftersaleApplyTime;

    private AftersaleApplyInfoLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull NoScrollGridView gvAftersaleApplyEvidence,
            @NonNull LinearLayout llAftersaleApplyEvidence,
            @NonNull TextView tvAftersaleApplyClientRequire, @NonNull TextView tvAftersaleApplyDesc,
            @NonNull TextView tvAftersaleApplyReason, @NonNull TextView tvAftersaleApplyTime) {
        this.rootView = rootView;
        this.gvAftersaleApplyEvidence = gvAftersaleApplyEvidence;
        this.llAftersaleApplyEvidence = llAftersaleApplyEvidence;
        this.tvAftersaleApplyClientRequire = tvAftersaleApplyClientRequire;
        this.tvAftersaleApplyDesc = tvAftersaleApplyDesc;
        this.tvAftersaleApplyReason = tvAftersaleApplyReason;
        this.tvAftersaleApplyTime = tvAftersaleApplyTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AftersaleApplyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left detached; the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AftersaleApplyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while a non-null parent still supplies the
        // root's layout params; addView below does the attaching and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.aftersale_apply_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AftersaleApplyInfoLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        String missingId;
        // missingId is set on each break path and read only by the throw; the success path returns
        // from inside the block.
        missingId: {
            id = R.id.gv_aftersale_apply_evidence;
            // The found view is cast to NoScrollGridView at this assignment, so a view under this
            // id that is not that class or a subclass throws ClassCastException rather than
            // returning null.
            NoScrollGridView gvAftersaleApplyEvidence = rootView.findViewById(id);
            if (gvAftersaleApplyEvidence == null) {
                missingId = "gvAftersaleApplyEvidence";
                break missingId;
            }

            id = R.id.ll_aftersale_apply_evidence;
            LinearLayout llAftersaleApplyEvidence = rootView.findViewById(id);
            if (llAftersaleApplyEvidence == null) {
                missingId = "llAftersaleApplyEvidence";
                break missingId;
            }

            // If this lookup fails, the two evidence views were found, missingId becomes
            // "tvAftersaleApplyClientRequire", and the desc, reason and time lookups are skipped.
            id = R.id.tv_aftersale_apply_client_require;
            TextView tvAftersaleApplyClientRequire = rootView.findViewById(id);
            if (tvAftersaleApplyClientRequire == null) {
                missingId = "tvAftersaleApplyClientRequire";
                break missingId;
            }

            id = R.id.tv_aftersale_apply_desc;
            TextView tvAftersaleApplyDesc = rootView.findViewById(id);
            if (tvAftersaleApplyDesc == null) {
                missingId = "tvAftersaleApplyDesc";
                break missingId;
            }

            id = R.id.tv_aftersale_apply_reason;
            TextView tvAftersaleApplyReason = rootView.findViewById(id);
            if (tvAftersaleApplyReason == null) {
                missingId = "tvAftersaleApplyReason";
                break missingId;
            }

            id = R.id.tv_aftersale_apply_time;
            TextView tvAftersaleApplyTime = rootView.findViewById(id);
            if (tvAftersaleApplyTime == null) {
                missingId = "tvAftersaleApplyTime";
                break missingId;
            }

            // rootView must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException after all six lookups pass.
            return new AftersaleApplyInfoLayoutBinding((LinearLayout) rootView,
                    gvAftersaleApplyEvidence, llAftersaleApplyEvidence,
                    tvAftersaleApplyClientRequire, tvAftersaleApplyDesc, tvAftersaleApplyReason,
                    tvAftersaleApplyTime);
        }
        // The message carries the field name, e.g. "Missing required view with ID:
        // tvAftersaleApplyTime", not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
