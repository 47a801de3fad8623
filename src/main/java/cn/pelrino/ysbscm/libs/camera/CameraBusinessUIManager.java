/*
 * Gives callers one entry point to the camera business screen. It hands the context and config
 * model to CameraBusinessActivity.newInstanceWithCheckPermission.
 */
package cn.pelrino.ysbscm.libs.camera;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.libs.camera.activity.CameraBusinessActivity;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessConfigModel;

/**
 * 拍摄业务页面的对外入口
 */
public class CameraBusinessUIManager {
    /**
     * 检查权限后进入拍摄业务页面
     */
    public static void enterCameraBusinessActivity(@NonNull Context context, @NonNull CameraBusinessConfigModel model) {
        // Both arguments are marked @NonNull and passed through unchanged.
        CameraBusinessActivity.newInstanceWithCheckPermission(context, model);
    }
}
