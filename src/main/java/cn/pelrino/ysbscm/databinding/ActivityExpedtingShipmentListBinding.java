/*
 * Gives typed access to the views of the expediting shipment list layout under a ConstraintLayout
 * root: an EditText, a LinearLayout, a TextView, a YSBSCMNavigationBar, a SwipeRefreshLayout and a
 * RecyclerView. inflate builds R.layout.activity_expedting_shipment_list and passes the root to
 * bind, which looks up the six views by id in a fixed order. A binding is returned only when all
 * six are found, so each public field is non-null; otherwise bind throws a NullPointerException
 * naming the first missing view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

/**
 * Instances come only from bind, through the private constructor, so no caller can build one with
 * missing views.
 */
public final class ActivityExpedtingShipmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText expeditingShipmentListEtInput;

  @NonNull
  public final LinearLayout expeditingShipmentListLlState;

  @NonNull
  public final YSBSCMNavigationBar expeditingShipmentListNavigationBar;

  /**
   * Held as SwipeRefreshLayout, so callers can use its refresh methods directly; bind casts the
   * view with id expediting_shipment_list_sw_refresh to this type.
   */
  @NonNull
  public final SwipeRefreshLayout expeditingShipmentListSwRefresh;

  @NonNull
  public final TextView expeditingShipmentListTvState;

  /**
   * No adapter or layout manager is set here; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView expeditingShipmentRvContent;

  private ActivityExpedtingShipmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText expeditingShipmentListEtInput,
      @NonNull LinearLayout expeditingShipmentListLlState,
      @NonNull YSBSCMNavigationBar expeditingShipmentListNavigationBar,
      @NonNull SwipeRefreshLayout expeditingShipmentListSwRefresh,
      @NonNull TextView expeditingShipmentListTvState,
      @NonNull RecyclerView expeditingShipmentRvContent) {
    this.rootView = rootView;
    this.expeditingShipmentListEtInput = expeditingShipmentListEtInput;
    this.expeditingShipmentListLlState = expeditingShipmentListLlState;
    this.expeditingShipmentListNavigationBar = expeditingShipmentListNavigationBar;
    this.expeditingShipmentListSwRefresh = expeditingShipmentListSwRefresh;
    this.expeditingShipmentListTvState = expeditingShipmentListTvState;
    this.expeditingShipmentRvContent = expeditingShipmentRvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpedtingShipmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpedtingShipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for layout params; attachToRoot stays false and
    // parent.addView adds the root when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_expedting_shipment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants with findViewById and casts the result, so a
   * view of another class under one of these ids throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static ActivityExpedtingShipmentListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If both the input and the RecyclerView are missing, only expeditingShipmentListEtInput is
      // named, since the block breaks at the first null.
      id = R.id.expediting_shipment_list_et_input;
      EditText expeditingShipmentListEtInput = (EditText) rootView.findViewById(id);
      if (expeditingShipmentListEtInput == null) {
        missingId = "expeditingShipmentListEtInput";
        break missingId;
      }

      id = R.id.expediting_shipment_list_ll_state;
      LinearLayout expeditingShipmentListLlState = (LinearLayout) rootView.findViewById(id);
      if (expeditingShipmentListLlState == null) {
        missingId = "expeditingShipmentListLlState";
        break missingId;
      }

      id = R.id.expediting_shipment_list_navigation_bar;
      YSBSCMNavigationBar expeditingShipmentListNavigationBar = (YSBSCMNavigationBar) rootView.findViewById(id);
      if (expeditingShipmentListNavigationBar == null) {
        missingId = "expeditingShipmentListNavigationBar";
        break missingId;
      }

      id = R.id.expediting_shipment_list_sw_refresh;
      SwipeRefreshLayout expeditingShipmentListSwRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (expeditingShipmentListSwRefresh == null) {
        missingId = "expeditingShipmentListSwRefresh";
        break missingId;
      }

      id = R.id.expediting_shipment_list_tv_state;
      TextView expeditingShipmentListTvState = (TextView) rootView.findViewById(id);
      if (expeditingShipmentListTvState == null) {
        missingId = "expeditingShipmentListTvState";
        break missingId;
      }

      id = R.id.expediting_shipment_rv_content;
      RecyclerView expeditingShipmentRvContent = (RecyclerView) rootView.findViewById(id);
      if (expeditingShipmentRvContent == null) {
        missingId = "expeditingShipmentRvContent";
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all six lookups have
      // succeeded.
      return new ActivityExpedtingShipmentListBinding((ConstraintLayout) rootView,
          expeditingShipmentListEtInput, expeditingShipmentListLlState,
          expeditingShipmentListNavigationBar, expeditingShipmentListSwRefresh,
          expeditingShipmentListTvState, expeditingShipmentRvContent);
    }
    // Reached only through a break, once missingId is set; a missing refresh layout gives Missing
    // required view with ID: expeditingShipmentListSwRefresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
