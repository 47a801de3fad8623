/*
 * Binds the views of the chat_cell_order layout to typed final fields, so callers reach each child
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.chat_cell_order and hands it to bind. bind resolves all twenty child ids in a fixed
 * order and only then calls the private constructor, so an instance exists only when every listed
 * view was found and none of its fields is null. A missing id aborts binding with a
 * NullPointerException naming the first absent view. getRoot returns the LinearLayout the lookups
 * were made from.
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

public final class ChatCellOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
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

  /**
   * The Label group has six TextViews and the Tv group has five; OrderTip appears only as a Label,
   * so the two groups do not pair one to one.
   */
  @NonNull
  public final TextView chatCellOrderLabelDrugType;

  @NonNull
  public final TextView chatCellOrderLabelOrderCost;

  @NonNull
  public final TextView chatCellOrderLabelOrderId;

  @NonNull
  public final TextView chatCellOrderLabelOrderState;

  @NonNull
  public final TextView chatCellOrderLabelOrderTip;

  @NonNull
  public final TextView chatCellOrderLabelPayTime;

  @NonNull
  public final TextView chatCellOrderTvDrugType;

  @NonNull
  public final TextView chatCellOrderTvOrderCost;

  @NonNull
  public final TextView chatCellOrderTvOrderId;

  @NonNull
  public final TextView chatCellOrderTvOrderState;

  @NonNull
  public final TextView chatCellOrderTvPayTime;

  @NonNull
  public final ProgressBar chatCellPbSending;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked; the
   * constructor itself stores the references and checks nothing.
   */
  private ChatCellOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder,
      @NonNull TextView chatCellOrderLabelDrugType,
      @NonNull TextView chatCellOrderLabelOrderCost,
      @NonNull TextView chatCellOrderLabelOrderId,
      @NonNull TextView chatCellOrderLabelOrderState,
      @NonNull TextView chatCellOrderLabelOrderTip,
      @NonNull TextView chatCellOrderLabelPayTime,
      @NonNull TextView chatCellOrderTvDrugType,
      @NonNull TextView chatCellOrderTvOrderCost, @NonNull TextView chatCellOrderTvOrderId,
      @NonNull TextView chatCellOrderTvOrderState, @NonNull TextView chatCellOrderTvPayTime,
      @NonNull ProgressBar chatCellPbSending, @NonNull TextView chatCellTvDate,
      @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellOrderLabelDrugType = chatCellOrderLabelDrugType;
    this.chatCellOrderLabelOrderCost = chatCellOrderLabelOrderCost;
    this.chatCellOrderLabelOrderId = chatCellOrderLabelOrderId;
    this.chatCellOrderLabelOrderState = chatCellOrderLabelOrderState;
    this.chatCellOrderLabelOrderTip = chatCellOrderLabelOrderTip;
    this.chatCellOrderLabelPayTime = chatCellOrderLabelPayTime;
    this.chatCellOrderTvDrugType = chatCellOrderTvDrugType;
    this.chatCellOrderTvOrderCost = chatCellOrderTvOrderCost;
    this.chatCellOrderTvOrderId = chatCellOrderTvOrderId;
    this.chatCellOrderTvOrderState = chatCellOrderTvOrderState;
    this.chatCellOrderTvPayTime = chatCellOrderTvPayTime;
    this.chatCellPbSending = chatCellPbSending;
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
  public static ChatCellOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: the inflater then still builds LayoutParams
    // from parent but returns the inflated root rather than parent, and bind needs that root to be
    // the LinearLayout.
    View root = inflater.inflate(R.layout.chat_cell_order, parent, false);
    // A true attachToParent requires a non-null parent; the view is added before bind runs, so a
    // binding failure throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellOrderBinding bind(@NonNull View rootView) {
    // id and missingName are overwritten before each lookup, so at any break they describe the
    // view that was just found missing.
    int id;
    String missingName;
    // Labeled block: a failed lookup breaks straight to the throw below, skipping all later
    // lookups and the constructor; the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.chat_cell_fl_state;
      missingName = "chatCellFlState";
      // findViewById checks rootView itself and then its descendants; the result is cast to the
      // local's declared class, so a view with this id but of another class fails with
      // ClassCastException before the null check.
      FrameLayout chatCellFlState = rootView.findViewById(id);
      if (chatCellFlState == null) {
        break missingId;
      }

      // Lookup order decides which name is reported when several views are absent: with both
      // chat_cell_iv_head_left and chat_cell_tv_name missing, the message names
      // chatCellIvHeadLeft, the earlier lookup.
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

      id = R.id.chat_cell_order_label_drug_type;
      missingName = "chatCellOrderLabelDrugType";
      TextView chatCellOrderLabelDrugType = rootView.findViewById(id);
      if (chatCellOrderLabelDrugType == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_label_order_cost;
      missingName = "chatCellOrderLabelOrderCost";
      TextView chatCellOrderLabelOrderCost = rootView.findViewById(id);
      if (chatCellOrderLabelOrderCost == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_label_order_id;
      missingName = "chatCellOrderLabelOrderId";
      TextView chatCellOrderLabelOrderId = rootView.findViewById(id);
      if (chatCellOrderLabelOrderId == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_label_order_state;
      missingName = "chatCellOrderLabelOrderState";
      TextView chatCellOrderLabelOrderState = rootView.findViewById(id);
      if (chatCellOrderLabelOrderState == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_label_order_tip;
      missingName = "chatCellOrderLabelOrderTip";
      TextView chatCellOrderLabelOrderTip = rootView.findViewById(id);
      if (chatCellOrderLabelOrderTip == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_label_pay_time;
      missingName = "chatCellOrderLabelPayTime";
      TextView chatCellOrderLabelPayTime = rootView.findViewById(id);
      if (chatCellOrderLabelPayTime == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_tv_drug_type;
      missingName = "chatCellOrderTvDrugType";
      TextView chatCellOrderTvDrugType = rootView.findViewById(id);
      if (chatCellOrderTvDrugType == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_tv_order_cost;
      missingName = "chatCellOrderTvOrderCost";
      TextView chatCellOrderTvOrderCost = rootView.findViewById(id);
      if (chatCellOrderTvOrderCost == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_tv_order_id;
      missingName = "chatCellOrderTvOrderId";
      TextView chatCellOrderTvOrderId = rootView.findViewById(id);
      if (chatCellOrderTvOrderId == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_tv_order_state;
      missingName = "chatCellOrderTvOrderState";
      TextView chatCellOrderTvOrderState = rootView.findViewById(id);
      if (chatCellOrderTvOrderState == null) {
        break missingId;
      }

      id = R.id.chat_cell_order_tv_pay_time;
      missingName = "chatCellOrderTvPayTime";
      TextView chatCellOrderTvPayTime = rootView.findViewById(id);
      if (chatCellOrderTvPayTime == null) {
        break missingId;
      }

      id = R.id.chat_cell_pb_sending;
      missingName = "chatCellPbSending";
      ProgressBar chatCellPbSending = rootView.findViewById(id);
      if (chatCellPbSending == null) {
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

      // The cast to LinearLayout runs only after all twenty lookups succeed, so a root of another
      // class ends in ClassCastException, and missing children are reported before that.
      return new ChatCellOrderBinding((LinearLayout) rootView, chatCellFlState, chatCellIvHeadLeft,
          chatCellIvHeadRight, chatCellIvResend, chatCellLlContentBorder, chatCellOrderLabelDrugType,
          chatCellOrderLabelOrderCost, chatCellOrderLabelOrderId, chatCellOrderLabelOrderState,
          chatCellOrderLabelOrderTip, chatCellOrderLabelPayTime, chatCellOrderTvDrugType,
          chatCellOrderTvOrderCost, chatCellOrderTvOrderId, chatCellOrderTvOrderState,
          chatCellOrderTvPayTime, chatCellPbSending, chatCellTvDate, chatCellTvName,
          chatCellTvReadState);
    }
    // Reached only by a break; concat appends the field-style name, e.g. "Missing required view
    // with ID: chatCellTvReadState" when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
