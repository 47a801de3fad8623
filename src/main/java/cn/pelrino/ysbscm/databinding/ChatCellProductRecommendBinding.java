/*
 * Binds the views of the chat_cell_product_recommend layout to typed fields, so callers reach each
 * child without doing their own lookups. Both inflate overloads end in bind, and a caller can also
 * hand an existing root straight to bind. bind finds fourteen children by ID in a fixed order and
 * builds the object only after every one is found; otherwise it throws and no instance exists. The
 * constructor is private, so every instance comes through bind, and each public field holds a
 * non-null view for the life of the object.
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
 * Holds the root plus one final reference per required child. None of them can be reassigned, so a
 * binding stays tied to the view tree it was built from.
 */
public final class ChatCellProductRecommendBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout chatCellFlContentProductImg;

    @NonNull
    public final FrameLayout chatCellFlState;

    /**
     * The field is typed as LKImageView, so the layout must declare that class or a subclass under
     * this ID. A view of another class fails in bind with ClassCastException, not with the
     * missing-view exception.
     */
    @NonNull
    public final LKImageView chatCellIvContentProductImg;

    /**
     * Both head views, left and right, are required: bind throws if either ID is absent from the
     * layout.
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
    public final LinearLayout chatCellLlContentView;

    @NonNull
    public final ProgressBar chatCellPbSending;

    @NonNull
    public final TextView chatCellTvContentProductPrice;

    @NonNull
    public final TextView chatCellTvContentProductTitle;

    @NonNull
    public final TextView chatCellTvContentTip;

    @NonNull
    public final TextView chatCellTvDate;

    @NonNull
    public final TextView chatCellTvName;

    /**
     * Only bind calls this, and only after checking every argument is non-null, so nothing is
     * checked here. Adding a view means changing the parameter, its assignment and bind's argument
     * list together, in the same order.
     */
    private ChatCellProductRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatCellFlContentProductImg, @NonNull FrameLayout chatCellFlState,
            @NonNull LKImageView chatCellIvContentProductImg, @NonNull TITImageView chatCellIvHeadLeft,
            @NonNull TITImageView chatCellIvHeadRight, @NonNull ImageView chatCellIvResend,
            @NonNull LinearLayout chatCellLlContentBorder, @NonNull LinearLayout chatCellLlContentView,
            @NonNull ProgressBar chatCellPbSending, @NonNull TextView chatCellTvContentProductPrice,
            @NonNull TextView chatCellTvContentProductTitle, @NonNull TextView chatCellTvContentTip,
            @NonNull TextView chatCellTvDate, @NonNull TextView chatCellTvName) {
        this.rootView = rootView;
        this.chatCellFlContentProductImg = chatCellFlContentProductImg;
        this.chatCellFlState = chatCellFlState;
        this.chatCellIvContentProductImg = chatCellIvContentProductImg;
        this.chatCellIvHeadLeft = chatCellIvHeadLeft;
        this.chatCellIvHeadRight = chatCellIvHeadRight;
        this.chatCellIvResend = chatCellIvResend;
        this.chatCellLlContentBorder = chatCellLlContentBorder;
        this.chatCellLlContentView = chatCellLlContentView;
        this.chatCellPbSending = chatCellPbSending;
        this.chatCellTvContentProductPrice = chatCellTvContentProductPrice;
        this.chatCellTvContentProductTitle = chatCellTvContentProductTitle;
        this.chatCellTvContentTip = chatCellTvContentTip;
        this.chatCellTvDate = chatCellTvDate;
        this.chatCellTvName = chatCellTvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * Whoever adds the root to a container later supplies or accepts default params.
     */
    @NonNull
    public static ChatCellProductRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build the root's LayoutParams from its layout_ attributes,
     * while false keeps the root detached. The root is then added by hand only when attachToParent
     * is true, which needs a non-null parent. Either way the result wraps the inflated root, not
     * the parent.
     */
    @NonNull
    public static ChatCellProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_cell_product_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants, in the fixed order below, so when several
     * views are missing only the first is named. Example: a layout lacking both chat_cell_fl_state
     * and chat_cell_tv_name throws with a message ending in chatCellFlState.
     */
    @NonNull
    public static ChatCellProductRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its field name recorded.
        int id;
        String missingId;
        missingId: {
            id = R.id.chat_cell_fl_content_product_img;
            missingId = "chatCellFlContentProductImg";
            FrameLayout chatCellFlContentProductImg = rootView.findViewById(id);
            if (chatCellFlContentProductImg == null) {
                break missingId;
            }

            id = R.id.chat_cell_fl_state;
            missingId = "chatCellFlState";
            FrameLayout chatCellFlState = rootView.findViewById(id);
            if (chatCellFlState == null) {
                break missingId;
            }

            id = R.id.chat_cell_iv_content_product_img;
            missingId = "chatCellIvContentProductImg";
            LKImageView chatCellIvContentProductImg = rootView.findViewById(id);
            if (chatCellIvContentProductImg == null) {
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

            id = R.id.chat_cell_tv_content_product_price;
            missingId = "chatCellTvContentProductPrice";
            TextView chatCellTvContentProductPrice = rootView.findViewById(id);
            if (chatCellTvContentProductPrice == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_content_product_title;
            missingId = "chatCellTvContentProductTitle";
            TextView chatCellTvContentProductTitle = rootView.findViewById(id);
            if (chatCellTvContentProductTitle == null) {
                break missingId;
            }

            id = R.id.chat_cell_tv_content_tip;
            missingId = "chatCellTvContentTip";
            TextView chatCellTvContentTip = rootView.findViewById(id);
            if (chatCellTvContentTip == null) {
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

            // Reached only when all fourteen lookups succeeded. The cast requires the layout's
            // top-level view to be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new ChatCellProductRecommendBinding((LinearLayout) rootView,
                    chatCellFlContentProductImg, chatCellFlState, chatCellIvContentProductImg,
                    chatCellIvHeadLeft, chatCellIvHeadRight, chatCellIvResend,
                    chatCellLlContentBorder, chatCellLlContentView, chatCellPbSending,
                    chatCellTvContentProductPrice, chatCellTvContentProductTitle,
                    chatCellTvContentTip, chatCellTvDate, chatCellTvName);
        }
        // Reached only through a break, so missingId holds the Java field name of the failed
        // lookup, not the XML ID. Being unchecked, the exception needs no throws clause at call
        // sites.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
