/*
 * Binds the pageload_layout_page_recyclerview layout, which is inflated directly into a
 * caller-supplied parent, exposing its RecyclerView and page index text. After inflate the
 * binding's root is that parent, so bind searches the whole parent for both IDs.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class PageloadLayoutPageRecyclerviewBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind received, which after inflate is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView pageloadRecyclerView;

  @NonNull
  public final TextView pageloadTvPageIndex;

  private PageloadLayoutPageRecyclerviewBinding(@NonNull View rootView,
      @NonNull RecyclerView pageloadRecyclerView, @NonNull TextView pageloadTvPageIndex) {
    this.rootView = rootView;
    this.pageloadRecyclerView = pageloadRecyclerView;
    this.pageloadTvPageIndex = pageloadTvPageIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageloadLayoutPageRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required: the layout's views are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, so bind runs on parent
    // rather than on a separate root.
    inflater.inflate(R.layout.pageload_layout_page_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static PageloadLayoutPageRecyclerviewBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      name = "pageloadRecyclerView";
      RecyclerView pageloadRecyclerView = rootView.findViewById(R.id.pageload_recycler_view);
      if (pageloadRecyclerView == null) {
        break missingId;
      }

      name = "pageloadTvPageIndex";
      TextView pageloadTvPageIndex = rootView.findViewById(R.id.pageload_tv_page_index);
      if (pageloadTvPageIndex == null) {
        break missingId;
      }

      // No cast: any view type works as the root here.
      return new PageloadLayoutPageRecyclerviewBinding(rootView, pageloadRecyclerView,
          pageloadTvPageIndex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
