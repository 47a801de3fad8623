/*
 * Shows an ad image in a dim, full-width dialog with a close button. setAdImage downloads the
 * bitmap on a worker thread and keeps it in mBackground. If the image arrives after show, it is
 * posted straight to the view; if it arrives before, show applies it. After the first layout, show
 * also resizes the image view so its height follows its width.
 */
package cn.pelrino.ysbscm.advertising.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.util.BitmapUtil;

public class AdvertisePopUpDialog extends Dialog {
    private Context context;
    private int adWidth;
    /**
     * Set in setImageSize as width * 710 / 560.
     */
    private int adhHeight;
    /**
     * Screen size in pixels, captured at construction. s_h becomes the window height in show.
     */
    private int s_w;
    private int s_h;
    private Bitmap bitmap;
    private Bitmap mBackground;
    private ImageView iv_background;
    private ImageView iv_close;
    private ConstraintLayout contentView;
    /**
     * Mirrors the value passed to setCanceledOnTouchOutside, because the content click handler
     * reads it.
     */
    private boolean canceledOnTouchOutside = true;

    private View.OnClickListener _onAdClickListener;

    public AdvertisePopUpDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void getScreenSize() {
        s_w = context.getResources().getDisplayMetrics().widthPixels;
        s_h = context.getResources().getDisplayMetrics().heightPixels;
    }

    private void init() {
        this.initWindows();
        this.getScreenSize();
        this.setContentView(R.layout.dialog_home_ad);
        contentView = findViewById(R.id.cl_dialog_content);
        iv_background = findViewById(R.id.iv_ad_view);
        iv_close = findViewById(R.id.iv_close);
        // A tap on the content area dismisses the dialog only while canceledOnTouchOutside is
        // true, which is the default.
        contentView.setOnClickListener(view -> {
            if (canceledOnTouchOutside) {
                AdvertisePopUpDialog.this.dismiss();
            }
        });
        if (_onAdClickListener != null) {
            iv_background.setOnClickListener(_onAdClickListener);
        }
        iv_close.setOnClickListener(view -> {
            AdvertisePopUpDialog.this.dismiss();
        });
    }

    /**
     * requestFeature must be called before setContentView, which is why init calls this first.
     * setCancelable(false) stops the back key from dismissing the dialog.
     */
    private void initWindows() {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
    }

    /**
     * Waits for a layout pass with a non-zero width, removes itself so it runs once, then pins the
     * width and derives the height. For example, a width of 840 gives 840 * 710 / 560 = 1065.
     */
    private void setImageSize(){
        iv_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = iv_background.getWidth();
                if (width>0) {
                    iv_background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_background.getLayoutParams();
                    layoutParams.width = width;
                    adWidth = width;
                    adhHeight = (int) (width * 710.0/560.0 );
                    layoutParams.height = adhHeight;
                    iv_background.setLayoutParams(layoutParams);
                }

            }
        });
    }

    /**
     * Downloads the bitmap on a new thread. A null result dismisses the dialog if it is showing.
     * Otherwise the bitmap is stored in mBackground and set on the view.
     */
    public void setAdImage(String uri) {
        DisplayMetrics mDisplayMetrics;// 屏幕的分辨率
        WindowManager mWindowManager;
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        new Thread(() -> {
            bitmap = BitmapUtil.getImageFromUrl(uri);
            if (bitmap==null){
                if(AdvertisePopUpDialog.this.isShowing()) AdvertisePopUpDialog.this.dismiss();
                return;
            }
            mBackground = bitmap;

            if (iv_background != null){
                // post runs the update on the view's UI thread, because views cannot be changed
                // from the download thread.
                iv_background.post(() -> {
                    iv_background.setImageBitmap(bitmap);
                });
            }
        }).start();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * The image view exists from construction onward, so the listener is attached at once. A later
     * call replaces the earlier listener.
     */
    public void setOnAdvertisingClickListener(View.OnClickListener listener) {
        this._onAdClickListener = listener;
        if (iv_background != null) {
            iv_background.setOnClickListener(_onAdClickListener);
        }
    }

    @Override
    public void show() {
        // super.show runs first so the window exists before the layout listener and window
        // attributes are set.
        super.show();
        this.setImageSize();
        Window window = this.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the full screen height in pixels recorded at construction, not
        // MATCH_PARENT.
        lp.height = s_h;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // Covers the case where the download finished before show was called.
        if (mBackground != null) {
            iv_background.setImageBitmap(mBackground);
        }
    }
}
