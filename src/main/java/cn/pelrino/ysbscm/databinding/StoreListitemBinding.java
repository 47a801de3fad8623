/*
 * Binds the store_listitem layout, whose root is the library's CheckableLinearLayout, to fields
 * for a CheckableLinearLayout and a CheckedTextView. Inflate builds the tree detached and
 * optionally adds it to the parent. bind then resolves both IDs in turn and throws on the first
 * one that is absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.CheckableLinearLayout;

/**
 * ViewBinding for layout store_listitem.
 */
public final class StoreListitemBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final CheckableLinearLayout storeItemRoot;

  @NonNull
  public final CheckedTextView tvStorename;

  private StoreListitemBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableLinearLayout storeItemRoot, @NonNull CheckedTextView tvStorename) {
    this.rootView = rootView;
    this.storeItemRoot = storeItemRoot;
    this.tvStorename = tvStorename;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.store_listitem, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListitemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "storeItemRoot";
      // findViewById also tests the view it is called on, so when the root itself carries
      // store_item_root, this local and rootView are the same object.
      CheckableLinearLayout storeItemRoot = rootView.findViewById(R.id.store_item_root);
      if (storeItemRoot == null) {
        break missingId;
      }

      missingId = "tvStorename";
      CheckedTextView tvStorename = rootView.findViewById(R.id.tv_storename);
      if (tvStorename == null) {
        break missingId;
      }

      // The root must itself be a CheckableLinearLayout; the storeItemRoot check does not
      // guarantee that, since the ID may belong to a descendant.
      return new StoreListitemBinding((CheckableLinearLayout) rootView, storeItemRoot, tvStorename);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
