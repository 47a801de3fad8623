/*
 * One quick reply: its id, its reply text and a keyword.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class QuickRevertContentModel extends BaseModel {
    public int replyId;
    public String replyContent;
    public String keyWord;
}
