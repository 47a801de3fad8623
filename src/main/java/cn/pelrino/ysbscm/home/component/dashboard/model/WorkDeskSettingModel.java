/*
 * One workbench group, its name and id with nested WorkDeskListModel options, returned by
 * getUserWorkDeskSettingList and getHomePageWorkDeskListGroupBySort.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class WorkDeskSettingModel extends BaseModel {
    //分组名称优单处理
    public String groupName;
    public List<WorkDeskListModel> workDeskList;
    //分组id：1图表 2店铺 3抢单 4自选 5仓库拣货
    public int groupId;
    //是否显示订单处理进度（截单时间）
    public boolean beShowPickDueTime;
    //是否显示拣货说明问号
    public boolean beShowPickDefinitionDescription;
}
