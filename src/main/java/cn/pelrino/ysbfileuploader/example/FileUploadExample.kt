/*
 * Shows four ways to use the upload library: a resumable upload through FileResumeUploadManager, a
 * plain callback-based upload through FileUploaderManager, a direct request for cloud upload
 * settings through FileUploaderWebHelper, and upkeep of stored resume records. Each public method
 * starts its own coroutine and returns at once, so results show up only in logs. Both upload
 * examples build their FileUploadParam through createUploadParam, so they share the same multipart
 * settings.
 */
package cn.pelrino.ysbfileuploader.example

import android.content.Context
import android.util.Log

import cn.pelrino.ysbfileuploader.FileResumeUploadManager
import cn.pelrino.ysbfileuploader.FileUploaderManager
import cn.pelrino.ysbfileuploader.api.FileUploaderWebHelper
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoOutModel
import cn.pelrino.ysbfileuploader.model.FileUploadParam
import cn.pelrino.ysbfileuploader.model.MultipleUploadInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文件上传使用示例
 * 演示如何使用断点续传上传大文件
 */
class FileUploadExample(private val context: Context) {
    
    /**
     * One resume manager per example instance, built from the given context. Both basicFileUpload
     * and manageResumeInfo go through it, so they work on the same stored resume records.
     */
    private val uploadManager = FileResumeUploadManager(context)
    private val webHelper = FileUploaderWebHelper.getInstance()
    
    companion object {
        private const val TAG = "FileUploadExample"
    }
    
    /**
     * 示例1：基本的大文件上传（使用断点续传）
     */
    fun basicFileUpload(filePath: String, category: String = "image") {
        // The coroutine is not tied to any lifecycle, so it keeps running after the caller has
        // moved on. Any exception from building the params or uploading is caught and logged
        // below.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val uploadParam = createUploadParam(filePath, category)
                
                val cloudPath = uploadManager.uploadFileWithResume(uploadParam, filePath)
                
                // A null result from uploadFileWithResume is treated as a failure.
                if (cloudPath != null) {
                    "文件上传成功: $cloudPath"
                } else {
                    Log.e(TAG, "文件上传失败")
                }
                
            } catch (e: Exception) {
                Log.e(TAG, "上传过程中发生错误", e)
            }
        }
    }

    
    /**
     * 示例3：不使用断点续传的普通上传
     */
    fun directFileUpload(filePath: String, category: String = "image") {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val uploadParam = createUploadParam(filePath, category)
                
                // A new FileUploaderManager is made for each call. The outcome arrives through the
                // listener passed below and is not returned.
                val fileUploaderManager = FileUploaderManager()
                
                fileUploaderManager.uploadFilePath(uploadParam, object : FileUploaderManager.OnUploadStateListener {
                    override fun onSuccess(currentFilePath: String?, cloudUploadInfo: CloudUploadInfoOutModel?) {
                        "直接上传成功: ${cloudUploadInfo?.url}"
                    }
                    
                    override fun onFail(currentFilePath: String?, cloudUploadInfo: CloudUploadInfoOutModel?, message: String?) {
                        Log.e(TAG, "直接上传失败: $message")
                    }
                    
                    override fun onProgress(currentFilePath: String?, cloudUploadInfo: CloudUploadInfoOutModel?, progress: Double) {
                        // Progress is a fraction, so for example 0.456 times 100 is 45.6, and
                        // toInt truncates it to 45.
                        val progressPercent = (progress * 100).toInt()
                        "上传进度: $progressPercent%"
                    }
                })
                
            } catch (e: Exception) {
                Log.e(TAG, "上传过程中发生错误", e)
            }
        }
    }
    
    /**
     * 示例4：获取云端上传信息
     */
    fun getCloudUploadInfo(category: String, userToken: String = "") {
        // Uses the IO dispatcher because the call waits on a request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = webHelper.getCloudUploadInfo(category, userToken)
                
                if (result.isSuccess) {
                    // This branch runs only when isSuccess holds, so getOrNull returns the success
                    // value and not the null that a failure would give.
                    val cloudUploadInfo = result.getOrNull()!!
                    "  域名: ${cloudUploadInfo.domain}"
                    "  路径: ${cloudUploadInfo.path}"
                    "  存储桶: ${cloudUploadInfo.bucket}"
                    "  云类型: ${cloudUploadInfo.uploadCloudType}"
                } else {
                    // The failure's exception is logged twice: its message goes into the text, and
                    // the exception itself is passed so its stack trace is recorded.
                    Log.e(TAG, "获取上传信息失败: ${result.exceptionOrNull()?.message}", result.exceptionOrNull())
                }
                
            } catch (e: Exception) {
                Log.e(TAG, "网络请求发生错误", e)
            }
        }
    }
    
    /**
     * 示例5：管理断点续传信息
     */
    fun manageResumeInfo() {
        // The count is read before cleanup, so it still includes expired records that the cleanup
        // then removes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 获取当前断点续传信息数量
                val count = uploadManager.getResumeInfoCount()
                "当前断点续传信息数量: $count"
                
                // 清理过期的断点续传信息
                uploadManager.cleanupExpiredResumeInfo()
            } catch (e: Exception) {
                Log.e(TAG, "管理断点续传信息时发生错误", e)
            }
        }
    }
    /**
     * 创建上传参数
     */
    private fun createUploadParam(filePath: String, category: String): FileUploadParam {
        return FileUploadParam().apply {
            this.filePath = filePath
            this.category = category
            this.isCloudFileKeepExtension = true
            // Both upload paths get these sizes, so changing them here affects the resumable and
            // the direct example alike.
            this.multipleUploadParam = MultipleUploadInfo(
                divisionForUpload = 2097152L,    // 2MB
                sliceSizeForUpload = 1048576L   // 1MB
            )
        }
    }
}
