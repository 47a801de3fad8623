/*
 * Holds the ListView and the plain View found under the LinearLayout root of
 * R.layout.assess_other_suggest_filter_layout. inflate creates the tree and hands it to bind,
 * which looks up both children once and stores them in final fields. getRoot returns the root so
 * the caller can place it in a hierarchy.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AssessOtherSuggestFilterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvFilterContent;

    @NonNull
    public final View viewEmpty;

    private AssessOtherSuggestFilterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ListView lvFilterContent, @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.lvFilterContent = lvFilterContent;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessOtherSuggestFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached and the root's XML layout parameters are not applied;
        // the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessOtherSuggestFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as this layout's root, and the
        // explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.assess_other_suggest_filter_layout, parent, false);
        // parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssessOtherSuggestFilterLayoutBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // If lv_filter_content is missing, the block exits before view_empty is searched, and the
        // message ends in lvFilterContent.
        missingId: {
            missingId = "lvFilterContent";
            ListView lvFilterContent = rootView.findViewById(R.id.lv_filter_content);
            if (lvFilterContent == null) {
                break missingId;
            }

            missingId = "viewEmpty";
            View viewEmpty = rootView.findViewById(R.id.view_empty);
            if (viewEmpty == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout, even when both
            // children were found.
            return new AssessOtherSuggestFilterLayoutBinding((LinearLayout) rootView,
                    lvFilterContent, viewEmpty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
