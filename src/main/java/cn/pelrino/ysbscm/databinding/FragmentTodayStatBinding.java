/*
 * Wraps the view tree of the fragment_today_stat layout: inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up twenty-five required views by id and stores
 * them in final public fields, and getRoot returns the root, which is kept privately. Callers
 * either inflate a new tree or bind one that already exists. Either way a binding exists only if
 * every lookup succeeds; otherwise no instance is made and a NullPointerException names the absent
 * field. Instances share no state, and each one holds references into a single view tree.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.advertising.widget.AdPollingView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.home.component.dashboard.widget.EmptyRecyclerView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ExclusiveSalesView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.MarqueeTextView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ServiceQualityLayout;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ThreeCardLayout;
import cn.pelrino.ysbscm.home.component.dashboard.widget.TodayHeaderCardView;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentTodayStatBinding implements ViewBinding {
  /**
   * The root is never looked up by id; bind takes it as given and casts it to LinearLayout only
   * after all child lookups succeed, so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, and bind refuses to
   * construct with a null view, so code holding a binding can use these fields without null
   * checks.
   */
  @NonNull
  public final TextView btnTodayStoreCloseTip;

  @NonNull
  public final LineChart chartNetSalesVolumeStat;

  @NonNull
  public final LineChart chartSalesVolumeStat;

  @NonNull
  public final LineChart chartStoreNumStat;

  @NonNull
  public final AdPollingView fragmentTodayAdPollingView;

  @NonNull
  public final TodayHeaderCardView fragmentTodayHeaderCard;

  @NonNull
  public final ExclusiveSalesView fragmentTodayServiceExclusiveView;

  @NonNull
  public final ServiceQualityLayout fragmentTodayServiceQualityView;

  @NonNull
  public final ImageView ivAdversiting;

  @NonNull
  public final ImageView ivRefundRate;

  @NonNull
  public final LinearLayout llRefundRate;

  @NonNull
  public final RelativeLayout rlTodayStoreCloseTip;

  @NonNull
  public final ThreeCardLayout threeCardLayout;

  @NonNull
  public final LinearLayout todayStatChartContainer;

  @NonNull
  public final TextView todayStatChartDesc;

  /**
   * Declared with its own class, so callers reach that class's methods without casting; bind
   * throws ClassCastException if the view under this id has another class.
   */
  @NonNull
  public final EmptyRecyclerView todayStatHotProductsRv;

  @NonNull
  public final LinearLayout todayStatHotSalesEmpty;

  @NonNull
  public final LinearLayout todayStatLlContainer;

  @NonNull
  public final LinearLayout todayStatLv;

  @NonNull
  public final FrameLayout todayStatMoreProducts;

  /**
   * bind checks only that the pull-to-refresh and scroll views exist somewhere under the root, not
   * how they nest; their parent-child order comes entirely from the layout.
   */
  @NonNull
  public final RocketPullToRefreshFrameLayout todayStatPullRefresh;

  @NonNull
  public final NestedScrollView todayStatScrollview;

  @NonNull
  public final TextView todayStatTips;

  @NonNull
  public final LinearLayout todayStatWorkDeskLlEdit;

  @NonNull
  public final MarqueeTextView tvRefundRate;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   * Parameters follow field order, and swapping two arguments of the same type (the three
   * LineChart or the several LinearLayout ones) would compile but bind fields to the wrong views.
   */
  private FragmentTodayStatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTodayStoreCloseTip, @NonNull LineChart chartNetSalesVolumeStat,
      @NonNull LineChart chartSalesVolumeStat, @NonNull LineChart chartStoreNumStat,
      @NonNull AdPollingView fragmentTodayAdPollingView,
      @NonNull TodayHeaderCardView fragmentTodayHeaderCard,
      @NonNull ExclusiveSalesView fragmentTodayServiceExclusiveView,
      @NonNull ServiceQualityLayout fragmentTodayServiceQualityView, @NonNull ImageView ivAdversiting,
      @NonNull ImageView ivRefundRate, @NonNull LinearLayout llRefundRate,
      @NonNull RelativeLayout rlTodayStoreCloseTip, @NonNull ThreeCardLayout threeCardLayout,
      @NonNull LinearLayout todayStatChartContainer, @NonNull TextView todayStatChartDesc,
      @NonNull EmptyRecyclerView todayStatHotProductsRv,
      @NonNull LinearLayout todayStatHotSalesEmpty, @NonNull LinearLayout todayStatLlContainer,
      @NonNull LinearLayout todayStatLv, @NonNull FrameLayout todayStatMoreProducts,
      @NonNull RocketPullToRefreshFrameLayout todayStatPullRefresh,
      @NonNull NestedScrollView todayStatScrollview, @NonNull TextView todayStatTips,
      @NonNull LinearLayout todayStatWorkDeskLlEdit, @NonNull MarqueeTextView tvRefundRate) {
    this.rootView = rootView;
    this.btnTodayStoreCloseTip = btnTodayStoreCloseTip;
    this.chartNetSalesVolumeStat = chartNetSalesVolumeStat;
    this.chartSalesVolumeStat = chartSalesVolumeStat;
    this.chartStoreNumStat = chartStoreNumStat;
    this.fragmentTodayAdPollingView = fragmentTodayAdPollingView;
    this.fragmentTodayHeaderCard = fragmentTodayHeaderCard;
    this.fragmentTodayServiceExclusiveView = fragmentTodayServiceExclusiveView;
    this.fragmentTodayServiceQualityView = fragmentTodayServiceQualityView;
    this.ivAdversiting = ivAdversiting;
    this.ivRefundRate = ivRefundRate;
    this.llRefundRate = llRefundRate;
    this.rlTodayStoreCloseTip = rlTodayStoreCloseTip;
    this.threeCardLayout = threeCardLayout;
    this.todayStatChartContainer = todayStatChartContainer;
    this.todayStatChartDesc = todayStatChartDesc;
    this.todayStatHotProductsRv = todayStatHotProductsRv;
    this.todayStatHotSalesEmpty = todayStatHotSalesEmpty;
    this.todayStatLlContainer = todayStatLlContainer;
    this.todayStatLv = todayStatLv;
    this.todayStatMoreProducts = todayStatMoreProducts;
    this.todayStatPullRefresh = todayStatPullRefresh;
    this.todayStatScrollview = todayStatScrollview;
    this.todayStatTips = todayStatTips;
    this.todayStatWorkDeskLlEdit = todayStatWorkDeskLlEdit;
    this.tvRefundRate = tvRefundRate;
  }

  /**
   * Returns the exact root that was handed to bind, typed as LinearLayout so callers need no cast;
   * after inflate with a parent this is the new view, not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the root are not turned into layout params, and
   * nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTodayStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it is dereferenced directly; if it
   * is false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static FragmentTodayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps LayoutInflater returning the new root instead of the
    // parent, so bind receives the layout's own root; a non-null parent still turns the root's
    // layout attributes into matching params.
    View root = inflater.inflate(R.layout.fragment_today_stat, parent, false);
    // Adding the view after inflation gives the same attached result as inflating with attach set
    // to true, while the root reference stays in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree that already contains these ids, at any depth, because findViewById searches
   * rootView and all its descendants; if an id repeats, the first match found is the one bound.
   */
  @NonNull
  public static FragmentTodayStatBinding bind(@NonNull View rootView) {
    // The first required view that is missing aborts the binding with its field name.
    String missingId;
    // A failed lookup records the field name and breaks out of this labelled block, skipping the
    // return below; control reaches the throw only on failure, so missingId is always assigned by
    // then.
    missingId: {
      // Lookups run in field order, and that order decides which name is reported: if both
      // chart_sales_volume_stat and tv_refund_rate are absent, the message names
      // chartSalesVolumeStat and tv_refund_rate is never searched.
      TextView btnTodayStoreCloseTip = rootView.findViewById(R.id.btn_today_store_close_tip);
      if (btnTodayStoreCloseTip == null) {
        missingId = "btnTodayStoreCloseTip";
        break missingId;
      }

      LineChart chartNetSalesVolumeStat = rootView.findViewById(R.id.chart_net_sales_volume_stat);
      if (chartNetSalesVolumeStat == null) {
        missingId = "chartNetSalesVolumeStat";
        break missingId;
      }

      LineChart chartSalesVolumeStat = rootView.findViewById(R.id.chart_sales_volume_stat);
      if (chartSalesVolumeStat == null) {
        missingId = "chartSalesVolumeStat";
        break missingId;
      }

      LineChart chartStoreNumStat = rootView.findViewById(R.id.chart_store_num_stat);
      if (chartStoreNumStat == null) {
        missingId = "chartStoreNumStat";
        break missingId;
      }

      // Assigning to a typed local casts the found view, so a view of a different class under this
      // id throws ClassCastException here instead of being reported as missing.
      AdPollingView fragmentTodayAdPollingView = rootView.findViewById(R.id.fragment_today_ad_polling_view);
      if (fragmentTodayAdPollingView == null) {
        missingId = "fragmentTodayAdPollingView";
        break missingId;
      }

      TodayHeaderCardView fragmentTodayHeaderCard = rootView.findViewById(R.id.fragment_today_header_card);
      if (fragmentTodayHeaderCard == null) {
        missingId = "fragmentTodayHeaderCard";
        break missingId;
      }

      ExclusiveSalesView fragmentTodayServiceExclusiveView = rootView.findViewById(R.id.fragment_today_service_exclusive_view);
      if (fragmentTodayServiceExclusiveView == null) {
        missingId = "fragmentTodayServiceExclusiveView";
        break missingId;
      }

      ServiceQualityLayout fragmentTodayServiceQualityView = rootView.findViewById(R.id.fragment_today_service_quality_view);
      if (fragmentTodayServiceQualityView == null) {
        missingId = "fragmentTodayServiceQualityView";
        break missingId;
      }

      ImageView ivAdversiting = rootView.findViewById(R.id.iv_adversiting);
      if (ivAdversiting == null) {
        missingId = "ivAdversiting";
        break missingId;
      }

      ImageView ivRefundRate = rootView.findViewById(R.id.iv_refund_rate);
      if (ivRefundRate == null) {
        missingId = "ivRefundRate";
        break missingId;
      }

      LinearLayout llRefundRate = rootView.findViewById(R.id.ll_refund_rate);
      if (llRefundRate == null) {
        missingId = "llRefundRate";
        break missingId;
      }

      RelativeLayout rlTodayStoreCloseTip = rootView.findViewById(R.id.rl_today_store_close_tip);
      if (rlTodayStoreCloseTip == null) {
        missingId = "rlTodayStoreCloseTip";
        break missingId;
      }

      ThreeCardLayout threeCardLayout = rootView.findViewById(R.id.three_card_layout);
      if (threeCardLayout == null) {
        missingId = "threeCardLayout";
        break missingId;
      }

      LinearLayout todayStatChartContainer = rootView.findViewById(R.id.today_stat_chart_container);
      if (todayStatChartContainer == null) {
        missingId = "todayStatChartContainer";
        break missingId;
      }

      TextView todayStatChartDesc = rootView.findViewById(R.id.today_stat_chart_desc);
      if (todayStatChartDesc == null) {
        missingId = "todayStatChartDesc";
        break missingId;
      }

      EmptyRecyclerView todayStatHotProductsRv = rootView.findViewById(R.id.today_stat_hot_products_rv);
      if (todayStatHotProductsRv == null) {
        missingId = "todayStatHotProductsRv";
        break missingId;
      }

      LinearLayout todayStatHotSalesEmpty = rootView.findViewById(R.id.today_stat_hot_sales_empty);
      if (todayStatHotSalesEmpty == null) {
        missingId = "todayStatHotSalesEmpty";
        break missingId;
      }

      LinearLayout todayStatLlContainer = rootView.findViewById(R.id.today_stat_ll_container);
      if (todayStatLlContainer == null) {
        missingId = "todayStatLlContainer";
        break missingId;
      }

      LinearLayout todayStatLv = rootView.findViewById(R.id.today_stat_lv);
      if (todayStatLv == null) {
        missingId = "todayStatLv";
        break missingId;
      }

      FrameLayout todayStatMoreProducts = rootView.findViewById(R.id.today_stat_more_products);
      if (todayStatMoreProducts == null) {
        missingId = "todayStatMoreProducts";
        break missingId;
      }

      RocketPullToRefreshFrameLayout todayStatPullRefresh = rootView.findViewById(R.id.today_stat_pull_refresh);
      if (todayStatPullRefresh == null) {
        missingId = "todayStatPullRefresh";
        break missingId;
      }

      NestedScrollView todayStatScrollview = rootView.findViewById(R.id.today_stat_scrollview);
      if (todayStatScrollview == null) {
        missingId = "todayStatScrollview";
        break missingId;
      }

      TextView todayStatTips = rootView.findViewById(R.id.today_stat_tips);
      if (todayStatTips == null) {
        missingId = "todayStatTips";
        break missingId;
      }

      LinearLayout todayStatWorkDeskLlEdit = rootView.findViewById(R.id.today_stat_work_desk_ll_edit);
      if (todayStatWorkDeskLlEdit == null) {
        missingId = "todayStatWorkDeskLlEdit";
        break missingId;
      }

      // This is the last lookup; passing its check means all twenty-five child views were found.
      MarqueeTextView tvRefundRate = rootView.findViewById(R.id.tv_refund_rate);
      if (tvRefundRate == null) {
        missingId = "tvRefundRate";
        break missingId;
      }

      // The only place an instance is created; a root that is not a LinearLayout fails on this
      // cast with ClassCastException, even though every child was found.
      return new FragmentTodayStatBinding((LinearLayout) rootView, btnTodayStoreCloseTip,
          chartNetSalesVolumeStat, chartSalesVolumeStat, chartStoreNumStat,
          fragmentTodayAdPollingView, fragmentTodayHeaderCard, fragmentTodayServiceExclusiveView,
          fragmentTodayServiceQualityView, ivAdversiting, ivRefundRate, llRefundRate,
          rlTodayStoreCloseTip, threeCardLayout, todayStatChartContainer, todayStatChartDesc,
          todayStatHotProductsRv, todayStatHotSalesEmpty, todayStatLlContainer, todayStatLv,
          todayStatMoreProducts, todayStatPullRefresh, todayStatScrollview, todayStatTips,
          todayStatWorkDeskLlEdit, tvRefundRate);
    }
    // The message carries the Java field name, not the resource id: a missing R.id.today_stat_tips
    // yields "Missing required view with ID: todayStatTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
