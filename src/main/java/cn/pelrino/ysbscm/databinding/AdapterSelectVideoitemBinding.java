/*
 * Binds the adapter_select_videoitem layout, whose root is a CardView, to an object with final
 * references to an ImageView, a CardView, a RelativeLayout and two TextViews. inflate builds the
 * layout and passes the root to bind. bind resolves each id in order and returns a binding only
 * when all five are found; otherwise it throws with the first missing field name.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AdapterSelectVideoitemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final CardView mCvItemRoot;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    private AdapterSelectVideoitemBinding(@NonNull CardView rootView, @NonNull ImageView ivPic,
            @NonNull CardView mCvItemRoot, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvDate, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.mCvItemRoot = mCvItemRoot;
        this.rlRoot = rlRoot;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSelectVideoitemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSelectVideoitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a non-null parent only supplies layout params, and addView
        // below attaches when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_select_videoitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSelectVideoitemBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        String missingId;
        // missingId is assigned on every break path and read only by the throw below; the success
        // path returns from inside the block.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                missingId = "ivPic";
                break missingId;
            }

            id = R.id.mCvItemRoot;
            // findViewById also checks rootView itself, so if the root CardView carries the
            // mCvItemRoot id, this field and getRoot() refer to the same view.
            CardView mCvItemRoot = rootView.findViewById(id);
            if (mCvItemRoot == null) {
                missingId = "mCvItemRoot";
                break missingId;
            }

            id = R.id.rl_root;
            RelativeLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                missingId = "rlRoot";
                break missingId;
            }

            id = R.id.tv_date;
            // A view under tv_date that is not a TextView throws ClassCastException at this
            // assignment rather than reaching the null check.
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                missingId = "tvDate";
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                missingId = "tvTime";
                break missingId;
            }

            // The cast requires rootView to be a CardView, else ClassCastException after all five
            // lookups pass.
            return new AdapterSelectVideoitemBinding((CardView) rootView, ivPic, mCvItemRoot,
                    rlRoot, tvDate, tvTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
