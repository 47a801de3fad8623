/*
 * Runs a feedback screen where the user writes a suggestion, may add a contact, attaches pictures
 * through a PicAdapter grid and a TakePhotoPopupWindow, and can choose to also upload logs.
 * onCreate inflates the layout, builds the ViewHolder, wires the popup and adapter, then calls
 * setListener and setData. All listeners read views through viewHolder, so they work only after
 * onCreate has built it. The text watcher and the submit check both measure input with
 * calculateLength. Submit reads the adapter's upload flag and items, sends everything through
 * StoreCenterHelper, and closes the screen on success.
 */
package cn.pelrino.ysbscm.component.storecenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.storecenter.adapter.PicAdapter;
import cn.pelrino.ysbscm.component.storecenter.model.PicModel;
import cn.pelrino.ysbscm.component.storecenter.net.StoreCenterHelper;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow;
import cn.pelrino.ysbscm.log.YSBLogHelper;
import cn.pelrino.ysbscm.permissioncenter.PermissionDialogManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltetor.common.PermissionUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity {

    /**
     * Built in onCreate right after setContentView and null before that; every listener and
     * hideKeyboard reach views through it.
     */
    ViewHolder viewHolder;
    /**
     * Last weighted length computed by the text watcher; submit recomputes it rather than reading
     * this field.
     */
    private long inputCount = 0;
    /**
     * Inclusive bounds on the weighted length from calculateLength, so valid input is 5 to 100
     * units.
     */
    private static final int MAX_COUNT = 100;
    private static final int MIN_COUNT = 5;
    /**
     * Created at field initialisation with this activity; it holds the picture items and the
     * isUploading flag that submit checks.
     */
    private PicAdapter adapter = new PicAdapter(this);
    private DisplayImageOptions mOption;
    private TakePhotoPopupWindow photoPopupWindow;
    /**
     * Char codes 1 to 126 count half a unit and every other char, including CJK, counts one; the
     * sum is rounded half up. Examples: "a" is 0.5 and rounds to 1, "abc" is 1.5 and rounds to 2,
     * "ab中" is 2, and empty input is 0.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * Does nothing when camera permission is already held. Otherwise it asks, shows the photo
     * popup on grant, and on denial shows a dialog for the camera permission with the first deny
     * flag.
     */
    private void checkPermission() {
        if (!PermissionUtil.hasPermission(SuggestionActivity.this, Manifest.permission.CAMERA)) {
            PermissionUtil.needPermission(SuggestionActivity.this, Manifest.permission.CAMERA, new PermissionUtil.OnPermissionActionListener() {

                @Override
                public void onAcceptPermissions(String permission) {
                    photoPopupWindow.show();
                }

                @Override
                public void onDenyPermissions(String[] permissions, Boolean[] denyValues) {
                    if (permissions != null) {
                        PermissionDialogManager.showDenyPermissionDialog(SuggestionActivity.this, new String[]{Manifest.permission.CAMERA},
                                "打开相机权限才能使用相机哦...", false, denyValues[0], new PermissionDialogManager.OnDialogDismissListener() {
                                    @Override
                                    public void onDialogDismiss(Dialog dialog) {

                                    }
                                });
                    }
                }
            });

        }
    }

    /**
     * Recomputed from the live text on every call, so it never lags behind edits.
     */
    private long getInputCount() {
        return calculateLength(viewHolder.ed_inputed_suggestions.getText().toString());
    }

    /**
     * Binds the adapter to the grid; onCreate calls this after setListener.
     */
    private void setData() {

        viewHolder.gridview.setAdapter(adapter);

    }

    private void setListener() {
        viewHolder.ed_inputed_suggestions.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                inputCount = getInputCount();
                String textNum;
                // Out-of-range counts get the number wrapped in a red font tag and the cursor
                // moved to the end. Typing "abc" gives 2, shown as a red "(2/100)".
                if (inputCount > MAX_COUNT || inputCount < MIN_COUNT) {
                    viewHolder.ed_inputed_suggestions.setSelection(viewHolder.ed_inputed_suggestions.length());
                    textNum = "(<font color=#EF524B >" + inputCount + "</font>/" + MAX_COUNT + ")";
                } else {
                    textNum = "(" + inputCount + "/" + MAX_COUNT + ")";
                }
                viewHolder.tv_textNum.setText(Html.fromHtml(textNum));

            }
        });

        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = viewHolder.ed_inputed_suggestions.getText().toString();
                String ed_contact = viewHolder.ed_contact.getText().toString();
                List<String> dbUrlList = new ArrayList<>();
                // Checks run in order (empty text, length range, pending upload), and each shows a
                // toast and returns before any request is made.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(SuggestionActivity.this, "请填写个人意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "hello" weighs 2.5, rounds to 3 and is rejected; ten ASCII letters weigh exactly
                // 5 and pass.
                if (getInputCount() < MIN_COUNT || getInputCount() > MAX_COUNT) {
                    Toast.makeText(SuggestionActivity.this, "字数请控制在" + MIN_COUNT + "到" + MAX_COUNT + "字。", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = ed_contact;
                // Blocks sending while pictures are still uploading, so the collected dbUrl values
                // are not incomplete.
                if (adapter.isUploading) {
                    Toast.makeText(SuggestionActivity.this, "正在上传...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Walks only getRealSize entries and skips items whose viewState is 0; only the
                // others contribute their dbUrl.
                for (int i = 0; i < adapter.getRealSize(); i++) {
                    PicModel picModel = adapter.getItem(i);
                    if (picModel.viewState != 0) {
                        dbUrlList.add(picModel.dbUrl);
                    }
                }
                // Each of the three result callbacks below hides this loading view again.
                showLoadingView();
                StoreCenterHelper.uploadProviderSuggestions(content, phone, dbUrlList, new IModelResultListener<BaseModel>() {
                    @Override
                    public void onSuccess(String url, BaseModel rspModel, List<BaseModel> listRspModels, String msg, String rspDecodeJson) {
                        hideLoadingView();
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(SuggestionActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                        // The log upload is triggered only after a successful submit with the
                        // toggle selected; finish then closes the screen. On failure or error the
                        // screen stays open so the user can retry.
                        if (viewHolder.iv_upload_log.isSelected()) {//上传日志
                            YSBLogHelper.instance.onUserFeedbackUpload();
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String code, String msg, String _responseText) {
                        hideLoadingView();
                        // Concatenating with "" turns a null msg into the text "null" instead of
                        // passing null to makeText.
                        Toast.makeText(SuggestionActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoadingView();
                        Toast.makeText(SuggestionActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel resultModel) {
                        return true;
                    }
                });
            }
        });

        //扩大iv_upLoad_log响应区域
        viewHolder.iv_upload_log.post(() -> {
            // Posted so it runs after layout, when getLeft and the other bounds are real. The hit
            // area grows by dp6 on each side in the parent's coordinates. A parent holds one
            // TouchDelegate, so this replaces any earlier one.
            ViewParent parent = viewHolder.iv_upload_log.getParent();
            if(parent instanceof View){
                View parentView = (View) parent;
                Rect bounds = new Rect(viewHolder.iv_upload_log.getLeft() - ScreenUtil.dp6(), viewHolder.iv_upload_log.getTop() - ScreenUtil.dp6(),
                        viewHolder.iv_upload_log.getRight() + ScreenUtil.dp6(), viewHolder.iv_upload_log.getBottom() + ScreenUtil.dp6());
                parentView.setTouchDelegate(new TouchDelegate(bounds, viewHolder.iv_upload_log));
            }
        });

        // The selected state doubles as the upload-log choice that the success callback reads; the
        // image is swapped to match.
        viewHolder.iv_upload_log.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            viewHolder.iv_upload_log.setImageResource(v.isSelected() ? R.drawable.img_live_protocol_select : R.drawable.icon_rectangle_stroke_gray);
        });
    }

    /**
     * Always uses the suggestion field's window token, whichever field has focus; the context
     * argument only supplies the input method service.
     */
    public void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewHolder.ed_inputed_suggestions.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the adapter after the base class has handled it.
        adapter.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_activity);
        mOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.upload_pic_default)
                .showImageOnFail(R.mipmap.upload_pic_default)
                .showImageForEmptyUri(R.mipmap.upload_pic_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // Must follow setContentView, since the holder resolves its views with findViewById.
        viewHolder = new ViewHolder(this);
        viewHolder.nav.setTitleText("意见反馈");
        viewHolder.nav.changeStatusBarStyle(R.color.white,false);

        photoPopupWindow = new TakePhotoPopupWindow(this);
        // Popup results are sized as a square with the screen width as its side.
        photoPopupWindow.setResultSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
        // Initial counter is 0 of MAX_COUNT in red.
        viewHolder.tv_textNum.setText(Html.fromHtml("(<font color=#EF524B >" + 0 + "</font>/" + MAX_COUNT + ")"));
        adapter.setPhotoPopupWindow(photoPopupWindow);
        // The adapter calls onCloseKeyboard so the soft keyboard is hidden while pictures are
        // handled.
        adapter.setOnInnerClickListener(new PicAdapter.OnInnerClickListener() {
            @Override
            public void onCloseKeyboard() {
                hideKeyboard(SuggestionActivity.this);
            }
        });
        setListener();
        setData();
    }

    /**
     * Looks up each view once in the constructor; ed_inputed_suggestions is bound to the id
     * tv_inputed_suggestions.
     */
    class ViewHolder {
        YSBSCMNavigationBar nav;
        TextView tv_textNum;
        EditText ed_inputed_suggestions;
        EditText ed_contact;
        NoScrollGridView gridview;
        Button btn_submit;
        ImageView iv_upload_log;

        ViewHolder(Activity activity) {
            nav = (YSBSCMNavigationBar) activity.findViewById(R.id.nav);
            tv_textNum = (TextView) activity.findViewById(R.id.tv_textNum);
            ed_inputed_suggestions = (EditText) activity.findViewById(R.id.tv_inputed_suggestions);
            ed_contact = (EditText) activity.findViewById(R.id.ed_contact);
            gridview = (NoScrollGridView) activity.findViewById(R.id.gv_piclist);
            btn_submit = (Button) activity.findViewById(R.id.btn_submit);
            iv_upload_log = (ImageView) activity.findViewById(R.id.iv_upload_log);
        }
    }
}
