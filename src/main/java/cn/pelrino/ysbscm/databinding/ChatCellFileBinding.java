/*
 * Resolves the thirteen child views of the chat_cell_file layout by ID and stores them, together
 * with the LinearLayout root, in final public fields. Inflation by either inflate overload and
 * binding of an already inflated view both pass through bind, the only code that calls the private
 * constructor. bind fails fast with a NullPointerException that names the first absent field, so a
 * returned binding never carries a null view. No other state is kept, and each instance refers to
 * exactly one inflated root.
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

public final class ChatCellFileBinding implements ViewBinding {
  /**
   * The top view handed to bind, cast to LinearLayout. The layout root must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatCellFlState;

  @NonNull
  public final ImageView chatCellIvFileTypeIcon;

  @NonNull
  public final TITImageView chatCellIvHeadLeft;

  @NonNull
  public final TITImageView chatCellIvHeadRight;

  @NonNull
  public final ImageView chatCellIvResend;

  @NonNull
  public final LinearLayout chatCellLlContentBorder;

  /**
   * A second LinearLayout, separate from chatCellLlContentBorder. Each is found by its own ID, so
   * the two must stay distinct in the layout, or both fields would point at one view.
   */
  @NonNull
  public final LinearLayout chatCellLlContentView;

  @NonNull
  public final ProgressBar chatCellPbSending;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvFileName;

  @NonNull
  public final TextView chatCellTvFileSize;

  @NonNull
  public final TextView chatCellTvName;

  @NonNull
  public final TextView chatCellTvReadState;

  /**
   * Private, so the non-null guarantee rests entirely on bind checking every view before calling
   * it.
   */
  private ChatCellFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout chatCellFlState,
      @NonNull ImageView chatCellIvFileTypeIcon, @NonNull TITImageView chatCellIvHeadLeft,
      @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
      @NonNull LinearLayout chatCellLlContentBorder, @NonNull LinearLayout chatCellLlContentView,
      @NonNull ProgressBar chatCellPbSending, @NonNull TextView chatCellTvDate,
      @NonNull TextView chatCellTvFileName, @NonNull TextView chatCellTvFileSize,
      @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
    this.rootView = rootView;
    this.chatCellFlState = chatCellFlState;
    this.chatCellIvFileTypeIcon = chatCellIvFileTypeIcon;
    this.chatCellIvHeadLeft = chatCellIvHeadLeft;
    this.chatCellIvHeadRight = chatCellIvHeadRight;
    this.chatCellIvResend = chatCellIvResend;
    this.chatCellLlContentBorder = chatCellLlContentBorder;
    this.chatCellLlContentView = chatCellLlContentView;
    this.chatCellPbSending = chatCellPbSending;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvFileName = chatCellTvFileName;
    this.chatCellTvFileSize = chatCellTvFileSize;
    this.chatCellTvName = chatCellTvName;
    this.chatCellTvReadState = chatCellTvReadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the exact view passed to bind, which is also the view the inflate overloads
    // attach when asked to.
    return rootView;
  }

  @NonNull
  public static ChatCellFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller must add getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params, with attachToRoot false. With true it
    // would return parent, not the cell root, and the binding would search from the wrong view.
    View root = inflater.inflate(R.layout.chat_cell_file, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent makes this addView call throw
      // NullPointerException.
      parent.addView(root);
    }
    // Binding follows attachment, so a missing child still throws after the root has been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ChatCellFileBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingField;
    // Every null lookup breaks out of this block to the throw. Falling through the end of the
    // block cannot happen, because the block ends in a return.
    missingId: {
      // IDs are checked in the order of the fields. For example, when chat_cell_iv_file_type_icon
      // is missing, chat_cell_fl_state was already found, the exception names
      // chatCellIvFileTypeIcon, and the remaining eleven IDs are skipped.
      id = R.id.chat_cell_fl_state;
      missingField = "chatCellFlState";
      FrameLayout chatCellFlState = rootView.findViewById(id);
      if (chatCellFlState == null) {
        break missingId;
      }

      id = R.id.chat_cell_iv_file_type_icon;
      missingField = "chatCellIvFileTypeIcon";
      ImageView chatCellIvFileTypeIcon = rootView.findViewById(id);
      if (chatCellIvFileTypeIcon == null) {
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

      // findViewById searches the root and all its descendants, so this view may sit at any depth,
      // including inside chatCellLlContentBorder.
      id = R.id.chat_cell_ll_content_view;
      missingField = "chatCellLlContentView";
      LinearLayout chatCellLlContentView = rootView.findViewById(id);
      if (chatCellLlContentView == null) {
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

      id = R.id.chat_cell_tv_file_name;
      missingField = "chatCellTvFileName";
      TextView chatCellTvFileName = rootView.findViewById(id);
      if (chatCellTvFileName == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_file_size;
      missingField = "chatCellTvFileSize";
      TextView chatCellTvFileSize = rootView.findViewById(id);
      if (chatCellTvFileSize == null) {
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

      // Runs only when all thirteen lookups succeeded. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new ChatCellFileBinding((LinearLayout) rootView, chatCellFlState,
          chatCellIvFileTypeIcon, chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
          chatCellLlContentBorder, chatCellLlContentView, chatCellPbSending, chatCellTvDate,
          chatCellTvFileName, chatCellTvFileSize, chatCellTvName, chatCellTvReadState);
    }
    // missingField always holds the name assigned right before the lookup that returned null,
    // because each name is set before its findViewById call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
