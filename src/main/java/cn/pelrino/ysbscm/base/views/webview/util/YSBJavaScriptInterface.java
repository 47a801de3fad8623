/*
 * Bridges page JavaScript to native features of the hosting screen. Each @JavascriptInterface
 * method takes a JSON string and reads its keys through JsonHelper. It then opens a share dialog,
 * hands camera and album requests to WebViewActivity, shows an image gallery, or forwards header
 * and back requests to an optional OnWebViewUICustomListener. Results go back to the page through
 * sendCallback, which runs a page function named in the request. The bridge methods that parse
 * JSON catch their errors instead of throwing them back to the page.
 */
package cn.pelrino.ysbscm.base.views.webview.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.webview.activity.WebViewActivity;
import cn.pelrino.ysbscm.libs.gallery.GalleryManager;
import cn.pelrino.ysbscm.share.NormalShareDialog;
import cn.pelrino.ysbscm.share.model.ShareUrlModel;

import com.eltetor.common.CollectionUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YSBJavaScriptInterface {

    /**
     * Used only by sendCallback, which posts script evaluation onto it.
     */
    private WebView mWebView;
    /**
     * Optional; while it is null, header and back requests from the page are ignored.
     */
    private OnWebViewUICustomListener mWebViewUICustomListener;
    /**
     * Activity-specific calls check its type first, except imagePreview's cast to
     * FragmentActivity, whose failure is caught by its try.
     */
    protected Context mContext;

    public void setWebViewUICustomListener(OnWebViewUICustomListener listener) {
        mWebViewUICustomListener = listener;
    }

    public YSBJavaScriptInterface(Context context , WebView webView) {
        mWebView = webView;
        mContext = context;
    }


    /**
     * Expects keys logo, title, url and content. Each is cast to String, so a non-string value
     * makes the page get a toast instead of a dialog.
     */
    @JavascriptInterface
    public void shareBanner(String jsonStr) {
        try {

            String logo = (String) JsonHelper.getValueByName(jsonStr, "logo");
            String title = (String) JsonHelper.getValueByName(jsonStr, "title");
            String url = (String) JsonHelper.getValueByName(jsonStr, "url");
            String content = (String) JsonHelper.getValueByName(jsonStr, "content");

            ShareUrlModel shareUrlModel1=new ShareUrlModel();
            shareUrlModel1.logo=logo;
            shareUrlModel1.content=content;
            shareUrlModel1.title=title;
            shareUrlModel1.url=url;
            NormalShareDialog normalShareDialog=new NormalShareDialog(mContext,shareUrlModel1);
            normalShareDialog.show();

        } catch (Exception e) {
            LogUtil.LogErr(YSBJavaScriptInterface.class, e);
            Toast.makeText(mContext, "唤起分享框失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 唤起相机
     *
     * @param json `{_callFuncName}`, 回调函数名
     */
    @JavascriptInterface
    public void openCamera(String json) {
        // From any other host context the request is dropped silently. The JSON carrying the
        // callback name is passed on unchanged.
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).openCamera(json);
        }
    }

    /**
     * 开启相册
     *
     * @param json `{_callFuncName}`, 回调函数名
     */
    @JavascriptInterface
    public void openAlbum(String json) {
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).openAlbum(json);
        }
    }

    /**
     * 开启相册/相机底部弹窗
     *
     * @param json `{_callFuncName}`, 回调函数名
     */
    @JavascriptInterface
    public void openCameraOrAlbum(String json) {
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).openCameraOrAlbum(json);
        }
    }

    /**
     * 发送回调消息给Html
     * */
    public void sendCallback(String json, final String cbValue) {
        // The "" + prefix turns a missing name into the text "null". loadUrl is posted because
        // bridge calls arrive off the WebView's thread. Example: name "onPic" with cbValue
        // "'a.jpg'" runs "javascript: onPic('a.jpg')". cbValue is inserted verbatim, so it must
        // already be a valid script expression.
        final String _callFuncName = "" + JsonHelper.getValueByName(json, "_callFuncName");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript: " + _callFuncName + "(" + cbValue + ")");
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @JavascriptInterface
    public void imagePreview(String json) {

        // Loading is shown here and hidden at the end whether or not either try block catches an
        // Exception.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingView();
        }

        List<String> imgList = null;
        int index = 0;
        boolean hideDownBtn = false;

        // 参数解析失败时按已取到的值继续，未取到的使用默认值
        try {
            // Keys are read in order, so once one read throws, the keys after it keep their
            // defaults of 0 and false.
            imgList = (List<String>) JsonHelper.getValueByName(json, "urlList");
            index = (int) JsonHelper.getValueByName(json, "index");
            hideDownBtn = (boolean) JsonHelper.getValueByName(json, "hideDownBtn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!CollectionUtil.isCollectionEmpty(imgList)) {

                // Only the first entry decides the mode. An http(s) first entry sends the whole
                // list as URLs. Otherwise every entry is taken as a base64 data URI, saved as a
                // JPEG and passed as a file URI. Passing !hideDownBtn keeps download available
                // unless the page hides it.
                if (imgList.get(0).startsWith("https") || imgList.get(0).startsWith("http")){
                    GalleryManager.enterImagePreviews((FragmentActivity) mContext, imgList, index, !hideDownBtn);
                }else{
                    List<String> bitmapUrisList=new ArrayList<>();
                    for (int i=0;i<=imgList.size()-1;i++){
                        // A string that doesn't decode gives a null bitmap, which fails in
                        // createBitmapUri and falls to the outer catch, so no preview opens.
                        Bitmap bitmap=convertStr2BitmapH5(imgList.get(i));
                        Uri mBitmapUri=createBitmapUri(mContext,bitmap);
                        bitmapUrisList.add(mBitmapUri.toString());
                    }
                    GalleryManager.enterImagePreviews((FragmentActivity) mContext, bitmapUrisList, index, !hideDownBtn);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingView();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Bitmap convertStr2BitmapH5(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                //data:image/jpeg;base64,XXXXXXXXXXXXXX
                String base64Str = str.substring(str.indexOf(",") + 1);
                byte[] data = Base64.decode(base64Str, 0);
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached for empty input or a decode error; decodeByteArray also returns null for bytes
        // that are not an image.
        return null;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under a random UUID name in the app's external
     * Pictures folder and returns its URI. If writing fails, it deletes the partial file and
     * returns null.
     */
    public static Uri createBitmapUri(Context mContext,Bitmap bitmap) {
        //得到应用外部存储的图片目录
        File externalFilesDir = new ContextWrapper(mContext).getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdir();
        }
        //文件名
        String fileName = UUID.randomUUID().toString() + ".jpg";
        //创建一个文件
        File file = new File(externalFilesDir, fileName);
        //打开文件输出流
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            //将bitmap压缩后写入输出流(参数依次为图片格式、图片质量和输出流)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            //刷新
            fileOutputStream.flush();
            //关闭
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }

        Uri uri;

        // From API 24 a FileProvider content URI is returned; its authority must match a provider
        // declared for the app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext,
                    "cn.ysbscm.fileprovider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }


    @JavascriptInterface
    public void showDefaultHeader(String jsonStr) {
        try {
            //0.不显示原生默认导航栏，1.显示
            int hasHeader = Integer.parseInt(String.valueOf(JsonHelper.getValueByName(jsonStr, "hasHeader")));
            //顶部状态栏文字模式
            int statusBarTextMode = Integer.parseInt(String.valueOf(JsonHelper.getValueByName(jsonStr, "statusBarTextMode")));
            // Only 0 and 1 act: 0 hides the native header and 1 shows it.
            switch (hasHeader){
                case 0:
                    if(mWebViewUICustomListener !=null ) {
                        mWebViewUICustomListener.showNativeHeader(false,statusBarTextMode);
                    }
                    break;
                case 1:
                    if(mWebViewUICustomListener !=null ) {
                        mWebViewUICustomListener.showNativeHeader(true,statusBarTextMode);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void showCustomizedHeader(String jsonStr) {
        try {
            //顶部状态栏文字模式
            int statusBarTextMode = Integer.parseInt(String.valueOf(JsonHelper.getValueByName(jsonStr, "statusBarTextMode")));
            //全控制头部标志
            int allControlHeader = Integer.parseInt(String.valueOf(JsonHelper.getValueByName(jsonStr, "allControlHeader")));
            // Here the text mode picks the flag: 0 passes true, 1 passes false, and other values
            // do nothing. allControlHeader goes through untouched.
            switch (statusBarTextMode){
                case 0:
                    if(mWebViewUICustomListener !=null ) {
                        mWebViewUICustomListener.showCustomizedHeader(true,allControlHeader);
                    }
                    break;
                case 1:
                    if(mWebViewUICustomListener !=null ) {
                        mWebViewUICustomListener.showCustomizedHeader(false,allControlHeader);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is ignored; only the listener's toBack runs.
     */
    @JavascriptInterface
    public void toBack(String jsonStr) {
        try {
            if(mWebViewUICustomListener !=null ) {
                mWebViewUICustomListener.toBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the host screen. Its methods are called on the JavaScript bridge thread, so
     * implementations that touch views must switch to the main thread themselves.
     */
    public interface OnWebViewUICustomListener {

        void showNativeHeader(boolean isShow,int statusBarTextMode);

        void showCustomizedHeader(boolean isShow,int allControlHeader);

        void toBack();
    }
}
