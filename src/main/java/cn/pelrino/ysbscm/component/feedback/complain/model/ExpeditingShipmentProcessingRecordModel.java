/*
 * Holds one processing-record entry for an urge, including appeal reason, pictures and note.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ExpeditingShipmentProcessingRecordModel extends BaseModel {
	public String from;
	public String time;
	public String content;
	public String appealReason;
	public List<String>appealPicList;
	public String appealNote;
}
