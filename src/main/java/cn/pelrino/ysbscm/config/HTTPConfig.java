/*
 * Builds, as string constants, every server endpoint URL the app calls, all derived from one base
 * address returned by DevModeManager.getCurrentDomain() and stored in DOMAIN. Most constants
 * append a path straight onto that base. Others first rewrite its "scm-api" part: they swap it for
 * "commons-api" or "scm", swap "scm-api/" for "scm/", or delete "scm-api/". That way one base
 * addresses several sibling services on the same host. All fields are static final, so each string
 * is computed once, in declaration order with DOMAIN first, when HTTPConfig is initialized; a
 * later change in what getCurrentDomain() returns does not change these values.
 */
package cn.pelrino.ysbscm.config;

import com.eltetor.web.serverselector.DevModeManager;

/**
 * Holds only public static final String fields and no methods, so callers read a constant
 * directly, for example HTTPConfig.url_login, without creating an instance. The url_ and URL_
 * prefixes in the field names carry no difference in behaviour, and writing HTTPConfig.DOMAIN or
 * plain DOMAIN inside the class reads the same field. Every appended path has no leading slash, so
 * a joined URL is well formed only when the base ends with "/". String.replace matches the literal
 * text, not a regular expression, and rewrites every occurrence in the base, not only the first. A
 * pattern such as "scm-api/" only matches when that segment is followed by a slash. If the base
 * contains no "scm-api" at all, every replace call returns it unchanged, and those endpoints
 * resolve directly under the plain base.
 */
public class HTTPConfig {
    // 域名
    public static final String DOMAIN = DevModeManager.getCurrentDomain();
    
    /**
     * This is the first field that calls a method on DOMAIN. If getCurrentDomain() returned null,
     * this line would throw a NullPointerException during static initialization, surfacing as
     * ExceptionInInitializerError, and any later use of HTTPConfig would fail with
     * NoClassDefFoundError. The plain + concatenations elsewhere would instead silently produce
     * text starting with "null". Worked example for a base of the form "B/scm-api/": replacing
     * "scm-api" with "commons-api" gives "B/commons-api/", and appending the path gives
     * "B/commons-api/api/common/getSystemTime". url_getSystemConfig reaches the same
     * "B/commons-api/" prefix by another route: it deletes "scm-api/" to get "B/" and then appends
     * "commons-api/api/getSysConf/v4070". The two routes agree only when "scm-api" appears once in
     * the base, since this replace would also rewrite any earlier occurrence in the host part.
     */
    public static final String URL_getSystemTime = DOMAIN.replace("scm-api", "commons-api") + "api/common/getSystemTime";

    /**
     * Appends the login path to the unmodified base, so for "B/scm-api/" it yields
     * "B/scm-api/user/login/v100". The account fields URL_logout, URL_getCancelAccountPageInfo and
     * URL_cancelAccount use the same "user/" prefix on the same unmodified base, so all of them
     * follow whatever server getCurrentDomain() selected.
     */
    public static final String url_login = DOMAIN + "user/login/v100";

    /**
     * Returns the user-scoped provider information path, versioned v100, directly under the base
     * with no segment rewriting.
     */
    public static final String url_getProviderInfo = DOMAIN + "user/getProviderInfo/v100";
    /**
     * A separate endpoint for provider information, under "biz/provider/" and versioned v200,
     * rather than a different base. Both this field and url_getProviderInfo on the line above
     * exist side by side, so a caller must pick the field whose path and version its request and
     * response handling expect. Like the other "biz/provider/" fields, such as URL_getProviderList
     * and URL_changeProvider, it is joined to the unmodified DOMAIN.
     */
    public static final String URL_getPorviderInfo_v2 = DOMAIN + "biz/provider/getProviderInfo/v200";

    /**
     * 商家层系统设置 - 获取配置
     */
    public static final String url_getSystemConfig = DOMAIN.replace("scm-api/", "") + "commons-api/api/getSysConf/v4070";

    /**
     * 版本更新接口
     *
     */
    public static final String url_getUpdateVersion = DOMAIN.replace("scm-api", "commons-api") + "version/checkVersionUpdate/v100";

    /**
     * 回调接受消息的接口
     *
     * type string:chat, chatRoom  Y 消息类型
     * peer string √ 发送消息的用户id
     *
     */
    public static final String URL_receiveMessageCallback = HTTPConfig.DOMAIN + "messages/ack";

