/*
 * Response model that pairs a list of read receipts with a boolean over flag.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import cn.pelrino.ysbscm.im.model.ReadBroadcast;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ChatRoomReadBroadcast extends BaseModel {

    public boolean over;
    public List<ReadBroadcast> readMessageDTOS;
}
