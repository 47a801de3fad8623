/*
 * Gives typed access to the short_video_fragment_layout layout, whose LinearLayout root contains a
 * navigation bar, two RelativeLayouts, a VideoFilterLayout, a TitPageListLayout from an external
 * widget library, and a RocketPullToRefreshFrameLayout. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks all six children by ID, in the order they are declared,
 * and constructs the instance only if every one resolves. Otherwise it throws a
 * NullPointerException carrying the first missing field's name. The fields are final and set once.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.home.widget.VideoFilterLayout;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class ShortVideoFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar navMyShortVideo;

  @NonNull
  public final RelativeLayout shortVideoCreate;

  /**
   * The field and its ID keep the spelling "filer"; renaming either the field or the ID requires
   * changing the matching lookup and failure string in bind together.
   */
  @NonNull
  public final VideoFilterLayout shortVideoFilerLayout;

  @NonNull
  public final TitPageListLayout shortVideoListLayout;

  @NonNull
  public final RocketPullToRefreshFrameLayout shortVideoPullToRefresh;

  @NonNull
  public final RelativeLayout shortVideoTake;

  /**
   * Private; bind is the only path in, so every stored reference has already passed its null
   * check.
   */
  private ShortVideoFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar navMyShortVideo, @NonNull RelativeLayout shortVideoCreate,
      @NonNull VideoFilterLayout shortVideoFilerLayout,
      @NonNull TitPageListLayout shortVideoListLayout,
      @NonNull RocketPullToRefreshFrameLayout shortVideoPullToRefresh,
      @NonNull RelativeLayout shortVideoTake) {
    this.rootView = rootView;
    this.navMyShortVideo = navMyShortVideo;
    this.shortVideoCreate = shortVideoCreate;
    this.shortVideoFilerLayout = shortVideoFilerLayout;
    this.shortVideoListLayout = shortVideoListLayout;
    this.shortVideoPullToRefresh = shortVideoPullToRefresh;
    this.shortVideoTake = shortVideoTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater and attaching with addView afterwards keeps the returned view
   * equal to the layout root; attachToParent true with a null parent calls addView on null.
   */
  @NonNull
  public static ShortVideoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_video_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    // Lookup order is navigation bar, create, filter, list, pull-to-refresh, take; for example,
    // with only short_video_take absent, five lookups succeed and the message names
    // shortVideoTake.
    missingId: {
      id = R.id.nav_my_short_video;
      YSBSCMNavigationBar navMyShortVideo = rootView.findViewById(id);
      if (navMyShortVideo == null) {
        missingId = "navMyShortVideo";
        break missingId;
      }

      id = R.id.short_video_create;
      RelativeLayout shortVideoCreate = rootView.findViewById(id);
      if (shortVideoCreate == null) {
        missingId = "shortVideoCreate";
        break missingId;
      }

      id = R.id.short_video_filer_layout;
      // Each lookup also casts implicitly to its declared type, so a view of the wrong class under
      // one of these IDs throws ClassCastException instead of reaching the null check.
      VideoFilterLayout shortVideoFilerLayout = rootView.findViewById(id);
      if (shortVideoFilerLayout == null) {
        missingId = "shortVideoFilerLayout";
        break missingId;
      }

      id = R.id.short_video_list_layout;
      TitPageListLayout shortVideoListLayout = rootView.findViewById(id);
      if (shortVideoListLayout == null) {
        missingId = "shortVideoListLayout";
        break missingId;
      }

      id = R.id.short_video_pull_to_refresh;
      RocketPullToRefreshFrameLayout shortVideoPullToRefresh = rootView.findViewById(id);
      if (shortVideoPullToRefresh == null) {
        missingId = "shortVideoPullToRefresh";
        break missingId;
      }

      id = R.id.short_video_take;
      RelativeLayout shortVideoTake = rootView.findViewById(id);
      if (shortVideoTake == null) {
        missingId = "shortVideoTake";
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after all six
      // children were found.
      return new ShortVideoFragmentLayoutBinding((LinearLayout) rootView, navMyShortVideo,
          shortVideoCreate, shortVideoFilerLayout, shortVideoListLayout, shortVideoPullToRefresh,
          shortVideoTake);
    }
    // Only a break reaches this line, and every break has just set missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
