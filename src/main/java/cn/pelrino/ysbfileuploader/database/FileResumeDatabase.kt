/*
 * Defines a Room database of FileResumeEntity rows and shares one instance per process through
 * double-checked locking; callers reach the DAO from it, and clearInstance closes it so the next
 * getDatabase call builds a new one.
 */
package cn.pelrino.ysbfileuploader.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 文件断点续传Room数据库
 */
@Database(
    entities = [FileResumeEntity::class],
    version = 1,
    exportSchema = false
)
abstract class FileResumeDatabase : RoomDatabase() {
    
    abstract fun fileResumeDao(): FileResumeDao
    
    companion object {
        @Volatile
        private var INSTANCE: FileResumeDatabase? = null

        /**
         * 获取数据库实例
         */
        fun getDatabase(context: Context): FileResumeDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-checks inside the lock so a thread that waited does not build a second
                // database.
                INSTANCE?.let { return it }
                // Uses the application context so the shared instance outlives no Activity; a
                // version change drops and recreates tables.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    FileResumeDatabase::class.java,
                    "file_resume_database"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }

        /**
         * 清除数据库实例
         */
        fun clearInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
