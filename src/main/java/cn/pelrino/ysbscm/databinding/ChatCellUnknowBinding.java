/*
 * Turns the chat_cell_unknow layout into typed view references. Either inflate loads the layout
 * and passes its root to bind, or the caller passes bind a tree it already holds. bind looks up
 * ten child views by ID and hands them, with the root, to the private constructor. bind is the
 * only caller of that constructor and returns only after every lookup succeeds, so every public
 * field of a returned binding holds a view. The root must be a LinearLayout because bind casts it.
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

/**
 * Immutable holder for the root and the views found in it; any instance exists only after bind has
 * checked every view for null.
 */
public final class ChatCellUnknowBinding implements ViewBinding {
    /**
     * The same view that bind received; getRoot returns it, which is what the ViewBinding
     * interface requires.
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

    @NonNull
    public final ProgressBar chatCellPbSending;

    @NonNull
    public final TextView chatCellTextTvContent;

    @NonNull
    public final TextView chatCellTvDate;

    @NonNull
    public final TextView chatCellTvName;

    @NonNull
    public final TextView chatCellTvReadState;

    /**
     * Private, so bind is the only way to build an instance, and bind checks every argument for
     * null before calling this; the constructor itself only stores references.
     */
    private ChatCellUnknowBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
            @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
            @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
            @NonNull TextView chatCellTextTvContent, @NonNull TextView chatCellTvDate,
            @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
        this.rootView = rootView;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellTextTvContent = chatCellTextTvContent;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvName = chatCellTvName;
        this.chatCellTvReadState = chatCellTvReadState;
    }

    /**
     * Returns the bound root itself, so attaching it to a hierarchy brings every bound child view
     * along.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for a container, and the caller must
     * attach the root itself.
     */
    @NonNull
    public static ChatCellUnknowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatCellUnknowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false lets it build layout params that
        // suit parent without adding the view yet.
        View root = inflater.inflate(R.layout.chat_cell_unknow, parent, false);
        // addView is called on parent here, so attachToParent true needs a non-null parent; the
        // view is added with the params built during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached.
        return bind(root);
    }

    /**
     * Checks the views in field order and stops at the first absent one, so a layout missing
     * several views reports only the earliest.
     */
    @NonNull
    public static ChatCellUnknowBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so the first missing view can be reported.
        int id;
        // After a break this names the view that was not found; it is reassigned before each
        // lookup.
        String missingId;
        // Breaking out of this labeled block jumps past the return straight to the throw, so a
        // missing view can never produce a binding.
        missingId: {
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

            id = R.id.chat_cell_text_tv_content;
            missingId = "chatCellTextTvContent";
            TextView chatCellTextTvContent = rootView.findViewById(id);
            if (chatCellTextTvContent == null) {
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

            // Reached only when all ten lookups found a view; if rootView is not a LinearLayout
            // the cast throws ClassCastException.
            return new ChatCellUnknowBinding((LinearLayout) rootView, chatCellFlState,
                    chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellPbSending, chatCellTextTvContent, chatCellTvDate,
                    chatCellTvName, chatCellTvReadState);
        }
        // The message carries the field name, not the resource name: a layout without
        // chat_cell_tv_date passes the first seven lookups and fails with "Missing required view
        // with ID: chatCellTvDate".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
