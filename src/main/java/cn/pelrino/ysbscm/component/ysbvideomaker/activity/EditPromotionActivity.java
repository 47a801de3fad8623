/*
 * Lets the user edit an existing video promotion and save it back to the server. The model being
 * edited arrives in the launching intent. It fills the screen through setViewDatas, and it also
 * seeds which option is preselected in three choice lists that are fetched from the network. Each
 * picker screen (product, coupon, video, area, supply target, tag, jump target) is started for a
 * result. onActivityResult then writes the choice into shared fields such as selectedDrug,
 * currentVideoModel, the coupon adapter and the three FilterItemModel holders. The save button
 * reads those same fields, builds a new PromotionDetailModel, sends it with
 * VideoWebHelper.updateVideo, and finishes with RESULT_OK on success.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.VideoManager;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.SelectedBoundCouponAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.FilterItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetAreaGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetStoretypeGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.PromotionDetailModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.CommonUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reuses the parent detail screen's views, viewHolder and inherited state, and forces it into edit
 * mode with editable filters and a save action.
 */
public class EditPromotionActivity extends PromotionDetailActivity {

    /**
     * Intent extra key under which the caller must put the PromotionDetailModel to edit;
     * getIntentData reads it back with bundle.get.
     */
    public static final String EDIT_MODEL = "EDIT_MODEL";
    /**
     * Request codes for the three filter pickers and the jump-target picker, matched in
     * onActivityResult to route each returned result.
     */
    private int REQ_CHOOSE_AREA = 10004;
    private int REQ_CHOOSE_PROVIDER = 10005;
    private int REQ_CHOOSE_TAG = 10006;
    private int REQ_CHOOSE_TARGET = 10007;

    /**
     * Option lists for the three pickers, built from network data in loadFilterData. Each is
     * replaced wholesale by the list a picker returns, so the picker reopens with the last
     * selection still marked.
     */
    private ArrayList<FilterItemModel> areaFilterList = new ArrayList<>();
    private ArrayList<FilterItemModel> providerFilterList = new ArrayList<>();
    private ArrayList<FilterItemModel> tagFilterList = new ArrayList<>();

