/*
 * Checks and requests Android runtime permissions and reports the outcome through
 * OnPermissionActionListener. needPermissions first collects the permissions not yet granted. If
 * none are missing, or the context is not a FragmentActivity, or the device predates Android M, it
 * reports at once through deliver. Otherwise it adds a headless PermissionFragment that carries
 * the full and missing lists, the optional tips and the listener. The fragment shows the tips view
 * and requests the missing permissions in onCreate, then in onRequestPermissionsResult it hides
 * the tips, reports through the same deliver and removes itself.
 */
package com.eltetor.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eltetor.common.permission.IPermissionTips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：检查与申请。申请由一个不带界面的 Fragment 发起，申请期间可在页面顶部显示 IPermissionTips 提供的说明视图。
 * 结果回调：每个已获得的权限各回调一次 onAcceptPermissions，最后回调一次 onDenyPermissions，
 * 其参数为被拒绝的权限（全部获得时为 null）。
 */
public class PermissionUtil {

    private static final String FRAGMENT_TAG = "eltetor_permission_fragment";
    /**
     * Checked in onRequestPermissionsResult so results for other request codes routed to the
     * fragment are ignored.
     */
    private static final int REQUEST_CODE = 0x5A;

    public interface OnPermissionActionListener {
        /**
         * 某个权限已获得
         */
        void onAcceptPermissions(String permission);

        /**
         * @param permissions 被拒绝的权限，全部获得时为 null
         * @param alwaysDeny  与 permissions 一一对应：是否已选择“不再询问”；全部获得时为 null
         */
        void onDenyPermissions(String[] permissions, Boolean[] alwaysDeny);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void needPermission(Context context, String permission, OnPermissionActionListener listener) {
        needPermissions(context, new String[]{permission}, null, listener);
    }

    public static void needPermissions(Context context, String[] permissions, OnPermissionActionListener listener) {
        needPermissions(context, permissions, null, listener);
    }

    public static void needPermissions(Context context, String[] permissions, IPermissionTips tips,
                                       OnPermissionActionListener listener) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            deliver(context, permissions, denied, listener);
            return;
        }
        // Without a FragmentActivity no fragment can be hosted, and below M permissions are
        // granted at install time, so the missing ones are reported as denied without any request.
        if (!(context instanceof FragmentActivity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(context, permissions, denied, listener);
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        // The fragment receives its data through package-private fields rather than arguments, so
        // a fragment recreated by the system has none; onCreate handles that case.
        fragment.allPermissions = permissions;
        fragment.permissions = denied.toArray(new String[denied.size()]);
        fragment.tips = tips;
        fragment.listener = listener;
        // commitAllowingStateLoss does not throw if the activity has already saved its state; the
        // request starts when the fragment reaches onCreate.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static void deliver(Context context, String[] permissions, List<String> denied,
                                OnPermissionActionListener listener) {
        if (listener == null) {
            return;
        }
        // The loop runs over the full requested list, not just the missing permissions, so
        // permissions held before the request are also reported as accepted. Example: for camera
        // and microphone with camera already held, camera is accepted, then the microphone is
        // either accepted and followed by onDenyPermissions(null, null), or reported alone in the
        // denied array.
        for (String permission : permissions) {
            if (!denied.contains(permission)) {
                listener.onAcceptPermissions(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onDenyPermissions(null, null);
        } else {
            String[] deniedArray = denied.toArray(new String[denied.size()]);
            listener.onDenyPermissions(deniedArray, alwaysDeny(context, deniedArray));
        }
    }

    private static Boolean[] alwaysDeny(Context context, String[] permissions) {
        Boolean[] result = new Boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // A permission counts as always denied when the Activity would not show a rationale
            // for it; without an Activity or below M the flag is false.
            result[i] = context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !((Activity) context).shouldShowRequestPermissionRationale(permissions[i]);
        }
        return result;
    }

    /**
     * 发起申请并接收结果的 Fragment，结果回调后即移除自己
     */
    public static class PermissionFragment extends Fragment {
        String[] allPermissions;
        String[] permissions;
        IPermissionTips tips;
        OnPermissionActionListener listener;
        private View tipsView;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are null when the system recreated the fragment instead of
            // needPermissions adding it; it then removes itself without requesting or reporting.
            if (permissions == null) {
                // 重建后没有申请信息
                remove();
                return;
            }
            showTips();
            // Only the missing permissions are requested; the system answers in
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            hideTips();
            List<String> denied = new ArrayList<String>();
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching grant result, as with an empty result array from
                // an interrupted request, counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            // getActivity may be null once the fragment is detached; alwaysDeny then reports false
            // for every denied permission.
            deliver(getActivity(), allPermissions, denied, listener);
            // Removal follows the report, so each fragment serves exactly one request.
            remove();
        }

        private void showTips() {
            Activity activity = getActivity();
            if (tips == null || activity == null) {
                return;
            }
            tipsView = tips.getContentView(activity);
            if (tipsView == null) {
                return;
            }
            Set<String> full = new LinkedHashSet<String>();
            // Each requested permission is expanded with the group configured for it, and a
            // LinkedHashSet keeps the first-seen order and drops duplicates.
            HashMap<String, String[]> groups = tips.getConfig().getGroupPermissionsMap();
            for (String permission : permissions) {
                full.add(permission);
                if (groups != null && groups.get(permission) != null) {
                    for (String p : groups.get(permission)) {
                        full.add(p);
                    }
                }
            }
            // The tips receive both the expanded list and the exact requested list; the view is
            // then placed over the page on the window's decor view at full width and content
            // height.
            tips.onPermissionTip(full.toArray(new String[full.size()]), permissions);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tipsView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void hideTips() {
            if (tipsView != null && tipsView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tipsView.getParent()).removeView(tipsView);
            }
            // Clearing the reference makes a second hideTips call do nothing.
            tipsView = null;
        }

        private void remove() {
            // isAdded guards against removing a fragment that is no longer attached to a manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
