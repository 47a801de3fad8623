package cn.pelrino.ysbfileuploader.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 文件断点续传DAO接口
 */
@Dao
interface FileResumeDao {
    
    /**
     * 插入或更新文件断点续传信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(fileResumeEntity: FileResumeEntity)
    
    /**
     * 根据文件标识获取断点续传信息
     */
    @Query("SELECT * FROM file_resume_info WHERE file_identifier = :fileIdentifier LIMIT 1")
    suspend fun getByFileIdentifier(fileIdentifier: String): FileResumeEntity?
    
    /**
     * 获取所有文件标识
     */
    @Query("SELECT file_identifier FROM file_resume_info")
    suspend fun getAllFileIdentifiers(): List<String>
    
    /**
     * 删除特定文件的断点续传信息
     */
    @Query("DELETE FROM file_resume_info WHERE file_identifier = :fileIdentifier")
    suspend fun deleteByFileIdentifier(fileIdentifier: String)
    
    /**
     * 删除多个文件的断点续传信息
     */
    @Query("DELETE FROM file_resume_info WHERE file_identifier IN (:fileIdentifiers)")
    suspend fun deleteByFileIdentifiers(fileIdentifiers: List<String>)

    
    /**
     * 清理过期的断点续传信息
     */
    @Query("DELETE FROM file_resume_info WHERE expires_at <= :currentTime")
    suspend fun deleteExpiredInfo(currentTime: Long): Int
    
    /**
     * 清空所有断点续传信息
     */
    @Query("DELETE FROM file_resume_info")
    suspend fun clearAll()
    
    /**
     * 获取断点续传信息数量
     */
    @Query("SELECT COUNT(*) FROM file_resume_info")
    suspend fun getCount(): Int
}