    /**
     * 获取七牛上传Token
     *
     */
    public static final String URL_GetUploadToken = HTTPConfig.DOMAIN.replace("scm-api/", "") + "api-chat/getUpLoadToken/v100";

    /**
     * 获取私有下载链接
     *
     */
    public static final String URL_GetDownloadUrl = HTTPConfig.DOMAIN.replace("scm-api/", "") + "api-chat/getDownLoadUrl/v100";

    /**
     * 获取socket服务器地址
     *
     */
    public static final String URL_GetSocketServerIP = HTTPConfig.DOMAIN.replace("scm-api/", "") + "api-chat/getSocketServerIP/v100";

    /**
     * 获取所有表情
     *
     */
    public static final String URL_GetStickers = HTTPConfig.DOMAIN.replace("scm-api", "scm") + "api-chat/feature/get-stickers/v100";
    
    /**
     * 根据用户id获取订单信息列表
     * 
     *
     */
    public static final String URL_GetOrderInfo = HTTPConfig.DOMAIN+"biz/im/orderInfo/v100";
    
    /**
     * 获取海外必备药品信息
     * 
     */
    public static final String URL_getOverseaDrugMsg = HTTPConfig.DOMAIN.replace("scm-api/", "") + "drug-knowledge/getOverseaDrugMsg/v4050";
    
    /**
     * 获取商家推送时间配置
     * 
     */
    public static final String URL_getPushConf = HTTPConfig.DOMAIN.replace("scm-api/", "scm/") + "api-chat/getPushConf/v100";
    
    /**
     * 更新商家推送时间配置
     * 
     */
    public static final String URL_updateProPushConf = HTTPConfig.DOMAIN.replace("scm-api/", "scm/") + "api-chat/updatePushConf/v100";
    
    /**
     * 向用户服务器更新当前用户的用户名和手机号
     * 
     */
    public static final String URL_updateEndPoint = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/updateEndPoint/v100";
    
    /**
     * 获取离线消息
     * 
     * AppToken 	string √ 搜药宝-商家端接口调试 
     * cnt 	int √ 接口调试  获取消息个数 
     * type 	string √ 接口调试  消息种类： chat, chatRoom 
     * lastId 	int 	最后一个消息id 
     * timeStamp 	int 	最后一个消息时间
     */
    public static final String URL_getChatMessage = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/chat-message/getChatMessage/v100";

    /**
     * 获取一条离线消息
     * 
     * 
     * info 	string √ 接口调试  聊天对象objId，prev或正整数 
     * type 	string √ 接口调试  消息种类： chat, chatRoom 
     * cnt 	int √ 接口调试  获取消息个数 
     * msgid 	int 	 
     * timeStamp 	int 	
     */
    public static final String URL_getOneChatMessage = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/chat-message/getOneChatMessage/v100";
    
    /**
     * 根据发送消息的用户，返回对方
     * 
     * 
     * type 	string √ 接口调试  消息种类： chat, chatRoom 
     * info 	string √ 接口调试  一个具体对象的Id，发送消息对象ID 
     * msgid 	int 	 
     * timeStamp 	int 	
     */
    public static final String URL_getReadStateChatMessage = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/chat-message/getReadMessage/v100";

    /**
     * 获取聊天用户的userId和基本信息
     * 
     * 
     * startId 	int √ 接口调试  其实ID【第一次为0，后续请填返回列表大小】 
     * cnt 	int √ 接口调试  一次获取个数 
     */
    public static final String URL_getChatUserInfo = HTTPConfig.DOMAIN.replace("scm-api/", "") + "web-chat/getChatUser/v100";

    
    /**
     * 扫条形码调起药品说明
     * 
     */
    public static final String URL_getDrugDescription = DOMAIN + "tt/drug/getDrugDescription/v100";
    
    /**
     * 客户反馈列表
     * 
     */
   public static final String url_getComplainList = HTTPConfig.DOMAIN+"biz/complaint/complaintList/v2210";

   /**
    * 获取客户反馈详情
    * 
    */
  public static final String url_getComplaintDetail = HTTPConfig.DOMAIN+"biz/complaint/complaintDetail/v100";

  /**
    * 回复客户反馈
    * 
   */
  public static final String url_getReplyComplaint= HTTPConfig.DOMAIN+"biz/complaint/replyComplaint/v100";
  
