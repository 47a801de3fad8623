/*
 * Binds the gallery_item_layout layout, a ConstraintLayout holding a check box, an image, a
 * video-duration text and a plain cover View, all of them required. inflate builds the tree and
 * passes the root to bind, which looks up the four views in declaration order. bind builds the
 * binding only if each view is found; otherwise it throws a NullPointerException naming the first
 * absent field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class GalleryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox galleryItemCbCheck;

  @NonNull
  public final ImageView galleryItemIvImg;

  @NonNull
  public final TextView galleryItemTvVideoDuration;

  /**
   * Typed as plain View, so any view class under gallery_item_v_cover passes the lookup; bind
   * checks only that it is present.
   */
  @NonNull
  public final View galleryItemVCover;

  /**
   * Private; parameters follow field order, and only bind supplies arguments, after checking that
   * each is non-null.
   */
  private GalleryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox galleryItemCbCheck, @NonNull ImageView galleryItemIvImg,
      @NonNull TextView galleryItemTvVideoDuration, @NonNull View galleryItemVCover) {
    this.rootView = rootView;
    this.galleryItemCbCheck = galleryItemCbCheck;
    this.galleryItemIvImg = galleryItemIvImg;
    this.galleryItemTvVideoDuration = galleryItemTvVideoDuration;
    this.galleryItemVCover = galleryItemVCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are ignored and nothing is attached; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, while a given parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.gallery_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is missing aborts the binding with its field name.
    String missingId;
    missingId: {
      CheckBox galleryItemCbCheck = rootView.findViewById(R.id.gallery_item_cb_check);
      if (galleryItemCbCheck == null) {
        missingId = "galleryItemCbCheck";
        break missingId;
      }
      ImageView galleryItemIvImg = rootView.findViewById(R.id.gallery_item_iv_img);
      if (galleryItemIvImg == null) {
        missingId = "galleryItemIvImg";
        break missingId;
      }
      TextView galleryItemTvVideoDuration = rootView.findViewById(R.id.gallery_item_tv_video_duration);
      if (galleryItemTvVideoDuration == null) {
        missingId = "galleryItemTvVideoDuration";
        break missingId;
      }
      // The last lookup; by the time it runs, the check box, image and duration text have all been
      // found.
      View galleryItemVCover = rootView.findViewById(R.id.gallery_item_v_cover);
      if (galleryItemVCover == null) {
        missingId = "galleryItemVCover";
        break missingId;
      }
      return new GalleryItemLayoutBinding((ConstraintLayout) rootView, galleryItemCbCheck,
          galleryItemIvImg, galleryItemTvVideoDuration, galleryItemVCover);
    }
    // Reached only through a break, so missingId is set; for example, a missing
    // gallery_item_iv_img gives "Missing required view with ID: galleryItemIvImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
