/*
 * Binds the live-room enter message list, whose single RecyclerView is looked up under a
 * caller-supplied parent. inflate adds the layout's content directly into that parent and binds
 * the parent. getRoot() therefore returns the caller's view, and no new root is created here.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 用户进入直播间提示
 */
public final class LayoutLiveEnterMsgListBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView liveItemPusherRvEnterMessage;

    private LayoutLiveEnterMsgListBinding(@NonNull View rootView,
            @NonNull RecyclerView liveItemPusherRvEnterMessage) {
        this.rootView = rootView;
        this.liveItemPusherRvEnterMessage = liveItemPusherRvEnterMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveEnterMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the content is inflated straight into it, and there is no
        // overload that inflates without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_live_enter_msg_list, parent);
        // bind searches the whole parent, so an existing view in parent with the ID
        // live_item_pusher_rv_enter_message may be returned instead of the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveEnterMsgListBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "liveItemPusherRvEnterMessage";
            RecyclerView liveItemPusherRvEnterMessage = rootView.findViewById(R.id.live_item_pusher_rv_enter_message);
            if (liveItemPusherRvEnterMessage == null) {
                break missingId;
            }

            // No cast is applied, so any View type is accepted as the root.
            return new LayoutLiveEnterMsgListBinding(rootView, liveItemPusherRvEnterMessage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
