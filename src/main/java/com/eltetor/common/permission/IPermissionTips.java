/*
 * Contract for a parcelable permission-tip page: it supplies a non-null config, builds its view
 * from a context, receives the requested and bound permission groups, and receives four host
 * lifecycle calls.
 */
package com.eltetor.common.permission;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

public interface IPermissionTips extends Parcelable {

    /**
     * 页面原始配置
     * */
    @NonNull
    PermissionTipsConfigModel getConfig();

    /**
     * 使用业务配置，初始化视图
     * */
    View getContentView(Context context);

    /**
     * 使用onPermission回调，回填业务视图
     * */
    void onPermissionTip(String[] permissionGroups, String[] includeBindGroups);

    /**
     * Four lifecycle hooks, each given the host's Context.
     */
    void onCreateWithBusiness(Context context);
    void onResumeWithBusiness(Context context);
    void onPauseWithBusiness(Context context);
    void onDestroyWithBusiness(Context context);
}
