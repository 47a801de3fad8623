package cn.pelrino.tcvideolib.videorecorder.draft;

/**
 * 录制中的一段视频
 */
public class RecordPartInfo {
    private final String path;
    // 毫秒
    private final long duration;

    public RecordPartInfo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
