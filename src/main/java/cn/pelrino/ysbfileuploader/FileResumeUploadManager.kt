/*
 * Wraps a file upload so an interrupted multipart upload can pick up where it stopped. Before
 * uploading, it looks up a stored uploadId and accessKey for the file and copies them into the
 * upload parameters. It then wraps the caller's listener so that the first progress callback
 * carrying both values saves them, and a successful upload deletes them. Records are keyed by the
 * file's name, size and modification time, and every storage call logs and swallows its
 * exceptions, so a storage error leads to a fresh upload rather than a failure.
 */
package cn.pelrino.ysbfileuploader

import android.content.Context
import android.util.Log

import cn.pelrino.ysbfileuploader.FileUploaderManager.OnUploadStateListener
import cn.pelrino.ysbfileuploader.database.FileResumeDao
import cn.pelrino.ysbfileuploader.database.FileResumeDatabase
import cn.pelrino.ysbfileuploader.database.FileResumeEntity
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoOutModel
import cn.pelrino.ysbfileuploader.model.FileUploadParam
import cn.pelrino.ysbfileuploader.model.MultipleUploadInfo

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 文件断点续传管理类
 * 负责：设置续传参数、保存/读取/清理续传信息
 */
class FileResumeUploadManager(private val context: Context, private val expiryTimeMillis: Long = 72 * 60 * 60 * 1000L) {
    
    companion object {
        private const val TAG = "FileResumeUploadManager"
    }

    // 延迟初始化数据库和DAO
    private val database: FileResumeDatabase by lazy {
        FileResumeDatabase.getDatabase(context)
    }
    
    /**
     * Reading this first opens the database through the lazy property above, so no storage is
     * touched until a resume method runs.
     */
    private val dao: FileResumeDao by lazy {
        database.fileResumeDao()
    }


    /**
     * 清理指定文件的续传信息
     * @param fileIdentifier 文件唯一标识
     */
    internal suspend fun clearResumeInfo(fileIdentifier: String) {
        try {
            dao.deleteByFileIdentifier(fileIdentifier)
        } catch (e: Exception) {
            // Errors are only logged, so callers cannot tell whether the record was actually
            // removed.
            Log.e(TAG, "Error clearing resume info", e)
        }
    }

    /**
     * 设置断点续传参数
     * @param fileUploadParam 上传参数
     * @param filePath 文件路径
     */
    private suspend fun configureResumeUpload(fileUploadParam: FileUploadParam, filePath: String) {
        try {
            // 确保multipleUploadParam不为null
            if (fileUploadParam.multipleUploadParam == null) {
                // Without this object the `?.` assignments below would silently do nothing, and
                // the restored uploadId and accessKey would be lost.
                fileUploadParam.multipleUploadParam = MultipleUploadInfo()
            }
            
            // 获取续传信息
            val fileIdentifier = generateFileIdentifier(filePath)
            // getResumeInfo never throws, and a missing record gives all-null fields, so in that
            // case nothing is copied and the upload starts from scratch.
            val resumeInfo = getResumeInfo(fileIdentifier)
            
            // 如果有保存的uploadId，使用它进行续传
            resumeInfo.uploadId?.let { savedUploadId ->
                fileUploadParam.multipleUploadParam?.uploadId = savedUploadId
                Log.d(TAG, "Resume upload with saved uploadId: $savedUploadId for file: ${File(filePath).name}")
            }
            
            // 如果有保存的accessKey，也一并使用
            resumeInfo.accessKey?.let { savedAccessKey ->
                fileUploadParam.multipleUploadParam?.accessKey = savedAccessKey
                Log.d(TAG, "Resume upload with saved accessKey for file: ${File(filePath).name}")
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error configuring resume upload", e)
        }
    }
    
    /**
     * 创建用于处理分片上传信息的监听器
     * @param filePath 文件路径
     * @param originalListener 原始监听器
     * @return 包装后的监听器
     */
    private fun createResumeUploadListener(
        filePath: String, 
        originalListener: OnUploadStateListener
    ): OnUploadStateListener {
        
        // The key is computed once, when the listener is built, so the later save and clear use
        // the file's state at the start of the upload.
        val fileIdentifier = generateFileIdentifier(filePath)
        
        return object : OnUploadStateListener {
            // Progress fires many times, but this flag limits each upload to one save; it is set
            // right after the launch, so later callbacks skip the save.
            var isMultipleUploadInfoStored = false
            // Kept so that onSuccess can wait for a pending save; otherwise the save could land
            // after the delete and leave a stale record behind.
            var saveJob: Job? = null
            
            override fun onSuccess(file: String?, model: CloudUploadInfoOutModel?) {
                // 上传成功，清除续传信息
                val pendingSave = saveJob
                // The clear runs in the background, and the success callback below is forwarded
                // without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    pendingSave?.join()
                    clearResumeInfo(fileIdentifier)
                }
                
                // This resumes the suspended caller, possibly before the clear above has finished.
                originalListener.onSuccess(file, model)
            }

            // Storage is left untouched here, so the record survives until a later success, an
            // expiry cleanup or clearAllResumeInfo.
            override fun onFail(file: String?, model: CloudUploadInfoOutModel?, failMsg: String?) {
                // 上传失败时，保留uploadId以支持断点续传
                originalListener.onFail(file, model, failMsg)
            }

            override fun onProgress(file: String?, model: CloudUploadInfoOutModel?, progress: Double) {
                // 从model中提取分片上传信息
                val multipleUploadParam = model?.uploadParam?.multipleUploadParam
                
                // 检查是否有分片信息，如果有且未保存过，则保存
                if (!isMultipleUploadInfoStored && 
                    multipleUploadParam?.uploadId != null && 
                    multipleUploadParam?.accessKey != null) {
                    
                    // Both values were checked for null above, so the save writes a complete
                    // record on its first insert.
                    saveJob = CoroutineScope(Dispatchers.IO).launch {
                        saveResumeInfo(fileIdentifier, multipleUploadParam?.uploadId, multipleUploadParam?.accessKey)
                    }
                    isMultipleUploadInfoStored = true
                }
                
                // 转发原始监听器
                originalListener.onProgress(file, model, progress)
            }
        }
    }
    
