/*
 * Builds the request parameters for the home dashboard endpoints and sends each one as a POST
 * through a new helper instance. Each static method fills a BaseReqParamNetMap, which most
 * endpoints leave empty. It then calls the inherited sendPostWithTranslate with the model class
 * that matches the listener's type parameter. The status update instead uses sendPost, which takes
 * no model class. The tagged overloads pass a view or the option code as an extra first argument
 * alongside a listener type that carries a tag. No state is shared between calls, so the methods
 * can be called in any order.
 */
package cn.pelrino.ysbscm.home.component.dashboard.net;

import android.widget.TextView;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.home.component.dashboard.model.ChartStatInfoModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.FindGoodStatisticsModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.GetCloseDayNumByIdModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.GetOrderDueTimeModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.HomePageOtherInfoModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.HotSaleProductsModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskListModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskSettingModel;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.IModelResultListenerWithTag;
import com.eltetor.web.IResultListener;

import java.util.Map;

/**
 * Declares no fields of its own. Each static method creates a throwaway instance only to reach the
 * inherited send methods, so one request never affects another.
 */
public class DashboardWebHelper extends YSBSCMWebHelper {

    /**
     * 获取首页-数据看板（近期列表）
     * @param areaCode
     * @param chartType
     * @param intervalPeriod
     * @param resultListener
     */
    public static void getChartStatInfoList(String areaCode, int chartType, int intervalPeriod, IModelResultListener<ChartStatInfoModel> resultListener)
    {
        // The map is typed as a plain Map so endpoint-specific keys can be added with put.
        Map<String, Object> param = new BaseReqParamNetMap();
        param.put("areaCode", areaCode);
        param.put("chartType", chartType);
        param.put("intervalPeriod", intervalPeriod);
        // reqPlatform is always sent as 1. Callers cannot change it through this method.
        param.put("reqPlatform", 1);
        // ChartStatInfoModel is passed so that the result reaches the listener typed to that
        // model. The area, chart type and period are sent exactly as the caller gave them.
        new DashboardWebHelper().sendPostWithTranslate(ChartStatInfoModel.class, HTTPConfig.URL_getChartStatInfoList, param, resultListener);
    }

    /**
     * 获取首页-用户相关的统计数信息，如合作天数、最近8天退款率、累计服务品牌、累计服务药店、今日实时销量
     * @param resultListener
     */
    public static void getHomePageOtherInfo(IModelResultListener<HomePageOtherInfoModel> resultListener)
    {
        // No endpoint-specific keys are added. The request carries only what BaseReqParamNetMap
        // itself holds.
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        new DashboardWebHelper().sendPostWithTranslate(HomePageOtherInfoModel.class, HTTPConfig.URL_getHomePageInfo, params, resultListener);
    }

    /**
     * 获取首页-工作台
     * @param resultListener
     */
    public static void getHomePageWorkDeskList(IModelResultListener<WorkDeskListModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        // The URL constant's name spells WordDesk, but it serves the work desk list.
        new DashboardWebHelper().sendPostWithTranslate(WorkDeskListModel.class, HTTPConfig.URL_getHomePageWordDeskList, params, resultListener);
    }

    /**
     * 获取首页-获取热销商品
     * @param resultListener
     */
    public static void getHotSalesDrugList(IModelResultListener<HotSaleProductsModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        new DashboardWebHelper().sendPostWithTranslate(HotSaleProductsModel.class, HTTPConfig.URL_getHotSalesDrugList, params, resultListener);
    }

    /**
     * 获取首页-获取全部工作台的选项
     * @param resultListener
     */
    public static void getUserWorkDeskSettingList(IModelResultListener<WorkDeskSettingModel> resultListener)
    {
        BaseReqParamNetMap  params = new BaseReqParamNetMap();
        new DashboardWebHelper().sendPostWithTranslate(WorkDeskSettingModel.class, HTTPConfig.URL_getUserWorkDeskSettingList, params, resultListener);
    }

    /**
     * 获取首页-单个工作台状态
     * @param view 业务区域view
     * @param optionCode 状态码
     * @param resultListener
     */
    public static void getWorkDeskOptionCount(TextView view, String optionCode, IModelResultListenerWithTag<WorkDeskOptionCountModel> resultListener)
    {
        // Paging is fixed to the first page of ten. Callers cannot ask for later pages through any
        // of the three overloads.
        Map<String, Object> param = new BaseReqParamNetMap();
        param.put("optionCode", optionCode);
        param.put("pageNum", 1);//页码
        param.put("pageSize", 10);//每页数量
        // The TextView is handed to the sender as its first argument. It pairs with the tag-aware
        // listener, so a single listener can tell which view a result is meant for.
        new DashboardWebHelper().sendPostWithTranslate(view, WorkDeskOptionCountModel.class, HTTPConfig.URL_getWorkDeskOptionCount, param, resultListener);
    }

