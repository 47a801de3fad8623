/*
 * Wraps a media list in an event object and posts it on the default EventBus. Subscribers get the
 * same list reference that was passed in.
 */
package cn.pelrino.ysbscm.libs.gallery.event;

import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册选好媒体后经EventBus发出的事件
 */
public class GalleryEvent {

    /**
     * 选中并已复制好的媒体
     */
    public List<PreviewMediaData> mediaDataList;

    public GalleryEvent(List<PreviewMediaData> mediaDataList) {
        this.mediaDataList = mediaDataList;
    }

    /**
     * 发出“媒体已选好”事件
     */
    public static void postMediaSelectEvent(List<PreviewMediaData> mediaDataList) {
        EventBus.getDefault().post(new GalleryEvent(mediaDataList));
    }
}
