/*
 * Keeps developer-mode state in static fields and SharedPreferences. init stores the
 * ServerSelectorOption that the other methods consult for the default and listed servers, and it
 * may turn logging off. manyClicks and checkActivation both call isManyClicks, which keeps one
 * shared click counter, so taps on either count toward the same threshold. A chosen or typed
 * server goes through changeDomain into the domain setting, which getCurrentDomain, isDefault and
 * getServerInfo read back. The activation flag set in checkActivation gates goToTargetActivity and
 * switches checkActivation to its confirm dialog.
 */
package com.eltetor.web.serverselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.logger.LogUtil;

import java.util.List;

/**
 * 开发模式：当前服务器地址保存在设置 "domainName" 中（为空时使用默认服务器），
 * 连续快速点击可打开服务器选择；激活后可进入开发者入口。
 * 接口地址在 HTTPConfig 加载时读取一次，切换服务器后需重启应用生效。
 */
public class DevModeManager {

    /**
     * 保存当前服务器地址的设置项
     */
    public static final String KEY_DOMAIN = "domainName";
    private static final String KEY_ACTIVATED = "isActivated";
    private static final String KEY_DEBUG_TOAST = "isDebugToast";

    /**
     * 连续点击的次数与间隔
     */
    private static final int CLICK_COUNT = 5;
    private static final long CLICK_INTERVAL = 1000;

    /**
     * Set by init; while it is null, there is no default-server fallback and no server list.
     */
    private static ServerSelectorOption sOption;
    /**
     * Shared by every caller of isManyClicks.
     */
    private static int clickCount = 0;
    private static long lastClickTime = 0;

    public static void init(ServerSelectorOption option) {
        sOption = option;
        // Checked once at init: logging is turned off only if the default server is current at
        // that moment, and later server changes do not touch LogUtil here.
        if (option != null && option.isDefaultDomainLogDisable() && isDefault()) {
            LogUtil.setIsLog(false);
        }
    }

    /**
     * 当前服务器地址：已保存的地址，否则为默认服务器的地址
     */
    public static String getCurrentDomain() {
        String domain = SharedPreferencesHelper.getUserDefault(KEY_DOMAIN, String.class);
        // An empty saved value counts as unset, so saving an empty string falls back to the
        // default server.
        if (domain != null && !domain.isEmpty()) {
            return domain;
        }
        if (sOption != null && sOption.getDefaultServer() != null) {
            return sOption.getDefaultServer().serverURL;
        }
        // With no saved domain and no configured default, the result is an empty string.
        return "";
    }

    public static void setCurrentDomain(String domain) {
        SharedPreferencesHelper.setUserDefault(KEY_DOMAIN, domain);
    }

    /**
     * 当前是否使用默认（线上）服务器
     */
    public static boolean isDefault() {
        // Without a configured default, only the absence of a saved domain counts as default.
        if (sOption == null || sOption.getDefaultServer() == null) {
            String domain = SharedPreferencesHelper.getUserDefault(KEY_DOMAIN, String.class);
            return domain == null || domain.isEmpty();
        }
        // Compares URLs, so a saved domain equal to the default URL still counts as default.
        return getCurrentDomain().equals(sOption.getDefaultServer().serverURL);
    }

    /**
     * 当前服务器的名称与地址
     */
    public static String getServerInfo() {
        String domain = getCurrentDomain();
        String name = "自定义服务器";
        if (sOption != null) {
            // The first server whose URL equals the current domain supplies the name; with no
            // match the custom-server label stays.
            for (ServerDomain server : sOption.getServers()) {
                if (domain.equals(server.serverURL)) {
                    name = server.serverName;
                    break;
                }
            }
        }
        return name + "：" + domain;
    }

    /**
     * 每个请求是否弹出接口地址的提示（设置项 isDebugToast）
     */
    public static boolean getIsDebugToast() {
        return SharedPreferencesHelper.getUserDefault(KEY_DEBUG_TOAST, boolean.class);
    }

