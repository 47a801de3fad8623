/*
 * Binds the gallery_activity layout: inflate builds the tree from the resource and passes its
 * ConstraintLayout root to bind. bind finds five required views by id in a fixed order and stores
 * them in final public fields, so the bottom bar, navigation bar, image list, preview text and
 * send text need no further lookups. If any id is absent, no binding is made and a
 * NullPointerException names the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerViewV2;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class GalleryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout galleryFlBottomBar;

  @NonNull
  public final YSBSCMNavigationBar galleryNav;

  @NonNull
  public final PageRecyclerViewV2 galleryRvImg;

  @NonNull
  public final TextView galleryTvPreview;

  @NonNull
  public final TextView galleryTvSend;

  /**
   * Reached only from bind after every lookup succeeded; galleryTvPreview and galleryTvSend share
   * a type, so swapping them in the argument list would compile but cross the two fields.
   */
  private GalleryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout galleryFlBottomBar, @NonNull YSBSCMNavigationBar galleryNav,
      @NonNull PageRecyclerViewV2 galleryRvImg, @NonNull TextView galleryTvPreview,
      @NonNull TextView galleryTvSend) {
    this.rootView = rootView;
    this.galleryFlBottomBar = galleryFlBottomBar;
    this.galleryNav = galleryNav;
    this.galleryRvImg = galleryRvImg;
    this.galleryTvPreview = galleryTvPreview;
    this.galleryTvSend = galleryTvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than parent; a
    // parent, when given, still turns the root's layout attributes into matching params.
    View root = inflater.inflate(R.layout.gallery_activity, parent, false);
    // If the flag is true and parent is null, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryActivityBinding bind(@NonNull View rootView) {
    // The first required view that is missing aborts the binding with its field name.
    String missingId;
    missingId: {
      FrameLayout galleryFlBottomBar = rootView.findViewById(R.id.gallery_fl_bottom_bar);
      if (galleryFlBottomBar == null) {
        missingId = "galleryFlBottomBar";
        break missingId;
      }
      YSBSCMNavigationBar galleryNav = rootView.findViewById(R.id.gallery_nav);
      if (galleryNav == null) {
        missingId = "galleryNav";
        break missingId;
      }
      // The typed local casts the found view, so a view of another class under gallery_rv_img
      // throws ClassCastException instead of being reported missing.
      PageRecyclerViewV2 galleryRvImg = rootView.findViewById(R.id.gallery_rv_img);
      if (galleryRvImg == null) {
        missingId = "galleryRvImg";
        break missingId;
      }
      TextView galleryTvPreview = rootView.findViewById(R.id.gallery_tv_preview);
      if (galleryTvPreview == null) {
        missingId = "galleryTvPreview";
        break missingId;
      }
      TextView galleryTvSend = rootView.findViewById(R.id.gallery_tv_send);
      if (galleryTvSend == null) {
        missingId = "galleryTvSend";
        break missingId;
      }
      return new GalleryActivityBinding((ConstraintLayout) rootView, galleryFlBottomBar,
          galleryNav, galleryRvImg, galleryTvPreview, galleryTvSend);
    }
    // Reached only through a break; for example, a missing gallery_tv_send gives "Missing required
    // view with ID: galleryTvSend".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
