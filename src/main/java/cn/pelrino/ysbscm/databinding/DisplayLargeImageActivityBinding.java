/*
 * Wraps the display_large_image_activity layout, whose LinearLayout root holds a RecyclerView and
 * a NoScrollViewPager. inflate builds the tree and calls bind, which finds both views by ID, in
 * that order, and stores them with the root. If either is absent, bind throws instead of returning
 * a partly filled object.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.NoScrollViewPager;

public final class DisplayLargeImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView displayLargeImageRv;

  @NonNull
  public final NoScrollViewPager displayLargeImageVp;

  private DisplayLargeImageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView displayLargeImageRv,
      @NonNull NoScrollViewPager displayLargeImageVp) {
    this.rootView = rootView;
    this.displayLargeImageRv = displayLargeImageRv;
    this.displayLargeImageVp = displayLargeImageVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayLargeImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayLargeImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.display_large_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayLargeImageActivityBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null result for either ID leaves the block, skipping the constructor call, and falls
    // through to the throw.
    missingId: {
      id = R.id.display_large_image_rv;
      RecyclerView displayLargeImageRv = rootView.findViewById(id);
      if (displayLargeImageRv == null) {
        missingId = "displayLargeImageRv";
        break missingId;
      }

      id = R.id.display_large_image_vp;
      // The view found under this ID must be a NoScrollViewPager or a subclass, or the generic
      // findViewById cast throws a ClassCastException.
      NoScrollViewPager displayLargeImageVp = rootView.findViewById(id);
      if (displayLargeImageVp == null) {
        missingId = "displayLargeImageVp";
        break missingId;
      }

      // The top view of the passed tree must be a LinearLayout for this cast to succeed.
      return new DisplayLargeImageActivityBinding((LinearLayout) rootView, displayLargeImageRv,
          displayLargeImageVp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
