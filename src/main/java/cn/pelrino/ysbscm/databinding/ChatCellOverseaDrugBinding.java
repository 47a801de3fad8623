/*
 * Binds the chat_cell_oversea_drug layout's twelve child views to final fields through the same
 * inflate-then-bind path as the order cell binding. bind resolves each id in turn, stops at the
 * first absent view and throws a NullPointerException naming it. Otherwise it casts the root to
 * LinearLayout and builds the instance, so every field is non-null. Nine ids are the same R.id
 * constants the order cell looks up; only the three chat_cell_oversea_drug ones belong to this
 * layout alone.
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

public final class ChatCellOverseaDrugBinding implements ViewBinding {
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
  public final LinearLayout chatCellOverseaDrugLlContent;

  @NonNull
  public final TextView chatCellOverseaDrugTvContent;

  @NonNull
  public final TextView chatCellOverseaDrugTvDisease;

  @NonNull
  public final ProgressBar chatCellPbSending;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  /**
   * Only bind calls this, after every argument has passed its null check; references are stored as
   * given.
   */
  private ChatCellOverseaDrugBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder,
      @NonNull LinearLayout chatCellOverseaDrugLlContent,
      @NonNull TextView chatCellOverseaDrugTvContent,
      @NonNull TextView chatCellOverseaDrugTvDisease, @NonNull ProgressBar chatCellPbSending,
      @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName,
      @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellOverseaDrugLlContent = chatCellOverseaDrugLlContent;
    this.chatCellOverseaDrugTvContent = chatCellOverseaDrugTvContent;
    this.chatCellOverseaDrugTvDisease = chatCellOverseaDrugTvDisease;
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
  public static ChatCellOverseaDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellOverseaDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated LinearLayout and not parent;
    // parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.chat_cell_oversea_drug, parent, false);
    // When true, parent must be non-null; the root is added with the LayoutParams the inflater
    // derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellOverseaDrugBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Control leaves this block only by the return at its end or by a break to the throw, so the
    // constructor never receives a null view.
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

      // First id specific to this layout; a layout carrying only the shared chat-cell ids fails
      // here with missingName chatCellOverseaDrugLlContent.
      id = R.id.chat_cell_oversea_drug_ll_content;
      missingName = "chatCellOverseaDrugLlContent";
      LinearLayout chatCellOverseaDrugLlContent = rootView.findViewById(id);
      if (chatCellOverseaDrugLlContent == null) {
        break missingId;
      }

      id = R.id.chat_cell_oversea_drug_tv_content;
      missingName = "chatCellOverseaDrugTvContent";
      TextView chatCellOverseaDrugTvContent = rootView.findViewById(id);
      if (chatCellOverseaDrugTvContent == null) {
        break missingId;
      }

      id = R.id.chat_cell_oversea_drug_tv_disease;
      missingName = "chatCellOverseaDrugTvDisease";
      TextView chatCellOverseaDrugTvDisease = rootView.findViewById(id);
      if (chatCellOverseaDrugTvDisease == null) {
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

      // rootView is cast only now; a root that is not a LinearLayout but has all children present
      // ends in ClassCastException, not the missing-view message.
      return new ChatCellOverseaDrugBinding((LinearLayout) rootView, chatCellFlState,
          chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend, chatCellLlContentBorder,
          chatCellOverseaDrugLlContent, chatCellOverseaDrugTvContent, chatCellOverseaDrugTvDisease,
          chatCellPbSending, chatCellTvDate, chatCellTvName, chatCellTvReadState);
    }
    // missingName still holds the name set just before the failed lookup, e.g. chatCellTvDate if
    // the date view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
