/*
 * Binds the empty layout, a FrameLayout root with one inner FrameLayout, to a typed wrapper.
 * inflate builds the tree and calls bind, which finds the inner frame by ID or throws.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPageContent;

  /**
   * The only instances come from bind, after flPageContent has been found.
   */
  private EmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPageContent) {
    this.rootView = rootView;
    this.flPageContent = flPageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so attachToParent true needs a non-null parent for the
    // addView that follows.
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // There is only one lookup, so the labeled block either returns the binding or, on a null,
    // breaks to the throw.
    missingId: {
      id = R.id.fl_page_content;
      FrameLayout flPageContent = rootView.findViewById(id);
      if (flPageContent == null) {
        missingId = "flPageContent";
        break missingId;
      }

      // The cast requires the top view to be a FrameLayout. If the root itself has the
      // fl_page_content ID, findViewById returns it, and both fields hold the same view.
      return new EmptyBinding((FrameLayout) rootView, flPageContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
