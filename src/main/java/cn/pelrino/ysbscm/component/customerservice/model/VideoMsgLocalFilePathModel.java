/*
 * Pairs the local paths of a video file and its cover image.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import com.eltetor.core.BaseModel;

public class VideoMsgLocalFilePathModel extends BaseModel {

    public String videoPath;
    public String coverPath;
}
