/*
 * Shares a local file to WeChat through its OpenSDK, using the application's top activity as
 * context. shareFileToWechat returns silently for an empty path, a missing file or no top
 * activity. It shows a toast when the WeChat package is not installed, and otherwise builds a
 * WXFileObject message and sends it. checkAppInstalled gates the send, and checkVersionValid
 * together with the SDK level picks the form of path put in the message.
 */
package cn.pelrino.ysbscm.component.customerservice.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eltetor.TITApplication;

import java.io.File;
import java.util.List;

/**
 * 分享
 */

public class ShareHelper {

    // 判断是否安装了app
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // Scans every installed package for an exact name match; an empty name is never reported
        // as installed.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);

        for (int i = 0; i < pInfo.size(); i++) {
            if (pkgName.equals(pInfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    // 检查wxapi版本
    private static boolean checkVersionValid(IWXAPI api) {
        // Compares the API level the installed app supports against a fixed threshold.
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= 654314752) {
            return true;
        }
        return false;
    }

    public static void shareFileToWechat(String path) {

        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        Context topActivity = TITApplication.getInstance().getTheTopActivity();

        if (null == topActivity) {
            return;
        }

        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId

        IWXAPI api = WXAPIFactory.createWXAPI(topActivity, appId, false);

        if (!checkAppInstalled(topActivity, "com.tencent.mm")) {
            Toast.makeText(topActivity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXFileObject fileObject = new WXFileObject();

        // When both checks pass, the file is exposed as a FileProvider content Uri under the given
        // authority and the WeChat package is granted read permission on it. Otherwise the raw
        // file path is sent.
        if (checkVersionValid(api) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(topActivity, "cn.ysbscm.fileprovider", file);//包名.fileprovider

            topActivity.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileObject.filePath = fileUri.toString();
        } else {
            fileObject.filePath = path;
        }

        WXMediaMessage wxMediaMessage = new WXMediaMessage(fileObject);
        wxMediaMessage.title = file.getName();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "file";
        req.message = wxMediaMessage;

        api.sendReq(req);
    }
}
