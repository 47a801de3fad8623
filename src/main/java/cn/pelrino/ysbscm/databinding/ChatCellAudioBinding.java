/*
 * Gives typed access to the views of one audio message cell, inflated from
 * R.layout.chat_cell_audio. The inflate overloads inflate that layout and pass its root to bind.
 * bind finds each child by id in field order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException that names the first missing field. A returned
 * binding therefore holds a non-null view in every field, and those references never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.TITImageView;

/**
 * Each instance is tied to one inflated cell tree and exposes its views as final fields set only
 * by the constructor.
 */
public final class ChatCellAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatCellAudioIvContentWave;

  @NonNull
  public final ImageView chatCellAudioIvContentWave2;

  @NonNull
  public final LinearLayout chatCellAudioLlContent;

  @NonNull
  public final TextView chatCellAudioTvContentWaveTime;

  @NonNull
  public final FrameLayout chatCellFlState;

  /**
   * Both head images use the library's TITImageView type. bind casts to it, so the layout must
   * declare that class, or a subclass, at these ids.
   */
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
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  /**
   * Declared as a plain View, so any view type that carries chat_cell_v_unread is accepted without
   * a cast.
   */
  @NonNull
  public final View chatCellVUnread;

  @NonNull
  public final ConstraintLayout yaoshitongChatCellClExtraContent;

  @NonNull
  public final TextView yaoshitongChatCellTvRecallEdit;

  @NonNull
  public final TextView yaoshitongChatCellTvRecallTips;

  /**
   * Private, so only bind creates instances, after a null check on every argument. Neighbouring
   * parameters of the same type, such as the two head images or several TextViews, would compile
   * in either order, so the argument order in bind must match this list.
   */
  private ChatCellAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatCellAudioIvContentWave,
      @NonNull ImageView chatCellAudioIvContentWave2,
      @NonNull LinearLayout chatCellAudioLlContent, @NonNull TextView chatCellAudioTvContentWaveTime,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
      @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName,
      @NonNull TextView chatCellTvReadState, @NonNull View chatCellVUnread,
      @NonNull ConstraintLayout yaoshitongChatCellClExtraContent,
      @NonNull TextView yaoshitongChatCellTvRecallEdit,
      @NonNull TextView yaoshitongChatCellTvRecallTips) {
    this.rootView = rootView;
    this.chatCellAudioIvContentWave = chatCellAudioIvContentWave;
    this.chatCellAudioIvContentWave2 = chatCellAudioIvContentWave2;
    this.chatCellAudioLlContent = chatCellAudioLlContent;
    this.chatCellAudioTvContentWaveTime = chatCellAudioTvContentWaveTime;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellPbSending = chatCellPbSending;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvName = chatCellTvName;
    this.chatCellTvReadState = chatCellTvReadState;
    this.chatCellVUnread = chatCellVUnread;
    this.yaoshitongChatCellClExtraContent = yaoshitongChatCellClExtraContent;
    this.yaoshitongChatCellTvRecallEdit = yaoshitongChatCellTvRecallEdit;
    this.yaoshitongChatCellTvRecallTips = yaoshitongChatCellTvRecallTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request. The caller must add the returned root to a
    // container, for example an adapter adding it to its list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the cell's own root rather than
    // parent. parent is still used to generate layout params for that root.
    View root = inflater.inflate(R.layout.chat_cell_audio, parent, false);
    // Adding by hand keeps root as the cell root for bind. A true flag with a null parent fails
    // here with a NullPointerException, and a later bind failure leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellAudioBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before lookup so a missing one can be reported.
    String missingId;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw after it.
    missingId: {
      missingId = "chatCellAudioIvContentWave";
      // The search covers rootView and its descendants. A view found under the id but of another
      // class fails the cast with a ClassCastException rather than the missing-view message.
      ImageView chatCellAudioIvContentWave = (ImageView) rootView.findViewById(R.id.chat_cell_audio_iv_content_wave);
      if (chatCellAudioIvContentWave == null) {
        break missingId;
      }

      // Though the id differs from the previous one only by its suffix, this view is looked up
      // separately. If it is absent alone, it is reported by its own field name,
      // chatCellAudioIvContentWave2.
      missingId = "chatCellAudioIvContentWave2";
      ImageView chatCellAudioIvContentWave2 = (ImageView) rootView.findViewById(R.id.chat_cell_audio_iv_content_wave2);
      if (chatCellAudioIvContentWave2 == null) {
        break missingId;
      }

      missingId = "chatCellAudioLlContent";
      LinearLayout chatCellAudioLlContent = (LinearLayout) rootView.findViewById(R.id.chat_cell_audio_ll_content);
      if (chatCellAudioLlContent == null) {
        break missingId;
      }

      missingId = "chatCellAudioTvContentWaveTime";
      TextView chatCellAudioTvContentWaveTime = (TextView) rootView.findViewById(R.id.chat_cell_audio_tv_content_wave_time);
      if (chatCellAudioTvContentWaveTime == null) {
        break missingId;
      }

      missingId = "chatCellFlState";
      FrameLayout chatCellFlState = (FrameLayout) rootView.findViewById(R.id.chat_cell_fl_state);
      if (chatCellFlState == null) {
        break missingId;
      }

      missingId = "chatCellIvHeadLeft";
      TITImageView chatCellIvHeadLeft = (TITImageView) rootView.findViewById(R.id.chat_cell_iv_head_left);
      if (chatCellIvHeadLeft == null) {
        break missingId;
      }

      missingId = "chatCellIvHeadRight";
      TITImageView chatCellIvHeadRight = (TITImageView) rootView.findViewById(R.id.chat_cell_iv_head_right);
      if (chatCellIvHeadRight == null) {
        break missingId;
      }

      missingId = "chatCellIvResend";
      ImageView chatCellIvResend = (ImageView) rootView.findViewById(R.id.chat_cell_iv_resend);
      if (chatCellIvResend == null) {
        break missingId;
      }

      missingId = "chatCellLlContentBorder";
      LinearLayout chatCellLlContentBorder = (LinearLayout) rootView.findViewById(R.id.chat_cell_ll_content_border);
      if (chatCellLlContentBorder == null) {
        break missingId;
      }

      missingId = "chatCellPbSending";
      ProgressBar chatCellPbSending = (ProgressBar) rootView.findViewById(R.id.chat_cell_pb_sending);
      if (chatCellPbSending == null) {
        break missingId;
      }

      missingId = "chatCellTvDate";
      TextView chatCellTvDate = (TextView) rootView.findViewById(R.id.chat_cell_tv_date);
      if (chatCellTvDate == null) {
        break missingId;
      }

      missingId = "chatCellTvName";
      TextView chatCellTvName = (TextView) rootView.findViewById(R.id.chat_cell_tv_name);
      if (chatCellTvName == null) {
        break missingId;
      }

      missingId = "chatCellTvReadState";
      TextView chatCellTvReadState = (TextView) rootView.findViewById(R.id.chat_cell_tv_read_state);
      if (chatCellTvReadState == null) {
        break missingId;
      }

      missingId = "chatCellVUnread";
      // No cast is applied here, matching the plain View field.
      View chatCellVUnread = rootView.findViewById(R.id.chat_cell_v_unread);
      if (chatCellVUnread == null) {
        break missingId;
      }

      missingId = "yaoshitongChatCellClExtraContent";
      ConstraintLayout yaoshitongChatCellClExtraContent = (ConstraintLayout) rootView.findViewById(R.id.yaoshitong_chat_cell_cl_extra_content);
      if (yaoshitongChatCellClExtraContent == null) {
        break missingId;
      }

      missingId = "yaoshitongChatCellTvRecallEdit";
      TextView yaoshitongChatCellTvRecallEdit = (TextView) rootView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_edit);
      if (yaoshitongChatCellTvRecallEdit == null) {
        break missingId;
      }

      missingId = "yaoshitongChatCellTvRecallTips";
      TextView yaoshitongChatCellTvRecallTips = (TextView) rootView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_tips);
      if (yaoshitongChatCellTvRecallTips == null) {
        break missingId;
      }

      // The root cast happens only after all the lookups have passed, so a non-LinearLayout root
      // raises a ClassCastException even when every child exists.
      return new ChatCellAudioBinding((LinearLayout) rootView, chatCellAudioIvContentWave,
          chatCellAudioIvContentWave2, chatCellAudioLlContent, chatCellAudioTvContentWaveTime,
          chatCellFlState, chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
          chatCellLlContentBorder, chatCellPbSending, chatCellTvDate, chatCellTvName,
          chatCellTvReadState, chatCellVUnread, yaoshitongChatCellClExtraContent,
          yaoshitongChatCellTvRecallEdit, yaoshitongChatCellTvRecallTips);
    }
    // Reached only through a break. For example, if only chat_cell_tv_date is missing, the message
    // reads "Missing required view with ID: chatCellTvDate", which names the field rather than the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
