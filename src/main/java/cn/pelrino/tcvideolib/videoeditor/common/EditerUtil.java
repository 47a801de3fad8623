/*
 * Builds a unique output path for each generated video.
 */
package cn.pelrino.tcvideolib.videoeditor.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class EditerUtil {
    private static long sLastTime;

    /**
     * 生成视频的输出路径：应用的 Movies 目录下，按毫秒时间命名，每次调用都不同
     */
    public static synchronized String generateVideoPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // This is null when external storage is unavailable, so fall back to internal files.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Two calls in the same millisecond 1000 yield TXVideo_1000 and then TXVideo_1001.
        sLastTime = Math.max(System.currentTimeMillis(), sLastTime + 1);
        return new File(dir, "TXVideo_" + sLastTime + ".mp4").getAbsolutePath();
    }
}
