/*
 * Keeps a local cache of sticker images in step with the server list, and loads those images into
 * ImageViews. Each image is stored under STICKER_DOWNLOAD_PATH, named by MD5Util.PwdMd5 of its
 * URL, and the last known list is saved as JSON in a context file. syncSticker fetches the list,
 * and compareWithLocal diffs it by imgid to delete, download and save. getStickerUriAsync returns
 * a cached file at once, or queues the listener by URL and starts a download through a bound
 * ImageDownLoadService. The service callback then drains that queue. The connection, the callback
 * and the waiting map are shared static state that destroy releases.
 */
package cn.pelrino.ysbscm.component.sticker.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.widget.ImageView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.component.sticker.net.StickerWebHelper;
import cn.pelrino.ysbscm.component.sticker.widget.StickerGroupView;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.libs.util.ImageDownLoadService;

import com.eltetor.TITApplication;
import com.eltetor.common.FileUtil;
import com.eltetor.common.ImageUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.MD5Util;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerHelper {
    /**
     * Each method that builds a file path here uses the same URL hash as the file name, so
     * download, delete and lookup all agree on where a sticker lives.
     */
    private static final String STICKER_DOWNLOAD_PATH = AppConfig.AppDataPath + "sticker/";

    private static final String LOCAL_STICKER_LIST = "StickerList";

    /**
     * 下载表情包图片
     */
    private static void downloadSticker(StickerModel model) {
        // A null model or URL starts no download.
        if (model != null && model.url != null) {
            Intent intent = new Intent(TITApplication.getInstance(), ImageDownLoadService.class);
            intent.putExtra("imageUrl", model.url);
            intent.putExtra("imageSaveDir", STICKER_DOWNLOAD_PATH);
            // The file name is derived from the URL, so getStickerUri can later find this file
            // with no extra bookkeeping.
            intent.putExtra("imageFileName", MD5Util.PwdMd5(model.url));

            // The callback and connection are built once and reused by later downloads; each
            // download still calls bindService with that same connection.
            if (mConnection == null) {
                _listener = new ImageDownLoadService.OnImageDownloadStateListener() {
                    @Override
                    public void onImageDownloading(String imageUrl, int max, int progress) {
                    }

                    @Override
                    public void onImageDownloadError(String imageUrl, String errorMessage) {
                        // On failure, all waiters for this URL are removed and each gets null,
                        // which makes setStickerImageView show the placeholder.
                        if (mOnGetUriListenerMap != null && mOnGetUriListenerMap.containsKey(imageUrl)) {
                            if (mOnGetUriListenerMap.containsKey(imageUrl)) {
                                List<OnGetUriListener> list = mOnGetUriListenerMap.remove(imageUrl);
                                for (OnGetUriListener listener : list) {
                                    listener.onGetUri(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onImageDownloadFinished(String imageUrl, String filePath) {
                        // Only waiters registered for this exact URL are notified; they are
                        // removed first so a later request starts over.
                        if (mOnGetUriListenerMap != null && mOnGetUriListenerMap.containsKey(imageUrl)) {
                            List<OnGetUriListener> list = mOnGetUriListenerMap.remove(imageUrl);
                            Uri uri = Uri.fromFile(new File(filePath));
                            for (OnGetUriListener listener : list) {
                                listener.onGetUri(uri);
                            }

                        }
                    }
                };
                mConnection = new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Once bound, the shared callback is registered on the service, so finish
                        // and error events reach mOnGetUriListenerMap.
                        ImageDownLoadService.ImageDownloadBinder binder = (ImageDownLoadService.ImageDownloadBinder) service;
                        binder.getService().setOnImageDownloadFinishedListener(_listener);
                    }
                };
            }
            // BIND_AUTO_CREATE creates the service if needed; startService then delivers this
            // intent with the URL, directory and file name extras.
            TITApplication.getInstance().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            TITApplication.getInstance().startService(intent);
        }
    }

    /**
     * 表情包下载完成接收listener
     */
    private static ImageDownLoadService.OnImageDownloadStateListener _listener;
    /**
     * Stays null until the first download, and destroy resets it so the next download rebinds.
     */
    private static ServiceConnection mConnection;

    /**
     * 删除表情
     */
    private static void deleteSticker(StickerModel model) {
        if (model != null && model.url != null) {
            // The file is deleted only if it exists.
            String fileName = STICKER_DOWNLOAD_PATH + MD5Util.PwdMd5(model.url);
            File file = new File(fileName);
            if (file.exists()) {
                FileUtil.delete(fileName);
            }
        }
    }

    /**
     * Returns null, not an empty list, when the file is missing, cannot be parsed or holds no JSON
     * objects; compareWithLocal reads null as no local data. Any exception is swallowed and also
     * gives null.
     */
    private static List<StickerModel> getLocalStickerModelList() {
        List<StickerModel> listDatas = null;
        try {
            String json = FileUtil.readContextFile(TITApplication.getInstance(), LOCAL_STICKER_LIST);
            List objs = JsonHelper.json2List(json);
            if (objs != null) {
                BaseModel tmpObj;
                for (Object obj : objs) {
                    // Entries that are not JSON objects are skipped.
                    if (obj instanceof Map<?, ?>) {
                        tmpObj = new StickerModel();
                        tmpObj.setModelByMap((Map<?, ?>) obj);
                        if (listDatas == null) {
                            listDatas = new ArrayList<StickerModel>();
                        }
                        listDatas.add((StickerModel) tmpObj);
                    }
                }
            }
        } catch (Exception e) {
        }
        return listDatas;
    }

    /**
     * 保存下载表情模块列表到本地
     */
    private static void saveStickerModelListToLocal(List<StickerModel> list) {
        // The old file is removed first, so passing null leaves no saved list at all.
        FileUtil.deleteContextFile(TITApplication.getInstance(), LOCAL_STICKER_LIST);
        if (list == null) {
            return;
        }
        String json = JsonHelper.list2Json(list);
        FileUtil.saveContextFile(TITApplication.getInstance(), LOCAL_STICKER_LIST, json);
    }

    /**
     * 删除所有表情
     */
    private static void deleteAll() {
        // Removes the whole sticker directory rather than single files.
        FileUtil.delete(STICKER_DOWNLOAD_PATH);
    }

    /**
     * A null or empty list is ignored; otherwise each sticker is downloaded in turn.
     */
    private static void downloadSticker(List<StickerModel> newDownloadStickerModels) {
        if (newDownloadStickerModels == null || newDownloadStickerModels.size() == 0) {
            return;
        }
        for (StickerModel sticker : newDownloadStickerModels) {
            downloadSticker(sticker);
        }
    }

    /**
     * A null or empty list is ignored; otherwise each sticker's cached file is deleted.
     */
    private static void deleteSticker(List<StickerModel> oldDownloadStickerModels) {
        if (oldDownloadStickerModels == null || oldDownloadStickerModels.size() == 0) {
            return;
        }
        for (StickerModel sticker : oldDownloadStickerModels) {
            deleteSticker(sticker);
        }
    }

    /**
     * 获取表情
     */
    public static Uri getStickerUri(StickerModel model) {
        // A synchronous check of the cache: null when the model or URL is null, or when the file
        // has not been downloaded yet.
        if (model != null && model.url != null) {
            String fileName = STICKER_DOWNLOAD_PATH + MD5Util.PwdMd5(model.url);
            File file = new File(fileName);
            if (file.exists()) {
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    /**
     * 获取表情执行回调
     */
    public interface OnGetUriListener {
        public void onGetUri(Uri uri);
    }

    /**
     * 表情下载成功后的接收地址
     */
    private static Map<String, List<OnGetUriListener>> mOnGetUriListenerMap;

    /**
     * 获取表情，本地没有时先下载，完成后回调
     */
    public static void getStickerUriAsync(StickerModel model, OnGetUriListener listener) {
        // If the file is cached, the listener is called at once on the caller's thread; if the
        // listener is null, nothing happens, not even a download.
        Uri uri;
        uri = getStickerUri(model);
        if (listener != null) {
            if (uri != null) {
                listener.onGetUri(uri);
            } else {
                // The map is created lazily, and destroy sets it back to null.
                if (mOnGetUriListenerMap == null) {
                    mOnGetUriListenerMap = new HashMap<String, List<OnGetUriListener>>();
                }
                // Requests for a URL that is already waiting join the existing list, so every
                // caller gets the same result when that download ends.
                if (mOnGetUriListenerMap.containsKey(model.url)) {
                    List<OnGetUriListener> list = mOnGetUriListenerMap.get(model.url);
                    mOnGetUriListenerMap.put(model.url, list);
                    list.add(listener);
                } else {
                    List<OnGetUriListener> list = new ArrayList<OnGetUriListener>();
                    list.add(listener);
                    mOnGetUriListenerMap.put(model.url, list);
                }
                // A download is started for every uncached request, even when one for the same URL
                // is already waiting.
                downloadSticker(model);
            }

        }
    }

    public static void setStickerImageView(StickerModel model, ImageView view) {
        // Defaults to no background removal; the -1 color is never used because remove is false.
        setStickerImageView(model, view, false, -1);
    }

    public static void setStickerImageView(StickerModel model, ImageView view, boolean remove, final int removeColor) {
        final ImageView finalView = view;
        final boolean needEraseColor = remove;
        // Nothing happens for a null view; otherwise the lookup is queued on the view.
        if (finalView != null) finalView.post(new Runnable() {
            @Override
            public void run() {
                getStickerUriAsync(model, new OnGetUriListener() {
                    @Override
                    public void onGetUri(final Uri uri) {
                        // The result is posted back to the view, so the ImageView is updated on
                        // its UI thread whichever thread the download callback runs on.
                        if (finalView != null)
                            finalView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (uri != null) {
                                        //去背景色
                                        if (needEraseColor) {
                                            // With removal on, the file is decoded and its
                                            // background color removeColor is erased before
                                            // display; otherwise the URI is set directly.
                                            Bitmap bitmap = ImageUtil.getBitmap(uri.getPath());
                                            bitmap = ImageUtil.eraseBG(bitmap, removeColor);
                                            finalView.setImageBitmap(bitmap);
                                            finalView.postInvalidate();
                                        } else {
                                            finalView.setImageURI(uri);
                                            finalView.postInvalidate();
                                        }
                                    } else {
                                        // A null URI, as sent on a download error, shows the
                                        // no-picture placeholder.
                                        finalView.setImageResource(R.mipmap.ic_chat_no_picture);
                                    }
                                }
                            });
                    }
                });
            }
        });
    }

    public static void syncSticker() {
        // Without a view, this only refreshes the cache and the saved list.
        syncSticker(null);
    }

    public static void syncSticker(final StickerGroupView stickerGroupView) {
        // The cached list is shown at once, then replaced by the server list if the request
        // succeeds; on failure or error the cached list stays shown and the cache is left
        // unchanged.
        if (stickerGroupView != null) {
            //默认获取本地数据
            stickerGroupView.setData(getLocalStickerModelList());
        }
        /**
         * 获取网络表情模块
         */
        StickerWebHelper.getStickers(new IModelResultListener<StickerModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String url, StickerModel stickerModel, List<StickerModel> list, String allnum, String content) {
                //查询对应的文件夹
                compareWithLocal(list);
                if (stickerGroupView != null) {
                    //显示到group
                    stickerGroupView.setData(list);
                }
            }

            @Override
            public void onFail(String url, String errorCode, String errorMessage) {

            }

            @Override
            public void onError(String url) {

            }
        });
    }

    /**
     * An empty or null server list wipes the saved list and the whole directory. With no saved
     * list, everything is downloaded. Otherwise the lists are diffed by imgid: for old {A, B} and
     * new {B, C}, A's file is deleted, B is kept, and only C is downloaded. A sticker with a null
     * imgid never matches, so it is always deleted and downloaded again.
     */
    private static void compareWithLocal(List<StickerModel> newStickerModelList) {
        //判断返回值是否有数据
        if (newStickerModelList == null || newStickerModelList.size() == 0) {
            //如果没有数据，删除所有
            saveStickerModelListToLocal(null);
            deleteAll();
            return;
        }
        //有数据查询本地数据
        List<StickerModel> oldStickerModelList = getLocalStickerModelList();
        //如果本地没有数据  直接下载所有列表
        if (oldStickerModelList == null) {
            downloadSticker(newStickerModelList);
            //保存新数据
            saveStickerModelListToLocal(newStickerModelList);
            return;
        }
        List<StickerModel> oldStickerModelDelete = new ArrayList<StickerModel>();
        // The list is copied so that removing kept items does not change the list that is saved
        // and shown.
        List<StickerModel> newStickerModelDownload = new ArrayList<StickerModel>(newStickerModelList);
        //下载数据 删除不存在的列表

        for (StickerModel old : oldStickerModelList) {
            if (!newStickerModelList.contains(old)) {
                //缓存列表 存在 但是现有列表不存在 则需要删除旧图片
                oldStickerModelDelete.add(old);
            } else {
                //当前列表已有的数据，不需要去下载
                newStickerModelDownload.remove(old);
            }
        }

        //删除本地不存在的文件
        deleteSticker(oldStickerModelDelete);

        //下载本地没有的新数据
        downloadSticker(newStickerModelDownload);

        // The full new list is saved, not just the downloads, so the next diff compares against
        // everything the server sent.
        saveStickerModelListToLocal(newStickerModelList);
    }

    /**
     * Unbinds only if a download ever bound the service, and clears both the callback and the
     * connection so the next download builds fresh ones. Waiting listeners are dropped without
     * being called back.
     */
    public static void destroy() {
        if (mConnection != null) {
            TITApplication.getInstance().unbindService(mConnection);
            _listener = null;
            mConnection = null;
        }
        if (mOnGetUriListenerMap != null) {
            mOnGetUriListenerMap.clear();
        }
        mOnGetUriListenerMap = null;
    }
}