  /**
   *刷新五官
   *
   */
  public static final String URL_evaluation= HTTPConfig.DOMAIN+"biz/complaint/evaluation/v230";
  
  /**
   *回复疼点
   */
  public static final String URL_replyOtherSuggestions= HTTPConfig.DOMAIN+"biz/complaint/replyOtherSuggestions/v200";
  
  /**
   * 获取疼点列表
   */
  public static final String URL_getOtherSuggestions= HTTPConfig.DOMAIN+"biz/complaint/getOtherSuggestions/v230";
  
  /**
   * 根据反馈单类型调用反馈单未处理个数
   */
  public static final String URL_getCountGroupByType= HTTPConfig.DOMAIN+"biz/complaint/getCountGroupByType/v2210";
  
  /**
   * 获取催发货信息个数
   */
  public static final String URL_getRemindShippingCount= HTTPConfig.DOMAIN+"biz/complaint/getRemindShippingCount/v110";
  
  /**
   * 获取催发货信息列表
   */
  public static final String URL_getRemindShippingList= HTTPConfig.DOMAIN+"biz/complaint/getRemindShippingList/v110";
  
  /**
   * 根据反馈单状态调用反馈单个数
   */
  public static final String URL_complain_getCountGroupByStatus= HTTPConfig.DOMAIN+"biz/complaint/getCountGroupByStatus/v2210";
  

    /**
     * 获取今日浏览量
     */
    public static final String url_getGlanceOverUserNumForProvider = HTTPConfig.DOMAIN + "biz/im/getGlanceOverUserNumForProvider/v100";
    
    /**
     * 取用户列表：
     * visitTime：每次调用此接口都把最近一级记录的visitId给我就行了 
     * 
     */
    public static final String URL_visitors = HTTPConfig.DOMAIN + "biz/im/visitors/v100";
    
    /**
     * 发起聊天机会
     */
    public static final  String URL_chatChance = HTTPConfig.DOMAIN + "biz/im/chatChance/v100";

    /**
     * 用户点击咨询按钮：
     */
    public static final String URL_submitForVisitorChat = HTTPConfig.DOMAIN + "biz/im/submitForVisitorChat/v100";
    
    /**
     * 取售后订单信息的各个状态的个数
     */
    public static final String URL_getAfterSaleCountByStatus = HTTPConfig.DOMAIN + "biz/aftersale/getAfterSaleCountByStatus/v110";
    
    /**
     * 根据订单号和手机号取订单售后列表
     */
    public static final String URL_getOrderAfterList = HTTPConfig.DOMAIN + "biz/aftersale/getOrderAfterList/v2210";
    
    /**
     * 根据售后状态取其各个状态的订单个数
     */
    public static final String URL_getCountGroupByStatus = HTTPConfig.DOMAIN + "biz/aftersale/getCountGroupByStatus/v110";
    
    /**
     * 根据售后原因取其各个状态的订单个数
     */
    public static final String URL_getCountGroupByReason = HTTPConfig.DOMAIN + "biz/aftersale/getCountGroupByReason/v110";
    
    /**
     * 搜索订单：
     */
    public static final String URL_getAfterSaleInfo = HTTPConfig.DOMAIN + "biz/aftersale/getAfterSaleInfo/v2210";
    
    /**
     * 售后详情:
     */
    public static final String URL_getAfterSaleDetail = HTTPConfig.DOMAIN + "biz/aftersale/getAfterSaleDetail/v110";
    
    /**
     * 根据售后单Id取售后单详情
     */
    public static final String URL_getDetailByAfterSaleId = HTTPConfig.DOMAIN + "biz/aftersale/getDetailByAfterSaleId/v110";
    
    /**
     * 售后单预处理： 
     */
    public static final String URL_preDealAfterSale = HTTPConfig.DOMAIN + "biz/aftersale/preDealAfterSale/v212";
    
    /**
     * 售后单处理： 
     */
    public static final String URL_dealAfterSale = HTTPConfig.DOMAIN + "biz/aftersale/dealAfterSale/v110";
    
    /**
     * 获取今日在架品种 今日订单 近7天销量折线图 近30天销量折线图
     */
    public static final String URL_getHomePageInfo = HTTPConfig.DOMAIN+"biz/dailystats/getHomePageOtherInfo/v200";
    
