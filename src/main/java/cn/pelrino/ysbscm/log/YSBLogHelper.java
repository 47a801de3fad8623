/*
 * Supplies the app's settings to the YSBLogDefaultHelper logging base through one shared instance.
 * These cover the file name prefix and directory, user, device and analytics ids, environment
 * flags, an encryption public key, and an uploader for finished log files. The uploader is a
 * Kotlin suspend function seen from Java as a Function2 of the file and a Continuation; it fills a
 * FileUploadParam and hands it to fileResumeUploadManager. initLog runs its body once: it calls
 * the base setup, then clears the manager's stored resume info.
 */
package cn.pelrino.ysbscm.log;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbfileuploader.FileResumeUploadManager;
import cn.pelrino.ysbfileuploader.model.FileUploadParam;
import cn.pelrino.ysbfileuploader.model.MultipleUploadInfo;
import cn.pelrino.ysblog.YSBLogDefaultHelper;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.config.AppDomain;

import com.eltetor.TITApplication;
import com.eltetor.web.serverselector.DevModeManager;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public class YSBLogHelper extends YSBLogDefaultHelper {

    /**
     * Created when the class loads. That also builds fileResumeUploadManager, so
     * TITApplication.getInstance() is called at that moment.
     */
    public static YSBLogHelper instance = new YSBLogHelper();

    private static final String CLOUD_CATEGORY = "YSB_CLIENT_LOG";

    private boolean isInitialized = false;

    @Nullable
    @Override
    public Long getLogFileMaxSizeBytes() {

        return null;
    }

    @Nullable
    @Override
    public String getLogFileNamePrefix() {
        return "scm_android_xlog_v1";
    }

    @Nullable
    @Override
    public Long getQueryTaskIntervalTimeMs() {

        return null;
    }

    @Nullable
    @Override
    public Function2<File, Continuation<? super String>, Object> getLogFileUploader() {
        // The returned Object is whatever uploadFileWithResume returns for the suspend call:
        // either its result or the coroutine suspension marker.
        return (logFile, continuation) -> {
            FileUploadParam fileUploadParam = new FileUploadParam();
            fileUploadParam.setCategory(CLOUD_CATEGORY);
            fileUploadParam.setFilePath(logFile.getPath());
            fileUploadParam.setCloudFileKeepExtension(true);
            // 设置上传参数
            MultipleUploadInfo multipleUploadInfo = new MultipleUploadInfo();
            // The threshold is 2,097,152 bytes and each slice is 1,048,576 bytes.
            multipleUploadInfo.setDivisionForUpload(2 * 1024 * 1024L); // 文件大小超过2M会进行分片上传
            multipleUploadInfo.setSliceSizeForUpload(1024 * 1024L);   // 分片大小为1M
            fileUploadParam.setMultipleUploadParam(multipleUploadInfo);

            // app 信息
            fileUploadParam.setApplication(TITApplication.getInstance());
            // 设置用户 token
            fileUploadParam.setUserToken(LoginHelper.getUserToken());

            // The user token is read on each upload, not cached. intercepted() wraps the
            // continuation so the upload resumes through the dispatcher in the caller's context.
            return fileResumeUploadManager.uploadFileWithResume(fileUploadParam, logFile.getPath(),
                    null, IntrinsicsKt.intercepted(continuation));
        };
    }

    /**
     * 3 * 24 * 60 * 60 * 1000L is 259,200,000, three days in milliseconds.
     */
    private final FileResumeUploadManager fileResumeUploadManager = new FileResumeUploadManager(TITApplication.getInstance(), 3 * 24 * 60 * 60 * 1000L);

    @Override
    public void initLog(@NonNull Application application) {
        if (isInitialized) {
            return;
        }

        // The flag is set before super.initLog, so any repeat call, even one made during that
        // setup, returns at once.
        isInitialized = true;

        super.initLog(application);

        // Fire-and-forget: the continuation has an empty context and an empty resumeWith, so the
        // outcome of clearing, success or failure, is dropped.
        fileResumeUploadManager.clearAllResumeInfo(IntrinsicsKt.intercepted(new Continuation<Unit>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {

            }
        }));
    }

    @Nullable
    @Override
    public String getUmengId() {
        return UMUtils.getUMId(TITApplication.getInstance());
    }

    @Nullable
    @Override
    public String getLogFilesDir() {
        return TITApplication.getInstance().getFilesDir().getPath();
    }

    @Override
    public boolean isDevEnvironment() {
        // This counts as a dev environment only when the selected domain equals the test server
        // URL.
        return AppDomain.TestDomain.serverURL.equals(DevModeManager.getCurrentDomain());
    }

    @Nullable
    @Override
    public String getUserId() {
        // The provider id is read and turned into text on each call.
        return String.valueOf(LoginHelper.getProviderId());
    }

    @Nullable
    @Override
    public String getAppName() {
        return "商业版";
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return AppConfig.getDeviceID();
    }

    @Nullable
    @Override
    public String getEncryptPublicKey() {
        return "8b2baf741dcbf5480b546eb5157734017fa9810b1d6c147aae38a2c0392930dd6a0aab53ec09a90c8e0f1e874b79bfaa7c004cb06c792ed24b9c2f1b7c84fa67";
    }

    @Override
    public boolean isCatchRunException() {
        // Whether runtime exceptions are caught follows DevModeManager.isDefault().
        return DevModeManager.isDefault();
    }

    @Override
    public boolean isConsoleLogOpen() {
        return false;
    }

    @Override
    public boolean isEncryptDeviceId() {
        return true;
    }
}
