/*
 * Holds six integer switches: push, IM, content, sound, new-order and after-order.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class PushConfModel extends BaseModel {
    public int pushOn;
    public int imOn;
    public int contentOn;
    public int soundOn;
    public int newOrderOn;
    public int afterOrderOn;
}
