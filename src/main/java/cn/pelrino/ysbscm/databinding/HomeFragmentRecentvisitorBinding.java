/*
 * Binds the views of the recent-visitor screen layout under a LinearLayout root. These are three
 * sort-choice text views and their LinearLayout group, a back image, a paged list, and the title,
 * chance and no-data text views. inflate creates the layout and hands its root to bind. bind looks
 * up the nine views by ID in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first missing field.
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

import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class HomeFragmentRecentvisitorBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, as ViewBinding requires; the other views are
   * public for direct use.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentVisitorBtnSortBy7daysVisitAmounts;

  @NonNull
  public final TextView recentVisitorBtnSortByBuyAmounts;

  @NonNull
  public final TextView recentVisitorBtnSortByVisitTime;

  @NonNull
  public final ImageView recentVisitorIvBack;

  @NonNull
  public final LinearLayout recentVisitorLlSortChoiceGroup;

  @NonNull
  public final TitPageListLayout recentVisitorLvVisitor;

  @NonNull
  public final TextView recentVisitorTvChance;

  @NonNull
  public final TextView recentVisitorTvNoData;

  @NonNull
  public final TextView recentVisitorTvTitle;

  /**
   * The constructor is private, so bind is the only place an instance is made, after all nine
   * lookups have succeeded; none of the fields is ever null.
   */
  private HomeFragmentRecentvisitorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentVisitorBtnSortBy7daysVisitAmounts,
      @NonNull TextView recentVisitorBtnSortByBuyAmounts,
      @NonNull TextView recentVisitorBtnSortByVisitTime,
      @NonNull ImageView recentVisitorIvBack,
      @NonNull LinearLayout recentVisitorLlSortChoiceGroup,
      @NonNull TitPageListLayout recentVisitorLvVisitor,
      @NonNull TextView recentVisitorTvChance,
      @NonNull TextView recentVisitorTvNoData,
      @NonNull TextView recentVisitorTvTitle) {
    this.rootView = rootView;
    this.recentVisitorBtnSortBy7daysVisitAmounts = recentVisitorBtnSortBy7daysVisitAmounts;
    this.recentVisitorBtnSortByBuyAmounts = recentVisitorBtnSortByBuyAmounts;
    this.recentVisitorBtnSortByVisitTime = recentVisitorBtnSortByVisitTime;
    this.recentVisitorIvBack = recentVisitorIvBack;
    this.recentVisitorLlSortChoiceGroup = recentVisitorLlSortChoiceGroup;
    this.recentVisitorLvVisitor = recentVisitorLvVisitor;
    this.recentVisitorTvChance = recentVisitorTvChance;
    this.recentVisitorTvNoData = recentVisitorTvNoData;
    this.recentVisitorTvTitle = recentVisitorTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This behaves the same as inflate(inflater, null, false): the root gets no parent layout params
   * and is left unattached.
   */
  @NonNull
  public static HomeFragmentRecentvisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRecentvisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching waits for addView below, so it
    // happens only when asked for.
    View root = inflater.inflate(R.layout.home_fragment_recentvisitor, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already inflated view whose subtree holds these IDs, because findViewById
   * searches the view and its descendants. The root itself must be a LinearLayout.
   */
  @NonNull
  public static HomeFragmentRecentvisitorBinding bind(@NonNull View rootView) {
    // missingField holds the name of the field being looked up; it is reported if the view is absent.
    int id;
    String missingField;
    // Lookups run in field order, and the first null breaks out of the labeled block with
    // missingField still naming that view; the remaining searches are skipped. For example, a
    // layout lacking recent_visitor_tv_chance fails with a message ending in
    // recentVisitorTvChance, even if tv_no_data is also absent.
    missingId: {
      id = R.id.recent_visitor_btn_sort_by_7days_visit_amounts;
      missingField = "recentVisitorBtnSortBy7daysVisitAmounts";
      TextView recentVisitorBtnSortBy7daysVisitAmounts = rootView.findViewById(id);
      if (recentVisitorBtnSortBy7daysVisitAmounts == null) {
        break missingId;
      }

      id = R.id.recent_visitor_btn_sort_by_buy_amounts;
      missingField = "recentVisitorBtnSortByBuyAmounts";
      TextView recentVisitorBtnSortByBuyAmounts = rootView.findViewById(id);
      if (recentVisitorBtnSortByBuyAmounts == null) {
        break missingId;
      }

      id = R.id.recent_visitor_btn_sort_by_visit_time;
      missingField = "recentVisitorBtnSortByVisitTime";
      TextView recentVisitorBtnSortByVisitTime = rootView.findViewById(id);
      if (recentVisitorBtnSortByVisitTime == null) {
        break missingId;
      }

      id = R.id.recent_visitor_iv_back;
      missingField = "recentVisitorIvBack";
      ImageView recentVisitorIvBack = rootView.findViewById(id);
      if (recentVisitorIvBack == null) {
        break missingId;
      }

      id = R.id.recent_visitor_ll_sort_choice_group;
      missingField = "recentVisitorLlSortChoiceGroup";
      LinearLayout recentVisitorLlSortChoiceGroup = rootView.findViewById(id);
      if (recentVisitorLlSortChoiceGroup == null) {
        break missingId;
      }

      id = R.id.recent_visitor_lv_visitor;
      missingField = "recentVisitorLvVisitor";
      TitPageListLayout recentVisitorLvVisitor = rootView.findViewById(id);
      if (recentVisitorLvVisitor == null) {
        break missingId;
      }

      id = R.id.recent_visitor_tv_chance;
      missingField = "recentVisitorTvChance";
      TextView recentVisitorTvChance = rootView.findViewById(id);
      if (recentVisitorTvChance == null) {
        break missingId;
      }

      id = R.id.recent_visitor_tv_no_data;
      missingField = "recentVisitorTvNoData";
      TextView recentVisitorTvNoData = rootView.findViewById(id);
      if (recentVisitorTvNoData == null) {
        break missingId;
      }

      id = R.id.recent_visitor_tv_title;
      missingField = "recentVisitorTvTitle";
      TextView recentVisitorTvTitle = rootView.findViewById(id);
      if (recentVisitorTvTitle == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new HomeFragmentRecentvisitorBinding((LinearLayout) rootView,
          recentVisitorBtnSortBy7daysVisitAmounts, recentVisitorBtnSortByBuyAmounts,
          recentVisitorBtnSortByVisitTime, recentVisitorIvBack, recentVisitorLlSortChoiceGroup,
          recentVisitorLvVisitor, recentVisitorTvChance, recentVisitorTvNoData, recentVisitorTvTitle);
    }
    // concat adds the field name, not the numeric ID, to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
