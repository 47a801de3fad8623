/*
 * Binds a screen made of a YSBSCMNavigationBar, an EditText, an ImageView, a ListView, an
 * empty-state TextView, a plain View and two inner LinearLayouts, all below a LinearLayout root.
 * inflate builds the view tree and delegates to bind. bind resolves the eight children in a fixed
 * order. It either returns a holder whose final fields stay pointed at those views, or throws a
 * NullPointerException naming the first child it did not find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ChooseJumpTargetActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ImageView jumpTargetDelete;

    @NonNull
    public final EditText jumpTargetInput;

    @NonNull
    public final ListView jumpTargetListview;

    @NonNull
    public final YSBSCMNavigationBar jumpTargetNavigationBar;

    /**
     * Held apart from rootView. findViewById also checks the view it is called on, so if the root
     * itself carried this id, both fields would refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout jumpTargetRootView;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llContainer;

    private ChooseJumpTargetActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyView, @NonNull ImageView jumpTargetDelete,
            @NonNull EditText jumpTargetInput, @NonNull ListView jumpTargetListview,
            @NonNull YSBSCMNavigationBar jumpTargetNavigationBar,
            @NonNull LinearLayout jumpTargetRootView, @NonNull View line,
            @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.jumpTargetDelete = jumpTargetDelete;
        this.jumpTargetInput = jumpTargetInput;
        this.jumpTargetListview = jumpTargetListview;
        this.jumpTargetNavigationBar = jumpTargetNavigationBar;
        this.jumpTargetRootView = jumpTargetRootView;
        this.line = line;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes give no layout params until a
     * container adds it.
     */
    @NonNull
    public static ChooseJumpTargetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseJumpTargetActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so the method can return this binding
        // instead of parent. Supplying parent still turns the root's layout attributes into params
        // for that container. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.choose_jump_target_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * jumpTargetNavigationBar is cast to YSBSCMNavigationBar when assigned, so the view under its
     * id must be that class or a subclass. The same holds for the EditText, ListView and ImageView
     * lookups. Each mismatch throws ClassCastException instead of breaking out.
     */
    @NonNull
    public static ChooseJumpTargetActivityBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.empty_view;
            missingName = "emptyView";
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.jump_target_delete;
            missingName = "jumpTargetDelete";
            ImageView jumpTargetDelete = rootView.findViewById(id);
            if (jumpTargetDelete == null) {
                break missingId;
            }

            id = R.id.jump_target_input;
            missingName = "jumpTargetInput";
            EditText jumpTargetInput = rootView.findViewById(id);
            if (jumpTargetInput == null) {
                break missingId;
            }

            id = R.id.jump_target_listview;
            missingName = "jumpTargetListview";
            ListView jumpTargetListview = rootView.findViewById(id);
            if (jumpTargetListview == null) {
                break missingId;
            }

            id = R.id.jump_target_navigation_bar;
            missingName = "jumpTargetNavigationBar";
            YSBSCMNavigationBar jumpTargetNavigationBar = rootView.findViewById(id);
            if (jumpTargetNavigationBar == null) {
                break missingId;
            }

            id = R.id.jump_target_root_view;
            missingName = "jumpTargetRootView";
            LinearLayout jumpTargetRootView = rootView.findViewById(id);
            if (jumpTargetRootView == null) {
                break missingId;
            }

            // line is accepted as any View, so only its absence, not its class, can fail this
            // step.
            id = R.id.line;
            missingName = "line";
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_container;
            missingName = "llContainer";
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            // This point is reached only once all eight lookups succeed. The root cast then throws
            // ClassCastException if the given view is not a LinearLayout.
            return new ChooseJumpTargetActivityBinding((LinearLayout) rootView, emptyView,
                    jumpTargetDelete, jumpTargetInput, jumpTargetListview, jumpTargetNavigationBar,
                    jumpTargetRootView, line, llContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
