/*
 * Binds the camera business activity layout to typed fields: a CaptureButton, a CameraView
 * preview, an ImageView switch, a PhotoView, an ExoPlayer PlayerView and four TextViews for
 * cancel, retake, send and tips. inflate creates the layout and hands the root to bind. bind looks
 * up all nine children by ID before constructing the binding, or throws NullPointerException
 * naming the first view it could not find. The public fields then give callers the child views,
 * and getRoot returns the enclosing ConstraintLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.camera.widget.CaptureButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrino.ysbcamera.CameraView;

import uk.co.senab.photoview.PhotoView;

/**
 * Instances come only from bind, so each field refers to a view that was found under the same
 * root, and none is null.
 */
public final class ActivityCameraBusinessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptureButton cameraBusinessBtCapture;

  @NonNull
  public final CameraView cameraBusinessCameraPreview;

  @NonNull
  public final ImageView cameraBusinessIvCameraSwitch;

  @NonNull
  public final PhotoView cameraBusinessPhotoView;

  @NonNull
  public final TextView cameraBusinessTvCameraCancel;

  @NonNull
  public final TextView cameraBusinessTvCameraRetake;

  @NonNull
  public final TextView cameraBusinessTvCameraSend;

  @NonNull
  public final TextView cameraBusinessTvCameraTips;

  /**
   * An ExoPlayer UI PlayerView; it and the PhotoView are both required, so the layout must contain
   * both display views.
   */
  @NonNull
  public final PlayerView cameraBusinessVideoPlayerView;

  private ActivityCameraBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureButton cameraBusinessBtCapture,
      @NonNull CameraView cameraBusinessCameraPreview,
      @NonNull ImageView cameraBusinessIvCameraSwitch, @NonNull PhotoView cameraBusinessPhotoView,
      @NonNull TextView cameraBusinessTvCameraCancel,
      @NonNull TextView cameraBusinessTvCameraRetake,
      @NonNull TextView cameraBusinessTvCameraSend, @NonNull TextView cameraBusinessTvCameraTips,
      @NonNull PlayerView cameraBusinessVideoPlayerView) {
    this.rootView = rootView;
    this.cameraBusinessBtCapture = cameraBusinessBtCapture;
    this.cameraBusinessCameraPreview = cameraBusinessCameraPreview;
    this.cameraBusinessIvCameraSwitch = cameraBusinessIvCameraSwitch;
    this.cameraBusinessPhotoView = cameraBusinessPhotoView;
    this.cameraBusinessTvCameraCancel = cameraBusinessTvCameraCancel;
    this.cameraBusinessTvCameraRetake = cameraBusinessTvCameraRetake;
    this.cameraBusinessTvCameraSend = cameraBusinessTvCameraSend;
    this.cameraBusinessTvCameraTips = cameraBusinessTvCameraTips;
    this.cameraBusinessVideoPlayerView = cameraBusinessVideoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parameters from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivityCameraBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater for layout parameters only and adds the root manually when
   * attachToParent is true; that path requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCameraBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; lookups run from the capture button to the
   * player view and stop at the first null, leaving later views unchecked.
   */
  @NonNull
  public static ActivityCameraBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.camera_business_bt_capture;
      missingId = "cameraBusinessBtCapture";
      CaptureButton cameraBusinessBtCapture = rootView.findViewById(id);
      if (cameraBusinessBtCapture == null) {
        break missingId;
      }

      id = R.id.camera_business_camera_preview;
      missingId = "cameraBusinessCameraPreview";
      CameraView cameraBusinessCameraPreview = rootView.findViewById(id);
      if (cameraBusinessCameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_business_iv_camera_switch;
      missingId = "cameraBusinessIvCameraSwitch";
      ImageView cameraBusinessIvCameraSwitch = rootView.findViewById(id);
      if (cameraBusinessIvCameraSwitch == null) {
        break missingId;
      }

      id = R.id.camera_business_photo_view;
      missingId = "cameraBusinessPhotoView";
      PhotoView cameraBusinessPhotoView = rootView.findViewById(id);
      if (cameraBusinessPhotoView == null) {
        break missingId;
      }

      id = R.id.camera_business_tv_camera_cancel;
      missingId = "cameraBusinessTvCameraCancel";
      TextView cameraBusinessTvCameraCancel = rootView.findViewById(id);
      if (cameraBusinessTvCameraCancel == null) {
        break missingId;
      }

      id = R.id.camera_business_tv_camera_retake;
      missingId = "cameraBusinessTvCameraRetake";
      TextView cameraBusinessTvCameraRetake = rootView.findViewById(id);
      if (cameraBusinessTvCameraRetake == null) {
        break missingId;
      }

      id = R.id.camera_business_tv_camera_send;
      missingId = "cameraBusinessTvCameraSend";
      TextView cameraBusinessTvCameraSend = rootView.findViewById(id);
      if (cameraBusinessTvCameraSend == null) {
        break missingId;
      }

      id = R.id.camera_business_tv_camera_tips;
      missingId = "cameraBusinessTvCameraTips";
      TextView cameraBusinessTvCameraTips = rootView.findViewById(id);
      if (cameraBusinessTvCameraTips == null) {
        break missingId;
      }

      id = R.id.camera_business_video_player_view;
      missingId = "cameraBusinessVideoPlayerView";
      PlayerView cameraBusinessVideoPlayerView = rootView.findViewById(id);
      if (cameraBusinessVideoPlayerView == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityCameraBusinessBinding((ConstraintLayout) rootView,
          cameraBusinessBtCapture, cameraBusinessCameraPreview, cameraBusinessIvCameraSwitch,
          cameraBusinessPhotoView, cameraBusinessTvCameraCancel, cameraBusinessTvCameraRetake,
          cameraBusinessTvCameraSend, cameraBusinessTvCameraTips, cameraBusinessVideoPlayerView);
    }
    // Example: if every view but camera_business_tv_camera_send exists, the first six lookups
    // succeed and the message ends with cameraBusinessTvCameraSend.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
