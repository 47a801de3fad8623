/*
 * Gives typed access to the score_dashboard layout: a LinearLayout root and twenty-five TextViews,
 * each exposed as a final public field. Callers get a binding through inflate, which inflates the
 * layout and passes its root to bind, or they call bind on a root they already have. bind resolves
 * the TextViews one by one in a fixed order. It returns a fully populated binding only when every
 * lookup succeeds; otherwise it throws NullPointerException naming the first field whose view was
 * absent. The binding shares no state between instances and holds only the view references.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Because the constructor is private and only bind calls it, every public field below holds a view
 * that bind found, and none is reassigned, as all are final.
 */
public final class ScoreDashboardBinding implements ViewBinding {
    /**
     * Returned as-is by getRoot; it is the view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field below is filled by bind from one R.id entry, and the pairing is spelled out
     * there; this one comes from R.id.tv_compare_good_percent.
     */
    @NonNull
    public final TextView tvCompareGoodPercent;

    @NonNull
    public final TextView tvCompareNMonth;

    @NonNull
    public final TextView tvCompareNMonthLogistic;

    @NonNull
    public final TextView tvCompareNMonthService;

    @NonNull
    public final TextView tvCompareToLastMonty;

    @NonNull
    public final TextView tvCompareToLastMontyLogistics;

    @NonNull
    public final TextView tvCompareToLastMontyService;

    @NonNull
    public final TextView tvLackOrderNum;

    @NonNull
    public final TextView tvLogisticPercent;

    @NonNull
    public final TextView tvLogistics;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvOrderNumAttitudGood;

    @NonNull
    public final TextView tvOrderNumAttitude;

    @NonNull
    public final TextView tvOrderNumAttitudeBad;

    @NonNull
    public final TextView tvOrderNumBatch;

    @NonNull
    public final TextView tvOrderNumLogi;

    @NonNull
    public final TextView tvOrderNumLogiBad;

    @NonNull
    public final TextView tvOrderNumLogicGood;

    @NonNull
    public final TextView tvOrderNumNotlike;

    @NonNull
    public final TextView tvProductScore;

    @NonNull
    public final TextView tvRecentNMonth;

    @NonNull
    public final TextView tvRecentNMonthLogistics;

    @NonNull
    public final TextView tvRecentNMonthService;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvServicePercent;

