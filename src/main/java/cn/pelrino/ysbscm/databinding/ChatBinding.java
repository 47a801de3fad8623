/*
 * Gives typed access to the views of the chat screen layout, inflated from R.layout.chat. The
 * inflate overloads inflate that layout and hand its root to bind. bind looks up each child view
 * by id under the root, in field order, and passes them to the private constructor. If any view is
 * absent, bind throws a NullPointerException that names the first missing field, so a returned
 * binding always holds a non-null reference in every field. Once built, a binding never changes
 * which view instances it points to.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;
import cn.pelrino.ysbscm.component.sticker.widget.StickerGroupView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.MarqueeTextView;

/**
 * Every field is final and set once by the private constructor, so each binding stays tied to the
 * one inflated view tree it was built from.
 */
public final class ChatBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, after a cast to LinearLayout; getRoot returns this
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chatBtnEndSpeech;

  @NonNull
  public final Button chatBtnSend;

  @NonNull
  public final Button chatBtnStartSpeech;

  @NonNull
  public final EditText chatEdtContent;

  @NonNull
  public final StickerGroupView chatEgEmojiGroup;

  @NonNull
  public final FrameLayout chatFlExtend;

  @NonNull
  public final ImageView chatIvBack;

  @NonNull
  public final ImageView chatIvCamera;

  @NonNull
  public final ImageView chatIvEmoji;

  @NonNull
  public final ImageView chatIvFastRevert;

  @NonNull
  public final ImageView chatIvLoading;

  @NonNull
  public final ImageView chatIvOrderHistory;

  @NonNull
  public final ImageView chatIvPicture;

  @NonNull
  public final ImageView chatIvVolume;

  @NonNull
  public final LinearLayout chatLlAlert;

  @NonNull
  public final TextView chatLlAlertSalesman;

  @NonNull
  public final TextView chatLlAlertShop;

  @NonNull
  public final LinearLayout chatLlBottom;

  @NonNull
  public final LinearLayout chatLlBottomLayout;

  @NonNull
  public final LinearLayout chatLlImNotOpenTip;

  @NonNull
  public final LinearLayout chatLlLoading;

  /**
   * Typed as the project's own list class, so bind's cast needs the layout to declare that class,
   * or a subclass, at chat_lv_record.
   */
  @NonNull
  public final TouchedListView chatLvRecord;

  @NonNull
  public final RecyclerView chatRlFilterRevert;

  @NonNull
  public final RelativeLayout chatRlQuickRevert;

  @NonNull
  public final RelativeLayout chatRlVolume;

  @NonNull
  public final RecyclerView chatRvQuickRevert;

  @NonNull
  public final TextView chatTvLoading;

  @NonNull
  public final TextView chatTvQuickRevertEdit;

  @NonNull
  public final MarqueeTextView chatTvTitle;

  /**
   * Declared as a plain View, so any view type that carries chat_v_animation is accepted.
   */
  @NonNull
  public final View chatVAnimation;

  @NonNull
  public final RelativeLayout chatVolumeRlSpeeching;

  @NonNull
  public final ConstraintLayout viewConstraintLayout;

  /**
   * Private, so bind is the only way to create a binding, and every argument has been checked for
   * null before it arrives. Several neighbouring parameters share a type, such as the run of
   * ImageViews. A change in argument order in bind would still compile, but it would silently
   * store the wrong view in a field.
   */
  private ChatBinding(@NonNull LinearLayout rootView, @NonNull Button chatBtnEndSpeech,
      @NonNull Button chatBtnSend, @NonNull Button chatBtnStartSpeech,
      @NonNull EditText chatEdtContent, @NonNull StickerGroupView chatEgEmojiGroup,
      @NonNull FrameLayout chatFlExtend, @NonNull ImageView chatIvBack,
      @NonNull ImageView chatIvCamera, @NonNull ImageView chatIvEmoji,
      @NonNull ImageView chatIvFastRevert, @NonNull ImageView chatIvLoading,
      @NonNull ImageView chatIvOrderHistory, @NonNull ImageView chatIvPicture,
      @NonNull ImageView chatIvVolume, @NonNull LinearLayout chatLlAlert,
      @NonNull TextView chatLlAlertSalesman, @NonNull TextView chatLlAlertShop,
      @NonNull LinearLayout chatLlBottom, @NonNull LinearLayout chatLlBottomLayout,
      @NonNull LinearLayout chatLlImNotOpenTip, @NonNull LinearLayout chatLlLoading,
      @NonNull TouchedListView chatLvRecord, @NonNull RecyclerView chatRlFilterRevert,
      @NonNull RelativeLayout chatRlQuickRevert, @NonNull RelativeLayout chatRlVolume,
      @NonNull RecyclerView chatRvQuickRevert, @NonNull TextView chatTvLoading,
      @NonNull TextView chatTvQuickRevertEdit, @NonNull MarqueeTextView chatTvTitle,
      @NonNull View chatVAnimation, @NonNull RelativeLayout chatVolumeRlSpeeching,
      @NonNull ConstraintLayout viewConstraintLayout) {
    this.rootView = rootView;
    this.chatBtnEndSpeech = chatBtnEndSpeech;
    this.chatBtnSend = chatBtnSend;
    this.chatBtnStartSpeech = chatBtnStartSpeech;
    this.chatEdtContent = chatEdtContent;
    this.chatEgEmojiGroup = chatEgEmojiGroup;
    this.chatFlExtend = chatFlExtend;
    this.chatIvBack = chatIvBack;
    this.chatIvCamera = chatIvCamera;
    this.chatIvEmoji = chatIvEmoji;
    this.chatIvFastRevert = chatIvFastRevert;
    this.chatIvLoading = chatIvLoading;
    this.chatIvOrderHistory = chatIvOrderHistory;
    this.chatIvPicture = chatIvPicture;
    this.chatIvVolume = chatIvVolume;
    this.chatLlAlert = chatLlAlert;
    this.chatLlAlertSalesman = chatLlAlertSalesman;
    this.chatLlAlertShop = chatLlAlertShop;
    this.chatLlBottom = chatLlBottom;
    this.chatLlBottomLayout = chatLlBottomLayout;
    this.chatLlImNotOpenTip = chatLlImNotOpenTip;
    this.chatLlLoading = chatLlLoading;
    this.chatLvRecord = chatLvRecord;
    this.chatRlFilterRevert = chatRlFilterRevert;
    this.chatRlQuickRevert = chatRlQuickRevert;
    this.chatRlVolume = chatRlVolume;
    this.chatRvQuickRevert = chatRvQuickRevert;
    this.chatTvLoading = chatTvLoading;
    this.chatTvQuickRevertEdit = chatTvQuickRevertEdit;
    this.chatTvTitle = chatTvTitle;
    this.chatVAnimation = chatVAnimation;
    this.chatVolumeRlSpeeching = chatVolumeRlSpeeching;
    this.viewConstraintLayout = viewConstraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container to build layout params from. The
    // caller must place the root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not parent,
    // which is what bind needs. parent is still passed so that layout params for the root can be
    // generated from it.
    View root = inflater.inflate(R.layout.chat, parent, false);
    // Attaching is done by hand here so that root stays the layout root. Passing true with a null
    // parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or mistyped view surfaces here as an exception from bind. When attachToParent
    // was true, the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before lookup so a missing one can be reported.
    String missingId;
    // Each lookup that finds nothing breaks out of this labelled block. Control then skips the
    // constructor call and lands on the throw after the block, so only a complete set of views
    // reaches the return.
    missingId: {
      missingId = "chatBtnEndSpeech";
      // findViewById searches rootView itself and its descendants. A view that has the id but the
      // wrong class fails this cast with a ClassCastException, not the missing-view message.
      Button chatBtnEndSpeech = (Button) rootView.findViewById(R.id.chat_btn_end_speech);
      if (chatBtnEndSpeech == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. For example, if both chat_btn_send
      // and chat_tv_title are absent, the error names only chatBtnSend.
      missingId = "chatBtnSend";
      Button chatBtnSend = (Button) rootView.findViewById(R.id.chat_btn_send);
      if (chatBtnSend == null) {
        break missingId;
      }

      missingId = "chatBtnStartSpeech";
      Button chatBtnStartSpeech = (Button) rootView.findViewById(R.id.chat_btn_start_speech);
      if (chatBtnStartSpeech == null) {
        break missingId;
      }

      missingId = "chatEdtContent";
      EditText chatEdtContent = (EditText) rootView.findViewById(R.id.chat_edt_content);
      if (chatEdtContent == null) {
        break missingId;
      }

      missingId = "chatEgEmojiGroup";
      StickerGroupView chatEgEmojiGroup = (StickerGroupView) rootView.findViewById(R.id.chat_eg_emoji_group);
      if (chatEgEmojiGroup == null) {
        break missingId;
      }

      missingId = "chatFlExtend";
      FrameLayout chatFlExtend = (FrameLayout) rootView.findViewById(R.id.chat_fl_extend);
      if (chatFlExtend == null) {
        break missingId;
      }

      missingId = "chatIvBack";
      ImageView chatIvBack = (ImageView) rootView.findViewById(R.id.chat_iv_back);
      if (chatIvBack == null) {
        break missingId;
      }

      missingId = "chatIvCamera";
      ImageView chatIvCamera = (ImageView) rootView.findViewById(R.id.chat_iv_camera);
      if (chatIvCamera == null) {
        break missingId;
      }

      missingId = "chatIvEmoji";
      ImageView chatIvEmoji = (ImageView) rootView.findViewById(R.id.chat_iv_emoji);
      if (chatIvEmoji == null) {
        break missingId;
      }

      missingId = "chatIvFastRevert";
      ImageView chatIvFastRevert = (ImageView) rootView.findViewById(R.id.chat_iv_fast_revert);
      if (chatIvFastRevert == null) {
        break missingId;
      }

      missingId = "chatIvLoading";
      ImageView chatIvLoading = (ImageView) rootView.findViewById(R.id.chat_iv_loading);
      if (chatIvLoading == null) {
        break missingId;
      }

      missingId = "chatIvOrderHistory";
      ImageView chatIvOrderHistory = (ImageView) rootView.findViewById(R.id.chat_iv_order_history);
      if (chatIvOrderHistory == null) {
        break missingId;
      }

      missingId = "chatIvPicture";
      ImageView chatIvPicture = (ImageView) rootView.findViewById(R.id.chat_iv_picture);
      if (chatIvPicture == null) {
        break missingId;
      }

      missingId = "chatIvVolume";
      ImageView chatIvVolume = (ImageView) rootView.findViewById(R.id.chat_iv_volume);
      if (chatIvVolume == null) {
        break missingId;
      }

      missingId = "chatLlAlert";
      LinearLayout chatLlAlert = (LinearLayout) rootView.findViewById(R.id.chat_ll_alert);
      if (chatLlAlert == null) {
        break missingId;
      }

      missingId = "chatLlAlertSalesman";
      TextView chatLlAlertSalesman = (TextView) rootView.findViewById(R.id.chat_ll_alert_salesman);
      if (chatLlAlertSalesman == null) {
        break missingId;
      }

      missingId = "chatLlAlertShop";
      TextView chatLlAlertShop = (TextView) rootView.findViewById(R.id.chat_ll_alert_shop);
      if (chatLlAlertShop == null) {
        break missingId;
      }

      missingId = "chatLlBottom";
      LinearLayout chatLlBottom = (LinearLayout) rootView.findViewById(R.id.chat_ll_bottom);
      if (chatLlBottom == null) {
        break missingId;
      }

      missingId = "chatLlBottomLayout";
      LinearLayout chatLlBottomLayout = (LinearLayout) rootView.findViewById(R.id.chat_ll_bottom_layout);
      if (chatLlBottomLayout == null) {
        break missingId;
      }

      missingId = "chatLlImNotOpenTip";
      LinearLayout chatLlImNotOpenTip = (LinearLayout) rootView.findViewById(R.id.chat_ll_im_not_open_tip);
      if (chatLlImNotOpenTip == null) {
        break missingId;
      }

      missingId = "chatLlLoading";
      LinearLayout chatLlLoading = (LinearLayout) rootView.findViewById(R.id.chat_ll_loading);
      if (chatLlLoading == null) {
        break missingId;
      }

      missingId = "chatLvRecord";
      TouchedListView chatLvRecord = (TouchedListView) rootView.findViewById(R.id.chat_lv_record);
      if (chatLvRecord == null) {
        break missingId;
      }

      missingId = "chatRlFilterRevert";
      RecyclerView chatRlFilterRevert = (RecyclerView) rootView.findViewById(R.id.chat_rl_filter_revert);
      if (chatRlFilterRevert == null) {
        break missingId;
      }

      missingId = "chatRlQuickRevert";
      RelativeLayout chatRlQuickRevert = (RelativeLayout) rootView.findViewById(R.id.chat_rl_quick_revert);
      if (chatRlQuickRevert == null) {
        break missingId;
      }

      missingId = "chatRlVolume";
      RelativeLayout chatRlVolume = (RelativeLayout) rootView.findViewById(R.id.chat_rl_volume);
      if (chatRlVolume == null) {
        break missingId;
      }

      missingId = "chatRvQuickRevert";
      RecyclerView chatRvQuickRevert = (RecyclerView) rootView.findViewById(R.id.chat_rv_quick_revert);
      if (chatRvQuickRevert == null) {
        break missingId;
      }

      missingId = "chatTvLoading";
      TextView chatTvLoading = (TextView) rootView.findViewById(R.id.chat_tv_loading);
      if (chatTvLoading == null) {
        break missingId;
      }

      missingId = "chatTvQuickRevertEdit";
      TextView chatTvQuickRevertEdit = (TextView) rootView.findViewById(R.id.chat_tv_quick_revert_edit);
      if (chatTvQuickRevertEdit == null) {
        break missingId;
      }

      missingId = "chatTvTitle";
      MarqueeTextView chatTvTitle = (MarqueeTextView) rootView.findViewById(R.id.chat_tv_title);
      if (chatTvTitle == null) {
        break missingId;
      }

      missingId = "chatVAnimation";
      // No cast is applied here, matching the field's plain View type.
      View chatVAnimation = rootView.findViewById(R.id.chat_v_animation);
      if (chatVAnimation == null) {
        break missingId;
      }

      missingId = "chatVolumeRlSpeeching";
      RelativeLayout chatVolumeRlSpeeching = (RelativeLayout) rootView.findViewById(R.id.chat_volume_rl_speeching);
      if (chatVolumeRlSpeeching == null) {
        break missingId;
      }

      missingId = "viewConstraintLayout";
      ConstraintLayout viewConstraintLayout = (ConstraintLayout) rootView.findViewById(R.id.view_constraintLayout);
      if (viewConstraintLayout == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root that is not a LinearLayout
      // therefore raises a ClassCastException even when all the children exist.
      return new ChatBinding((LinearLayout) rootView, chatBtnEndSpeech, chatBtnSend,
          chatBtnStartSpeech, chatEdtContent, chatEgEmojiGroup, chatFlExtend, chatIvBack,
          chatIvCamera, chatIvEmoji, chatIvFastRevert, chatIvLoading, chatIvOrderHistory,
          chatIvPicture, chatIvVolume, chatLlAlert, chatLlAlertSalesman, chatLlAlertShop,
          chatLlBottom, chatLlBottomLayout, chatLlImNotOpenTip, chatLlLoading, chatLvRecord,
          chatRlFilterRevert, chatRlQuickRevert, chatRlVolume, chatRvQuickRevert, chatTvLoading,
          chatTvQuickRevertEdit, chatTvTitle, chatVAnimation, chatVolumeRlSpeeching,
          viewConstraintLayout);
    }
    // Reached only through a break, when missingId holds the field name of the first absent view.
    // For example, a missing chat_tv_title gives "Missing required view with ID: chatTvTitle",
    // which names the camel-case field and not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
