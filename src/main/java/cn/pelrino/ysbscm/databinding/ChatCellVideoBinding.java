/*
 * Turns the chat_cell_video layout into typed view references. inflate loads the layout and passes
 * its root to bind, and callers that already hold a tree can call bind directly. bind finds eleven
 * child views by ID, stopping with an exception at the first one absent, and only then calls the
 * private constructor with them. Each public field of a returned binding is therefore non-null.
 * The root has to be a LinearLayout, and each found view has to match the declared type of its
 * field.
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

/**
 * Holds the root plus eleven views from the chat_cell_video tree; the fields are final and set
 * once by the constructor.
 */
public final class ChatCellVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot to satisfy ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout chatCellFlState;

    /**
     * Declared as LKImageView, so the view under chat_cell_iv_content must be that type or
     * assigning the findViewById result fails.
     */
    @NonNull
    public final LKImageView chatCellIvContent;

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
    public final TextView chatCellTvDuration;

    @NonNull
    public final TextView chatCellTvName;

    @NonNull
    public final TextView chatCellTvReadState;

    private ChatCellVideoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlState, @NonNull LKImageView chatCellIvContent,
            @NonNull TITImageView chatCellIvHeadLeft, @NonNull TITImageView chatCellIvHeadRight,
            @NonNull ImageView chatCellIvResend, @NonNull LinearLayout chatCellLlContentBorder,
            @NonNull ProgressBar chatCellPbSending, @NonNull TextView chatCellTvDate,
            @NonNull TextView chatCellTvDuration, @NonNull TextView chatCellTvName,
            @NonNull TextView chatCellTvReadState) {
        this.rootView = rootView;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvContent = chatCellIvContent;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvDuration = chatCellTvDuration;
        this.chatCellTvName = chatCellTvName;
        this.chatCellTvReadState = chatCellTvReadState;
    }

    /**
     * Returns the exact LinearLayout given to bind; no new view is created here.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, leaving the root
     * without container layout params until the caller adds it somewhere.
     */
    @NonNull
    public static ChatCellVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatCellVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater but attachToRoot is false, so the inflater builds
        // layout params for parent without adding the root.
        View root = inflater.inflate(R.layout.chat_cell_video, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The whole tree is inflated before bind looks up any view, so every lookup sees the
        // complete layout.
        return bind(root);
    }

    /**
     * Checks the chat_cell_video views one by one in field order; the first lookup that returns
     * null ends the search.
     */
    @NonNull
    public static ChatCellVideoBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so the first missing view can be reported.
        int id;
        // Records which lookup is in progress, so the throw can name the view that was not found.
        String missingId;
        // A break from anywhere in this block skips the return, so control reaches the throw with
        // missingId set to the failing field.
        missingId: {
            id = R.id.chat_cell_fl_state;
            missingId = "chatCellFlState";
            FrameLayout chatCellFlState = rootView.findViewById(id);
            if (chatCellFlState == null) {
                break missingId;
            }

            // Only the video cell adds this content view and chatCellTvDuration to the lookups it
            // shares with the other chat cells.
            id = R.id.chat_cell_iv_content;
            missingId = "chatCellIvContent";
            LKImageView chatCellIvContent = rootView.findViewById(id);
            if (chatCellIvContent == null) {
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

            id = R.id.chat_cell_tv_date;
            missingId = "chatCellTvDate";
            TextView chatCellTvDate = rootView.findViewById(id);
            if (chatCellTvDate == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_duration;
            missingId = "chatCellTvDuration";
            TextView chatCellTvDuration = rootView.findViewById(id);
            if (chatCellTvDuration == null) {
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

            // Runs only after all eleven lookups passed; a root that is not a LinearLayout raises
            // ClassCastException here rather than an NPE.
            return new ChatCellVideoBinding((LinearLayout) rootView, chatCellFlState,
                    chatCellIvContent, chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellPbSending, chatCellTvDate, chatCellTvDuration,
                    chatCellTvName, chatCellTvReadState);
        }
        // For example, if chat_cell_tv_duration is absent, the first eight lookups pass and the
        // message ends with "chatCellTvDuration", the field name rather than the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
