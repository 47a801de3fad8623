/*
 * Pairs a plain View with id dot and a TextView with id text inside a LinearLayout root. Both are
 * found once, by bind, after inflate builds the tree. The binding is returned only if both ids are
 * present; otherwise a NullPointerException names the first one missing.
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
 * ViewBinding for {@code R.layout.widgets_text_with_dot}.
 */
public final class WidgetsTextWithDotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind uses the lookup result uncast and accepts any view class under
   * this id.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final TextView text;

  private WidgetsTextWithDotBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsTextWithDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsTextWithDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.widgets_text_with_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsTextWithDotBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      // If dot is missing, the text lookup is skipped and the message names dot. If dot exists but
      // text does not, missingName is "text".
      missingName = "dot";
      View dot = rootView.findViewById(R.id.dot);
      if (dot == null) {
        break missingId;
      }

      missingName = "text";
      TextView text = (TextView) rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new WidgetsTextWithDotBinding((LinearLayout) rootView, dot, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
