/*
 * Wraps the list of quick reply entries returned as one result.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class QuickReplyListOutModel extends BaseModel {
    public List<QuickRevertContentModel> quickReplies;
}
