/*
 * Binds the chat_cell_hint layout: it finds the two TextViews chat_cell_tv_date and
 * chat_cell_tv_hint under a ConstraintLayout root and keeps them in final fields. The inflate
 * overloads inflate the layout and then call bind, which either returns a fully populated binding
 * or throws a NullPointerException naming the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class ChatCellHintBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this layout's root must be one, not a
   * LinearLayout like the other cells.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatCellTvDate;

  @NonNull
  public final TextView chatCellTvHint;

  private ChatCellHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatCellTvDate,
      @NonNull TextView chatCellTvHint) {
    this.rootView = rootView;
    this.chatCellTvDate = chatCellTvDate;
    this.chatCellTvHint = chatCellTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell root, not parent, is returned. Attachment happens below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_cell_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellHintBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    int id;
    String missingField;
    missingId: {
      // The date view is checked first. If both IDs are absent, the message names chatCellTvDate
      // only.
      id = R.id.chat_cell_tv_date;
      missingField = "chatCellTvDate";
      TextView chatCellTvDate = rootView.findViewById(id);
      if (chatCellTvDate == null) {
        break missingId;
      }

      id = R.id.chat_cell_tv_hint;
      missingField = "chatCellTvHint";
      TextView chatCellTvHint = rootView.findViewById(id);
      if (chatCellTvHint == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root of another view type throws
      // ClassCastException here.
      return new ChatCellHintBinding((ConstraintLayout) rootView, chatCellTvDate, chatCellTvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
