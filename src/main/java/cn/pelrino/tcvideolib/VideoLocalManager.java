/*
 * Opens the three local editing screens. Only the cutter screen gets input, as Intent extras; the
 * subtitle and complete screens are opened with no extras at all.
 */
package cn.pelrino.tcvideolib;

import android.app.Activity;
import android.content.Intent;

import cn.pelrino.tcvideolib.videoeditor.complete.VideoCompleteActivity;
import cn.pelrino.tcvideolib.videoeditor.cutter.VideoCutterActivity;
import cn.pelrino.tcvideolib.videoeditor.subtitle.VideoSubtitleActivity;

/**
 * 本地视频编辑流程的页面跳转：裁剪 -> 字幕 -> 完成
 */
public class VideoLocalManager {

    /**
     * @param path     要编辑的视频文件
     * @param drugName 水印上的名称
     */
    public static void startCutterActivity(Activity activity, String path, String drugName) {
        Intent intent = new Intent(activity, VideoCutterActivity.class);
        intent.putExtra("path", path);
        // The receiving screen must read these exact keys: the file under "path" and the name
        // under "store_name", not under a key that matches the parameter name.
        intent.putExtra("store_name", drugName);
        activity.startActivity(intent);
    }

    public static void startSubtitleActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoSubtitleActivity.class));
    }

    public static void startCompleteActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoCompleteActivity.class));
    }
}
