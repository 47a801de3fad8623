/*
 * A reference target for a video. isSelected starts false and holds the list selection state.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

public class VideoRefListModel extends BaseModel {
    public String refId;
    public String refNote;  //描述
    public int jumpType;
    public String refNoteOnList;
    public boolean isSelected = false;

}
