/*
 * Inflates the activity_live_create_live layout, or wraps an existing copy of it, and exposes its
 * ConstraintLayout root plus eighteen child views found by ID. These include a button, two edit
 * texts, two image views, three RelativeLayout rows, five text views, a scroll view, a nested
 * LinearLayout and ConstraintLayout, the navigation bar and a plain View. Control flows from
 * either inflate overload into bind. bind resolves the children one by one, in the same
 * alphabetical order as the fields and constructor parameters, then constructs the instance. The
 * binding only locates views; it sets no text, listeners or images on any of them.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityLiveCreateLiveBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout; it is the
   * view passed to bind, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createLiveBtnCreate;

  /**
   * A second ConstraintLayout, separate from the root, found by its own ID inside the tree.
   */
  @NonNull
  public final ConstraintLayout createLiveClCover;

  @NonNull
  public final EditText createLiveEtInputDescribe;

  @NonNull
  public final EditText createLiveEtInputTitle;

  @NonNull
  public final ImageView createLiveIvCover;

  @NonNull
  public final ImageView createLiveIvSelectCover;

  @NonNull
  public final LinearLayout createLiveLlContentView;

  @NonNull
  public final YSBSCMNavigationBar createLiveNavigationBar;

  @NonNull
  public final RelativeLayout createLiveRlSelectCoupons;

  @NonNull
  public final RelativeLayout createLiveRlSelectPredictionTime;

  @NonNull
  public final RelativeLayout createLiveRlSelectProduct;

  @NonNull
  public final ScrollView createLiveScrollContentView;

  @NonNull
  public final TextView createLiveTvCoverTips;

  @NonNull
  public final TextView createLiveTvSelectCoupons;

  @NonNull
  public final TextView createLiveTvSelectCoverTips;

  @NonNull
  public final TextView createLiveTvSelectPredictionTime;

  @NonNull
  public final TextView createLiveTvSelectProduct;

  /**
   * Typed only as View, so bind accepts any widget carrying this ID and never fails on its type.
   */
  @NonNull
  public final View createLiveViewInterval;

  /**
   * Only bind calls this, once every lookup has succeeded. The parameters are positional and many
   * share a type: two EditTexts, two ImageViews, three RelativeLayouts and five TextViews.
   * Swapping two of the same type in the call would compile and silently bind a field to the wrong
   * view.
   */
  private ActivityLiveCreateLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createLiveBtnCreate, @NonNull ConstraintLayout createLiveClCover,
      @NonNull EditText createLiveEtInputDescribe, @NonNull EditText createLiveEtInputTitle,
      @NonNull ImageView createLiveIvCover, @NonNull ImageView createLiveIvSelectCover,
      @NonNull LinearLayout createLiveLlContentView,
      @NonNull YSBSCMNavigationBar createLiveNavigationBar,
      @NonNull RelativeLayout createLiveRlSelectCoupons,
      @NonNull RelativeLayout createLiveRlSelectPredictionTime,
      @NonNull RelativeLayout createLiveRlSelectProduct,
      @NonNull ScrollView createLiveScrollContentView, @NonNull TextView createLiveTvCoverTips,
      @NonNull TextView createLiveTvSelectCoupons, @NonNull TextView createLiveTvSelectCoverTips,
      @NonNull TextView createLiveTvSelectPredictionTime,
      @NonNull TextView createLiveTvSelectProduct, @NonNull View createLiveViewInterval) {
    this.rootView = rootView;
    this.createLiveBtnCreate = createLiveBtnCreate;
    this.createLiveClCover = createLiveClCover;
    this.createLiveEtInputDescribe = createLiveEtInputDescribe;
    this.createLiveEtInputTitle = createLiveEtInputTitle;
    this.createLiveIvCover = createLiveIvCover;
    this.createLiveIvSelectCover = createLiveIvSelectCover;
    this.createLiveLlContentView = createLiveLlContentView;
    this.createLiveNavigationBar = createLiveNavigationBar;
    this.createLiveRlSelectCoupons = createLiveRlSelectCoupons;
    this.createLiveRlSelectPredictionTime = createLiveRlSelectPredictionTime;
    this.createLiveRlSelectProduct = createLiveRlSelectProduct;
    this.createLiveScrollContentView = createLiveScrollContentView;
    this.createLiveTvCoverTips = createLiveTvCoverTips;
    this.createLiveTvSelectCoupons = createLiveTvSelectCoupons;
    this.createLiveTvSelectCoverTips = createLiveTvSelectCoverTips;
    this.createLiveTvSelectPredictionTime = createLiveTvSelectPredictionTime;
    this.createLiveTvSelectProduct = createLiveTvSelectProduct;
    this.createLiveViewInterval = createLiveViewInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and its XML layout params are not turned
    // into LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, and bind
    // searches that root. Passing parent still lets the root's layout params be built for it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_create_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCreateLiveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // findViewById is generic, so the cast to each variable's type happens on assignment. A view
      // with the right ID but another class throws ClassCastException there, before the null check
      // is reached.
      id = R.id.create_live_btn_create;
      // missingId is updated before each lookup so that, when a break fires, it already names the
      // view just tried.
      missingId = "createLiveBtnCreate";
      Button createLiveBtnCreate = rootView.findViewById(id);
      if (createLiveBtnCreate == null) {
        break missingId;
      }

      id = R.id.create_live_cl_cover;
      missingId = "createLiveClCover";
      ConstraintLayout createLiveClCover = rootView.findViewById(id);
      if (createLiveClCover == null) {
        break missingId;
      }

      // If two views share an ID, findViewById returns the first one its search of the tree
      // reaches, so only that one is bound.
      id = R.id.create_live_et_input_describe;
      missingId = "createLiveEtInputDescribe";
      EditText createLiveEtInputDescribe = rootView.findViewById(id);
      if (createLiveEtInputDescribe == null) {
        break missingId;
      }

      id = R.id.create_live_et_input_title;
      missingId = "createLiveEtInputTitle";
      EditText createLiveEtInputTitle = rootView.findViewById(id);
      if (createLiveEtInputTitle == null) {
        break missingId;
      }

      id = R.id.create_live_iv_cover;
      missingId = "createLiveIvCover";
      ImageView createLiveIvCover = rootView.findViewById(id);
      if (createLiveIvCover == null) {
        break missingId;
      }

      id = R.id.create_live_iv_select_cover;
      missingId = "createLiveIvSelectCover";
      ImageView createLiveIvSelectCover = rootView.findViewById(id);
      if (createLiveIvSelectCover == null) {
        break missingId;
      }

      id = R.id.create_live_ll_content_view;
      missingId = "createLiveLlContentView";
      LinearLayout createLiveLlContentView = rootView.findViewById(id);
      if (createLiveLlContentView == null) {
        break missingId;
      }

      id = R.id.create_live_navigation_bar;
      missingId = "createLiveNavigationBar";
      YSBSCMNavigationBar createLiveNavigationBar = rootView.findViewById(id);
      if (createLiveNavigationBar == null) {
        break missingId;
      }

      id = R.id.create_live_rl_select_coupons;
      missingId = "createLiveRlSelectCoupons";
      RelativeLayout createLiveRlSelectCoupons = rootView.findViewById(id);
      if (createLiveRlSelectCoupons == null) {
        break missingId;
      }

      id = R.id.create_live_rl_select_prediction_time;
      missingId = "createLiveRlSelectPredictionTime";
      RelativeLayout createLiveRlSelectPredictionTime = rootView.findViewById(id);
      if (createLiveRlSelectPredictionTime == null) {
        break missingId;
      }

      id = R.id.create_live_rl_select_product;
      missingId = "createLiveRlSelectProduct";
      RelativeLayout createLiveRlSelectProduct = rootView.findViewById(id);
      if (createLiveRlSelectProduct == null) {
        break missingId;
      }

      id = R.id.create_live_scroll_content_view;
      missingId = "createLiveScrollContentView";
      ScrollView createLiveScrollContentView = rootView.findViewById(id);
      if (createLiveScrollContentView == null) {
        break missingId;
      }

      id = R.id.create_live_tv_cover_tips;
      missingId = "createLiveTvCoverTips";
      TextView createLiveTvCoverTips = rootView.findViewById(id);
      if (createLiveTvCoverTips == null) {
        break missingId;
      }

      id = R.id.create_live_tv_select_coupons;
      missingId = "createLiveTvSelectCoupons";
      TextView createLiveTvSelectCoupons = rootView.findViewById(id);
      if (createLiveTvSelectCoupons == null) {
        break missingId;
      }

      id = R.id.create_live_tv_select_cover_tips;
      missingId = "createLiveTvSelectCoverTips";
      TextView createLiveTvSelectCoverTips = rootView.findViewById(id);
      if (createLiveTvSelectCoverTips == null) {
        break missingId;
      }

      id = R.id.create_live_tv_select_prediction_time;
      missingId = "createLiveTvSelectPredictionTime";
      TextView createLiveTvSelectPredictionTime = rootView.findViewById(id);
      if (createLiveTvSelectPredictionTime == null) {
        break missingId;
      }

      id = R.id.create_live_tv_select_product;
      missingId = "createLiveTvSelectProduct";
      TextView createLiveTvSelectProduct = rootView.findViewById(id);
      if (createLiveTvSelectProduct == null) {
        break missingId;
      }

      id = R.id.create_live_view_interval;
      missingId = "createLiveViewInterval";
      View createLiveViewInterval = rootView.findViewById(id);
      if (createLiveViewInterval == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The root cast comes last, so a
      // non-ConstraintLayout root that holds every ID throws ClassCastException here rather than
      // the missing-view error.
      return new ActivityLiveCreateLiveBinding((ConstraintLayout) rootView, createLiveBtnCreate,
          createLiveClCover, createLiveEtInputDescribe, createLiveEtInputTitle, createLiveIvCover,
          createLiveIvSelectCover, createLiveLlContentView, createLiveNavigationBar,
          createLiveRlSelectCoupons, createLiveRlSelectPredictionTime, createLiveRlSelectProduct,
          createLiveScrollContentView, createLiveTvCoverTips, createLiveTvSelectCoupons,
          createLiveTvSelectCoverTips, createLiveTvSelectPredictionTime, createLiveTvSelectProduct,
          createLiveViewInterval);
    }
    // Lookups stop at the first miss. If both the title and description inputs were absent, only
    // the description is named, because it is checked first: "Missing required view with ID:
    // createLiveEtInputDescribe".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
