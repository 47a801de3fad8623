/*
 * Binds the my_short_video_activity layout, whose root and whose only required child are both
 * FrameLayouts. The root is reached through getRoot and the child through flMyShortVideo. inflate
 * creates the tree and calls bind. bind fails with NullPointerException if fl_my_short_video is
 * absent and otherwise casts the root to FrameLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class MyShortVideoActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flMyShortVideo;

    private MyShortVideoActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flMyShortVideo) {
        this.rootView = rootView;
        this.flMyShortVideo = flMyShortVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyShortVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyShortVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only, and it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.my_short_video_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyShortVideoActivityBinding bind(@NonNull View rootView) {
        int id = R.id.fl_my_short_video;
        FrameLayout flMyShortVideo = rootView.findViewById(id);
        if (flMyShortVideo == null) {
            // A single lookup needs no labelled block, so the field name is thrown directly.
            throw new NullPointerException("Missing required view with ID: ".concat("flMyShortVideo"));
        }

        // Casts to FrameLayout, not LinearLayout, to match this layout's root; any other root type
        // throws ClassCastException.
        return new MyShortVideoActivityBinding((FrameLayout) rootView, flMyShortVideo);
    }
}
