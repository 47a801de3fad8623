/*
 * Binds the live debug info layout, which has a ConstraintLayout root, a nested ConstraintLayout
 * and three text views for debug output. inflate builds the tree and bind resolves the four
 * children in order, throwing with the name of the first one missing. On success every field holds
 * a non-null view. Unlike the comment and enter message list bindings, this one creates its own
 * root, and attachToParent decides whether it is added to a parent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 调试信息
 */
public final class LayoutLiveDebugInfoBinding implements ViewBinding {

    /**
     * Private and typed ConstraintLayout because bind casts the root to that type before building
     * the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout livePusherFragmentClDebug;

    @NonNull
    public final TextView livePusherFragmentTvDebugMsg;

    @NonNull
    public final TextView livePusherFragmentTvDebugOk;

    @NonNull
    public final TextView livePusherFragmentTvPredictionDebugMsg;

    private LayoutLiveDebugInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout livePusherFragmentClDebug,
            @NonNull TextView livePusherFragmentTvDebugMsg,
            @NonNull TextView livePusherFragmentTvDebugOk,
            @NonNull TextView livePusherFragmentTvPredictionDebugMsg) {
        this.rootView = rootView;
        this.livePusherFragmentClDebug = livePusherFragmentClDebug;
        this.livePusherFragmentTvDebugMsg = livePusherFragmentTvDebugMsg;
        this.livePusherFragmentTvDebugOk = livePusherFragmentTvDebugOk;
        this.livePusherFragmentTvPredictionDebugMsg = livePusherFragmentTvPredictionDebugMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes are not applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; the view is attached only through the
        // addView below, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_live_debug_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveDebugInfoBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "livePusherFragmentClDebug";
            // findViewById also matches the view it is called on, so if the root itself has the ID
            // live_pusher_fragment_cl_debug, this field and getRoot() are the same
            // ConstraintLayout.
            ConstraintLayout livePusherFragmentClDebug = rootView.findViewById(R.id.live_pusher_fragment_cl_debug);
            if (livePusherFragmentClDebug == null) {
                break missingId;
            }

            missingId = "livePusherFragmentTvDebugMsg";
            TextView livePusherFragmentTvDebugMsg = rootView.findViewById(R.id.live_pusher_fragment_tv_debug_msg);
            if (livePusherFragmentTvDebugMsg == null) {
                break missingId;
            }

            missingId = "livePusherFragmentTvDebugOk";
            TextView livePusherFragmentTvDebugOk = rootView.findViewById(R.id.live_pusher_fragment_tv_debug_ok);
            if (livePusherFragmentTvDebugOk == null) {
                break missingId;
            }

            missingId = "livePusherFragmentTvPredictionDebugMsg";
            // This is the last of four lookups, so reaching the return below means all four IDs
            // resolved to views of the declared types.
            TextView livePusherFragmentTvPredictionDebugMsg = rootView.findViewById(R.id.live_pusher_fragment_tv_prediction_debug_msg);
            if (livePusherFragmentTvPredictionDebugMsg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // lookups have succeeded.
            return new LayoutLiveDebugInfoBinding((ConstraintLayout) rootView,
                    livePusherFragmentClDebug, livePusherFragmentTvDebugMsg,
                    livePusherFragmentTvDebugOk, livePusherFragmentTvPredictionDebugMsg);
        }
        // Reached only by a break; missingId then holds the field name of the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
