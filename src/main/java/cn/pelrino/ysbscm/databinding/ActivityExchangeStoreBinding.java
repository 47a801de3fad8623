/*
 * Gives typed access to the views of the store exchange layout under a RelativeLayout root: a
 * TextView, a navigation bar, a SearchBar and a ListView. Either inflate method builds
 * R.layout.activity_exchange_store and hands the root to bind, or bind can be called on a root the
 * caller already has. bind fetches the four views by id in order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.storecenter.widgets.SearchBar;

public final class ActivityExchangeStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final YSBSCMNavigationBar navigationBar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final ListView storeListView;

  private ActivityExchangeStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull YSBSCMNavigationBar navigationBar,
      @NonNull SearchBar searchBar, @NonNull ListView storeListView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.navigationBar = navigationBar;
    this.searchBar = searchBar;
    this.storeListView = storeListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityExchangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by parent.addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeStoreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Checked first, so a layout missing empty_text fails with missingId emptyText even if other
      // views are missing too.
      id = R.id.empty_text;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        missingId = "emptyText";
        break missingId;
      }

      id = R.id.navigation_bar;
      YSBSCMNavigationBar navigationBar = (YSBSCMNavigationBar) rootView.findViewById(id);
      if (navigationBar == null) {
        missingId = "navigationBar";
        break missingId;
      }

      id = R.id.search_bar;
      // search_bar is cast to SearchBar, so the layout must use that class or a subclass for that
      // id, or the cast throws ClassCastException.
      SearchBar searchBar = (SearchBar) rootView.findViewById(id);
      if (searchBar == null) {
        missingId = "searchBar";
        break missingId;
      }

      id = R.id.storeListView;
      ListView storeListView = (ListView) rootView.findViewById(id);
      if (storeListView == null) {
        missingId = "storeListView";
        break missingId;
      }

      return new ActivityExchangeStoreBinding((RelativeLayout) rootView, emptyText, navigationBar,
          searchBar, storeListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
