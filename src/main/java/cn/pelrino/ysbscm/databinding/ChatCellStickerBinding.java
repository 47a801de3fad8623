/*
 * Binds the chat_cell_sticker layout's twelve required child views to typed fields under a
 * LinearLayout root. Both inflate overloads finish in bind, which looks up every child by ID
 * before calling the private constructor, so any instance has all fields non-null. A missing child
 * stops binding with a NullPointerException naming the first absent field, so no partial binding
 * is ever returned.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and set once. The binding keeps pointing at the views of the tree given to
 * bind even if that tree is later rearranged.
 */
public final class ChatCellStickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the same ID as in the other chat cell bindings, but looked up only inside this
     * binding's root. Each inflated cell therefore gets its own instance.
     */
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
    public final FrameLayout chatCellPictureFlContent;

    /**
     * The field is typed as GifImageView from the pl.droidsonroids.gif library, so the layout must
     * declare that class or a subclass under this ID. Otherwise the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final GifImageView chatCellPictureIvContent;

    @NonNull
    public final ImageView chatCellPictureIvProgress;

    @NonNull
    public final TextView chatCellTvDate;

    @NonNull
    public final TextView chatCellTvName;

    @NonNull
    public final TextView chatCellTvReadState;

    /**
     * Private, so bind is the only path to an instance and its null checks cover every argument.
     * Parameter order must stay in step with the argument list in bind.
     */
    private ChatCellStickerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlState, @NonNull TITImageView chatCellIvHeadLeft,
            @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
            @NonNull LinearLayout chatCellLlContentBorder, @NonNull ProgressBar chatCellPbSending,
            @NonNull FrameLayout chatCellPictureFlContent,
            @NonNull GifImageView chatCellPictureIvContent,
            @NonNull ImageView chatCellPictureIvProgress, @NonNull TextView chatCellTvDate,
            @NonNull TextView chatCellTvName, @NonNull TextView chatCellTvReadState) {
        this.rootView = rootView;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellPictureFlContent = chatCellPictureFlContent;
        this.chatCellPictureIvContent = chatCellPictureIvContent;
        this.chatCellPictureIvProgress = chatCellPictureIvProgress;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvName = chatCellTvName;
        this.chatCellTvReadState = chatCellTvReadState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes produce no LayoutParams until a
     * container supplies them.
     */
    @NonNull
    public static ChatCellStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only to derive LayoutParams at inflation, since false stops the inflater
     * attaching. addView then runs only when attachToParent is true, and a null parent in that
     * case would fail on that call.
     */
    @NonNull
    public static ChatCellStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_cell_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the fixed order below across rootView and its descendants, and the first null
     * ends the block. Example: if only chat_cell_picture_iv_progress is missing, the seven earlier
     * lookups succeed and the message ends in chatCellPictureIvProgress.
     */
    @NonNull
    public static ChatCellStickerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its field name recorded.
        int id;
        String missingId;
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

            // The picture views are looked up after the shared header views, so a layout missing
            // both kinds reports the shared one first.
            id = R.id.chat_cell_picture_fl_content;
            missingId = "chatCellPictureFlContent";
            FrameLayout chatCellPictureFlContent = rootView.findViewById(id);
            if (chatCellPictureFlContent == null) {
                break missingId;
            }

            id = R.id.chat_cell_picture_iv_content;
            missingId = "chatCellPictureIvContent";
            GifImageView chatCellPictureIvContent = rootView.findViewById(id);
            if (chatCellPictureIvContent == null) {
                break missingId;
            }

            id = R.id.chat_cell_picture_iv_progress;
            missingId = "chatCellPictureIvProgress";
            ImageView chatCellPictureIvProgress = rootView.findViewById(id);
            if (chatCellPictureIvProgress == null) {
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

            // Runs only after all twelve lookups returned views. The cast makes a LinearLayout
            // root a requirement of the layout file as well.
            return new ChatCellStickerBinding((LinearLayout) rootView, chatCellFlState,
                    chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellPbSending, chatCellPictureFlContent,
                    chatCellPictureIvContent, chatCellPictureIvProgress, chatCellTvDate,
                    chatCellTvName, chatCellTvReadState);
        }
        // Only the break statements lead here, so missingId always names the Java field of the
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
