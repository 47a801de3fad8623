/*
 * Binds the gallery_folder_choice_popup_window layout, a LinearLayout root holding an ImageView
 * and a TextView that bind must both find by id. inflate builds the tree and delegates to bind,
 * and a missing view aborts with a NullPointerException naming its field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class GalleryFolderChoicePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView folderChoicePopupWindowIvHeader;

  @NonNull
  public final TextView folderChoicePopupWindowTvNameCout;

  /**
   * Private, so the two views always come from a successful bind over the same tree as the root.
   */
  private GalleryFolderChoicePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView folderChoicePopupWindowIvHeader,
      @NonNull TextView folderChoicePopupWindowTvNameCout) {
    this.rootView = rootView;
    this.folderChoicePopupWindowIvHeader = folderChoicePopupWindowIvHeader;
    this.folderChoicePopupWindowTvNameCout = folderChoicePopupWindowTvNameCout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFolderChoicePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFolderChoicePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is not attached during inflation, so bind always receives the layout root
    // itself; attaching happens separately, and only when requested.
    View root = inflater.inflate(R.layout.gallery_folder_choice_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFolderChoicePopupWindowBinding bind(@NonNull View rootView) {
    // The first required view that is missing aborts the binding with its field name.
    String missingId;
    missingId: {
      // The header image is looked up first, so when both views are absent the error names
      // folderChoicePopupWindowIvHeader.
      ImageView folderChoicePopupWindowIvHeader = rootView.findViewById(R.id.folder_choice_popup_window_iv_header);
      if (folderChoicePopupWindowIvHeader == null) {
        missingId = "folderChoicePopupWindowIvHeader";
        break missingId;
      }
      TextView folderChoicePopupWindowTvNameCout = rootView.findViewById(R.id.folder_choice_popup_window_tv_name_cout);
      if (folderChoicePopupWindowTvNameCout == null) {
        missingId = "folderChoicePopupWindowTvNameCout";
        break missingId;
      }
      // The root is cast to LinearLayout only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new GalleryFolderChoicePopupWindowBinding((LinearLayout) rootView,
          folderChoicePopupWindowIvHeader, folderChoicePopupWindowTvNameCout);
    }
    // The message ends with the field name, not the id name, as in "Missing required view with ID:
    // folderChoicePopupWindowTvNameCout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
