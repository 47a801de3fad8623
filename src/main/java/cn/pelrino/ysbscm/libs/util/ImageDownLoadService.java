/*
 * Downloads images one at a time inside a started service. Each start intent turns its URLs into
 * models (URL, target directory, optional file name), appends them to a shared queue and calls
 * startDownload. An AtomicBoolean allows only one download in flight; every finish, error or skip
 * clears it and calls startDownload again to take the next model. When startDownload finds the
 * queue empty it stops the service. Bound clients can reach the service through the binder and set
 * a listener that is told, per URL, about progress, finish and error.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import cn.pelrino.ysbscm.config.AppConfig;

import com.eltetor.common.BaseService;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.http.HttpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageDownLoadService extends BaseService {

    //下载图片的URL（String）
    public static final String IMAGE_URL = "imageUrl";
    //下载图片的URLS（ArrayList<String>）
    public static final String IMAGE_URLS = "imageUrls";
    //图片文件的下载到目录
    public static final String IMAGE_SAVE_DIR = "imageSaveDir";
    //保存图片的默认路径
    public static final String DEFAULT_IMAGE_SAVE_DIR = "defaultImageSaveDir";
    //保存图片文件名
    public static final String IMAGE_FILE_MANE = "imageFileName";
    /**
     * Holds a single listener, and a later set replaces it. It is called from the HTTP callbacks
     * and also directly for entries that are skipped.
     */
    private OnImageDownloadStateListener imageDownloadStateListener;

    /**
     * onCreate sets this to an app folder under the public Pictures directory, ending with a
     * separator. onStartCommand may override it, or fill it with the cache path if it is still
     * null.
     */
    private String defaultImageDir;
    private ImageDownloadBinder mBinder;

    /**
     * Works as a FIFO: onStartCommand appends to it, and startDownload removes index 0.
     */
    List<ImageDownLoadModel> imageDownLoadModelList;
    /**
     * True while a download is in progress. onDestroy sets it to true, so later startDownload
     * calls do nothing.
     */
    private AtomicBoolean mLock;

    /**
     * getAndSet(true) checks and claims the lock in one step. A call made while a download runs
     * returns at once, and the waiting models are picked up by that download's callback. Every
     * path that does not start an HTTP download must clear the lock before recursing, or the queue
     * stalls.
     */
    private void startDownload() {
        if(!mLock.getAndSet(true)) {

            if(imageDownLoadModelList.size() == 0) {
                mLock.set(false);
                stopSelf();
                return;
            }

            ImageDownLoadModel thisModel = imageDownLoadModelList.remove(0);
            final String thisUrl = thisModel.url;
            String thisDir = thisModel.localDir;

            // A blank URL is reported as an error and skipped. The listener gets the URL as
            // queued, which may be null.
            if(thisUrl == null || thisUrl.trim().equals("")) {
                if(imageDownloadStateListener != null)
                    imageDownloadStateListener.onImageDownloadError(thisUrl, "url error");
                mLock.set(false);
                startDownload();
                return;
            }

            final String thisFileName;

            if(thisModel.name != null)
                thisFileName = thisModel.name;
            else {
                // With no explicit name, the file name is the text after the last slash. For
                // example "…/img/a.jpg" gives "a.jpg", while a URL ending in "/" gives "" and is
                // rejected.
                int slashIndex = thisUrl.lastIndexOf("/");
                if(slashIndex < 0) {
                    if(imageDownloadStateListener != null)
                        imageDownloadStateListener.onImageDownloadError(thisUrl, "url error");
                    mLock.set(false);
                    startDownload();
                    return;
                }

                thisFileName = thisUrl.substring(slashIndex + 1);
                if(thisFileName.equals("")) {
                    if(imageDownloadStateListener != null)
                        imageDownloadStateListener.onImageDownloadError(thisUrl, "url error");
                    mLock.set(false);
                    startDownload();
                    return;
                }
            }

            // The directory is joined by plain concatenation, so it has to end with a separator,
            // as the one built in onCreate does.
            File path = new File(thisDir+thisFileName);

            // A file that already exists counts as finished without any download, and the listener
            // gets its local path.
            if(path.exists()) {
                if(imageDownloadStateListener != null)
                    imageDownloadStateListener.onImageDownloadFinished(thisUrl, path.getPath());
                mLock.set(false);
                startDownload();
                return;
            }

            HttpHelper httpHelper = new HttpHelper();
            // Each final callback frees the lock and starts the next model before it notifies the
            // listener.
            httpHelper.simpleDownload(thisUrl, thisDir, thisFileName, new HttpHelper.onDownloadStatueListener() {
                @Override
                public void onDownloadError(String msg) {
                    LogUtil.LogMsg(getClass(), "下载图片失败---> "+msg);
                    mLock.set(false);
                    startDownload();

                    if(imageDownloadStateListener != null)
                        imageDownloadStateListener.onImageDownloadError(thisUrl, msg);
                }

                @Override
                public void onDownloadFinished(String msg) {
                    LogUtil.LogMsg(getClass(), "下载图片成功---> " + msg);
                    mLock.set(false);
                    startDownload();

                    if(imageDownloadStateListener != null)
                        imageDownloadStateListener.onImageDownloadFinished(thisUrl, msg);
                }

                @Override
                public void onDownloading(int totalCount, int downloadCount) {
                    LogUtil.LogMsg(getClass(), "正在下载图片---> " + downloadCount + " / " + totalCount);
                    if(imageDownloadStateListener != null)
                        imageDownloadStateListener.onImageDownloading(thisUrl, totalCount, downloadCount);
                }
            });

        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        // Creates one binder lazily and returns the same one to every bind.
        if(mBinder == null)
            mBinder = new ImageDownloadBinder();
        return mBinder;

    }

    public class ImageDownloadBinder extends Binder {
        public ImageDownLoadService getService(){
            return ImageDownLoadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageDownLoadModelList = new ArrayList<>();
        mLock = new AtomicBoolean(false);

        // If the folder cannot be created, defaultImageDir stays null and onStartCommand falls
        // back to the cache path.
        File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.AppName);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                return;
            }
        }
        defaultImageDir = destDir.getPath() + File.separator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mLock.set(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A DEFAULT_IMAGE_SAVE_DIR extra replaces the default for this start and for later ones.
        if(intent.hasExtra(DEFAULT_IMAGE_SAVE_DIR))
            defaultImageDir = intent.getStringExtra(DEFAULT_IMAGE_SAVE_DIR);
        else if(defaultImageDir == null)
            defaultImageDir = AppConfig.AppDataPath+"cache";

        if(!intent.hasExtra(IMAGE_URL) && !intent.hasExtra(IMAGE_URLS))
            return START_NOT_STICKY;

        ArrayList<String> imageUrls = new ArrayList<>();
        if(intent.hasExtra(IMAGE_URL))
            imageUrls.add(intent.getStringExtra(IMAGE_URL));
        if(intent.hasExtra(IMAGE_URLS)) {
            imageUrls.addAll(intent.getStringArrayListExtra(IMAGE_URLS));
        }

        String destDir;
        if(intent.hasExtra(IMAGE_SAVE_DIR))
            destDir = intent.getStringExtra(IMAGE_SAVE_DIR);
        else
            destDir = defaultImageDir;

        String fileName;
        // The file name applies only when exactly one URL arrived. Example: IMAGE_URL plus a
        // two-item IMAGE_URLS gives three models, each with a null name, so each is named from its
        // URL.
        if(imageUrls.size() == 1 && intent.hasExtra(IMAGE_FILE_MANE))
            fileName = intent.getStringExtra(IMAGE_FILE_MANE);
        else
            fileName = null;

        for(String thisUrl:imageUrls) {
            ImageDownLoadModel downLoadModel = new ImageDownLoadModel();
            downLoadModel.url = thisUrl;
            downLoadModel.localDir = destDir;
            downLoadModel.name = fileName;

            if(imageDownLoadModelList != null)
                imageDownLoadModelList.add(downLoadModel);

            // Runs once per added model. After the first, calls return at once while the lock is
            // held, and the chain of callbacks drains the rest.
            startDownload();
        }


        return START_NOT_STICKY;
    }

    public static class ImageDownLoadModel {
        public String url;
        public String localDir;
        public String name;

    }

    public void setOnImageDownloadFinishedListener(OnImageDownloadStateListener listener) {
        this.imageDownloadStateListener = listener;
    }

    /**
     * Every method gets the URL as it was queued. For a finish, localPath is the file path when
     * the file already existed, and otherwise the message HttpHelper passed.
     */
    public interface OnImageDownloadStateListener {
        void onImageDownloading(String url, int totalCount, int downloadCount);
        void onImageDownloadFinished(String url, String localPath);
        void onImageDownloadError(String url, String msg);
    }

}
