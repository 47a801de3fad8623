/*
 * Binds the my_live_goods_fragment layout, whose only required child is the TitPageListLayout
 * exposed as lvMyLiveFragment. inflate creates the tree and delegates to bind. bind looks up that
 * single child, fails with NullPointerException if it is absent, and then casts the root to
 * LinearLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class MyLiveGoodsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitPageListLayout lvMyLiveFragment;

    private MyLiveGoodsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TitPageListLayout lvMyLiveFragment) {
        this.rootView = rootView;
        this.lvMyLiveFragment = lvMyLiveFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLiveGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLiveGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false during inflation, so the parent serves only for layout params;
        // the add below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.my_live_goods_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLiveGoodsFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.lv_my_live_fragment;
        TitPageListLayout lvMyLiveFragment = rootView.findViewById(id);
        // With a single child no labelled block is needed, and the field name is thrown directly.
        if (lvMyLiveFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("lvMyLiveFragment"));
        }

        // Throws ClassCastException if the root of the bound view is not a LinearLayout.
        return new MyLiveGoodsFragmentBinding((LinearLayout) rootView, lvMyLiveFragment);
    }
}
