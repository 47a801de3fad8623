/*
 * Gives typed access to the three views of the activity_select_video layout: a TextView, a
 * RecyclerView and the navigation bar. inflate creates the tree, attaches it only when asked, and
 * passes it to bind. bind checks that each ID is present in order and either returns a new
 * instance wrapping the LinearLayout root or throws with the first missing field name.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivitySelectVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emtpyView;

    @NonNull
    public final RecyclerView listviewGride;

    @NonNull
    public final YSBSCMNavigationBar nav;

    /**
     * Private, so instances are built only by bind once all three references are known to be
     * non-null.
     */
    private ActivitySelectVideoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emtpyView, @NonNull RecyclerView listviewGride,
            @NonNull YSBSCMNavigationBar nav) {
        this.rootView = rootView;
        this.emtpyView = emtpyView;
        this.listviewGride = listviewGride;
        this.nav = nav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root rather than parent. A
        // non-null parent only contributes layout params at this point.
        View root = inflater.inflate(R.layout.activity_select_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectVideoBinding bind(@NonNull View rootView) {
        // Each view's field name is recorded before the lookup so a missing one can be reported.
        String missingId;
        // A break from any check jumps past the return to the throw. If the first lookup fails,
        // the other two are never attempted.
        missingId: {
            missingId = "emtpyView";
            TextView emtpyView = (TextView) rootView.findViewById(R.id.emtpyView);
            if (emtpyView == null) {
                break missingId;
            }

            missingId = "listviewGride";
            // The cast requires the view under listview_gride to be a RecyclerView or a subclass
            // of it; any other class throws ClassCastException here.
            RecyclerView listviewGride = (RecyclerView) rootView.findViewById(R.id.listview_gride);
            if (listviewGride == null) {
                break missingId;
            }

            missingId = "nav";
            YSBSCMNavigationBar nav = (YSBSCMNavigationBar) rootView.findViewById(R.id.nav);
            if (nav == null) {
                break missingId;
            }

            return new ActivitySelectVideoBinding((LinearLayout) rootView, emtpyView,
                    listviewGride, nav);
        }
        // Example: a tree that has nav but lacks emtpyView stops at the first check, so the
        // message names "emtpyView" and neither listview_gride nor nav is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
