/*
 * Downloads a new APK in the background and then opens the system package installer for it,
 * showing progress in a notification. A start intent that carries EXTRA_DOWNLOAD_URL stores the
 * URL and launches one DownloadTask, unless a task is already running. The task builds the
 * notification before its work and downloads on its worker thread. In onPostExecute it either
 * starts the installer or posts a retry notification, then clears isDownloading and stops the
 * service. Bound clients reach the service through UpdateServiceBinder and can register a single
 * ProgressListener that receives percentages.
 */
package cn.pelrino.ysbscm.autoupdate.service;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.notification.NotificationHelper_OLD;

import com.eltetor.TITApplication;
import com.eltetor.common.BaseService;
import com.eltetor.common.FileUtil;
import com.eltetor.web.http.HttpHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateService extends BaseService {
    public static final String EXTRA_DOWNLOAD_URL = "apkDownloadUrl";
    /**
     * Only one listener is kept: each setProgressListener call replaces it, and null turns
     * reporting off. The task reads it on every progress update and once more, with 100, when it
     * finishes.
     */
    private ProgressListener _listener;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public void setProgressListener(ProgressListener listener) {
        this._listener = listener;

    }

    public class UpdateServiceBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }



    String downloadUrl = null;
    /**
     * Set before a task starts and cleared only at the end of onPostExecute. While a download
     * runs, further start commands still overwrite downloadUrl but start nothing.
     */
    boolean isDownloading = false;

    // 下载新包的方法（下载url不为空、且当前没有正在下载时）
    private void downloadNewPackage(){
        try {

            if( downloadUrl == null)
                return;

            if(isDownloading)
                return;

            isDownloading = true;

            new DownloadTask(this).execute(downloadUrl);

        } catch (Exception e) {
            logErr(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent.hasExtra(EXTRA_DOWNLOAD_URL)) {
            downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
            this.downloadNewPackage();
        }

        // With START_NOT_STICKY the system does not recreate the service if the process is killed,
        // so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }


    // 下载新版本apk包，具体更新过程和服务
    static class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Weak reference, so a running task does not keep a destroyed service alive. Each callback
         * therefore has to cope with getService() returning null.
         */
        WeakReference<UpdateService> updateServiceWeakReference;
        NotificationHelper_OLD helper = new NotificationHelper_OLD();
        RemoteViews updateRemoteViews;
        int id;

        DownloadTask(UpdateService service){
            updateServiceWeakReference = new WeakReference<UpdateService>(service);
        }

        UpdateService getService(){
            return updateServiceWeakReference.get();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if( getService() ==null)
                return;

            // The same id is used later to update and then delete this progress notification.
            id = helper.getAnUnUseID();

            // 设置通知栏
            updateRemoteViews = new RemoteViews(getService().getPackageName(), R.layout.notificateion_download_newversion);
            updateRemoteViews.setImageViewResource(R.id.notification_download_newversion_iv_icon, R.mipmap.yosbond_logo);
            updateRemoteViews.setTextViewText(R.id.notification_download_newversion_tv_ondownloading, "正在更新应用");
            updateRemoteViews.setTextViewText(R.id.notification_download_newversion_tv_percent, "0/0");
            updateRemoteViews.setProgressBar(R.id.notification_download_newversion_pb_process,100,0,false);
            helper.showNotification("更新提示","正在更新应用",updateRemoteViews,true,null,null,id);

        }

        @Override
        protected String doInBackground(String... urls) {
            final StringBuilder result = new StringBuilder();

            // 生成下载文件的文件名
            String downloadUrl = urls[0];
            String fileName;
            int indexOfFileName = downloadUrl.lastIndexOf("/");
            if(indexOfFileName > 0){
                fileName = downloadUrl.substring(indexOfFileName+1);
            }else{
                fileName = AppConfig.AppName + "_" + System.currentTimeMillis();
            }

            // Removes any earlier file with the same name, so the download does not land on a
            // leftover copy.
            FileUtil.deleteFile(AppConfig.apkDownLoadPath + fileName);

            new HttpHelper().simpleDownload(urls[0], AppConfig.apkDownLoadPath, fileName, false, false, 3, new HttpHelper.onDownloadStatueListener() {
                @Override
                public void onDownloadFinished(String filePathName) {
                    result.append(filePathName);
                }

                @Override
                public void onDownloading(int contentLength, int totalRead) {
                    // The listener passes (contentLength, totalRead), so values[0] is the total
                    // size and values[1] is the number of bytes read. This calls onProgressUpdate
                    // directly instead of going through publishProgress.
                    DownloadTask.this.onProgressUpdate(contentLength, totalRead);
                }

                @Override
                public void onDownloadError(String errMsg) {
                }
            });

            // The result is read as soon as simpleDownload returns, so only a path reported before
            // then counts. On error nothing is appended, and the null return marks the failure.
            return result.toString().isEmpty() ? null : result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            UpdateService service = getService();
            if( service ==null)
                return;
            // 100 is sent on failure as well, so a listener that waits for 100 finishes either
            // way.
            if(service._listener!=null)
                service._listener.onProgress(100);

            helper.deleteNotification(id);

            if( result == null){

                NotificationHelper_OLD helper = this.helper;
                Class<?> serviceClass = UpdateService.class;
                Bundle extraBundle = new Bundle();
                // The failure notification tells the user to tap to download again. It hands the
                // helper this service class and a bundle holding the same URL under
                // EXTRA_DOWNLOAD_URL.
                extraBundle.putString(UpdateService.EXTRA_DOWNLOAD_URL, getService().downloadUrl);
                helper.showNotification("(>_<)~更新失败",
                        "点击重新下载",
                        null,
                        false,
                        serviceClass,
                        extraBundle,
                        helper.getAnUnUseID());

            }else{
                // 开启包安装程序
                Intent installIntent = new Intent();
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予读取URI的权限
                    Uri uri = FileProvider.getUriForFile(getService(), "cn.ysbscm.fileprovider", new File(result));
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive"); // 设置数据源
                } else {
                    installIntent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive"); // 设置数据源
                }

                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added above.
                TITApplication.getInstance().startActivity(installIntent);
            }

            // Reached only when the service still exists. If it is gone, the early return above
            // skips both the flag reset and stopSelf.
            getService().isDownloading = false;

            getService().stopSelf();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            UpdateService service = getService();
            if(service != null && service._listener!=null)
                service._listener.onProgress((int) (values[1] * 100f / values[0]));
            helper.setTextByID(id, R.id.notification_download_newversion_tv_percent, values[1]+"/"+values[0]);
            helper.setProcessByID(id, R.id.notification_download_newversion_pb_process, (int) (values[1] * 100f / values[0]));
            helper.refreshNotificationByID(id);

        }
    }


}
