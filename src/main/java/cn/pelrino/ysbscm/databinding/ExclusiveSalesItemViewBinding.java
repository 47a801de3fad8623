/*
 * Gives typed access to the twelve named views of the exclusive_sales_item_view layout under a
 * ConstraintLayout root. Inflation and binding are split: inflate creates the tree, and bind
 * resolves each ID in field order and passes the results to the private constructor. A successful
 * bind means every field is non-null. A failed one throws a NullPointerException naming the first
 * view not found, so no partly bound object escapes. getRoot returns the top view, which callers
 * add to a container or pass to a holder.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.LKImageView;

public final class ExclusiveSalesItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout exclusiveSalesViewClExclusive;

  /**
   * Typed as LKImageView, so the view with this ID must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final LKImageView exclusiveSalesViewIvExclusiveBottomBg;

  @NonNull
  public final LKImageView exclusiveSalesViewIvExclusiveHeaderBg;

  @NonNull
  public final ImageView exclusiveSalesViewIvExclusiveStateLogo;

  @NonNull
  public final LinearLayout exclusiveSalesViewLlExclusiveContent;

  @NonNull
  public final LinearLayout exclusiveSalesViewLlExclusiveState;

  @NonNull
  public final LinearLayout exclusiveSalesViewLlExclusiveSwitch;

  @NonNull
  public final TextView exclusiveSalesViewTvExclusiveState;

  @NonNull
  public final TextView exclusiveSalesViewTvExclusiveStateHint;

  @NonNull
  public final TextView exclusiveSalesViewTvExclusiveTitle;

  /**
   * A TextSwitcher, so bind fails with a ClassCastException if the layout puts a plain TextView
   * under this ID.
   */
  @NonNull
  public final TextSwitcher exclusiveSalesViewTvSwitch;

  /**
   * Declared as plain View, so any widget carrying this ID satisfies the lookup, and only its
   * absence can fail.
   */
  @NonNull
  public final View exclusiveSalesViewVBottomMargin;

  /**
   * The parameter order must match both the field list and the argument order in bind. Swapping
   * two parameters of the same type, such as the two LKImageViews, would compile but bind each to
   * the wrong view.
   */
  private ExclusiveSalesItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exclusiveSalesViewClExclusive,
      @NonNull LKImageView exclusiveSalesViewIvExclusiveBottomBg,
      @NonNull LKImageView exclusiveSalesViewIvExclusiveHeaderBg,
      @NonNull ImageView exclusiveSalesViewIvExclusiveStateLogo,
      @NonNull LinearLayout exclusiveSalesViewLlExclusiveContent,
      @NonNull LinearLayout exclusiveSalesViewLlExclusiveState,
      @NonNull LinearLayout exclusiveSalesViewLlExclusiveSwitch,
      @NonNull TextView exclusiveSalesViewTvExclusiveState,
      @NonNull TextView exclusiveSalesViewTvExclusiveStateHint,
      @NonNull TextView exclusiveSalesViewTvExclusiveTitle,
      @NonNull TextSwitcher exclusiveSalesViewTvSwitch,
      @NonNull View exclusiveSalesViewVBottomMargin) {
    this.rootView = rootView;
    this.exclusiveSalesViewClExclusive = exclusiveSalesViewClExclusive;
    this.exclusiveSalesViewIvExclusiveBottomBg = exclusiveSalesViewIvExclusiveBottomBg;
    this.exclusiveSalesViewIvExclusiveHeaderBg = exclusiveSalesViewIvExclusiveHeaderBg;
    this.exclusiveSalesViewIvExclusiveStateLogo = exclusiveSalesViewIvExclusiveStateLogo;
    this.exclusiveSalesViewLlExclusiveContent = exclusiveSalesViewLlExclusiveContent;
    this.exclusiveSalesViewLlExclusiveState = exclusiveSalesViewLlExclusiveState;
    this.exclusiveSalesViewLlExclusiveSwitch = exclusiveSalesViewLlExclusiveSwitch;
    this.exclusiveSalesViewTvExclusiveState = exclusiveSalesViewTvExclusiveState;
    this.exclusiveSalesViewTvExclusiveStateHint = exclusiveSalesViewTvExclusiveStateHint;
    this.exclusiveSalesViewTvExclusiveTitle = exclusiveSalesViewTvExclusiveTitle;
    this.exclusiveSalesViewTvSwitch = exclusiveSalesViewTvSwitch;
    this.exclusiveSalesViewVBottomMargin = exclusiveSalesViewVBottomMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveSalesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the item gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveSalesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given with attachToParent false, the
    // root gets that parent's layout params without being added, leaving the attachment to whoever
    // owns the parent. When attachToParent is true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.exclusive_sales_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveSalesItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Twelve lookups run in the same order as the field declarations. Each null check assigns the
    // field name to missingId and breaks, so a layout lacking, say, both the state hint and the
    // title reports only exclusiveSalesViewTvExclusiveStateHint, the earlier one.
    missingId: {
      id = R.id.exclusive_sales_view_cl_exclusive;
      // This generic findViewById casts to the variable's type, so an ID on a view of another
      // class throws a ClassCastException at this assignment, not the missing-view error.
      ConstraintLayout exclusiveSalesViewClExclusive = rootView.findViewById(id);
      if (exclusiveSalesViewClExclusive == null) {
        missingId = "exclusiveSalesViewClExclusive";
        break missingId;
      }

      id = R.id.exclusive_sales_view_iv_exclusive_bottom_bg;
      // Because findViewById searches the whole subtree, this ID may sit at any depth below
      // rootView.
      LKImageView exclusiveSalesViewIvExclusiveBottomBg = rootView.findViewById(id);
      if (exclusiveSalesViewIvExclusiveBottomBg == null) {
        missingId = "exclusiveSalesViewIvExclusiveBottomBg";
        break missingId;
      }

      id = R.id.exclusive_sales_view_iv_exclusive_header_bg;
      LKImageView exclusiveSalesViewIvExclusiveHeaderBg = rootView.findViewById(id);
      if (exclusiveSalesViewIvExclusiveHeaderBg == null) {
        missingId = "exclusiveSalesViewIvExclusiveHeaderBg";
        break missingId;
      }

      id = R.id.exclusive_sales_view_iv_exclusive_state_logo;
      ImageView exclusiveSalesViewIvExclusiveStateLogo = rootView.findViewById(id);
      if (exclusiveSalesViewIvExclusiveStateLogo == null) {
        missingId = "exclusiveSalesViewIvExclusiveStateLogo";
        break missingId;
      }

      id = R.id.exclusive_sales_view_ll_exclusive_content;
      LinearLayout exclusiveSalesViewLlExclusiveContent = rootView.findViewById(id);
      if (exclusiveSalesViewLlExclusiveContent == null) {
        missingId = "exclusiveSalesViewLlExclusiveContent";
        break missingId;
      }

      id = R.id.exclusive_sales_view_ll_exclusive_state;
      LinearLayout exclusiveSalesViewLlExclusiveState = rootView.findViewById(id);
      if (exclusiveSalesViewLlExclusiveState == null) {
        missingId = "exclusiveSalesViewLlExclusiveState";
        break missingId;
      }

      id = R.id.exclusive_sales_view_ll_exclusive_switch;
      LinearLayout exclusiveSalesViewLlExclusiveSwitch = rootView.findViewById(id);
      if (exclusiveSalesViewLlExclusiveSwitch == null) {
        missingId = "exclusiveSalesViewLlExclusiveSwitch";
        break missingId;
      }

      id = R.id.exclusive_sales_view_tv_exclusive_state;
      TextView exclusiveSalesViewTvExclusiveState = rootView.findViewById(id);
      if (exclusiveSalesViewTvExclusiveState == null) {
        missingId = "exclusiveSalesViewTvExclusiveState";
        break missingId;
      }

      id = R.id.exclusive_sales_view_tv_exclusive_state_hint;
      TextView exclusiveSalesViewTvExclusiveStateHint = rootView.findViewById(id);
      if (exclusiveSalesViewTvExclusiveStateHint == null) {
        missingId = "exclusiveSalesViewTvExclusiveStateHint";
        break missingId;
      }

      id = R.id.exclusive_sales_view_tv_exclusive_title;
      TextView exclusiveSalesViewTvExclusiveTitle = rootView.findViewById(id);
      if (exclusiveSalesViewTvExclusiveTitle == null) {
        missingId = "exclusiveSalesViewTvExclusiveTitle";
        break missingId;
      }

      id = R.id.exclusive_sales_view_tv_switch;
      // The lookup only checks for presence and type. Any factory or child views a TextSwitcher
      // needs must be set up by the layout or the caller.
      TextSwitcher exclusiveSalesViewTvSwitch = rootView.findViewById(id);
      if (exclusiveSalesViewTvSwitch == null) {
        missingId = "exclusiveSalesViewTvSwitch";
        break missingId;
      }

      id = R.id.exclusive_sales_view_v_bottom_margin;
      // Found like the rest, so this view must exist even though it is referenced only as a View.
      View exclusiveSalesViewVBottomMargin = rootView.findViewById(id);
      if (exclusiveSalesViewVBottomMargin == null) {
        missingId = "exclusiveSalesViewVBottomMargin";
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast requires the passed view
      // to be a ConstraintLayout.
      return new ExclusiveSalesItemViewBinding((ConstraintLayout) rootView,
          exclusiveSalesViewClExclusive, exclusiveSalesViewIvExclusiveBottomBg,
          exclusiveSalesViewIvExclusiveHeaderBg, exclusiveSalesViewIvExclusiveStateLogo,
          exclusiveSalesViewLlExclusiveContent, exclusiveSalesViewLlExclusiveState,
          exclusiveSalesViewLlExclusiveSwitch, exclusiveSalesViewTvExclusiveState,
          exclusiveSalesViewTvExclusiveStateHint, exclusiveSalesViewTvExclusiveTitle,
          exclusiveSalesViewTvSwitch, exclusiveSalesViewVBottomMargin);
    }
    // concat builds the message from the constant prefix and the field name, for example ending in
    // exclusiveSalesViewTvSwitch when that TextSwitcher is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
