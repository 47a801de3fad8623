/*
 * Gives typed access to the views of the settings_clear_local_cache_activity layout: one
 * YSBSCMNavigationBar and ten TextViews, held in final fields next to the LinearLayout root. Both
 * inflate overloads end in bind, and a caller that already has the inflated view can call bind
 * directly. bind resolves every child by ID before the private constructor runs, so an instance
 * exists only when all eleven children were found. Otherwise bind throws a NullPointerException
 * naming the first missing field. The fields are set once at construction and never reassigned.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class SettingsClearLocalCacheActivityBinding implements ViewBinding {
  /**
   * The exact view handed to bind, narrowed to LinearLayout; getRoot returns it unchanged so the
   * caller can place the whole screen with one reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar clearLocalCacheNavigationBar;

  @NonNull
  public final TextView clearLocalCacheTvAllSize;

  @NonNull
  public final TextView clearLocalCacheTvClearAll;

  @NonNull
  public final TextView clearLocalCacheTvClearFile;

  @NonNull
  public final TextView clearLocalCacheTvClearPicture;

  @NonNull
  public final TextView clearLocalCacheTvClearVideo;

  @NonNull
  public final TextView clearLocalCacheTvClearVoice;

  @NonNull
  public final TextView clearLocalCacheTvFileSize;

  @NonNull
  public final TextView clearLocalCacheTvPictureSize;

  @NonNull
  public final TextView clearLocalCacheTvVideoSize;

  @NonNull
  public final TextView clearLocalCacheTvVoiceSize;

  /**
   * Private so that only bind, after each lookup has returned non-null, can build an instance;
   * arguments are stored as given and in the same order bind looks them up.
   */
  private SettingsClearLocalCacheActivityBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar clearLocalCacheNavigationBar,
      @NonNull TextView clearLocalCacheTvAllSize, @NonNull TextView clearLocalCacheTvClearAll,
      @NonNull TextView clearLocalCacheTvClearFile, @NonNull TextView clearLocalCacheTvClearPicture,
      @NonNull TextView clearLocalCacheTvClearVideo, @NonNull TextView clearLocalCacheTvClearVoice,
      @NonNull TextView clearLocalCacheTvFileSize, @NonNull TextView clearLocalCacheTvPictureSize,
      @NonNull TextView clearLocalCacheTvVideoSize, @NonNull TextView clearLocalCacheTvVoiceSize) {
    this.rootView = rootView;
    this.clearLocalCacheNavigationBar = clearLocalCacheNavigationBar;
    this.clearLocalCacheTvAllSize = clearLocalCacheTvAllSize;
    this.clearLocalCacheTvClearAll = clearLocalCacheTvClearAll;
    this.clearLocalCacheTvClearFile = clearLocalCacheTvClearFile;
    this.clearLocalCacheTvClearPicture = clearLocalCacheTvClearPicture;
    this.clearLocalCacheTvClearVideo = clearLocalCacheTvClearVideo;
    this.clearLocalCacheTvClearVoice = clearLocalCacheTvClearVoice;
    this.clearLocalCacheTvFileSize = clearLocalCacheTvFileSize;
    this.clearLocalCacheTvPictureSize = clearLocalCacheTvPictureSize;
    this.clearLocalCacheTvVideoSize = clearLocalCacheTvVideoSize;
    this.clearLocalCacheTvVoiceSize = clearLocalCacheTvVoiceSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and no attachment; with a null parent LayoutInflater does not
   * apply the root element's layout_width and layout_height, since no container exists to create
   * layout params from them.
   */
  @NonNull
  public static SettingsClearLocalCacheActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when present, goes to LayoutInflater only so the root receives layout params that
   * parent generates. Attachment is always passed there as false and done by addView here, because
   * inflating with attachment would return the parent rather than the layout root, and bind needs
   * the root. When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static SettingsClearLocalCacheActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_clear_local_cache_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view bound directly, so
    // inflation cannot yield an instance with a missing child.
    return bind(root);
  }

  /**
   * Looks up each child with findViewById, which searches rootView and all its descendants, in a
   * fixed order: navigation bar, total size, the clear actions, then the per-type sizes. The check
   * stops at the first null. For example, if both clear_local_cache_tv_clear_all and
   * clear_local_cache_tv_voice_size were absent, the message would be "Missing required view with
   * ID: clearLocalCacheTvClearAll".
   */
  @NonNull
  public static SettingsClearLocalCacheActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    // Assigned only just before a break, so the throw after the block, which only a break can
    // reach, always sees a value and the compiler accepts it as definitely assigned.
    String missingId;
    missingId: {
      id = R.id.clear_local_cache_navigation_bar;
      // findViewById infers its return type from this variable, so a view with this ID but of
      // another class fails with ClassCastException here rather than returning null.
      YSBSCMNavigationBar clearLocalCacheNavigationBar = rootView.findViewById(id);
      if (clearLocalCacheNavigationBar == null) {
        missingId = "clearLocalCacheNavigationBar";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_all_size;
      TextView clearLocalCacheTvAllSize = rootView.findViewById(id);
      if (clearLocalCacheTvAllSize == null) {
        missingId = "clearLocalCacheTvAllSize";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_clear_all;
      TextView clearLocalCacheTvClearAll = rootView.findViewById(id);
      if (clearLocalCacheTvClearAll == null) {
        missingId = "clearLocalCacheTvClearAll";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_clear_file;
      TextView clearLocalCacheTvClearFile = rootView.findViewById(id);
      if (clearLocalCacheTvClearFile == null) {
        missingId = "clearLocalCacheTvClearFile";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_clear_picture;
      TextView clearLocalCacheTvClearPicture = rootView.findViewById(id);
      if (clearLocalCacheTvClearPicture == null) {
        missingId = "clearLocalCacheTvClearPicture";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_clear_video;
      TextView clearLocalCacheTvClearVideo = rootView.findViewById(id);
      if (clearLocalCacheTvClearVideo == null) {
        missingId = "clearLocalCacheTvClearVideo";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_clear_voice;
      TextView clearLocalCacheTvClearVoice = rootView.findViewById(id);
      if (clearLocalCacheTvClearVoice == null) {
        missingId = "clearLocalCacheTvClearVoice";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_file_size;
      TextView clearLocalCacheTvFileSize = rootView.findViewById(id);
      if (clearLocalCacheTvFileSize == null) {
        missingId = "clearLocalCacheTvFileSize";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_picture_size;
      TextView clearLocalCacheTvPictureSize = rootView.findViewById(id);
      if (clearLocalCacheTvPictureSize == null) {
        missingId = "clearLocalCacheTvPictureSize";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_video_size;
      TextView clearLocalCacheTvVideoSize = rootView.findViewById(id);
      if (clearLocalCacheTvVideoSize == null) {
        missingId = "clearLocalCacheTvVideoSize";
        break missingId;
      }

      id = R.id.clear_local_cache_tv_voice_size;
      TextView clearLocalCacheTvVoiceSize = rootView.findViewById(id);
      if (clearLocalCacheTvVoiceSize == null) {
        missingId = "clearLocalCacheTvVoiceSize";
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // bind was given a view that is not a LinearLayout.
      return new SettingsClearLocalCacheActivityBinding((LinearLayout) rootView,
          clearLocalCacheNavigationBar, clearLocalCacheTvAllSize, clearLocalCacheTvClearAll,
          clearLocalCacheTvClearFile, clearLocalCacheTvClearPicture, clearLocalCacheTvClearVideo,
          clearLocalCacheTvClearVoice, clearLocalCacheTvFileSize, clearLocalCacheTvPictureSize,
          clearLocalCacheTvVideoSize, clearLocalCacheTvVoiceSize);
    }
    // The message carries the camelCase field name, not the resource ID name, and it reports one
    // missing view even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
