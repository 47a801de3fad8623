/*
 * Wraps the views of the feedback_sasses_piechart_layout resource: a LinearLayout root holding a
 * PieChart and a TextView. Callers either inflate the layout through one of the inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each child by ID
 * and builds an immutable holder, or throws if a child is absent.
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

import com.github.mikephil.charting.charts.PieChart;

public final class FeedbackSassesPiechartLayoutBinding implements ViewBinding {
  /**
   * Root of the layout as handed to bind, which casts it to LinearLayout, so a root of any other
   * class fails there with a ClassCastException; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart feedbackPiechart;

  @NonNull
  public final TextView tvPieChartTitle;

  private FeedbackSassesPiechartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart feedbackPiechart, @NonNull TextView tvPieChartTitle) {
    this.rootView = rootView;
    this.feedbackPiechart = feedbackPiechart;
    this.tvPieChartTitle = tvPieChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSassesPiechartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller has to add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSassesPiechartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // detached so the branch below decides attachment; with attachToParent true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.feedback_sasses_piechart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSassesPiechartLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception below.
    String missingId;
    missingId: {
      PieChart feedbackPiechart = (PieChart) rootView.findViewById(R.id.feedback_piechart);
      if (feedbackPiechart == null) {
        missingId = "feedbackPiechart";
        break missingId;
      }

      TextView tvPieChartTitle = (TextView) rootView.findViewById(R.id.tv_pie_chart_title);
      if (tvPieChartTitle == null) {
        missingId = "tvPieChartTitle";
        break missingId;
      }

      return new FeedbackSassesPiechartLayoutBinding((LinearLayout) rootView, feedbackPiechart,
          tvPieChartTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