    /**
     * 生成文件唯一标识
     * @param filePath 文件路径
     * @return 文件标识
     */
    private fun generateFileIdentifier(filePath: String): String {
        val file = File(filePath)
        // For example, a file report.pdf with length 2048 and lastModified 5000 gives
        // "report.pdf_2048_5000"; editing the file changes the key, so the old uploadId is not
        // reused.
        return "${file.name}_${file.length()}_${file.lastModified()}"
    }
    
    /**
     * 获取保存的续传信息
     * @param fileIdentifier 文件标识
     * @return 续传信息
     */
    private suspend fun getResumeInfo(fileIdentifier: String): FileResumeInfo {
        try {
            val entity = dao.getByFileIdentifier(fileIdentifier)
            return if (entity != null) {
                FileResumeInfo(entity.uploadId, entity.accessKey, entity.timestamp)
            } else {
                // An empty result stands for "no saved state," so callers need no null check.
                FileResumeInfo(null, null, null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error getting resume info", e)
            return FileResumeInfo(null, null, null)
        }
    }
    
    /**
     * 保存续传信息
     * @param fileIdentifier 文件标识
     * @param uploadId 上传ID
     * @param accessKey 访问密钥
     */
    internal suspend fun saveResumeInfo(fileIdentifier: String, uploadId: String?, accessKey: String?) {
        try {
            val now = System.currentTimeMillis()
            // With the default of 72 hours (259,200,000 ms), a save at now = 1,000 gives expiresAt
            // = 259,201,000; each later save pushes the expiry forward again.
            val expiryTime = now + expiryTimeMillis
            val entity = dao.getByFileIdentifier(fileIdentifier)
            val newEntity = if (entity == null) {
                FileResumeEntity(
                    fileIdentifier = fileIdentifier,
                    uploadId = uploadId,
                    accessKey = accessKey,
                    timestamp = now,
                    createdAt = now,
                    expiresAt = expiryTime
                )
            } else {
                // A null argument keeps the stored value instead of erasing it, and copy preserves
                // createdAt from the first save.
                entity.copy(
                    uploadId = uploadId ?: entity.uploadId,
                    accessKey = accessKey ?: entity.accessKey,
                    timestamp = now,
                    expiresAt = expiryTime
                )
            }
            dao.insertOrUpdate(newEntity)
            uploadId?.let {
                Log.d(TAG, "Saved uploadId for resume: $it with timestamp: $now, expires at: $expiryTime")
            }
            accessKey?.let {
                Log.d(TAG, "Saved accessKey for resume")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error saving resume info", e)
        }
    }

    /**
     * 清理过期的续传信息
     */
    suspend fun cleanupExpiredResumeInfo() {
        try {
            val now = System.currentTimeMillis()
            // The cutoff is the current time; which rows count as expired is decided by the DAO
            // query.
            dao.deleteExpiredInfo(now)
        } catch (e: Exception) {
            Log.e(TAG, "Error cleaning expired resume info", e)
        }
    }

    /**
     * 清空所有续传信息
     */
    suspend fun clearAllResumeInfo() {
        try {
            dao.clearAll()
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing all resume info", e)
        }
    }

    /**
     * 获取续传信息数量
     */
    suspend fun getResumeInfoCount(): Int {
        return try {
            dao.getCount()
        } catch (e: Exception) {
            Log.e(TAG, "Error getting resume info count", e)
            // A failure also returns 0, so a caller cannot tell it apart from an empty table.
            0
        }
    }

    /**
     * 上传文件的主要接口（带断点续传）
     * @param fileUploadParam 上传参数
     * @param filePath 文件路径
     * @param listener 监听器
     * @return 上传结果URL
     */
    suspend fun uploadFileWithResume(
        fileUploadParam: FileUploadParam, 
        filePath: String,
        listener: OnUploadStateListener? = null
    ): String? {
        // 设置断点续传相关参数
        configureResumeUpload(fileUploadParam, filePath)
        
        // Suspends until the wrapper below calls onSuccess or onFail; progress callbacks never
        // resume the coroutine.
        return suspendCancellableCoroutine { continuation ->
            // 创建处理分片信息的监听器
            val resumeListener = createResumeUploadListener(filePath, object : OnUploadStateListener {
                override fun onSuccess(file: String?, model: CloudUploadInfoOutModel?) {
                    listener?.onSuccess(file, model)
                    // The URL comes from the model and may itself be null, so a null result does
                    // not always mean the upload failed.
                    continuation.resume(model?.url)
                }
                
                override fun onFail(file: String?, model: CloudUploadInfoOutModel?, failMsg: String?) {
                    listener?.onFail(file, model, failMsg)
                    // Failure resumes with null rather than an exception, so the caller must check
                    // the result.
                    continuation.resume(null)
                }
                
                override fun onProgress(file: String?, model: CloudUploadInfoOutModel?, progress: Double) {
                    listener?.onProgress(file, model, progress)
                }
            })
            // A new uploader is created for each call, and it receives the resume wrapper, so
            // storage updates run before the caller's listener is reached.
            val fileUploaderManager = FileUploaderManager()
            fileUploaderManager.uploadFilePath(fileUploadParam, resumeListener)
        }
    }
}
