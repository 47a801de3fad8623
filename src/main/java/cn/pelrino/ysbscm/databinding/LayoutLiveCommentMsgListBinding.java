/*
 * Binds the live comment message list, which holds a RecyclerView and a new-message tip TextView.
 * inflate adds the layout's content directly to a required parent and then binds that parent.
 * getRoot() therefore returns the caller's ViewGroup rather than a view created here. bind looks
 * up both children under whatever view it receives and throws naming the first one missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 评论列表
 */
public final class LayoutLiveCommentMsgListBinding implements ViewBinding {

    /**
     * Typed as a plain View because bind wraps whatever view it receives without casting it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView liveItemPusherRvCommentMessage;

    @NonNull
    public final TextView liveItemPusherTvNewMsgTip;

    private LayoutLiveCommentMsgListBinding(@NonNull View rootView,
            @NonNull RecyclerView liveItemPusherRvCommentMessage,
            @NonNull TextView liveItemPusherTvNewMsgTip) {
        this.rootView = rootView;
        this.liveItemPusherRvCommentMessage = liveItemPusherRvCommentMessage;
        this.liveItemPusherTvNewMsgTip = liveItemPusherTvNewMsgTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveCommentMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the content is added straight into it; there is no overload
        // that inflates on its own.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to a non-null parent. Its return value is
        // not kept, because bind then searches the parent itself.
        inflater.inflate(R.layout.layout_live_comment_msg_list, parent);
        // bind searches all of parent, so if parent already holds another view with one of these
        // IDs, the lookup may return that view rather than the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveCommentMsgListBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "liveItemPusherRvCommentMessage";
            RecyclerView liveItemPusherRvCommentMessage = rootView.findViewById(R.id.live_item_pusher_rv_comment_message);
            if (liveItemPusherRvCommentMessage == null) {
                break missingId;
            }

            missingId = "liveItemPusherTvNewMsgTip";
            TextView liveItemPusherTvNewMsgTip = rootView.findViewById(R.id.live_item_pusher_tv_new_msg_tip);
            if (liveItemPusherTvNewMsgTip == null) {
                break missingId;
            }

            // No cast is applied, so any View type works as the root here.
            return new LayoutLiveCommentMsgListBinding(rootView, liveItemPusherRvCommentMessage,
                    liveItemPusherTvNewMsgTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