    /**
     * 获取新的首页
     */
    public static final String URL_getHomePageWordDeskList = HTTPConfig.DOMAIN + "biz/dailystats/getHomePageWorkDeskList/v230";
    
    /**
     * 获取新的首页 分类型
     */
    public static final String URL_getHomePageWorkDeskListGroupBySort = HTTPConfig.DOMAIN+"biz/dailystats/getHomePageWorkDeskListGroupBySort/v2160";
    
    /**
     * 热销药品列表
     */
    public static final String URL_getHotSalesDrugList = HTTPConfig.DOMAIN + "biz/dailystats/getTodayHotSaleDrugList/v200";
    
    /**
     * 新首页编辑页面的设置
     */
    public static final String URL_getUserWorkDeskSettingList = HTTPConfig.DOMAIN+"biz/dailystats/getUserWorkDeskSettingListNew/v2160";
    
    /**
     * 获首页数据
     */
    public static final String URL_getWorkDeskOptionCount = HTTPConfig.DOMAIN + "biz/dailystats/getWorkDeskOptionCount/v2210";
    
    /**
     * 首页编辑页面的设置
     */
    public static final String URL_updateWorkDeskOptionStatus = HTTPConfig.DOMAIN + "biz/dailystats/updateWorkDeskStatus/v200";
    
    /**
     * 取销售趋势图
     */
    public static final String URL_getChartStatInfoList = HTTPConfig.DOMAIN + "biz/salereport/getChartStatisticsInfoList/v200";

    /**
     * 判断登录用户是否可以切换供货商
     */
    public static final String URL_isChangeProvider = HTTPConfig.DOMAIN + "biz/provider/isChangeProvider/v200";

    /**
     * 取供货商列表
     */
    public static final String URL_getProviderList = HTTPConfig.DOMAIN + "biz/provider/getProviderList/v200";

    /**
     * 切换供货商
     */
    public static final String URL_changeProvider = HTTPConfig.DOMAIN + "biz/provider/changeProvider/v200";
    
    /**
     * 取药品截单时间
     */
    public static final String URL_getOrderDueTime = HTTPConfig.DOMAIN + "biz/dailystats/getOrderDueTime/v2160";
    
    /**
     * 更新药品截单时间
     */
    public static final String URL_updateOrderDueTime = HTTPConfig.DOMAIN + "biz/dailystats/updateOrderDueTime/v2160";
    
    /**
     * 根据id取截单提前天数
     */
    public static final String URL_getCloseDayNumById = HTTPConfig.DOMAIN + "biz/dailystats/getCloseDayNumById/v2160";
    
    /**
     * 商家端上传图片
     */
    public static final String URL_uploadImage = DOMAIN.replace("scm-api/", "") + "file-service/api/uploadImage/v4010";
    
    /**
     * 提交图片URL地址
     */
    public static final String URL_saveImageUrlToDB = DOMAIN + "tt/drug/saveImageUrlToDB/v4010";
    
    /**
     * 商家端上传多张图片
     */
    public static final String URL_saveImageUrlListToDB = DOMAIN + "tt/drug/saveImageUrlListToDB/v4010";
    
    /**
     * 商家端取药品替换图
     */
    public static final String URL_replaceDrugPic = DOMAIN + "tt/drug/replaceDrugPic/v4010";
    
    /**
     * 商家端用户投诉与建议添加接口
     */
    public static final String URL_uploadProviderSuggestions = DOMAIN + "biz/provider/uploadProviderSuggestions/v200";
    
    /**
     * 商家端取好评率
     */
    public static final String URL_getOnlineCustomerServiceRating = DOMAIN + "biz/provider/getOnlineCustomerServiceRating/v200";

    /**
     * 商家端获取售后售后统计
     */
    public static final String URL_getAfterSaleAnalysis = DOMAIN + "biz/provider/getAftersaleAnalysis/v270";
    
    /**
     * 商家端获取圈子广播条
     */
    public static final String URL_getBroacastBannerList = HTTPConfig.DOMAIN + "biz/broadcast/getBroadcastBannerList/v230";
    
    /**
     * 获取线上微商城
     */
    public static final String URL_getVideoOnlineList = HTTPConfig.DOMAIN + "biz/video/getVideoOnlineList/v240";

