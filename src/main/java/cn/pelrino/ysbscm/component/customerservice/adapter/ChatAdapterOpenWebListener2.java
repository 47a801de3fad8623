/*
 * Opens a web view for one chat message once a system-config request succeeds, using the adapter's
 * context and the message's media key.
 */
package cn.pelrino.ysbscm.component.customerservice.adapter;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.im.model.ChatMessage;

import java.util.Map;

class ChatAdapterOpenWebListener2 implements GetSysConfHelper.OnGetSystemConfigListener {

    final ChatAdapter chatAdapter;
    final ChatMessage chatMessage;

    ChatAdapterOpenWebListener2(ChatAdapter chatAdapter, ChatMessage chatMessage) {
        this.chatAdapter = chatAdapter;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onGetConfig(boolean success, String msg, Map<String, String> configMap) {
        if (success) {
            // Builds the page URL as config text, then mediakey, then a token query parameter with
            // the current login token; a failed request opens nothing.
            String url = String.format("%s%s?token=%s", msg, this.chatMessage.mediakey, LoginHelper.getUserToken());
            WebViewHelper.enterWebViewActivity(this.chatAdapter.mContext, url);
        }
    }
}
