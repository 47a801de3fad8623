/*
 * Binds the activity_search_goods layout to six typed fields, following the same inflate-then-bind
 * path as the other bindings here. The inflate overloads create the tree, optionally add it to a
 * parent, and delegate to bind. bind resolves each view by ID in a fixed order and builds the
 * instance only if every one is present; otherwise it throws and names the first absent field.
 * Each field points into the single tree that was bound, and getRoot returns its LinearLayout
 * root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;

public final class ActivitySearchGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final FrameLayout homeFragmentFlSearchWrapper;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout listEmptyView;

    @NonNull
    public final TouchedListView listviewGoods;

    @NonNull
    public final YSBSCMNavigationBar nav;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type, so
     * swapping two of them would still compile but point the fields at the wrong views.
     */
    private ActivitySearchGoodsBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
            @NonNull FrameLayout homeFragmentFlSearchWrapper, @NonNull ImageView imgClose,
            @NonNull LinearLayout listEmptyView, @NonNull TouchedListView listviewGoods,
            @NonNull YSBSCMNavigationBar nav) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.homeFragmentFlSearchWrapper = homeFragmentFlSearchWrapper;
        this.imgClose = imgClose;
        this.listEmptyView = listEmptyView;
        this.listviewGoods = listviewGoods;
        this.nav = nav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than parent, which is
        // what bind needs to search. A null parent also means no layout params are generated for
        // the root.
        View root = inflater.inflate(R.layout.activity_search_goods, parent, false);
        // Adds the root only after inflation, so the binding's root is the layout's top view
        // whether or not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchGoodsBinding bind(@NonNull View rootView) {
        // Each view's field name is recorded before the lookup so a missing one can be reported.
        String missingId;
        // Each null check breaks to the throw after this block, skipping every later lookup and
        // the return. Only a tree containing all six IDs reaches the constructor.
        missingId: {
            missingId = "edSearch";
            EditText edSearch = (EditText) rootView.findViewById(R.id.ed_search);
            if (edSearch == null) {
                break missingId;
            }

            missingId = "homeFragmentFlSearchWrapper";
            // findViewById searches only rootView and its descendants, so the same ID constant
            // used in another layout does not affect this lookup.
            FrameLayout homeFragmentFlSearchWrapper = (FrameLayout) rootView.findViewById(R.id.home_fragment_fl_search_wrapper);
            if (homeFragmentFlSearchWrapper == null) {
                break missingId;
            }

            missingId = "imgClose";
            ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
            if (imgClose == null) {
                break missingId;
            }

            missingId = "listEmptyView";
            LinearLayout listEmptyView = (LinearLayout) rootView.findViewById(R.id.list_emptyView);
            if (listEmptyView == null) {
                break missingId;
            }

            missingId = "listviewGoods";
            TouchedListView listviewGoods = (TouchedListView) rootView.findViewById(R.id.listview_goods);
            if (listviewGoods == null) {
                break missingId;
            }

            missingId = "nav";
            YSBSCMNavigationBar nav = (YSBSCMNavigationBar) rootView.findViewById(R.id.nav);
            if (nav == null) {
                break missingId;
            }

            return new ActivitySearchGoodsBinding((LinearLayout) rootView, edSearch,
                    homeFragmentFlSearchWrapper, imgClose, listEmptyView, listviewGoods, nav);
        }
        // Example: if listview_goods is missing, the chain stops after the four earlier lookups
        // succeed, and the exception reads "Missing required view with ID: listviewGoods", using
        // the field name rather than the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
