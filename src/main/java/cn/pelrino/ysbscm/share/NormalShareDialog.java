/*
 * Shows a dialog offering to share a web page to WeChat friends or Moments. Both options build the
 * same webpage message from a ShareUrlModel and differ only in the scene passed to shareToWechat,
 * which checks that the app is installed, builds a request and sends it through the SDK; the
 * dialog closes only when sending reports success.
 */
package cn.pelrino.ysbscm.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.share.ShareHelper;
import cn.pelrino.ysbscm.databinding.DialogNormalShareBinding;
import cn.pelrino.ysbscm.share.model.ShareUrlModel;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页的底部弹窗：微信好友或朋友圈。点空白处关闭，分享发出后关闭。
 */
public class NormalShareDialog extends Dialog {
    private final DialogNormalShareBinding binding;
    private final ShareUrlModel shareUrlModel;

    public NormalShareDialog(@NonNull Context context, ShareUrlModel shareUrlModel) {
        super(context, R.style.universal_dialog);
        this.shareUrlModel = shareUrlModel;
        binding = DialogNormalShareBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Enter and exit animations come from popupwindow_animation_style; skipped when the
            // dialog has no window.
            window.setWindowAnimations(R.style.popupwindow_animation_style);
        }

        // A tap on the full-screen root outside the content dismisses the dialog.
        binding.rlShareRootView.setOnClickListener(v -> dismiss());
        // Taps on the content are consumed so they don't reach the root and close the dialog.
        binding.llShareDialogContent.setOnClickListener(null);
        binding.rlShareDialogWechat.setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        binding.rlShareDialogQuan.setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
    }

    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrlModel.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareUrlModel.title;
        message.description = shareUrlModel.content;
        // When WeChat is missing or sendReq returns false, the dialog stays open so the user can
        // retry or pick the other option.
        if (shareToWechat(getContext(), message, "webpage", scene)) {
            dismiss();
        }
    }

    /**
     * 发给微信（scene：好友或朋友圈）；没有安装微信时提示并返回false
     */
    public static boolean shareToWechat(Context context, WXMediaMessage message, String transaction, int scene) {
        if (!ShareHelper.checkAppInstalled(context, "com.tencent.mm")) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string, the given prefix followed by the timestamp.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }
}
