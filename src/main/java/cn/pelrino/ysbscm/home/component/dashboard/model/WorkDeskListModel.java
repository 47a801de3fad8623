package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

/**
 * One work desk option. The notes at the end give the jumpType values, and status 1 means
 * frequent, 0 not.
 */
public class WorkDeskListModel extends BaseModel {
    //功能名称
    public String optionName;
    public String logo;
    public int jumpType;
    public String jumpUrl;
    public String optionCode;

    public int status;
    //功能数
    public int statsCount;

    public boolean isAdded = false;//判断是否已添加到常用功能模块

//        optionName	功能名称	String
//        jumpType	跳转类型(1，静态跳转 2，原生页面中跳转 3，h5 跳转)）	Int
//        jumpUrl	jumpType为原生跳转时的参数	String
//        optionCode	功能唯一标识	String
//        status	功能状态(1,常用, 0,不常用)	int
}
