/*
 * Mutable multipart-upload state: nullable id and key, sizes defaulting to 2 MiB and 1 MiB.
 */
package cn.pelrino.ysbfileuploader.model

data class MultipleUploadInfo(var uploadId:String? = null, var accessKey:String? = null, var divisionForUpload:Long = 2*1024*1024, var sliceSizeForUpload:Long = 1*1024*1024)
