/*
 * Turns the chat_cell_you_want_ask layout into typed view references. inflate loads the layout and
 * passes its root to bind, which finds twelve child views by ID in a fixed order. bind passes them
 * to the private constructor only after every lookup succeeds, so each field of a returned binding
 * holds a view. Compared with the other chat cells bound in the same package, this layout adds two
 * nested containers and a title text in place of a single content view. The root must be a
 * LinearLayout, since bind casts it.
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
 * Final holder whose instances come only from bind, so no field is ever null.
 */
public final class ChatCellYouWantAskBinding implements ViewBinding {
    /**
     * The tree root; getRoot hands back this same object.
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
     * With chatCellLlContentView this is the second LinearLayout looked up inside the border; bind
     * requires both to exist.
     */
    @NonNull
    public final LinearLayout chatCellLlContentItem;

    @NonNull
    public final LinearLayout chatCellLlContentView;

    @NonNull
    public final ProgressBar chatCellPbSending;

    @NonNull
    public final TextView chatCellTvContentTitle;

    @NonNull
    public final TextView chatCellTvDate;

    @NonNull
    public final TextView chatCellTvName;

    @NonNull
    public final TextView chatCellTvReadState;

    /**
     * Private so the only path to an instance is bind, which checks all twelve views before this
     * call; the constructor itself only stores them.
     */
    private ChatCellYouWantAskBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
            @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
            @NonNull LinearLayout chatCellLlContentBorder, @NonNull LinearLayout chatCellLlContentItem,
            @NonNull LinearLayout chatCellLlContentView, @NonNull ProgressBar chatCellPbSending,
            @NonNull TextView chatCellTvContentTitle, @NonNull TextView chatCellTvDate,
            @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
        this.rootView = rootView;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellLlContentItem = chatCellLlContentItem;
        this.chatCellLlContentView = chatCellLlContentView;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellTvContentTitle = chatCellTvContentTitle;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvName = chatCellTvName;
        this.chatCellTvReadState = chatCellTvReadState;
    }

    /**
     * Returns the root LinearLayout as given to bind, so callers use it to place the whole cell in
     * a hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attaching off, so the returned root has no layout params
     * from a container.
     */
    @NonNull
    public static ChatCellYouWantAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatCellYouWantAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params for
        // parent while leaving the decision to add the view to the lines below.
        View root = inflater.inflate(R.layout.chat_cell_you_want_ask, parent, false);
        // addView is called on parent, so this branch needs a non-null parent; a null parent is
        // only usable with attachToParent false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built the same way for attached and detached roots.
        return bind(root);
    }

    /**
     * Finds each required view under rootView in field order and gives up at the first absent one;
     * views missing later in the order go unreported.
     */
    @NonNull
    public static ChatCellYouWantAskBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so the first missing view can be reported.
        int id;
        // After a break this names the field of the failed lookup, never a later one, because it
        // is set before each search.
        String missingId;
        // Leaving this labeled block by break bypasses the return, so the method either returns a
        // full binding or throws.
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

            // IDs such as chat_cell_fl_state recur across the chat cell layouts, so each lookup
            // only searches rootView's own tree.
            id = R.id.chat_cell_ll_content_item;
            missingId = "chatCellLlContentItem";
            LinearLayout chatCellLlContentItem = rootView.findViewById(id);
            if (chatCellLlContentItem == null) {
                break missingId;
            }

            id = R.id.chat_cell_ll_content_view;
            missingId = "chatCellLlContentView";
            LinearLayout chatCellLlContentView = rootView.findViewById(id);
            if (chatCellLlContentView == null) {
                break missingId;
            }

            id = R.id.chat_cell_pb_sending;
            missingId = "chatCellPbSending";
            ProgressBar chatCellPbSending = rootView.findViewById(id);
            if (chatCellPbSending == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_content_title;
            missingId = "chatCellTvContentTitle";
            TextView chatCellTvContentTitle = rootView.findViewById(id);
            if (chatCellTvContentTitle == null) {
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

            // Reached only after all twelve lookups found a view; a root of any other class than
            // LinearLayout makes this cast throw ClassCastException.
            return new ChatCellYouWantAskBinding((LinearLayout) rootView, chatCellFlState,
                    chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellLlContentItem, chatCellLlContentView,
                    chatCellPbSending, chatCellTvContentTitle, chatCellTvDate, chatCellTvName,
                    chatCellTvReadState);
        }
        // For example, a layout without chat_cell_ll_content_view passes the first six lookups and
        // then throws with "Missing required view with ID: chatCellLlContentView", naming the
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
