/*
 * Binds the nine child views of the upload_pic_layou layout: four ImageViews, four RelativeLayouts
 * and one TextView. Callers use these fields to show upload states. Inflation delegates to bind,
 * which performs every lookup before the private constructor runs. A binding therefore holds
 * either all nine non-null references or is never created.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class UploadPicLayouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgLoadSuccess;

  @NonNull
  public final ImageView imgUploadFaild;

  /**
   * Declared as a plain ImageView. This class starts no animation or progress on it.
   */
  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final RelativeLayout rlAddPic;

  @NonNull
  public final RelativeLayout rlShadeLoading;

  @NonNull
  public final RelativeLayout rlUploadFaild;

  @NonNull
  public final RelativeLayout rlUploadSuccess;

  @NonNull
  public final TextView tvStateText;

  private UploadPicLayouBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgLoadSuccess, @NonNull ImageView imgUploadFaild,
      @NonNull ImageView loadingProgress, @NonNull RelativeLayout rlAddPic,
      @NonNull RelativeLayout rlShadeLoading, @NonNull RelativeLayout rlUploadFaild,
      @NonNull RelativeLayout rlUploadSuccess, @NonNull TextView tvStateText) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgLoadSuccess = imgLoadSuccess;
    this.imgUploadFaild = imgUploadFaild;
    this.loadingProgress = loadingProgress;
    this.rlAddPic = rlAddPic;
    this.rlShadeLoading = rlShadeLoading;
    this.rlUploadFaild = rlUploadFaild;
    this.rlUploadSuccess = rlUploadSuccess;
    this.tvStateText = tvStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPicLayouBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, yielding a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPicLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent only affects the generated layout params,
    // and attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.upload_pic_layou, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPicLayouBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // The nine lookups run in field-name order. If img_delete is missing, nothing else is looked
      // up and "imgDelete" is reported, even if later views are also absent.
      id = R.id.img_delete;
      missingId = "imgDelete";
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_load_success;
      missingId = "imgLoadSuccess";
      ImageView imgLoadSuccess = rootView.findViewById(id);
      if (imgLoadSuccess == null) {
        break missingId;
      }

      id = R.id.img_upload_faild;
      missingId = "imgUploadFaild";
      ImageView imgUploadFaild = rootView.findViewById(id);
      if (imgUploadFaild == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      ImageView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The resource name mixes case (rl_addPic) while the field is rlAddPic. A rename on either
      // side must keep this pairing.
      id = R.id.rl_addPic;
      missingId = "rlAddPic";
      RelativeLayout rlAddPic = rootView.findViewById(id);
      if (rlAddPic == null) {
        break missingId;
      }

      id = R.id.rl_shade_loading;
      missingId = "rlShadeLoading";
      RelativeLayout rlShadeLoading = rootView.findViewById(id);
      if (rlShadeLoading == null) {
        break missingId;
      }

      id = R.id.rl_upload_faild;
      missingId = "rlUploadFaild";
      RelativeLayout rlUploadFaild = rootView.findViewById(id);
      if (rlUploadFaild == null) {
        break missingId;
      }

      id = R.id.rl_upload_success;
      missingId = "rlUploadSuccess";
      RelativeLayout rlUploadSuccess = rootView.findViewById(id);
      if (rlUploadSuccess == null) {
        break missingId;
      }

      id = R.id.tv_state_text;
      missingId = "tvStateText";
      TextView tvStateText = rootView.findViewById(id);
      if (tvStateText == null) {
        break missingId;
      }

      // Runs only when no lookup hit a break. The cast fails with ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new UploadPicLayouBinding((LinearLayout) rootView, imgDelete, imgLoadSuccess,
          imgUploadFaild, loadingProgress, rlAddPic, rlShadeLoading, rlUploadFaild, rlUploadSuccess,
          tvStateText);
    }
    // missingId names the first absent field, for example "rlShadeLoading", so the message
    // identifies the field rather than the integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
