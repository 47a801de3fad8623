/*
 * Shows a dialog that lists which of the requested runtime permissions are still missing and
 * offers a way to grant them. Every overload leads to the six-argument showDenyPermissionDialog.
 * That method checks each permission with PermissionUtil.hasPermission, turns each missing one
 * into a label through permissionMap, and builds an HTML body for a UniversalDialog. For
 * single-permission calls marked as permission-center calls, a flag saved in
 * SharedPreferencesHelper can suppress the dialog, and an extra button sets that flag.
 */
package cn.pelrino.ysbscm.permissioncenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionDialogManager {
    /**
     * 没有权限弹窗显示
     * @param context       上下文
     * @param permission    需要检测的权限
     * @param needCheckAgain    是否再次检测
     */
    public static void showDenyPermissionDialog(final Context context, String permission, String tip, final boolean needCheckAgain) {
        // isPermissionCenterLogin is passed as false here, so no saved flag is checked and no
        // don't-ask-again button is added.
        showDenyPermissionDialog(context, new String[]{permission}, tip, false, needCheckAgain);
    }

    public static void showDenyPermissionDialog(final Context context, String permission, String tip, boolean isPermissionCenterLogin, final boolean needCheckAgain) {
        showDenyPermissionDialog(context, new String[]{permission}, tip, isPermissionCenterLogin, needCheckAgain);
    }

    public static void showDenyPermissionDialog(final Context context, final String[] permissions, String tip, boolean isPermissionCenterLogin, final boolean needCheckAgain) {
        showDenyPermissionDialog(context, permissions, tip, isPermissionCenterLogin, needCheckAgain, null);
    }

    /**
     * 没有权限弹窗显示
     * @param context       上下文
     * @param permissions   需要检测的权限列表
     * @param needCheckAgain    是否再次检测
     * @param listener      弹窗消失监听
     */
    public static void showDenyPermissionDialog(final Context context, final String[] permissions, String tip, boolean isPermissionCenterLogin, final boolean needCheckAgain, final OnDialogDismissListener listener) {
        // Nothing is shown for a null context, a null or empty array, or a null first element. The
        // first element is needed below for the flag key.
        if (context == null)
            return;
        if (permissions == null || permissions.length == 0 || permissions[0] == null)
            return;
        // Collects the permissions not yet granted and adds one break-prefixed line per missing
        // permission. A name missing from permissionMap is shown raw. Example: if CAMERA is denied
        // and RECORD_AUDIO is granted, only the camera label is listed.
        List<String> denyPermissions = new ArrayList<>();
        String permissionsStr = "";
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (!PermissionUtil.hasPermission(context, permission)) {
                denyPermissions.add(permission);
                String permissionStr = permissionMap.get(permission);
                if (permissionStr != null) {
                    permission = permissionStr;
                }
                permissionsStr += "<br></br>" + permission;
            }
        }
        tip = "温馨提示";
        permissionsStr += "<br></br>";
        // If every permission is already granted, the method returns before any dialog is created.
        if (denyPermissions.size() == 0)
            return;
        final UniversalDialog dialog = new UniversalDialog(context);
        // The listener receives the UniversalDialog built here, not the DialogInterface argument.
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    listener.onDialogDismiss(dialog);
                }
            });
        }
        dialog.setTitle(tip);
        String content = "<font color='#2f3132'>距您享受心仪的药师帮功能还缺</font><p/>" +
                "<font color='#3db5eb'>" + permissionsStr + "</font><p/>" +
                "<font color='#999999' size=32>点击设置可直接进入药师帮APP权限配置页面</font>";
        dialog.setContent(Html.fromHtml(content));
        // The flag key comes from the first permission only, with dots replaced:
        // android.permission.CAMERA becomes android_permission_CAMERA.
        final String flagPermission = permissions[0].replaceAll("\\.", "_");

        // With two or more permissions this block neither checks the flag nor adds the extra
        // button, so the dialog always shows.
        if (isPermissionCenterLogin) {
            if (permissions.length == 1) {
                // 单个权限且已选择“不再提示”时不弹窗
                if (SharedPreferencesHelper.hasUserDefault(flagPermission)) {
                    boolean flagPermissionOn = SharedPreferencesHelper.getUserDefault(flagPermission, boolean.class).booleanValue();
                    if (!flagPermissionOn) {
                        return;
                    }
                }
            }
            if (permissions.length == 1) {
                dialog.addButton("不再提示", 7, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog dialog1, View view) {
                        // Stores false under flagPermission, which the check above reads on later
                        // calls to skip this dialog.
                        SharedPreferencesHelper.setUserDefault(flagPermission, false);
                        dialog1.dismiss();
                    }
                });
            }
        }
        dialog.addButton("点击设置", R.drawable.bg_solid_t7_corners_3, R.color.white, new UniversalDialog.OnClickListener() {
            @Override
            public void onClick(final UniversalDialog dialog1, View view) {
                // With needCheckAgain the permissions are requested again and the outcome is
                // reported only by a toast, where a null deniedPermissions means success.
                // Otherwise the system app-details page for this package is opened.
                if (needCheckAgain) {
                    PermissionUtil.needPermissions(context, permissions, new PermissionUtil.OnPermissionActionListener() {
                        @Override
                        public void onAcceptPermissions(String permission) {
                        }

                        @Override
                        public void onDenyPermissions(String[] deniedPermissions, Boolean[] rationalePermissions) {
                            if (deniedPermissions == null) {
                                Toast.makeText(context, "权限设置成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "权限设置失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
                // Either path closes the dialog right after it starts.
                dialog1.dismiss();
            }
        });
        dialog.show();


    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(Dialog dialog);
    }

    /**
     * Maps permission names to display labels. A lookup for an absent name returns null, so the
     * caller shows the raw name. The map is filled once in an anonymous-subclass initializer and
     * only read afterwards.
     */
    private static final Map<String, String> permissionMap = new HashMap<String, String>() {
        {
            put("android.permission.ACCESS_FINE_LOCATION", "精确定位权限");
            put("android.permission.ACCESS_COARSE_LOCATION", "粗略定位权限");

            put("android.permission.CAMERA", "相机权限");

            put("android.permission.READ_CONTACTS", "读取联系人信息权限");
            put("android.permission.WRITE_CONTACTS", "修改联系人信息权限");
            put("android.permission.GET_ACCOUNTS", "获取用户信息权限");

            put("android.permission.READ_CALENDAR", "读取日程信息权限");
            put("android.permission.WRITE_CALENDAR", "修改日程信息权限");

            put("android.permission.READ_PHONE_STATE", "读取手机信息权限");
            put("android.permission.CALL_PHONE", "拨打电话权限");
            put("com.android.voicemail.permission.ADD_VOICEMAIL", "添加语音记录权限");
            put("android.permission.USE_SIP", "拨打网络电话权限");
            put("android.permission.PROCESS_OUTGOING_CALLS", "拨号权限");

            put("android.permission.SEND_SMS", "发送短信权限");
            put("android.permission.RECEIVE_SMS", "接收短信权限");
            put("android.permission.READ_SMS", "读取短信权限");
            put("android.permission.RECEIVE_WAP_PUSH", "接收服务信息权限");
            put("android.permission.RECEIVE_MMS", "接收彩信权限");

            put("android.permission.BODY_SENSORS", "使用传感器权限");
            put("android.permission.RECORD_AUDIO", "录音权限");
            put("android.permission.READ_EXTERNAL_STORAGE", "读取外置存储权限");
            put("android.permission.WRITE_EXTERNAL_STORAGE", "写入外置存储权限");
        }
    };

}
