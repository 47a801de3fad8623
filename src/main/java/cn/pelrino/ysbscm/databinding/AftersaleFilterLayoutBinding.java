/*
 * Holds references to an ApplyReasonFilterItem and a ProcessStateFilterItem found inside a
 * LinearLayout inflated from R.layout.aftersale_filter_layout. inflate builds the tree and passes
 * its root to bind, which looks up both IDs in order and either returns a fully filled binding or
 * throws, naming the first one absent.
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
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ApplyReasonFilterItem;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ProcessStateFilterItem;

public final class AftersaleFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApplyReasonFilterItem llApplyReasonFilter;

  @NonNull
  public final ProcessStateFilterItem llProcessStateFilter;

  private AftersaleFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyReasonFilterItem llApplyReasonFilter,
      @NonNull ProcessStateFilterItem llProcessStateFilter) {
    this.rootView = rootView;
    this.llApplyReasonFilter = llApplyReasonFilter;
    this.llProcessStateFilter = llProcessStateFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root has no parent and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static AftersaleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static AftersaleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aftersale_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleFilterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // A failed lookup breaks out of this block past the return; if llApplyReasonFilter is found
    // but llProcessStateFilter is not, the exception names "llProcessStateFilter".
    missingId: {
      missingId = "llApplyReasonFilter";
      ApplyReasonFilterItem llApplyReasonFilter = rootView.findViewById(R.id.ll_apply_reason_filter);
      if (llApplyReasonFilter == null) {
        break missingId;
      }

      missingId = "llProcessStateFilter";
      ProcessStateFilterItem llProcessStateFilter = rootView.findViewById(R.id.ll_process_state_filter);
      if (llProcessStateFilter == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than a missing-view error.
      return new AftersaleFilterLayoutBinding((LinearLayout) rootView, llApplyReasonFilter,
          llProcessStateFilter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
