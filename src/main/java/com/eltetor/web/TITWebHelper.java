/*
 * Sends HTTP requests through HttpHelper and delivers each outcome to a listener as a
 * CoreFuncReturn. Every sendPost overload passes its missing arguments to the five-argument
 * sendPost, which builds the HttpHelper, applies the per-instance method and timeout and the
 * static host-verification flag, and starts it. The result arrives either on the main thread
 * through a Handler or directly on the thread HttpHelper calls back on. sendPostWithAuthCode and
 * the tagged sendPostWithTranslate wrap their listener in an IModelResultListener and hand off to
 * the abstract sendPostWithTranslate that a subclass implements.
 */
package com.eltetor.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.eltetor.TITApplication;
import com.eltetor.common.JsonFormatter;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.core.BaseObject;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.web.http.HttpHelper;
import com.eltetor.web.model.NetResultModel;
import com.eltetor.web.serverselector.DevModeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求帮助类，请使用该模块来做所有的网络请求操作。
 */
public abstract class TITWebHelper extends BaseObject {
    /**
     * Boxed default value per primitive class, for example int.class to 0, boolean.class to TRUE
     * and void.class to a plain Object; protected so subclasses can look a value up by primitive
     * class.
     */
    protected final static Map<Class<?>, Object> primitiveWrapperMap;
    /**
     * Static, so one setting covers every instance; sendPost reads it for each request and passes
     * it to HttpHelper.
     */
    private static boolean allowUnverifiedHost = false;

    static {
        primitiveWrapperMap = new HashMap<Class<?>, Object>();
        primitiveWrapperMap.put(Boolean.TYPE, Boolean.TRUE);
        primitiveWrapperMap.put(Byte.TYPE, Byte.valueOf("0"));
        primitiveWrapperMap.put(Character.TYPE, Character.valueOf('0'));
        primitiveWrapperMap.put(Short.TYPE, new Short("0"));
        primitiveWrapperMap.put(Integer.TYPE, Integer.valueOf("0"));
        primitiveWrapperMap.put(Long.TYPE, Long.valueOf("0"));
        primitiveWrapperMap.put(Double.TYPE, Double.valueOf("0"));
        primitiveWrapperMap.put(Float.TYPE, Float.valueOf("0"));
        primitiveWrapperMap.put(Void.TYPE, new Object());
    }

    /**
     * Affects only requests started after this call, because sendPost reads the field when it
     * builds the HttpHelper.
     */
    public static void setAllowUnverifiedHost(boolean allowUnverifiedHost) {
        TITWebHelper.allowUnverifiedHost = allowUnverifiedHost;
    }

    /**
     * Read when a callback fires, not when the request is sent, so changing it while a request is
     * in flight changes what the auth listener receives.
     */
    private String authCode;

    private String method;
    private boolean bPrintLogMsg = true;
    /**
     * -1 means no timeout is set; sendPost then skips HttpHelper.setTimeout.
     */
    private int timeout = -1;

    /**
     * Implemented by subclasses to turn the response into model instances of clazz and report
     * through resultListener.
     */
    public abstract <T extends BaseModel> void sendPostWithTranslate(Class<T> clazz, String url,
        Map<String, Object> param, IModelResultListener<T> resultListener);//普通的发Post请求

    /**
     * No tag, and results are delivered on the main thread.
     */
    public void sendPost(String url, Map<String, Object> param, final IResultListener listener) {
        sendPost(null, true, url, param, listener);
    }

    /**
     * Passes the instance's authCode as the extra first argument of every callback; resultListener
     * must not be null, since it is called without a check.
     */
    public <T extends BaseModel> void sendPostWithAuthCode(Class<T> clazz, String url, Map<String, Object> param,
        final IModelWithAuthResultListener<T> resultListener) {
        sendPostWithTranslate(clazz, url, param, new IModelResultListener<T>() {
            @Override
            public void onError(String error) {
                resultListener.onError(authCode, error);
            }

            @Override
            public void onFail(String code, String message, String result) {
                resultListener.onFail(authCode, code, message, result);
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                return resultListener.onGetResultModel(authCode, model);
            }

            @Override
            public void onSuccess(String code, T model, List<T> models, String message, String result) {
                resultListener.onSuccess(authCode, code, model, models, message, result);
            }
        });
    }

    /**
     * Wraps a listener that receives the caller's tag first on every callback; a null
     * resultListener is allowed and silently drops results.
     */
    public <T extends BaseModel> void sendPostWithTranslate(final Object tag, Class<T> clazz, String url,
        Map<String, Object> param, final IModelResultListenerWithTag<T> resultListener) {
        sendPostWithTranslate(clazz, url, param, new IModelResultListener<T>() {
            @Override
            public void onError(String error) {
                if (resultListener != null) {
                    resultListener.onError(tag, error);
                }
            }

            @Override
            public void onFail(String code, String message, String result) {
                if (resultListener != null) {
                    resultListener.onFail(tag, code, message, result);
                }
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                if (resultListener != null) {
                    return resultListener.onGetResultModel(tag, model);
                }
                // With no listener, the result model is reported as not handled.
                return false;
            }

            @Override
            public void onSuccess(String code, T model, List<T> models, String message, String result) {
                if (resultListener != null) {
                    resultListener.onSuccess(tag, code, model, models, message, result);
                }
            }
        });
    }

