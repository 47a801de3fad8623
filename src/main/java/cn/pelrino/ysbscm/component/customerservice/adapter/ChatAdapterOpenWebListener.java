/*
 * Callback for a system-config request that, on success, opens an in-app web view for one chat
 * message. It keeps the adapter for its context and the message for its media key.
 */
package cn.pelrino.ysbscm.component.customerservice.adapter;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.im.model.ChatMessage;

import java.util.Map;

class ChatAdapterOpenWebListener implements GetSysConfHelper.OnGetSystemConfigListener {

    final ChatAdapter chatAdapter;
    final ChatMessage chatMessage;

    ChatAdapterOpenWebListener(ChatAdapter chatAdapter, ChatMessage chatMessage) {
        this.chatAdapter = chatAdapter;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onGetConfig(boolean success, String msg, Map<String, String> configMap) {
        if (success) {
            // The config text is the URL prefix, so prefix P and mediakey K give P + K + "?token="
            // + the login token, with nothing URL-encoded; on failure no page opens.
            String url = String.format("%s%s?token=%s", msg, this.chatMessage.mediakey, LoginHelper.getUserToken());
            WebViewHelper.enterWebViewActivity(this.chatAdapter.mContext, url);
        }
    }
}
