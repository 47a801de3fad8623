/*
 * Status of one workbench option from getWorkDeskOptionCount; statsCount is a String here, unlike
 * WorkDeskListModel's int.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

public class WorkDeskOptionCountModel extends BaseModel {
    public String word;
    //"内容"
    public String statsCount;
    // 字体颜色 字符串"#ff653b"
    public String color;
    //1,文字提示，有色背景;2,数字提示，有色背景;3,只有文字，无背景色
    public int level;
    //显示的文字
    public String message;


}
