/*
 * Binds the popup_reply_complain layout, rooted in a LinearLayout, to typed fields for a Button,
 * an EditText, two RadioButtons, a RadioGroup and a ScrollView. Data moves one way: inflate builds
 * the view tree, bind resolves every required ID and constructs the holder, and getRoot returns
 * the top view so the caller can place it. A layout missing any one of these IDs makes bind throw
 * instead of returning a partly filled binding.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class PopupReplyComplainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot narrows the ViewBinding return type to
   * this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complainSubmitBtnSubmit;

  @NonNull
  public final EditText complainSubmitEdtContent;

  @NonNull
  public final RadioButton complainSubmitRbHandling;

  @NonNull
  public final RadioButton complainSubmitRbResolved;

  @NonNull
  public final RadioGroup complainSubmitRgState;

  @NonNull
  public final ScrollView svAll;

  private PopupReplyComplainBinding(@NonNull LinearLayout rootView,
      @NonNull Button complainSubmitBtnSubmit, @NonNull EditText complainSubmitEdtContent,
      @NonNull RadioButton complainSubmitRbHandling, @NonNull RadioButton complainSubmitRbResolved,
      @NonNull RadioGroup complainSubmitRgState, @NonNull ScrollView svAll) {
    this.rootView = rootView;
    this.complainSubmitBtnSubmit = complainSubmitBtnSubmit;
    this.complainSubmitEdtContent = complainSubmitEdtContent;
    this.complainSubmitRbHandling = complainSubmitRbHandling;
    this.complainSubmitRbResolved = complainSubmitRbResolved;
    this.complainSubmitRgState = complainSubmitRgState;
    this.svAll = svAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReplyComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReplyComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, inflate would hand back the parent, not the layout root bind expects, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_reply_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReplyComplainBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "complainSubmitBtnSubmit";
      // Each lookup sets missingId first, so the name reported on failure always matches the
      // lookup that just returned null.
      Button complainSubmitBtnSubmit = rootView.findViewById(R.id.complain_submit_btn_submit);
      if (complainSubmitBtnSubmit == null) {
        break missingId;
      }

      missingId = "complainSubmitEdtContent";
      EditText complainSubmitEdtContent = rootView.findViewById(R.id.complain_submit_edt_content);
      if (complainSubmitEdtContent == null) {
        break missingId;
      }

      missingId = "complainSubmitRbHandling";
      // findViewById searches the whole tree under rootView, so both RadioButtons are found
      // whether or not they sit inside the RadioGroup.
      RadioButton complainSubmitRbHandling = rootView.findViewById(R.id.complain_submit_rb_handling);
      if (complainSubmitRbHandling == null) {
        break missingId;
      }

      missingId = "complainSubmitRbResolved";
      RadioButton complainSubmitRbResolved = rootView.findViewById(R.id.complain_submit_rb_resolved);
      if (complainSubmitRbResolved == null) {
        break missingId;
      }

      missingId = "complainSubmitRgState";
      RadioGroup complainSubmitRgState = rootView.findViewById(R.id.complain_submit_rg_state);
      if (complainSubmitRgState == null) {
        break missingId;
      }

      missingId = "svAll";
      ScrollView svAll = rootView.findViewById(R.id.sv_all);
      if (svAll == null) {
        break missingId;
      }

      return new PopupReplyComplainBinding((LinearLayout) rootView, complainSubmitBtnSubmit,
          complainSubmitEdtContent, complainSubmitRbHandling, complainSubmitRbResolved,
          complainSubmitRgState, svAll);
    }
    // For example, if only R.id.complain_submit_rb_resolved is absent, the first three checks pass
    // and the message ends in complainSubmitRbResolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
