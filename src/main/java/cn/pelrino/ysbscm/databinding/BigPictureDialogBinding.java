/*
 * Binds the big_picture_dialog layout: a FrameLayout root containing an ArrowView, a TextView and
 * a NoScrollViewPager, each looked up by ID. inflate turns the layout resource into views and
 * hands the root to bind. bind stores all three children in final public fields or throws if any
 * is absent, so a returned binding has every field set.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.ArrowView;
import com.eltetor.baseview.widget.NoScrollViewPager;

public final class BigPictureDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArrowView bigPictureAvBack;

  @NonNull
  public final TextView bigPictureTvIndex;

  @NonNull
  public final NoScrollViewPager bigPictureVpImgs;

  private BigPictureDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ArrowView bigPictureAvBack, @NonNull TextView bigPictureTvIndex,
      @NonNull NoScrollViewPager bigPictureVpImgs) {
    this.rootView = rootView;
    this.bigPictureAvBack = bigPictureAvBack;
    this.bigPictureTvIndex = bigPictureTvIndex;
    this.bigPictureVpImgs = bigPictureVpImgs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent. It still
    // returns the inflated FrameLayout, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.big_picture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      // Checked in the order back arrow, index text, pager. If the arrow and text are present but
      // the pager is not, missingName ends as bigPictureVpImgs, and that is what the exception
      // reports.
      id = R.id.big_picture_av_back;
      missingName = "bigPictureAvBack";
      ArrowView bigPictureAvBack = rootView.findViewById(id);
      if (bigPictureAvBack == null) {
        break missingId;
      }

      id = R.id.big_picture_tv_index;
      missingName = "bigPictureTvIndex";
      TextView bigPictureTvIndex = rootView.findViewById(id);
      if (bigPictureTvIndex == null) {
        break missingId;
      }

      id = R.id.big_picture_vp_imgs;
      missingName = "bigPictureVpImgs";
      NoScrollViewPager bigPictureVpImgs = rootView.findViewById(id);
      if (bigPictureVpImgs == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout fails this cast, after all three lookups have already
      // succeeded.
      return new BigPictureDialogBinding((FrameLayout) rootView, bigPictureAvBack,
          bigPictureTvIndex, bigPictureVpImgs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