    /**
     * 创建发布视频单
     */
    public static final String URL_createPromo = HTTPConfig.DOMAIN + "biz/video/createPromo/v240";

    /**
     * 获取详情
     */
    public static final String URL_getVideoDetail = HTTPConfig.DOMAIN + "biz/video/getVideoDetail/v240";

    /**
     * 更新视频
     */
    public static final String URL_updateVideo = HTTPConfig.DOMAIN + "biz/video/updateVideo/v240";

    /**
     * 更新视频状态
     */
    public static final String URL_updateVideoStatus = HTTPConfig.DOMAIN + "biz/video/updateVideoStatus/v240";

    /**
     * 优惠券列表
     */
    public static final String URL_getCouponList = HTTPConfig.DOMAIN + "biz/video/getCouponList/v240";

    /**
     * 搜索药品
     */
    public static final String URL_searchGoods = DOMAIN+"tt/drug/getVideoWholesaleDrugList/v240";

    /**
     * 获取视频列表
     */
    public static final String URL_getVideoList = DOMAIN + "biz/video/getVideoList/v240";

    /**
     * 获取上传鉴权
     */
    public static final String URL_getUploadSignature = HTTPConfig.DOMAIN + "biz/video/getUploadSignature/v240";

    /**
     * 发布视频
     */
    public static final String URL_saveVideo = HTTPConfig.DOMAIN + "biz/video/saveVideo/v240";

    /**
     * 获取区域列表
     */
    public static final String URL_getAreaGroupList = HTTPConfig.DOMAIN + "biz/video/getAreaGroupList/v250";

    /**
     * 获取门店类型列表
     */
    public static final String URL_getStoretypeGroupList = HTTPConfig.DOMAIN + "biz/video/getStoretypeGroupList/v250";

    /**
     * 获取单条配置字典内容
     */
    public static final String url_getSysDict = HTTPConfig.DOMAIN.replace("scm-api/", "") + "commons-api/api/getSysDict/v4080";

    /**
     * 获取批量配置字典内容
     */
    public static final String url_getSysDicts = HTTPConfig.DOMAIN.replace("scm-api/", "") + "commons-api/api/getSysDicts/v4080";

    /**
     * 批量获取公共配置信息
     *title:basicsList,华佗,心通,非处方/处方磅 –加组名;savaActivity:保存活动配置;savaArea:保存区域;selectAll:所有可用配置
     */
    public static final String URL_getSysConfV2 = HTTPConfig.DOMAIN.replace("scm-api/", "") + "commons-api/api/getSysConfV2";

    /**
     * 推荐商品列表
     * //type-推荐类型 必传 6-直播
     */
    public static final String URL_getVideoRefList = HTTPConfig.DOMAIN + "biz/video/getVideoRefList/v260";

    /**
     * 开播预告
     *开播预告 --创建
     */
    public static final String URL_createLiveOrPrediction = HTTPConfig.DOMAIN + "lvb/createLvb/v280";

    /**
     * 推荐药品列表-商家直播
     *直播：
     0，非直播药品 1 直播药品
     */
    public static final String URL_getProviderWholesaleDrugList = HTTPConfig.DOMAIN + "lvb/providerWholesaleDrugList/v280";

    /**
     * 修改开播预告
     */
    public static final String URL_updateLivePrediction = HTTPConfig.DOMAIN + "lvb/updateLvbPreview/v280";

    /**
     * 查询选中药品的优惠券信息
     */
    public static final String URL_getLvbSearchCouponInfoList = HTTPConfig.DOMAIN + "biz/coupon/getLvbSearchCouponInfoList/v280";

    /**
     *获取开播预告
     */
    public static final String URL_getLvbPreviewDetail = HTTPConfig.DOMAIN + "lvb/getLvbPreviewDetail/v280";

    /**
     * 我的直播药品列表
     * 我的直播药品列表，查询当前正在播放的+待播放列表;
     * 包含列表：其中status值：1 直播中，2 待直播,
     * 播放失败商家也有可能重播，所以播放失败的也显示(直播结束的不显示)
     */
    public static final String URL_myLiveWholesaleDrugList = HTTPConfig.DOMAIN + "lvb/myLiveWholesaleDrugList/v280";

