/*
 * Gives typed access to the nineteen views of the activity_live_look_events layout under a
 * ConstraintLayout root. These are a navigation bar, a ScrollView and LinearLayout, an ImageView,
 * a Button, a TextMoreScrollView, six RelativeLayouts and seven TextViews, six of which share a
 * name suffix with a RelativeLayout. Both inflate methods end in bind, which looks up every view
 * in field-name order and builds the object only if none is missing. Otherwise it throws
 * NullPointerException naming the first absent field. Fields are final and set once, so an
 * instance is a fixed set of references into one view tree.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.pelrino.ysbscm.component.live.widgets.TextMoreScrollView;

public final class ActivityLiveLookEventsBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. bind casts it to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button lookLiveEventBtnCreate;

  @NonNull
  public final ImageView lookLiveEventIvSelectCover;

  @NonNull
  public final LinearLayout lookLiveEventLlContentView;

  /**
   * Typed as the app's YSBSCMNavigationBar. The element at this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final YSBSCMNavigationBar lookLiveEventNavigationBar;

  @NonNull
  public final RelativeLayout lookLiveEventRlArea;

  @NonNull
  public final RelativeLayout lookLiveEventRlObject;

  @NonNull
  public final RelativeLayout lookLiveEventRlRedPacket;

  @NonNull
  public final RelativeLayout lookLiveEventRlSelectCoupons;

  @NonNull
  public final RelativeLayout lookLiveEventRlSelectPredictionTime;

  @NonNull
  public final RelativeLayout lookLiveEventRlSelectProduct;

  @NonNull
  public final ScrollView lookLiveEventScrollContentView;

  @NonNull
  public final TextView lookLiveEventTvArea;

  /**
   * Typed as TextMoreScrollView rather than TextView. Despite the Tv in its name, the element at
   * look_live_event_tv_describe must be that class, or bind fails on the assignment.
   */
  @NonNull
  public final TextMoreScrollView lookLiveEventTvDescribe;

  @NonNull
  public final TextView lookLiveEventTvObject;

  @NonNull
  public final TextView lookLiveEventTvRedPacket;

  @NonNull
  public final TextView lookLiveEventTvSelectCoupons;

  @NonNull
  public final TextView lookLiveEventTvSelectPredictionTime;

  @NonNull
  public final TextView lookLiveEventTvSelectProduct;

  @NonNull
  public final TextView lookLiveEventTvTitle;

  /**
   * Takes the nineteen views in the order the fields are declared. bind is its only caller, so a
   * new view needs a field, a parameter here, an assignment and a lookup in bind, all kept in
   * step.
   */
  private ActivityLiveLookEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button lookLiveEventBtnCreate, @NonNull ImageView lookLiveEventIvSelectCover,
      @NonNull LinearLayout lookLiveEventLlContentView,
      @NonNull YSBSCMNavigationBar lookLiveEventNavigationBar,
      @NonNull RelativeLayout lookLiveEventRlArea, @NonNull RelativeLayout lookLiveEventRlObject,
      @NonNull RelativeLayout lookLiveEventRlRedPacket,
      @NonNull RelativeLayout lookLiveEventRlSelectCoupons,
      @NonNull RelativeLayout lookLiveEventRlSelectPredictionTime,
      @NonNull RelativeLayout lookLiveEventRlSelectProduct,
      @NonNull ScrollView lookLiveEventScrollContentView, @NonNull TextView lookLiveEventTvArea,
      @NonNull TextMoreScrollView lookLiveEventTvDescribe, @NonNull TextView lookLiveEventTvObject,
      @NonNull TextView lookLiveEventTvRedPacket,
      @NonNull TextView lookLiveEventTvSelectCoupons,
      @NonNull TextView lookLiveEventTvSelectPredictionTime,
      @NonNull TextView lookLiveEventTvSelectProduct, @NonNull TextView lookLiveEventTvTitle) {
    this.rootView = rootView;
    this.lookLiveEventBtnCreate = lookLiveEventBtnCreate;
    this.lookLiveEventIvSelectCover = lookLiveEventIvSelectCover;
    this.lookLiveEventLlContentView = lookLiveEventLlContentView;
    this.lookLiveEventNavigationBar = lookLiveEventNavigationBar;
    this.lookLiveEventRlArea = lookLiveEventRlArea;
    this.lookLiveEventRlObject = lookLiveEventRlObject;
    this.lookLiveEventRlRedPacket = lookLiveEventRlRedPacket;
    this.lookLiveEventRlSelectCoupons = lookLiveEventRlSelectCoupons;
    this.lookLiveEventRlSelectPredictionTime = lookLiveEventRlSelectPredictionTime;
    this.lookLiveEventRlSelectProduct = lookLiveEventRlSelectProduct;
    this.lookLiveEventScrollContentView = lookLiveEventScrollContentView;
    this.lookLiveEventTvArea = lookLiveEventTvArea;
    this.lookLiveEventTvDescribe = lookLiveEventTvDescribe;
    this.lookLiveEventTvObject = lookLiveEventTvObject;
    this.lookLiveEventTvRedPacket = lookLiveEventTvRedPacket;
    this.lookLiveEventTvSelectCoupons = lookLiveEventTvSelectCoupons;
    this.lookLiveEventTvSelectPredictionTime = lookLiveEventTvSelectPredictionTime;
    this.lookLiveEventTvSelectProduct = lookLiveEventTvSelectProduct;
    this.lookLiveEventTvTitle = lookLiveEventTvTitle;
  }

  /**
   * Returns the same object that was passed to bind, not a copy or a lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): the root is built without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLiveLookEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it only to create layout parameters, because
   * attachToRoot is passed as false. Attaching, if asked for, is done separately below.
   */
  @NonNull
  public static ActivityLiveLookEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_look_events, parent, false);
    // Needs a non-null parent when attachToParent is true; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete object or throws, so inflate never returns a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Each findViewById walks the subtree from rootView, which includes rootView itself. A
   * successful call therefore makes nineteen searches, and a failing one stops at the first miss.
   * Calling bind twice on one tree gives two separate objects that hold the same views.
   */
  @NonNull
  public static ActivityLiveLookEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // The label is assigned before each lookup so that a break leaves it naming the view just
      // searched for.
      missingId = "lookLiveEventBtnCreate";
      Button lookLiveEventBtnCreate = rootView.findViewById(R.id.look_live_event_btn_create);
      if (lookLiveEventBtnCreate == null) {
        break missingId;
      }

      missingId = "lookLiveEventIvSelectCover";
      ImageView lookLiveEventIvSelectCover = rootView.findViewById(R.id.look_live_event_iv_select_cover);
      if (lookLiveEventIvSelectCover == null) {
        break missingId;
      }

      missingId = "lookLiveEventLlContentView";
      LinearLayout lookLiveEventLlContentView = rootView.findViewById(R.id.look_live_event_ll_content_view);
      if (lookLiveEventLlContentView == null) {
        break missingId;
      }

      missingId = "lookLiveEventNavigationBar";
      YSBSCMNavigationBar lookLiveEventNavigationBar = rootView.findViewById(R.id.look_live_event_navigation_bar);
      if (lookLiveEventNavigationBar == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlArea";
      RelativeLayout lookLiveEventRlArea = rootView.findViewById(R.id.look_live_event_rl_area);
      if (lookLiveEventRlArea == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlObject";
      RelativeLayout lookLiveEventRlObject = rootView.findViewById(R.id.look_live_event_rl_object);
      if (lookLiveEventRlObject == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlRedPacket";
      RelativeLayout lookLiveEventRlRedPacket = rootView.findViewById(R.id.look_live_event_rl_red_packet);
      if (lookLiveEventRlRedPacket == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlSelectCoupons";
      RelativeLayout lookLiveEventRlSelectCoupons = rootView.findViewById(R.id.look_live_event_rl_select_coupons);
      if (lookLiveEventRlSelectCoupons == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlSelectPredictionTime";
      RelativeLayout lookLiveEventRlSelectPredictionTime = rootView.findViewById(R.id.look_live_event_rl_select_prediction_time);
      if (lookLiveEventRlSelectPredictionTime == null) {
        break missingId;
      }

      missingId = "lookLiveEventRlSelectProduct";
      RelativeLayout lookLiveEventRlSelectProduct = rootView.findViewById(R.id.look_live_event_rl_select_product);
      if (lookLiveEventRlSelectProduct == null) {
        break missingId;
      }

      missingId = "lookLiveEventScrollContentView";
      ScrollView lookLiveEventScrollContentView = rootView.findViewById(R.id.look_live_event_scroll_content_view);
      if (lookLiveEventScrollContentView == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvArea";
      TextView lookLiveEventTvArea = rootView.findViewById(R.id.look_live_event_tv_area);
      if (lookLiveEventTvArea == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvDescribe";
      // The declared type makes this assignment cast the found view. A wrong element type surfaces
      // here as ClassCastException, not as the missing-view exception.
      TextMoreScrollView lookLiveEventTvDescribe = rootView.findViewById(R.id.look_live_event_tv_describe);
      if (lookLiveEventTvDescribe == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvObject";
      TextView lookLiveEventTvObject = rootView.findViewById(R.id.look_live_event_tv_object);
      if (lookLiveEventTvObject == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvRedPacket";
      TextView lookLiveEventTvRedPacket = rootView.findViewById(R.id.look_live_event_tv_red_packet);
      if (lookLiveEventTvRedPacket == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvSelectCoupons";
      TextView lookLiveEventTvSelectCoupons = rootView.findViewById(R.id.look_live_event_tv_select_coupons);
      if (lookLiveEventTvSelectCoupons == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvSelectPredictionTime";
      TextView lookLiveEventTvSelectPredictionTime = rootView.findViewById(R.id.look_live_event_tv_select_prediction_time);
      if (lookLiveEventTvSelectPredictionTime == null) {
        break missingId;
      }

      missingId = "lookLiveEventTvSelectProduct";
      TextView lookLiveEventTvSelectProduct = rootView.findViewById(R.id.look_live_event_tv_select_product);
      if (lookLiveEventTvSelectProduct == null) {
        break missingId;
      }

      // Last in the chain. Example: if look_live_event_tv_red_packet were absent, the first
      // fourteen lookups would succeed, the fifteenth would break, and the four after it,
      // including this one, would never run.
      missingId = "lookLiveEventTvTitle";
      TextView lookLiveEventTvTitle = rootView.findViewById(R.id.look_live_event_tv_title);
      if (lookLiveEventTvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, so every argument is non-null.
      return new ActivityLiveLookEventsBinding((ConstraintLayout) rootView,
          lookLiveEventBtnCreate, lookLiveEventIvSelectCover, lookLiveEventLlContentView,
          lookLiveEventNavigationBar, lookLiveEventRlArea, lookLiveEventRlObject,
          lookLiveEventRlRedPacket, lookLiveEventRlSelectCoupons,
          lookLiveEventRlSelectPredictionTime, lookLiveEventRlSelectProduct,
          lookLiveEventScrollContentView, lookLiveEventTvArea, lookLiveEventTvDescribe,
          lookLiveEventTvObject, lookLiveEventTvRedPacket, lookLiveEventTvSelectCoupons,
          lookLiveEventTvSelectPredictionTime, lookLiveEventTvSelectProduct, lookLiveEventTvTitle);
    }
    // The message holds the field name, such as lookLiveEventTvRedPacket, not the resource id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
