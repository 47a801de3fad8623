/*
 * Downloads attachments by key: the key is first exchanged for a URL through IMWebHelper, then a
 * DownLoadThread fetches that URL with OkHttp on a five-thread pool into a per-media-type
 * subfolder of the base directory. Worker threads do not call the public listener; they pack each
 * event into a one-entry map keyed by the download key and post it to stateCallbackHandler, whose
 * callback unpacks it and calls OnDownloadStateListener. missionMap is shared state tracking keys
 * in flight, so download ignores a key already present until a finish or stop removes it.
 * stopDownloadMissions shuts the pool down, after which the handler drops queued messages.
 */
package com.brivovik.im.util;

import android.os.Handler;
import android.os.Message;

import com.eltetor.common.MD5Util;
import com.eltetor.core.BaseObject;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.web.IResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.constants.IMStatusCodesConstants;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.net.IMWebHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 */
public class FileDownloader extends BaseObject{
    /**
     * Type codes checked in run to choose the image and voice subfolders; the document and video
     * codes come from MediaTypeConstants instead.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VOICE = 3;

    /**
     * Fixed pool of five threads, so at most five downloads transfer at once and later ones wait
     * in its queue; only the constructor creates it, so once shut down this instance cannot
     * download again.
     */
    private ExecutorService executorService;
    /**
     * Keys of downloads in flight, in insertion order. A key maps to null while its URL is being
     * fetched and to its DownLoadThread once queued; removal on finish, stop or URL failure is
     * what lets the same key be downloaded again.
     */
    private Map<String, Runnable> missionMap;

    /**
     * Receives the public events; while it is null the handler neither reports events nor removes
     * finished keys from missionMap.
     */
    private OnDownloadStateListener _stateListener;
    private String downloadDir;

    /**
     * Message.what codes posted by the DownLoadThread listener and decoded in initHandler.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISHED = 2;
    private static final int DOWNLOAD_ERROR = 3;
    private Handler stateCallbackHandler;

    public FileDownloader(String dir) {
        downloadDir = dir;
        missionMap = new LinkedHashMap<String, Runnable>();
        executorService = Executors.newFixedThreadPool(5);
        // The Handler is built with no explicit Looper, so the constructor must run on a thread
        // that has one, and every worker event is delivered on that thread.
        initHandler();
    }

    public interface OnDownloadStateListener {
        void onDownloading(String key, long progressSize, long totalSize);

        void onDownloadFinished(String key, String filePath);

        void onDownloadStopped(String key, String errMsg, int logCode);
    }

    private interface OnGetDownloadUrlListener {
        void onGetDownloadUrl(String key, String url);

        void onNetError(String key);

        void onGetFail(String key, String errMag);
    }

    /**
     * Resolves a key to a download URL. A successful call whose JSON code is "40001" yields
     * data.url; any other code goes to onGetFail with the server message, and a failed call goes
     * to onNetError.
     */
    private void getDownloadUrl(final String key, final OnGetDownloadUrlListener listener) {
        IMWebHelper.getDownloadUrl(key, new IResultListener() {
            @Override
            public void onResult(CoreFuncReturn cfr) {
                if (cfr.isOK) {
                    NetResultModel model = new NetResultModel();
                    model.setModelByJson("" + cfr.tag);
                    if (model.code.equals("40001")) {
                        Map data = (Map) model.data;
                        String url = (String) data.get("url");
                        listener.onGetDownloadUrl(key, url);
                    } else {
                        listener.onGetFail(key, model.message);
                    }
                } else {
                    listener.onNetError(key);
                }
            }
        });
    }

