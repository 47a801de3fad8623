/*
 * Mutable caller input for one file upload, with every field optional. multipleUploadParam holds
 * settings for multi-step uploads.
 */
package cn.pelrino.ysbfileuploader.model

import android.app.Application

class FileUploadParam {
    var application: Application? = null
    var category: String? = null
    var filePath: String? = null
    var userToken: String? = null
    var isCloudFileKeepExtension: Boolean = false

    var multipleUploadParam: MultipleUploadInfo? = null // 分步上传的参数
}
