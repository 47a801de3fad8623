/*
 * Binds the activity_player layout, rooted at a RelativeLayout, to an ImageButton, a TextView and
 * a VerticalViewPager. The inflate overloads inflate the resource and pass the tree to bind. bind
 * resolves the three IDs in order and throws on the first miss, so the private constructor only
 * ever receives non-null views.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.VerticalViewPager;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtnFollowShot;

  @NonNull
  public final TextView playerTvBack;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  private ActivityPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBtnFollowShot, @NonNull TextView playerTvBack,
      @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.imgBtnFollowShot = imgBtnFollowShot;
    this.playerTvBack = playerTvBack;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params. Attachment is left to the flag below
    // and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a failed lookup throws after the root was already added.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    String missingId;
    // A failed check breaks out of this block to the throw below. For example, if
    // vertical_view_pager is missing, the first two lookups succeed and the message reads "Missing
    // required view with ID: verticalViewPager".
    missingId: {
      id = R.id.imgBtn_follow_shot;
      ImageButton imgBtnFollowShot = rootView.findViewById(id);
      if (imgBtnFollowShot == null) {
        missingId = "imgBtnFollowShot";
        break missingId;
      }

      id = R.id.player_tv_back;
      TextView playerTvBack = rootView.findViewById(id);
      if (playerTvBack == null) {
        missingId = "playerTvBack";
        break missingId;
      }

      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = rootView.findViewById(id);
      if (verticalViewPager == null) {
        missingId = "verticalViewPager";
        break missingId;
      }

      // The cast expects a RelativeLayout root, and any other top-level type throws
      // ClassCastException here.
      return new ActivityPlayerBinding((RelativeLayout) rootView, imgBtnFollowShot, playerTvBack,
          verticalViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
