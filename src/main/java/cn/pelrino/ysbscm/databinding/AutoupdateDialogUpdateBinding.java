/*
 * Wraps the autoupdate_dialog_update layout. inflate turns the layout resource into views and
 * hands the root to bind. bind finds six views by ID and stores them in final fields, together
 * with the RelativeLayout root. Callers then reach the text view and the two buttons through the
 * public fields and show getRoot. A binding exists only after every lookup succeeds, so none of
 * its fields is null.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AutoupdateDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoupdateContentTv;

  @NonNull
  public final RelativeLayout dialogUpdate;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final Button tvUpdate;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private AutoupdateDialogUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoupdateContentTv, @NonNull RelativeLayout dialogUpdate,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlContent,
      @NonNull Button tvRefuse, @NonNull Button tvUpdate) {
    this.rootView = rootView;
    this.autoupdateContentTv = autoupdateContentTv;
    this.dialogUpdate = dialogUpdate;
    this.llBottom = llBottom;
    this.rlContent = rlContent;
    this.tvRefuse = tvRefuse;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoupdateDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes get no parent layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoupdateDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the inflated root, not the parent, for bind to
    // use. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.autoupdate_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoupdateDialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      // Lookups stop at the first absent ID. If both ll_bottom and tv_update are absent, the
      // message names llBottom only.
      id = R.id.autoupdate_content_tv;
      missingName = "autoupdateContentTv";
      TextView autoupdateContentTv = rootView.findViewById(id);
      if (autoupdateContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_update;
      missingName = "dialogUpdate";
      RelativeLayout dialogUpdate = rootView.findViewById(id);
      if (dialogUpdate == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingName = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      missingName = "rlContent";
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      missingName = "tvRefuse";
      Button tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_update;
      missingName = "tvUpdate";
      Button tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout. Otherwise ClassCastException is
      // thrown, even though all six children were found.
      return new AutoupdateDialogUpdateBinding((RelativeLayout) rootView, autoupdateContentTv,
          dialogUpdate, llBottom, rlContent, tvRefuse, tvUpdate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
