/*
 * One step of processing history: its time, status label and note.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

public class ProcessRecordItem extends BaseModel{
    public String opTime = "";
    public String afterStatusStr = "";
    public String opNote = "";
}
