package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * One named group of options, as returned by getUserWorkDeskSettingList.
 */
public class WorkDeskSettingModel extends BaseModel {
    //分组名称优单处理
    public String groupName;
    public List<WorkDeskListModel> workDeskList;
}
