/*
 * Gives typed access to the activity_live_search_product_or_coupons layout: a ConstraintLayout
 * root with an EditText, a FrameLayout, two ImageViews and a RelativeLayout. Either inflate method
 * builds the tree and hands it to bind. bind looks up the five views in field-name order and
 * returns the object only when all are present, else it throws NullPointerException naming the
 * first one missing. The references are final and shared with the view tree.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class ActivityLiveSearchProductOrCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as EditText, so the element at create_live_search_et_input must be an EditText or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText createLiveSearchEtInput;

  @NonNull
  public final FrameLayout createLiveSearchFlListContent;

  @NonNull
  public final ImageView createLiveSearchIvBack;

  @NonNull
  public final ImageView createLiveSearchIvDeleteInput;

  /**
   * A RelativeLayout despite the Ll in its name; the field type, not the name, decides what the
   * layout must hold at this id.
   */
  @NonNull
  public final RelativeLayout createLiveSearchLlSearch;

  private ActivityLiveSearchProductOrCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText createLiveSearchEtInput,
      @NonNull FrameLayout createLiveSearchFlListContent,
      @NonNull ImageView createLiveSearchIvBack, @NonNull ImageView createLiveSearchIvDeleteInput,
      @NonNull RelativeLayout createLiveSearchLlSearch) {
    this.rootView = rootView;
    this.createLiveSearchEtInput = createLiveSearchEtInput;
    this.createLiveSearchFlListContent = createLiveSearchFlListContent;
    this.createLiveSearchIvBack = createLiveSearchIvBack;
    this.createLiveSearchIvDeleteInput = createLiveSearchIvDeleteInput;
    this.createLiveSearchLlSearch = createLiveSearchLlSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): the root is created without a parent and left
   * unattached.
   */
  @NonNull
  public static ActivityLiveSearchProductOrCouponsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSearchProductOrCouponsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, since attachToRoot is false. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_search_product_or_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree, including the view itself, holds all five ids. Only the first
   * missing view is reported, so a layout missing several fails one name at a time.
   */
  @NonNull
  public static ActivityLiveSearchProductOrCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // The label is set before each lookup so that a break leaves it naming the view just
      // searched for. Example: if the input and list frame are found but
      // create_live_search_iv_back is not, the message ends with createLiveSearchIvBack and the
      // last two lookups are skipped.
      missingId = "createLiveSearchEtInput";
      EditText createLiveSearchEtInput = rootView.findViewById(R.id.create_live_search_et_input);
      if (createLiveSearchEtInput == null) {
        break missingId;
      }

      missingId = "createLiveSearchFlListContent";
      FrameLayout createLiveSearchFlListContent = rootView.findViewById(R.id.create_live_search_fl_list_content);
      if (createLiveSearchFlListContent == null) {
        break missingId;
      }

      missingId = "createLiveSearchIvBack";
      ImageView createLiveSearchIvBack = rootView.findViewById(R.id.create_live_search_iv_back);
      if (createLiveSearchIvBack == null) {
        break missingId;
      }

      missingId = "createLiveSearchIvDeleteInput";
      ImageView createLiveSearchIvDeleteInput = rootView.findViewById(R.id.create_live_search_iv_delete_input);
      if (createLiveSearchIvDeleteInput == null) {
        break missingId;
      }

      missingId = "createLiveSearchLlSearch";
      RelativeLayout createLiveSearchLlSearch = rootView.findViewById(R.id.create_live_search_ll_search);
      if (createLiveSearchLlSearch == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityLiveSearchProductOrCouponsBinding((ConstraintLayout) rootView,
          createLiveSearchEtInput, createLiveSearchFlListContent, createLiveSearchIvBack,
          createLiveSearchIvDeleteInput, createLiveSearchLlSearch);
    }
    // The message carries the field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