    /**
     * 获取首页-单个工作台状态
     * @param optionCode 状态码
     * @param resultListener
     */
    public static void getWorkDeskOptionCount(String optionCode, IModelResultListener<WorkDeskOptionCountModel> resultListener)
    {
        Map<String, Object> param = new BaseReqParamNetMap();
        param.put("optionCode", optionCode);
        param.put("pageNum", 1);//页码
        param.put("pageSize", 10);//每页数量
        // This overload takes no tag argument and uses the plain listener. It suits a caller that
        // issues only one option request at a time.
        new DashboardWebHelper().sendPostWithTranslate(WorkDeskOptionCountModel.class, HTTPConfig.URL_getWorkDeskOptionCount, param, resultListener);
    }

    /**
     * 获取首页-单个工作台状态
     * @param optionCode 状态码
     * @param resultListener
     */
    public static void getWorkDeskOptionCount(String optionCode, IModelResultListenerWithTag<WorkDeskOptionCountModel> resultListener)
    {
        Map<String, Object> param = new BaseReqParamNetMap();
        param.put("optionCode", optionCode);
        param.put("pageNum", 1);//页码
        param.put("pageSize", 10);//每页数量
        // The option code itself is passed as the first argument. For example, calls for two
        // different codes can share one tag-aware listener, which can then match each result to
        // its code.
        new DashboardWebHelper().sendPostWithTranslate(optionCode, WorkDeskOptionCountModel.class, HTTPConfig.URL_getWorkDeskOptionCount, param, resultListener);
    }

    /**
     * 设置常用功能
     * @param optionCode
     * @param status
     * @param resultListener
     */
    public static void updateWorkDeskOptionStatus(String optionCode, int status, IResultListener resultListener)
    {
        Map<String, Object> param = new BaseReqParamNetMap();
        param.put("optionCode", optionCode);
        param.put("status", status);
        // Only an IResultListener is given here and no model class, so the response is not tied to
        // a dashboard model type.
        new DashboardWebHelper().sendPost(HTTPConfig.URL_updateWorkDeskOptionStatus, param, resultListener);
    }


    /**
     * 获取首页-工作台（按分组）
     * @param resultListener
     */
    public static void getHomePageWorkDeskListGroupBySort(IModelResultListener<WorkDeskSettingModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        // Reuses WorkDeskSettingModel, the same type as getUserWorkDeskSettingList, but with a
        // different URL. Both responses are read into one shape.
        new DashboardWebHelper().sendPostWithTranslate(WorkDeskSettingModel.class, HTTPConfig.URL_getHomePageWorkDeskListGroupBySort, params, resultListener);
    }

    /**
     * 取药品截单时间
     * @param resultListener
     */
    public static void getOrderDueTime(IModelResultListener<GetOrderDueTimeModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        new DashboardWebHelper().sendPostWithTranslate(GetOrderDueTimeModel.class, HTTPConfig.URL_getOrderDueTime, params, resultListener);
    }

    /**
     * 更新药品截单时间
     * @param timeStr 截单时间，如"17:30"
     * @param resultListener
     */
    public static void updateOrderDueTime(String timeStr, IModelResultListener<BaseModel> resultListener)
    {
        Map<String, Object> param = new BaseReqParamNetMap();
        // The time string is put into the map unchecked. Nothing in this method enforces the
        // format.
        param.put("timeStr", timeStr);
        // BaseModel is used because the call needs no dashboard-specific result type.
        new DashboardWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_updateOrderDueTime, param, resultListener);
    }

    /**
     * 根据id取截单提前天数（结算周期角标）
     * @param resultListener
     */
    public static void getCloseDayNumById(IModelResultListener<GetCloseDayNumByIdModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        // No id is put into the map, even though the method name refers to one. The request
        // carries only the base parameters.
        new DashboardWebHelper().sendPostWithTranslate(GetCloseDayNumByIdModel.class, HTTPConfig.URL_getCloseDayNumById, params, resultListener);
    }

    /**
     * 微商城（包销）统计数据
     * @param resultListener
     */
    public static void getFindGoodStatistics(IModelResultListener<FindGoodStatisticsModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        // The method takes no filters and sends only the base parameters.
        new DashboardWebHelper().sendPostWithTranslate(FindGoodStatisticsModel.class, HTTPConfig.URL_getFindGoodStatistics, params, resultListener);
    }

    /**
     * 获取门店审核跳转链接，data为链接文本
     * @param resultListener
     */
    public static void getSkipUrl(IModelResultListener<BaseModel> resultListener)
    {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        // BaseModel is used as the result type. The javadoc says the link text is returned in its
        // data.
        new DashboardWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_getSkipUrl, params, resultListener);
    }

}