    /**
     * 开发模式已激活时打开目标页面
     */
    public static void goToTargetActivity(Activity activity, Class<? extends Activity> target) {
        if (activity != null && SharedPreferencesHelper.getUserDefault(KEY_ACTIVATED, boolean.class)) {
            activity.startActivity(new Intent(activity, target));
        }
    }

    /**
     * 连续快速点击后打开服务器选择，选择后保存为当前服务器
     */
    public static void manyClicks(final Activity activity) {
        // Every call counts as a click; the dialog opens only on the call that reaches the
        // threshold.
        if (activity == null || !isManyClicks()) {
            return;
        }
        final List<ServerDomain> servers = sOption == null ? null : sOption.getServers();
        int size = servers == null ? 0 : servers.size();
        // One extra slot holds the custom entry. Example: two servers fill items 0 and 1, and item
        // 2 opens the address input.
        String[] items = new String[size + 1];
        for (int i = 0; i < size; i++) {
            items[i] = servers.get(i).serverName + "：" + servers.get(i).serverURL;
        }
        items[size] = "自定义服务器";
        new AlertDialog.Builder(activity)
                .setTitle("选择服务器\n当前 " + getServerInfo())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An index below the server count picks that server; the last item, or any
                        // item when the list is null, opens inputDomain.
                        if (servers != null && which < servers.size()) {
                            changeDomain(activity, servers.get(which).serverURL);
                        } else {
                            inputDomain(activity);
                        }
                    }
                })
                .show();
    }

    /**
     * 连续快速点击后：未激活时输入包名激活开发模式；已激活时确认后执行 listener
     */
    public static void checkActivation(final Activity activity, final String packageName,
                                       final View.OnClickListener listener) {
        if (activity == null || !isManyClicks()) {
            return;
        }
        // Not yet activated: show an input whose trimmed text must equal packageName exactly; a
        // null packageName never matches.
        if (!SharedPreferencesHelper.getUserDefault(KEY_ACTIVATED, boolean.class)) {
            final EditText editText = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle("激活开发模式")
                    .setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean ok = packageName != null && packageName.equals(editText.getText().toString().trim());
                            if (ok) {
                                // The flag persists, so later multi-clicks go to the confirm
                                // branch and goToTargetActivity starts opening pages.
                                SharedPreferencesHelper.setUserDefault(KEY_ACTIVATED, true);
                            }
                            Toast.makeText(activity, ok ? "已激活" : "激活失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
            return;
        }
        // Already activated: ask for confirmation, then pass the dialog's positive button view to
        // listener.
        new AlertDialog.Builder(activity)
                .setTitle("清除本地数据？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .show();
    }

    private static void inputDomain(final Activity activity) {
        final EditText editText = new EditText(activity);
        // Prefilled with the current domain, which may be the default server's URL.
        editText.setText(getCurrentDomain());
        new AlertDialog.Builder(activity)
                .setTitle("服务器地址")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeDomain(activity, editText.getText().toString().trim());
                    }
                })
                .show();
    }

    private static void changeDomain(Activity activity, String domain) {
        // Null or empty input leaves the saved domain unchanged.
        if (domain == null || domain.isEmpty()) {
            return;
        }
        setCurrentDomain(domain);
        Toast.makeText(activity, "已切换到 " + domain + "，重启应用后生效", Toast.LENGTH_LONG).show();
    }

    /**
     * Synchronized because the counter is static state. A tap within CLICK_INTERVAL of the
     * previous one adds one; otherwise the count restarts at 1. Example: taps at 0, 400, 800, 1200
     * and 1600 ms reach 5 and return true, then the count resets to 0, so the next tap starts
     * over.
     */
    private static synchronized boolean isManyClicks() {
        long now = System.currentTimeMillis();
        clickCount = now - lastClickTime < CLICK_INTERVAL ? clickCount + 1 : 1;
        lastClickTime = now;
        if (clickCount >= CLICK_COUNT) {
            clickCount = 0;
            return true;
        }
        return false;
    }
}
