/*
 * Binds the userdetail_widget_datacell_llayout layout's two TextViews, text_detail and text_way,
 * to final fields. The inflate overloads create the root and delegate to bind. bind checks both
 * children before constructing the binding.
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

public final class UserdetailWidgetDatacellLlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textWay;

  private UserdetailWidgetDatacellLlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDetail, @NonNull TextView textWay) {
    this.rootView = rootView;
    this.textDetail = textDetail;
    this.textWay = textWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserdetailWidgetDatacellLlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserdetailWidgetDatacellLlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userdetail_widget_datacell_llayout, parent, false);
    // An attach request with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserdetailWidgetDatacellLlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // text_detail is checked first. If both TextViews were missing, only "textDetail" would
      // appear in the exception message.
      id = R.id.text_detail;
      missingId = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_way;
      missingId = "textWay";
      TextView textWay = rootView.findViewById(id);
      if (textWay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new UserdetailWidgetDatacellLlayoutBinding((LinearLayout) rootView, textDetail,
          textWay);
    }
    // The message names the field in missingId, such as "textWay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
