/*
 * Record of one media-library video (path, display name, duration), set only in the constructor.
 * It is Serializable so it can be put in an Intent or Bundle.
 */
package cn.pelrino.tcvideolib.videochoose;

import java.io.Serializable;

/**
 * 媒体库中的一个视频文件
 */
public class TCVideoFileInfo implements Serializable {
    private String filePath;
    private String fileName;
    // 毫秒，媒体库没有记录时为 0
    private long duration;

    public TCVideoFileInfo(String filePath, String fileName, long duration) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDuration() {
        return duration;
    }
}
