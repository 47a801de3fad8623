/*
 * Lets the user pick or shoot a photo, uploads it as compressed base64, and then submits the
 * stored URL the server returns, either as a new image or as the replacement for an existing
 * picture. onCreate runs setViews, setListeners and getIntentData in that order: the listeners
 * need the views and the popup, and getIntentData needs the views to draw the initial state. The
 * shared model field links the steps. A successful upload stores the server's model, which image
 * taps use to open the large-image viewer and which submit needs for its dbUrl. A successful
 * submit returns RESULT_OK with the image URL and a webType telling the caller which action ran.
 */
package cn.pelrino.ysbscm.component.uploadimage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.dispatchcenter.DispatchCenterActivity;
import cn.pelrino.ysbscm.component.uploadimage.UploadImageManager;
import cn.pelrino.ysbscm.component.uploadimage.model.ImageUrlBasicInModel;
import cn.pelrino.ysbscm.component.uploadimage.model.UploadImageModel;
import cn.pelrino.ysbscm.component.uploadimage.net.UploadImageHelper;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow;

import com.eltetor.common.ImageUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改/上传图片;
 */
public class ImageUploadActivity extends BaseActivity {
    // 更换
    public static final int TYPE_CHANGE = 1001;
    // 上传
    public static final int TYPE_UPLOAD = 1002;
    /**
     * Key of the int page mode. Any value other than TYPE_UPLOAD is treated as change mode.
     */
    public static final String TYPE_OF_PAGE = "TYPE_OF_PAGE";
    // 更换图片时传入的当前图片地址
    public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
    // 图片类型
    public static final String EXTRA_IMAGE_TYPE = "EXTRA_IMAGE_TYPE";
    // 需要用ExtraData传入的 wholesaleId
    public static final String EXTRA_WHOLESALE_ID = "EXTRA_WHOLESALE_ID";
    // 图片ID , 仅在换图中使用
    public static final String EXTRA_PIC_ID = "EXTRA_PIC_ID";
    /**
     * A value of 0 selects the change tip and square crop in getIntentData; any other value
     * selects the upload tip and wide crop.
     */
    protected int type = 0;//图片类型
    protected int wholesaleId = 0;
    protected int picId = 0; // 更换图片 为其传递 当前imageUrl 的 imageId; 若上传则此值为0
    protected int pageType = TYPE_UPLOAD;  // 页面类型 1001 为更换 1002 为上传

    /**
     * --views--
     */
    ImageView ivImage; // 照片
    TextView tvTip, tvStatus; // 提示 、 右下角显示状态
    Button btnSubmit; // 提交
    TakePhotoPopupWindow photoPopupWindow; // 选择图片本地or拍照
    YSBSCMNavigationBar navBar;
    LinearLayout imgOuterLayout;

    private void setViews() {
        navBar = (YSBSCMNavigationBar) findViewById(R.id.nav_change_image);
        ivImage = (ImageView) findViewById(R.id.iv_upload_image_pic);
        tvStatus = (TextView) findViewById(R.id.tv_upload_image_status);
        tvTip = (TextView) findViewById(R.id.tv_image_tip);
        btnSubmit = (Button) findViewById(R.id.btn_upload_image_submit);
        photoPopupWindow = new TakePhotoPopupWindow(this);
        imgOuterLayout = (LinearLayout) findViewById(R.id.upload_image_outer_ll);
        // 给定初始状态
        btnSubmit.setEnabled(false);
    }