    /**
     * 我播放过的直播药品列表,已直播成功(用于点击直播药品重新直播)
     *
     */
    public static final String URL_myPlayedLiveWholesaleDrugList = HTTPConfig.DOMAIN + "lvb/myPlayedLiveWholesaleDrugList/v280";

    /**
     * 我的待直播药品列表(取消直播按钮)
     *
     */
    public static final String URL_myToPlayLiveWholesaleDrugList = HTTPConfig.DOMAIN + "lvb/myToPlayLiveWholesaleDrugList/v280";

    /**
     * 开通直播
     *先判断有没有开通直播
     * 调用预告接口时，需要先调用此接口判断用户是否有权限操作直播
     */
    public static final String URL_getLvbStatus = HTTPConfig.DOMAIN + "biz/provider/getLvbStatus/v280";

    /**
     * 获取历史预告
     */
    public static final String URL_getLvbHository = HTTPConfig.DOMAIN + "lvb/getLvbHistory/v280";

    /**
     *去开通
     */
    public static final String URL_openLvb = HTTPConfig.DOMAIN + "lvb/openLvb/v280";

    /**
     *获取预告
     */
    public static final String URL_getLvbHomepage = HTTPConfig.DOMAIN + "lvb/getLvbHomepage/v280";

    /**
     *开播详情
     */
    public static final String URL_getLvbRoomInfo = HTTPConfig.DOMAIN + "lvb/getLvbRoomInfo/v280";

    /**
     * 提交凭证
     */
    public static final String URL_sendAuthPicToEmail = HTTPConfig.DOMAIN + "lvb/sendAuthPicToEmail/v280";

    /**
     * 开播预告列表
     */
    public static final String URL_liveHeraldList = HTTPConfig.DOMAIN + "lvb/liveHeraldList/v2100";

    /**
     * 取消开播预告
     */
    public static final String URL_deleteLvbPreview = HTTPConfig.DOMAIN + "lvb/deleteLvbPreview/v280";

    /**
     * 获取商家直播药品列表
     */
    public static final String URL_getLiveWholesaleDrugList = HTTPConfig.DOMAIN + "lvb/liveWholesaleDrugList/v280";

    /**
     * 开始讲解药品
     */
    public static final String URL_startExplainWholesaleDrug = HTTPConfig.DOMAIN + "lvb/startExplainWholesaleDrug/v280";

    /**
     * 重新讲解药品
     */
    public static final String URL_restartExplainWholesaleDrug = HTTPConfig.DOMAIN + "lvb/restartExplainWholesaleDrug/v280";

    /**
     * 停止讲解药品
     */
    public static final String URL_stopExplainWholesaleDrug = HTTPConfig.DOMAIN + "lvb/stopExplainWholesaleDrug/v280";

    /**
     * 根据直播id取相关联的优惠券
     */
    public static final String URL_getLvbCouponInfoList = HTTPConfig.DOMAIN + "biz/coupon/getLvbCouponInfoList/v280";

    /**
     * 推送优惠券
     */
    public static final String URL_pushCoupon = HTTPConfig.DOMAIN + "biz/coupon/pushCouponMessage/v280";

    /**
     * 开始直播
     */
    public static final String URL_startLivePush = HTTPConfig.DOMAIN + "lvb/startLivePush/v280";

    /**
     * 停止虚拟数据重新stream ID-拉流切换
     */
    public static final String URL_terminateLiveVideo = HTTPConfig.DOMAIN + "lvb/terminateLiveVideo/v280";

    /**
     * 直播间聊天历史，撤回消息，查询现在的状态
     */
    public static final String URL_getLvbChatHistory = HTTPConfig.DOMAIN + "lvbChat/getLvbChatHistory/v280";

    /**
     * 历史直播回放
     */
    public static final String URL_getPlayBackDetail = HTTPConfig.DOMAIN + "lvb/getPlayBackDetail/v280";

    /**
     * 检查是否能被腾讯直播回调推流
     */
    public static final String URL_checkStreamStatus = HTTPConfig.DOMAIN + "lvb/checkStreamStatus/v280";

    /**
     * 主播选择返回直播间
     */
    public static final String URL_anchorBackRoom = HTTPConfig.DOMAIN + "lvb/anchorBackRoom/v290";

    /**
     * 主播选择暂时离开直播间
     */
    public static final String URL_anchorLeaveRoom = HTTPConfig.DOMAIN + "lvb/anchorLeaveRoom/v290";

