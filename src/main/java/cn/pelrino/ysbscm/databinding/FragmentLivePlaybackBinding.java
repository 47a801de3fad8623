/*
 * Gathers the 23 child views of the fragment_live_playback layout, whose ConstraintLayout root
 * hosts a TXCloudVideoView, a Button, a SeekBar, several ImageViews and TextViews, two plain Views
 * and nested layouts. Inflation enters through either inflate method and ends in bind. bind
 * resolves every child by ID in the same order as the constructor parameters, then passes all of
 * them to the private constructor. The resulting object exposes them as final fields, so code
 * driving the player reads and updates these views through it without further lookups.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentLivePlaybackBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the view it is given to ConstraintLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button livePlaybackBtnPlay;

  /**
   * A nested ConstraintLayout of the same class as the root, found by its own ID and checked
   * separately from the root cast.
   */
  @NonNull
  public final ConstraintLayout livePlaybackFragmentClAnchorInfo;

  @NonNull
  public final ConstraintLayout livePlaybackFragmentClRoomidBg;

  @NonNull
  public final ImageView livePlaybackFragmentIvCoupons;

  @NonNull
  public final ImageView livePlaybackFragmentIvCover;

  @NonNull
  public final ImageView livePlaybackFragmentIvExitLive;

  /**
   * Typed as the RoundedImageView imported from com.makeramen, unlike the project's class of the
   * same simple name in the dashboard binding; the layout element must be this library class.
   */
  @NonNull
  public final RoundedImageView livePlaybackFragmentIvHeadCover;

  @NonNull
  public final ImageView livePlaybackFragmentIvProduct;

  /**
   * Two ImageViews of identical type sit side by side here; only the IDs looked up in bind tell
   * them apart, so swapping the IDs in the layout swaps these fields without any error.
   */
  @NonNull
  public final ImageView livePlaybackFragmentIvRoomidBg1;

  @NonNull
  public final ImageView livePlaybackFragmentIvRoomidBg2;

  /**
   * Shares its type with livePlaybackRlControl; as with the other same-typed neighbours, only the
   * ID lookup decides which widget lands in which field.
   */
  @NonNull
  public final RelativeLayout livePlaybackFragmentRlBottom;

  /**
   * Three consecutive TextViews; a wrong ID in the layout still binds a TextView here and shows no
   * error at runtime.
   */
  @NonNull
  public final TextView livePlaybackFragmentTvAudience;

  @NonNull
  public final TextView livePlaybackFragmentTvName;

  @NonNull
  public final TextView livePlaybackFragmentTvRoomid;

  /**
   * Declared as plain View, so bind does no cast for it and accepts any widget class under that
   * ID.
   */
  @NonNull
  public final View livePlaybackFragmentVideoCover;

  @NonNull
  public final ImageView livePlaybackFragmentVideoPlay;

  /**
   * Also a plain View, so this lookup can fail only by being absent.
   */
  @NonNull
  public final View livePlaybackFragmentVideoPlayToggle;

  /**
   * The video surface; bind only checks that it exists and casts it, and does not configure it.
   */
  @NonNull
  public final TXCloudVideoView livePlaybackFragmentVideoView;

  @NonNull
  public final TextView livePlaybackIvTimePlayStart;

  @NonNull
  public final LinearLayout livePlaybackPlayProgress;

  @NonNull
  public final RelativeLayout livePlaybackRlControl;

  @NonNull
  public final SeekBar livePlaybackSeekbar;

  @NonNull
  public final TextView livePlaybackTvDuration;

  /**
   * Private, so instances come only from bind, which ensures no argument is null; the parameter
   * order must match the call in bind exactly, because several neighbours share a type and a swap
   * would compile but attach views to the wrong fields.
   */
  private FragmentLivePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button livePlaybackBtnPlay,
      @NonNull ConstraintLayout livePlaybackFragmentClAnchorInfo,
      @NonNull ConstraintLayout livePlaybackFragmentClRoomidBg,
      @NonNull ImageView livePlaybackFragmentIvCoupons, @NonNull ImageView livePlaybackFragmentIvCover,
      @NonNull ImageView livePlaybackFragmentIvExitLive,
      @NonNull RoundedImageView livePlaybackFragmentIvHeadCover,
      @NonNull ImageView livePlaybackFragmentIvProduct,
      @NonNull ImageView livePlaybackFragmentIvRoomidBg1,
      @NonNull ImageView livePlaybackFragmentIvRoomidBg2,
      @NonNull RelativeLayout livePlaybackFragmentRlBottom,
      @NonNull TextView livePlaybackFragmentTvAudience, @NonNull TextView livePlaybackFragmentTvName,
      @NonNull TextView livePlaybackFragmentTvRoomid, @NonNull View livePlaybackFragmentVideoCover,
      @NonNull ImageView livePlaybackFragmentVideoPlay,
      @NonNull View livePlaybackFragmentVideoPlayToggle,
      @NonNull TXCloudVideoView livePlaybackFragmentVideoView,
      @NonNull TextView livePlaybackIvTimePlayStart,
      @NonNull LinearLayout livePlaybackPlayProgress,
      @NonNull RelativeLayout livePlaybackRlControl, @NonNull SeekBar livePlaybackSeekbar,
      @NonNull TextView livePlaybackTvDuration) {
    this.rootView = rootView;
    this.livePlaybackBtnPlay = livePlaybackBtnPlay;
    this.livePlaybackFragmentClAnchorInfo = livePlaybackFragmentClAnchorInfo;
    this.livePlaybackFragmentClRoomidBg = livePlaybackFragmentClRoomidBg;
    this.livePlaybackFragmentIvCoupons = livePlaybackFragmentIvCoupons;
    this.livePlaybackFragmentIvCover = livePlaybackFragmentIvCover;
    this.livePlaybackFragmentIvExitLive = livePlaybackFragmentIvExitLive;
    this.livePlaybackFragmentIvHeadCover = livePlaybackFragmentIvHeadCover;
    this.livePlaybackFragmentIvProduct = livePlaybackFragmentIvProduct;
    this.livePlaybackFragmentIvRoomidBg1 = livePlaybackFragmentIvRoomidBg1;
    this.livePlaybackFragmentIvRoomidBg2 = livePlaybackFragmentIvRoomidBg2;
    this.livePlaybackFragmentRlBottom = livePlaybackFragmentRlBottom;
    this.livePlaybackFragmentTvAudience = livePlaybackFragmentTvAudience;
    this.livePlaybackFragmentTvName = livePlaybackFragmentTvName;
    this.livePlaybackFragmentTvRoomid = livePlaybackFragmentTvRoomid;
    this.livePlaybackFragmentVideoCover = livePlaybackFragmentVideoCover;
    this.livePlaybackFragmentVideoPlay = livePlaybackFragmentVideoPlay;
    this.livePlaybackFragmentVideoPlayToggle = livePlaybackFragmentVideoPlayToggle;
    this.livePlaybackFragmentVideoView = livePlaybackFragmentVideoView;
    this.livePlaybackIvTimePlayStart = livePlaybackIvTimePlayStart;
    this.livePlaybackPlayProgress = livePlaybackPlayProgress;
    this.livePlaybackRlControl = livePlaybackRlControl;
    this.livePlaybackSeekbar = livePlaybackSeekbar;
    this.livePlaybackTvDuration = livePlaybackTvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; after the one-argument inflate, this
    // is the view a caller must add to its container.
    return rootView;
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it derive the root's layout params from that
    // parent without adding the view; addView below then attaches it only on request, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup jump to the single throw at the end, while full
   * success leaves through the return inside it.
   */
  @NonNull
  public static FragmentLivePlaybackBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception below.
    String missingId;
    missingId: {
      // findViewById checks rootView and its whole subtree for the ID; a cast to Button of a
      // non-Button view throws ClassCastException before the null check, while a null result
      // passes the cast.
      Button livePlaybackBtnPlay = (Button) rootView.findViewById(R.id.live_playback_btnPlay);
      if (livePlaybackBtnPlay == null) {
        missingId = "livePlaybackBtnPlay";
        break missingId;
      }

      ConstraintLayout livePlaybackFragmentClAnchorInfo = (ConstraintLayout) rootView.findViewById(R.id.live_playback_fragment_cl_anchor_info);
      if (livePlaybackFragmentClAnchorInfo == null) {
        missingId = "livePlaybackFragmentClAnchorInfo";
        break missingId;
      }

      ConstraintLayout livePlaybackFragmentClRoomidBg = (ConstraintLayout) rootView.findViewById(R.id.live_playback_fragment_cl_roomid_bg);
      if (livePlaybackFragmentClRoomidBg == null) {
        missingId = "livePlaybackFragmentClRoomidBg";
        break missingId;
      }

      ImageView livePlaybackFragmentIvCoupons = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_coupons);
      if (livePlaybackFragmentIvCoupons == null) {
        missingId = "livePlaybackFragmentIvCoupons";
        break missingId;
      }

      ImageView livePlaybackFragmentIvCover = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_cover);
      if (livePlaybackFragmentIvCover == null) {
        missingId = "livePlaybackFragmentIvCover";
        break missingId;
      }

      ImageView livePlaybackFragmentIvExitLive = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_exit_live);
      if (livePlaybackFragmentIvExitLive == null) {
        missingId = "livePlaybackFragmentIvExitLive";
        break missingId;
      }

      // Cast to the library RoundedImageView; a layout declaring the project's own
      // RoundedImageView here would fail with ClassCastException.
      RoundedImageView livePlaybackFragmentIvHeadCover = (RoundedImageView) rootView.findViewById(R.id.live_playback_fragment_iv_head_cover);
      if (livePlaybackFragmentIvHeadCover == null) {
        missingId = "livePlaybackFragmentIvHeadCover";
        break missingId;
      }

      ImageView livePlaybackFragmentIvProduct = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_product);
      if (livePlaybackFragmentIvProduct == null) {
        missingId = "livePlaybackFragmentIvProduct";
        break missingId;
      }

      ImageView livePlaybackFragmentIvRoomidBg1 = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_roomid_bg1);
      if (livePlaybackFragmentIvRoomidBg1 == null) {
        missingId = "livePlaybackFragmentIvRoomidBg1";
        break missingId;
      }

      ImageView livePlaybackFragmentIvRoomidBg2 = (ImageView) rootView.findViewById(R.id.live_playback_fragment_iv_roomid_bg2);
      if (livePlaybackFragmentIvRoomidBg2 == null) {
        missingId = "livePlaybackFragmentIvRoomidBg2";
        break missingId;
      }

      RelativeLayout livePlaybackFragmentRlBottom = (RelativeLayout) rootView.findViewById(R.id.live_playback_fragment_rl_bottom);
      if (livePlaybackFragmentRlBottom == null) {
        missingId = "livePlaybackFragmentRlBottom";
        break missingId;
      }

      TextView livePlaybackFragmentTvAudience = (TextView) rootView.findViewById(R.id.live_playback_fragment_tv_audience);
      if (livePlaybackFragmentTvAudience == null) {
        missingId = "livePlaybackFragmentTvAudience";
        break missingId;
      }

      TextView livePlaybackFragmentTvName = (TextView) rootView.findViewById(R.id.live_playback_fragment_tv_name);
      if (livePlaybackFragmentTvName == null) {
        missingId = "livePlaybackFragmentTvName";
        break missingId;
      }

      TextView livePlaybackFragmentTvRoomid = (TextView) rootView.findViewById(R.id.live_playback_fragment_tv_roomid);
      if (livePlaybackFragmentTvRoomid == null) {
        missingId = "livePlaybackFragmentTvRoomid";
        break missingId;
      }

      // No cast here, so only absence can stop this step.
      View livePlaybackFragmentVideoCover = rootView.findViewById(R.id.live_playback_fragment_video_cover);
      if (livePlaybackFragmentVideoCover == null) {
        missingId = "livePlaybackFragmentVideoCover";
        break missingId;
      }

      ImageView livePlaybackFragmentVideoPlay = (ImageView) rootView.findViewById(R.id.live_playback_fragment_video_play);
      if (livePlaybackFragmentVideoPlay == null) {
        missingId = "livePlaybackFragmentVideoPlay";
        break missingId;
      }

      View livePlaybackFragmentVideoPlayToggle = rootView.findViewById(R.id.live_playback_fragment_video_play_toggle);
      if (livePlaybackFragmentVideoPlayToggle == null) {
        missingId = "livePlaybackFragmentVideoPlayToggle";
        break missingId;
      }

      // If this lookup fails, the seventeen earlier lookups all succeeded, and the exception names
      // only livePlaybackFragmentVideoView.
      TXCloudVideoView livePlaybackFragmentVideoView = (TXCloudVideoView) rootView.findViewById(R.id.live_playback_fragment_video_view);
      if (livePlaybackFragmentVideoView == null) {
        missingId = "livePlaybackFragmentVideoView";
        break missingId;
      }

      TextView livePlaybackIvTimePlayStart = (TextView) rootView.findViewById(R.id.live_playback_iv_time_play_start);
      if (livePlaybackIvTimePlayStart == null) {
        missingId = "livePlaybackIvTimePlayStart";
        break missingId;
      }

      LinearLayout livePlaybackPlayProgress = (LinearLayout) rootView.findViewById(R.id.live_playback_play_progress);
      if (livePlaybackPlayProgress == null) {
        missingId = "livePlaybackPlayProgress";
        break missingId;
      }

      RelativeLayout livePlaybackRlControl = (RelativeLayout) rootView.findViewById(R.id.live_playback_rl_control);
      if (livePlaybackRlControl == null) {
        missingId = "livePlaybackRlControl";
        break missingId;
      }

      SeekBar livePlaybackSeekbar = (SeekBar) rootView.findViewById(R.id.live_playback_seekbar);
      if (livePlaybackSeekbar == null) {
        missingId = "livePlaybackSeekbar";
        break missingId;
      }

      // Last of the 23 checks; getting past it means every child argument in the return below is
      // non-null.
      TextView livePlaybackTvDuration = (TextView) rootView.findViewById(R.id.live_playback_tv_duration);
      if (livePlaybackTvDuration == null) {
        missingId = "livePlaybackTvDuration";
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the root is cast here,
      // after all children are found, so a wrong root type surfaces only once every lookup has
      // succeeded.
      return new FragmentLivePlaybackBinding((ConstraintLayout) rootView, livePlaybackBtnPlay,
          livePlaybackFragmentClAnchorInfo, livePlaybackFragmentClRoomidBg,
          livePlaybackFragmentIvCoupons, livePlaybackFragmentIvCover, livePlaybackFragmentIvExitLive,
          livePlaybackFragmentIvHeadCover, livePlaybackFragmentIvProduct,
          livePlaybackFragmentIvRoomidBg1, livePlaybackFragmentIvRoomidBg2,
          livePlaybackFragmentRlBottom, livePlaybackFragmentTvAudience, livePlaybackFragmentTvName,
          livePlaybackFragmentTvRoomid, livePlaybackFragmentVideoCover, livePlaybackFragmentVideoPlay,
          livePlaybackFragmentVideoPlayToggle, livePlaybackFragmentVideoView,
          livePlaybackIvTimePlayStart, livePlaybackPlayProgress, livePlaybackRlControl,
          livePlaybackSeekbar, livePlaybackTvDuration);
    }
    // For example, a layout lacking live_playback_seekbar yields Missing required view with ID:
    // livePlaybackSeekbar, after the twenty-one earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
