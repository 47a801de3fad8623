/*
 * Binds the home_fragment_feedback layout, a LinearLayout holding a FeedbackNavBar and a
 * ViewPager, so both can be reached as fields once inflate or bind has run. bind resolves both by
 * id and throws a NullPointerException naming the first one absent. inflate inflates the layout,
 * optionally adds it to a parent, then calls bind.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.widget.FeedbackNavBar;

public final class HomeFragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FeedbackNavBar navFeedback;

    @NonNull
    public final ViewPager vpFeedback;

    /**
     * Only bind constructs instances, after checking both views for null.
     */
    private HomeFragmentFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull FeedbackNavBar navFeedback, @NonNull ViewPager vpFeedback) {
        this.rootView = rootView;
        this.navFeedback = navFeedback;
        this.vpFeedback = vpFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here; a true attachToParent then needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.home_fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentFeedbackBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        missingId: {
            missingId = "navFeedback";
            // A null result passes the cast and reaches the null check; a view of another type
            // under this id throws ClassCastException.
            FeedbackNavBar navFeedback = (FeedbackNavBar) rootView.findViewById(R.id.nav_feedback);
            if (navFeedback == null) {
                break missingId;
            }

            missingId = "vpFeedback";
            ViewPager vpFeedback = (ViewPager) rootView.findViewById(R.id.vp_feedback);
            if (vpFeedback == null) {
                break missingId;
            }

            // Example: with nav_feedback found but vp_feedback absent, the break skips this line
            // and the message ends in "vpFeedback"; the root cast needs a LinearLayout.
            return new HomeFragmentFeedbackBinding((LinearLayout) rootView, navFeedback, vpFeedback);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
