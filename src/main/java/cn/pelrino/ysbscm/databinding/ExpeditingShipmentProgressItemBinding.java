/*
 * Wraps one inflated expediting shipment progress entry whose root is a ConstraintLayout, exposing
 * its eleven children as final fields: one NoScrollGridView, nine TextViews and one plain View.
 * The inflate overloads load the entry layout and pass the root to bind, and callers holding an
 * already inflated view call bind directly. bind resolves each child by resource id in declaration
 * order and constructs the holder only once all are found; otherwise it throws with the field name
 * of the first absent one. Instances never change after construction, and getRoot hands back the
 * same root view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and fixed for the life of the object.
 */
public final class ExpeditingShipmentProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup for this field is assigned to NoScrollGridView, so a view of another class under
   * that id fails in bind with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final NoScrollGridView expeditingShipmentProgressItemGvPicture;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvNote;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvNoteTitle;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvOval;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvPictureTitle;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvReason;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvReasonTitle;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvStoreName;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvTime;

  @NonNull
  public final TextView expeditingShipmentProgressItemTvTip;

  /**
   * A plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View expeditingShipmentProgressItemVLine;

  /**
   * Stores the arguments unchanged and does no checks of its own, relying on bind having already
   * rejected every null.
   */
  private ExpeditingShipmentProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollGridView expeditingShipmentProgressItemGvPicture,
      @NonNull TextView expeditingShipmentProgressItemTvNote,
      @NonNull TextView expeditingShipmentProgressItemTvNoteTitle,
      @NonNull TextView expeditingShipmentProgressItemTvOval,
      @NonNull TextView expeditingShipmentProgressItemTvPictureTitle,
      @NonNull TextView expeditingShipmentProgressItemTvReason,
      @NonNull TextView expeditingShipmentProgressItemTvReasonTitle,
      @NonNull TextView expeditingShipmentProgressItemTvStoreName,
      @NonNull TextView expeditingShipmentProgressItemTvTime,
      @NonNull TextView expeditingShipmentProgressItemTvTip,
      @NonNull View expeditingShipmentProgressItemVLine) {
    this.rootView = rootView;
    this.expeditingShipmentProgressItemGvPicture = expeditingShipmentProgressItemGvPicture;
    this.expeditingShipmentProgressItemTvNote = expeditingShipmentProgressItemTvNote;
    this.expeditingShipmentProgressItemTvNoteTitle = expeditingShipmentProgressItemTvNoteTitle;
    this.expeditingShipmentProgressItemTvOval = expeditingShipmentProgressItemTvOval;
    this.expeditingShipmentProgressItemTvPictureTitle = expeditingShipmentProgressItemTvPictureTitle;
    this.expeditingShipmentProgressItemTvReason = expeditingShipmentProgressItemTvReason;
    this.expeditingShipmentProgressItemTvReasonTitle = expeditingShipmentProgressItemTvReasonTitle;
    this.expeditingShipmentProgressItemTvStoreName = expeditingShipmentProgressItemTvStoreName;
    this.expeditingShipmentProgressItemTvTime = expeditingShipmentProgressItemTvTime;
    this.expeditingShipmentProgressItemTvTip = expeditingShipmentProgressItemTvTip;
    this.expeditingShipmentProgressItemVLine = expeditingShipmentProgressItemVLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, and the covariant return type lets callers use
    // ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ExpeditingShipmentProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent-derived
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpeditingShipmentProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, so the parent only
    // supplies layout params here and the single addView below does the attaching.
    View root = inflater.inflate(R.layout.expediting_shipment_progress_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Hands the fresh root to bind, so a layout missing any required id fails immediately at
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ExpeditingShipmentProgressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // This order decides which field is reported when several views are absent: the grid view is
      // checked first, so it is named before any TextView.
      id = R.id.expediting_shipment_progress_item_gv_picture;
      missingId = "expeditingShipmentProgressItemGvPicture";
      NoScrollGridView expeditingShipmentProgressItemGvPicture = rootView.findViewById(id);
      if (expeditingShipmentProgressItemGvPicture == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_note;
      missingId = "expeditingShipmentProgressItemTvNote";
      TextView expeditingShipmentProgressItemTvNote = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvNote == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_note_title;
      missingId = "expeditingShipmentProgressItemTvNoteTitle";
      TextView expeditingShipmentProgressItemTvNoteTitle = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvNoteTitle == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_oval;
      missingId = "expeditingShipmentProgressItemTvOval";
      TextView expeditingShipmentProgressItemTvOval = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvOval == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_picture_title;
      missingId = "expeditingShipmentProgressItemTvPictureTitle";
      TextView expeditingShipmentProgressItemTvPictureTitle = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvPictureTitle == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_reason;
      missingId = "expeditingShipmentProgressItemTvReason";
      TextView expeditingShipmentProgressItemTvReason = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvReason == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_reason_title;
      missingId = "expeditingShipmentProgressItemTvReasonTitle";
      TextView expeditingShipmentProgressItemTvReasonTitle = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvReasonTitle == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_store_name;
      missingId = "expeditingShipmentProgressItemTvStoreName";
      TextView expeditingShipmentProgressItemTvStoreName = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvStoreName == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_time;
      missingId = "expeditingShipmentProgressItemTvTime";
      TextView expeditingShipmentProgressItemTvTime = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvTime == null) {
        break missingId;
      }

      id = R.id.expediting_shipment_progress_item_tv_tip;
      missingId = "expeditingShipmentProgressItemTvTip";
      TextView expeditingShipmentProgressItemTvTip = rootView.findViewById(id);
      if (expeditingShipmentProgressItemTvTip == null) {
        break missingId;
      }

      // This is the last check; after it every local is non-null, which is what lets the
      // constructor below skip its own null checks.
      id = R.id.expediting_shipment_progress_item_v_line;
      missingId = "expeditingShipmentProgressItemVLine";
      View expeditingShipmentProgressItemVLine = rootView.findViewById(id);
      if (expeditingShipmentProgressItemVLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all children were found.
      return new ExpeditingShipmentProgressItemBinding((ConstraintLayout) rootView,
          expeditingShipmentProgressItemGvPicture, expeditingShipmentProgressItemTvNote,
          expeditingShipmentProgressItemTvNoteTitle, expeditingShipmentProgressItemTvOval,
          expeditingShipmentProgressItemTvPictureTitle, expeditingShipmentProgressItemTvReason,
          expeditingShipmentProgressItemTvReasonTitle, expeditingShipmentProgressItemTvStoreName,
          expeditingShipmentProgressItemTvTime, expeditingShipmentProgressItemTvTip,
          expeditingShipmentProgressItemVLine);
    }
    // For example, if only the tip and line views are absent, the block is left at the tip check
    // and the message ends with expeditingShipmentProgressItemTvTip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
