/*
 * Renders its own root view to a bitmap each time the user picks an action. It then either sends
 * that image to a WeChat chat or Moments, or writes it to a .png path after a storage permission
 * check.
 */
package cn.pelrino.ysbscm.component.storecenter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.storecenter.dialog.WechatSaveDialog;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.databinding.ActivityShareBinding;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;
import cn.pelrino.ysbscm.share.NormalShareDialog;

import com.eltetor.common.ImageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 企业中心“推荐给好友”：页面本身即分享图，可发给微信好友、朋友圈，或保存到相册
 */
public class ShareActivity extends BaseActivity {
    private ActivityShareBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgClose.setOnClickListener(v -> finish());
        binding.rlWechat.setOnClickListener(v -> shareImage(SendMessageToWX.Req.WXSceneSession));
        binding.rlQuan.setOnClickListener(v -> shareImage(SendMessageToWX.Req.WXSceneTimeline));
        // Saving happens only inside the permission callback. When permission is refused, nothing
        // is saved and no message is shown.
        binding.rlDownload.setOnClickListener(v -> PermissionChecker.checkStoragePermissionAndRequest(this, null, isGranted -> {
            if (isGranted) {
                // The millisecond timestamp in the file name keeps each save from overwriting an
                // earlier one.
                String imagePath = AppConfig.APP_IMAGE_PUBLIC_PATH + "share_" + System.currentTimeMillis() + ".png";
                if (ImageUtil.saveImageToPath(WechatSaveDialog.getViewBitmap(binding.getRoot()), imagePath)) {
                    ToastUtils.showShort("保存图片成功");
                } else {
                    ToastUtils.showShort("保存图片失败");
                }
            }
        }));
    }

    private void shareImage(int scene) {
        // The bitmap is taken at tap time, so it matches the page as currently laid out.
        // WXSceneSession sends to a chat and WXSceneTimeline to Moments.
        Bitmap bitmap = WechatSaveDialog.getViewBitmap(binding.getRoot());
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        NormalShareDialog.shareToWechat(this, message, "img", scene);
    }
}
