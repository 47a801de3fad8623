/*
 * Binds the views of the account cancellation verification dialog layout to typed fields. inflate
 * builds the layout from its resource and passes the root to bind. bind looks up six child views
 * by ID and returns a binding that holds them, or throws and names the first view it could not
 * find. getRoot returns the inflated LinearLayout, and the public fields give direct access to
 * each child.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Instances are made only through bind, so each field is assigned once and, given bind's null
 * checks, is never null.
 */
public final class AccountCancellationVerificationDialogBinding implements ViewBinding {
  /**
   * The root of the bound layout, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cancellationDialogEdtAccount;

  @NonNull
  public final EditText cancellationDialogEdtPassword;

  @NonNull
  public final TextView cancellationDialogTvCancel;

  @NonNull
  public final TextView cancellationDialogTvOk;

  @NonNull
  public final TextView cancellationDialogTvTitle;

  @NonNull
  public final View cancellationDialogVLine;

  private AccountCancellationVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cancellationDialogEdtAccount,
      @NonNull EditText cancellationDialogEdtPassword, @NonNull TextView cancellationDialogTvCancel,
      @NonNull TextView cancellationDialogTvOk, @NonNull TextView cancellationDialogTvTitle,
      @NonNull View cancellationDialogVLine) {
    this.rootView = rootView;
    this.cancellationDialogEdtAccount = cancellationDialogEdtAccount;
    this.cancellationDialogEdtPassword = cancellationDialogEdtPassword;
    this.cancellationDialogTvCancel = cancellationDialogTvCancel;
    this.cancellationDialogTvOk = cancellationDialogTvOk;
    this.cancellationDialogTvTitle = cancellationDialogTvTitle;
    this.cancellationDialogVLine = cancellationDialogVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AccountCancellationVerificationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the parent can supply layout parameters, then
   * adds the root itself only when asked; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static AccountCancellationVerificationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_cancellation_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView in a fixed order; the first lookup that returns null breaks
   * out of the labeled block to the throw, so later views are not searched.
   */
  @NonNull
  public static AccountCancellationVerificationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cancellation_dialog_edt_account;
      missingId = "cancellationDialogEdtAccount";
      EditText cancellationDialogEdtAccount = rootView.findViewById(id);
      if (cancellationDialogEdtAccount == null) {
        break missingId;
      }

      id = R.id.cancellation_dialog_edt_password;
      missingId = "cancellationDialogEdtPassword";
      EditText cancellationDialogEdtPassword = rootView.findViewById(id);
      if (cancellationDialogEdtPassword == null) {
        break missingId;
      }

      id = R.id.cancellation_dialog_tv_cancel;
      missingId = "cancellationDialogTvCancel";
      TextView cancellationDialogTvCancel = rootView.findViewById(id);
      if (cancellationDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.cancellation_dialog_tv_ok;
      missingId = "cancellationDialogTvOk";
      TextView cancellationDialogTvOk = rootView.findViewById(id);
      if (cancellationDialogTvOk == null) {
        break missingId;
      }

      id = R.id.cancellation_dialog_tv_title;
      missingId = "cancellationDialogTvTitle";
      TextView cancellationDialogTvTitle = rootView.findViewById(id);
      if (cancellationDialogTvTitle == null) {
        break missingId;
      }

      id = R.id.cancellation_dialog_v_line;
      missingId = "cancellationDialogVLine";
      View cancellationDialogVLine = rootView.findViewById(id);
      if (cancellationDialogVLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AccountCancellationVerificationDialogBinding((LinearLayout) rootView,
          cancellationDialogEdtAccount, cancellationDialogEdtPassword, cancellationDialogTvCancel,
          cancellationDialogTvOk, cancellationDialogTvTitle, cancellationDialogVLine);
    }
    // Example: if the account field is found but the password field is not, missingId is
    // cancellationDialogEdtPassword and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
