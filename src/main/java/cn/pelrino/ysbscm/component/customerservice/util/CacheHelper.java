/*
 * Measures and clears chat media caches for the logged-in user. Each media type (image, voice,
 * video, document) lives in two directories, one under the IM download directory and one under the
 * app main path for the current user id. The size for a type is the sum of both, and a delete
 * removes both. Sizes are computed on a new thread and reported through OnGetSizeListener via a
 * Handler created on the calling thread. deleteAllCache also removes the current provider's
 * contacts and chats from the database on a background thread, then refreshes SessionHelper.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.os.Handler;
import android.os.Message;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.im.YSBIMOption;

import com.eltetor.common.FileUtil;

import java.io.File;
import java.util.Locale;

public class CacheHelper {

    /**
     * Receives a byte count and its text form, such as 1.50M.
     */
    public interface OnGetSizeListener {
        void onGetSize(long length, String stringSize);
    }

    private static void calMediaFileSize(final String path, OnGetSizeListener listener) {

        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, and the listener runs back on that thread.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null != listener)
                    listener.onGetSize((long) ((Object[]) msg.obj)[0], (String) ((Object[]) msg.obj)[1]);
                return false;
            }
        });

        // The directory walk runs off the calling thread; the result is posted as a two-element
        // array holding the size and its text.
        new Thread(new Runnable() {
            @Override
            public void run() {

                long size = calculateFileSize(path);

                String stringSize = convertByteToNormalString(size);

                Message message = new Message();
                message.obj = new Object[]{size, stringSize};
                handler.sendMessage(message);

            }
        }).start();
    }

    /**
     * 计算缓存大小
     *
     * @return 缓存大小
     */
    private static long calculateFileSize(String path) {

        // Recursively sums file lengths: a missing path or a directory whose listFiles returns
        // null counts as 0, and a plain file counts its own length.
        File dir = new File(path);

        if (dir.exists() == false)
            return 0;

        long size = 0;
        if (dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list == null)
                return 0;
            for (File item : list) {
                size += calculateFileSize(item.getPath());
            }
        } else {
            size += dir.length();
        }
        return size;
    }

    public static String convertByteToNormalString(long size){

        // Converts bytes to megabytes with two decimals, e.g. 1,572,864 / 1024 / 1024 = 1.50,
        // giving 1.50M.
        float megabytes = size / 1024.0f / 1024;
        if (megabytes < 1024.0f) {
            return String.format(Locale.US, "%.2fM", megabytes);
        }
        return "";
    }

    /**
     * 删除所有缓存
     */
    public static void deleteAllCache(){
        // Clears the same four types that have size getters, then the database rows.
        deleteCacheByType("image");
        deleteCacheByType("voice");
        deleteCacheByType("video");
        deleteCacheByType("document");
        deleteDataBaseCache();
    }

    /**
     * 删除缓存 -- 按文件类型
     * @param fileType ysb类型
     */
    private static void deleteCacheByType(String fileType){

        // Deletes this type's directory under the IM download directory.
        FileUtil.delete(YSBIMOption.getInstance().getDownloadDir() + fileType);

        //用户聊天缓存
        FileUtil.delete(AppConfig.AppMainPath + LoginHelper.getUserId() + "/" + fileType);
    }

    /**
     *  删除数据库中与kefu相关的缓存
     */
    public static void deleteDataBaseCache(){
        // Runs off the calling thread; any failure is only printed, so callers get no result.
        new Thread(() -> {
            try {
                // Removes contacts whose belongUserID is the current provider id, then chats that
                // id sent or received.
                String sql = String.format("DELETE FROM Contact WHERE belongUserID=%s", LoginHelper.getProviderId());
                SCMDBManager.getInstance().execute(sql);

                sql = String.format("DELETE FROM Chat WHERE fromid=%s or toid=%s", LoginHelper.getProviderId(), LoginHelper.getProviderId());
                SCMDBManager.getInstance().execute(sql);

                // Session lists are refreshed only after both deletes.
                SessionHelper.getInstance().refresh();
                SessionHelper.getInstance().refreshForSalesman(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void deleteFileCache(){
        deleteCacheByType("document");
    }

    public static void deletePictureCache(){
        deleteCacheByType("image");
    }

    public static void deleteVideoCache(){
        deleteCacheByType("video");
    }

    public static void deleteVoiceCache(){
        deleteCacheByType("voice");
    }

    /**
     * 获取用户聊天缓存 -- 按文件类型
     */
    private static void getUserChatCacheSizeByType(String fileType, OnGetSizeListener listener){

        // Holds the download-directory path of whichever type is passed in.
        final String popularPicturePath = YSBIMOption.getInstance().getDownloadDir() + fileType;

        String userFilePath = AppConfig.AppMainPath + LoginHelper.getUserId() + "/" + fileType;

        // Measures the user directory, then, inside its callback, the download directory, and
        // reports their sum once, e.g. 1,048,576 + 524,288 = 1,572,864 bytes, shown as 1.50M.
        calMediaFileSize(userFilePath, (length, stringSize) -> calMediaFileSize(popularPicturePath, (length1, stringSize1) -> {

            long len = length + length1;

            listener.onGetSize(len, convertByteToNormalString(len));
        }));
    }

    /**
     * 获取用户聊天 文件 缓存
     */
    public static void getUserChatFileCacheSize(OnGetSizeListener listener){
        // Reports the document cache size across both directories.
        getUserChatCacheSizeByType("document", listener);
    }

    /**
     * 获取用户聊天 图片 缓存
     */
    public static void getUserChatPictureCacheSize(OnGetSizeListener listener){
        getUserChatCacheSizeByType("image", listener);
    }

    /**
     * 获取用户聊天 视频 缓存
     */
    public static void getUserChatVideoCacheSize(OnGetSizeListener listener){
        getUserChatCacheSizeByType("video", listener);
    }

    /**
     * 获取用户聊天 语音 缓存
     */
    public static void getUserChatVoiceCacheSize(OnGetSizeListener listener){
        getUserChatCacheSizeByType("voice", listener);
    }


}
