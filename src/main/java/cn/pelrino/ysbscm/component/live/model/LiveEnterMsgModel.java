/*
 * Holds the greeting text in a single field.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播间欢迎词
 */

public class LiveEnterMsgModel extends BaseModel{
    public String msg;
}
