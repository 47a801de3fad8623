/*
 * Pairs an int type code with an untyped payload, so a receiver has to check type before casting
 * data.
 */
package cn.pelrino.ysbscm.libs.camera.event;

/**
 * 拍摄页经EventBus发出的结果事件：type为34817（照片）或34819（视频），data为CameraBusinessResultModel
 */
public class CameraBusinessEvent {

    public int type;

    public Object data;

    public CameraBusinessEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
