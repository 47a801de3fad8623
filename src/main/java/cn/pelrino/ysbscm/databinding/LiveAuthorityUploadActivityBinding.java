/*
 * Binds the live-authority upload screen's layout to typed view fields. Both inflate overloads end
 * by calling bind on the newly inflated root, and bind can also be used alone on a view that
 * already exists. bind looks up eight required child views in a fixed order and builds the holder
 * only when every one is found. The first missing view stops the lookups and raises a
 * NullPointerException that names its field. Callers then use the public final fields, and getRoot
 * returns the same LinearLayout that bind received.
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
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.widgets.CertificationLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and each instance holds
 * non-null references to all eight views.
 */
public final class LiveAuthorityUploadActivityBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and never reassigned, and its name is
   * what bind reports when that view is missing.
   */
  @NonNull
  public final Button btnLiveAuthorityUploadSubmit;

  @NonNull
  public final CertificationLayout clLiveAuthorityUploadBusinessAuthorization;

  @NonNull
  public final CertificationLayout clLiveAuthorityUploadIdCardObverse;

  @NonNull
  public final CertificationLayout clLiveAuthorityUploadIdCardReverse;

  @NonNull
  public final EditText edtLiveAuthorityUploadIdCard;

  @NonNull
  public final EditText edtLiveAuthorityUploadName;

  @NonNull
  public final YSBSCMNavigationBar navLiveAuthorityUpload;

  @NonNull
  public final TextView tvLiveAuthorityUploadDownload;

  /**
   * Only stores references; every lookup and null check has already been done in bind.
   */
  private LiveAuthorityUploadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLiveAuthorityUploadSubmit,
      @NonNull CertificationLayout clLiveAuthorityUploadBusinessAuthorization,
      @NonNull CertificationLayout clLiveAuthorityUploadIdCardObverse,
      @NonNull CertificationLayout clLiveAuthorityUploadIdCardReverse,
      @NonNull EditText edtLiveAuthorityUploadIdCard, @NonNull EditText edtLiveAuthorityUploadName,
      @NonNull YSBSCMNavigationBar navLiveAuthorityUpload,
      @NonNull TextView tvLiveAuthorityUploadDownload) {
    this.rootView = rootView;
    this.btnLiveAuthorityUploadSubmit = btnLiveAuthorityUploadSubmit;
    this.clLiveAuthorityUploadBusinessAuthorization = clLiveAuthorityUploadBusinessAuthorization;
    this.clLiveAuthorityUploadIdCardObverse = clLiveAuthorityUploadIdCardObverse;
    this.clLiveAuthorityUploadIdCardReverse = clLiveAuthorityUploadIdCardReverse;
    this.edtLiveAuthorityUploadIdCard = edtLiveAuthorityUploadIdCard;
    this.edtLiveAuthorityUploadName = edtLiveAuthorityUploadName;
    this.navLiveAuthorityUpload = navLiveAuthorityUpload;
    this.tvLiveAuthorityUploadDownload = tvLiveAuthorityUploadDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static LiveAuthorityUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAuthorityUploadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would then search and cast the wrong view. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.live_authority_upload_activity, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the ids may sit at any depth. The
   * error reports the field names below, not the resource ids.
   */
  @NonNull
  public static LiveAuthorityUploadActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each step assigns missingId before its lookup, so a break always leaves it naming the view
    // that just failed. The block can only be left by a break or by the return.
    missingId: {
      missingId = "btnLiveAuthorityUploadSubmit";
      Button btnLiveAuthorityUploadSubmit = rootView.findViewById(R.id.btn_live_authority_upload_submit);
      if (btnLiveAuthorityUploadSubmit == null) {
        break missingId;
      }

      missingId = "clLiveAuthorityUploadBusinessAuthorization";
      CertificationLayout clLiveAuthorityUploadBusinessAuthorization = rootView.findViewById(R.id.cl_live_authority_upload_business_authorization);
      if (clLiveAuthorityUploadBusinessAuthorization == null) {
        break missingId;
      }

      // Example: if both the id-card obverse layout and the download text view are absent, the
      // checks stop at this step, and only "clLiveAuthorityUploadIdCardObverse" is reported.
      missingId = "clLiveAuthorityUploadIdCardObverse";
      CertificationLayout clLiveAuthorityUploadIdCardObverse = rootView.findViewById(R.id.cl_live_authority_upload_id_card_obverse);
      if (clLiveAuthorityUploadIdCardObverse == null) {
        break missingId;
      }

      missingId = "clLiveAuthorityUploadIdCardReverse";
      CertificationLayout clLiveAuthorityUploadIdCardReverse = rootView.findViewById(R.id.cl_live_authority_upload_id_card_reverse);
      if (clLiveAuthorityUploadIdCardReverse == null) {
        break missingId;
      }

      missingId = "edtLiveAuthorityUploadIdCard";
      EditText edtLiveAuthorityUploadIdCard = rootView.findViewById(R.id.edt_live_authority_upload_id_card);
      if (edtLiveAuthorityUploadIdCard == null) {
        break missingId;
      }

      missingId = "edtLiveAuthorityUploadName";
      EditText edtLiveAuthorityUploadName = rootView.findViewById(R.id.edt_live_authority_upload_name);
      if (edtLiveAuthorityUploadName == null) {
        break missingId;
      }

      missingId = "navLiveAuthorityUpload";
      YSBSCMNavigationBar navLiveAuthorityUpload = rootView.findViewById(R.id.nav_live_authority_upload);
      if (navLiveAuthorityUpload == null) {
        break missingId;
      }

      missingId = "tvLiveAuthorityUploadDownload";
      TextView tvLiveAuthorityUploadDownload = rootView.findViewById(R.id.tv_live_authority_upload_download);
      if (tvLiveAuthorityUploadDownload == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LiveAuthorityUploadActivityBinding((LinearLayout) rootView,
          btnLiveAuthorityUploadSubmit, clLiveAuthorityUploadBusinessAuthorization,
          clLiveAuthorityUploadIdCardObverse, clLiveAuthorityUploadIdCardReverse,
          edtLiveAuthorityUploadIdCard, edtLiveAuthorityUploadName, navLiveAuthorityUpload,
          tvLiveAuthorityUploadDownload);
    }
    // The message is the fixed prefix plus the field name, for example "Missing required view with
    // ID: navLiveAuthorityUpload".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