    private void initHandler() {
        stateCallbackHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Once the pool is shut down, messages still posted or queued by workers are
                // ignored.
                if (_stateListener != null && !executorService.isShutdown()) {
                    Map map = (Map) msg.obj;
                    // Each message carries a one-entry map built in run, so its first key is the
                    // download key; the value is long[]{done, total}, Object[]{message, code} or a
                    // file path depending on what.
                    String key = ((String[])map.keySet().toArray(new String[1]))[0];
                    switch (msg.what) {
                        case DOWNLOADING:
                            long[] data = (long[]) map.get(key);
                            _stateListener.onDownloading(key, data[0], data[1]);
                            break;
                        case DOWNLOAD_ERROR:
                            Object[] errorInfo = (Object[]) map.get(key);
                            String mag = (String) errorInfo[0];
                            int logCode = (int) errorInfo[1];
                            _stateListener.onDownloadStopped(key, mag, logCode);
                            // Removing the key here, on the handler thread, ends the mission so
                            // download accepts the key again.
                            missionMap.remove(key);
                            break;
                        case DOWNLOAD_FINISHED:
                            String filePath = (String) map.get(key);
                            _stateListener.onDownloadFinished(key, filePath);
                            missionMap.remove(key);
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Ignores a null key and a key already in missionMap. The key is reserved with a null value
     * before the asynchronous URL lookup, so a second call made while the lookup is pending is
     * also ignored. URL-lookup outcomes are reported to the listener directly from the lookup
     * callback, not through the handler.
     */
    public synchronized void download(final String key, final int type) {
        if (key == null) return;
        if (missionMap.containsKey(key)) {
            return;
        }

        missionMap.put(key, null);
        getDownloadUrl(key, new OnGetDownloadUrlListener() {
            @Override
            public void onGetDownloadUrl(String _key, String url) {
                // The pool may have been stopped while the lookup was pending, and execute would
                // then be rejected, so the mission is reported stopped and released instead.
                if (executorService.isShutdown()) {
                    if (_stateListener != null) {
                        _stateListener.onDownloadStopped(_key, "thread pool is shutdown", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                    }
                    missionMap.remove(_key);
                    return;
                }
                if (url != null) {
                    DownLoadThread thread = new DownLoadThread(_key, type, url, stateCallbackHandler);
                    // Replaces the null placeholder with the runnable before it is queued.
                    missionMap.put(_key, thread);
                    executorService.execute(thread);
                } else {
                    if (_stateListener != null) {
                        _stateListener.onDownloadStopped(_key, "获取下载url失败", IMStatusCodesConstants.DOWNLOAD_NO_FILE);
                    }
                    missionMap.remove(_key);
                }
            }

            @Override
            public void onNetError(String _key) {
                if (_stateListener != null) {
                    _stateListener.onDownloadStopped(_key, "网络错误", IMStatusCodesConstants.DOWNLOAD_NET_WORK_ERROR);
                }
                missionMap.remove(_key);
            }

            @Override
            public void onGetFail(String _key, String errMsg) {
                if (_stateListener != null) {
                    _stateListener.onDownloadStopped(_key, errMsg, IMStatusCodesConstants.DOWNLOAD_NO_FILE);
                }
                missionMap.remove(_key);
            }
        });
    }

    /**
     * Runnable for one key: run derives the file name and folder, beginDownLoad prepares the
     * directory and a temp file, and downloadAndWriteToFile streams the body into it. Its listener
     * turns each event into a Message for the shared handler.
     */
    @SuppressWarnings("unchecked")
    private class DownLoadThread implements Runnable {
        String key;
        String url;
        int type;
        Handler handler;
        /**
         * Set by run from the last path segment of the URL.
         */
        String fileName;

        public DownLoadThread(String _key, int _type, String _url, Handler handler) {
            this.key = _key;
            this.type = _type;
            this.url = _url;
            this.handler = handler;
        }

        // 开始下载
        private void beginDownLoad(String url, String dir, String fileName,
                                   boolean checkFileExist,
                                   int existRetry,
                                   OnDownloadStateListener listener) {

            // Keeps the directory as passed, before a separator is appended, for the second log
            // line.
            final String originalDir = dir;
            logMsg(String.format("开始下载文件:%s%s", dir, fileName));
            // 参数检测
            if (url == null || url.equals("")) {
                if (listener != null)
                    listener.onDownloadStopped(key, "invalid url", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                return;
            }

            if (dir == null || dir.equals("")) {
                if (listener != null)
                    listener.onDownloadStopped(key, "invalid directory", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                return;
            }

            // Paths below are built by plain concatenation, so dir must end with a separator;
            // "a/b" becomes "a/b/".
            if (!dir.endsWith(File.separator)) {
                dir += File.separator;
            }

            // 检测文件是否存在
            if (!checkFileExist) {
                // Runs only when checkFileExist is false: an existing finished file is then
                // reported done without any request. run passes true, so this check is skipped
                // there.
                File file = new File(dir + fileName);
                if (file.exists()) {
                    if (listener != null)
                        listener.onDownloadFinished(key, file.getAbsolutePath());
                    return;
                }
            }

            // 检测文件夹
            File folder = new File(dir);
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    if (listener != null)
                        listener.onDownloadStopped(key, "create directory fail", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                    return;
                }
            }

            // 检测文件
            File file = new File(dir + fileName + ".temp");
            // Data goes to name.temp and is renamed only after a complete transfer, so a partial
            // file never carries the final name. FileOutputStream opened without append truncates
            // any leftover temp file, matching the zero starting offset below.
            FileOutputStream fos = null;
            try {
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        if (listener != null)
                            listener.onDownloadStopped(key, "create file fail", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                        return;
                    }
                }

                fos = new FileOutputStream(file);
            } catch (Exception e) {
                if (listener != null)
                    listener.onDownloadStopped(key, "create file fail", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                return;
            }

            // 下载循环开始 当下载失败时 会再次请求文件 断点续传
            if (existRetry < 0) existRetry = 0;

            // Every call starts at byte zero; offset grows inside downloadAndWriteToFile, and a
            // retry there asks the server only for the bytes not yet written. existRetry 0 and 1
            // both give a single attempt.
            long offset = 0;
            logMsg(String.format("开始下载文件:%s%s", originalDir, fileName));
            if (downloadAndWriteToFile(url, offset, fos, existRetry, listener)) {
                File target = new File(dir + fileName);
                // The temp file is renamed onto the final name, so an older file with that name is
                // deleted first.
                if (target.exists()) target.delete();
                // If the rename fails, the download is reported stopped.
                if (file.renameTo(target)) {
                    // 下载成功
                    if (listener != null) listener.onDownloadFinished(key, dir + fileName);
                } else if (listener != null) {
                    listener.onDownloadStopped(key, "rename file fail", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                }
            }
        }

        /**
         * Requests url from byte offset onward and writes the body to fos, returning true only
         * when the stream ends normally. HTTP errors report stopped and return false without
         * retry; only exceptions retry, recursively with existRetry - 1 and the offset reached.
         * With existRetry 5 the calls go 5, 4, 3, 2, 1 and the failure at 1 is reported, so five
         * attempts in all.
         */
        private boolean downloadAndWriteToFile(String url, long offset,
                                               FileOutputStream fos, int existRetry,
                                               OnDownloadStateListener listener) {
            InputStream input = null;
            Response response = null;

            try {
                // A new client is built per attempt with 10 second connect and read timeouts; a
                // stalled read throws and so enters the retry path.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true);

                OkHttpClient client = builder.build();

                // The Range header asks for bytes from offset to the end, for example
                // "bytes=4096-" after 4096 bytes were written.
                Request.Builder request = new Request.Builder()
                        .url(url)
                        .addHeader("Connection", "Keep-Alive")
                        .addHeader("Accept-Ranges", "bytes")
                        .addHeader("Charset", "UTF-8")
                        .addHeader("Range", "bytes=" + offset + "-");
                response = client.newCall(request.get().build()).execute();
                if (response != null) {
                    if (response.code() == 404) {
                        if (listener != null)
                            listener.onDownloadStopped(key, "no this file", IMStatusCodesConstants.DOWNLOAD_NO_FILE);
                        return false;
                    }
                    if (!response.isSuccessful()) {
                        if (listener != null)
                            listener.onDownloadStopped(key, "http error " + response.code(), IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                        return false;
                    }
                    if (response.body() == null) {
                        if (listener != null)
                            listener.onDownloadStopped(key, "body empty", IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                        return false;
                    }

                    input = response.body().byteStream();
                    // contentLength is the length of this ranged body, or -1 when unknown, so
                    // totalLength counts bytes already held plus the remainder; an unknown length
                    // makes it offset - 1.
                    long totalLength = offset + response.body().contentLength();
                    byte[] buffer = new byte[8192];
                    int len;
                    long lastTime = System.currentTimeMillis();
                    while ((len = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);

                        offset += len;

                        long now = System.currentTimeMillis();
                        // Progress goes out at most once per 200 ms, so a short download may
                        // report no progress and the final bytes are never reported as progress;
                        // the finish event follows instead.
                        if (now - lastTime >= 200) {
                            if (listener != null) {
                                listener.onDownloading(key, offset, totalLength);
                            }
                            lastTime = now;
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                logErr(e);

                if (existRetry - 1 > 0) {
                    return downloadAndWriteToFile(url, offset, fos, existRetry - 1, listener);
                } else {
                    if (listener != null)
                        listener.onDownloadStopped(key, e.getMessage(), IMStatusCodesConstants.DOWNLOAD_DOWNLOADING_ERROR);
                }
                return false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response != null) {
                    response.close();
                }
                // fos is closed whatever the outcome, so the stream cannot be written again after
                // this call returns.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            // A blank URL ends the task without sending any event.
            if (url == null || url.trim().equals("")) return;

            // 处理附件url地址中带有？分割的参数情况
            String downloadUrl = url;
            int pos = downloadUrl.lastIndexOf("?");
            if (pos > 0) {
                downloadUrl = url.substring(0, pos);
            }

            int index = downloadUrl.lastIndexOf("/");
            if (index > 0) {
                fileName = downloadUrl.substring(index + 1);
            } else {
                fileName = MD5Util.PwdMd5(UUID.randomUUID().toString());
            }

            String savePath = downloadDir;
            // A "/" is added unless the directory already ends with one, so "/data/dl" gives
            // "/data/dl/image/" for a picture.
            if (downloadDir != null && !downloadDir.trim().substring(downloadDir.length() - 1).equals("/"))
                savePath += "/";
            String saveFolder;
            if (type == TYPE_PICTURE) {
                saveFolder = savePath + "image/";
            } else if (type == TYPE_VOICE) {
                saveFolder = savePath + "voice/";
            } else if (type == MediaTypeConstants.FILE) {
                saveFolder = savePath + "document/";
            } else if (type == MediaTypeConstants.VIDEO) {
                saveFolder = savePath + "video/";
            } else {
                saveFolder = savePath + "others/";
            }
            // true skips the existing-file shortcut and 5 allows five attempts. The listener below
            // runs on the worker thread and only posts Messages; the handler makes the public
            // callbacks.
            beginDownLoad(url, saveFolder, fileName, true, 5, new OnDownloadStateListener() {
                @Override
                public void onDownloading(String key, long progressSize, long totalSize) {
                    Message msg = new Message();
                    msg.what = DOWNLOADING;
                    msg.obj = new HashMap<String, long[]>() {{
                        put(key, new long[]{progressSize, totalSize});
                    }};
                    handler.sendMessage(msg);
                }

                @Override
                public void onDownloadFinished(String key, String filePath) {
                    // The path reported as finished is the result of FileTypeUtil.checkFileSuffix
                    // on the saved path.
                    final String p = FileTypeUtil.checkFileSuffix(filePath);
                    Message msg = new Message();
                    msg.what = DOWNLOAD_FINISHED;
                    msg.obj = new HashMap<String, String>() {{
                        put(key, p);
                    }};
                    handler.sendMessage(msg);
                }

                @Override
                public void onDownloadStopped(String key, String errMsg, int logCode) {
                    Message msg = new Message();
                    msg.what = DOWNLOAD_ERROR;
                    // logCode is boxed into the Object[] and unboxed by the (int) cast in the
                    // handler.
                    msg.obj = new HashMap<String, Object[]>() {{
                        put(key, new Object[]{errMsg, logCode});
                    }};
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * May be set or replaced at any time; the handler reads the field as each message is handled.
     */
    public void setOnDownloadStateListener(OnDownloadStateListener _listener) {
        this._stateListener = _listener;
    }

    /**
     * 终止所有的下载任务
     */
    public synchronized void stopDownloadMissions() {
        // shutdownNow tries to interrupt running tasks and drops queued ones, and the handler then
        // ignores their late messages. Every key still in missionMap, including keys whose URL
        // lookup is pending, is reported canceled once before the map is cleared.
        executorService.shutdownNow();

        if (_stateListener != null) {
            for (String key : missionMap.keySet()) {
                _stateListener.onDownloadStopped(key, "下载任务被终止", IMStatusCodesConstants.DOWNLOAD_CANCELED);
            }
        }

        missionMap.clear();
    }
}
