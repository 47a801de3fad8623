/*
 * Static entry points for the store-center network calls. Each method fills a BaseReqParamNetMap
 * with its request fields, creates a fresh StoreCenterHelper and passes the model class, an
 * HTTPConfig URL constant, the map and the caller's listener to the inherited
 * sendPostWithTranslate. No state is kept between calls, so the methods can be called in any
 * order. Replies reach the caller only through the listener, which is typed to the model expected
 * for that URL.
 */
package cn.pelrino.ysbscm.component.storecenter.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.storecenter.model.AfterSaleAnalysisModel;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderModel;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderUserReviewModel;
import cn.pelrino.ysbscm.component.storecenter.model.RebuyRateOutModel;
import cn.pelrino.ysbscm.component.storecenter.model.ScoreModel;
import cn.pelrino.ysbscm.component.storecenter.model.ShowChangeStoreModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;

import java.util.HashMap;
import java.util.List;

public class StoreCenterHelper extends YSBSCMWebHelper {

    //商家中心-改变首推供应商
    public static void changeProvider(int newProviderId, IModelResultListener<ProviderModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // The id is boxed to an Integer under the key newProviderId, and the reply is read as a
        // ProviderModel, the same type getProviderList uses.
        params.put("newProviderId", newProviderId);
        new StoreCenterHelper().sendPostWithTranslate(ProviderModel.class, HTTPConfig.URL_changeProvider, params, listener);
    }

    
    //商家中心-获取售后分析
    public static void getAfterSaleAnalysis(IModelResultListener<AfterSaleAnalysisModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // Getters with no fields of their own send the map exactly as constructed; only the URL
        // constant and the model class differ between them.
        new StoreCenterHelper().sendPostWithTranslate(AfterSaleAnalysisModel.class, HTTPConfig.URL_getAfterSaleAnalysis, params, listener);
    }
        
    //商家中心-获取在线客服评分
    public static void getOnlineCustomerServiceRating(IModelResultListener<ScoreModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new StoreCenterHelper().sendPostWithTranslate(ScoreModel.class, HTTPConfig.URL_getOnlineCustomerServiceRating, params, listener);
    }
        
    //商家中心-获取关联供应商列表
    public static void getProviderList(IModelResultListener<ProviderModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new StoreCenterHelper().sendPostWithTranslate(ProviderModel.class, HTTPConfig.URL_getProviderList, params, listener);
    }
        
    //商家中心-获取供应商对用户的评价
    public static void getProviderUserAssess(IModelResultListener<ProviderUserReviewModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new StoreCenterHelper().sendPostWithTranslate(ProviderUserReviewModel.class, HTTPConfig.URL_getProviderUserAssess, params, listener);
    }
    //商家中心-获取供应商对用户的复购率
    public static void getRebuyRate(IModelResultListener<RebuyRateOutModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new StoreCenterHelper().sendPostWithTranslate(RebuyRateOutModel.class, HTTPConfig.URL_getRebuyRate, params, listener);
    }
        
    //商家中心-是否展示切换首推店铺tab
    public static void isChangeProvider(IModelResultListener<ShowChangeStoreModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new StoreCenterHelper().sendPostWithTranslate(ShowChangeStoreModel.class, HTTPConfig.URL_isChangeProvider, params, listener);
    }
    
    //商家中心-供应商建议反馈
    public static void uploadProviderSuggestions(String content, String phone, List<String> imgUrls, IModelResultListener<BaseModel> listener){
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("content", content);
        params.put("phone", phone);
        // imgUrls must not be null, because toArray is called on it directly. The list goes into
        // the map as an Object[] rather than as the List itself, while content and phone are put
        // in unchanged, null included.
        params.put("imgUrls", imgUrls.toArray());
        new StoreCenterHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_uploadProviderSuggestions, params, listener);
    }
    
}
