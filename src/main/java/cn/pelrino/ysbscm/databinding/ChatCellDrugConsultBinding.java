/*
 * Looks up the twelve child views of the chat_cell_drug_consult layout by resource ID and keeps
 * them, with the LinearLayout root, in final fields. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance holds a non-null reference for
 * each view. bind checks the IDs in a fixed order and throws on the first one it cannot find. A
 * layout edit that drops or renames an ID therefore fails at bind time, not later as a null
 * dereference. The object holds no other state, and callers read the public fields directly.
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

public final class ChatCellDrugConsultBinding implements ViewBinding {
  /**
   * Root of the inflated cell. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatCellDrugConsultIvDrug;

  @NonNull
  public final TextView chatCellDrugConsultTvDrugName;

  @NonNull
  public final TextView chatCellDrugConsultTvPrice;

  @NonNull
  public final FrameLayout chatCellFlState;

  /**
   * Typed as TITImageView, not ImageView. findViewById's result is assigned to this type in bind,
   * so the layout must use that class at this ID or the assignment throws ClassCastException.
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

  private ChatCellDrugConsultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatCellDrugConsultIvDrug,
      @NonNull TextView chatCellDrugConsultTvDrugName, @NonNull TextView chatCellDrugConsultTvPrice,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
      @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName,
      @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellDrugConsultIvDrug = chatCellDrugConsultIvDrug;
    this.chatCellDrugConsultTvDrugName = chatCellDrugConsultTvDrugName;
    this.chatCellDrugConsultTvPrice = chatCellDrugConsultTvPrice;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellPbSending = chatCellPbSending;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvName = chatCellTvName;
    this.chatCellTvReadState = chatCellTvReadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind received.
    return rootView;
  }

  @NonNull
  public static ChatCellDrugConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellDrugConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit parent without attaching. Passing true would make inflate return parent instead of the
    // cell root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.chat_cell_drug_consult, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatCellDrugConsultBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingField;
    // Labeled block: each failed lookup breaks to the throw after it, and only a full set of
    // successful lookups reaches the return inside.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if
      // chat_cell_drug_consult_tv_price is absent, the message names chatCellDrugConsultTvPrice,
      // and chat_cell_fl_state and the later IDs are never searched.
      id = R.id.chat_cell_drug_consult_iv_drug;
      missingField = "chatCellDrugConsultIvDrug";
      ImageView chatCellDrugConsultIvDrug = rootView.findViewById(id);
      if (chatCellDrugConsultIvDrug == null) {
        break missingId;
      }

      id = R.id.chat_cell_drug_consult_tv_drug_name;
      missingField = "chatCellDrugConsultTvDrugName";
      TextView chatCellDrugConsultTvDrugName = rootView.findViewById(id);
      if (chatCellDrugConsultTvDrugName == null) {
        break missingId;
      }

      id = R.id.chat_cell_drug_consult_tv_price;
      missingField = "chatCellDrugConsultTvPrice";
      TextView chatCellDrugConsultTvPrice = rootView.findViewById(id);
      if (chatCellDrugConsultTvPrice == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout. Any other view type throws ClassCastException here, even
      // when all twelve children were found.
      return new ChatCellDrugConsultBinding((LinearLayout) rootView, chatCellDrugConsultIvDrug,
          chatCellDrugConsultTvDrugName, chatCellDrugConsultTvPrice, chatCellFlState,
          chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend, chatCellLlContentBorder,
          chatCellPbSending, chatCellTvDate, chatCellTvName, chatCellTvReadState);
    }
    // Reached only through a break, so missingField holds the name assigned just before the lookup
    // that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