    /**
     * 获取商家直播列表
     */
    public static final String URL_getLvbList = HTTPConfig.DOMAIN + "lvb/getLvbList/v2100";

    /**
     * 获取商家直播详情
     */
    public static final String URL_getLvbDetail = HTTPConfig.DOMAIN + "lvb/getLvbDetail/v2100";

    /**
     * 商家端获取SReminder消息盒子消息
     */
    public static final String URL_getSReminderNoticeBanner = HTTPConfig.DOMAIN + "biz/broadcast/getSReminderNoticeBanner/v230";

    /**
     * 手动分页获取聊天室用户列表
     */
    public static final String URL_batchGetChatRoomUser = HTTPConfig.DOMAIN.replace("scm-api/", "") + "api-chat/chat-room/batchGetChatRoomUser/v100";

    /**
     * 获取聊天室信息
     */
    public static final String URL_enterChatRoom = HTTPConfig.DOMAIN.replace("scm-api/", "") + "api-chat/chat-room/enterChatRoom/v100";

    /**
     * 商家用户评价接口，参数：provider
     */
    public static final String URL_getProviderUserAssess = HTTPConfig.DOMAIN + "biz/provider/getProviderUserAssess/v2180";

    /**
     * 复购率
     */
    public static final String URL_getRebuyRate = HTTPConfig.DOMAIN + "biz/provider/getRebuyRate/v2180";

    /**
     * 获取快捷回复列表
     */
    public static final String URL_getQuickReplyList = HTTPConfig.DOMAIN + "biz/im/getQuickReplyList/v100";

    /**
     * 删除快捷回复
     */
    public static final String URL_deleteQuickReply = HTTPConfig.DOMAIN + "biz/im/deleteQuickReply/v100";

    /**
     * 保存快捷回复
     */
    public static final String URL_saveQuickReply = HTTPConfig.DOMAIN + "biz/im/saveQuickReply/v100";

    /**
     * 获取待办列表
     */
    public static final String URL_getToDoList = HTTPConfig.DOMAIN + "biz/im/getToDoList/v100";

    /**
     * 待办操作,如发货等
     */
    public static final String URL_operateToDo = HTTPConfig.DOMAIN + "biz/im/operateToDo/v100";

    /**
     * 获取读状态更新
     *
     */
    public static final String URL_getPeerReadMessage = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/chat-message/getPeerReadMessage";

    /**
     * 获取群消息
     */
    public static final String URL_getChatRoomReadMessage = HTTPConfig.DOMAIN.replace("scm-api/", "") + "scm/api-chat/chat-message/getChatRoomReadMessage";

    /**
     * 售后中心已售后各状态个数
     */
    public static final String URL_getClientExpediteShipmentStatusList = HTTPConfig.DOMAIN + "biz/aftersale/getClientExpediteShipmentStatusList/v2210";

    /**
     * 获取已售后订单列表
     */
    public static final String URL_getClientExpediteShipmentList = HTTPConfig.DOMAIN + "biz/aftersale/getClientExpediteShipmentList/v2210";

    /**
     * 售后详情
     */
    public static final String URL_getClientExpediteShipmentDetail = HTTPConfig.DOMAIN + "biz/aftersale/getClientExpediteShipmentDetail/v2210";

    /**
     * 售后进度
     */
    public static final String URL_getClientExpediteShipmentProcessingRecord = HTTPConfig.DOMAIN + "biz/aftersale/getClientExpediteShipmentProcessingRecord/v2210";

    /**
     * 获取注销账号页信息
     */
    public static final String URL_getCancelAccountPageInfo = HTTPConfig.DOMAIN + "user/getCancelAccountPageInfo/v2215";

    /**
     * 注销账号
     */
    public static final String URL_cancelAccount = HTTPConfig.DOMAIN + "user/cancelAccount/v2215";

    /**
     * 注销登录
     */
    public static final String URL_logout = HTTPConfig.DOMAIN + "user/logout/v100";

    /**
     * 微商城统计数据
     */
    public static final String URL_getFindGoodStatistics = HTTPConfig.DOMAIN + "biz/findGood/getFindGoodStatistics/v2234";

    /**
     * 获取门店审核跳转链接
     */
    public static final String URL_getSkipUrl = HTTPConfig.DOMAIN + "biz/tcmStoreCheck/getSkipUrl/v100";
}
