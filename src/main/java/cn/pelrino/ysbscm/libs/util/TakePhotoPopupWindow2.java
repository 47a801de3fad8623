/*
 * Shows a bottom popup with take-photo, pick-from-gallery and cancel buttons, and dims the host
 * window while it is open. Each action first runs runtime permission checks through
 * PermissionUtil, then starts the camera or image picker with startActivityForResult. The host
 * Activity must forward its onActivityResult calls to runWhenOnActivityResult, which reports a
 * content or file URI, or a cancel, to the listener together with the tag given to show.
 * mTakePhotoUri is shared state: startCamera sets it, and the result handling and the optional
 * crop step both write to and report that same URI. Call show(tag) and set the listener before
 * results arrive, because every callback reads mViewTag and listener at result time.
 */
package cn.pelrino.ysbscm.libs.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.permissioncenter.CustomPermissionTipsImpl;
import cn.pelrino.ysbscm.permissioncenter.PermissionDialogManager;

import com.eltetor.common.PermissionUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照/选图 PopupWindow (带透明蒙板)
 */
public class TakePhotoPopupWindow2 extends PopupWindow{

    private static final String TAG = TakePhotoPopupWindow2.class.getSimpleName();

    /**
     * Must be an Activity. show, startCamera, launchGallery, startPhotoZoom and the fallback in
     * setBackgroundAlpha all cast it, so any other Context throws ClassCastException there.
     */
    private Context mContext;

    /**
     * The three request codes are matched in runWhenOnActivityResult. The host's own requests must
     * not reuse 1, 2 or 3, because the host forwards every result here.
     */
    private final static int PHOTO_REQUEST_TAKE_PHOTO = 1;// 拍照
    private final static int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private final static int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * 使用照相机拍照获取图片的URI
     */
    private Uri mTakePhotoUri = null;

    /**
     * 拍照后是否进行裁剪
     */
    private boolean mNeedZoom = false;

    private String samplePicUrl;


    /**
     * 最终裁剪之后的输出
     */
    private int cropHeight = 0;
    /**
     * Both crop sizes default to 0 and are passed unchanged as outputX/outputY in startPhotoZoom.
     * Set them with setCropSize only when the window was built with needZoom true.
     */
    private int cropWidth = 0;

    private int mCertType = -1;

    /**
     * 拍照/选图结果回调
     */
    private OnTakePhotoResultListener listener;

    /**
     * 回调里面的viewTag，用来标志是哪个
     */
    private Object mViewTag;

    /**
     * Builds a window without the crop step. init inflates the buttons and wires the dismiss
     * handling.
     */
    public TakePhotoPopupWindow2(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * When needZoom is true, a successful camera result goes through startPhotoZoom before the
     * listener is called. Gallery picks are never cropped.
     */
    public TakePhotoPopupWindow2(Context context, boolean needZoom) {
        super(context);
        mContext = context;
        mNeedZoom = needZoom;
        init();
    }

    /**
     *
     * 拍照回调接口
     *
     */
    public interface OnTakePhotoResultListener {
        /**
         * 获取到图片数据后的回调
         *
         * @param requestViewTag 如果包含多个拍照上传的控件，使用该tag进行区分
         * @param imageUri
         */
        void onGetPhoto(Object requestViewTag, Uri imageUri);

        /**
         * 操作取消后的回调
         *
         * @param requestViewTag 如果包含多个拍照上传的控件，使用该tag进行区分
         */
        void onCancel(Object requestViewTag);
    }

    public void setOnTakePhotoResultListener(OnTakePhotoResultListener listener) {
        this.listener = listener;
    }

    /**
     * When set, dimming is applied to this window after a 200 ms delay. When null, the Activity's
     * own window is dimmed at once.
     */
    private Window mWindow;

    public void setWindow(Window window) {
        this.mWindow = window;
    }

    /**
     * 设置期望的裁剪大小，如果不使用裁剪功能，则无需指定该参数
     *
     * @param cropWidth 裁剪大小
     * @param cropHeight 裁剪大小
     */
    public void setCropSize(int cropWidth, int cropHeight) {
        this.cropHeight = cropHeight;
        this.cropWidth = cropWidth;
    }

    public void setSamplePicUrl(String samplePicUrl) {
        this.samplePicUrl = samplePicUrl;
    }

    /**
     * 设置拍照类型
     * @param mCertType
     */
    public void setCertType(int mCertType) {
        this.mCertType = mCertType;
    }

    /**
     * 相机拍照是否使用外部储存策略
     */
    private boolean cameraIsNeedExternalStorage = true;

    /**
     * 相机拍照是否使用外部储存策略
     * @param cameraIsNeedExternalStorage
     */
    public void setCameraIsNeedExternalStorage(boolean cameraIsNeedExternalStorage) {
        this.cameraIsNeedExternalStorage = cameraIsNeedExternalStorage;
    }

    /**
     *
     * 创建图片地址uri
     * android 7.0 兼容
     * @return
     */
    private Uri createMediaImageUri(Intent intent) {
        // Builds the URI the camera writes to. The name has one-second resolution ("IMG_" plus
        // yyyyMMdd_HHmmss plus ".jpg"), so two captures in the same second get the same display
        // name.
        Uri imageFilePath = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            // Inserting into MediaStore creates the gallery row before the capture happens. That
            // is why a cancelled capture deletes this URI in runWhenOnActivityResult.
            if (cameraIsNeedExternalStorage) {
                // 通过媒体库创建图片URI
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, imageFileName);
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis()/1000);
                imageFilePath = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            }else {
                // This is app-specific external storage. If getExternalFilesDir returns null, the
                // exists() call throws, the catch below returns null, and startCamera then does
                // not launch.
                File imageRootPath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if(!imageRootPath.exists()){
                    imageRootPath.mkdirs();
                }
                File file = new File(imageRootPath, imageFileName);
                imageFilePath = Uri.fromFile(file);

                // From Android 7.0, handing a file: URI to another app throws
                // FileUriExposedException. A FileProvider content URI plus grant flags on the
                // caller's intent is used instead. The authority must match a provider declared in
                // the manifest, otherwise getUriForFile throws and null is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //把文件路径转换成uri
                    imageFilePath = FileProvider.getUriForFile(mContext, "cn.ysbscm.fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //对目标应用临时授权该Uri所代表的文件.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }

        }catch (Exception e){
            // Any failure yields null. startCamera treats null as "do not open the camera".
            e.printStackTrace();
            return null;
        }
        return imageFilePath;
    }

