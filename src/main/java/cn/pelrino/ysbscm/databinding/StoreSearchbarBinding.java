/*
 * Binds the store_searchbar layout, a FrameLayout root with an EditText, an ImageView and a
 * LinearLayout child. The inflate overloads create the tree and pass it to bind. bind resolves the
 * three children in a fixed order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException that names the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for layout store_searchbar.
 */
public final class StoreSearchbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edSearchkey;

  @NonNull
  public final ImageView imgIcClose;

  @NonNull
  public final LinearLayout llSearchHint;

  private StoreSearchbarBinding(@NonNull FrameLayout rootView, @NonNull EditText edSearchkey,
      @NonNull ImageView imgIcClose, @NonNull LinearLayout llSearchHint) {
    this.rootView = rootView;
    this.edSearchkey = edSearchkey;
    this.imgIcClose = imgIcClose;
    this.llSearchHint = llSearchHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_searchbar, parent, false);
    // Adding after inflation keeps root the layout's own view, which bind needs; a true flag
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchbarBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      // Order matters for the error: if both ed_searchkey and img_ic_close are absent, the message
      // names only edSearchkey.
      missingId = "edSearchkey";
      EditText edSearchkey = rootView.findViewById(R.id.ed_searchkey);
      if (edSearchkey == null) {
        break missingId;
      }

      missingId = "imgIcClose";
      ImageView imgIcClose = rootView.findViewById(R.id.img_ic_close);
      if (imgIcClose == null) {
        break missingId;
      }

      missingId = "llSearchHint";
      LinearLayout llSearchHint = rootView.findViewById(R.id.ll_search_hint);
      if (llSearchHint == null) {
        break missingId;
      }

      // Requires a FrameLayout root; the three children are passed to the private constructor in
      // declaration order.
      return new StoreSearchbarBinding((FrameLayout) rootView, edSearchkey, imgIcClose,
          llSearchHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
