/*
 * Binds the chat_cell_text layout's seventeen required child views, including the recall and
 * auto-reply views, to typed fields under a LinearLayout root. Callers inflate through either
 * inflate overload, both of which end in bind, or pass an already inflated root to bind. bind
 * searches for each child by ID in a fixed order, and the private constructor runs only after all
 * are found, so every field of an instance is non-null. If any lookup returns null, bind throws a
 * NullPointerException carrying the Java field name of the first missing view.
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
 * Holds only final references set once in the constructor, so a binding never changes which views
 * it points at.
 */
public final class ChatCellTextBinding implements ViewBinding {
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

    /**
     * Looked up as a LinearLayout, separate from chatCellLlContentBorder; the layout must provide
     * both IDs.
     */
    @NonNull
    public final LinearLayout chatCellTextLlContent;

    @NonNull
    public final TextView chatCellTextTvContent;

    @NonNull
    public final TextView chatCellTextTvWtf;

    @NonNull
    public final TextView chatCellTvAutoReply;

    @NonNull
    public final TextView chatCellTvDate;

    @NonNull
    public final TextView chatCellTvName;

    @NonNull
    public final TextView chatCellTvReadState;

    /**
     * The field is typed only as View, so any widget class under this ID passes bind, and callers
     * get just the base View API.
     */
    @NonNull
    public final View chatCellVAutoReplyLine;

    /**
     * The field is a ConstraintLayout from androidx, and bind's assignment throws
     * ClassCastException if the layout puts a different class under this ID.
     */
    @NonNull
    public final ConstraintLayout yaoshitongChatCellClExtraContent;

    @NonNull
    public final TextView yaoshitongChatCellTvRecallEdit;

    @NonNull
    public final TextView yaoshitongChatCellTvRecallTips;

