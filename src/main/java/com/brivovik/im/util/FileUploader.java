/*
 * Uploads local files one at a time to cloud storage chosen by the server, through either the
 * Qiniu SDK or Tencent COS. uploadFile queues a key-to-path pair and calls executeMission, which
 * takes the oldest entry, asks IMWebHelper for upload info and hands the file to
 * uploadFileQiNiuYun or uploadFileTencent according to the returned cloud type. When a mission
 * finishes or fails, its callback clears isMissionOngoing and calls executeMission again, so the
 * queue drains in insertion order with one upload in flight. Progress and outcome go to a single
 * OnUploadStateListener as local path plus storage key, and stopMissions flags cancellation and
 * fails everything still queued.
 */
package com.brivovik.im.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.eltetor.common.JsonFormatter;
import com.eltetor.common.MD5Util;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseObject;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.web.IResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.model.CloudUploadInfoOutModel;
import com.brivovik.im.net.IMWebHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class FileUploader extends BaseObject {
    private interface OnGetCloudUploadInfoListener {
        void onResult(CloudUploadInfoOutModel resultModel);
    }

    private interface OnGetUploadTokenListener {
        void onGetUploadToken(String uploadToken);
    }

    /**
     * Callbacks receive the local path and the storage key in fileUrl; for COS, onProgress gets a
     * fraction of bytes sent, and for Qiniu it gets the SDK's own percent value.
     */
    public interface OnUploadStateListener {
        void onFail(String filePath, String fileUrl);

        void onProgress(String filePath, String fileUrl, double progress);

        void onSuccess(String filePath, String fileUrl);
    }

    /**
     * Static, so every FileUploader shares one COS TransferManager; transferRegion records the
     * region it was built for, so a different region forces a rebuild.
     */
    private static TransferManager transferManager = null;
    private static String transferRegion = null;
    private OnUploadStateListener _onUploadStateListener;
    private UploadManager uploadManager;
    /**
     * Pending uploads, storage key to local path; LinkedHashMap keeps insertion order, so the
     * first key is always the oldest mission.
     */
    private Map<String, String> missionMap;
    /**
     * Set by stopMissions and cleared by uploadFile, but read from SDK and network callbacks,
     * hence volatile.
     */
    private volatile boolean isCanceled;
    /**
     * True from the moment a mission claims the slot until its final callback; it keeps a second
     * upload from starting in parallel.
     */
    private volatile AtomicBoolean isMissionOngoing;

    /**
     * Each instance has its own Qiniu UploadManager, reused for all of its uploads, with chunks of
     * 512*1024 = 524288 bytes; the queue starts empty, not cancelled and idle.
     */
    public FileUploader() {
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                .connectTimeout(10) // 链接超时，单位秒
                .useHttps(true)    // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，单位秒
                .build();
        uploadManager = new UploadManager(configuration);

        missionMap = new LinkedHashMap<>();

        isCanceled = false;
        isMissionOngoing = new AtomicBoolean(false);
    }

    private void executeMission(Context context) {
        // getAndSet claims the slot atomically: if a mission is already running this call returns,
        // and that mission picks up the queue when its callback calls executeMission again.
        if (isMissionOngoing.getAndSet(true)) return;

        // The slot was just claimed, so it must be released here, or every later call would see
        // true and nothing would start.
        if (missionMap.size() == 0) {
            isMissionOngoing.set(false);
            return;
        }
        // Takes the first key in iteration order, i.e. the oldest entry; removing it before the
        // network call keeps stopMissions from reporting it a second time.
        String key = missionMap.keySet().toArray()[0].toString();
        String path = missionMap.remove(key);

        getCloudUploadInfo(new OnGetCloudUploadInfoListener() {
            @Override
            public void onResult(CloudUploadInfoOutModel cloudUploadInfoOutModel) {
                // A stopMissions call during the info request turns this mission into a failure;
                // the queue is not advanced here, as stopMissions has already emptied it and the
                // next uploadFile restarts it.
                if (isCanceled) {
                    isMissionOngoing.set(false);
                    if (_onUploadStateListener != null) {
                        _onUploadStateListener.onFail(path, key);
                    }
                } else {
                    // Null means the request failed or returned another code; the slot is released
                    // and the next mission started before the listener hears of this failure, the
                    // same order used on each failure path below.
                    if (cloudUploadInfoOutModel == null) {
                        LogUtil.LogMsg(FileUploader.class, "上传失败，原因：获取cloudUploadInfoOutModel失败");
                        isMissionOngoing.set(false);
                        executeMission(context);
                        if (_onUploadStateListener != null) {
                            _onUploadStateListener.onFail(path, key);
                        }
                    } else {
                        // Type 0 goes to Qiniu with a token, type 1 to COS with session
                        // credentials; any other value fails the mission.
                        if (cloudUploadInfoOutModel.uploadCloudType == 0) {
                            String uploadToken = cloudUploadInfoOutModel.uploadToken;
                            if (uploadToken == null) {
                                LogUtil.LogMsg(FileUploader.class, "上传token获取失败，原因：获取token失败");
                                isMissionOngoing.set(false);
                                executeMission(context);
                                if (_onUploadStateListener != null) {
                                    _onUploadStateListener.onFail(path, key);
                                }
                            } else {
                                uploadFileQiNiuYun(context, key, path, uploadToken);
                            }
                        } else if (cloudUploadInfoOutModel.uploadCloudType == 1) {
                            if (cloudUploadInfoOutModel.tencentCredential == null) {
                                LogUtil.LogMsg(FileUploader.class, "上传腾讯云失败，原因：获取腾讯云失败");
                                isMissionOngoing.set(false);
                                executeMission(context);
                                if (_onUploadStateListener != null) {
                                    _onUploadStateListener.onFail(path, key);
                                }
                            } else {
                                uploadFileTencent(context, key, path, cloudUploadInfoOutModel);
                            }
                        } else {
                            LogUtil.LogMsg(FileUploader.class, "上传失败，原因：无上传渠道");
                            isMissionOngoing.set(false);
                            executeMission(context);
                            if (_onUploadStateListener != null) {
                                _onUploadStateListener.onFail(path, key);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The result tag is turned into a string (a null tag becomes "null"), parsed into
     * NetResultModel, and its data map copied into a CloudUploadInfoOutModel only when code equals
     * "40001"; every other outcome reports null.
     */
    private void getCloudUploadInfo(OnGetCloudUploadInfoListener onGetCloudUploadInfoListener) {
        IMWebHelper.getCloudUploadInfo(new IResultListener() {
            @Override
            public void onResult(CoreFuncReturn coreFuncReturn) {
                if (coreFuncReturn.isOK) {
                    String json = "" + coreFuncReturn.tag;
                    NetResultModel<LinkedHashMap<String, Object>> netResultModel = new NetResultModel<LinkedHashMap<String, Object>>();
                    netResultModel.setModelByJson(json);
                    if (netResultModel.code.equals("40001")) {
                        CloudUploadInfoOutModel cloudUploadInfoOutModel = new CloudUploadInfoOutModel();
                        cloudUploadInfoOutModel.setModelByMap(netResultModel.data);
                        onGetCloudUploadInfoListener.onResult(cloudUploadInfoOutModel);
                    } else {
                        onGetCloudUploadInfoListener.onResult(null);
                    }
                } else {
                    onGetCloudUploadInfoListener.onResult(null);
                }
            }
        });
    }

    /**
     * Each call hashes a fresh random UUID string through MD5Util.PwdMd5, so generated keys differ
     * from call to call.
     */
    private String getKey() {
        /**
         * 随机生成文件 key
         */
        return MD5Util.PwdMd5(UUID.randomUUID().toString());
    }

    private void uploadFileQiNiuYun(Context context, String key, String path, String uploadToken) {
        File file = new File(path);
        uploadManager.put(file, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String filekey, ResponseInfo responseInfo, JSONObject jsonObject) {
                // Released before the next executeMission so that call can claim the slot; the
                // listener is notified afterwards, so it may find the next upload already running.
                isMissionOngoing.set(false);
                executeMission(context);
                logMsg("获取到上传返回");
                if (responseInfo.isOK()) {
                    logMsg("上传文件成功->" + path);
                    if (_onUploadStateListener != null) {
                        _onUploadStateListener.onSuccess(path, key);
                    }
                } else {
                    logMsg("上传文件失败->" + path);
                    logMsg(JsonFormatter.format(responseInfo.toString()));
                    if (_onUploadStateListener != null) {
                        _onUploadStateListener.onFail(path, key);
                    }
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double percent) {
                logMsg("文件(" + path + ")上传进度->" + percent);
                if (_onUploadStateListener != null) {
                    _onUploadStateListener.onProgress(path, key, percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCanceled;
            }
        }));
    }

    /**
     * COS upload with short-lived credentials from the info response; they are attached to this
     * one request, while the TransferManager is shared.
     */
    private void uploadFileTencent(Context context, String key, String path, CloudUploadInfoOutModel cloudUploadInfoOutModel) {
        CloudUploadInfoOutModel.TencentCredentialModel tencentCredentialModel = cloudUploadInfoOutModel.tencentCredential;

        String secretId = tencentCredentialModel.secretId;
        String secretKey = tencentCredentialModel.secretKey;
        String token = tencentCredentialModel.sessionToken;
        long keyTime = tencentCredentialModel.expiredTime;
        long keyStartTime = tencentCredentialModel.startTime;
        SessionQCloudCredentials credentialProvider = new SessionQCloudCredentials(secretId, secretKey, token, keyStartTime, keyTime);

        // Built only when none exists or the region changed: uploads to region A, A, then B build
        // a manager, reuse it, then build a new one and record B.
        if (transferManager == null || !TextUtils.equals(transferRegion, cloudUploadInfoOutModel.region)) {
            // 初始化 COS Service 配置
            String region = cloudUploadInfoOutModel.region; // 存储桶地域
            CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .isHttps(true) // 使用 HTTPS 请求
                    .builder();
            // 初始化 COS Service
            if (context == null) {
                LogUtil.LogMsg(FileUploader.class, "上传腾讯云失败，原因：context为空");
                isMissionOngoing.set(false);
                executeMission(context);
                if (_onUploadStateListener != null) {
                    _onUploadStateListener.onFail(path, key);
                }
                return;
            }
            CosXmlService cosXmlService = new CosXmlService(context, cosXmlServiceConfig);

            // 初始化 TransferConfig
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            // 初始化 TransferManager
            transferManager = new TransferManager(cosXmlService, transferConfig);
            transferRegion = region;
        }

        //腾讯云COS存储桶
        String bucket = cloudUploadInfoOutModel.bucket;

        /**
         * 文件 key 加上服务端下发的后缀
         */
        String fileKey = key + (TextUtils.isEmpty(cloudUploadInfoOutModel.tencentCredential.uploadUniqueFlag) ? "" : cloudUploadInfoOutModel.tencentCredential.uploadUniqueFlag);

        String filePath = new File(path).toString();
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, fileKey, filePath);
        putObjectRequest.setCredential(credentialProvider);

        // A null upload id starts a fresh upload instead of resuming an earlier one.
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // complete is the byte count sent so far, out of target bytes, and it is passed on
                // as a fraction of target.
                logMsg("文件(" + path + ")上传进度->" + complete);
                if (_onUploadStateListener != null) {
                    // For example, 256 of 1024 bytes gives 0.25; this progress is reported under
                    // the suffixed fileKey.
                    _onUploadStateListener.onProgress(path, fileKey, (double) complete / target);
                }
            }
        });

        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Same order as the Qiniu handler: release the slot, start the next mission, then
                // report success under the suffixed fileKey.
                isMissionOngoing.set(false);
                executeMission(context);
                logMsg("获取到上传返回");
                logMsg("上传文件成功->" + path);
                if (_onUploadStateListener != null) {
                    _onUploadStateListener.onSuccess(path, fileKey);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                // Whichever exception is present is printed first, then the queue advances and the
                // listener is given the unsuffixed key.
                isMissionOngoing.set(false);
                executeMission(context);
                logMsg("上传文件失败->" + path);
                logMsg(JsonFormatter.format(request.toString()));
                if (_onUploadStateListener != null) {
                    _onUploadStateListener.onFail(path, key);
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces it, and null silences every callback.
     */
    public void setOnUploadStateListener(OnUploadStateListener _onUploadStateListener) {
        this._onUploadStateListener = _onUploadStateListener;
    }

    /**
     * Sets isCanceled so that a mission still waiting for upload info fails and a running Qiniu
     * upload sees the cancellation signal, then fails every queued entry.
     */
    public void stopMissions() {
        isCanceled = true;
        if (missionMap.size() > 0) {
            // Keys are copied to an array first so entries can be removed while looping; the
            // running mission's slot is left for its own callback to release.
            String[] allKeys = missionMap.keySet().toArray(new String[1]);
            for (String key : allKeys) {
                String path = missionMap.remove(key);
                if (_onUploadStateListener != null) {
                    _onUploadStateListener.onFail(path, key);
                }
            }
        }
    }

    //如果fileKey不为null，则不用生成
    public synchronized String uploadFile(Context context, String path, String fileKey) {
        // A null path is rejected with null, and nothing is queued.
        if (path == null) {
            return null;
        }
        if (fileKey == null) {
            fileKey = getKey();
        }
        // Reusing a key that is still queued replaces its path, while LinkedHashMap keeps that
        // key's original position in the queue.
        missionMap.put(fileKey, path);
        // Clears any earlier stopMissions so this mission is not failed at once; it also clears
        // cancellation for an upload already running.
        isCanceled = false;
        executeMission(context);
        // Returned before the upload runs; the listener reports this key (COS progress and success
        // add the suffix), so it identifies the mission in callbacks.
        return fileKey;
    }
}
