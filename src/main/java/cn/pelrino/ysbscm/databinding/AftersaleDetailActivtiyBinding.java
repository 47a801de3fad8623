/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach fourteen child views through fields instead of repeated lookups. Both inflate
 * methods create the view tree from R.layout.aftersale_detail_activtiy and hand its root to bind,
 * which finds every child by ID and builds the instance through the private constructor. bind
 * either returns a binding with all fields set or throws, so a caller never sees a partly filled
 * binding.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailApplyinfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailDruginfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailOrderinfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailStoreinfoLayout;

public final class AftersaleDetailActivtiyBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a LinearLayout after bind's cast; getRoot returns it, and
   * every other field is a view found by searching it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAftersaleDetail;

  @NonNull
  public final ConstraintLayout clAftersaleDetailCountdown;

  @NonNull
  public final ImageView ivAftersaleDetailCountdown;

  /**
   * Looked up and stored as a plain View, so callers get only View methods on it without a cast;
   * the same holds for tvAftersaleDetailLine.
   */
  @NonNull
  public final View ivAftersaleDetailTopLine;

  @NonNull
  public final LinearLayout llAftersaleDetailButton;

  @NonNull
  public final LinearLayout llAftersaleDetailRoot;

  @NonNull
  public final ASDetailApplyinfoLayout llAsDetailApplyinfo;

  @NonNull
  public final ASDetailDruginfoLayout llAsDetailDruginfo;

  @NonNull
  public final ASDetailOrderinfoLayout llAsDetailOrderinfo;

  @NonNull
  public final ASDetailStoreinfoLayout llAsDetailStoreinfo;

  @NonNull
  public final YSBSCMNavigationBar navAftersaleDetail;

  @NonNull
  public final TextView tvAftersaleDetailCountdown;

  @NonNull
  public final TextView tvAftersaleDetailCountdownTip;

  @NonNull
  public final View tvAftersaleDetailLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores each reference.
   */
  private AftersaleDetailActivtiyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAftersaleDetail, @NonNull ConstraintLayout clAftersaleDetailCountdown,
      @NonNull ImageView ivAftersaleDetailCountdown, @NonNull View ivAftersaleDetailTopLine,
      @NonNull LinearLayout llAftersaleDetailButton, @NonNull LinearLayout llAftersaleDetailRoot,
      @NonNull ASDetailApplyinfoLayout llAsDetailApplyinfo,
      @NonNull ASDetailDruginfoLayout llAsDetailDruginfo,
      @NonNull ASDetailOrderinfoLayout llAsDetailOrderinfo,
      @NonNull ASDetailStoreinfoLayout llAsDetailStoreinfo,
      @NonNull YSBSCMNavigationBar navAftersaleDetail,
      @NonNull TextView tvAftersaleDetailCountdown,
      @NonNull TextView tvAftersaleDetailCountdownTip, @NonNull View tvAftersaleDetailLine) {
    this.rootView = rootView;
    this.btnAftersaleDetail = btnAftersaleDetail;
    this.clAftersaleDetailCountdown = clAftersaleDetailCountdown;
    this.ivAftersaleDetailCountdown = ivAftersaleDetailCountdown;
    this.ivAftersaleDetailTopLine = ivAftersaleDetailTopLine;
    this.llAftersaleDetailButton = llAftersaleDetailButton;
    this.llAftersaleDetailRoot = llAftersaleDetailRoot;
    this.llAsDetailApplyinfo = llAsDetailApplyinfo;
    this.llAsDetailDruginfo = llAsDetailDruginfo;
    this.llAsDetailOrderinfo = llAsDetailOrderinfo;
    this.llAsDetailStoreinfo = llAsDetailStoreinfo;
    this.navAftersaleDetail = navAftersaleDetail;
    this.tvAftersaleDetailCountdown = tvAftersaleDetailCountdown;
    this.tvAftersaleDetailCountdownTip = tvAftersaleDetailCountdownTip;
    this.tvAftersaleDetailLine = tvAftersaleDetailLine;
  }

  /**
   * The return type is narrowed from View to LinearLayout, which matches what bind cast the root
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root view gets no parent to resolve its layout
   * parameters against, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AftersaleDetailActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachment off and added afterwards by addView; when
   * attachToParent is true, parent must not be null or addView throws a NullPointerException. A
   * non-null parent is still used to build the root's layout parameters even when the view is not
   * attached.
   */
  @NonNull
  public static AftersaleDetailActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aftersale_detail_activtiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each of the fourteen IDs in field order and stops at
   * the first one not found. rootView must be a LinearLayout, but the cast happens only after
   * every lookup has succeeded, so a missing view is reported before a wrong root type would raise
   * a ClassCastException.
   */
  @NonNull
  public static AftersaleDetailActivtiyBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the throw below, so the
    // throw runs only when a lookup fails.
    missingId: {
      missingId = "btnAftersaleDetail";
      Button btnAftersaleDetail = rootView.findViewById(R.id.btn_aftersale_detail);
      if (btnAftersaleDetail == null) {
        break missingId;
      }

      missingId = "clAftersaleDetailCountdown";
      ConstraintLayout clAftersaleDetailCountdown = rootView.findViewById(R.id.cl_aftersale_detail_countdown);
      if (clAftersaleDetailCountdown == null) {
        break missingId;
      }

      missingId = "ivAftersaleDetailCountdown";
      ImageView ivAftersaleDetailCountdown = rootView.findViewById(R.id.iv_aftersale_detail_countdown);
      if (ivAftersaleDetailCountdown == null) {
        break missingId;
      }

      missingId = "ivAftersaleDetailTopLine";
      View ivAftersaleDetailTopLine = rootView.findViewById(R.id.iv_aftersale_detail_top_line);
      if (ivAftersaleDetailTopLine == null) {
        break missingId;
      }

      missingId = "llAftersaleDetailButton";
      LinearLayout llAftersaleDetailButton = rootView.findViewById(R.id.ll_aftersale_detail_button);
      if (llAftersaleDetailButton == null) {
        break missingId;
      }

      missingId = "llAftersaleDetailRoot";
      LinearLayout llAftersaleDetailRoot = rootView.findViewById(R.id.ll_aftersale_detail_root);
      if (llAftersaleDetailRoot == null) {
        break missingId;
      }

      missingId = "llAsDetailApplyinfo";
      ASDetailApplyinfoLayout llAsDetailApplyinfo = rootView.findViewById(R.id.ll_as_detail_applyinfo);
      if (llAsDetailApplyinfo == null) {
        break missingId;
      }

      missingId = "llAsDetailDruginfo";
      ASDetailDruginfoLayout llAsDetailDruginfo = rootView.findViewById(R.id.ll_as_detail_druginfo);
      if (llAsDetailDruginfo == null) {
        break missingId;
      }

      missingId = "llAsDetailOrderinfo";
      ASDetailOrderinfoLayout llAsDetailOrderinfo = rootView.findViewById(R.id.ll_as_detail_orderinfo);
      if (llAsDetailOrderinfo == null) {
        break missingId;
      }

      missingId = "llAsDetailStoreinfo";
      ASDetailStoreinfoLayout llAsDetailStoreinfo = rootView.findViewById(R.id.ll_as_detail_storeinfo);
      if (llAsDetailStoreinfo == null) {
        break missingId;
      }

      missingId = "navAftersaleDetail";
      YSBSCMNavigationBar navAftersaleDetail = rootView.findViewById(R.id.nav_aftersale_detail);
      if (navAftersaleDetail == null) {
        break missingId;
      }

      missingId = "tvAftersaleDetailCountdown";
      TextView tvAftersaleDetailCountdown = rootView.findViewById(R.id.tv_aftersale_detail_countdown);
      if (tvAftersaleDetailCountdown == null) {
        break missingId;
      }

      missingId = "tvAftersaleDetailCountdownTip";
      TextView tvAftersaleDetailCountdownTip = rootView.findViewById(R.id.tv_aftersale_detail_countdown_tip);
      if (tvAftersaleDetailCountdownTip == null) {
        break missingId;
      }

      missingId = "tvAftersaleDetailLine";
      View tvAftersaleDetailLine = rootView.findViewById(R.id.tv_aftersale_detail_line);
      if (tvAftersaleDetailLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; the cast to LinearLayout
      // throws ClassCastException if the layout's root is some other type.
      return new AftersaleDetailActivtiyBinding((LinearLayout) rootView, btnAftersaleDetail,
          clAftersaleDetailCountdown, ivAftersaleDetailCountdown, ivAftersaleDetailTopLine,
          llAftersaleDetailButton, llAftersaleDetailRoot, llAsDetailApplyinfo, llAsDetailDruginfo,
          llAsDetailOrderinfo, llAsDetailStoreinfo, navAftersaleDetail, tvAftersaleDetailCountdown,
          tvAftersaleDetailCountdownTip, tvAftersaleDetailLine);
    }
    // For example, if the R.id.tv_aftersale_detail_countdown lookup returns null, missingId still
    // holds "tvAftersaleDetailCountdown" and the message reads "Missing required view with ID:
    // tvAftersaleDetailCountdown"; the text carries the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
