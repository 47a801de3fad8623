/*
 * Holds the maximum recording length in seconds, as a mutable static.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.com;

public class VideoConst {
    public static int VIDEO_DURATION = 5;// 视频最大拍摄时长（秒）
}
