/*
 * Sends the image requests for wholesale items: each method fills a BaseReqParamNetMap, creates a
 * new helper and posts it with sendPostWithTranslate, which parses the reply into the class it is
 * given and passes it to the listener. The three upload methods post to the same upload URL,
 * return UploadImageModel and differ only in the "category" value they send. replaceImage and
 * submitImage take an image URL and post it to a database endpoint, returning a plain
 * NetResultModel.
 */
package cn.pelrino.ysbscm.component.uploadimage.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.uploadimage.model.ImageUrlBasicInModel;
import cn.pelrino.ysbscm.component.uploadimage.model.UploadImageModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;

public class UploadImageHelper extends YSBSCMWebHelper {

	public static final String LVB_COVER = "LVB_COVER";

	public static final String LVB_ROOM_PICS = "LVB_ROOM_PICS";
	/**
	 *
	 * @param url 上传图片之后得到的URL
	 * @param picId 标识哪一张图片
	 * @param wholesaleId wholesaleId
	 * @param listener 返回对象
	 */
	public static void replaceImage(String url,int picId,int wholesaleId,IModelResultListener<NetResultModel> listener){
		// Three fields (url, picId and wholesaleId) tell the server which picture of which
		// wholesale item gets the new URL.
		BaseReqParamNetMap netMap = new BaseReqParamNetMap();
		netMap.put("url", url);
		netMap.put("picId", picId);
		netMap.put("wholesaleId", wholesaleId);
		new UploadImageHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_replaceDrugPic, netMap, listener);
	}

	/**
	 *
	 * @param basicInModel 图片信息
	 * @param type 0 为单个图片提交到 {@link HTTPConfig#URL_saveImageUrlToDB}；
	 *             其他值以列表形式提交到 {@link HTTPConfig#URL_saveImageUrlListToDB}
	 * @param listener 返回对象
	 */
	public static void submitImage(ImageUrlBasicInModel basicInModel,int type,IModelResultListener<NetResultModel> listener){
		BaseReqParamNetMap netMap = new BaseReqParamNetMap();
		// Only 0 selects the single-image form; every other value, including negative ones, takes
		// the list branch.
		if(type==0) {
			netMap.put("url", basicInModel.url);
			netMap.put("wholesaleId", basicInModel.wholesaleId);
			new UploadImageHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_saveImageUrlToDB, netMap, listener);
		} else {
			// The list endpoint expects a list, so the whole model is converted with toMap and
			// wrapped as the only entry. Each call therefore still submits exactly one image.
			ArrayList<Object> list = new ArrayList<>();
			list.add(basicInModel.toMap());
			netMap.put("urlList", list);
			new UploadImageHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_saveImageUrlListToDB, netMap, listener);
		}
	}

	/**
	 * 上传图片
	 * @param img 图片数据
	 * @param listener 返回对象
	 */
	public static void uploadImage(String img
			, IModelResultListener<UploadImageModel> listener){
		BaseReqParamNetMap netMap = new BaseReqParamNetMap();
		netMap.put("img", img);
		// The category is fixed here, so this overload always files images as drug detail
		// pictures.
		netMap.put("category", "DRUG_DETAIL");
		new UploadImageHelper().sendPostWithTranslate(UploadImageModel.class, HTTPConfig.URL_uploadImage, netMap, listener);
	}
	
	/**
	 * 上传商户反馈的图片
	 * @param img 图片数据
	 * @param listener 返回对象
	 */
	public static void uploadSuggestionImage(String img
			, IModelResultListener<UploadImageModel> listener){
		BaseReqParamNetMap netMap = new BaseReqParamNetMap();
		netMap.put("img", img);
		// Same request as uploadImage except for the fixed feedback category.
		netMap.put("category", "PHARMACY_SUGGESTION");
		new UploadImageHelper().sendPostWithTranslate(UploadImageModel.class, HTTPConfig.URL_uploadImage, netMap, listener);
	}

	/**
	 * 上传图片
	 * @param img 图片数据
	 * @param category 图片分类
	 * @param listener 返回对象
	 */
	public static void uploadImage(String img
			, String category, IModelResultListener<UploadImageModel> listener){
		// The category is passed on as given, with no check, which lets callers choose any
		// category the server accepts.
		BaseReqParamNetMap netMap = new BaseReqParamNetMap();
		netMap.put("img", img);
		netMap.put("category", category);
		new UploadImageHelper().sendPostWithTranslate(UploadImageModel.class, HTTPConfig.URL_uploadImage, netMap, listener);
	}
}
