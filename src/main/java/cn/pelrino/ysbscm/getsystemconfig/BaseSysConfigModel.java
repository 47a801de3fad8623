/*
 * Holds server-supplied system configuration as public string fields named after configuration
 * keys, and lets get read any key straight from the model's data map. Fields with an initializer
 * start as empty strings, and the four without one start as null.
 */
package cn.pelrino.ysbscm.getsystemconfig;

import com.eltetor.core.BaseModel;

public class BaseSysConfigModel extends BaseModel {
    /**
     * 在单据信息列表页面，点击订单编号时，跳转到的H5的链接
     */
    public String YSBM_SALE_URL = "";

    /**
     * 银商我的 -> 订单管理
     */
    public String YSBM_WEB_HTTP_CONFIG_OTHER_ORDER = "";
    /**
     * 银商我的 -> 售后管理
     */
    public String YSBM_WEB_HTTP_CONFIG_OTHER_REFUND = "";

    /**
     * 备货助手 - 热推商品tab
     */
    public String YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT = "";
    /**
     * 备货助手 - 所有商品tab
     */
    public String YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT;
    /**
     * 首页 - 数据统计tab
     */
    public String YSBM_WEB_HTTP_CONFIG_DESKTOP_REPORT;
    /**
     * 首页 - 客服直通车
     */
    public String YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER;
    /**
     * 首页 - 贵司门店分支
     */
    public String YSBM_WEB_HTTP_CONFIG_DESKTOP_DRUGSTORE_BRANCH;
    /**
     * 登录后，几小时要求输入密码
     */
    public String YSBM_HOURS_OF_LOGIN_ASK_FOR_PASSWORD = "";
    /**
     * scm底部一张banner图片
     */
    public String SCM_BOTTOM_DISPLAY_PIC = "";
    /**
     * 工作台 的运营日报h5地址
     */
    public String YSBM_WEB_OPERATION_DAILY = "";

    /**
     * 银商云视频--服务协议
     */
    public String YSB_VIDEO_SERVICE_AGREEMENT_URL = "";

    /**
     * 银商云视频：开播协议
     * 标题
     */
    public String LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE = "";
    /**
     * 银商云视频：开播协议
     * 内容
     */
    public String LIVE_VIDEO_BROADCAST_PROTOCOL_CONTENT = "";

    /**
     * 从服务器返回的dict中根据键取出值
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        T value = null;
        try {
            // If building an instance through the first public constructor throws, the catch
            // leaves value null and the lookup below never runs.
            value = ((T) getClass().getConstructors()[0].newInstance());
            // This overwrites the new instance, so the result is the raw entry under key, or null
            // when the key is absent. The cast is unchecked, so a mismatched type only fails where
            // the caller uses the value.
            value = (T) getDataMap().get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
