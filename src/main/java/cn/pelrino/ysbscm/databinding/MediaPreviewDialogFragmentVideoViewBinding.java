/*
 * Binds the media_preview_dialog_fragment_video_view layout, a ConstraintLayout root that places
 * an ExoPlayer PlayerView among image, progress, seek and text views. Callers get the holder
 * through inflate, which builds the view tree and binds its root, or through bind on an existing
 * tree. bind resolves all ten children by ID before the private constructor runs, and the fields
 * are final, so a holder keeps the views found at bind time for its whole life.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class MediaPreviewDialogFragmentVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mediaPreviewDialogFgmVvIvFirstFrame;

  @NonNull
  public final ImageView mediaPreviewDialogFgmVvIvPlayIcon;

  @NonNull
  public final ImageView mediaPreviewDialogFgmVvIvState;

  @NonNull
  public final LinearLayout mediaPreviewDialogFgmVvLlCtrlBar;

  /**
   * The download ProgressBar and the SeekBar below are separate fields; the holder sets no range
   * or value on either, so any max or progress comes from the layout or from callers.
   */
  @NonNull
  public final ProgressBar mediaPreviewDialogFgmVvPbDownloadProgress;

  /**
   * The holder only stores this PlayerView reference and attaches no player to it.
   */
  @NonNull
  public final PlayerView mediaPreviewDialogFgmVvPv;

  @NonNull
  public final SeekBar mediaPreviewDialogFgmVvSbProgress;

  @NonNull
  public final TextView mediaPreviewDialogFgmVvTvDuration;

  @NonNull
  public final TextView mediaPreviewDialogFgmVvTvOutOfDate;

  @NonNull
  public final TextView mediaPreviewDialogFgmVvTvPlayPosition;

  /**
   * Private so instances only come from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private MediaPreviewDialogFragmentVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mediaPreviewDialogFgmVvIvFirstFrame,
      @NonNull ImageView mediaPreviewDialogFgmVvIvPlayIcon,
      @NonNull ImageView mediaPreviewDialogFgmVvIvState,
      @NonNull LinearLayout mediaPreviewDialogFgmVvLlCtrlBar,
      @NonNull ProgressBar mediaPreviewDialogFgmVvPbDownloadProgress,
      @NonNull PlayerView mediaPreviewDialogFgmVvPv,
      @NonNull SeekBar mediaPreviewDialogFgmVvSbProgress,
      @NonNull TextView mediaPreviewDialogFgmVvTvDuration,
      @NonNull TextView mediaPreviewDialogFgmVvTvOutOfDate,
      @NonNull TextView mediaPreviewDialogFgmVvTvPlayPosition) {
    this.rootView = rootView;
    this.mediaPreviewDialogFgmVvIvFirstFrame = mediaPreviewDialogFgmVvIvFirstFrame;
    this.mediaPreviewDialogFgmVvIvPlayIcon = mediaPreviewDialogFgmVvIvPlayIcon;
    this.mediaPreviewDialogFgmVvIvState = mediaPreviewDialogFgmVvIvState;
    this.mediaPreviewDialogFgmVvLlCtrlBar = mediaPreviewDialogFgmVvLlCtrlBar;
    this.mediaPreviewDialogFgmVvPbDownloadProgress = mediaPreviewDialogFgmVvPbDownloadProgress;
    this.mediaPreviewDialogFgmVvPv = mediaPreviewDialogFgmVvPv;
    this.mediaPreviewDialogFgmVvSbProgress = mediaPreviewDialogFgmVvSbProgress;
    this.mediaPreviewDialogFgmVvTvDuration = mediaPreviewDialogFgmVvTvDuration;
    this.mediaPreviewDialogFgmVvTvOutOfDate = mediaPreviewDialogFgmVvTvOutOfDate;
    this.mediaPreviewDialogFgmVvTvPlayPosition = mediaPreviewDialogFgmVvTvPlayPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewDialogFragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewDialogFragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView instead of being passed to the
    // inflater, so root is always the inflated ConstraintLayout and bind searches it, not the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.media_preview_dialog_fragment_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewDialogFragmentVideoViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Ten lookups run in declaration order and any null breaks out with that field's name; nothing
    // found so far is kept, so a missing last view, tv_play_position, still discards the nine
    // earlier matches and throws.
    missingId: {
      ImageView mediaPreviewDialogFgmVvIvFirstFrame = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_iv_first_frame);
      if (mediaPreviewDialogFgmVvIvFirstFrame == null) {
        missingId = "mediaPreviewDialogFgmVvIvFirstFrame";
        break missingId;
      }
      ImageView mediaPreviewDialogFgmVvIvPlayIcon = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_iv_play_icon);
      if (mediaPreviewDialogFgmVvIvPlayIcon == null) {
        missingId = "mediaPreviewDialogFgmVvIvPlayIcon";
        break missingId;
      }
      ImageView mediaPreviewDialogFgmVvIvState = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_iv_state);
      if (mediaPreviewDialogFgmVvIvState == null) {
        missingId = "mediaPreviewDialogFgmVvIvState";
        break missingId;
      }
      LinearLayout mediaPreviewDialogFgmVvLlCtrlBar = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_ll_ctrl_bar);
      if (mediaPreviewDialogFgmVvLlCtrlBar == null) {
        missingId = "mediaPreviewDialogFgmVvLlCtrlBar";
        break missingId;
      }
      ProgressBar mediaPreviewDialogFgmVvPbDownloadProgress = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_pb_download_progress);
      if (mediaPreviewDialogFgmVvPbDownloadProgress == null) {
        missingId = "mediaPreviewDialogFgmVvPbDownloadProgress";
        break missingId;
      }
      // A view carrying this ID that is not a PlayerView fails with ClassCastException at this
      // assignment, not with the missing-ID message.
      PlayerView mediaPreviewDialogFgmVvPv = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_pv);
      if (mediaPreviewDialogFgmVvPv == null) {
        missingId = "mediaPreviewDialogFgmVvPv";
        break missingId;
      }
      SeekBar mediaPreviewDialogFgmVvSbProgress = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_sb_progress);
      if (mediaPreviewDialogFgmVvSbProgress == null) {
        missingId = "mediaPreviewDialogFgmVvSbProgress";
        break missingId;
      }
      TextView mediaPreviewDialogFgmVvTvDuration = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_tv_duration);
      if (mediaPreviewDialogFgmVvTvDuration == null) {
        missingId = "mediaPreviewDialogFgmVvTvDuration";
        break missingId;
      }
      TextView mediaPreviewDialogFgmVvTvOutOfDate = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_tv_out_of_date);
      if (mediaPreviewDialogFgmVvTvOutOfDate == null) {
        missingId = "mediaPreviewDialogFgmVvTvOutOfDate";
        break missingId;
      }
      TextView mediaPreviewDialogFgmVvTvPlayPosition = rootView.findViewById(R.id.media_preview_dialog_fgm_vv_tv_play_position);
      if (mediaPreviewDialogFgmVvTvPlayPosition == null) {
        missingId = "mediaPreviewDialogFgmVvTvPlayPosition";
        break missingId;
      }
      // The root is cast to ConstraintLayout, so binding a tree whose top view is another type
      // throws ClassCastException even when all ten children exist.
      return new MediaPreviewDialogFragmentVideoViewBinding((ConstraintLayout) rootView,
          mediaPreviewDialogFgmVvIvFirstFrame, mediaPreviewDialogFgmVvIvPlayIcon,
          mediaPreviewDialogFgmVvIvState, mediaPreviewDialogFgmVvLlCtrlBar,
          mediaPreviewDialogFgmVvPbDownloadProgress, mediaPreviewDialogFgmVvPv,
          mediaPreviewDialogFgmVvSbProgress, mediaPreviewDialogFgmVvTvDuration,
          mediaPreviewDialogFgmVvTvOutOfDate, mediaPreviewDialogFgmVvTvPlayPosition);
    }
    // Reached only through a break, so missingId is always assigned; the message names the Java
    // field, such as mediaPreviewDialogFgmVvPv, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
