/*
 * Hosts one web page in a YSBWebView under the custom navigation bar. The URL comes from the
 * Intent, and the user token is appended before the page loads. onCreate runs getIntentParam,
 * initView and setView in that order, because setView loads the URL and wires listeners onto views
 * that initView binds. Page script reaches the activity through a YSBJavaScriptInterface
 * registered as "Android". Through it the page can swap between the native bar and its own header,
 * go back, and request photos, whose Base64 result returns through the same interface.
 * File-chooser and image results arrive in onActivityResult, and both finish and the web view's
 * teardown are deferred on a Handler.
 */
package cn.pelrino.ysbscm.base.views.webview.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.util.Base64HandleUtils;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.model.ImageBase64Model;
import cn.pelrino.ysbscm.base.views.webview.util.WebViewHelper;
import cn.pelrino.ysbscm.base.views.webview.util.YSBJavaScriptInterface;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow2;

import com.eltetor.common.CommonUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    protected YSBWebView id_webview;

    /**
     * The same name registers jsInterface and removes it again in onDestroy, so both uses must
     * stay in step.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Android";//WebView注入Java代码块的别名
    private String url = "";
    public static final String EXTRA_URL = "url";

    /**
     * Pending file-chooser callbacks handed over by the web view's client. onActivityResult
     * answers one of them for request code 1, then nulls it so it is answered only once.
     */
    public ValueCallback<Uri> mUploadMessage;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ValueCallback<Uri[]> mUploadMsgLollipop;

    private YSBSCMNavigationBar navigationBar;

    private TakePhotoPopupWindow2 takePhotoPopupWindow;
    /**
     * 支持JS调用安卓方法的对象
     */
    private YSBJavaScriptInterface jsInterface;

    /**
     * 是否在导航栏右侧显示关闭按钮，通过Intent参数得到
     */
    public Boolean isShowRightText = false;
    public static final String EXTRA_RIGHT_TEXT = "isShowRightText";

    /**
     * 是否展示自定义头部
     */
    private boolean needShowCustomizedHeader = false;

    /**
     * Calls the real Activity.finish, bypassing the delayed override below; only the posted
     * Runnable uses it.
     */
    private void finishReally() {
        super.finish();
    }

    /**
     * When the Intent has no extras, getExtras returns null and the boolean read throws into the
     * catch, which logs the error and requests finish. Because that finish is delayed, onCreate
     * still goes on to build the views and load whatever url holds. An empty url is only logged,
     * then still passed to urlAddUserToken.
     */
    private void getIntentParam() {
        Class clazz = WebViewActivity.class;

        try {
            url = this.getIntent().getStringExtra(EXTRA_URL);
            isShowRightText = this.getIntent().getExtras()
                    .getBoolean(EXTRA_RIGHT_TEXT);
            if (CommonUtil.isStringEmpty(url)) {
                LogUtil.LogMsg(getClass(), "url参数为空");
            }

            url = WebViewHelper.urlAddUserToken(url);
            LogUtil.LogMsg(getClass(), url);

        } catch (Exception ex) {
            LogUtil.LogErr(clazz, ex);
            finish();
        }

    }

    private void initView() {

        setContentView(R.layout.home_webview);
        // Sets a white status bar with light mode false; showNativeHeader repeats this same call
        // when the page hands control back to the native bar.
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        navigationBar = (YSBSCMNavigationBar) findViewById(R.id.ysb_scm_nav);

        id_webview = (YSBWebView) findViewById(R.id.web_activity_webview);
        takePhotoPopupWindow = new TakePhotoPopupWindow2(this);
    }

    private void setView() {

        // The back arrow walks the page history first and closes the activity only when nothing is
        // left; toBack below applies the same rule.
        navigationBar.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (id_webview.canGoBack()) {
                    id_webview.goBack();
                } else {
                    finish();
                }
            }
        });

        // Titles reported by the page replace the bar title. Upload callbacks are only stored here
        // and are answered later in onActivityResult.
        id_webview.setClients(this, new YSBWebView.YSBWebViewCallback() {
            @Override
            public void onGetProgress(int newProgress) {
            }

            @Override
            public void onGetTiTle(String title) {
                navigationBar.setTitleText(title);
            }

            @Override
            public void onGetUploadMessage(ValueCallback<Uri> uploadMessage) {
                mUploadMessage = uploadMessage;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGetUploadMsgLollipop(ValueCallback<Uri[]> uploadMessageLollipop) {
                mUploadMsgLollipop = uploadMessageLollipop;
            }
        });

        id_webview.loadUrl(url);

        // The close text is added only when the Intent set the flag; a missing key reads as false.
        if (isShowRightText) {
            addNavigationRightText();
        }

        jsInterface = new YSBJavaScriptInterface(this, id_webview);
        id_webview.addJavascriptInterface(jsInterface, JAVASCRIPT_INTERFACE_NAME);

        // Each callback wraps its work in runOnUiThread, so views and the window are touched on
        // the UI thread whatever thread the interface calls from.
        jsInterface.setWebViewUICustomListener(new YSBJavaScriptInterface.OnWebViewUICustomListener() {
            @Override
            public void showCustomizedHeader(boolean isLightMode, int headerTypeId) {
                WebViewActivity.this.runOnUiThread(() -> {
                    // Hides the native bar so the page can draw its own header under the status
                    // bar made transparent below.
                    needShowCustomizedHeader = true;

                    if (navigationBar != null) {
                        navigationBar.setVisibility(View.GONE);
                    }

                    if (getWindow() != null) {
                        transparentStatusBarAndSetLightMode(getWindow(), isLightMode, headerTypeId);
                    }
                });
            }

            @Override
            public void showNativeHeader(boolean isLightMode, int headerTypeId) {
                WebViewActivity.this.runOnUiThread(() -> {
                    if (navigationBar != null) {
                        // isLightMode true restores the native bar with a white status bar. false
                        // hides it and goes full screen: headerTypeId 1 passes darkMode true (no
                        // light flag, so light icons), and any other id passes false (light flag,
                        // so dark icons).
                        if (isLightMode) {
                            navigationBar.setVisibility(View.VISIBLE);
                            StatusBarUtil.changeStatusBarStyle(WebViewActivity.this, R.color._ffffff, false);
                        } else {
                            navigationBar.setVisibility(View.GONE);
                            setFullScreenStatus(headerTypeId == 1 ? true : false);
                        }
                        needShowCustomizedHeader = !isLightMode;
                    }
                });
            }

            @Override
            public void toBack() {
                WebViewActivity.this.runOnUiThread(() -> {
                    if (id_webview.canGoBack()) {
                        id_webview.goBack();
                    } else {
                        finish();
                    }
                });

            }
        });
    }

    /**
     * 透明状态栏，按需设置亮色状态栏
     */
    private void transparentStatusBarAndSetLightMode(@NonNull Window window, boolean isLightMode, int headerTypeId) {
        // headerTypeId 1 skips the flag merging below and delegates to setFullScreenStatus with
        // the mode inverted. For example, isLightMode true becomes darkMode false, which sets the
        // light-status-bar flag.
        if (headerTypeId == 1) {
            setFullScreenStatus(!isLightMode);
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 黑体文字，需要将文字的颜色设置为黑色，否则还是白色
        int option = window.getDecorView().getSystemUiVisibility();
        // Starting from the current flags keeps bits set elsewhere. Only the light-status-bar bit
        // is toggled, and only on API 23+, where that flag exists. For example, isLightMode false
        // clears just that bit and leaves LAYOUT_STABLE as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightMode) {
                option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                option = option & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Layout-fullscreen lets page content extend under the status bar, which is made
        // transparent next.
        option = option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Builds the close label in code. setTextSize(16) is in sp, while the right padding of 30 is
     * in pixels. Tapping the label finishes the whole activity instead of stepping back through
     * page history.
     */
    public void addNavigationRightText() {
        final TextView rightView = new TextView(this);
        rightView.setText("关闭");
        rightView.setTextSize(16);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(0,0,30,0);
        rightView.setTextColor(getResources().getColor(R.color._00aaff));
        rightView.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        navigationBar.addRightView(rightView);
    }

    @Override
    public void finish() {
        // Closing is postponed 100 ms on a Handler bound to the calling thread's Looper. Every
        // call posts its own Runnable, so two quick calls end up calling super.finish twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                finishReally();
            }
        }, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The photo popup receives every result first, before the file-chooser and image-url
        // branches below run.
        takePhotoPopupWindow.runWhenOnActivityResult(requestCode, resultCode, intent);

        // Request code 1 answers the web file chooser: below API 21 with a single Uri, from API 21
        // with a one-element array. A cancel or a missing intent delivers null, which tells the
        // page no file was picked.
        if (requestCode == 1) {// 选取文件
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessage == null)
                    return;
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                if (mUploadMsgLollipop == null)
                    return;
                Uri[] uris = intent == null || resultCode != RESULT_OK ? null
                        : new Uri[]{intent.getData()};
                mUploadMsgLollipop.onReceiveValue(uris);
                mUploadMsgLollipop = null;
            }
        }

        // Results for 1001 and 1002 are passed to the page as JSON holding webType (0 when absent)
        // and newImgUrl, through the page function nativeCallJs.
        if ((requestCode == 1002 || requestCode == 1001) && resultCode == RESULT_OK) {
            Map<String, Object> params = new HashMap<>();

            int webType = intent.getIntExtra("webType", 0);
            String newImgUrl = intent.getStringExtra("newImgUrl");

            params.put("webType", webType);
            params.put("newImgUrl", newImgUrl);

            String param = JsonHelper.map2Json(params);
            LogUtil.LogMsg(WebViewActivity.class, param);
            // 转义后放入JS单引号字符串，避免内容跳出字符串
            String escapedParam = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'");
            id_webview.loadUrl("javascript:nativeCallJs('" + escapedParam + "')");
        }
    }

    @Override
    public void onBackPressed() {

        // The web view gets the first chance to consume the back key; the default back handling
        // runs only when it returns false.
        if (id_webview.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParam();
        initView();
        setView();
        Class clazz = WebViewActivity.class;
        LogUtil.LogMsg(clazz, "WebViewActivity started, url is " + url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the interface and destroying the web view wait 1000 ms after the activity is
        // destroyed. The null check covers an activity whose view setup never ran.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (id_webview != null) {
                    id_webview.removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME);
                    id_webview.destroy();
                }
            }
        }, 1000);
    }

    /******************************* 选择图片、拍照回调 start **************************************/

    public void openAlbum(final String params) {

        // Runs on the UI thread. After the gallery launches, a new listener is installed that
        // captures this request's params, so the reply carries them back to the page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (takePhotoPopupWindow != null) {
                    takePhotoPopupWindow.launchGallery();
                    takePhotoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow2.OnTakePhotoResultListener() {
                        @Override
                        public void onCancel(Object bindObject) {
                            // Cancel still answers the page, with an empty base64 string, so a
                            // reply arrives whichever way the picker ends.
                            ImageBase64Model imageBase64Model = new ImageBase64Model();
                            imageBase64Model.base64 = "";
                            jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                        }

                        @Override
                        public void onGetPhoto(Object bindObject, Uri photoPath) {
                            boolean needWaterMask = (boolean) JsonHelper.getValueByName(params, "needWaterMask");
                            // The image at the returned Uri is encoded to Base64 by
                            // getYSBImageBase64Code and sent back along with the original params
                            // string.
                            String base64String = Base64HandleUtils.getYSBImageBase64Code(WebViewActivity.this, photoPath, 1600);
                            ImageBase64Model imageBase64Model = new ImageBase64Model();
                            imageBase64Model.base64 = base64String;
                            jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                        }
                    });
                }
            }
        });

    }

    public void openCameraOrAlbum(final String params) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (takePhotoPopupWindow != null) {
                    // Shows the popup where the user picks camera or album. Both outcomes answer
                    // through sendCallback in the same shape as openAlbum.
                    takePhotoPopupWindow.show(this);
                    takePhotoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow2.OnTakePhotoResultListener() {
                        @Override
                        public void onCancel(Object bindObject) {
                            ImageBase64Model imageBase64Model = new ImageBase64Model();
                            imageBase64Model.base64 = "";
                            jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                        }

                        @Override
                        public void onGetPhoto(Object bindObject, Uri photoPath) {

                            String base64String = Base64HandleUtils.getYSBImageBase64Code(WebViewActivity.this, photoPath, 1600);
                            ImageBase64Model imageBase64Model = new ImageBase64Model();
                            imageBase64Model.base64 = base64String;
                            jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                        }
                    });
                }
            }
        });
    }

    public void openCamera(final String params) {

        // Unlike openAlbum and openCameraOrAlbum, this runs directly on the calling thread rather
        // than through runOnUiThread.
        if (takePhotoPopupWindow != null) {
            takePhotoPopupWindow.launchCamera();
            takePhotoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow2.OnTakePhotoResultListener() {
                @Override
                public void onCancel(Object bindObject) {
                    ImageBase64Model imageBase64Model = new ImageBase64Model();
                    imageBase64Model.base64 = "";
                    jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                }

                @Override
                public void onGetPhoto(Object bindObject, Uri photoPath) {
                    boolean needWaterMask = (boolean) JsonHelper.getValueByName(params, "needWaterMask");
                    String base64String = Base64HandleUtils.getYSBImageBase64Code(WebViewActivity.this, photoPath, 1600);
                    ImageBase64Model imageBase64Model = new ImageBase64Model();
                    imageBase64Model.base64 = base64String;
                    jsInterface.sendCallback(params, imageBase64Model.toJsonString());
                }
            });
        }
    }

    /******************************* 选择图片、拍照回调 end **************************************/

    /******************************* 沉浸式状态栏 **************************************/

    /**
     * 设置沉浸式状态栏
     *
     * @param darkMode 导航栏字体颜色
     */
    public void setFullScreenStatus(boolean darkMode) {

        // setSystemUiVisibility replaces all flags. darkMode true gives LAYOUT_STABLE plus
        // LAYOUT_FULLSCREEN with no light flag, so icons are light. false gives LAYOUT_FULLSCREEN
        // plus LIGHT_STATUS_BAR, so icons are dark and LAYOUT_STABLE is dropped.
        if (darkMode) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Makes the status bar transparent so page content drawn beneath it shows through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

}