    /**
     * Current choice for each filter, created non-null so the save handler can call getClassId
     * before anything is picked; setViewDatas fills them from the edited model.
     */
    private FilterItemModel areaModel = new FilterItemModel();
    private FilterItemModel providerModel = new FilterItemModel();
    private FilterItemModel videoTagModel = new FilterItemModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before loadFilterData and setViewDatas, because the fetch
        // callbacks compare options against pageModel and setViewDatas renders it.
        super.onCreate(savedInstanceState);
        getIntentData();
        loadFilterData();
        viewHolder.nav.setTitleText("编辑宣传活动");
        setViewByState(isEditState());
        setViewDatas(pageModel);
    }

    @Override
    protected void onDestroy() {
        // Marks the result as OK and resets the inherited hasEditDrug flag, which the product pick
        // and product remove actions set to true.
        super.onDestroy();
        setResult(Activity.RESULT_OK);
        hasEditDrug = false;
    }

    @Override
    public boolean isEditState() {
        // Sets the inherited isEditState flag as well as returning true, so parent code that reads
        // either one takes the edit branch.
        isEditState = true;
        return true;
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, pageModel keeps whatever value the parent left.
        if (bundle != null) {
            pageModel = (PromotionDetailModel) bundle.get(EDIT_MODEL);
        }
    }

    /**
     * Walks the adapter's coupons and compares them by coupontypeId. On the first match it shows
     * an "already selected" toast and stops, so the caller only has to return.
     */
    private boolean isContainCoupon(int couponId) {
        boolean contain = false;
        for (int i = 0; i < couponAdapter.getCount(); i++) {
            CouponItemModel tempItem = (CouponItemModel) couponAdapter.getItem(i);
            if (couponId == tempItem.coupontypeId) {
                contain = true;
                showToast("已经选择了该优惠券");
                break;
            }
        }
        return contain;
    }

    /**
     * Starts three independent requests for business areas, supply target groups and the video tag
     * dictionary. Each request appends one FilterItemModel per returned row to its list and
     * preselects the row matching the edited model. Error and failure callbacks do nothing, so a
     * failed request leaves that list as it was.
     */
    private void loadFilterData() {
        //业务商圈
        VideoWebHelper.getAreaGroupList(new IModelResultListener<GetAreaGroupListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String code, String message, String startId) {

            }

            @Override
            public void onSuccess(String code, GetAreaGroupListModel model, List<GetAreaGroupListModel> models, String message, String startId) {
                // An empty or null result adds nothing, and the area picker then opens with
                // whatever the list already holds.
                if (CollectionUtil.isCollectionNotEmpty(models)) {
                    for (GetAreaGroupListModel groupModel : models) {
                        FilterItemModel item = new FilterItemModel();
                        item.setTitleName("选择业务商圈");
                        item.setClassName(groupModel.groupName);
                        item.setClassId(groupModel.areaGroupId);
                        // Preselects by id: if pageModel.areaGroupId is 7, only the group with
                        // areaGroupId 7 gets setSelect(true).
                        if (pageModel.areaGroupId == groupModel.areaGroupId) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        areaFilterList.add(item);
                    }
                }
            }
        });
        //供货对象
        VideoWebHelper.getStoretypeGroupList(new IModelResultListener<GetStoretypeGroupListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String code, String message, String startId) {

            }


            @Override
            public void onSuccess(String code, GetStoretypeGroupListModel model, List<GetStoretypeGroupListModel> models, String message, String startId) {
                if (CollectionUtil.isCollectionNotEmpty(models)) {
                    for (GetStoretypeGroupListModel groupModel : models) {
                        FilterItemModel item = new FilterItemModel();
                        item.setTitleName("选择供货对象");
                        item.setClassName(groupModel.groupName);
                        item.setClassId(groupModel.storetypeGpId);
                        // Same id-based preselection as the area list, keyed on storetypeGpId.
                        if (pageModel.storetypeGpId == groupModel.storetypeGpId) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        providerFilterList.add(item);
                    }
                }
            }

        });
        //视频标签
        GetSysConfHelper.getSysDict(new GetSysConfParams.Builder().addParam("WS_VIDEO_ONLINE_TYPE_TAG").build(), BaseSysDictModel.class,
                new IModelResultListener<BaseSysDictModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel result) {
                        return true;
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFail(String code, String message, String startId) {

                    }

                    @Override
                    public void onSuccess(String code, BaseSysDictModel model,
                                          List<BaseSysDictModel> sysDictModels, String message,
                                          String startId) {
                        if (CollectionUtil.isCollectionNotEmpty(sysDictModels)) {
                            for (BaseSysDictModel sysDictModel : sysDictModels) {
                                FilterItemModel item = new FilterItemModel();
                                item.setTitleName("选择视频标签");
                                item.setClassName(sysDictModel.name);
                                item.setClassId(Integer.valueOf(sysDictModel.value));
                                // Tags are preselected by name rather than id, because the edited
                                // model is compared through typeTagName.
                                if (pageModel.typeTagName.equals(sysDictModel.name)) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                                tagFilterList.add(item);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the coupon list and add button in step with the coupon count. With 0 coupons the list
     * is hidden and the add button shown. With 1 or 2 coupons both are shown. At 3 or more the add
     * button is hidden, so no more than three can be added from here.
     */
    private void setListview() {
        if (couponAdapter.getCount() <= 0) {
            viewHolder.lv_couponList.setVisibility(View.GONE);
            viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lv_couponList.setVisibility(View.VISIBLE);
        }

        if (couponAdapter.getCount() >= 3) {
            viewHolder.img_add_coupons.setVisibility(View.GONE);
        } else {
            viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode == super.REQ_CODE_PRODUCT) {
            if (resultCode == Activity.RESULT_OK) {
                // The product picker returns the chosen goods under RESULT_MODEL; a null result
                // leaves the current product display untouched.
                selectedDrug = (WholeSaleModelDTO.GoodsModel) data.getExtras().get("RESULT_MODEL");
                if (selectedDrug != null) {
                    viewHolder.img_add_good.setVisibility(View.GONE);
                    viewHolder.productView.setVisibility(View.VISIBLE);
                    hasEditDrug = true;
                    // The remove action on the product card clears selectedDrug, so a later save
                    // sends wsId 0 and no drug details.
                    viewHolder.productView.setView(selectedDrug.wsImageUrl, selectedDrug.drugName, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasEditDrug = true;
                            selectedDrug = null;
                            viewHolder.img_add_good.setVisibility(View.VISIBLE);
                            viewHolder.productView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else if (requestCode == super.REQ_CODE_COUPON) {
            if (resultCode == Activity.RESULT_OK) {
                // The add button is shown first; the limit check below hides it again when three
                // coupons are already bound.
                viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
                CouponItemModel model = (CouponItemModel) data.getExtras().get("RESULT_MODEL");
                // A coupon whose coupontypeId is already bound is dropped and the list is left
                // unchanged.
                if (isContainCoupon(model.coupontypeId)) {
                    return;
                }
                // The limit is checked before appending, so a fourth coupon is rejected with the
                // "at most 3 coupons" toast.
                if (couponAdapter.getCount() >= 3) {
                    Toast.makeText(EditPromotionActivity.this, "最多选择3张优惠券", Toast.LENGTH_SHORT).show();
                    viewHolder.img_add_coupons.setVisibility(View.GONE);
                    return;
                }
                // The coupon is added to the adapter's own data list in place, which is also the
                // list the save handler and coupon picker read.
                couponAdapter.getData().add(model);
                couponAdapter.notifyDataSetChanged();
                setListview();
            }
        } else if (requestCode == super.REQ_CODE_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                // Replaces the video the save handler uses (videoId, coverUrl, vurl). The chooser
                // is swapped for the preview, and the length in seconds is shown through
                // secToTime.
                currentVideoModel = (OnlineVideoModel.VideoDTO) data.getExtras().get("RESULT_MODEL");
                viewHolder.rl_choosevideo.setVisibility(View.GONE);
                viewHolder.rl_preview.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayImage(currentVideoModel.coverUrl, viewHolder.img_videocover, R.mipmap.default_head2);
                viewHolder.tv_video_time.setText(VideoUtil.secToTime(currentVideoModel.timeLong));
            }
        } else if (requestCode == REQ_CHOOSE_AREA) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the whole list with its selection flags. Every selected entry
                // is assigned in turn, so if two came back selected the later one wins. If none is
                // selected, areaModel and its label keep their previous value.
                areaFilterList = data.getParcelableArrayListExtra("filter_list");
                if (CollectionUtil.isCollectionNotEmpty(areaFilterList)) {
                    for (FilterItemModel tempModel : areaFilterList) {
                        if (tempModel.isSelect()) {
                            areaModel = tempModel;
                            viewHolder.tv_business_area.setText(areaModel.getClassName());
                        }
                    }
                }
            }
        } else if (requestCode == REQ_CHOOSE_PROVIDER) {
            if (resultCode == Activity.RESULT_OK) {
                // Same rule as the area result: the last selected entry becomes providerModel, and
                // no selection keeps the old one.
                providerFilterList = data.getParcelableArrayListExtra("filter_list");
                if (CollectionUtil.isCollectionNotEmpty(providerFilterList)) {
                    for (FilterItemModel tempModel : providerFilterList) {
                        if (tempModel.isSelect()) {
                            providerModel = tempModel;
                            viewHolder.tv_provider.setText(providerModel.getClassName());
                        }

                    }
                }
            }
        } else if (requestCode == REQ_CHOOSE_TAG) {
            if (resultCode == Activity.RESULT_OK) {
                // Same rule for the video tag; the chosen entry's class id is later sent as
                // typeTagId.
                tagFilterList = data.getParcelableArrayListExtra("filter_list");
                if (CollectionUtil.isCollectionNotEmpty(tagFilterList)) {
                    for (FilterItemModel tempModel : tagFilterList) {
                        if (tempModel.isSelect()) {
                            videoTagModel = tempModel;
                            viewHolder.tv_video_tag.setText(videoTagModel.getClassName());
                        }

                    }
                }
            }
        } else if (requestCode == REQ_CHOOSE_TARGET) {
            if (resultCode == RESULT_OK) {
                // Stores the chosen jump target for the save handler. The delete icon then marks
                // the button as a clear action, which the img_add_jump listener detects through
                // the non-empty label.
                VideoRefListModel target = (VideoRefListModel) data.getSerializableExtra("target_info");
                mVideoRefListModel = target;
                viewHolder.tv_jump_target.setText(target.refNoteOnList);
                viewHolder.tv_jump_target.setVisibility(View.VISIBLE);
                viewHolder.img_add_jump.setImageResource(R.mipmap.delete_gray_ref);
            }
        }
    }

    @Override
    protected void setListener() {
        // The parent's listeners are installed first, then the ones below replace those set on the
        // same views, and the edit button is turned into a save button.
        super.setListener();
        viewHolder.btn_edit.setText("保存");
        viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation happens before the confirm dialog, so an invalid form never reaches
                // the update request.
                if (!checkInput()) {
                    return;
                }
                UniversalDialog dialog = new UniversalDialog(EditPromotionActivity.this);
                dialog.setContent("确认更新活动信息？");
                dialog.setTitleBarVisibility(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.addButton("我再想想", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dlg, View view) {
                        dlg.dismiss();
                    }
                });
                dialog.addButton("确认更新", R.drawable.bg_stroke_white_fill, R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dlg, View view) {
                        // Builds a fresh model from the screen state instead of changing
                        // pageModel. Only wsId, status and videoOnlineId are copied from the
                        // original, with wsId overwritten below.
                        PromotionDetailModel model = new PromotionDetailModel();
                        model.videoCouponList = new ArrayList<>();
                        model.videoDrugDTO = new PromotionDetailModel.VideoDrugDTO();
                        model.title = viewHolder.tv_actName.getText().toString();
                        // Dates are sent as whole seconds: a Date at 1,700,000,123,456 ms becomes
                        // 1,700,000,123.
                        model.beginTime = (int) (currentSelectedStartDate.getTime() / 1000);
                        model.endTime = (int) (currentSelectedEndDate.getTime() / 1000);
                        // The sort order field is parsed as a decimal integer, so it must hold
                        // digits only when this runs.
                        model.listorder = Integer.parseInt(viewHolder.edt_order.getText().toString());
                        model.wsId = pageModel.wsId;
                        model.videoId = currentVideoModel.videoId;
                        model.coverUrl = currentVideoModel.coverUrl;
                        model.vurl = currentVideoModel.vurl;
                        model.status = pageModel.status;
                        model.areaGroupId = areaModel.getClassId();
                        model.storetypeGpId = providerModel.getClassId();
                        model.typeTagId = videoTagModel.getClassId();
                        // After the user clears the jump target mVideoRefListModel is null, and
                        // the jump fields are left at the new model's defaults.
                        if (mVideoRefListModel != null) {
                            model.jumpType = mVideoRefListModel.jumpType;
                            model.refNote = mVideoRefListModel.refNote;
                            model.refId = mVideoRefListModel.refId;
                            model.refNoteOnList = mVideoRefListModel.refNoteOnList;
                        }
                        // wsId ends up as the selected product's wholesaleId, or 0 when no product
                        // is attached, whatever pageModel held.
                        if (selectedDrug != null) {
                            model.videoDrugDTO.isRestrict = selectedDrug.isRestrict;
                            model.wsId = model.videoDrugDTO.wsId = selectedDrug.wholesaleId;
                            model.videoDrugDTO.wsImageUrl = selectedDrug.wsImageUrl;
                            model.videoDrugDTO.wsName = selectedDrug.drugName;
                            model.videoDrugDTO.price = selectedDrug.unitPrice;
                        } else {
                            model.wsId = 0;
                        }
                        model.videoOnlineId = pageModel.videoOnlineId;
                        List<PromotionDetailModel.VideoCouponDTO> couponList = new ArrayList<>();
                        // Converts each bound coupon back to the request form; the adapter's
                        // second field maps to showTime, the reverse of setViewDatas.
                        for (int i = 0; i < couponAdapter.getCount(); i++) {
                            CouponItemModel itemModel = couponAdapter.getData().get(i);
                            PromotionDetailModel.VideoCouponDTO couponDTO
                                    = new PromotionDetailModel.VideoCouponDTO();
                            couponDTO.coupontypeId = itemModel.coupontypeId;
                            couponDTO.showTime = itemModel.second;
                            couponDTO.couponMsg = itemModel.couponMsg;
                            couponDTO.couponName = itemModel.couponName;
                            couponDTO.couponType = itemModel.couponType;
                            couponDTO.note = itemModel.note;
                            couponList.add(couponDTO);
                        }
                        model.videoCouponList = couponList;
                        VideoWebHelper.updateVideo(model, new IModelResultListener<BaseModel>() {

                            @Override
                            public boolean onGetResultModel(NetResultModel result) {
                                // The server message is shown as a toast before the result is
                                // dispatched to the callbacks below.
                                showToast(result.message);
                                return true;
                            }

                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onFail(String code, String message, String startId) {

                            }

                            @Override
                            public void onSuccess(String code, BaseModel model, List<BaseModel> models, String message, String startId) {
                                // Only a successful update closes the screen; an error shows a
                                // toast and a failure is ignored, so the user stays on the form.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        viewHolder.tv_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked start date updates both the label and currentSelectedStartDate, which
                // is what the save handler reads.
                VideoUtil.showTimePicker(EditPromotionActivity.this, "开始时间", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        viewHolder.tv_starttime.setText(VideoUtil.getTime(date));
                        currentSelectedStartDate = date;
                    }
                });
            }
        });
        viewHolder.tv_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same for the end date, feeding currentSelectedEndDate.
                VideoUtil.showTimePicker(EditPromotionActivity.this, "结束时间", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        viewHolder.tv_endtime.setText(VideoUtil.getTime(date));
                        currentSelectedEndDate = date;
                    }
                });
            }
        });
        viewHolder.img_add_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoManager.searchProductForResult(EditPromotionActivity.this, REQ_CODE_PRODUCT);
            }
        });
        viewHolder.img_add_coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon search is scoped to the selected product's wholesaleId, or 0 without
                // one, and receives the currently bound coupons.
                int wsId = 0;
                if (selectedDrug != null) {
                    wsId = selectedDrug.wholesaleId;
                }
                VideoManager.enterSearchCouponActForResult(
                        EditPromotionActivity.this, wsId, couponAdapter.getData(), REQ_CODE_COUPON);
            }
        });
        couponAdapter.setmListener(new SelectedBoundCouponAdapter.InnerItemOnclickListener() {
            @Override
            public void onbind(CouponItemModel model, int index) {
                // Removes by position from the adapter's backing list and then refreshes the
                // visibility rules.
                couponAdapter.getData().remove(index);
                couponAdapter.notifyDataSetChanged();
                if (couponAdapter.getCount() < 3) {
                    viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
                }
                setListview();
            }
        });
        viewHolder.img_choose_business_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three filter pickers open the same selection screen, told apart only by the
                // list and request code passed.
                VideoManager.enterSelectAreaActivity(view.getContext(), areaFilterList, REQ_CHOOSE_AREA);
            }
        });
        viewHolder.img_choose_provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoManager.enterSelectAreaActivity(view.getContext(), providerFilterList, REQ_CHOOSE_PROVIDER);
            }
        });
        viewHolder.img_choose_video_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoManager.enterSelectAreaActivity(view.getContext(), tagFilterList, REQ_CHOOSE_TAG);
            }
        });
        viewHolder.img_add_jump.setOnClickListener((view) -> {
            // The button toggles on the label text. An empty label opens the jump target picker.
            // Otherwise the target is cleared and mVideoRefListModel set to null, so the save
            // omits it.
            if (CommonUtil.isStringEmpty(viewHolder.tv_jump_target.getText().toString())) {
                VideoManager.enterChooseJumpTarget(EditPromotionActivity.this, REQ_CHOOSE_TARGET);
            } else {
                viewHolder.tv_jump_target.setText("");
                viewHolder.tv_jump_target.setVisibility(View.GONE);
                viewHolder.img_add_jump.setImageResource(R.mipmap.videomaker_add);
                mVideoRefListModel = null;
            }
        });
    }

    @Override
    protected void setViewDatas(PromotionDetailModel pageModel) {
        if (pageModel == null) {
            return;
        }
        // A video object is rebuilt from the model so that videoId, vurl and coverUrl are
        // available to save even if no new video is picked.
        currentVideoModel = new OnlineVideoModel.VideoDTO();
        currentVideoModel.timeLong = pageModel.timeLong;
        currentVideoModel.vurl = pageModel.vurl;
        currentVideoModel.videoId = pageModel.videoId;
        currentVideoModel.coverUrl = pageModel.coverUrl;
        viewHolder.tv_video_time.setText(VideoUtil.secToTime(currentVideoModel.timeLong));
        // Model times are in seconds. The 1000L forces long arithmetic: 1,700,000,000 × 1000 is
        // far beyond the int maximum of 2,147,483,647.
        currentSelectedStartDate = new Date(pageModel.beginTime * 1000L);
        currentSelectedEndDate = new Date(pageModel.endTime * 1000L);
        areaModel.setClassName(pageModel.areaGroupName);
        areaModel.setClassId(pageModel.areaGroupId);
        providerModel.setClassName(pageModel.storetypeGroupName);
        providerModel.setClassId(pageModel.storetypeGpId);
        videoTagModel.setClassName(pageModel.typeTagName);
        videoTagModel.setClassId(pageModel.typeTagId);
        ImageLoaderHelper.displayImage(pageModel.coverUrl, viewHolder.img_videocover, R.color.transparent);
        viewHolder.tv_actName.setText(pageModel.title);
        viewHolder.tv_video_time.setText(VideoUtil.secToTime(pageModel.timeLong));
        viewHolder.tv_starttime.setText(VideoUtil.getTime(currentSelectedStartDate));
        viewHolder.tv_endtime.setText(VideoUtil.getTime(currentSelectedEndDate));
        viewHolder.edt_order.setText(pageModel.listorder + "");
        viewHolder.tv_business_area.setText(pageModel.areaGroupName);
        viewHolder.tv_provider.setText(pageModel.storetypeGroupName);
        viewHolder.tv_video_tag.setText(pageModel.typeTagName);
        if (pageModel.videoDrugDTO != null) {
            // An existing selectedDrug object is reused and overwritten, otherwise a new one is
            // created from the model's drug data.
            if (selectedDrug == null) {
                selectedDrug = new WholeSaleModelDTO.GoodsModel();
            }
            selectedDrug.isRestrict = pageModel.videoDrugDTO.isRestrict;
            selectedDrug.wholesaleId = pageModel.videoDrugDTO.wsId;
            selectedDrug.wsImageUrl = pageModel.videoDrugDTO.wsImageUrl;
            selectedDrug.drugName = pageModel.videoDrugDTO.wsName;
            selectedDrug.unitPrice = pageModel.videoDrugDTO.price;
        }
        // The product card appears only when there is a drug with a non-empty name; otherwise the
        // add button is shown.
        if (selectedDrug != null && !TextUtils.isEmpty(selectedDrug.drugName)) {
            viewHolder.img_add_good.setVisibility(View.GONE);
            viewHolder.productView.setVisibility(View.VISIBLE);
            viewHolder.productView.setView(selectedDrug.wsImageUrl, selectedDrug.drugName, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedDrug = null;
                    hasEditDrug = true;
                    viewHolder.img_add_good.setVisibility(View.VISIBLE);
                    viewHolder.productView.setVisibility(View.GONE);
                }
            });
        } else {
            viewHolder.img_add_good.setVisibility(View.VISIBLE);
            viewHolder.productView.setVisibility(View.GONE);
        }
        List<CouponItemModel> couponList = new ArrayList<>();
        // Converts the model's coupons to adapter items, mapping showTime into second, then
        // replaces the adapter's contents in place.
        for (int i = 0; i < pageModel.videoCouponList.size(); i++) {
            PromotionDetailModel.VideoCouponDTO tempModel = pageModel.videoCouponList.get(i);
            CouponItemModel item = new CouponItemModel();
            item.couponName = tempModel.couponName;
            item.couponMsg = tempModel.couponMsg;
            item.coupontypeId = tempModel.coupontypeId;
            item.note = tempModel.note;
            item.second = tempModel.showTime;
            item.couponType = tempModel.couponType;
            couponList.add(item);
        }
        couponAdapter.getData().clear();
        couponAdapter.getData().addAll(couponList);
        couponAdapter.notifyDataSetChanged();
        viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
        // In edit mode the upload and delete buttons lose their click handlers and get the grey
        // background. The upload button is relabelled with the take-down text.
        viewHolder.btn_upload.setOnClickListener(null);
        viewHolder.btn_delete.setOnClickListener(null);
        viewHolder.btn_upload.setBackground(getResources().getDrawable(R.drawable.bg_solid_grey_corners_3));
        viewHolder.btn_upload.setText("下架");
        viewHolder.btn_delete.setBackground(getResources().getDrawable(R.drawable.bg_solid_grey_corners_3));
        // Runs after the coupons are loaded, so a promotion with three coupons starts with the add
        // button hidden.
        setListview();
        viewHolder.img_add_jump.setVisibility(View.VISIBLE);
        // An empty refNoteOnList shows the add icon and hides the label; otherwise the label is
        // shown with the delete icon.
        if (CommonUtil.isStringEmpty(pageModel.refNoteOnList)) {
            viewHolder.img_add_jump.setImageResource(R.mipmap.videomaker_add);
            viewHolder.tv_jump_target.setVisibility(View.GONE);
        } else {
            viewHolder.tv_jump_target.setText(pageModel.refNoteOnList);
            viewHolder.tv_jump_target.setVisibility(View.VISIBLE);
            viewHolder.img_add_jump.setImageResource(R.mipmap.delete_gray_ref);
        }
        // The jump model is always filled from the page, even when it has no target, so later
        // saves copy these fields unless the user clears them.
        if (mVideoRefListModel == null) {
            mVideoRefListModel = new VideoRefListModel();
        }
        mVideoRefListModel.jumpType = pageModel.jumpType;
        mVideoRefListModel.refNote = pageModel.refNote;
        mVideoRefListModel.refId = pageModel.refId;
        mVideoRefListModel.refNoteOnList = pageModel.refNoteOnList;
    }
}
