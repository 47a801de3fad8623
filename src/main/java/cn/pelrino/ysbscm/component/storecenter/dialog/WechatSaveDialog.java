/*
 * Shows an image loaded from a URL in a dialog and, when the user confirms, draws what the image
 * view currently displays into a PNG in the app's public image folder and adds that file to the
 * system image store. Window setup runs in the constructor before the layout is set. setData must
 * be called before the user taps, because it both loads the image and attaches both button
 * handlers. show() re-applies centre gravity each time, while setSize() only takes effect if a
 * caller invokes it.
 */
package cn.pelrino.ysbscm.component.storecenter.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;

import com.eltetor.common.ImageUtil;
import com.eltetor.common.ScreenUtil;

import java.io.File;

public class WechatSaveDialog extends Dialog {
    private ImageView ivImg;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * Window flags are set before the content view is inflated, because a window feature cannot be
     * requested once content exists.
     */
    public WechatSaveDialog(@NonNull Context context) {
        super(context);
        this.initViews();
    }

    /**
     *
     * 获取View视图位图
     *
     * @param view 目标View视图
     * @return 返回视图位图信息
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap;
        // Size is chosen in order: the laid-out size, then the measured size, then a fallback. For
        // example, a view that was never measured on a 1080x1920 screen gets a 1080x3840 bitmap.
        if (view.getWidth() > 0 && view.getHeight() > 0) {

            bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
        } else if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() * 2, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bitmap holds whatever the view draws at this moment, such as a placeholder while
        // loading, not the file behind the URL.
        view.draw(canvas);
        return bitmap;
    }

    private void initViews() {
        this.initWindow();
        this.setContentView(R.layout.wechat_save_dialog);
        this.ivImg = this.findViewById(R.id.iv_wechat_save_img);
        this.tvCancel = this.findViewById(R.id.tv_wechat_save_cancel);
        this.tvOk = this.findViewById(R.id.tv_wechat_save_ok);
    }

    private void initWindow() {
        Window window = this.getWindow();
        // Window.requestFeature must come before setContentView, or Android throws, so initViews
        // calls this method first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        this.transparentStatusBar(window);
    }

    private void transparentStatusBar(@NonNull Window window) {
        int visibility;
        // From Lollipop on, the status bar is drawn transparent and the layout extends under both
        // the status and navigation bars. Older versions only get the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            visibility = window.getDecorView().getSystemUiVisibility();
            // The flags are OR-ed into the current visibility, so flags that were already set stay
            // set.
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setData(String url) {
        ImageLoaderHelper.displayImage(url, this.ivImg, R.mipmap.drugdefault);
        this.tvCancel.setOnClickListener(view -> this.dismiss());
        // Storage permission is checked on every tap. If it is denied, the callback does nothing
        // and the dialog stays open.
        this.tvOk.setOnClickListener(view -> PermissionChecker.checkStoragePermissionAndRequest(getContext(), null, isGranted -> {
            if (isGranted) {
                // The millisecond timestamp gives each save a distinct file name.
                String imagePath = AppConfig.APP_IMAGE_PUBLIC_PATH + "wechatCode_" + System.currentTimeMillis() + ".png";
                Bitmap bitmap = getViewBitmap(this.ivImg);
                if (bitmap == null) {
                    ToastUtils.showShort("保存图片失败");
                    return;
                }
                ImageUtil.saveImageToPath(bitmap, imagePath);
                // 其次把文件插入到系统图库
                File file = new File(imagePath);
                String fileName = file.getName();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                // The DATA column records the absolute path written just above, so the gallery
                // entry points at that file.
                values.put(MediaStore.Images.Media.DATA, imagePath);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // MediaStore stores DATE_MODIFIED in seconds, so milliseconds are divided by 1000.
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                this.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastUtils.showShort("保存图片成功");
                this.dismiss();
            }
        }));
    }

    protected void setPosition() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the gravity changes.
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setSize() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        // show() does not call this, so the window fills the screen only if a caller invokes
        // setSize.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        this.setPosition();
        super.show();
    }
}