    /**
     * Private, so every instance comes from bind after all seventeen null checks. When adding a
     * view, change the parameter list, the assignments below and bind's argument list together, in
     * matching order.
     */
    private ChatCellTextBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
            @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
            @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
            @NonNull LinearLayout chatCellTextLlContent, @NonNull TextView chatCellTextTvContent,
            @NonNull TextView chatCellTextTvWtf, @NonNull TextView chatCellTvAutoReply,
            @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName,
            @NonNull TextView chatCellTvReadState, @NonNull View chatCellVAutoReplyLine,
            @NonNull ConstraintLayout yaoshitongChatCellClExtraContent,
            @NonNull TextView yaoshitongChatCellTvRecallEdit,
            @NonNull TextView yaoshitongChatCellTvRecallTips) {
        this.rootView = rootView;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellTextLlContent = chatCellTextLlContent;
        this.chatCellTextTvContent = chatCellTextTvContent;
        this.chatCellTextTvWtf = chatCellTextTvWtf;
        this.chatCellTvAutoReply = chatCellTvAutoReply;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvName = chatCellTvName;
        this.chatCellTvReadState = chatCellTvReadState;
        this.chatCellVAutoReplyLine = chatCellVAutoReplyLine;
        this.yaoshitongChatCellClExtraContent = yaoshitongChatCellClExtraContent;
        this.yaoshitongChatCellTvRecallEdit = yaoshitongChatCellTvRecallEdit;
        this.yaoshitongChatCellTvRecallTips = yaoshitongChatCellTvRecallTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root carries no LayoutParams
     * from a container.
     */
    @NonNull
    public static ChatCellTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater derives LayoutParams for the root but, given false, does not
     * attach it. The explicit addView then attaches it only when attachToParent is true, which
     * requires a non-null parent. The binding always wraps the inflated root, never the parent.
     */
    @NonNull
    public static ChatCellTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_cell_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search rootView and its descendants in the fixed order below, so the reported name
     * is the first missing view in that order. Example: a layout lacking both
     * chat_cell_text_tv_wtf and yaoshitong_chat_cell_tv_recall_tips throws naming
     * chatCellTextTvWtf.
     */
    @NonNull
    public static ChatCellTextBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its field name recorded.
        int id;
        String missingId;
        missingId: {
            // The first six IDs match those used by the sticker and product bindings. They resolve
            // only within this rootView, so each text cell's binding holds its own views.
            id = R.id.chat_cell_fl_state;
            missingId = "chatCellFlState";
            FrameLayout chatCellFlState = rootView.findViewById(id);
            if (chatCellFlState == null) {
                break missingId;
            }

            id = R.id.chat_cell_iv_head_left;
            missingId = "chatCellIvHeadLeft";
            TITImageView chatCellIvHeadLeft = rootView.findViewById(id);
            if (chatCellIvHeadLeft == null) {
                break missingId;
            }

            id = R.id.chat_cell_iv_head_right;
            missingId = "chatCellIvHeadRight";
            TITImageView chatCellIvHeadRight = rootView.findViewById(id);
            if (chatCellIvHeadRight == null) {
                break missingId;
            }

            id = R.id.chat_cell_iv_resend;
            missingId = "chatCellIvResend";
            ImageView chatCellIvResend = rootView.findViewById(id);
            if (chatCellIvResend == null) {
                break missingId;
            }

            id = R.id.chat_cell_ll_content_border;
            missingId = "chatCellLlContentBorder";
            LinearLayout chatCellLlContentBorder = rootView.findViewById(id);
            if (chatCellLlContentBorder == null) {
                break missingId;
            }

            id = R.id.chat_cell_pb_sending;
            missingId = "chatCellPbSending";
            ProgressBar chatCellPbSending = rootView.findViewById(id);
            if (chatCellPbSending == null) {
                break missingId;
            }

            // From here on come the views specific to this layout; a missing one is reported only
            // if all six shared views were found.
            id = R.id.chat_cell_text_ll_content;
            missingId = "chatCellTextLlContent";
            LinearLayout chatCellTextLlContent = rootView.findViewById(id);
            if (chatCellTextLlContent == null) {
                break missingId;
            }

            id = R.id.chat_cell_text_tv_content;
            missingId = "chatCellTextTvContent";
            TextView chatCellTextTvContent = rootView.findViewById(id);
            if (chatCellTextTvContent == null) {
                break missingId;
            }

            id = R.id.chat_cell_text_tv_wtf;
            missingId = "chatCellTextTvWtf";
            TextView chatCellTextTvWtf = rootView.findViewById(id);
            if (chatCellTextTvWtf == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_auto_reply;
            missingId = "chatCellTvAutoReply";
            TextView chatCellTvAutoReply = rootView.findViewById(id);
            if (chatCellTvAutoReply == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_date;
            missingId = "chatCellTvDate";
            TextView chatCellTvDate = rootView.findViewById(id);
            if (chatCellTvDate == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_name;
            missingId = "chatCellTvName";
            TextView chatCellTvName = rootView.findViewById(id);
            if (chatCellTvName == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_read_state;
            missingId = "chatCellTvReadState";
            TextView chatCellTvReadState = rootView.findViewById(id);
            if (chatCellTvReadState == null) {
                break missingId;
            }

            // The lookup yields a plain View, so any view class under this ID is accepted without
            // a cast error.
            id = R.id.chat_cell_v_auto_reply_line;
            missingId = "chatCellVAutoReplyLine";
            View chatCellVAutoReplyLine = rootView.findViewById(id);
            if (chatCellVAutoReplyLine == null) {
                break missingId;
            }

            // The last three lookups use IDs with the yaoshitong_ prefix; they follow the same
            // null check and break as the rest.
            id = R.id.yaoshitong_chat_cell_cl_extra_content;
            missingId = "yaoshitongChatCellClExtraContent";
            ConstraintLayout yaoshitongChatCellClExtraContent = rootView.findViewById(id);
            if (yaoshitongChatCellClExtraContent == null) {
                break missingId;
            }

            id = R.id.yaoshitong_chat_cell_tv_recall_edit;
            missingId = "yaoshitongChatCellTvRecallEdit";
            TextView yaoshitongChatCellTvRecallEdit = rootView.findViewById(id);
            if (yaoshitongChatCellTvRecallEdit == null) {
                break missingId;
            }

            id = R.id.yaoshitong_chat_cell_tv_recall_tips;
            missingId = "yaoshitongChatCellTvRecallTips";
            TextView yaoshitongChatCellTvRecallTips = rootView.findViewById(id);
            if (yaoshitongChatCellTvRecallTips == null) {
                break missingId;
            }

            // Runs only after all seventeen lookups succeeded. The cast requires the layout's
            // top-level view to be a LinearLayout, or it throws ClassCastException here.
            return new ChatCellTextBinding((LinearLayout) rootView, chatCellFlState,
                    chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellPbSending, chatCellTextLlContent,
                    chatCellTextTvContent, chatCellTextTvWtf, chatCellTvAutoReply, chatCellTvDate,
                    chatCellTvName, chatCellTvReadState, chatCellVAutoReplyLine,
                    yaoshitongChatCellClExtraContent, yaoshitongChatCellTvRecallEdit,
                    yaoshitongChatCellTvRecallTips);
        }
        // Only a break reaches this line, so missingId names the Java field of the first view that
        // was not found, not the XML ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
