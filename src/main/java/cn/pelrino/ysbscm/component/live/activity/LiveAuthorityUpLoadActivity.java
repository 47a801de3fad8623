/*
 * Collects a real name, an ID number and three certificate photos, uploads each photo as soon as
 * it is picked, and then submits everything as a live-broadcast access request. init binds the
 * views and creates three empty UploadImageModel slots. set wires each CertificationLayout to one
 * slot by index and to a single shared photo picker. When the picker returns a Uri, an UpLoadTask
 * turns it into a string off the main thread, uploads it, and writes imageUrl and dbUrl back into
 * the slot. Submit validates the text fields and checks that every slot has an imageUrl before
 * sending the dbUrls through LiveWebHelper.openLvb.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.CreateOpenLvbParam;
import cn.pelrino.ysbscm.component.live.model.GetLvbStatusModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.component.live.widgets.CertificationLayout;
import cn.pelrino.ysbscm.component.live.widgets.SendEmailDialog;
import cn.pelrino.ysbscm.component.uploadimage.model.UploadImageModel;
import cn.pelrino.ysbscm.component.uploadimage.net.UploadImageHelper;
import cn.pelrino.ysbscm.libs.util.RegexUtils;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow2;

import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in these view fields and in certModelList; init must fill the fields before
 * set attaches listeners that dereference them.
 */
public class LiveAuthorityUpLoadActivity extends BaseActivity {

    private YSBSCMNavigationBar nav_live_authority_upload;
    private TextView tv_download;
    private EditText edt_name;
    private EditText edt_id_card;
    private CertificationLayout cl_business_authorization;
    private CertificationLayout cl_id_card_obverse;
    private CertificationLayout cl_id_card_reverse;
    /**
     * One picker serves all three layouts; its result listener casts the Object it receives back
     * to a CertificationLayout, so show is always given the tapped layout.
     */
    private TakePhotoPopupWindow2 mTakePhotoPopupWindow;
    /**
     * Slots have fixed indexes: 0 is the business authorization, 1 the ID front, 2 the ID back. An
     * empty imageUrl means nothing is uploaded. Submit tests imageUrl but sends dbUrl.
     */
    private List<UploadImageModel> certModelList = new ArrayList<>();
    private Button btn_submit;

    /**
     * Binds views and prepares the picker, the button background and the slots; it must run once,
     * before set.
     */
    private void init() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        setContentView(R.layout.live_authority_upload_activity);
        nav_live_authority_upload= (YSBSCMNavigationBar) findViewById(R.id.nav_live_authority_upload);
        tv_download = (TextView) findViewById(R.id.tv_live_authority_upload_download);
        edt_name = (EditText) findViewById(R.id.edt_live_authority_upload_name);
        edt_id_card = (EditText) findViewById(R.id.edt_live_authority_upload_id_card);
        cl_business_authorization = (CertificationLayout) findViewById(R.id.cl_live_authority_upload_business_authorization);
        cl_id_card_obverse = (CertificationLayout) findViewById(R.id.cl_live_authority_upload_id_card_obverse);
        cl_id_card_reverse = (CertificationLayout) findViewById(R.id.cl_live_authority_upload_id_card_reverse);
        btn_submit = (Button) findViewById(R.id.btn_live_authority_upload_submit);

        nav_live_authority_upload.setTitleText("直播");
        mTakePhotoPopupWindow = new TakePhotoPopupWindow2(this);

        // The rounded background is built in code; 30dp is converted to pixels so the corner
        // radius scales with screen density.
        DrawableCreator.Shape shape = new DrawableCreator.Shape();
        shape.solid(getResources().getColor(R.color._00aaff));
        shape.corner(DensityUtil.dip2px(this, 30F));
        btn_submit.setBackground(shape.build());