    /**
     * Returns this so setters can be chained, for example
     * setAuthCode(a).setMethod(m).setTimeout(t).
     */
    public TITWebHelper setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    /**
     * A null or empty method leaves HttpHelper's method unchanged, as checked before exec.
     */
    public TITWebHelper setMethod(String method) {
        this.method = method;
        return this;
    }

    public void setPrintLogMsg(boolean bPrintLogMsg) {
        this.bPrintLogMsg = bPrintLogMsg;
    }

    public TITWebHelper setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void sendPost(Object tag, String url, Map<String, Object> param, IResultListener listener) {
        sendPost(tag, true, url, param, listener);
    }

    public void sendPost(boolean isUsingHandler, String url, Map<String, Object> param, IResultListener listener) {
        sendPost(null, isUsingHandler, url, param, listener);
    }

    /**
     * handler is created only when isUsingHandler is true, and every use of it sits behind the
     * same flag. Error paths keep the caller's tag so listeners can match responses to requests.
     */
    public void sendPost(final Object tag, final boolean isUsingHandler, final String url,
        final Map<String, Object> paramMap, final IResultListener listener) {
        try {
            // Kept in its own try so a failing debug toast cannot stop the request from being
            // sent.
            if (DevModeManager.getIsDebugToast()) {
                Toast.makeText(TITApplication.getInstance().getBaseContext(), url, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 结果通过主线程回调
            final Handler handler = isUsingHandler ? new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // A message without obj is reported as a failure carrying the fixed error text
                    // and the caller's tag.
                    if (listener != null) {
                        Object obj = message.obj;
                        listener.onResult(obj != null ? (CoreFuncReturn) obj
                            : new CoreFuncReturn(false, "获取数据失败", tag));
                    }
                    return true;
                }
            }) : null;
            HttpHelper helper = new HttpHelper(url);
            helper.setRequestParam(paramMap);
            helper.allowUnverifiedHost(allowUnverifiedHost);
            helper.setOnResultListener(new HttpHelper.onResultListener() {
                @Override
                public void onResult(CoreFuncReturn cfr) {
                    // Logging happens before delivery, on the callback thread.
                    if (bPrintLogMsg) {
                        logMsg("调用接口URL是：" + url + "。 返回结果：" + JsonFormatter.format("" + cfr.tag));
                    }
                    // On success the raw response from cfr.tag becomes the data and the caller's
                    // tag is attached; on failure cfr.msg is passed on as the message.
                    if (cfr.isOK) {
                        // Posting to the main looper lets listeners touch views; otherwise
                        // onResult runs on HttpHelper's callback thread.
                        if (isUsingHandler) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = new CoreFuncReturn(true, "获取数据成功！", cfr.tag, tag);
                            handler.sendMessage(message);
                        } else if (listener != null) {
                            listener.onResult(new CoreFuncReturn(true, "获取数据成功！", cfr.tag, tag));
                        }
                    } else if (isUsingHandler) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = new CoreFuncReturn(false, cfr.msg, cfr.tag, tag);
                        handler.sendMessage(message);
                    } else if (listener != null) {
                        listener.onResult(new CoreFuncReturn(false, cfr.msg, cfr.tag, tag));
                    }
                }
            });
            // Both settings are applied after the listener is set and before exec, so they take
            // effect for this request.
            if (method != null && !method.isEmpty()) {
                helper.setMethod(method);
            }
            if (timeout != -1) {
                helper.setTimeout(timeout);
            }
            // Any exception thrown up to and including exec is caught below.
            helper.exec();
        } catch (Exception e) {
            // Failures while building or starting the request are reported directly on the calling
            // thread, even when isUsingHandler is true, with null data.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new CoreFuncReturn(false, "调用接口时发生了错误", null, tag));
            }
        } finally {
            // Runs whether or not the request started; it only logs and never calls the listener.
            if (LogUtil.isLog) {
                // The stack is captured here on the calling thread so it shows the caller's frames
                // rather than those of the logging thread.
                final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(stackTrace.length);
                        String stack = "";
                        for (StackTraceElement element : stackTrace) {
                            String className = element.getClassName();
                            // Only frames whose class name contains "ysb" are kept, each written
                            // as class->method() on its own line.
                            if (className.contains("ysb")) {
                                stack = stack + className + "->" + element.getMethodName() + "()" + "\n";
                            }
                        }
                        if (bPrintLogMsg) {
                            logMsg("函数调用栈是：\n" + stack + "\n调用接口URL是：" + url + "。 参数是："
                                + JsonFormatter.format(JsonHelper.map2Json(paramMap)));
                        }
                    }
                }).start();
            }
        }
    }

}
