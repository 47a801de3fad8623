/*
 * Binds the twelve child views of chat_cell_picture to final fields so callers can reach each one
 * directly. inflate builds the tree from R.layout.chat_cell_picture and passes it to bind, which
 * checks every id in a fixed order. It either throws a NullPointerException naming the first
 * missing view or builds an instance whose fields are all non-null. Nine ids are shared with the
 * order and oversea-drug cell bindings; the three chat_cell_picture ids are particular to this
 * layout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.LKImageView;
import com.eltetor.baseview.widget.TITImageView;

public final class ChatCellPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatCellFlState;

  @NonNull
  public final TITImageView chatCellIvHeadLeft;

  @NonNull
  public final TITImageView chatCellIvHeadRight;

  @NonNull
  public final ImageView chatCellIvResend;

  @NonNull
  public final LinearLayout chatCellLlContentBorder;

  @NonNull
  public final ProgressBar chatCellPbSending;

  @NonNull
  public final FrameLayout chatCellPictureFlContent;

  /**
   * Declared as LKImageView, so the view at chat_cell_picture_iv_content must be of that class or
   * a subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final LKImageView chatCellPictureIvContent;

  /**
   * A plain ImageView, separate from the ProgressBar bound at chat_cell_pb_sending; both are
   * required lookups.
   */
  @NonNull
  public final ImageView chatCellPictureIvProgress;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  private ChatCellPictureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
      @NonNull FrameLayout chatCellPictureFlContent,
      @NonNull LKImageView chatCellPictureIvContent,
      @NonNull ImageView chatCellPictureIvProgress, @NonNull TextView chatCellTvDate,
      @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellPbSending = chatCellPbSending;
    this.chatCellPictureFlContent = chatCellPictureFlContent;
    this.chatCellPictureIvContent = chatCellPictureIvContent;
    this.chatCellPictureIvProgress = chatCellPictureIvProgress;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvName = chatCellTvName;
    this.chatCellTvReadState = chatCellTvReadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root has no container-derived LayoutParams
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams matching parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.chat_cell_picture, parent, false);
    // parent must be non-null when this is true; the root is attached before bind runs, so it
    // stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellPictureBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each failed check breaks out of this block to the throw, leaving id and missingName set for
    // the view that was missing.
    missingId: {
      id = R.id.chat_cell_fl_state;
      missingName = "chatCellFlState";
      FrameLayout chatCellFlState = rootView.findViewById(id);
      if (chatCellFlState == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_head_left;
      missingName = "chatCellIvHeadLeft";
      TITImageView chatCellIvHeadLeft = rootView.findViewById(id);
      if (chatCellIvHeadLeft == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_head_right;
      missingName = "chatCellIvHeadRight";
      TITImageView chatCellIvHeadRight = rootView.findViewById(id);
      if (chatCellIvHeadRight == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_resend;
      missingName = "chatCellIvResend";
      ImageView chatCellIvResend = rootView.findViewById(id);
      if (chatCellIvResend == null) {
        break missingId;
      }

      id = R.id.chat_cell_ll_content_border;
      missingName = "chatCellLlContentBorder";
      LinearLayout chatCellLlContentBorder = rootView.findViewById(id);
      if (chatCellLlContentBorder == null) {
        break missingId;
      }

      // chat_cell_pb_sending is looked up before the chat_cell_picture ids, so if it and
      // chat_cell_picture_fl_content are both absent the error names chatCellPbSending.
      id = R.id.chat_cell_pb_sending;
      missingName = "chatCellPbSending";
      ProgressBar chatCellPbSending = rootView.findViewById(id);
      if (chatCellPbSending == null) {
        break missingId;
      }

      id = R.id.chat_cell_picture_fl_content;
      missingName = "chatCellPictureFlContent";
      FrameLayout chatCellPictureFlContent = rootView.findViewById(id);
      if (chatCellPictureFlContent == null) {
        break missingId;
      }

      id = R.id.chat_cell_picture_iv_content;
      missingName = "chatCellPictureIvContent";
      // The generic findViewById result is cast to LKImageView at this assignment, so a wrong view
      // class fails here rather than at the null check.
      LKImageView chatCellPictureIvContent = rootView.findViewById(id);
      if (chatCellPictureIvContent == null) {
        break missingId;
      }

      id = R.id.chat_cell_picture_iv_progress;
      missingName = "chatCellPictureIvProgress";
      ImageView chatCellPictureIvProgress = rootView.findViewById(id);
      if (chatCellPictureIvProgress == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_date;
      missingName = "chatCellTvDate";
      TextView chatCellTvDate = rootView.findViewById(id);
      if (chatCellTvDate == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_name;
      missingName = "chatCellTvName";
      TextView chatCellTvName = rootView.findViewById(id);
      if (chatCellTvName == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_read_state;
      missingName = "chatCellTvReadState";
      TextView chatCellTvReadState = rootView.findViewById(id);
      if (chatCellTvReadState == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all twelve lookups pass, so a root of another
      // class throws ClassCastException here.
      return new ChatCellPictureBinding((LinearLayout) rootView, chatCellFlState, chatCellIvHeadLeft,
          chatCellIvHeadRight, chatCellIvResend, chatCellLlContentBorder, chatCellPbSending,
          chatCellPictureFlContent, chatCellPictureIvContent, chatCellPictureIvProgress,
          chatCellTvDate, chatCellTvName, chatCellTvReadState);
    }
    // Only a break reaches this line; e.g. if only chat_cell_picture_iv_progress is absent, the
    // message ends with chatCellPictureIvProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
