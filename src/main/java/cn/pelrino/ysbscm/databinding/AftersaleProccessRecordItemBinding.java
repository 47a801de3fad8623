/*
 * Binds the aftersale_proccess_record_item hierarchy, whose root is a LinearLayout. It exposes a
 * nested LinearLayout, three TextViews and two untyped Views as final fields. The inflate
 * overloads create the hierarchy and hand it to bind, which finds each child by resource ID in a
 * fixed order. bind builds the binding only if all six are present, and otherwise throws with the
 * first absent field's name. The instance keeps the same references for its whole lifetime, so
 * updating these fields always affects the views inside this one hierarchy.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleProccessRecordItemBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStateContent;

  @NonNull
  public final TextView tvAftersaleProcessRecordDesc;

  @NonNull
  public final TextView tvAftersaleProcessRecordState;

  @NonNull
  public final TextView tvAftersaleProcessRecordTime;

  /**
   * This field and the one below are typed only as View, so bind accepts any view class at these
   * IDs. Only the absence of the view makes bind fail.
   */
  @NonNull
  public final View vAftersaleProcessRecordCircle;

  @NonNull
  public final View vAftersaleProcessRecordLine2;

  /**
   * The constructor is private, so instances exist only after bind has found all six children.
   */
  private AftersaleProccessRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStateContent, @NonNull TextView tvAftersaleProcessRecordDesc,
      @NonNull TextView tvAftersaleProcessRecordState,
      @NonNull TextView tvAftersaleProcessRecordTime, @NonNull View vAftersaleProcessRecordCircle,
      @NonNull View vAftersaleProcessRecordLine2) {
    this.rootView = rootView;
    this.llStateContent = llStateContent;
    this.tvAftersaleProcessRecordDesc = tvAftersaleProcessRecordDesc;
    this.tvAftersaleProcessRecordState = tvAftersaleProcessRecordState;
    this.tvAftersaleProcessRecordTime = tvAftersaleProcessRecordTime;
    this.vAftersaleProcessRecordCircle = vAftersaleProcessRecordCircle;
    this.vAftersaleProcessRecordLine2 = vAftersaleProcessRecordLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attachment.
   */
  @NonNull
  public static AftersaleProccessRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleProccessRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from the
    // parent without attaching the view. Attachment is decided on the following lines.
    View root = inflater.inflate(R.layout.aftersale_proccess_record_item, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and it requires a non-null parent in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleProccessRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    // This labeled block sends every failed lookup straight to the throw after the block, skipping
    // the lookups that follow.
    missingId: {
      missingId = "llStateContent";
      // findViewById searches rootView and all its descendants, so the nested LinearLayout can sit
      // at any depth. The cast fails with ClassCastException if the view with this ID is of
      // another class.
      LinearLayout llStateContent = (LinearLayout) rootView.findViewById(R.id.ll_state_content);
      if (llStateContent == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcessRecordDesc";
      TextView tvAftersaleProcessRecordDesc =
          (TextView) rootView.findViewById(R.id.tv_aftersale_process_record_desc);
      if (tvAftersaleProcessRecordDesc == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcessRecordState";
      TextView tvAftersaleProcessRecordState =
          (TextView) rootView.findViewById(R.id.tv_aftersale_process_record_state);
      if (tvAftersaleProcessRecordState == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcessRecordTime";
      TextView tvAftersaleProcessRecordTime =
          (TextView) rootView.findViewById(R.id.tv_aftersale_process_record_time);
      if (tvAftersaleProcessRecordTime == null) {
        break missingId;
      }

      missingId = "vAftersaleProcessRecordCircle";
      // There is no cast here, so the only way this step can fail is a null result.
      View vAftersaleProcessRecordCircle =
          rootView.findViewById(R.id.v_aftersale_process_record_circle);
      if (vAftersaleProcessRecordCircle == null) {
        break missingId;
      }

      missingId = "vAftersaleProcessRecordLine2";
      View vAftersaleProcessRecordLine2 =
          rootView.findViewById(R.id.v_aftersale_process_record_line2);
      if (vAftersaleProcessRecordLine2 == null) {
        break missingId;
      }

      // Even after all children are found, this cast throws ClassCastException if bind was given a
      // root that is not a LinearLayout.
      return new AftersaleProccessRecordItemBinding((LinearLayout) rootView, llStateContent,
          tvAftersaleProcessRecordDesc, tvAftersaleProcessRecordState, tvAftersaleProcessRecordTime,
          vAftersaleProcessRecordCircle, vAftersaleProcessRecordLine2);
    }
    // For example, suppose the first four children exist but v_aftersale_process_record_circle
    // does not. The message then ends with "vAftersaleProcessRecordCircle", and the line view is
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
