/*
 * Binds the chat_big_picture layout: a RelativeLayout root containing a PhotoView from the
 * uk.co.senab.photoview library and an ImageView. inflate builds the views from the layout
 * resource and passes the root to bind. bind finds both children by ID and returns a binding only
 * when both exist.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import uk.co.senab.photoview.PhotoView;

public final class ChatBigPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView chatBigPicturePhotoView;

  @NonNull
  public final ImageView ivChatBigPicturePhotoSave;

  private ChatBigPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView chatBigPicturePhotoView, @NonNull ImageView ivChatBigPicturePhotoSave) {
    this.rootView = rootView;
    this.chatBigPicturePhotoView = chatBigPicturePhotoView;
    this.ivChatBigPicturePhotoSave = ivChatBigPicturePhotoSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_big_picture, parent, false);
    // parent must be non-null here. addView runs after inflation so that inflate returns the
    // layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBigPictureBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      // If chat_big_picture_photo_view is absent, the block exits before the ImageView is
      // searched, and the exception names chatBigPicturePhotoView.
      id = R.id.chat_big_picture_photo_view;
      missingName = "chatBigPicturePhotoView";
      PhotoView chatBigPicturePhotoView = rootView.findViewById(id);
      if (chatBigPicturePhotoView == null) {
        break missingId;
      }

      id = R.id.iv_chat_big_picture_photo_save;
      missingName = "ivChatBigPicturePhotoSave";
      ImageView ivChatBigPicturePhotoSave = rootView.findViewById(id);
      if (ivChatBigPicturePhotoSave == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout, and that view becomes the binding's root.
      return new ChatBigPictureBinding((RelativeLayout) rootView, chatBigPicturePhotoView,
          ivChatBigPicturePhotoSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
