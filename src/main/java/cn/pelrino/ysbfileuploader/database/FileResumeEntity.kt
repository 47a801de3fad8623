package cn.pelrino.ysbfileuploader.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 文件断点续传实体类
 * 用于存储文件上传的断点信息
 */
@Entity(tableName = "file_resume_info")
data class FileResumeEntity(
    /**
     * 文件标识
     */
    @PrimaryKey
    @ColumnInfo(name = "file_identifier")
    val fileIdentifier: String,
    
    /**
     * 上传ID
     */
    @ColumnInfo(name = "upload_id")
    val uploadId: String?,
    
    /**
     * 访问密钥
     */
    @ColumnInfo(name = "access_key")
    val accessKey: String?,
    
    /**
     * 时间戳
     */
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    /**
     * 创建时间戳
     */
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis(),

    /**
     * 过期时间戳
     */
    @ColumnInfo(name = "expires_at")
    val expiresAt: Long
)
