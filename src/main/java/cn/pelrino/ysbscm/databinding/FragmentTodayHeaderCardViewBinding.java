/*
 * Binds the fragment_today_header_card_view layout to nine typed view references under a
 * RelativeLayout root. bind looks each one up by id in order, throws with the name of the first
 * one missing, and otherwise builds the binding through the private constructor. The inflate
 * overloads create the view tree and delegate to bind, so every field of an instance is non-null.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Instances come only from bind, and their fields never change after construction.
 */
public final class FragmentTodayHeaderCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout todayHeaderCardViewClSettlementCycle;

  @NonNull
  public final LinearLayout todayHeaderCardViewLlHelp;

  @NonNull
  public final TextView todayHeaderCardViewTvBusinessDaily;

  @NonNull
  public final TextView todayHeaderCardViewTvLastWeek;

  @NonNull
  public final TextView todayHeaderCardViewTvSalesMoney;

  @NonNull
  public final TextView todayHeaderCardViewTvSalesNum;

  @NonNull
  public final TextView todayHeaderCardViewTvSettlementCycle;

  @NonNull
  public final TextView todayHeaderCardViewTvStoresNum;

  @NonNull
  public final RelativeLayout todayStatRlHead;

  /**
   * The parameter order must match the call in bind. Six of the parameters are TextViews, so a
   * swap would compile and bind the wrong text fields.
   */
  private FragmentTodayHeaderCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout todayHeaderCardViewClSettlementCycle,
      @NonNull LinearLayout todayHeaderCardViewLlHelp,
      @NonNull TextView todayHeaderCardViewTvBusinessDaily,
      @NonNull TextView todayHeaderCardViewTvLastWeek,
      @NonNull TextView todayHeaderCardViewTvSalesMoney,
      @NonNull TextView todayHeaderCardViewTvSalesNum,
      @NonNull TextView todayHeaderCardViewTvSettlementCycle,
      @NonNull TextView todayHeaderCardViewTvStoresNum,
      @NonNull RelativeLayout todayStatRlHead) {
    this.rootView = rootView;
    this.todayHeaderCardViewClSettlementCycle = todayHeaderCardViewClSettlementCycle;
    this.todayHeaderCardViewLlHelp = todayHeaderCardViewLlHelp;
    this.todayHeaderCardViewTvBusinessDaily = todayHeaderCardViewTvBusinessDaily;
    this.todayHeaderCardViewTvLastWeek = todayHeaderCardViewTvLastWeek;
    this.todayHeaderCardViewTvSalesMoney = todayHeaderCardViewTvSalesMoney;
    this.todayHeaderCardViewTvSalesNum = todayHeaderCardViewTvSalesNum;
    this.todayHeaderCardViewTvSettlementCycle = todayHeaderCardViewTvSettlementCycle;
    this.todayHeaderCardViewTvStoresNum = todayHeaderCardViewTvStoresNum;
    this.todayStatRlHead = todayStatRlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, after its cast.
    return rootView;
  }

  /**
   * As in the other bindings, each lookup covers the given view and its descendants, and the first
   * null ends the search. For example, if only today_header_card_view_tv_last_week is absent, two
   * lookups succeed first, and the exception names todayHeaderCardViewTvLastWeek.
   */
  @NonNull
  public static FragmentTodayHeaderCardViewBinding bind(@NonNull View view) {
    // Name of the binding field whose view is looked up last; reported when it is missing.
    String missingName;
    // A break from any check skips the return and lands on the throw that follows the block.
    missingId: {
      missingName = "todayHeaderCardViewClSettlementCycle";
      // The field is declared as a LinearLayout, so the view under this id must be a LinearLayout
      // or a subclass, or the assignment throws ClassCastException.
      LinearLayout todayHeaderCardViewClSettlementCycle = view.findViewById(R.id.today_header_card_view_cl_settlement_cycle);
      if(todayHeaderCardViewClSettlementCycle == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewLlHelp";
      LinearLayout todayHeaderCardViewLlHelp = view.findViewById(R.id.today_header_card_view_ll_help);
      if(todayHeaderCardViewLlHelp == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvBusinessDaily";
      TextView todayHeaderCardViewTvBusinessDaily = view.findViewById(R.id.today_header_card_view_tv_business_daily);
      if(todayHeaderCardViewTvBusinessDaily == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvLastWeek";
      TextView todayHeaderCardViewTvLastWeek = view.findViewById(R.id.today_header_card_view_tv_last_week);
      if(todayHeaderCardViewTvLastWeek == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvSalesMoney";
      TextView todayHeaderCardViewTvSalesMoney = view.findViewById(R.id.today_header_card_view_tv_sales_money);
      if(todayHeaderCardViewTvSalesMoney == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvSalesNum";
      TextView todayHeaderCardViewTvSalesNum = view.findViewById(R.id.today_header_card_view_tv_sales_num);
      if(todayHeaderCardViewTvSalesNum == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvSettlementCycle";
      TextView todayHeaderCardViewTvSettlementCycle = view.findViewById(R.id.today_header_card_view_tv_settlement_cycle);
      if(todayHeaderCardViewTvSettlementCycle == null) {
        break missingId;
      }

      missingName = "todayHeaderCardViewTvStoresNum";
      TextView todayHeaderCardViewTvStoresNum = view.findViewById(R.id.today_header_card_view_tv_stores_num);
      if(todayHeaderCardViewTvStoresNum == null) {
        break missingId;
      }

      missingName = "todayStatRlHead";
      // This RelativeLayout is looked up by its own id like every other field; it is kept apart
      // from rootView, even though the root is also a RelativeLayout.
      RelativeLayout todayStatRlHead = view.findViewById(R.id.today_stat_rl_head);
      if(todayStatRlHead == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException when the
      // bound view is not a RelativeLayout.
      return new FragmentTodayHeaderCardViewBinding((RelativeLayout) view,
          todayHeaderCardViewClSettlementCycle, todayHeaderCardViewLlHelp,
          todayHeaderCardViewTvBusinessDaily, todayHeaderCardViewTvLastWeek,
          todayHeaderCardViewTvSalesMoney, todayHeaderCardViewTvSalesNum,
          todayHeaderCardViewTvSettlementCycle, todayHeaderCardViewTvStoresNum, todayStatRlHead);
    }
    // Reached only through a break; missingName then names the field whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  @NonNull
  public static FragmentTodayHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are not turned into layout params
    // until a caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching happens only through the explicit addView
    // below, and bind always gets the inflated root.
    View view = inflater.inflate(R.layout.fragment_today_header_card_view, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
