/*
 * Gives callers typed, non-null references to the text view and inner ConstraintLayout of the
 * normal_text_content layout. Both inflate overloads lead into bind, which looks up each required
 * child by ID and throws as soon as one is missing, so a returned binding always holds all three
 * views.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class NormalTextContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ConstraintLayout vContent;

  private NormalTextContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches below, so parent only supplies layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.normal_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalTextContentBinding bind(@NonNull View rootView) {
    String name;
    // Each failed lookup breaks out with name set to the missing field, e.g. no tv_content leads
    // to "Missing required view with ID: tvContent".
    missingId: {
      name = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      name = "vContent";
      ConstraintLayout vContent = rootView.findViewById(R.id.v_content);
      if (vContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NormalTextContentBinding((ConstraintLayout) rootView, tvContent, vContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
