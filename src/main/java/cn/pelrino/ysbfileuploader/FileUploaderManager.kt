/*
 * Queues cloud uploads and runs them one at a time on either Qiniu or Tencent COS. uploadFile and
 * uploadFilePath fetch upload info for a category on an IO coroutine. They tag the returned
 * CloudUploadInfoOutModel with its payload kind, store it in missionMap with the Base64 string or
 * file path, and call executeMission. executeMission starts the oldest queued entry only when
 * isMissionOngoing was false. The success and failure handlers clear that flag and call
 * executeMission again, so the queue drains. Results go to one shared OnUploadStateListener, and
 * stopMissions empties the queue and raises isCanceled, which Qiniu uploads poll.
 */
package cn.pelrino.ysbfileuploader

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import cn.pelrino.ysbfileuploader.api.FileUploaderWebHelper
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoOutModel
import cn.pelrino.ysbfileuploader.model.FileUploadParam

import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUploaderManager {
    companion object {
        private const val TAG = "FileUploaderManager"
    }
    
    /**
     * Pending uploads, keyed by upload info and mapped to the Base64 payload or local file path.
     * mutableMapOf keeps insertion order, so firstOrNull in executeMission returns the oldest
     * entry. A key equal to one already queued replaces its value instead of adding a second
     * mission. Every access is wrapped in synchronized(missionMap), because coroutines and SDK
     * callbacks touch it from different threads.
     */
    private val missionMap: MutableMap<CloudUploadInfoOutModel, String> = mutableMapOf()
    /**
     * True while an upload is in flight. Each path that ends an upload sets it back to false
     * before calling executeMission; otherwise the queue would stall forever.
     */
    private val isMissionOngoing = AtomicBoolean(false)
    private val webHelper = FileUploaderWebHelper.getInstance()
    /**
     * There is only one listener for the whole manager. Each uploadFile or uploadFilePath call
     * overwrites it, so callbacks for missions already queued go to the most recently supplied
     * listener.
     */
    private var onUploadStateListener: OnUploadStateListener? = null
    /**
     * Built once in init and reused for every Qiniu upload. It sends data in 512 KiB chunks over
     * HTTPS, with a 10 s connect timeout and a 60 s response timeout.
     */
    private val qiniuUploadManager: UploadManager
    
    // 取消标志
    @Volatile
    private var isCanceled = false
    
    init {
        val builder = Configuration.Builder()
            .chunkSize(512 * 1024)
            .connectTimeout(10)
            .useHttps(true)
            .responseTimeout(60)
        val config = builder.build()
        qiniuUploadManager = UploadManager(config)
    }
    
    /**
     * 执行任务
     */
    private fun executeMission() {
        // 原子性检查和设置状态，避免竞态条件
        if (isMissionOngoing.getAndSet(true)) {
            return
        }
        
        // Only the thread that won getAndSet above gets here. That is why the read and the later
        // removal can be two separate locked blocks without another runner taking the same entry
        // in between.
        val entry = synchronized(missionMap) { missionMap.entries.firstOrNull()?.toPair() }
        if (entry == null) {
            // 没有新任务，恢复为 false
            isMissionOngoing.set(false)
            return
        }
        
        // 获取第一个任务
        val uploadInfo = entry.first
        val fileToken = entry.second
        
        synchronized(missionMap) { missionMap.remove(uploadInfo) }
        
        // 确保 uuidName 不为空
        if (TextUtils.isEmpty(uploadInfo.uuidName)) {
            // The Qiniu path builds the object name from uuidName, so an empty value is replaced
            // with a fresh 32-character hex UUID.
            uploadInfo.uuidName = getUUIDName()
        }
        
        when {
            uploadInfo.uploadCloudType == CloudUploadInfoOutModel.UPLOAD_CLOUD_TYPE_TENCENT -> {
                val app = uploadInfo.application
                if (app == null) {
                    //这里上传失败了，isMissionOngoing 需要置为false，否则会导致后续任务一直阻塞
                    Log.e(TAG, "上传腾讯云失败，application不能为空")
                    isMissionOngoing.set(false)
                    // The queue advances before the listener hears about the failure, so listener
                    // code that enqueues more work cannot run into a busy flag.
                    executeMission()
                    onUploadStateListener?.onFail(fileToken, uploadInfo, "上传腾讯云失败，application不能为空")
                } else {
                    uploadFileWithTencent(app, fileToken, uploadInfo)
                }
            }
            
            // Only the Tencent and Qiniu types are handled; for any other type this when branch
            // does nothing.
            uploadInfo.uploadCloudType == CloudUploadInfoOutModel.UPLOAD_CLOUD_TYPE_QINIU -> uploadFileWithQiniu(fileToken, uploadInfo)
        }
    }
    
    /**
     * 获取UUID
     */
    private fun getUUIDName(): String {
        val uuid = UUID.randomUUID().toString()
        // Strips the four hyphens from the 36-character UUID string, giving 32 hex characters.
        return uuid.replace("-", "")
    }
    
    /**
     * 处理七牛云上传结果
     */
    private fun handleQiniuUploadResult(
        base64Str: String,
        cloudUploadInfo: CloudUploadInfoOutModel,
        isSuccess: Boolean,
        responseInfo: String,
    ) {
        // Releases the single-upload slot and starts the next queued mission before notifying the
        // listener. The listener therefore runs while the next upload may already be in progress.
        isMissionOngoing.set(false)
        executeMission()
        if (isSuccess) {
            val successMsg = "上传文件成功,网络地址->${cloudUploadInfo.url}"
            onUploadStateListener?.onSuccess(base64Str, cloudUploadInfo)
        } else {
            Log.e(TAG, "上传文件失败: $responseInfo")
            onUploadStateListener?.onFail(base64Str, cloudUploadInfo, "上传失败，返回原因：$responseInfo")
        }
    }
    
    /**
     * 使用七牛云上传文件（异步执行）
     */
    private fun uploadFileWithQiniu(base64Str: String, model: CloudUploadInfoOutModel) {
        // 检查是否已取消
        if (isCanceled) {
            // This branch clears the busy flag but does not call executeMission. A canceled Qiniu
            // mission therefore does not pull the next entry itself.
            isMissionOngoing.set(false)
            onUploadStateListener?.onFail(base64Str, model, "上传已取消")
            return
        }
        
        val uploadToken = model.uploadToken
        val path = model.path
        val domain = model.domain
        
        // 检查必要信息是否完整
        if (uploadToken.isNullOrEmpty() || path.isNullOrEmpty() || domain.isNullOrEmpty()) {
            Log.e(TAG, "七牛云上传信息不完整")
            isMissionOngoing.set(false)
            executeMission()
            onUploadStateListener?.onFail(base64Str, model, "七牛云上传信息不完整")
            return
        }
        
        // Example: path "img/", uuidName "ab12", Base64 upload gives "img/ab12.jpg". For a path
        // upload with fileExtension ".png" it gives "img/ab12.png". With a null extension the name
        // has no suffix.
        val fullFileName = path + model.uuidName + if (model.uploadType == CloudUploadInfoOutModel.UPLOAD_TYPE_BASE64) ".jpg" else (model.fileExtension
            ?: "")
        // The progress lambda forwards the SDK's percent value unchanged. The trailing lambda is
        // the cancellation signal the SDK polls, so setting isCanceled aborts an upload already
        // running.
        val uploadOptions = UploadOptions(null, null, false, { key, percent ->
            val message = "文件上传进度->$percent"
            onUploadStateListener?.onProgress(base64Str, model, percent)
        }) { isCanceled }
        
        if (model.uploadType == CloudUploadInfoOutModel.UPLOAD_TYPE_BASE64) {
            // Malformed Base64 throws IllegalArgumentException. It is caught here so the busy flag
            // is released and the queue keeps moving instead of the exception escaping.
            val decodeImgByte = try {
                Base64.decode(base64Str, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "图片数据解码失败", e)
                isMissionOngoing.set(false)
                executeMission()
                onUploadStateListener?.onFail(base64Str, model, "图片数据解码失败")
                return
            }
            qiniuUploadManager.put(decodeImgByte, fullFileName, uploadToken, { key, info, response ->
                val isSuccess = info.isOK
                val responseInfo = info.toString()
                handleQiniuUploadResult(base64Str, model, isSuccess, responseInfo)
            }, uploadOptions)
        } else {
            // For path uploads the stored string is a local file path, so this put overload reads
            // the file rather than bytes.
            qiniuUploadManager.put(base64Str, fullFileName, uploadToken, { key, info, response ->
                val isSuccess = info.isOK
                val responseInfo = info.toString()
                handleQiniuUploadResult(base64Str, model, isSuccess, responseInfo)
            }, uploadOptions)
        }
    }
    
    /**
     * Replaces the shared listener that all queued and running missions report to.
     */
    fun setOnUploadStateListener(listener: OnUploadStateListener?) {
        onUploadStateListener = listener
    }
    
    /**
     * 停止所有上传任务，清空任务队列
     */
    fun stopMissions() {
        try {
            // 设置取消标志
            isCanceled = true
            
            // 清空任务队列
            synchronized(missionMap) {
                val iterator = missionMap.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val model = entry.key
                    val base64Str = entry.value
                    // Removes through the iterator so the map can be emptied while it is being
                    // walked. Each dropped mission then gets an onFail with a null model.
                    iterator.remove()
                    
                    // 通知任务被取消
                    onUploadStateListener?.onFail(base64Str, null, "上传任务已清空")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "停止任务时发生错误", e)
        }
    }
    
    /**
     * 将文件信息上传
     *
     * @param application 腾讯云上传所需的Application
     * @param userToken 用户登录token
     * @param base64FileStr Base64格式的图片文件
     * @param category 上传的图片分类
     * @param listener 上传回调
     */
    @Synchronized
    fun uploadFile(
        application: Application,
        userToken: String?,
        base64FileStr: String?,
        category: String?,
        listener: OnUploadStateListener?,
    ) {
        // All three values must be non-null. Otherwise only the passed listener is told, and the
        // shared listener is left unchanged.
        if (base64FileStr != null && category != null && userToken != null) {
            onUploadStateListener = listener
            // The upload-info request runs off the caller's thread. @Synchronized only serializes
            // the validation and the launch, not the network work.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // 捕获异常并处理
                    webHelper.getCloudUploadInfo(category, userToken).run {
                        // 成功时调用 onSuccess
                        onSuccess {
                            it.application = application
                            it.uploadType = CloudUploadInfoOutModel.UPLOAD_TYPE_BASE64
                            // Enqueue happens on the IO thread after the info request succeeds.
                            // Missions therefore queue in the order their info responses arrive,
                            // not the order uploadFile was called.
                            synchronized(missionMap) { missionMap[it] = base64FileStr }
                            isCanceled = false // 重置取消标志
                            executeMission()
                        }
                        
                        onFailure {
                            Log.e(TAG, "获取上传信息失败", it)
                            // Reported to the shared listener, which a later call may already have
                            // replaced.
                            onUploadStateListener?.onFail(base64FileStr, null, it.message ?: "获取上传信息失败")
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "上传过程中发生错误", e)
                    onUploadStateListener?.onFail(base64FileStr, null, e.message ?: "上传失败")
                }
            }
        } else {
            listener?.onFail(base64FileStr, null, "参数不能为空")
        }
    }
    
    /**
     * 上传文件
     *
     * @param fileUploadParam 上传参数
     * @param listener 上传回调
     */
    @Synchronized
    fun uploadFilePath(fileUploadParam: FileUploadParam?, listener: OnUploadStateListener?) {
        if (fileUploadParam == null) {
            listener?.onFail(null, null, "上传参数不能为空")
            return
        }
        
        val userToken = fileUploadParam.userToken
        if (userToken == null) {
            listener?.onFail(null, null, "上传参数不能为空")
            return
        }
        
        val filePath = fileUploadParam.filePath
        val category = fileUploadParam.category
        if (filePath == null || category == null) {
            listener?.onFail(filePath, null, "文件路径或分类不能为空")
            return
        }
        
        onUploadStateListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 捕获异常并处理
                webHelper.getCloudUploadInfo(category, userToken).run {
                    // 成功时调用 onSuccess
                    onSuccess {
                        it.application = fileUploadParam.application
                        it.uploadType = CloudUploadInfoOutModel.UPLOAD_TYPE_PATH
                        it.uploadParam = fileUploadParam
                        
                        val isCloudFileKeepExtension = fileUploadParam.isCloudFileKeepExtension
                        it.isCloudFileKeepExtension = isCloudFileKeepExtension;
                        if (isCloudFileKeepExtension) {
                            // The extension is kept only when a dot sits after the first
                            // character. For example "/sdcard/a.png" gives ".png", while "a" or
                            // ".bashrc" (dot at index 0) leave fileExtension unset.
                            val i = filePath.lastIndexOf(".");
                            if (i > 0) {
                                val extension = filePath.substring(i)
                                it.fileExtension = extension
                            }
                        }
                        
                        synchronized(missionMap) { missionMap[it] = filePath }
                        isCanceled = false // 重置取消标志
                        executeMission()
                    }
                    onFailure {
                        Log.e(TAG, "获取上传信息失败", it)
                        onUploadStateListener?.onFail(filePath, null, it.message ?: "获取上传信息失败")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "上传过程中发生错误", e)
                onUploadStateListener?.onFail(filePath, null, e.message ?: "上传失败")
            }
        }
    }
    
    /**
     * 上传文件(本地)
     *
     * @param filePath 本地文件路径
     * @param category 上传类别
     * @param listener 上传回调
     */
    @Synchronized
    fun uploadFilePath(filePath: String?, category: String?, listener: OnUploadStateListener?) {
        // userToken is not set here, so the null-token check in the delegated overload decides
        // whether this call proceeds.
        val param = FileUploadParam().apply {
            this.filePath = filePath
            this.category = category
        }
        uploadFilePath(param, listener)
    }
    
    /**
     * 使用腾讯云上传文件
     */
    fun uploadFileWithTencent(application: Application, keyStr: String, model: CloudUploadInfoOutModel) {
        val credentialInfo = model.tencentCredential
        if (credentialInfo == null) {
            Log.e(TAG, "腾讯云凭证为空")
            isMissionOngoing.set(false)
            executeMission()
            onUploadStateListener?.onFail(keyStr, model, "腾讯云凭证为空")
            return
        }
        
        // Any exception in setup, including Base64 decode failure, falls to the catch below, which
        // frees the slot and advances the queue.
        try {
            val cred = credentialInfo.let { tencentCredential ->
                SessionQCloudCredentials(
                    tencentCredential.secretId,
                    tencentCredential.secretKey,
                    tencentCredential.sessionToken,
                    tencentCredential.startTime,
                    tencentCredential.expiredTime
                )
            }
            
            // A null region becomes an empty string rather than failing here.
            val configBuilder = CosXmlServiceConfig.Builder().setRegion(model.region ?: "").isHttps(true)
            
            val cosXmlService = CosXmlService(application, configBuilder.builder())
            val cosXmlTransferConfigBuilder: TransferConfig.Builder = TransferConfig.Builder()
            val uploadParam = model.uploadParam
            val multipleUploadInfo = uploadParam?.multipleUploadParam
            // Multipart settings apply only when the caller supplied multipleUploadParam;
            // otherwise the TransferConfig defaults are used.
            if (multipleUploadInfo != null) {
                val msg = "上传文件启用分块上传，文件=$keyStr，multipleUploadInfo=$multipleUploadInfo"
                cosXmlTransferConfigBuilder.run {
                    setDivisionForUpload(multipleUploadInfo.divisionForUpload)
                    setSliceSizeForUpload(multipleUploadInfo.sliceSizeForUpload)
                    setForceSimpleUpload(false)
                }
            }
            val transferConfig = cosXmlTransferConfigBuilder.build()
            
            val transferManager = TransferManager(cosXmlService, transferConfig)
            
            val bucket = model.bucket ?: ""
            val putObjectRequest: PutObjectRequest
            var accessKey: String?
            val msg = StringBuilder()
            // A resumed multipart upload must target the same object key. A key already stored on
            // multipleUploadInfo is reused and pushed back into the model. Otherwise the model's
            // key is taken and saved there for a later retry.
            if (multipleUploadInfo?.accessKey != null) {
                accessKey = multipleUploadInfo.accessKey!!
                model.setTencentAccessKey(accessKey)
                msg.append("分块上传文件使用已存储accessKey，文件=")
                    .append(keyStr)
                    .append("，accessKey=")
                    .append(accessKey)
            } else {
                accessKey = model.getTencentAccessKey()
                multipleUploadInfo?.accessKey = accessKey
                msg.append("分块上传文件存储accessKey，文件=")
                    .append(keyStr)
                    .append("，accessKey=")
                    .append(accessKey)
            }
            
            if (model.uploadType == CloudUploadInfoOutModel.UPLOAD_TYPE_PATH) {
                val file = File(keyStr)
                val fullFilePath = file.toString()
                // Path uploads pass the file path to COS, and Base64 uploads pass the decoded
                // bytes.
                putObjectRequest = PutObjectRequest(bucket, accessKey, fullFilePath)
            } else {
                // 标准的Base64
                val decodeImgByte = Base64.decode(keyStr, Base64.DEFAULT)
                putObjectRequest = PutObjectRequest(bucket, accessKey, decodeImgByte)
            }
            putObjectRequest.setCredential(cred)
            
            // Passing a stored uploadId lets the transfer manager continue an earlier multipart
            // upload. Null starts a new one.
            val uploadTask = transferManager.upload(putObjectRequest, multipleUploadInfo?.uploadId)
            uploadTask.setInitMultipleUploadListener { response ->
                multipleUploadInfo?.apply {
                    // Saves the id of the multipart session as soon as it is created, so a later
                    // call with the same FileUploadParam can resume it.
                    this.uploadId = response.uploadId
                }
                val msg = "InitMultipleUploadListener, uploadId=${response.uploadId}, 文件=$keyStr"
            }
            uploadTask.setTransferStateListener { state ->
                val msg = "上传文件状态，文件=$keyStr，state=$state"
            }
            val mainHandler = Handler(Looper.getMainLooper())
            // 上传进度回调
            uploadTask.setCosXmlProgressListener { progress, target ->
                val progressMsg = "上传文件进度，已完成=$progress" +
                        "，目标=$target" +
                        "，文件=$keyStr" +
                        "，accessKey=$accessKey"
                
                val listener = onUploadStateListener
                if (listener != null) {
                    // 在主线程中执行回调
                    mainHandler.post { listener.onProgress(keyStr, model, progress / target.toDouble()) }
                }
            }
            uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?,
                ) {
                    if (exception != null) {
                        Log.e(TAG, "腾讯云上传客户端异常", exception)
                    }
                    // 请求服务端异常
                    if (serviceException != null) {
                        Log.e(TAG, "腾讯云上传服务端异常", serviceException)
                    }
                    val msg = "上传文件失败，文件=${keyStr}，accessKey=$accessKey"
                    Log.e(TAG, msg)
                    // Same ordering as the Qiniu handler: free the slot, start the next mission,
                    // then post the failure to the main thread.
                    isMissionOngoing.set(false)
                    executeMission()
                    // 在主线程中执行回调
                    onUploadStateListener?.let { listener ->
                        mainHandler.post {
                            listener.onFail(
                                keyStr,
                                model,
                                "腾讯云上传失败: ${exception?.message ?: serviceException?.message}"
                            )
                        }
                    }
                }
                
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    isMissionOngoing.set(false)
                    executeMission()
                    val msg = "上传文件成功，文件=${keyStr}，accessKey=$accessKey"
                    // 在主线程中执行回调
                    onUploadStateListener?.let { listener ->
                        mainHandler.post { listener.onSuccess(keyStr, model) }
                    }
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "腾讯云上传过程中发生错误", e)
            // Setup failed before any upload started, so the slot is released here and the next
            // queued mission is tried.
            isMissionOngoing.set(false)
            executeMission()
            onUploadStateListener?.onFail(keyStr, model, "腾讯云上传失败: ${e.message}")
        }
    }
    
    /**
     * 上传状态监听
     */
    interface OnUploadStateListener {
        /**
         * 失败回调
         * @param file 文件信息
         * @param model 上传数据
         * @param failMsg 上传失败信息
         */
        fun onFail(file: String?, model: CloudUploadInfoOutModel?, failMsg: String?)
        
        /**
         * 成功回调
         * @param file 文件信息
         * @param model 上传数据
         */
        fun onSuccess(file: String?, model: CloudUploadInfoOutModel?)
        
        /**
         * 处理中
         * @param file 文件信息
         * @param model 上传数据
         * @param progress 上传进度（0~1）
         */
        fun onProgress(file: String?, model: CloudUploadInfoOutModel?, progress: Double)
    }
}
