/*
 * Keeps direct references to the views of the activity_score layout so callers can reach them
 * without repeated lookups. A caller either uses an inflate overload, which inflates
 * R.layout.activity_score and hands the new root to bind, or calls bind on a tree that is already
 * inflated. bind looks up each view id with findViewById in a fixed alphabetical order. It stops
 * at the first id it cannot find and throws a NullPointerException naming that field; otherwise it
 * passes every found view to the private constructor, which stores them in final fields. The root
 * must be a LinearLayout, because bind casts it before constructing the binding.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.storecenter.widgets.AfterSaleAnalyseView;
import cn.pelrino.ysbscm.component.storecenter.widgets.HorizontalNumberIndicatorProgressBar;
import cn.pelrino.ysbscm.component.storecenter.widgets.PreviewViewPager;
import cn.pelrino.ysbscm.component.storecenter.widgets.UserReviewItemView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot. The class is
 * final and its only constructor is private, which leaves inflate and bind as the only ways to get
 * an instance.
 */
public final class ActivityScoreBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and exposed through getRoot. bind fills it by casting
   * the view it was given, so the layout's root element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind from R.id.activity_score_asav, the first lookup in bind's order. If this view
   * is absent, the exception names activityScoreAsav no matter what else is missing.
   */
  @NonNull
  public final AfterSaleAnalyseView activityScoreAsav;

  /**
   * Filled from R.id.activity_score_iv_after_sale_open. findViewById is generic, so a view of
   * another class under this id fails with a ClassCastException inside bind rather than being
   * stored.
   */
  @NonNull
  public final ImageView activityScoreIvAfterSaleOpen;

  /**
   * Filled from R.id.activity_score_ll_after_sale_analyse. This field and the next four
   * LinearLayout fields are looked up one after another in bind, in alphabetical field order.
   */
  @NonNull
  public final LinearLayout activityScoreLlAfterSaleAnalyse;

  @NonNull
  public final LinearLayout activityScoreLlAfterSaleOpen;

  @NonNull
  public final LinearLayout activityScoreLlCustomerRepurchase;

  @NonNull
  public final LinearLayout activityScoreLlOnlineCustomerService;

  @NonNull
  public final LinearLayout activityScoreLlUserEvaluation;

  /**
   * Filled from R.id.activity_score_tv_after_order_num. The TextView fields from here to
   * activityScoreTvUserReviewThreeMonth come from ids that are the snake_case form of the field
   * name; for example, activityScoreTvOrderNum comes from R.id.activity_score_tv_order_num.
   */
  @NonNull
  public final TextView activityScoreTvAfterOrderNum;

  @NonNull
  public final TextView activityScoreTvAfterSaleOpen;

  @NonNull
  public final TextView activityScoreTvOrderNum;

  @NonNull
  public final TextView activityScoreTvPercent;

  @NonNull
  public final TextView activityScoreTvTopAfterSaleAnalyse;

  @NonNull
  public final TextView activityScoreTvTopCustomerRepurchase;

  @NonNull
  public final TextView activityScoreTvTopCustomerService;

  @NonNull
  public final TextView activityScoreTvTopUserEvaluation;

  /**
   * Filled from R.id.activity_score_tv_user_review_one_month. bind checks the four review-period
   * TextViews in the order OneMonth, OneWeek, SixMonth, ThreeMonth, which is alphabetical order
   * and not the order of the periods.
   */
  @NonNull
  public final TextView activityScoreTvUserReviewOneMonth;

  @NonNull
  public final TextView activityScoreTvUserReviewOneWeek;

  @NonNull
  public final TextView activityScoreTvUserReviewSixMonth;

  @NonNull
  public final TextView activityScoreTvUserReviewThreeMonth;

  /**
   * Filled from R.id.activity_score_user_review_bad_item. The four UserReviewItemView fields are
   * looked up as Bad, Complaint, Good, Mid, so if several are missing the error names
   * activityScoreUserReviewBadItem.
   */
  @NonNull
  public final UserReviewItemView activityScoreUserReviewBadItem;

  @NonNull
  public final UserReviewItemView activityScoreUserReviewComplaintItem;

  @NonNull
  public final UserReviewItemView activityScoreUserReviewGoodItem;

  @NonNull
  public final UserReviewItemView activityScoreUserReviewMidItem;

  /**
   * Filled from R.id.img_arrow1. Here the digit sits directly after the word in the id, unlike
   * rl1, whose id is R.id.rl_1.
   */
  @NonNull
  public final ImageView imgArrow1;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final ImageView imgArrow3;

  /**
   * Filled from R.id.img_questioin_delay. The id keeps this exact spelling, so a layout edit that
   * changes it makes bind throw with the name imgQuestioinDelay.
   */
  @NonNull
  public final ImageView imgQuestioinDelay;

  @NonNull
  public final ImageView imgQuestioinResponse;

  @NonNull
  public final ImageView imgQuestioinServer;

  /**
   * Filled from R.id.linechart_customer_repurchase_3_month, a LineChart from
   * com.github.mikephil.charting. bind checks it before linechartCustomerRepurchaseMonth because
   * the character 3 sorts before M.
   */
  @NonNull
  public final LineChart linechartCustomerRepurchase3Month;

  @NonNull
  public final LineChart linechartCustomerRepurchaseMonth;

  /**
   * Filled from R.id.navigation_bar as a YSBSCMNavigationBar. If a view of another class sits
   * under that id, the implicit cast in bind fails.
   */
  @NonNull
  public final YSBSCMNavigationBar navigationBar;

  /**
   * Filled from R.id.piechart_customer_repurchase as a PieChart from the same charting package as
   * the two line charts.
   */
  @NonNull
  public final PieChart piechartCustomerRepurchase;

  /**
   * Filled from R.id.progress_delay. The five HorizontalNumberIndicatorProgressBar fields are
   * resolved one after another in bind, in the order Delay, Limit, RefundTime, Resp,
   * StoreReasonAfterSale.
   */
  @NonNull
  public final HorizontalNumberIndicatorProgressBar progressDelay;

  @NonNull
  public final HorizontalNumberIndicatorProgressBar progressLimit;

  @NonNull
  public final HorizontalNumberIndicatorProgressBar progressRefundTime;

  @NonNull
  public final HorizontalNumberIndicatorProgressBar progressResp;

  @NonNull
  public final HorizontalNumberIndicatorProgressBar progressStoreReasonAfterSale;

  /**
   * Filled from R.id.rl_1, whose underscore before the digit the field name drops. rl2 and rl3
   * follow the same pattern with R.id.rl_2 and R.id.rl_3.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  /**
   * Filled from R.id.score_analysis_sv_content. Its type is NestedScrollView from androidx.core,
   * so the layout must declare that class, or a subclass, under this id.
   */
  @NonNull
  public final NestedScrollView scoreAnalysisSvContent;

  /**
   * Filled from R.id.tag_delay_left. The six tag TextViews are looked up as tagDelayLeft,
   * tagDelayRight, tagLeft, tagRespLeft, tagRespRight, tagRight, and this order decides which name
   * the error shows when several are absent.
   */
  @NonNull
  public final TextView tagDelayLeft;

  @NonNull
  public final TextView tagDelayRight;

  @NonNull
  public final TextView tagLeft;

  @NonNull
  public final TextView tagRespLeft;

  @NonNull
  public final TextView tagRespRight;

  @NonNull
  public final TextView tagRight;

  /**
   * Filled from R.id.tv_avarage_delay_state. The field and the id use the same spelling.
   */
  @NonNull
  public final TextView tvAvarageDelayState;

  @NonNull
  public final TextView tvCustomerRepurchase3Month;

  @NonNull
  public final TextView tvCustomerRepurchaseMonth;

  @NonNull
  public final TextView tvCustomerRepurchaseNum;

  @NonNull
  public final TextView tvIllustration;

  @NonNull
  public final TextView tvIllustrationResponse;

  /**
   * Filled from R.id.tv_progressText. This id keeps mixed case, as do R.id.tv_progressText_delay
   * and R.id.tv_progressText_personNUM for the next two fields, so these ids are not all
   * lowercase.
   */
  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvProgressTextDelay;

  @NonNull
  public final TextView tvProgressTextPersonNUM;

  /**
   * Filled from R.id.tv_refund_time_left. The four tvRefundTime fields are looked up as Left,
   * Right, Title, Value, and so are the four tvStoreReasonAfterSale fields further down.
   */
  @NonNull
  public final TextView tvRefundTimeLeft;

  @NonNull
  public final TextView tvRefundTimeRight;

  @NonNull
  public final TextView tvRefundTimeTitle;

  @NonNull
  public final TextView tvRefundTimeValue;

  @NonNull
  public final TextView tvResponseState;

  @NonNull
  public final TextView tvStoreReasonAfterSaleLeft;

  @NonNull
  public final TextView tvStoreReasonAfterSaleRight;

  @NonNull
  public final TextView tvStoreReasonAfterSaleTitle;

  @NonNull
  public final TextView tvStoreReasonAfterSaleValue;

  /**
   * Filled from R.id.tv_tv_avarage_delay_info. Both the id and the field keep the doubled tv.
   */
  @NonNull
  public final TextView tvTvAvarageDelayInfo;

  /**
   * Filled from R.id.viewpager as a PreviewViewPager. This is the last lookup in bind, so it is
   * checked only after every other view has been found.
   */
  @NonNull
  public final PreviewViewPager viewpager;

  /**
   * Stores each argument in the matching final field without any checks. It is private, so its
   * arguments come only from bind, which passes views it has already found to be non-null. Many
   * parameters share the type TextView, so arguments passed in the wrong order would still compile
   * and leave fields pointing at the wrong views; bind's call must follow this parameter list
   * exactly.
   */
  private ActivityScoreBinding(@NonNull LinearLayout rootView,
      @NonNull AfterSaleAnalyseView activityScoreAsav,
      @NonNull ImageView activityScoreIvAfterSaleOpen,
      @NonNull LinearLayout activityScoreLlAfterSaleAnalyse,
      @NonNull LinearLayout activityScoreLlAfterSaleOpen,
      @NonNull LinearLayout activityScoreLlCustomerRepurchase,
      @NonNull LinearLayout activityScoreLlOnlineCustomerService,
      @NonNull LinearLayout activityScoreLlUserEvaluation,
      @NonNull TextView activityScoreTvAfterOrderNum, @NonNull TextView activityScoreTvAfterSaleOpen,
      @NonNull TextView activityScoreTvOrderNum, @NonNull TextView activityScoreTvPercent,
      @NonNull TextView activityScoreTvTopAfterSaleAnalyse,
      @NonNull TextView activityScoreTvTopCustomerRepurchase,
      @NonNull TextView activityScoreTvTopCustomerService,
      @NonNull TextView activityScoreTvTopUserEvaluation,
      @NonNull TextView activityScoreTvUserReviewOneMonth,
      @NonNull TextView activityScoreTvUserReviewOneWeek,
      @NonNull TextView activityScoreTvUserReviewSixMonth,
      @NonNull TextView activityScoreTvUserReviewThreeMonth,
      @NonNull UserReviewItemView activityScoreUserReviewBadItem,
      @NonNull UserReviewItemView activityScoreUserReviewComplaintItem,
      @NonNull UserReviewItemView activityScoreUserReviewGoodItem,
      @NonNull UserReviewItemView activityScoreUserReviewMidItem, @NonNull ImageView imgArrow1,
      @NonNull ImageView imgArrow2, @NonNull ImageView imgArrow3,
      @NonNull ImageView imgQuestioinDelay, @NonNull ImageView imgQuestioinResponse,
      @NonNull ImageView imgQuestioinServer,
      @NonNull LineChart linechartCustomerRepurchase3Month,
      @NonNull LineChart linechartCustomerRepurchaseMonth,
      @NonNull YSBSCMNavigationBar navigationBar,
      @NonNull PieChart piechartCustomerRepurchase,
      @NonNull HorizontalNumberIndicatorProgressBar progressDelay,
      @NonNull HorizontalNumberIndicatorProgressBar progressLimit,
      @NonNull HorizontalNumberIndicatorProgressBar progressRefundTime,
      @NonNull HorizontalNumberIndicatorProgressBar progressResp,
      @NonNull HorizontalNumberIndicatorProgressBar progressStoreReasonAfterSale,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull NestedScrollView scoreAnalysisSvContent, @NonNull TextView tagDelayLeft,
      @NonNull TextView tagDelayRight, @NonNull TextView tagLeft, @NonNull TextView tagRespLeft,
      @NonNull TextView tagRespRight, @NonNull TextView tagRight,
      @NonNull TextView tvAvarageDelayState, @NonNull TextView tvCustomerRepurchase3Month,
      @NonNull TextView tvCustomerRepurchaseMonth, @NonNull TextView tvCustomerRepurchaseNum,
      @NonNull TextView tvIllustration, @NonNull TextView tvIllustrationResponse,
      @NonNull TextView tvProgressText, @NonNull TextView tvProgressTextDelay,
      @NonNull TextView tvProgressTextPersonNUM, @NonNull TextView tvRefundTimeLeft,
      @NonNull TextView tvRefundTimeRight, @NonNull TextView tvRefundTimeTitle,
      @NonNull TextView tvRefundTimeValue, @NonNull TextView tvResponseState,
      @NonNull TextView tvStoreReasonAfterSaleLeft,
      @NonNull TextView tvStoreReasonAfterSaleRight,
      @NonNull TextView tvStoreReasonAfterSaleTitle,
      @NonNull TextView tvStoreReasonAfterSaleValue, @NonNull TextView tvTvAvarageDelayInfo,
      @NonNull PreviewViewPager viewpager) {
    // The root is the view bind received, cast to LinearLayout, rather than a child found by id.
    this.rootView = rootView;
    this.activityScoreAsav = activityScoreAsav;
    this.activityScoreIvAfterSaleOpen = activityScoreIvAfterSaleOpen;
    this.activityScoreLlAfterSaleAnalyse = activityScoreLlAfterSaleAnalyse;
    this.activityScoreLlAfterSaleOpen = activityScoreLlAfterSaleOpen;
    this.activityScoreLlCustomerRepurchase = activityScoreLlCustomerRepurchase;
    this.activityScoreLlOnlineCustomerService = activityScoreLlOnlineCustomerService;
    this.activityScoreLlUserEvaluation = activityScoreLlUserEvaluation;
    this.activityScoreTvAfterOrderNum = activityScoreTvAfterOrderNum;
    this.activityScoreTvAfterSaleOpen = activityScoreTvAfterSaleOpen;
    this.activityScoreTvOrderNum = activityScoreTvOrderNum;
    this.activityScoreTvPercent = activityScoreTvPercent;
    this.activityScoreTvTopAfterSaleAnalyse = activityScoreTvTopAfterSaleAnalyse;
    this.activityScoreTvTopCustomerRepurchase = activityScoreTvTopCustomerRepurchase;
    this.activityScoreTvTopCustomerService = activityScoreTvTopCustomerService;
    this.activityScoreTvTopUserEvaluation = activityScoreTvTopUserEvaluation;
    this.activityScoreTvUserReviewOneMonth = activityScoreTvUserReviewOneMonth;
    this.activityScoreTvUserReviewOneWeek = activityScoreTvUserReviewOneWeek;
    this.activityScoreTvUserReviewSixMonth = activityScoreTvUserReviewSixMonth;
    this.activityScoreTvUserReviewThreeMonth = activityScoreTvUserReviewThreeMonth;
    this.activityScoreUserReviewBadItem = activityScoreUserReviewBadItem;
    this.activityScoreUserReviewComplaintItem = activityScoreUserReviewComplaintItem;
    this.activityScoreUserReviewGoodItem = activityScoreUserReviewGoodItem;
    this.activityScoreUserReviewMidItem = activityScoreUserReviewMidItem;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.imgQuestioinDelay = imgQuestioinDelay;
    this.imgQuestioinResponse = imgQuestioinResponse;
    this.imgQuestioinServer = imgQuestioinServer;
    this.linechartCustomerRepurchase3Month = linechartCustomerRepurchase3Month;
    this.linechartCustomerRepurchaseMonth = linechartCustomerRepurchaseMonth;
    this.navigationBar = navigationBar;
    this.piechartCustomerRepurchase = piechartCustomerRepurchase;
    this.progressDelay = progressDelay;
    this.progressLimit = progressLimit;
    this.progressRefundTime = progressRefundTime;
    this.progressResp = progressResp;
    this.progressStoreReasonAfterSale = progressStoreReasonAfterSale;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.scoreAnalysisSvContent = scoreAnalysisSvContent;
    this.tagDelayLeft = tagDelayLeft;
    this.tagDelayRight = tagDelayRight;
    this.tagLeft = tagLeft;
    this.tagRespLeft = tagRespLeft;
    this.tagRespRight = tagRespRight;
    this.tagRight = tagRight;
    this.tvAvarageDelayState = tvAvarageDelayState;
    this.tvCustomerRepurchase3Month = tvCustomerRepurchase3Month;
    this.tvCustomerRepurchaseMonth = tvCustomerRepurchaseMonth;
    this.tvCustomerRepurchaseNum = tvCustomerRepurchaseNum;
    this.tvIllustration = tvIllustration;
    this.tvIllustrationResponse = tvIllustrationResponse;
    this.tvProgressText = tvProgressText;
    this.tvProgressTextDelay = tvProgressTextDelay;
    this.tvProgressTextPersonNUM = tvProgressTextPersonNUM;
    this.tvRefundTimeLeft = tvRefundTimeLeft;
    this.tvRefundTimeRight = tvRefundTimeRight;
    this.tvRefundTimeTitle = tvRefundTimeTitle;
    this.tvRefundTimeValue = tvRefundTimeValue;
    this.tvResponseState = tvResponseState;
    this.tvStoreReasonAfterSaleLeft = tvStoreReasonAfterSaleLeft;
    this.tvStoreReasonAfterSaleRight = tvStoreReasonAfterSaleRight;
    this.tvStoreReasonAfterSaleTitle = tvStoreReasonAfterSaleTitle;
    this.tvStoreReasonAfterSaleValue = tvStoreReasonAfterSaleValue;
    this.tvTvAvarageDelayInfo = tvTvAvarageDelayInfo;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same LinearLayout instance on every call. The return type narrows ViewBinding's
   * View to LinearLayout, so callers get it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree with no parent. It delegates with a null parent and attachToParent set to
   * false, so the inflater creates no LayoutParams from the root element's layout attributes and
   * the root is attached nowhere.
   */
  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_score, optionally adds the result to parent, and binds it.
   * attachToParent set to true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. With a non-null parent,
    // the inflater still uses parent to build LayoutParams for the root, and the return value is
    // the inflated root rather than parent, which is the view bind must start from.
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      // Adds root as the parent's last child, using the LayoutParams built during inflation.
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout. findViewById searches the root and
   * its descendants, so every listed id must appear somewhere in that subtree.
   */
  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    // Holds the field name of the first absent view. It is assigned only just before a break, and
    // a break is the only way execution reaches the throw after the block.
    String missingName;
    // Labeled block used as a forward jump: any failed lookup breaks out to the throw below, while
    // the success path returns from inside the block. As a result, code after the block runs only
    // on failure.
    missingId: {
      // Lookups run in alphabetical order of field name, and this order fixes which name is
      // reported. For example, if both imgArrow2 and tagLeft are missing, imgArrow2 is checked
      // first and the message reads Missing required view with ID: imgArrow2.
      id = R.id.activity_score_asav;
      // The local's declared type sets the generic type of findViewById, so a view of another
      // class under this id throws a ClassCastException here rather than giving null.
      AfterSaleAnalyseView activityScoreAsav = rootView.findViewById(id);
      // A null result means no view with this id exists in the subtree under rootView.
      if (activityScoreAsav == null) {
        missingName = "activityScoreAsav";
        // Leaves the block at once without looking up later views, so each call reports at most
        // one missing name.
        break missingId;
      }

      id = R.id.activity_score_iv_after_sale_open;
      ImageView activityScoreIvAfterSaleOpen = rootView.findViewById(id);
      if (activityScoreIvAfterSaleOpen == null) {
        missingName = "activityScoreIvAfterSaleOpen";
        break missingId;
      }

      id = R.id.activity_score_ll_after_sale_analyse;
      LinearLayout activityScoreLlAfterSaleAnalyse = rootView.findViewById(id);
      if (activityScoreLlAfterSaleAnalyse == null) {
        missingName = "activityScoreLlAfterSaleAnalyse";
        break missingId;
      }

      id = R.id.activity_score_ll_after_sale_open;
      LinearLayout activityScoreLlAfterSaleOpen = rootView.findViewById(id);
      if (activityScoreLlAfterSaleOpen == null) {
        missingName = "activityScoreLlAfterSaleOpen";
        break missingId;
      }

      id = R.id.activity_score_ll_customer_repurchase;
      LinearLayout activityScoreLlCustomerRepurchase = rootView.findViewById(id);
      if (activityScoreLlCustomerRepurchase == null) {
        missingName = "activityScoreLlCustomerRepurchase";
        break missingId;
      }

      id = R.id.activity_score_ll_online_customer_service;
      LinearLayout activityScoreLlOnlineCustomerService = rootView.findViewById(id);
      if (activityScoreLlOnlineCustomerService == null) {
        missingName = "activityScoreLlOnlineCustomerService";
        break missingId;
      }

      id = R.id.activity_score_ll_user_evaluation;
      LinearLayout activityScoreLlUserEvaluation = rootView.findViewById(id);
      if (activityScoreLlUserEvaluation == null) {
        missingName = "activityScoreLlUserEvaluation";
        break missingId;
      }

      id = R.id.activity_score_tv_after_order_num;
      TextView activityScoreTvAfterOrderNum = rootView.findViewById(id);
      if (activityScoreTvAfterOrderNum == null) {
        missingName = "activityScoreTvAfterOrderNum";
        break missingId;
      }

      id = R.id.activity_score_tv_after_sale_open;
      TextView activityScoreTvAfterSaleOpen = rootView.findViewById(id);
      if (activityScoreTvAfterSaleOpen == null) {
        missingName = "activityScoreTvAfterSaleOpen";
        break missingId;
      }

      id = R.id.activity_score_tv_order_num;
      TextView activityScoreTvOrderNum = rootView.findViewById(id);
      if (activityScoreTvOrderNum == null) {
        missingName = "activityScoreTvOrderNum";
        break missingId;
      }

      id = R.id.activity_score_tv_percent;
      TextView activityScoreTvPercent = rootView.findViewById(id);
      if (activityScoreTvPercent == null) {
        missingName = "activityScoreTvPercent";
        break missingId;
      }

      id = R.id.activity_score_tv_top_after_sale_analyse;
      TextView activityScoreTvTopAfterSaleAnalyse = rootView.findViewById(id);
      if (activityScoreTvTopAfterSaleAnalyse == null) {
        missingName = "activityScoreTvTopAfterSaleAnalyse";
        break missingId;
      }

      id = R.id.activity_score_tv_top_customer_repurchase;
      TextView activityScoreTvTopCustomerRepurchase = rootView.findViewById(id);
      if (activityScoreTvTopCustomerRepurchase == null) {
        missingName = "activityScoreTvTopCustomerRepurchase";
        break missingId;
      }

      id = R.id.activity_score_tv_top_customer_service;
      TextView activityScoreTvTopCustomerService = rootView.findViewById(id);
      if (activityScoreTvTopCustomerService == null) {
        missingName = "activityScoreTvTopCustomerService";
        break missingId;
      }

      id = R.id.activity_score_tv_top_user_evaluation;
      TextView activityScoreTvTopUserEvaluation = rootView.findViewById(id);
      if (activityScoreTvTopUserEvaluation == null) {
        missingName = "activityScoreTvTopUserEvaluation";
        break missingId;
      }

      id = R.id.activity_score_tv_user_review_one_month;
      TextView activityScoreTvUserReviewOneMonth = rootView.findViewById(id);
      if (activityScoreTvUserReviewOneMonth == null) {
        missingName = "activityScoreTvUserReviewOneMonth";
        break missingId;
      }

      id = R.id.activity_score_tv_user_review_one_week;
      TextView activityScoreTvUserReviewOneWeek = rootView.findViewById(id);
      if (activityScoreTvUserReviewOneWeek == null) {
        missingName = "activityScoreTvUserReviewOneWeek";
        break missingId;
      }

      id = R.id.activity_score_tv_user_review_six_month;
      TextView activityScoreTvUserReviewSixMonth = rootView.findViewById(id);
      if (activityScoreTvUserReviewSixMonth == null) {
        missingName = "activityScoreTvUserReviewSixMonth";
        break missingId;
      }

      id = R.id.activity_score_tv_user_review_three_month;
      TextView activityScoreTvUserReviewThreeMonth = rootView.findViewById(id);
      if (activityScoreTvUserReviewThreeMonth == null) {
        missingName = "activityScoreTvUserReviewThreeMonth";
        break missingId;
      }

      id = R.id.activity_score_user_review_bad_item;
      UserReviewItemView activityScoreUserReviewBadItem = rootView.findViewById(id);
      if (activityScoreUserReviewBadItem == null) {
        missingName = "activityScoreUserReviewBadItem";
        break missingId;
      }

      id = R.id.activity_score_user_review_complaint_item;
      UserReviewItemView activityScoreUserReviewComplaintItem = rootView.findViewById(id);
      if (activityScoreUserReviewComplaintItem == null) {
        missingName = "activityScoreUserReviewComplaintItem";
        break missingId;
      }

      id = R.id.activity_score_user_review_good_item;
      UserReviewItemView activityScoreUserReviewGoodItem = rootView.findViewById(id);
      if (activityScoreUserReviewGoodItem == null) {
        missingName = "activityScoreUserReviewGoodItem";
        break missingId;
      }

      id = R.id.activity_score_user_review_mid_item;
      UserReviewItemView activityScoreUserReviewMidItem = rootView.findViewById(id);
      if (activityScoreUserReviewMidItem == null) {
        missingName = "activityScoreUserReviewMidItem";
        break missingId;
      }

      // From here on the ids drop the activity_score_ prefix, as in img_arrow1, but the lookup and
      // failure handling stay the same.
      id = R.id.img_arrow1;
      ImageView imgArrow1 = rootView.findViewById(id);
      if (imgArrow1 == null) {
        missingName = "imgArrow1";
        break missingId;
      }

      id = R.id.img_arrow2;
      ImageView imgArrow2 = rootView.findViewById(id);
      if (imgArrow2 == null) {
        missingName = "imgArrow2";
        break missingId;
      }

      id = R.id.img_arrow3;
      ImageView imgArrow3 = rootView.findViewById(id);
      if (imgArrow3 == null) {
        missingName = "imgArrow3";
        break missingId;
      }

      id = R.id.img_questioin_delay;
      ImageView imgQuestioinDelay = rootView.findViewById(id);
      if (imgQuestioinDelay == null) {
        missingName = "imgQuestioinDelay";
        break missingId;
      }

      id = R.id.img_questioin_response;
      ImageView imgQuestioinResponse = rootView.findViewById(id);
      if (imgQuestioinResponse == null) {
        missingName = "imgQuestioinResponse";
        break missingId;
      }

      id = R.id.img_questioin_server;
      ImageView imgQuestioinServer = rootView.findViewById(id);
      if (imgQuestioinServer == null) {
        missingName = "imgQuestioinServer";
        break missingId;
      }

      id = R.id.linechart_customer_repurchase_3_month;
      LineChart linechartCustomerRepurchase3Month = rootView.findViewById(id);
      if (linechartCustomerRepurchase3Month == null) {
        missingName = "linechartCustomerRepurchase3Month";
        break missingId;
      }

      id = R.id.linechart_customer_repurchase_month;
      LineChart linechartCustomerRepurchaseMonth = rootView.findViewById(id);
      if (linechartCustomerRepurchaseMonth == null) {
        missingName = "linechartCustomerRepurchaseMonth";
        break missingId;
      }

      id = R.id.navigation_bar;
      YSBSCMNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        missingName = "navigationBar";
        break missingId;
      }

      id = R.id.piechart_customer_repurchase;
      PieChart piechartCustomerRepurchase = rootView.findViewById(id);
      if (piechartCustomerRepurchase == null) {
        missingName = "piechartCustomerRepurchase";
        break missingId;
      }

      id = R.id.progress_delay;
      HorizontalNumberIndicatorProgressBar progressDelay = rootView.findViewById(id);
      if (progressDelay == null) {
        missingName = "progressDelay";
        break missingId;
      }

      id = R.id.progress_limit;
      HorizontalNumberIndicatorProgressBar progressLimit = rootView.findViewById(id);
      if (progressLimit == null) {
        missingName = "progressLimit";
        break missingId;
      }

      id = R.id.progress_refund_time;
      HorizontalNumberIndicatorProgressBar progressRefundTime = rootView.findViewById(id);
      if (progressRefundTime == null) {
        missingName = "progressRefundTime";
        break missingId;
      }

      id = R.id.progress_resp;
      HorizontalNumberIndicatorProgressBar progressResp = rootView.findViewById(id);
      if (progressResp == null) {
        missingName = "progressResp";
        break missingId;
      }

      id = R.id.progress_store_reason_after_sale;
      HorizontalNumberIndicatorProgressBar progressStoreReasonAfterSale = rootView.findViewById(id);
      if (progressStoreReasonAfterSale == null) {
        missingName = "progressStoreReasonAfterSale";
        break missingId;
      }

      // The digit in this field name comes from R.id.rl_1. A search for rl1 among the ids will not
      // find it.
      id = R.id.rl_1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        missingName = "rl1";
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        missingName = "rl2";
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        missingName = "rl3";
        break missingId;
      }

      id = R.id.score_analysis_sv_content;
      NestedScrollView scoreAnalysisSvContent = rootView.findViewById(id);
      if (scoreAnalysisSvContent == null) {
        missingName = "scoreAnalysisSvContent";
        break missingId;
      }

      id = R.id.tag_delay_left;
      TextView tagDelayLeft = rootView.findViewById(id);
      if (tagDelayLeft == null) {
        missingName = "tagDelayLeft";
        break missingId;
      }

      id = R.id.tag_delay_right;
      TextView tagDelayRight = rootView.findViewById(id);
      if (tagDelayRight == null) {
        missingName = "tagDelayRight";
        break missingId;
      }

      id = R.id.tag_left;
      TextView tagLeft = rootView.findViewById(id);
      if (tagLeft == null) {
        missingName = "tagLeft";
        break missingId;
      }

      id = R.id.tag_resp_left;
      TextView tagRespLeft = rootView.findViewById(id);
      if (tagRespLeft == null) {
        missingName = "tagRespLeft";
        break missingId;
      }

      id = R.id.tag_resp_right;
      TextView tagRespRight = rootView.findViewById(id);
      if (tagRespRight == null) {
        missingName = "tagRespRight";
        break missingId;
      }

      id = R.id.tag_right;
      TextView tagRight = rootView.findViewById(id);
      if (tagRight == null) {
        missingName = "tagRight";
        break missingId;
      }

      id = R.id.tv_avarage_delay_state;
      TextView tvAvarageDelayState = rootView.findViewById(id);
      if (tvAvarageDelayState == null) {
        missingName = "tvAvarageDelayState";
        break missingId;
      }

      id = R.id.tv_customer_repurchase_3_month;
      TextView tvCustomerRepurchase3Month = rootView.findViewById(id);
      if (tvCustomerRepurchase3Month == null) {
        missingName = "tvCustomerRepurchase3Month";
        break missingId;
      }

      id = R.id.tv_customer_repurchase_month;
      TextView tvCustomerRepurchaseMonth = rootView.findViewById(id);
      if (tvCustomerRepurchaseMonth == null) {
        missingName = "tvCustomerRepurchaseMonth";
        break missingId;
      }

      id = R.id.tv_customer_repurchase_num;
      TextView tvCustomerRepurchaseNum = rootView.findViewById(id);
      if (tvCustomerRepurchaseNum == null) {
        missingName = "tvCustomerRepurchaseNum";
        break missingId;
      }

      id = R.id.tv_illustration;
      TextView tvIllustration = rootView.findViewById(id);
      if (tvIllustration == null) {
        missingName = "tvIllustration";
        break missingId;
      }

      id = R.id.tv_illustration_response;
      TextView tvIllustrationResponse = rootView.findViewById(id);
      if (tvIllustrationResponse == null) {
        missingName = "tvIllustrationResponse";
        break missingId;
      }

      // This id is written with mixed case, R.id.tv_progressText, so a search for tv_progress_text
      // will not find it.
      id = R.id.tv_progressText;
      TextView tvProgressText = rootView.findViewById(id);
      if (tvProgressText == null) {
        missingName = "tvProgressText";
        break missingId;
      }

      id = R.id.tv_progressText_delay;
      TextView tvProgressTextDelay = rootView.findViewById(id);
      if (tvProgressTextDelay == null) {
        missingName = "tvProgressTextDelay";
        break missingId;
      }

      id = R.id.tv_progressText_personNUM;
      TextView tvProgressTextPersonNUM = rootView.findViewById(id);
      if (tvProgressTextPersonNUM == null) {
        missingName = "tvProgressTextPersonNUM";
        break missingId;
      }

      id = R.id.tv_refund_time_left;
      TextView tvRefundTimeLeft = rootView.findViewById(id);
      if (tvRefundTimeLeft == null) {
        missingName = "tvRefundTimeLeft";
        break missingId;
      }

      id = R.id.tv_refund_time_right;
      TextView tvRefundTimeRight = rootView.findViewById(id);
      if (tvRefundTimeRight == null) {
        missingName = "tvRefundTimeRight";
        break missingId;
      }

      id = R.id.tv_refund_time_title;
      TextView tvRefundTimeTitle = rootView.findViewById(id);
      if (tvRefundTimeTitle == null) {
        missingName = "tvRefundTimeTitle";
        break missingId;
      }

      id = R.id.tv_refund_time_value;
      TextView tvRefundTimeValue = rootView.findViewById(id);
      if (tvRefundTimeValue == null) {
        missingName = "tvRefundTimeValue";
        break missingId;
      }

      id = R.id.tv_response_state;
      TextView tvResponseState = rootView.findViewById(id);
      if (tvResponseState == null) {
        missingName = "tvResponseState";
        break missingId;
      }

      id = R.id.tv_store_reason_after_sale_left;
      TextView tvStoreReasonAfterSaleLeft = rootView.findViewById(id);
      if (tvStoreReasonAfterSaleLeft == null) {
        missingName = "tvStoreReasonAfterSaleLeft";
        break missingId;
      }

      id = R.id.tv_store_reason_after_sale_right;
      TextView tvStoreReasonAfterSaleRight = rootView.findViewById(id);
      if (tvStoreReasonAfterSaleRight == null) {
        missingName = "tvStoreReasonAfterSaleRight";
        break missingId;
      }

      id = R.id.tv_store_reason_after_sale_title;
      TextView tvStoreReasonAfterSaleTitle = rootView.findViewById(id);
      if (tvStoreReasonAfterSaleTitle == null) {
        missingName = "tvStoreReasonAfterSaleTitle";
        break missingId;
      }

      id = R.id.tv_store_reason_after_sale_value;
      TextView tvStoreReasonAfterSaleValue = rootView.findViewById(id);
      if (tvStoreReasonAfterSaleValue == null) {
        missingName = "tvStoreReasonAfterSaleValue";
        break missingId;
      }

      id = R.id.tv_tv_avarage_delay_info;
      TextView tvTvAvarageDelayInfo = rootView.findViewById(id);
      if (tvTvAvarageDelayInfo == null) {
        missingName = "tvTvAvarageDelayInfo";
        break missingId;
      }

      // This is the last lookup; reaching the return below means every view above was found.
      id = R.id.viewpager;
      PreviewViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        missingName = "viewpager";
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has passed. A root of
      // another class therefore fails with a ClassCastException rather than the missing-view
      // message. The arguments follow the constructor's parameter order exactly.
      return new ActivityScoreBinding((LinearLayout) rootView, activityScoreAsav,
          activityScoreIvAfterSaleOpen, activityScoreLlAfterSaleAnalyse, activityScoreLlAfterSaleOpen,
          activityScoreLlCustomerRepurchase, activityScoreLlOnlineCustomerService,
          activityScoreLlUserEvaluation, activityScoreTvAfterOrderNum, activityScoreTvAfterSaleOpen,
          activityScoreTvOrderNum, activityScoreTvPercent, activityScoreTvTopAfterSaleAnalyse,
          activityScoreTvTopCustomerRepurchase, activityScoreTvTopCustomerService,
          activityScoreTvTopUserEvaluation, activityScoreTvUserReviewOneMonth,
          activityScoreTvUserReviewOneWeek, activityScoreTvUserReviewSixMonth,
          activityScoreTvUserReviewThreeMonth, activityScoreUserReviewBadItem,
          activityScoreUserReviewComplaintItem, activityScoreUserReviewGoodItem,
          activityScoreUserReviewMidItem, imgArrow1, imgArrow2, imgArrow3, imgQuestioinDelay,
          imgQuestioinResponse, imgQuestioinServer, linechartCustomerRepurchase3Month,
          linechartCustomerRepurchaseMonth, navigationBar, piechartCustomerRepurchase,
          progressDelay, progressLimit, progressRefundTime, progressResp,
          progressStoreReasonAfterSale, rl1, rl2, rl3, scoreAnalysisSvContent, tagDelayLeft,
          tagDelayRight, tagLeft, tagRespLeft, tagRespRight, tagRight, tvAvarageDelayState,
          tvCustomerRepurchase3Month, tvCustomerRepurchaseMonth, tvCustomerRepurchaseNum,
          tvIllustration, tvIllustrationResponse, tvProgressText, tvProgressTextDelay,
          tvProgressTextPersonNUM, tvRefundTimeLeft, tvRefundTimeRight, tvRefundTimeTitle,
          tvRefundTimeValue, tvResponseState, tvStoreReasonAfterSaleLeft,
          tvStoreReasonAfterSaleRight, tvStoreReasonAfterSaleTitle, tvStoreReasonAfterSaleValue,
          tvTvAvarageDelayInfo, viewpager);
    }
    // Reached only through a break. concat appends the field name, so the message names the Java
    // field rather than the resource name: Missing required view with ID: tvRefundTimeValue, not
    // tv_refund_time_value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
