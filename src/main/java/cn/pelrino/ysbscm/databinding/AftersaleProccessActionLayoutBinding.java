/*
 * Binds the aftersale_proccess_action_layout hierarchy and exposes its nine required children as
 * final public fields. The root is a LinearLayout holding two Buttons, an EditText, two nested
 * LinearLayouts and four TextViews. Both inflate overloads funnel into bind, which looks up the
 * children in a fixed order and returns a binding only when every one exists. Otherwise bind
 * throws a NullPointerException carrying the field name of the first child it could not find.
 * Because no partially filled binding is ever returned, code holding an instance can use every
 * field without null checks.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleProccessActionLayoutBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAftersaleProcessCancle;

  @NonNull
  public final Button btnAftersaleProcessOk;

  @NonNull
  public final EditText etAftersaleProcessNote;

  /**
   * This field and llAftersaleProcessMode are typed LinearLayout, so a view of another class
   * carrying their IDs makes bind fail with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final LinearLayout llAftersaleProcessConfirm;

  @NonNull
  public final LinearLayout llAftersaleProcessMode;

  @NonNull
  public final TextView tvAftersaleProcessConfirmChoose;

  @NonNull
  public final TextView tvAftersaleProcessNotenum;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvProcessType;

  /**
   * The constructor is private, so every instance is built by bind after all nine lookups have
   * succeeded.
   */
  private AftersaleProccessActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAftersaleProcessCancle, @NonNull Button btnAftersaleProcessOk,
      @NonNull EditText etAftersaleProcessNote, @NonNull LinearLayout llAftersaleProcessConfirm,
      @NonNull LinearLayout llAftersaleProcessMode,
      @NonNull TextView tvAftersaleProcessConfirmChoose,
      @NonNull TextView tvAftersaleProcessNotenum, @NonNull TextView tvOption,
      @NonNull TextView tvProcessType) {
    this.rootView = rootView;
    this.btnAftersaleProcessCancle = btnAftersaleProcessCancle;
    this.btnAftersaleProcessOk = btnAftersaleProcessOk;
    this.etAftersaleProcessNote = etAftersaleProcessNote;
    this.llAftersaleProcessConfirm = llAftersaleProcessConfirm;
    this.llAftersaleProcessMode = llAftersaleProcessMode;
    this.tvAftersaleProcessConfirmChoose = tvAftersaleProcessConfirmChoose;
    this.tvAftersaleProcessNotenum = tvAftersaleProcessNotenum;
    this.tvOption = tvOption;
    this.tvProcessType = tvProcessType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attachment, so the root is returned
   * detached.
   */
  @NonNull
  public static AftersaleProccessActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleProccessActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params. The actual attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.aftersale_proccess_action_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and a null parent in that case fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleProccessActionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    // This labeled block turns each null lookup into a break that jumps to the throw at its end.
    // Later lookups are skipped, and success leaves through the return inside the block.
    missingId: {
      missingId = "btnAftersaleProcessCancle";
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the ID belongs to a view that is not a Button.
      Button btnAftersaleProcessCancle =
          (Button) rootView.findViewById(R.id.btn_aftersale_process_cancle);
      if (btnAftersaleProcessCancle == null) {
        break missingId;
      }

      missingId = "btnAftersaleProcessOk";
      Button btnAftersaleProcessOk = (Button) rootView.findViewById(R.id.btn_aftersale_process_ok);
      if (btnAftersaleProcessOk == null) {
        break missingId;
      }

      missingId = "etAftersaleProcessNote";
      // This cast requires an EditText, so a plain TextView carrying this ID would fail here.
      EditText etAftersaleProcessNote =
          (EditText) rootView.findViewById(R.id.et_aftersale_process_note);
      if (etAftersaleProcessNote == null) {
        break missingId;
      }

      missingId = "llAftersaleProcessConfirm";
      LinearLayout llAftersaleProcessConfirm =
          (LinearLayout) rootView.findViewById(R.id.ll_aftersale_process_confirm);
      if (llAftersaleProcessConfirm == null) {
        break missingId;
      }

      missingId = "llAftersaleProcessMode";
      LinearLayout llAftersaleProcessMode =
          (LinearLayout) rootView.findViewById(R.id.ll_aftersale_process_mode);
      if (llAftersaleProcessMode == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcessConfirmChoose";
      TextView tvAftersaleProcessConfirmChoose =
          (TextView) rootView.findViewById(R.id.tv_aftersale_process_confirm_choose);
      if (tvAftersaleProcessConfirmChoose == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcessNotenum";
      TextView tvAftersaleProcessNotenum =
          (TextView) rootView.findViewById(R.id.tv_aftersale_process_notenum);
      if (tvAftersaleProcessNotenum == null) {
        break missingId;
      }

      missingId = "tvOption";
      // Each lookup first records its field name in missingId, so a failure at any step reports
      // that step's name.
      TextView tvOption = (TextView) rootView.findViewById(R.id.tv_option);
      if (tvOption == null) {
        break missingId;
      }

      missingId = "tvProcessType";
      TextView tvProcessType = (TextView) rootView.findViewById(R.id.tv_process_type);
      if (tvProcessType == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a non-LinearLayout root still
      // throws ClassCastException at this point.
      return new AftersaleProccessActionLayoutBinding((LinearLayout) rootView,
          btnAftersaleProcessCancle, btnAftersaleProcessOk, etAftersaleProcessNote,
          llAftersaleProcessConfirm, llAftersaleProcessMode, tvAftersaleProcessConfirmChoose,
          tvAftersaleProcessNotenum, tvOption, tvProcessType);
    }
    // For example, suppose the first eight children exist but tv_process_type does not. The
    // message then reads "Missing required view with ID: tvProcessType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
