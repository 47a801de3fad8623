/*
 * Network helper that adds server-time lookups and a typed POST wrapper on top of TITWebHelper.
 * getServerTime blocks its caller for up to ten seconds on a latch, while getServerTimeAsync
 * reports through OnGetTimeListener; both turn a seconds-based systemTime field into a Date.
 * sendPostWithTranslate adds device and navigation fields to the request, posts it, and parses the
 * reply into a NetResultModel. On the success code it builds one model or a list of models of the
 * requested class by reflection. Other codes go to onFailAction, which logs the user out on the
 * not-logged-in code before calling onFail, and transport or parsing failures go to onError.
 */
package cn.pelrino.ysbscm.base;

import android.app.Activity;
import android.os.Build;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.TITApplication;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.exception.TITException;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.IResultListener;
import com.eltetor.web.TITWebHelper;
import com.eltetor.web.http.HttpHelper;
import com.eltetor.web.model.NetResultModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class YSBSCMWebHelper extends TITWebHelper {

    public YSBSCMWebHelper() {
    }

    //同步
    public static Date getServerTime() {
        try {
            // resultDate starts at the local time and oriDate keeps a copy; if the callback never
            // sets a server time, the two stay equal and null is returned.
            final Date resultDate = new Date();
            Date oriDate = (Date) resultDate.clone();

            Map<String, Object> param = new HashMap<String, Object>();

            HttpHelper schTimeW = new HttpHelper(HTTPConfig.URL_getSystemTime);
            param.put("plateform", "android");
            param.put("version", AppConfig.getVersionName());

            schTimeW.setStringParam(JsonHelper.map2Json(param));

            final CountDownLatch cdl = new CountDownLatch(1);
            schTimeW.setOnResultListener(new HttpHelper.onResultListener() {
                @Override
                public void onResult(CoreFuncReturn cfr) {

                    try {
                        // A non-OK reply or a systemTime that is not an Integer leaves resultDate
                        // untouched, which the caller later reads as failure.
                        if (cfr.isOK) {
                            //服务器返回的是秒级时间戳
                            int timeStamp = (Integer) JsonHelper.getValueByName("" + cfr.tag, "systemTime");
                            // Multiplying by 1000L widens to long before the product, so a stamp
                            // of 1,500,000,000 becomes 1,500,000,000,000 ms without int overflow.
                            resultDate.setTime(timeStamp * 1000L);
                        }
                    } catch (Exception e) {

                    } finally {
                        // Counting down in finally releases the waiting thread on every path
                        // through the callback, including exceptions.
                        cdl.countDown();
                    }
                }
            });

            schTimeW.exec();
            // Waits at most ten seconds; on timeout execution continues, and with no time set,
            // null is returned.
            cdl.await(10, TimeUnit.SECONDS);

            long oriTime = oriDate.getTime();
            long resultTime = resultDate.getTime();

            if (oriTime == resultTime)
                return null;

            return resultDate;

        } catch (Exception e) {
            // Any exception, including an interrupted wait, is reported as null.
            return null;
        }
    }

    //异步
    public static void getServerTimeAsync(final OnGetTimeListener listener) {
        // An empty parameter map is posted, unlike the synchronous version, which sends platform
        // and version.
        HashMap<String, Object> map = new HashMap<>();
        new YSBSCMWebHelper().sendPost(HTTPConfig.URL_getSystemTime, map, new IResultListener() {
            @Override
            public void onResult(CoreFuncReturn cfr) {
                // Every path calls the listener at most once, with null for a failed request or a
                // systemTime that cannot be read.
                if (cfr.isOK) {
                    try {
                        int timeStamp = (Integer) JsonHelper.getValueByName("" + cfr.tag, "systemTime");
                        Date date = new Date();
                        date.setTime(timeStamp * 1000L);
                        if (listener != null)
                            listener.onGetTime(date);
                    } catch (Exception e) {
                        if (listener != null)
                            listener.onGetTime(null);
                    }
                } else {
                    if (listener != null)
                        listener.onGetTime(null);
                }
            }
        });
    }

    public interface OnGetTimeListener {
        void onGetTime(Date date);
    }

    /**
     * 身份验证失效回调 状态码40020
     *
     * @param model
     * @param resultListener
     */
    private void onFailAction(NetResultModel model, IModelResultListener resultListener) {
        // The top activity is fetched for the logout call; the onFail callback below runs for
        // every code, including the not-logged-in one.
        Activity activity = TITApplication.getInstance().getTheTopActivity();
        switch (model.code) {
            case YSBSCMConst.RESULT_CODE_NOT_LOGIN:
                LoginHelper.exitLoginWithPasswordKeep(activity);
                break;
            default:
                break;
        }
        resultListener.onFail(model.code, model.message, model.hint);
    }

    /**
     * ！！！项目中推荐使用此方法访问网络接口，代替sendPost方法
     */
    @Override
    public <T extends BaseModel> void sendPostWithTranslate(Class<T> cls, final String url, final Map<String, Object> params, final IModelResultListener<T> resultListener) {
        // This override always passes true for useCahe, so callers that need an uncached response
        // must call the five-argument form.
        sendPostWithTranslate(true, cls, url, params, resultListener);
    }

    /**
     * @param useCahe 是否使用缓存，默认为true
     * @param cls
     * @param url
     * @param params
     * @param resultListener
     * @param <T>
     */
    public <T extends BaseModel> void sendPostWithTranslate(boolean useCahe, final Class<T> cls,
                                                            final String url, final Map<String, Object> params,
                                                            final IModelResultListener<T> resultListener) {
        // The caller's params map is changed in place by these puts; a null map skips all extra
        // fields and is passed to sendPost as is.
        if (params != null) {
            try {
                // Device fields are added only when a non-empty WELCOME_LAST_SHOW_GUIDE_VERSION
                // preference exists; the fields after this block are added on every call.
                if (!CommonUtil.isStringEmpty(SharedPreferencesHelper.getUserDefault("WELCOME_LAST_SHOW_GUIDE_VERSION", String.class))) {
                    params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
                    params.put("modelName", Build.MODEL);
                    params.put("manufacturerName", Build.MANUFACTURER);
                    params.put("ueDeviceId", AppConfig.getDeviceID());
                }
                params.put("platform", "android");
                params.put("version", AppConfig.getVersionName());
                // invokePath is the name of the activity below the top one and currentPath is the
                // top activity's class; if any put throws, the later fields are skipped and the
                // error is only logged.
                params.put("invokePath", TITApplication.getInstance().getSecondTopActivityName());
                params.put("currentPath", TITApplication.getInstance().getTheTopActivity().getClass().getName());
                params.put("build", AppConfig.getVersion());
            }catch (Exception e){
                logErr(e);
            }
        }
        sendPost(useCahe, url, params, new IResultListener() {
            @Override
            public void onResult(CoreFuncReturn cfr) {
                try {
                    if (cfr.isOK) {
                        // With no listener the reply is dropped after the OK check, and nothing is
                        // parsed.
                        if (resultListener == null) {
                            return;
                        }

                        NetResultModel resultModel = new NetResultModel();
                        resultModel.setModelByJson("" + cfr.tag);

                        // The listener can veto the reply: a false return stops processing before
                        // any success or fail callback.
                        if (!resultListener.onGetResultModel(resultModel)) {
                            return;
                        }

                        // Only the success code reaches model building; any other code goes to
                        // onFailAction.
                        if (YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(resultModel.code)) {
                            // With no class, or no data below, the success callback still fires,
                            // with both model and list null.
                            if (cls == null) {
                                resultListener.onSuccess(resultModel.code, null, null, resultModel.message, resultModel.hint);
                                return;
                            }

                            Object tagObject = resultModel.data;
                            if (tagObject == null) {
                                resultListener.onSuccess(resultModel.code, null, null, resultModel.message, resultModel.hint);
                                return;
                            }

                            //获得当前类型的构造方法
                            Constructor constructor = cls.getConstructors()[0];
                            //获得该构造方法的参数类型
                            Class<?>[] types = constructor.getParameterTypes();
                            //生成参数实例数组
                            List parammList = new ArrayList();
                            // The first public constructor is used; primitive parameters get the
                            // value primitiveWrapperMap holds for their type and all others get
                            // null. A class with no public constructor throws on the lookup above
                            // and ends in onError.
                            for (Class<?> clazz : types) {
                                //如果是基本变量类型则需要按类型填入初始值，不然填null
                                parammList.add(clazz.isPrimitive() ? primitiveWrapperMap.get(clazz) : null);
                            }

                            //HashMap-->Model
                            if (tagObject instanceof Map) {
                                // A map becomes a single model through whichever constructor was
                                // found, and both the parsed fields and the raw map are stored on
                                // it.
                                T model = parammList.size() == 0 ? (T) constructor.newInstance()
                                        : (T) constructor.newInstance(parammList.toArray());
                                model.setModelByMap((Map<String, Object>) tagObject);
                                //ps:入口是sendPostWithTranslate(...)的业务实现 mModel直接拿到处理之前的原始值map对象，故需要添加此赋值方法
                                model.setDataMap((Map<String, Object>) tagObject);
                                resultListener.onSuccess(resultModel.code, model, null, resultModel.message, resultModel.hint);

                                return;
                            }

                            //List-->Model-List
                            if (tagObject instanceof List) {
                                List<T> models = new ArrayList<T>();

                                // Each list element is cast to a map, so a non-map element throws
                                // a ClassCastException that ends in onError.
                                for (Map<String, Object> map : (List<Map<String, Object>>) tagObject) {
                                    if (parammList.size() == 0) {
                                        T model = (T) constructor.newInstance();
                                        model.setModelByMap(map);
                                        models.add(model);
                                        continue;
                                    }

                                    // The parameter count is the same for every element, so a
                                    // constructor with parameters fails on the first element, and
                                    // the TITException ends in onError; an empty list still
                                    // succeeds with no models.
                                    throw new TITException(cls.getSimpleName() + "返回model需要无参构造函数");
                                }

                                resultListener.onSuccess(resultModel.code, null, models, resultModel.message, resultModel.hint);
                                return;
                            }

                            // Data that is neither a map nor a list is delivered as success with
                            // no model.
                            resultListener.onSuccess(resultModel.code, null, null, resultModel.message, resultModel.hint);
                        } else {
                            //状态码 非完败成功执行的事件
                            onFailAction(resultModel, resultListener);
                            return;
                        }
                    } else if (resultListener != null) {
                        // Transport failures log cfr.msg and pass it to onError; with a null
                        // listener nothing happens.
                        LogUtil.LogErr(getClass(), cfr.msg, null);
                        resultListener.onError(cfr.msg);
                    }

                } catch (Exception e) {
                    // Any exception while parsing or building models, including reflection errors,
                    // is reported through onError with its message.
                    e.printStackTrace();
                    if (resultListener != null) {
                        resultListener.onError(e.getMessage());
                    }
                }
            }
        });
    }
}
