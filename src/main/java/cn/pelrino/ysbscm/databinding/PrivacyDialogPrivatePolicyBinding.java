/*
 * Binds the privacy_dialog_private_policy layout, a LinearLayout root, to typed fields for three
 * TextViews and two Buttons. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view to bind; both routes resolve all five IDs in one pass and
 * build an immutable holder whose fields are never null. Any missing ID ends the pass with a
 * NullPointerException naming the field, so a partly built binding is never returned.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class PrivacyDialogPrivatePolicyBinding implements ViewBinding {
  /**
   * Holds the view given to bind after a cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPrivatePolicyContentTv;

  @NonNull
  public final Button dialogPrivatePolicyGotItBtn;

  @NonNull
  public final TextView dialogPrivatePolicyLinkTv;

  @NonNull
  public final Button dialogPrivatePolicyRejectBtn;

  @NonNull
  public final TextView dialogPrivatePolicyTitleTv;

  private PrivacyDialogPrivatePolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPrivatePolicyContentTv,
      @NonNull Button dialogPrivatePolicyGotItBtn, @NonNull TextView dialogPrivatePolicyLinkTv,
      @NonNull Button dialogPrivatePolicyRejectBtn, @NonNull TextView dialogPrivatePolicyTitleTv) {
    this.rootView = rootView;
    this.dialogPrivatePolicyContentTv = dialogPrivatePolicyContentTv;
    this.dialogPrivatePolicyGotItBtn = dialogPrivatePolicyGotItBtn;
    this.dialogPrivatePolicyLinkTv = dialogPrivatePolicyLinkTv;
    this.dialogPrivatePolicyRejectBtn = dialogPrivatePolicyRejectBtn;
    this.dialogPrivatePolicyTitleTv = dialogPrivatePolicyTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for parent
    // while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.privacy_dialog_private_policy, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so a layout missing an ID is already added to parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogPrivatePolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "dialogPrivatePolicyContentTv";
      // Lookups go in field order: content, got-it button, link, reject button, title.
      TextView dialogPrivatePolicyContentTv =
          rootView.findViewById(R.id.dialog_private_policy_content_tv);
      if (dialogPrivatePolicyContentTv == null) {
        break missingId;
      }

      missingId = "dialogPrivatePolicyGotItBtn";
      Button dialogPrivatePolicyGotItBtn =
          rootView.findViewById(R.id.dialog_private_policy_got_it_btn);
      if (dialogPrivatePolicyGotItBtn == null) {
        break missingId;
      }

      missingId = "dialogPrivatePolicyLinkTv";
      TextView dialogPrivatePolicyLinkTv =
          rootView.findViewById(R.id.dialog_private_policy_link_tv);
      if (dialogPrivatePolicyLinkTv == null) {
        break missingId;
      }

      missingId = "dialogPrivatePolicyRejectBtn";
      Button dialogPrivatePolicyRejectBtn =
          rootView.findViewById(R.id.dialog_private_policy_reject_btn);
      if (dialogPrivatePolicyRejectBtn == null) {
        break missingId;
      }

      missingId = "dialogPrivatePolicyTitleTv";
      TextView dialogPrivatePolicyTitleTv =
          rootView.findViewById(R.id.dialog_private_policy_title_tv);
      if (dialogPrivatePolicyTitleTv == null) {
        break missingId;
      }

      // All five views were found, so none of the constructor's non-null parameters receive null.
      return new PrivacyDialogPrivatePolicyBinding((LinearLayout) rootView,
          dialogPrivatePolicyContentTv, dialogPrivatePolicyGotItBtn, dialogPrivatePolicyLinkTv,
          dialogPrivatePolicyRejectBtn, dialogPrivatePolicyTitleTv);
    }
    // For example, a layout lacking only R.id.dialog_private_policy_title_tv passes four checks
    // and throws Missing required view with ID: dialogPrivatePolicyTitleTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
