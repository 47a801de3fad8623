/*
 * Binds the views of the complaint feedback screen layout. It inflates that layout, finds the
 * list, filter and pull-to-refresh views by ID, and keeps them as final fields beside the
 * LinearLayout root. Both inflate overloads end in bind, and bind is also the entry point when the
 * layout is already inflated. The private constructor is called only after every view has been
 * found, so no field is ever null.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.feedback.complain.widget.ComplainFilterLayout;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class HomeFragmentFeedbackComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitPageListLayout complainLvComplains;

  @NonNull
  public final ComplainFilterLayout llComplainFilter;

  @NonNull
  public final RocketPullToRefreshFrameLayout pullContent;

  private HomeFragmentFeedbackComplainBinding(@NonNull LinearLayout rootView,
      @NonNull TitPageListLayout complainLvComplains,
      @NonNull ComplainFilterLayout llComplainFilter,
      @NonNull RocketPullToRefreshFrameLayout pullContent) {
    this.rootView = rootView;
    this.complainLvComplains = complainLvComplains;
    this.llComplainFilter = llComplainFilter;
    this.pullContent = pullContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFeedbackComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFeedbackComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it. Attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.home_fragment_feedback_complain, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFeedbackComplainBinding bind(@NonNull View rootView) {
    // missingField holds the name of the field being looked up; it is reported if the view is absent.
    int id;
    String missingField;
    // Each lookup sets id and missingField before it searches, so a break leaves missingField
    // naming the first absent view. For example, if ll_complain_filter is missing, the message
    // ends in llComplainFilter and pull_content is never searched.
    missingId: {
      id = R.id.complain_lv_complains;
      missingField = "complainLvComplains";
      TitPageListLayout complainLvComplains = rootView.findViewById(id);
      if (complainLvComplains == null) {
        break missingId;
      }

      id = R.id.ll_complain_filter;
      missingField = "llComplainFilter";
      ComplainFilterLayout llComplainFilter = rootView.findViewById(id);
      if (llComplainFilter == null) {
        break missingId;
      }

      id = R.id.pull_content;
      missingField = "pullContent";
      RocketPullToRefreshFrameLayout pullContent = rootView.findViewById(id);
      if (pullContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new HomeFragmentFeedbackComplainBinding((LinearLayout) rootView,
          complainLvComplains, llComplainFilter, pullContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