        // Exactly three slots are created here, before any listener can call
        // certModelList.get(0..2); with fewer slots those calls would throw
        // IndexOutOfBoundsException.
        certModelList.add(new UploadImageModel());
        certModelList.add(new UploadImageModel());
        certModelList.add(new UploadImageModel());

    }

    private void set() {
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendEmailDialog(v.getContext()).show();
            }
        });
        mTakePhotoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow2.OnTakePhotoResultListener() {
            @Override
            public void onGetPhoto(Object o, Uri uri) {
                // The old preview is cleared and the uploading state is shown before the task
                // starts, so a re-pick never shows the previous picture while waiting.
                CertificationLayout layout = (CertificationLayout) o;
                layout.setCertificationImg("");
                layout.setUploadState(CertificationLayout.STATE_UPLOADING);

                UpLoadTask upLoadTask = new UpLoadTask();
                // The tag is the slot model set in the click handler; the task writes the upload
                // result into that same object, so certModelList sees it without any lookup.
                upLoadTask.setModel((UploadImageModel) layout.getTag(), layout);
                upLoadTask.execute(uri);
            }

            // Cancelling leaves the layout and its slot as they were.
            @Override
            public void onCancel(Object o) {

            }
        });

        cl_business_authorization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationLayout layout = (CertificationLayout) v;
                // After a successful upload a tap only previews the image; otherwise the layout is
                // tagged with slot 0 and the picker opens.
                if (layout.isUploadSuccess()) {
                    layout.enterDisplayLargeImage();
                } else {
                    v.setTag(certModelList.get(0));
                    mTakePhotoPopupWindow.show(v);
                }
            }
        });
        cl_business_authorization.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clearing imageUrl makes submit reject the form again; dbUrl stays set, but submit
               // returns before reading it.
               certModelList.get(0).imageUrl = "";
            }
        });
        // Same pattern as the authorization layout, bound to slot 1.
        cl_id_card_obverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationLayout layout = (CertificationLayout) v;
                if (layout.isUploadSuccess()) {
                    layout.enterDisplayLargeImage();
                } else {
                    v.setTag(certModelList.get(1));
                    mTakePhotoPopupWindow.show(v);
                }
            }
        });
        cl_id_card_obverse.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certModelList.get(1).imageUrl = "";
            }
        });
        // Same pattern, bound to slot 2.
        cl_id_card_reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationLayout layout = (CertificationLayout) v;
                if (layout.isUploadSuccess()) {
                    layout.enterDisplayLargeImage();
                } else {
                    v.setTag(certModelList.get(2));
                    mTakePhotoPopupWindow.show(v);
                }
            }
        });
        cl_id_card_reverse.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certModelList.get(2).imageUrl = "";
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive too soon after the previous one, so a double tap cannot
                // send two requests.
                if(FastClickDetectUtil.isFastClick()){
                    return;
                }
                String name = edt_name.getText().toString().trim();
                String idCard = edt_id_card.getText().toString().trim();
                // Name and ID number are checked with RegexUtils rules chosen by the integer
                // argument; the first failing check shows its toast and stops, so only one message
                // appears.
                if(!RegexUtils.checkValidation(3,name)){
                    showToast("姓名不合规");
                    return;
                }

                if(!RegexUtils.checkValidation(6,idCard)){
                    showToast("身份证号不合规");
                    return;
                }

                // Slots are checked in index order, so the toast names the first empty one; with
                // both ID sides missing, only the front message is shown.
                if(CommonUtil.isStringEmpty(certModelList.get(0).imageUrl)){
                    showToast("请上传商业授权书");
                    return;
                }

                if(CommonUtil.isStringEmpty(certModelList.get(1).imageUrl)){
                    showToast("请上传身份证正面");
                    return;
                }

                if(CommonUtil.isStringEmpty(certModelList.get(2).imageUrl)){
                    showToast("请上传身份证反面");
                    return;
                }

                // The request carries each slot's dbUrl, not the imageUrl used for display,
                // together with the trimmed name and ID number.
                CreateOpenLvbParam param = new CreateOpenLvbParam();
                param.authPic = certModelList.get(0).dbUrl;
                param.identityImg1 = certModelList.get(1).dbUrl;
                param.identityImg2 = certModelList.get(2).dbUrl;
                param.realName = name;
                param.identity = idCard;
                // The loading view shown here is hidden in onGetResultModel below, not in the
                // outcome callbacks.
                showLoadingView();
                LiveWebHelper.openLvb(param, new IModelResultListener() {
                    @Override
                    public void onSuccess(String code, Object o, List list, String message, String result) {
                        // On success, moves on to the authority screen with the checking status
                        // and an empty string.
                        LiveManager.enterLiveAuthorityActivity(v.getContext(),GetLvbStatusModel.STATUS_CHECKING,"");
                    }

                    @Override
                    public void onError(String error) {
                        showToast("提交失败");
                    }

                    @Override
                    public void onFail(String code, String message, String result) {
                        // A failure reply shows the server's message; onError above shows a fixed
                        // message instead.
                        showToast(message);
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        hideLoadingView();
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the picker unchanged, after the base class has
        // handled it.
        mTakePhotoPopupWindow.runWhenOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before set because the listeners use the views that init binds.
        init();
        set();
    }

    /**
     * 上传认证图片的异步任务
     */
    private static class UpLoadTask extends AsyncTask {
        /**
         * Weak references keep a pending task from holding the model or the layout in memory.
         */
        private WeakReference<UploadImageModel> authorityCertificateModelWeakReference;
        private WeakReference<CertificationLayout> certificationLayoutWeakReference;

        /**
         * Runs on a worker thread; it returns the string from getYSBImageBase64Code for the picked
         * Uri, or an empty string once the model has been collected.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            UploadImageModel model = authorityCertificateModelWeakReference.get();
            CertificationLayout layout = certificationLayoutWeakReference.get();
            if (model != null) {
                return TakePhotoPopupWindow2.getYSBImageBase64Code(layout.getContext(), (Uri) objects[0]);
            }
            return "";
        }

        /**
         * Runs on the main thread and starts the network upload with the background result under
         * the "LVB_ROOM_PICS" tag.
         */
        @Override
        protected void onPostExecute(Object o) {
            final UploadImageModel model = authorityCertificateModelWeakReference.get();
            final CertificationLayout certificationLayout = certificationLayoutWeakReference.get();
            UploadImageHelper.uploadImage(o.toString(), "LVB_ROOM_PICS", new IModelResultListener<UploadImageModel>() {
                @Override
                public void onSuccess(String code, UploadImageModel uploadImageModel, List<UploadImageModel> list, String message, String result) {
                    // The model may already be gone; the layout is still updated in that case.
                    if (model != null) {
                        model.imageUrl = uploadImageModel.imageUrl;
                        model.dbUrl = uploadImageModel.dbUrl;
                    }
                    // Success marks the layout done and shows the returned imageUrl, which also
                    // lets a later tap open the preview.
                    certificationLayout.setUploadState(CertificationLayout.STATE_SUCCESS);
                    certificationLayout.setCertificationImg(uploadImageModel.imageUrl);
                }

                @Override
                public void onError(String error) {
                    // On error the slot model is not touched, so it keeps whatever imageUrl it had
                    // before this upload.
                    certificationLayout.setUploadState(CertificationLayout.STATE_FAIL);
                }

                @Override
                public void onFail(String code, String message, String result) {
                    certificationLayout.setUploadState(CertificationLayout.STATE_FAIL);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        }

        /**
         * Must be called before execute, because both doInBackground and onPostExecute dereference
         * these references.
         */
        public void setModel(UploadImageModel imageModel, CertificationLayout certificationLayout) {
            this.authorityCertificateModelWeakReference = new WeakReference<>(imageModel);
            this.certificationLayoutWeakReference = new WeakReference<>(certificationLayout);
        }
    }
}
