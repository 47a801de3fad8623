/*
 * Binds the fragment_live_create_live_select_product layout, whose ConstraintLayout root contains
 * a single PageRecyclerView. Inflation runs through inflate into bind, which finds that recycler
 * view by ID and wraps it together with the root; the binding holds no other state.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerView;

public final class FragmentLiveCreateLiveSelectProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageRecyclerView createLiveSelectProductChildRecyclerView;

  private FragmentLiveCreateLiveSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRecyclerView createLiveSelectProductChildRecyclerView) {
    this.rootView = rootView;
    this.createLiveSelectProductChildRecyclerView = createLiveSelectProductChildRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCreateLiveSelectProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Both remaining arguments are fixed: no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCreateLiveSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_create_live_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCreateLiveSelectProductBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: a missing recycler view throws at
    // once, and a view of another class under the same ID throws ClassCastException from the cast.
    PageRecyclerView createLiveSelectProductChildRecyclerView = (PageRecyclerView) rootView.findViewById(R.id.create_live_select_product_child_recycler_view);
    if (createLiveSelectProductChildRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("createLiveSelectProductChildRecyclerView"));
    }

    // The root cast requires the layout's top element to be a ConstraintLayout.
    return new FragmentLiveCreateLiveSelectProductBinding((ConstraintLayout) rootView, createLiveSelectProductChildRecyclerView);
  }
}