    private void setListeners() {
        // 点击图片区域: 若model中为空则弹出图片选择，若有则进入显示大图
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑已有图片则查看大图，否则添加图片
                // In change mode the model is seeded from the intent with the current URL, so a
                // tap opens the large image. In upload mode the model is null until an upload
                // succeeds, so a tap opens the picker.
                if (model != null && !TextUtils.isEmpty(model.imageUrl)) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(model.imageUrl);
                    UploadImageManager.enterDisplayLargeImage(ImageUploadActivity.this, imgList);
                } else if (photoPopupWindow != null) {
                    photoPopupWindow.show();
                }
            }
        });
        imgOuterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer area only opens the picker while no image is shown, so it does not
                // compete with the preview tap.
                if (null == model || TextUtils.isEmpty(model.imageUrl)) {//预览图片时弹出层不可用
                    if (photoPopupWindow != null) {
                        photoPopupWindow.show();
                    }
                }
            }
        });

        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status text opens the picker even when an image is shown, which lets the
                // user pick again. It is made unclickable during an upload.
                if (photoPopupWindow != null) {
                    photoPopupWindow.show();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网络请求 提交图片
                if (model == null || TextUtils.isEmpty(model.dbUrl)) return;
                // The loading view is hidden again in onError or onGetResultModel of either
                // request.
                showLoadingView();
                //pageType为图片上传页面类型
                if (pageType == TYPE_UPLOAD) {
                    // Upload mode sends the wholesale id, the server-side dbUrl and the image
                    // type.
                    ImageUrlBasicInModel iuModel = new ImageUrlBasicInModel();
                    iuModel.wholesaleId = wholesaleId;
                    iuModel.url = model.dbUrl;
                    UploadImageHelper.submitImage(iuModel, type, new IModelResultListener<NetResultModel>() {
                        @Override
                        public void onSuccess(String message, NetResultModel data, List<NetResultModel> dataList, String path, String jsonString) {
                        }

                        @Override
                        public void onFail(String code, String message, String jsonString) {
                        }

                        @Override
                        public void onError(String e) {
                            hideLoadingView();
                            LogUtil.LogMsg(ImageUploadActivity.class, e);
                            showToast(e);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel resultModel) {
                            hideLoadingView();
                            // Only the success constant counts as success; any other code shows
                            // the server message and keeps the page open.
                            if (!TextUtils.isEmpty(resultModel.code) && resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                showToast("上传成功");
                                Intent intent = new Intent();
                                // The caller receives the display imageUrl, not the dbUrl that was
                                // submitted.
                                intent.putExtra("newImgUrl", model.imageUrl);
                                intent.putExtra("webType", DispatchCenterActivity.UPLOAD_IMAGE);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showToast(resultModel.message);

                            }
                            return false;
                        }
                    });
                } else { // 更换图片页面
                    // Change mode identifies the picture to replace by picId; the image type is
                    // not sent.
                    UploadImageHelper.replaceImage(model.dbUrl, picId, wholesaleId, new IModelResultListener<NetResultModel>() {
                        @Override
                        public void onSuccess(String message, NetResultModel data, List<NetResultModel> dataList, String path, String jsonString) {
                        }

                        @Override
                        public void onFail(String code, String message, String jsonString) {
                        }

                        @Override
                        public void onError(String e) {
                            hideLoadingView();
                            LogUtil.LogMsg(ImageUploadActivity.class, e);
                            showToast(e);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel resultModel) {
                            hideLoadingView();
                            if (!TextUtils.isEmpty(resultModel.code)) {
                                if (!TextUtils.isEmpty(resultModel.code) && resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                    showToast("上传成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("newImgUrl", model.imageUrl);
                                    // CHANGE_IMAGE, unlike UPLOAD_IMAGE above, tells the caller
                                    // this result replaced a picture.
                                    intent.putExtra("webType", DispatchCenterActivity.CHANGE_IMAGE);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    showToast(resultModel.message);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        });
        // 注意拍摄照片仅上传ImageUtil.compressAndBase64Bitmap(resultBitmap); 也就是返回参数中 res是base64类型的即可
        photoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow.OnTakePhotoResultListener() {
            @Override
            public void onGetPhoto(String path, Bitmap resultBitmap) {
                // A null bitmap leaves the page unchanged.
                if (null != resultBitmap) {
                    // 从相机或相册中选一张照片
                    String res = ImageUtil.compressAndBase64Bitmap(resultBitmap);
                    /**
                     * 此处给定上传状况
                     * --0. 对于需要上传的ivImage此时需要被设置一个动态图片作为背景，textstatus需要更改文案（上传中）
                     * --1. 调用photoPopupWindow 给定选择的一张 照片
                     * --2. 若成功上传 将照片result 展示到image view 中
                     * ---2.1. 更换为背景静态图片，更新textstatus 文案（编辑照片）并且摁钮可点击
                     * --3. 若失败上传
                     * ---3.1. 更换背景图片，更新textstatus文案（上传失败）并且给与提示，按钮禁用
                     */
                    //展示动态图片
                    setImageViewSize(160);
                    // The cast below relies on this resource inflating to an AnimationDrawable.
                    ivImage.setImageDrawable(getResources().getDrawable(R.drawable.upload_picture_anim));
                    final AnimationDrawable animation = (AnimationDrawable) ivImage.getDrawable();
                    animation.start();
                    tvStatus.setTextColor(getResources().getColor(R.color._00aaff));
                    tvStatus.setText(getResources().getString(R.string.upload_image_uploading));
                    // Stops the picker reopening mid-upload. Both onError and onGetResultModel
                    // make the status clickable again.
                    tvStatus.setClickable(false);
                    //请求接口
                    UploadImageHelper.uploadImage(res, new IModelResultListener<UploadImageModel>() {
                        @Override
                        public void onError(String e) {
                            // On a transport error the animation stops and the failed icon and
                            // text are shown. Submit is disabled, while model keeps its earlier
                            // value.
                            animation.stop();
                            tvStatus.setClickable(true);
                            ivImage.setImageDrawable(getResources().getDrawable(R.mipmap.upload_failed));
                            tvStatus.setTextColor(getResources().getColor(R.color._f9544f));
                            tvStatus.setText(getResources().getString(R.string.upload_image_failed));
                            btnSubmit.setEnabled(false);
                            LogUtil.LogMsg(ImageUploadActivity.class, e);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel resultModel) {
                            // Stops the animation and re-enables the status text as soon as the
                            // server answers.
                            animation.stop();
                            tvStatus.setClickable(true);
                            return true;
                        }

                        @Override
                        public void onSuccess(String message, UploadImageModel data, List<UploadImageModel> dataList, String code, String jsonString) {
                            // Grows the image to 286/750 of the screen width, for example 411 px
                            // on a 1080 px screen.
                            setImageViewSize(286);
                            btnSubmit.setEnabled(true);
                            tvStatus.setTextColor(getResources().getColor(R.color._00aaff));
                            tvStatus.setText(getResources().getString(R.string.image_change));
                            // 写入model
                            model = data;
                            ImageLoaderHelper.displayImage(data.imageUrl, ivImage);
                        }

                        @Override
                        public void onFail(String code, String message, String jsonString) {
                            // A server-side failure shows its message, the failed icon and text,
                            // and disables submit.
                            showToast(message);
                            ivImage.setImageDrawable(getResources().getDrawable(R.mipmap.upload_failed));
                            tvStatus.setTextColor(getResources().getColor(R.color._f9544f));
                            tvStatus.setText(getResources().getString(R.string.upload_image_failed));
                            btnSubmit.setEnabled(false);
                        }
                    });
                }
            }

            @Override
            public void onCropPhoto(String path, Bitmap cropResultBitMap) {

            }
        });
    }

    /**
     * Makes the image square at x/750 of the screen width using integer division. For example,
     * with a width of 1080 and x of 160, 172800 / 750 gives 230. The params object is changed in
     * place and set again so the view lays out with the new size.
     */
    private void setImageViewSize(int x) {
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        ivImage.getLayoutParams().height = ScreenUtil.getScreenWidth() * x / 750;
        ivImage.getLayoutParams().width = ScreenUtil.getScreenWidth() * x / 750;
        ivImage.setLayoutParams(params);
    }

    UploadImageModel model;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup handles the camera or gallery result and delivers the photo through
        // onGetPhoto.
        photoPopupWindow.runWhenOnActivityResult(requestCode, resultCode, data);
    }

    public void getIntentData() {
        try {
            Intent intent = getIntent();
            // The assignment stores pageType while testing it. A missing extra means upload mode.
            if ((pageType = intent.getIntExtra(TYPE_OF_PAGE, TYPE_UPLOAD)) == TYPE_UPLOAD) { // 是个上传图片action
                type = intent.getIntExtra(EXTRA_IMAGE_TYPE, 0);
                wholesaleId = intent.getIntExtra(EXTRA_WHOLESALE_ID, 0);
                // Upload mode starts from a small add icon and the upload texts.
                setImageViewSize(160);
                ivImage.setImageDrawable(getResources().getDrawable(R.mipmap.add_pictrue));
                tvStatus.setText(getResources().getString(R.string.image_upload));
                navBar.setTitleText(getResources().getString(R.string.upload_image_title_upload));
            } else {
                type = intent.getIntExtra(EXTRA_IMAGE_TYPE, 0);
                wholesaleId = intent.getIntExtra(EXTRA_WHOLESALE_ID, 0);
                picId = intent.getIntExtra(EXTRA_PIC_ID, 0);
                // Change mode seeds the model with the current URL so the preview tap works. picId
                // marks the picture that submit will replace.
                model = new UploadImageModel();
                model.imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
                ImageLoaderHelper.displayImage(model.imageUrl, ivImage);
                navBar.setTitleText(getResources().getString(R.string.upload_image_title_change));
            }

            // The crop size follows type. Type 0 gives a square of 286/750 of the width, 411 by
            // 411 on a 1080 by 1920 screen. Other types give 640/750 of the width by 244/750 of
            // the height, 921 by 624 on the same screen.
            if (type == 0) {
                tvTip.setText(getResources().getString(R.string.change_image_tip));
                photoPopupWindow.setResultSize(ScreenUtil.getScreenWidth() * 286 / 750, ScreenUtil.getScreenWidth() * 286 / 750);
            } else {
                tvTip.setText(getResources().getString(R.string.upload_image_tip));
                photoPopupWindow.setResultSize(ScreenUtil.getScreenWidth() * 640 / 750, ScreenUtil.getScreenHeight() * 244 / 750);
            }
        } catch (Exception e) {
            // Any exception while reading extras or setting up the views logs the error, shows a
            // toast and closes the page.
            LogUtil.LogErr(ImageUploadActivity.class, e);
            showToast("参数不正确");
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_upload_activity);
        // Views must exist before the listeners are attached to them and before getIntentData
        // draws the initial state.
        setViews();
        setListeners();
        getIntentData();
    }
}