    /**
     * Passes 1080 and 1920 and true to ImageUtil.handlePhotoToBitmap, then encodes the resulting
     * bitmap with quality argument 95. It is static and does not depend on any window state.
     */
    public static String getYSBImageBase64Code(Context context, Uri uri) {
        Bitmap ysbBitmap = ImageUtil.handlePhotoToBitmap(context, uri, 1080.0F, 1920.0F, true);
        return ImageUtil.bitmapToBase64(ysbBitmap, 95);
    }

    private void init() {
        // The layout is inflated with a null root, so the width and height are set explicitly just
        // below.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_chosoe_picture, null);

        // 设置Pop【View】
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        this.setAnimationStyle(R.style.popupwindow_animation_style);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // PopupWindow needs a non-null background drawable for outside touches and back presses to
        // dismiss it on older platforms. An empty BitmapDrawable meets that without drawing
        // anything.
        this.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        final TextView btn_takePhoto = (TextView) view.findViewById(R.id.popupwindow_choose_picture_btn_takephoto);
        final TextView btn_choose = (TextView) view.findViewById(R.id.popupwindow_choose_picture_btn_choose);
        final TextView btn_cancel = (TextView) view.findViewById(R.id.popupwindow_choose_picture_btn_cancel);

        // Each button dismisses first, which runs the dismiss listener and restores the dim, then
        // starts its action.
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View v) {
                if (v.equals(btn_takePhoto)) {
                    dismiss();
                    launchCamera();
                } else if (v.equals(btn_choose)) {
                    dismiss();
                    launchGallery();
                } else if (v.equals(btn_cancel)) {
                    dismiss();
                }
            }
        };

        // 选择文体菜单按钮
        btn_takePhoto.setOnClickListener(clickListener);

        btn_choose.setOnClickListener(clickListener);

        // 取消按钮
        btn_cancel.setOnClickListener(clickListener);

        // Restores full alpha however the popup closes: a button, an outside touch or back.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    private boolean isOpenCustomizationCamera() {
        String certType = String.valueOf(mCertType);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return false;
    }

    /**
     * 设置蒙板背景透明度
     * 解决部分手机首次无动画问题 需要对弹出延迟
     * @param bgAlpha
     */
    private void setBackgroundAlpha(final float bgAlpha) {
        // show dims with 0.5 and dismiss restores 1. Both delayed runnables run in posting order,
        // so a dismiss within 200 ms of show still ends at alpha 1.
        if (mWindow != null) {
            final WindowManager.LayoutParams lp = mWindow.getAttributes();
            if (bgAlpha < 1f) {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // new Handler() binds to the calling thread's Looper, so this must run on the UI
            // thread, as the popup callbacks do.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lp.alpha = bgAlpha;
                    mWindow.setAttributes(lp);
                    // The dim flag is cleared only once the window is fully opaque again, so the
                    // 0.5 step keeps it.
                    if (bgAlpha == 1f) {
                        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }
            }, 200);
        } else {
            // 未设置mWindow时使用Activity的窗口
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha < 1) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            ((Activity) mContext).getWindow().setAttributes(lp);
        }

    }

    /**
     * 启动摄像头
     */
    private void startCamera() {
        // If no app handles ACTION_IMAGE_CAPTURE, nothing happens and the user gets no message.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // createMediaImageUri may add URI grant flags to this intent, so it has to run before
            // the activity is started. The result is stored for runWhenOnActivityResult and
            // startPhotoZoom.
            mTakePhotoUri = createMediaImageUri(intent);
            if (mTakePhotoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        mTakePhotoUri);
                ((Activity) mContext).startActivityForResult(
                        intent,
                        PHOTO_REQUEST_TAKE_PHOTO);
            }
        }
    }

    // 相机
    public void launchCamera() {
        // This check runs even when cameraIsNeedExternalStorage is false. An unmounted state stops
        // here with a toast.
        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "没有检测到SD卡", Toast.LENGTH_SHORT).show();
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // android 10.0 以下且使用外部储存时，需要同时检查储存权限
        boolean isNeedCheckSDPermission = sdkInt < Build.VERSION_CODES.Q && cameraIsNeedExternalStorage;
        if (isNeedCheckSDPermission) {
            //  检查储存读写权限
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA)
                        && PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startCamera();
                } else {
                    String[] permissions = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    PermissionUtil.needPermissions(mContext, permissions, new CustomPermissionTipsImpl(),
                            new PermissionUtil.OnPermissionActionListener() {
                                // 防止多次回调时重复启动相机
                                private boolean isHasLaunch = false;

                                // The callback receives one permission at a time, so it may fire
                                // once per grant. The recheck means the camera opens only after
                                // both are held.
                                @Override
                                public void onAcceptPermissions(String permission) {
                                    //  权限全通过之后再一次检查
                                    if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA)
                                            && PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            && !isHasLaunch) {
                                        isHasLaunch = true;
                                        startCamera();
                                    }
                                }

                                @Override
                                public void onDenyPermissions(String[] permissions,
                                                              Boolean[] alwaysDenyFlag) {
                                    // The deny dialog always lists both permissions, whichever of
                                    // them was refused.
                                    if (permissions != null) {
                                        PermissionDialogManager
                                                .showDenyPermissionDialog(
                                                        mContext,
                                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        "", false, false);
                                    }
                                }
                            });
                }
            } else {
                startCamera();
            }
        } else {
            //  仅检查相机权限
            if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA)) {
                startCamera();
            } else {
                // Only one permission is requested here, so the recheck in onAcceptPermissions is
                // the only guard before starting the camera.
                PermissionUtil.needPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        new CustomPermissionTipsImpl(), new PermissionUtil.OnPermissionActionListener() {

                            @Override
                            public void onAcceptPermissions(String permission) {
                                if (PermissionUtil.hasPermission(mContext,
                                        Manifest.permission.CAMERA)) {
                                    startCamera();
                                }
                            }

                            @Override
                            public void onDenyPermissions(String[] permissions, Boolean[] alwaysDenyFlag) {
                                if (permissions != null) {
                                    PermissionDialogManager.showDenyPermissionDialog(mContext,
                                            Manifest.permission.CAMERA, "", false);
                                }
                            }
                        });
            }
        }
    }

    // 相册
    public void launchGallery() {
        // ACTION_PICK with the images URI lets the picker app return a URI that the result handler
        // forwards as is.
        int sdkInt = Build.VERSION.SDK_INT;
        // Only from Android 6.0 up to Android 12 is the pick gated on a runtime WRITE_EXTERNAL_STORAGE check.
        if (sdkInt < Build.VERSION_CODES.M || sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            //  android 版本 低于6.0 或不低于13
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            ((Activity) mContext).startActivityForResult(
                    intent,
                    PHOTO_REQUEST_GALLERY);
        } else {
            //  android 版本 不低于6.0
            if(PermissionUtil.hasPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // 权限已开启，直接跳转界面
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }else {
                // Unlike the camera path, acceptance opens the picker without rechecking the
                // permission.
                PermissionUtil.OnPermissionActionListener listener = new PermissionUtil.OnPermissionActionListener() {
                    @Override
                    public void onAcceptPermissions(String permission) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    }

                    @Override
                    public void onDenyPermissions(String[] permissions, Boolean[] alwaysDenyFlag) {
                        // Nothing is shown when the library passes null permissions. The listener
                        // gets no cancel in that case either.
                        if(permissions != null){
                            PermissionDialogManager
                                    .showDenyPermissionDialog(
                                            mContext,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            "", false);
                        }
                    }
                };
                PermissionUtil.needPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new CustomPermissionTipsImpl(), listener);
            }
        }

    }

    /**
     * 这用在onActivityResult 函数中
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void runWhenOnActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        // Request codes other than the three above are ignored, so the host can forward every
        // result. Exceptions thrown here are logged and swallowed. Cancellations report mViewTag
        // as well.
        try {
            // Each case reads mViewTag as it is now, so a show with a new tag before the result
            // arrives changes which tag is reported.
            switch (requestCode) {
                case PHOTO_REQUEST_TAKE_PHOTO: // 当选择拍照时调用
                    if (resultCode == Activity.RESULT_OK) {
                        if (isOpenCustomizationCamera() && listener != null) {
                            listener.onGetPhoto(mViewTag,
                                    data.getData());
                            return;
                        }

                        // Because EXTRA_OUTPUT was set, the camera writes to mTakePhotoUri and the
                        // returned data may carry no URI. The stored URI is reported instead.
                        if (mTakePhotoUri != null) {
                            if (mNeedZoom) {
                                startPhotoZoom();
                            } else {
                                if (listener != null) {
                                    listener.onGetPhoto(mViewTag, mTakePhotoUri);
                                }
                            }
                        }
                    } else {
                        // On cancel, a content URI is deleted: either the empty MediaStore row, or
                        // the FileProvider file. A file: URI from before Android 7.0 is left in
                        // place.
                        if (mTakePhotoUri != null
                                && ContentResolver.SCHEME_CONTENT.equals(mTakePhotoUri.getScheme())) {
                            mContext.getContentResolver().delete(mTakePhotoUri, null, null);
                        }
                        listener.onCancel(mViewTag);
                    }
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (resultCode == Activity.RESULT_OK) {
                        // A successful pick with null data reports neither a photo nor a cancel.
                        if (data != null) {
                            if (listener != null) {
                                listener.onGetPhoto(mViewTag, data.getData());
                            }
                        }
                    } else {
                        listener.onCancel(mViewTag);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // The crop writes its output back into mTakePhotoUri, so the same URI now
                    // holds the cropped image.
                    if (resultCode == Activity.RESULT_OK) {
                        if (mTakePhotoUri != null) {
                            if (listener != null) {
                                listener.onGetPhoto(mViewTag, mTakePhotoUri);
                            }
                        }
                    } else {
                        listener.onCancel(mViewTag);
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动裁剪
     *
     */

    public void startPhotoZoom() {
        // This is public and can be called directly, but it needs a prior camera capture to have
        // set mTakePhotoUri.
        if (mTakePhotoUri == null) {
            return;
        }

        // The CROP action is not a guaranteed platform intent. If no app handles it,
        // startActivityForResult throws ActivityNotFoundException, which the catch in
        // runWhenOnActivityResult swallows when called from there.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mTakePhotoUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // crop 为 true 是设置在开启的 Intent 中设置显示的 View 可以剪裁
        intent.putExtra("crop", "true");
        // 裁剪框宽高比例
        intent.putExtra("aspectX", 1);
        // The crop box is fixed at 1:1, whatever ratio cropWidth and cropHeight have.
        intent.putExtra("aspectY", 1);
        // 设置输出的宽和高
        intent.putExtra("outputX", cropWidth);
        // These come straight from setCropSize. Both are 0 if it was never called.
        intent.putExtra("outputY", cropHeight);
        // 不直接返回 bitmap 数据
        intent.putExtra("return-data", false);
        // 设置 crop 完成以后图片的输出地址
        intent.putExtra("output", mTakePhotoUri);
        ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Stores the tag before showing, so every later result or cancel from this window carries it.
     */
    public void show(Object viewTag) {
        mViewTag = viewTag;
        // 显示窗口
        showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        // Dimming starts after showAtLocation. With mWindow set, it takes effect after the 200 ms
        // delay in setBackgroundAlpha.
        setBackgroundAlpha(0.5f);
    }
}
