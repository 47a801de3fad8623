/*
 * Binds the popupwindow_chosoe_picture layout, a LinearLayout root holding three Buttons, into a
 * single object with one typed field per button. Callers go through inflate or bind; both paths
 * end in bind, which fails fast with the name of the first absent button rather than leaving a
 * null field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 图片选择器
 */
public final class PopupwindowChosoePictureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its LinearLayout type instead
   * of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popupwindowChoosePictureBtnCancel;

  @NonNull
  public final Button popupwindowChoosePictureBtnChoose;

  @NonNull
  public final Button popupwindowChoosePictureBtnTakephoto;

  private PopupwindowChosoePictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button popupwindowChoosePictureBtnCancel,
      @NonNull Button popupwindowChoosePictureBtnChoose,
      @NonNull Button popupwindowChoosePictureBtnTakephoto) {
    this.rootView = rootView;
    this.popupwindowChoosePictureBtnCancel = popupwindowChoosePictureBtnCancel;
    this.popupwindowChoosePictureBtnChoose = popupwindowChoosePictureBtnChoose;
    this.popupwindowChoosePictureBtnTakephoto = popupwindowChoosePictureBtnTakephoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowChosoePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowChosoePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; when attachToParent is
    // true it is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.popupwindow_chosoe_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowChosoePictureBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // The three buttons are checked in field order cancel, choose, takephoto, and the first null
      // one stops the search.
      missingId = "popupwindowChoosePictureBtnCancel";
      Button popupwindowChoosePictureBtnCancel =
          rootView.findViewById(R.id.popupwindow_choose_picture_btn_cancel);
      if (popupwindowChoosePictureBtnCancel == null) {
        break missingId;
      }

      missingId = "popupwindowChoosePictureBtnChoose";
      Button popupwindowChoosePictureBtnChoose =
          rootView.findViewById(R.id.popupwindow_choose_picture_btn_choose);
      if (popupwindowChoosePictureBtnChoose == null) {
        break missingId;
      }

      missingId = "popupwindowChoosePictureBtnTakephoto";
      Button popupwindowChoosePictureBtnTakephoto =
          rootView.findViewById(R.id.popupwindow_choose_picture_btn_takephoto);
      if (popupwindowChoosePictureBtnTakephoto == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed to bind is a LinearLayout, as the inflated
      // layout's root is expected to be.
      return new PopupwindowChosoePictureBinding((LinearLayout) rootView,
          popupwindowChoosePictureBtnCancel, popupwindowChoosePictureBtnChoose,
          popupwindowChoosePictureBtnTakephoto);
    }
    // For example, a layout missing both the choose and takephoto buttons reports only
    // popupwindowChoosePictureBtnChoose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
