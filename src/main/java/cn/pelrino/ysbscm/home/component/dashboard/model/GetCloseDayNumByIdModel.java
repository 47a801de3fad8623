/*
 * Plain response holder with two public fields that callers read directly; it has no logic of its
 * own.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

/**
 * 结算周期角标（getCloseDayNumById）：closeDayNum为T+N中的N，jumpUrl为点击角标打开的页面
 */
public class GetCloseDayNumByIdModel extends BaseModel {
    public int closeDayNum;
    public String jumpUrl;
}
