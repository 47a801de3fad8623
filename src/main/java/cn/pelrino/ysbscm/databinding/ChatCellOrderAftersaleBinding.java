/*
 * Finds the fourteen child views of the chat_cell_order_aftersale layout by resource ID and holds
 * them, plus the LinearLayout root, in final fields for callers to fill in directly. Control
 * always flows from an inflate overload or a direct call into bind. bind checks each ID in turn
 * and either builds the binding through the private constructor or throws a NullPointerException
 * naming the first field it could not find. Because that check covers every field, a constructed
 * binding has no null view. Apart from these references the class keeps no state.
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

import com.eltetor.baseview.widget.TITImageView;

public final class ChatCellOrderAftersaleBinding implements ViewBinding {
  /**
   * The LinearLayout that bind receives and casts. The layout's top element must be a LinearLayout
   * or the cast in bind throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatCellFlState;

  /**
   * findViewById's result is assigned to TITImageView, so the view at chat_cell_iv_head_left must
   * be that class. Any other class fails with ClassCastException during bind.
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
  public final ImageView chatCellOrderAftersaleIvDrug;

  @NonNull
  public final TextView chatCellOrderAftersaleTvNumber;

  @NonNull
  public final TextView chatCellOrderAftersaleTvOrderCost;

  @NonNull
  public final TextView chatCellOrderAftersaleTvOrderTime;

  /**
   * A fourth TextView in the order group, separate from the number, cost and time fields. Each has
   * its own ID and its own null check in bind.
   */
  @NonNull
  public final TextView chatCellOrderAftersaleTvOrdersn;

  @NonNull
  public final ProgressBar chatCellPbSending;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  /**
   * Only bind calls this, after confirming every argument is non-null. Adding a field means adding
   * a matching lookup there too, or the annotation no longer holds.
   */
  private ChatCellOrderAftersaleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder,
      @NonNull ImageView chatCellOrderAftersaleIvDrug,
      @NonNull TextView chatCellOrderAftersaleTvNumber,
      @NonNull TextView chatCellOrderAftersaleTvOrderCost,
      @NonNull TextView chatCellOrderAftersaleTvOrderTime,
      @NonNull TextView chatCellOrderAftersaleTvOrdersn, @NonNull ProgressBar chatCellPbSending,
      @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName,
      @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellOrderAftersaleIvDrug = chatCellOrderAftersaleIvDrug;
    this.chatCellOrderAftersaleTvNumber = chatCellOrderAftersaleTvNumber;
    this.chatCellOrderAftersaleTvOrderCost = chatCellOrderAftersaleTvOrderCost;
    this.chatCellOrderAftersaleTvOrderTime = chatCellOrderAftersaleTvOrderTime;
    this.chatCellOrderAftersaleTvOrdersn = chatCellOrderAftersaleTvOrdersn;
    this.chatCellPbSending = chatCellPbSending;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvName = chatCellTvName;
    this.chatCellTvReadState = chatCellTvReadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the same instance that bind found its children under.
    return rootView;
  }

  @NonNull
  public static ChatCellOrderAftersaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellOrderAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the cell root. The parent, when given, only
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.chat_cell_order_aftersale, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Attachment has already happened by this point, so a binding failure leaves the root inside
    // parent while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ChatCellOrderAftersaleBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingField;
    // Any lookup that returns null breaks to the throw after this block. The block itself ends in
    // a return, so the throw runs only on a break.
    missingId: {
      // Order matters for the error message. For example, if both
      // chat_cell_order_aftersale_iv_drug and chat_cell_tv_name are absent, the drug image is
      // checked first, so only chatCellOrderAftersaleIvDrug is reported and the later IDs are
      // never looked up.
      id = R.id.chat_cell_fl_state;
      missingField = "chatCellFlState";
      FrameLayout chatCellFlState = rootView.findViewById(id);
      if (chatCellFlState == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_head_left;
      missingField = "chatCellIvHeadLeft";
      TITImageView chatCellIvHeadLeft = rootView.findViewById(id);
      if (chatCellIvHeadLeft == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_head_right;
      missingField = "chatCellIvHeadRight";
      TITImageView chatCellIvHeadRight = rootView.findViewById(id);
      if (chatCellIvHeadRight == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_resend;
      missingField = "chatCellIvResend";
      ImageView chatCellIvResend = rootView.findViewById(id);
      if (chatCellIvResend == null) {
        break missingId;
      }

      id = R.id.chat_cell_ll_content_border;
      missingField = "chatCellLlContentBorder";
      LinearLayout chatCellLlContentBorder = rootView.findViewById(id);
      if (chatCellLlContentBorder == null) {
        break missingId;
      }

      // These order-specific IDs are checked after the five shared cell views, so a missing shared
      // view is always reported ahead of any of these.
      id = R.id.chat_cell_order_aftersale_iv_drug;
      missingField = "chatCellOrderAftersaleIvDrug";
      ImageView chatCellOrderAftersaleIvDrug = rootView.findViewById(id);
      if (chatCellOrderAftersaleIvDrug == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_aftersale_tv_number;
      missingField = "chatCellOrderAftersaleTvNumber";
      TextView chatCellOrderAftersaleTvNumber = rootView.findViewById(id);
      if (chatCellOrderAftersaleTvNumber == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_aftersale_tv_order_cost;
      missingField = "chatCellOrderAftersaleTvOrderCost";
      TextView chatCellOrderAftersaleTvOrderCost = rootView.findViewById(id);
      if (chatCellOrderAftersaleTvOrderCost == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_aftersale_tv_order_time;
      missingField = "chatCellOrderAftersaleTvOrderTime";
      TextView chatCellOrderAftersaleTvOrderTime = rootView.findViewById(id);
      if (chatCellOrderAftersaleTvOrderTime == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_aftersale_tv_ordersn;
      missingField = "chatCellOrderAftersaleTvOrdersn";
      TextView chatCellOrderAftersaleTvOrdersn = rootView.findViewById(id);
      if (chatCellOrderAftersaleTvOrdersn == null) {
        break missingId;
      }

      id = R.id.chat_cell_pb_sending;
      missingField = "chatCellPbSending";
      ProgressBar chatCellPbSending = rootView.findViewById(id);
      if (chatCellPbSending == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_date;
      missingField = "chatCellTvDate";
      TextView chatCellTvDate = rootView.findViewById(id);
      if (chatCellTvDate == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_name;
      missingField = "chatCellTvName";
      TextView chatCellTvName = rootView.findViewById(id);
      if (chatCellTvName == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_read_state;
      missingField = "chatCellTvReadState";
      TextView chatCellTvReadState = rootView.findViewById(id);
      if (chatCellTvReadState == null) {
        break missingId;
      }

      // Every lookup has succeeded by here. The cast is the last way bind can fail, when the root
      // is not a LinearLayout.
      return new ChatCellOrderAftersaleBinding((LinearLayout) rootView, chatCellFlState,
          chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend, chatCellLlContentBorder,
          chatCellOrderAftersaleIvDrug, chatCellOrderAftersaleTvNumber,
          chatCellOrderAftersaleTvOrderCost, chatCellOrderAftersaleTvOrderTime,
          chatCellOrderAftersaleTvOrdersn, chatCellPbSending, chatCellTvDate, chatCellTvName,
          chatCellTvReadState);
    }
    // missingField is set before each findViewById call, so it names the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
