/*
 * Shows one video promotion, loaded by the id passed in the launching intent, and lets the user
 * preview it, put it back on sale, take it off sale, edit it or delete it. onCreate builds the
 * views and requests the detail, and setViewDatas then fills pageModel, currentVideoModel, the
 * start and end dates, the coupon adapter and mVideoRefListModel; every action handler reads that
 * shared state. Before a preview or a relist, intBindSecond copies each coupon row's typed seconds
 * into the adapter data and isTimeLegal checks them. Status changes go through
 * VideoWebHelper.updateVideoStatus behind a confirmation dialog, and setResult(RESULT_OK) tells
 * the caller that something changed.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.VideoManager;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.SelectedBoundCouponAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.interfaces.PageType;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.PromotionDetailModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.ProviderVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.LoadTextView;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.ProductView;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CommonUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PromotionDetailActivity extends BaseActivity implements PageType {

    /**
     * Detail returned by the server; stays null until refreshPage succeeds, which is why every
     * click handler returns early while it is null.
     */
    protected PromotionDetailModel pageModel;
    protected boolean isEditState = false;
    protected int REQ_CODE_PRODUCT = 10001;
    protected int REQ_CODE_COUPON = 10002;
    protected int REQ_CODE_VIDEO = 10003;
    protected ViewHolder viewHolder;
    protected SelectedBoundCouponAdapter couponAdapter;
    /**
     * Goods used by the preview only when hasEditDrug is true; otherwise the preview takes the
     * goods from pageModel.videoDrugDTO.
     */
    protected WholeSaleModelDTO.GoodsModel selectedDrug;
    protected boolean hasEditDrug = false;
    /**
     * Sorted copy of the coupon list, replaced on each isTimeLegal call, whether or not validation
     * passed.
     */
    protected List<CouponItemModel> selectedCoupon;
    /**
     * Promotion id from the ID extra; stays 0 when the intent has no extras.
     */
    protected int act_id;
    /**
     * Start and end default to the same Date instance in intViews, and setViewDatas replaces both
     * with the server's times. checkInput and the relist callback compare against them.
     */
    protected Date currentSelectedStartDate;
    protected Date currentSelectedEndDate;
    /**
     * Read once, when the activity is constructed, from the stored user defaults under the key
     * "name"; the preview passes it on as the provider name when it is not empty.
     */
    protected String currentStoreName = SharedPreferencesHelper.getUserDefault("name", String.class);
    /**
     * Jump-target fields copied from the detail in setViewDatas and handed to the preview.
     */
    protected VideoRefListModel mVideoRefListModel;


    public static final String ID = "ID";
    /**
     * Request code under which onActivityResult accepts an OK result from the edit screen and
     * reloads the detail.
     */
    public static int REQ_EDIT = 10004;
    /**
     * Video fields rebuilt from the detail in setViewDatas; checkInput treats null or a
     * non-positive timeLong as "no video bound". Because it is set only together with pageModel, a
     * non-null value also means pageModel is loaded.
     */
    protected OnlineVideoModel.VideoDTO currentVideoModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        // The id must be read before refreshPage uses it, and intViews must run before setListener
        // and refreshPage because both depend on viewHolder and couponAdapter.
        getIntentdates();
        StatusBarUtil.setColorNoTranslucent(PromotionDetailActivity.this, getResources().getColor(R.color._00aaff));
        intViews();
        setListener();
        // isEditState is false in this class, so the detail is always requested here and the page
        // is put into its read-only layout.
        if (!isEditState()) {
            refreshPage(act_id);
        }
        setViewByState(isEditState());
    }


    private void getIntentdates() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            act_id = bundle.getInt(ID);
        }
    }

    /**
     * Copies the seconds typed in each coupon row into the matching adapter item, using -1 for an
     * empty field so that isTimeLegal reports the coupon as missing a time. Non-empty text goes
     * through Integer.parseInt, so the field must hold an integer. Rows outside the visible range
     * come from getViewByPosition as freshly built views.
     */
    private void intBindSecond() {
        for (int i = 0; i < viewHolder.lv_couponList.getCount(); i++) {
            View view = getViewByPosition(i, viewHolder.lv_couponList);
            EditText tv_second = view.findViewById(R.id.tv_second);
            int second = !TextUtils.isEmpty(tv_second.getText().toString()) ? Integer.parseInt(tv_second.getText().toString()) : -1;
            couponAdapter.getData().get(i).second = second;
        }
    }

    private void intViews() {
        // Keeps the keyboard from opening when the page appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        viewHolder = new ViewHolder(PromotionDetailActivity.this);
        viewHolder.nav.setTitleBarBackgroundColor();
        viewHolder.nav.setTitleTextColor(R.color.white);
        viewHolder.nav.setTitleText("查看宣传活动");
        viewHolder.nav.setBackImage(R.mipmap.nav_header_left_arrow);

        // Placeholder dates until the detail arrives; start and end point to the same object here.
        currentSelectedStartDate = new Date();
        currentSelectedEndDate = currentSelectedStartDate;
        viewHolder.tv_starttime.setText(VideoUtil.getTime(currentSelectedStartDate));
        viewHolder.tv_endtime.setText(VideoUtil.getTime(currentSelectedEndDate));

        // The adapter starts with an empty list, and setViewDatas later refills that same list in
        // place.
        couponAdapter = new SelectedBoundCouponAdapter(PromotionDetailActivity.this, new ArrayList<CouponItemModel>());
        viewHolder.lv_couponList.setAdapter(couponAdapter);
        ((ScrollView) findViewById(R.id.contentPanel)).smoothScrollTo(0, 0);
    }

    /**
     * Returns an empty string when every coupon time is acceptable, otherwise the message of the
     * failing check; an empty coupon list passes. The list is sorted with the CouponItemModel
     * comparator and checked in that order, and the last message set is the one returned. Each
     * coupon is checked for a negative time (stop), then for being less than 5 seconds from the
     * next coupon (stop), and last for range. For example, seconds 3 and 7 differ by 4 and stop
     * the check; with timeLong 30, a coupon at 28 fails the range check because 28 + 5 = 33 > 30.
     */
    private String isTimeLegal() {
        String msg = "";
        // The sort runs on a copy, so the order shown in the list does not change.
        List<CouponItemModel> tempList = new ArrayList<>(couponAdapter.getData());
        Collections.sort(tempList, new CouponItemModel());
        for (int i = 0; i < tempList.size(); i++) {
            CouponItemModel item = tempList.get(i);
            if (item.second < 0) {
                msg = "请输入优惠券的显示时间";
                break;
            }
            if (i + 1 < tempList.size()) {
                CouponItemModel item_next = tempList.get(i + 1);
                // Math.abs keeps the gap test independent of which of the two items comes first.
                if (Math.abs(item.second - item_next.second) < 5) {
                    msg = "连续5秒内只允许设置一张优惠券";
                    break;
                }
            }
            // out-of-range times are reported but checking continues with the next coupon
            if (item.second + 5 > pageModel.timeLong || item.second < 0) {
                msg = "优惠券的显示时间不能小于0，也不能大于视频的最大长度减去5秒后的值";
            }
        }
        // The sorted list is kept even when a message is returned.
        selectedCoupon = tempList;
        return msg;
    }

    /**
     * Returns the row view for an adapter position. A visible row is taken from the ListView's
     * children by its offset from the first visible position. A position outside the visible range
     * is rebuilt by the adapter with no convertView. For example, with first visible 2 and 4
     * children, position 5 is child 3 and position 7 is rebuilt.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen counts: the change is passed on to this page's
        // caller and the detail is reloaded.
        if (requestCode == REQ_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            refreshPage(act_id);
        }
    }

    /**
     * Fetches the promotion detail and, on success, stores it and redraws every field through
     * setViewDatas. A failure shows the server message, and an error is ignored.
     */
    private void refreshPage(int id) {
        VideoWebHelper.getVideoDetail(id, new IModelResultListener<PromotionDetailModel>() {
            @Override
            public void onSuccess(String code, PromotionDetailModel promotionDetailModel, List<PromotionDetailModel> list, String message, String remark) {
                // pageModel has to be assigned before setViewDatas, because later handlers read
                // both it and the fields filled from it.
                pageModel = promotionDetailModel;
                setViewDatas(pageModel);
            }

            @Override
            public void onFail(String code, String message, String remark) {
                showToast(message);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    protected void setListener() {

        // Preview: validates the coupon times first, then assembles a ProviderVideoModel from the
        // coupons, provider name, goods, video URL, title, view count and jump target, and opens
        // the player. A missing title shows a hint instead.
        viewHolder.img_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageModel == null) {
                    return;
                }
                ProviderVideoModel providerVideoModel = new ProviderVideoModel();
                // The typed seconds must be copied into the adapter data before isTimeLegal sorts
                // and checks them.
                intBindSecond();
                String error = isTimeLegal();
                if (!TextUtils.isEmpty(error)) {
                    VideoUtil.showHintDialog(PromotionDetailActivity.this, error);
                    return;
                }
                providerVideoModel.videoCouponDTOList = couponAdapter.getData();
                if (!TextUtils.isEmpty(currentStoreName)) {
                    providerVideoModel.providerName = currentStoreName;
                }
                // When hasEditDrug is set, the goods come from selectedDrug. Otherwise they are
                // mapped from the detail's drug, with price becoming unitPrice, wsName becoming
                // drugName and wsId becoming wholesaleId.
                if (hasEditDrug) {
                    if (selectedDrug != null) {
                        providerVideoModel.goodsModel = new WholeSaleModelDTO.GoodsModel();
                        providerVideoModel.goodsModel.isRestrict = selectedDrug.isRestrict;
                        providerVideoModel.goodsModel.wsImageUrl = selectedDrug.wsImageUrl;
                        providerVideoModel.goodsModel.drugName = selectedDrug.drugName;
                        providerVideoModel.goodsModel.unitPrice = selectedDrug.unitPrice;
                        providerVideoModel.goodsModel.wholesaleId = selectedDrug.wholesaleId;
                    }
                } else {
                    if (pageModel.videoDrugDTO != null) {
                        providerVideoModel.goodsModel = new WholeSaleModelDTO.GoodsModel();
                        providerVideoModel.goodsModel.isRestrict = pageModel.videoDrugDTO.isRestrict;
                        providerVideoModel.goodsModel.unitPrice = pageModel.videoDrugDTO.price;
                        providerVideoModel.goodsModel.wsImageUrl = pageModel.videoDrugDTO.wsImageUrl;
                        providerVideoModel.goodsModel.drugName = pageModel.videoDrugDTO.wsName;
                        providerVideoModel.goodsModel.wholesaleId = pageModel.videoDrugDTO.wsId;
                    }
                }


                if (currentVideoModel != null) {
                    providerVideoModel.vurl = currentVideoModel.vurl;
                }
                String title = viewHolder.tv_actName.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    providerVideoModel.title = title;
                    providerVideoModel.viewCountStr = pageModel.viewCountStr;
                    if (mVideoRefListModel != null) {
                        providerVideoModel.jumpType = mVideoRefListModel.jumpType;
                        providerVideoModel.refNote = mVideoRefListModel.refNote;
                        providerVideoModel.refId = mVideoRefListModel.refId;
                        providerVideoModel.refNoteOnList = mVideoRefListModel.refNoteOnList;
                    }
                    VideoManager.enterVideoPlay(PromotionDetailActivity.this, providerVideoModel);
                } else {
                    VideoUtil.showHintDialog(PromotionDetailActivity.this, "请输入活动标题");
                }
            }
        });

        // Relist and delist both run behind a confirmation dialog. Their status callbacks act in
        // onGetResultModel and leave onSuccess empty.
        viewHolder.btn_upload.setOnLoadLisenter(new LoadTextView.OnLoadLisenter() {
            @Override
            public void upLoad() {
                // Relisting requires the whole form to pass checkInput, including the coupon
                // times.
                if (!checkInput())
                    return;
                final UniversalDialog universalDialog = new UniversalDialog(PromotionDetailActivity.this);
                universalDialog.setContent("确认重新上架【" + viewHolder.tv_actName.getText().toString() + "】？");
                universalDialog.setTitleBarVisibility(false);
                universalDialog.setCanceledOnTouchOutside(false);
                universalDialog.addButton("我再想想", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {
                        u.dismiss();
                    }
                });

                universalDialog.addButton("重新上架", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {
                        // Relisting sends status 1 for this promotion's online id.
                        VideoWebHelper.updateVideoStatus(1, pageModel.videoOnlineId, new IModelResultListener<BaseModel>() {
                            @Override
                            public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {

                            }

                            @Override
                            public void onFail(String code, String message, String result) {
                                showToast(code);
                            }

                            @Override
                            public void onError(String error) {
                                showToast(error);
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel netResultModel) {
                                // On a success code the button state follows the current time.
                                // Before the start it is set to 3, strictly between start and end
                                // to 1, and otherwise it is left unchanged. For example, with
                                // 10:00–12:00, a time of 9:00 gives 3, 11:00 gives 1 and 13:00
                                // gives no change. The dialog closes in every case, but setResult
                                // happens only on success.
                                if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                    Date date = new Date();
                                    if (date.getTime() < currentSelectedStartDate.getTime()) {
                                        viewHolder.btn_upload.setStatus(3);
                                    } else if (date.getTime() > currentSelectedStartDate.getTime() && date.getTime() < currentSelectedEndDate.getTime()) {
                                        viewHolder.btn_upload.setStatus(1);
                                    }
                                    setResult(RESULT_OK);
                                }
                                u.dismiss();
                                return false;
                            }
                        });
                    }
                });
                universalDialog.show();
            }

            @Override
            public void unLoad() {
                if (pageModel == null) {
                    return;
                }

                final UniversalDialog universalDialog = new UniversalDialog(PromotionDetailActivity.this);
                universalDialog.setContent("确认下架【" + viewHolder.tv_actName.getText().toString() + "】？");
                universalDialog.setTitleBarVisibility(false);
                universalDialog.setCanceledOnTouchOutside(false);
                universalDialog.addButton("我再想想", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {
                        u.dismiss();
                    }
                });

                universalDialog.addButton("确认下架", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {

                        // Delisting sends status 0. The button goes to state 0 only on a success
                        // code, while setResult(RESULT_OK) and dismissing the dialog happen
                        // whatever the code.
                        VideoWebHelper.updateVideoStatus(0, pageModel.videoOnlineId, new IModelResultListener<BaseModel>() {
                            @Override
                            public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {

                            }

                            @Override
                            public void onFail(String code, String message, String result) {
                                showToast(code);
                            }

                            @Override
                            public void onError(String error) {
                                showToast(error);
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel netResultModel) {
                                if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                    viewHolder.btn_upload.setStatus(0);
                                }
                                setResult(RESULT_OK);
                                u.dismiss();
                                return false;
                            }
                        });
                    }
                });
                universalDialog.show();
            }
        });


        viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageModel == null) {
                    return;
                }
                // Opens the edit screen with the loaded detail; onActivityResult reloads the page
                // when REQ_EDIT comes back OK.
                VideoManager.enterEditPromotionActivity(PromotionDetailActivity.this, pageModel);
            }
        });

        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageModel == null) {
                    return;
                }
                final UniversalDialog universalDialog = new UniversalDialog(PromotionDetailActivity.this);
                universalDialog.setContent("确认删除【" + viewHolder.tv_actName.getText().toString() + "】？");

                universalDialog.setTitleBarVisibility(false);
                universalDialog.addButton("我再想想", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {
                        u.dismiss();
                    }
                });

                universalDialog.addButton("确认删除", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog u, View v) {

                        // Deletion sends status 3. On success the page closes after setting
                        // RESULT_OK; otherwise the server message is shown and the dialog stays
                        // open.
                        VideoWebHelper.updateVideoStatus(3, pageModel.videoOnlineId, new IModelResultListener<BaseModel>() {
                            @Override
                            public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {

                            }

                            @Override
                            public void onFail(String code, String message, String result) {
                                showToast(code);
                            }

                            @Override
                            public void onError(String error) {
                                showToast(error);
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel netResultModel) {
                                if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                    showToast("删除成功");
                                    setResult(RESULT_OK);
                                    u.dismiss();
                                    finish();
                                } else {
                                    showToast(netResultModel.message);
                                }
                                return false;
                            }
                        });
                    }
                });
                universalDialog.show();
            }
        });

    }


    /**
     * Runs the form checks in order and shows a hint dialog for the first one that fails: bound
     * video, title present and at most 30 characters, start before end, end far enough ahead, sort
     * number, area, provider, video tag and coupon times. Returns true only when all of them pass.
     */
    protected boolean checkInput() {
        if (currentVideoModel == null || currentVideoModel.timeLong <= 0) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, getString(R.string.subimt_video_bind_hint));
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.tv_actName.getText().toString())) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, "请输入活动标题");
            return false;
        }
        if (viewHolder.tv_actName.getText().toString().length() > 30) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, "活动标题不能超过30个汉字");
            return false;
        }
        // Both times are cut to whole minutes before comparing, so 10:00:10 and 10:00:50 count as
        // equal and are rejected.
        if (currentSelectedStartDate.getTime() / 1000 / 60 >= currentSelectedEndDate.getTime() / 1000 / 60) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, "结束时间必须比开始时间晚");
            return false;
        }
        if (currentSelectedStartDate != null && currentSelectedEndDate != null) {
            // 1000 * 60 * 10 is 600000 ms, so the end must be more than 10 minutes after now. An
            // end of now plus 9 minutes fails.
            if (currentSelectedEndDate.getTime() - new Date().getTime() < 1000 * 60 * 10) {
                VideoUtil.showHintDialog(PromotionDetailActivity.this, "结束时间必须比当前时间晚10分钟以上");
                return false;
            }
        }
        if (TextUtils.isEmpty(viewHolder.edt_order.getText().toString())) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, "请输入活动排序号");
            return false;
        }

        if (TextUtils.isEmpty(viewHolder.tv_business_area.getText().toString())) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, getString(R.string.create_promotion_choosearea));
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.tv_provider.getText().toString())) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, getString(R.string.create_promotion_chooseprovider));
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.tv_video_tag.getText().toString())) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, getString(R.string.create_promotion_choosevideotag));
            return false;
        }
        // Coupon seconds are read from the rows and validated last, after all the simple field
        // checks.
        intBindSecond();
        String error = isTimeLegal();
        if (!TextUtils.isEmpty(error)) {
            VideoUtil.showHintDialog(PromotionDetailActivity.this, error);
            return false;
        }
        return true;

    }


    /**
     * Switches the coupon list and product view between editable and read-only, and shows or hides
     * the seven divider lines and the three chooser arrows. Only the read-only branch changes
     * focusability, turning off focus on the title and sort-number fields.
     */
    protected void setViewByState(boolean isEditState) {
        if (isEditState) {
            couponAdapter.setIsEdit(true);
            viewHolder.productView.setEdit(true);
            viewHolder.productView.setEdit(true);
            couponAdapter.setIsEdit(true);
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.line3.setVisibility(View.VISIBLE);
            viewHolder.line4.setVisibility(View.VISIBLE);
            viewHolder.line5.setVisibility(View.VISIBLE);
            viewHolder.line6.setVisibility(View.VISIBLE);
            viewHolder.line7.setVisibility(View.VISIBLE);
            viewHolder.img_choose_business_area.setVisibility(View.VISIBLE);
            viewHolder.img_choose_provider.setVisibility(View.VISIBLE);
            viewHolder.img_choose_video_tag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_actName.setFocusable(false);
            viewHolder.tv_actName.setFocusableInTouchMode(false);
            viewHolder.edt_order.setFocusable(false);
            viewHolder.edt_order.setFocusableInTouchMode(false);
            couponAdapter.setIsEdit(false);
            viewHolder.productView.setEdit(false);
            viewHolder.productView.setEdit(false);
            couponAdapter.setIsEdit(false);
            viewHolder.line1.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);
            viewHolder.line3.setVisibility(View.GONE);
            viewHolder.line4.setVisibility(View.GONE);
            viewHolder.line5.setVisibility(View.GONE);
            viewHolder.line6.setVisibility(View.GONE);
            viewHolder.line7.setVisibility(View.GONE);
            viewHolder.img_choose_business_area.setVisibility(View.GONE);
            viewHolder.img_choose_provider.setVisibility(View.GONE);
            viewHolder.img_choose_video_tag.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the server detail into the page state and onto every widget: video fields, cover,
     * title, duration, start and end, sort number, area, provider, tag, goods, coupons, upload
     * state, edit button and jump target.
     */
    protected void setViewDatas(PromotionDetailModel promotionDetailModel) {
        currentVideoModel = new OnlineVideoModel.VideoDTO();
        int time = promotionDetailModel.timeLong;
        currentVideoModel.timeLong = promotionDetailModel.timeLong;
        currentVideoModel.vurl = promotionDetailModel.vurl;
        currentVideoModel.videoId = promotionDetailModel.videoId;
        currentVideoModel.coverUrl = promotionDetailModel.coverUrl;
        viewHolder.tv_video_time.setText(VideoUtil.secToTime(time));



        // beginTime and endTime are in seconds, and multiplying by 1000L converts them to
        // milliseconds in long arithmetic. For example, 1700000000 becomes 1700000000000.
        currentSelectedStartDate = new Date(promotionDetailModel.beginTime * 1000L);
        currentSelectedEndDate = new Date(promotionDetailModel.endTime * 1000L);
        ImageLoaderHelper.displayImage(promotionDetailModel.coverUrl, viewHolder.img_videocover, R.color.transparent, ImageLoaderHelper.DISPLAY_TYPE.CROP_IMAGE);
        viewHolder.tv_actName.setText(promotionDetailModel.title);
        viewHolder.tv_video_time.setText(VideoUtil.secToTime(promotionDetailModel.timeLong));
        viewHolder.tv_starttime.setText(VideoUtil.getTime(currentSelectedStartDate));
        viewHolder.tv_endtime.setText(VideoUtil.getTime(currentSelectedEndDate));
        viewHolder.edt_order.setText(promotionDetailModel.listorder + "");
        viewHolder.tv_business_area.setText(promotionDetailModel.areaGroupName);
        viewHolder.tv_provider.setText(promotionDetailModel.storetypeGroupName);
        viewHolder.tv_video_tag.setText(promotionDetailModel.typeTagName);

        // The product row is shown only when the detail has a drug.
        if (promotionDetailModel.videoDrugDTO != null) {
            viewHolder.productView.setVisibility(View.VISIBLE);
            viewHolder.productView.setView(promotionDetailModel.videoDrugDTO.wsImageUrl, promotionDetailModel.videoDrugDTO.wsName, null);
        } else {
            viewHolder.productView.setVisibility(View.GONE);
        }

        List<CouponItemModel> couponAdapterData = new ArrayList<>();
        // Each server coupon becomes an adapter item, with showTime becoming second; these are the
        // values the rows display and intBindSecond later reads back.
        for (int i = 0; i < promotionDetailModel.videoCouponList.size(); i++) {
            PromotionDetailModel.VideoCouponDTO coupon = promotionDetailModel.videoCouponList.get(i);
            CouponItemModel coupon_temp = new CouponItemModel();
            coupon_temp.couponName = coupon.couponName;
            coupon_temp.couponMsg = coupon.couponMsg;
            coupon_temp.coupontypeId = coupon.coupontypeId;
            coupon_temp.note = coupon.note;
            coupon_temp.second = coupon.showTime;
            coupon_temp.couponType = coupon.couponType;
            couponAdapterData.add(coupon_temp);
        }
        // The adapter's own list is refilled in place rather than replaced, so the adapter keeps
        // the same list object.
        couponAdapter.getData().clear();
        couponAdapter.getData().addAll(couponAdapterData);
        couponAdapter.notifyDataSetChanged();
        // The upload button takes its state straight from the detail's status.
        viewHolder.btn_upload.setStatus(promotionDetailModel.status);
        // For status 2, 4 or 5 the edit button is greyed out and its click listener is removed.
        // Any other status restores the normal background and focusability but does not reattach a
        // listener.
        if (promotionDetailModel.status == 2 || promotionDetailModel.status == 4 || promotionDetailModel.status == 5) {
            viewHolder.btn_edit.setBackground(getResources().getDrawable(R.drawable.bg_solid_grey_corners_3));
            viewHolder.btn_edit.setFocusable(false);
            viewHolder.btn_edit.setOnClickListener(null);
        } else {
            viewHolder.btn_edit.setBackground(getResources().getDrawable(R.drawable.bg_solid_t4_corners_3));
            viewHolder.btn_edit.setFocusable(true);
            viewHolder.btn_edit.setFocusableInTouchMode(true);
        }
        // The add-jump button is always hidden on this page; the jump target text is shown only
        // when refNoteOnList is not empty.
        viewHolder.img_add_jump.setVisibility(View.GONE);
        if (!CommonUtil.isStringEmpty(promotionDetailModel.refNoteOnList)) {
            viewHolder.tv_jump_target.setText(promotionDetailModel.refNoteOnList);
            viewHolder.tv_jump_target.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_jump_target.setVisibility(View.GONE);
        }
        // The ref model is created once and then overwritten on each refresh, so the preview
        // always gets the latest jump fields.
        if (mVideoRefListModel == null) {
            mVideoRefListModel = new VideoRefListModel();
        }
        mVideoRefListModel.jumpType = promotionDetailModel.jumpType;
        mVideoRefListModel.refNote = promotionDetailModel.refNote;
        mVideoRefListModel.refId = promotionDetailModel.refId;
        mVideoRefListModel.refNoteOnList = promotionDetailModel.refNoteOnList;
    }

    /**
     * Holds references to the layout's views. It must be built after setContentView, because it
     * looks each view up on the activity.
     */
    class ViewHolder {
        YSBSCMNavigationBar nav;
        RelativeLayout rl_choosevideo;
        RelativeLayout rl_preview;
        ImageView img_preview;
        ImageView img_videocover;
        TextView tv_video_time;
        EditText tv_actName;
        TextView tv_starttime;
        TextView tv_endtime;
        EditText edt_order;
        ImageView img_add_good;
        ProductView productView;
        ImageView img_add_coupons;
        ListView lv_couponList;
        LoadTextView btn_upload;
        CheckedTextView btn_edit;
        Button btn_delete;
        TextView tv_business_area;
        TextView tv_provider;
        TextView tv_video_tag;
        ImageView img_choose_business_area;
        ImageView img_choose_provider;
        ImageView img_choose_video_tag;
        ImageView img_add_jump;
        TextView tv_jump_target;
        View line1;
        View line2;
        View line3;
        View line4;
        View line5;
        View line6;
        View line7;

        public ViewHolder(Activity activity) {
            nav = activity.findViewById(R.id.nav);
            rl_choosevideo = activity.findViewById(R.id.rl_choosevideo);
            rl_preview = activity.findViewById(R.id.rl_preview);
            img_preview = activity.findViewById(R.id.img_preview);
            img_videocover = activity.findViewById(R.id.img_videocover);
            tv_video_time = activity.findViewById(R.id.tv_video_time);
            tv_actName = activity.findViewById(R.id.tv_actName);
            tv_starttime = activity.findViewById(R.id.tv_starttime);
            tv_endtime = activity.findViewById(R.id.tv_endtime);
            // The sort-number field is the view with id edt_orderSN.
            edt_order = activity.findViewById(R.id.edt_orderSN);
            img_add_good = activity.findViewById(R.id.img_add_good);
            productView = activity.findViewById(R.id.productView);
            img_add_coupons = activity.findViewById(R.id.img_add_coupons);
            lv_couponList = activity.findViewById(R.id.lv_couponList);
            btn_upload = activity.findViewById(R.id.btn_upload);
            btn_edit = activity.findViewById(R.id.btn_edit);
            btn_delete = activity.findViewById(R.id.btn_delete);
            tv_business_area = activity.findViewById(R.id.tv_business_area);
            tv_provider = activity.findViewById(R.id.tv_provider);
            tv_video_tag = activity.findViewById(R.id.tv_video_tag);
            img_choose_business_area = activity.findViewById(R.id.img_choose_business_area);
            img_choose_provider = activity.findViewById(R.id.img_choose_provider);
            img_choose_video_tag = activity.findViewById(R.id.img_choose_video_tag);
            img_add_jump = activity.findViewById(R.id.img_add_jump);
            tv_jump_target = activity.findViewById(R.id.tv_jump_target);
            line1 = activity.findViewById(R.id.v_line1);
            line2 = activity.findViewById(R.id.v_line2);
            line3 = activity.findViewById(R.id.v_line3);
            line4 = activity.findViewById(R.id.v_line4);
            line5 = activity.findViewById(R.id.v_line5);
            line6 = activity.findViewById(R.id.v_line6);
            line7 = activity.findViewById(R.id.v_line7);
            // Starts with the product row, the add buttons and every divider hidden; setViewDatas
            // and setViewByState show them later as needed.
            productView.setVisibility(View.GONE);
            img_add_good.setVisibility(View.GONE);
            img_add_coupons.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            productView.setEdit(true);
        }
    }

    /**
     * Always reports the read-only page in this class, which makes onCreate load the detail and
     * apply the read-only layout. A subclass can override it to change both.
     */
    @Override
    public boolean isEditState() {
        return false;
    }


}