    /**
     * All parameters are TextView and are bound by position, so the argument order in bind must
     * match this parameter order exactly; swapping two arguments would still compile but would put
     * each view in the other's field.
     */
    private ScoreDashboardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCompareGoodPercent,
            @NonNull TextView tvCompareNMonth,
            @NonNull TextView tvCompareNMonthLogistic,
            @NonNull TextView tvCompareNMonthService,
            @NonNull TextView tvCompareToLastMonty,
            @NonNull TextView tvCompareToLastMontyLogistics,
            @NonNull TextView tvCompareToLastMontyService,
            @NonNull TextView tvLackOrderNum,
            @NonNull TextView tvLogisticPercent,
            @NonNull TextView tvLogistics,
            @NonNull TextView tvOrderNum,
            @NonNull TextView tvOrderNumAttitudGood,
            @NonNull TextView tvOrderNumAttitude,
            @NonNull TextView tvOrderNumAttitudeBad,
            @NonNull TextView tvOrderNumBatch,
            @NonNull TextView tvOrderNumLogi,
            @NonNull TextView tvOrderNumLogiBad,
            @NonNull TextView tvOrderNumLogicGood,
            @NonNull TextView tvOrderNumNotlike,
            @NonNull TextView tvProductScore,
            @NonNull TextView tvRecentNMonth,
            @NonNull TextView tvRecentNMonthLogistics,
            @NonNull TextView tvRecentNMonthService,
            @NonNull TextView tvService,
            @NonNull TextView tvServicePercent) {
        this.rootView = rootView;
        this.tvCompareGoodPercent = tvCompareGoodPercent;
        this.tvCompareNMonth = tvCompareNMonth;
        this.tvCompareNMonthLogistic = tvCompareNMonthLogistic;
        this.tvCompareNMonthService = tvCompareNMonthService;
        this.tvCompareToLastMonty = tvCompareToLastMonty;
        this.tvCompareToLastMontyLogistics = tvCompareToLastMontyLogistics;
        this.tvCompareToLastMontyService = tvCompareToLastMontyService;
        this.tvLackOrderNum = tvLackOrderNum;
        this.tvLogisticPercent = tvLogisticPercent;
        this.tvLogistics = tvLogistics;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderNumAttitudGood = tvOrderNumAttitudGood;
        this.tvOrderNumAttitude = tvOrderNumAttitude;
        this.tvOrderNumAttitudeBad = tvOrderNumAttitudeBad;
        this.tvOrderNumBatch = tvOrderNumBatch;
        this.tvOrderNumLogi = tvOrderNumLogi;
        this.tvOrderNumLogiBad = tvOrderNumLogiBad;
        this.tvOrderNumLogicGood = tvOrderNumLogicGood;
        this.tvOrderNumNotlike = tvOrderNumNotlike;
        this.tvProductScore = tvProductScore;
        this.tvRecentNMonth = tvRecentNMonth;
        this.tvRecentNMonthLogistics = tvRecentNMonthLogistics;
        this.tvRecentNMonthService = tvRecentNMonthService;
        this.tvService = tvService;
        this.tvServicePercent = tvServicePercent;
    }

    /**
     * Returns the same root on every call; adding it to a container is up to the caller unless
     * inflate attached it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the root is created without a parent and is not added anywhere, so
        // the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so LayoutInflater returns the layout's own root rather than
        // the parent, while the parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.score_dashboard, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view may be passed, but it must be a LinearLayout whose tree contains all twenty-five
     * IDs: each ID is searched among the root and its descendants, and the final cast fails for
     * any other root type.
     */
    @NonNull
    public static ScoreDashboardBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw after it; the
        // block's last statement returns, so the throw runs only after a break.
        missingId: {
            // missingId is assigned before every lookup rather than after a failure, so the break
            // needs no extra code to say which view was missing.
            missingId = "tvCompareGoodPercent";
            // findViewById searches rootView itself and its descendants; the cast assumes the
            // found view is a TextView, and a view of another type with this ID gives
            // ClassCastException instead of the missing-view error.
            TextView tvCompareGoodPercent = (TextView) rootView.findViewById(R.id.tv_compare_good_percent);
            if (tvCompareGoodPercent == null) {
                break missingId;
            }

            missingId = "tvCompareNMonth";
            // If this lookup fails, the message names tvCompareNMonth, while the layout ID to look
            // for is tv_compare_N_month.
            TextView tvCompareNMonth = (TextView) rootView.findViewById(R.id.tv_compare_N_month);
            if (tvCompareNMonth == null) {
                break missingId;
            }

            missingId = "tvCompareNMonthLogistic";
            TextView tvCompareNMonthLogistic = (TextView) rootView.findViewById(R.id.tv_compare_N_month_logistic);
            if (tvCompareNMonthLogistic == null) {
                break missingId;
            }

            missingId = "tvCompareNMonthService";
            TextView tvCompareNMonthService = (TextView) rootView.findViewById(R.id.tv_compare_N_month_service);
            if (tvCompareNMonthService == null) {
                break missingId;
            }

            missingId = "tvCompareToLastMonty";
            // A failure here reports tvCompareToLastMonty, while the ID itself is
            // tv_compare_to_lastMonty, with mixed case.
            TextView tvCompareToLastMonty = (TextView) rootView.findViewById(R.id.tv_compare_to_lastMonty);
            if (tvCompareToLastMonty == null) {
                break missingId;
            }

            missingId = "tvCompareToLastMontyLogistics";
            TextView tvCompareToLastMontyLogistics = (TextView) rootView.findViewById(R.id.tv_compare_to_lastMonty_logistics);
            if (tvCompareToLastMontyLogistics == null) {
                break missingId;
            }

            missingId = "tvCompareToLastMontyService";
            TextView tvCompareToLastMontyService = (TextView) rootView.findViewById(R.id.tv_compare_to_lastMonty_service);
            if (tvCompareToLastMontyService == null) {
                break missingId;
            }

            missingId = "tvLackOrderNum";
            // Field names differ from IDs in case and underscores, as here: the message names
            // tvLackOrderNum, while the layout uses tv_lack_orderNum.
            TextView tvLackOrderNum = (TextView) rootView.findViewById(R.id.tv_lack_orderNum);
            if (tvLackOrderNum == null) {
                break missingId;
            }

            missingId = "tvLogisticPercent";
            TextView tvLogisticPercent = (TextView) rootView.findViewById(R.id.tv_logistic_percent);
            if (tvLogisticPercent == null) {
                break missingId;
            }

            missingId = "tvLogistics";
            TextView tvLogistics = (TextView) rootView.findViewById(R.id.tv_logistics);
            if (tvLogistics == null) {
                break missingId;
            }

            missingId = "tvOrderNum";
            TextView tvOrderNum = (TextView) rootView.findViewById(R.id.tv_orderNum);
            if (tvOrderNum == null) {
                break missingId;
            }

            missingId = "tvOrderNumAttitudGood";
            TextView tvOrderNumAttitudGood = (TextView) rootView.findViewById(R.id.tv_orderNum_attitud_good);
            if (tvOrderNumAttitudGood == null) {
                break missingId;
            }

            missingId = "tvOrderNumAttitude";
            // Lookups stop at the first miss. Example: if tv_orderNum_attitude is absent, the
            // twelve earlier lookups have succeeded, missingId is "tvOrderNumAttitude", and the
            // twelve lookups after it never run. A second missing view is therefore reported only
            // once this one is present.
            TextView tvOrderNumAttitude = (TextView) rootView.findViewById(R.id.tv_orderNum_attitude);
            if (tvOrderNumAttitude == null) {
                break missingId;
            }

            missingId = "tvOrderNumAttitudeBad";
            TextView tvOrderNumAttitudeBad = (TextView) rootView.findViewById(R.id.tv_orderNum_attitude_bad);
            if (tvOrderNumAttitudeBad == null) {
                break missingId;
            }

            missingId = "tvOrderNumBatch";
            TextView tvOrderNumBatch = (TextView) rootView.findViewById(R.id.tv_orderNum_batch);
            if (tvOrderNumBatch == null) {
                break missingId;
            }

            missingId = "tvOrderNumLogi";
            TextView tvOrderNumLogi = (TextView) rootView.findViewById(R.id.tv_orderNum_logi);
            if (tvOrderNumLogi == null) {
                break missingId;
            }

            missingId = "tvOrderNumLogiBad";
            TextView tvOrderNumLogiBad = (TextView) rootView.findViewById(R.id.tv_orderNum_logi_bad);
            if (tvOrderNumLogiBad == null) {
                break missingId;
            }

            missingId = "tvOrderNumLogicGood";
            TextView tvOrderNumLogicGood = (TextView) rootView.findViewById(R.id.tv_orderNum_logic_good);
            if (tvOrderNumLogicGood == null) {
                break missingId;
            }

            missingId = "tvOrderNumNotlike";
            TextView tvOrderNumNotlike = (TextView) rootView.findViewById(R.id.tv_orderNum_notlike);
            if (tvOrderNumNotlike == null) {
                break missingId;
            }

            missingId = "tvProductScore";
            TextView tvProductScore = (TextView) rootView.findViewById(R.id.tv_product_score);
            if (tvProductScore == null) {
                break missingId;
            }

            missingId = "tvRecentNMonth";
            TextView tvRecentNMonth = (TextView) rootView.findViewById(R.id.tv_recent_N_month);
            if (tvRecentNMonth == null) {
                break missingId;
            }

            missingId = "tvRecentNMonthLogistics";
            TextView tvRecentNMonthLogistics = (TextView) rootView.findViewById(R.id.tv_recent_N_month_logistics);
            if (tvRecentNMonthLogistics == null) {
                break missingId;
            }

            missingId = "tvRecentNMonthService";
            TextView tvRecentNMonthService = (TextView) rootView.findViewById(R.id.tv_recent_N_month_service);
            if (tvRecentNMonthService == null) {
                break missingId;
            }

            missingId = "tvService";
            TextView tvService = (TextView) rootView.findViewById(R.id.tv_service);
            if (tvService == null) {
                break missingId;
            }

            missingId = "tvServicePercent";
            TextView tvServicePercent = (TextView) rootView.findViewById(R.id.tv_service_percent);
            if (tvServicePercent == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups found a view. The arguments follow the
            // constructor's parameter order, and the cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new ScoreDashboardBinding((LinearLayout) rootView, tvCompareGoodPercent,
                    tvCompareNMonth, tvCompareNMonthLogistic, tvCompareNMonthService,
                    tvCompareToLastMonty, tvCompareToLastMontyLogistics, tvCompareToLastMontyService,
                    tvLackOrderNum, tvLogisticPercent, tvLogistics, tvOrderNum,
                    tvOrderNumAttitudGood, tvOrderNumAttitude, tvOrderNumAttitudeBad,
                    tvOrderNumBatch, tvOrderNumLogi, tvOrderNumLogiBad, tvOrderNumLogicGood,
                    tvOrderNumNotlike, tvProductScore, tvRecentNMonth, tvRecentNMonthLogistics,
                    tvRecentNMonthService, tvService, tvServicePercent);
        }
        // Example for a missing tv_service_percent: Missing required view with ID:
        // tvServicePercent. The message gives the field name, not the resource ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
