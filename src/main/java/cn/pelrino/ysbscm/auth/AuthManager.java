/*
 * Keeps the signed-in user's login result and provider profile in one lazily created shared
 * instance, and loads both from app files when that instance is first built. Each setter updates
 * the copy in memory and then writes it back as compressed JSON. The private loaders restore the
 * same models on the next process start. Callers reach the models through getInstance, while the
 * static enterLogin only opens the login screen.
 */
package cn.pelrino.ysbscm.auth;

import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.component.userdetail.model.ProviderInfoModel;

import com.eltetor.TITApplication;
import com.eltetor.common.CompressUtil;
import com.eltetor.common.FileUtil;

public class AuthManager {
    private static AuthManager mInstance;

    private static final String LOGIN_RESULT_MODEL_FILE_NAME = "LOGIN_RESULT";
    private static final String PROVIDER_RESULT_MODEL_FILE_NAME = "PROVIDER_RESULT";

    //登录结果模型
    private LoginDataNetModel _loginResultModel;
    //用户信息模型
    private ProviderInfoModel _providerInfoModel;

    private AuthManager(){
        _loginResultModel = getSavedLoginResultModel();
        _providerInfoModel = getSavedProviderResultModel();
    }

    public static void enterLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The first call builds the instance, which triggers both file reads; later calls return that
     * same object, which the getters and setters reach through mInstance.
     */
    public static AuthManager getInstance(){
        if (null == mInstance){
            mInstance = new AuthManager();
        }
        return mInstance;
    }

    /**
     * Returns null when the file text is null or empty, so the model stays null until a setter
     * stores one; otherwise the text is decompressed and parsed as JSON. The provider loader below
     * repeats these steps with its own file.
     */
    private LoginDataNetModel getSavedLoginResultModel(){
        String data = FileUtil.readContextFile(TITApplication.getInstance(), LOGIN_RESULT_MODEL_FILE_NAME);
        if (null != data && !data.equals("")){
            String jsonStr = CompressUtil.deCompress(data);
            LoginDataNetModel model = new LoginDataNetModel();
            model.setModelByJson(jsonStr);
            return model;
        }
        return null;
    }

    private ProviderInfoModel getSavedProviderResultModel(){
        String data = FileUtil.readContextFile(TITApplication.getInstance(), PROVIDER_RESULT_MODEL_FILE_NAME);
        if (null != data && !data.equals("")){
            String jsonStr = CompressUtil.deCompress(data);
            ProviderInfoModel model = new ProviderInfoModel();
            model.setModelByJson(jsonStr);
            return model;
        }
        return null;
    }

    public LoginDataNetModel getLoginDataNetModel(){
        return mInstance._loginResultModel;
    }

    public ProviderInfoModel getProviderInfoModel(){
        return mInstance._providerInfoModel;
    }

    /**
     * The model must be non-null, because its JSON is read right after assignment; the stored form
     * is the compressed JSON that the matching loader reverses.
     */
    public void setLoginDataNetModel(LoginDataNetModel model){
        mInstance._loginResultModel = model;
        String loginModelString = CompressUtil.compress(_loginResultModel.toJsonString());
        FileUtil.saveContextFile(TITApplication.getInstance(), LOGIN_RESULT_MODEL_FILE_NAME, loginModelString);
    }

    public void setProviderInfoModel(ProviderInfoModel model){
        mInstance._providerInfoModel = model;
        String loginModelString = CompressUtil.compress(_providerInfoModel.toJsonString());
        FileUtil.saveContextFile(TITApplication.getInstance(), PROVIDER_RESULT_MODEL_FILE_NAME, loginModelString);
    }

}
