/*
 * Binds the aftersale_process_activity hierarchy, a LinearLayout root with four required children.
 * Two of those children are typed as this project's own ProcessActionLayout and
 * YSBSCMNavigationBar classes, and the other two are a LinearLayout and a TextView. The inflate
 * overloads inflate the hierarchy and pass it to bind, which checks the children in a fixed order.
 * bind returns a fully populated binding or throws a NullPointerException naming the first field
 * it could not fill.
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
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ProcessActionLayout;

public final class AftersaleProcessActivityBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as ProcessActionLayout, so the cast in bind fails with ClassCastException
   * if the view with this ID is of any other class.
   */
  @NonNull
  public final ProcessActionLayout llAftersaleProcessAction;

  @NonNull
  public final LinearLayout llProccessRecord;

  @NonNull
  public final YSBSCMNavigationBar navAftersaleProcess;

  @NonNull
  public final TextView tvAftersaleRecordTitle;

  /**
   * The constructor is private, so every instance passes through bind's lookups first.
   */
  private AftersaleProcessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProcessActionLayout llAftersaleProcessAction,
      @NonNull LinearLayout llProccessRecord, @NonNull YSBSCMNavigationBar navAftersaleProcess,
      @NonNull TextView tvAftersaleRecordTitle) {
    this.rootView = rootView;
    this.llAftersaleProcessAction = llAftersaleProcessAction;
    this.llProccessRecord = llProccessRecord;
    this.navAftersaleProcess = navAftersaleProcess;
    this.tvAftersaleRecordTitle = tvAftersaleRecordTitle;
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
  public static AftersaleProcessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleProcessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the layout params without adding
    // the view yet.
    View root = inflater.inflate(R.layout.aftersale_process_activity, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleProcessActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    // This labeled block makes each null lookup break to the throw after it. Success returns from
    // inside the block.
    missingId: {
      missingId = "llAftersaleProcessAction";
      // findViewById searches rootView and its descendants, then the result is cast to the
      // project's own type.
      ProcessActionLayout llAftersaleProcessAction =
          (ProcessActionLayout) rootView.findViewById(R.id.ll_aftersale_process_action);
      if (llAftersaleProcessAction == null) {
        break missingId;
      }

      missingId = "llProccessRecord";
      LinearLayout llProccessRecord = (LinearLayout) rootView.findViewById(R.id.ll_proccess_record);
      if (llProccessRecord == null) {
        break missingId;
      }

      missingId = "navAftersaleProcess";
      YSBSCMNavigationBar navAftersaleProcess =
          (YSBSCMNavigationBar) rootView.findViewById(R.id.nav_aftersale_process);
      if (navAftersaleProcess == null) {
        break missingId;
      }

      missingId = "tvAftersaleRecordTitle";
      TextView tvAftersaleRecordTitle =
          (TextView) rootView.findViewById(R.id.tv_aftersale_record_title);
      if (tvAftersaleRecordTitle == null) {
        break missingId;
      }

      // The root cast comes only after all four children are found, so a root that is not a
      // LinearLayout still fails here with ClassCastException.
      return new AftersaleProcessActivityBinding((LinearLayout) rootView, llAftersaleProcessAction,
          llProccessRecord, navAftersaleProcess, tvAftersaleRecordTitle);
    }
    // For example, suppose ll_aftersale_process_action and ll_proccess_record exist but
    // nav_aftersale_process does not. The message then ends with "navAftersaleProcess", and
    // tv_aftersale_record_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
