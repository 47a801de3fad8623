/*
 * Builds a video promotion and submits it for review. The user picks a video, title, start and end
 * time, sort number, business area, supply target and video tag, and may add a product, up to
 * three coupons with display seconds, and a jump target. onCreate reads the video passed in, binds
 * the views, attaches listeners, shows the video block and starts four network loads that fill the
 * filter lists and the agreement URL. Each picker is a child activity started with one of the REQ_
 * codes, and onActivityResult stores the returned model in a field and updates the matching view.
 * checkInput must run before submit, because submit reads selectedCoupon and the filter models
 * that the validation and picker steps leave set.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.VideoManager;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.SelectedBoundCouponAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CreatePromotionReq;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.FilterItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetAreaGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetStoretypeGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.ProviderVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.ProductView;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

/**
 * 创建宣传活动页面
 */
public class CreatePromotionActivity extends BaseActivity {

    /**
     * Looks up each widget of activity_create_promotion once, so the rest of the activity reaches
     * them through viewHolder. The product card and video preview start hidden and are shown only
     * once a product or video is chosen.
     */
    class ViewHolder {
        YSBSCMNavigationBar nav;
        RelativeLayout rl_choosevideo;
        RelativeLayout rl_preview;
        ImageView img_preview, img_videocover;                                   //选择视频，视频预览界面
        TextView tv_video_time;
        EditText tv_actName;                                  //活动名称
        TextView tv_starttime;                                  //活动开始时间
        TextView tv_endtime;
        EditText edt_order;
        ImageView img_add_good, img_add_coupons;
        ProductView productView;
        ListView lv_couponList;                                    //商品优惠券列表
        Button bnt_submit;                             //活动提交按钮
        TextView tv_business_area, tv_provider, tv_video_tag;
        ImageView img_choose_business_area, img_choose_provider, img_choose_video_tag;
        CheckBox cb_videopermission_checker;
        TextView tv_video_permission;
        ImageView img_self_jump;
        TextView tv_jump_target;

        /**
         * Must be built after setContentView, because findViewById finds nothing before the layout
         * is set and the visibility calls that follow would then fail.
         */
        public ViewHolder(Activity act) {
            nav = act.findViewById(R.id.nav);
            rl_choosevideo = act.findViewById(R.id.rl_choosevideo);
            rl_preview = act.findViewById(R.id.rl_preview);
            img_preview = act.findViewById(R.id.img_preview);
            img_videocover = act.findViewById(R.id.img_videocover);
            tv_video_time = act.findViewById(R.id.tv_video_time);
            tv_actName = act.findViewById(R.id.tv_actName);
            tv_starttime = act.findViewById(R.id.tv_starttime);
            tv_endtime = act.findViewById(R.id.tv_endtime);
            edt_order = act.findViewById(R.id.edt_order);
            img_add_good = act.findViewById(R.id.img_add_good);
            productView = act.findViewById(R.id.productView);
            img_add_coupons = act.findViewById(R.id.img_add_coupons);
            lv_couponList = act.findViewById(R.id.lv_couponList);
            bnt_submit = act.findViewById(R.id.bnt_submit);
            tv_business_area = act.findViewById(R.id.tv_business_area);
            tv_provider = act.findViewById(R.id.tv_provider);
            tv_video_tag = act.findViewById(R.id.tv_video_tag);
            img_choose_business_area = act.findViewById(R.id.img_choose_business_area);
            img_choose_provider = act.findViewById(R.id.img_choose_provider);
            img_choose_video_tag = act.findViewById(R.id.img_choose_video_tag);
            cb_videopermission_checker = act.findViewById(R.id.cb_videopermission_checker);
            tv_video_permission = act.findViewById(R.id.tv_video_permission);
            // Bound to the view with id img_add_jump; its icon switches between add and delete
            // depending on whether a jump target is set.
            img_self_jump = act.findViewById(R.id.img_add_jump);
            tv_jump_target = act.findViewById(R.id.tv_jump_target);
            productView.setVisibility(View.GONE);
            rl_preview.setVisibility(View.GONE);
            productView.setEdit(true);
        }
    }

    private ViewHolder viewHolder;

    /**
     * Request codes tell onActivityResult which child screen answered, so each of the seven must
     * differ from the others.
     */
    private int REQ_CODE_PRODUCT = 10001;
    private int REQ_CODE_COUPON = 10002;
    private int REQ_CODE_VIDEO = 10003;
    private int REQ_CHOOSE_AREA = 10004;
    private int REQ_CHOOSE_PROVIDER = 10005;
    private int REQ_CHOOSE_TAG = 10006;
    private int REQ_CHOOSE_TARGET = 10007;
    private Date currentSelectedStartDate;                      //用户选择的开始时间
    private Date currentSelectedEndDate;                        //用户选择的结束时间
    private List<CouponItemModel> dataList;                      //优惠券数据源
    private SelectedBoundCouponAdapter couponAdapter;             //优惠券适配器

    private OnlineVideoModel.VideoDTO currentVideoModel;       //用户选择的视频
    private WholeSaleModelDTO.GoodsModel selectedDrug;
    /**
     * Length of the chosen video as passed to VideoUtil.secToTime. It stays 0 until a usable video
     * is set, which checkInput rejects, and isTimeLegal bounds coupon display seconds by it.
     */
    private int videotime = 0;
    /**
     * Entries marked selected in the lists the pickers return; submit reads their class ids.
     */
    private FilterItemModel areaModel;
    private FilterItemModel providerModel;
    private FilterItemModel videoTagModel;

    /**
     * Filled asynchronously by loadFilterData, then replaced by the list each picker returns, so
     * reopening a picker passes back the previous selection flags.
     */
    private ArrayList<FilterItemModel> areaFilterList = new ArrayList<>();
    private ArrayList<FilterItemModel> providerFilterList = new ArrayList<>();
    private ArrayList<FilterItemModel> tagFilterList = new ArrayList<>();
    /**
     * Store name read from shared preferences when the activity is constructed; the preview shows
     * it as the provider name.
     */
    private String currentStoreName = SharedPreferencesHelper.getUserDefault("name", String.class);
    /**
     * Empty until the config request succeeds; while empty, tapping the agreement text does
     * nothing.
     */
    private String video_service_agrement_URL = "";
    /**
     * Jump target returned by the target picker; null when none is chosen or after the user clears
     * it.
     */
    private VideoRefListModel mVideoRefListModel;

    /**
     * Sorted copy of the coupon list made by the most recent isTimeLegal call; preview and submit
     * send this list, not the adapter's list.
     */
    private List<CouponItemModel> selectedCoupon;
    /**
     * Extras key under which the caller passes an OnlineVideoModel.VideoDTO.
     */
    public static String INTENT_MODEL = "MODEL";

    /**
     * Order matters here: getIntentdates must run before setViewDatas, which reads
     * currentVideoModel, and intViews must run before setListener, which attaches to viewHolder
     * views and to the couponAdapter created in intViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_promotion);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color._00aaff));
        getIntentdates();
        intViews();
        setListener();
        setViewDatas();
        loadFilterData();
    }


    /**
     * 加载筛选项数据
     */
    private void loadFilterData() {
        //业务商圈
        VideoWebHelper.getAreaGroupList(new IModelResultListener<GetAreaGroupListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String serviceCode, GetAreaGroupListModel resultModel, List<GetAreaGroupListModel> resultModels, String netMessageId, String orderId) {
                // Each group becomes an unselected FilterItemModel titled for the picker screen.
                // The four requests are independent and may finish in any order; a failure or
                // error leaves its list empty without telling the user.
                if (CollectionUtil.isCollectionNotEmpty(resultModels)) {
                    for (GetAreaGroupListModel model : resultModels) {
                        FilterItemModel filterItemModel = new FilterItemModel();
                        filterItemModel.setTitleName("选择业务商圈");
                        filterItemModel.setClassName(model.groupName);
                        filterItemModel.setClassId(model.areaGroupId);
                        filterItemModel.setSelect(false);
                        areaFilterList.add(filterItemModel);
                    }
                }
            }

            @Override
            public void onFail(String serviceCode, String resultCode, String message) {

            }

            @Override
            public void onError(String resultCode) {

            }
        });

        //供货对象
        VideoWebHelper.getStoretypeGroupList(new IModelResultListener<GetStoretypeGroupListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String serviceCode, GetStoretypeGroupListModel resultModel, List<GetStoretypeGroupListModel> resultModels, String netMessageId, String orderId) {
                if (CollectionUtil.isCollectionNotEmpty(resultModels)) {
                    for (GetStoretypeGroupListModel model : resultModels) {
                        FilterItemModel filterItemModel = new FilterItemModel();
                        filterItemModel.setTitleName("选择供货对象");
                        filterItemModel.setClassName(model.groupName);
                        filterItemModel.setClassId(model.storetypeGpId);
                        filterItemModel.setSelect(false);
                        providerFilterList.add(filterItemModel);
                    }
                }
            }

            @Override
            public void onFail(String serviceCode, String resultCode, String message) {

            }

            @Override
            public void onError(String resultCode) {

            }
        });

        //视频标签
        GetSysConfHelper.getSysDict(new GetSysConfParams.Builder().addParam("WS_VIDEO_ONLINE_TYPE_TAG").build(), BaseSysDictModel.class, new IModelResultListener<BaseSysDictModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String serviceCode, BaseSysDictModel resultModel, List<BaseSysDictModel> resultModels, String netMessageId, String orderId) {
                if (CollectionUtil.isCollectionNotEmpty(resultModels)) {
                    for (BaseSysDictModel model : resultModels) {
                        FilterItemModel filterItemModel = new FilterItemModel();
                        filterItemModel.setTitleName("选择视频标签");
                        filterItemModel.setClassName(model.name);
                        // The dictionary value is parsed as the class id; a value that is not an
                        // integer makes Integer.valueOf throw NumberFormatException inside this
                        // callback.
                        filterItemModel.setClassId(Integer.valueOf(model.value));
                        filterItemModel.setSelect(false);
                        tagFilterList.add(filterItemModel);
                    }
                }
            }

            @Override
            public void onFail(String serviceCode, String resultCode, String message) {

            }

            @Override
            public void onError(String resultCode) {

            }
        });

        //视频协议
        GetSysConfHelper.getSysConfs(new GetSysConfParams.Builder().addParam("YSB_VIDEO_SERVICE_AGREEMENT_URL").build(), BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String serviceCode, BaseSysConfigModel resultModel, List<BaseSysConfigModel> resultModels, String netMessageId, String orderId) {
                // The URL is read from the single resultModel rather than from the resultModels
                // list.
                video_service_agrement_URL = resultModel.YSB_VIDEO_SERVICE_AGREEMENT_URL;
            }

            @Override
            public void onFail(String serviceCode, String resultCode, String message) {

            }

            @Override
            public void onError(String resultCode) {

            }
        });
    }

    /**
     * 获取父activity传递的数据
     */
    private void getIntentdates() {
        // With no extras, currentVideoModel stays null and setViewDatas shows the choose-video
        // block.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentVideoModel = (OnlineVideoModel.VideoDTO) bundle.get(INTENT_MODEL);
        }
    }

    private void intViews() {
        viewHolder = new ViewHolder(this);
        viewHolder.nav.setTitleBarBackgroundColor();
        viewHolder.nav.setTitleTextColor(R.color.white);
        viewHolder.nav.setTitleText("创建宣传活动");
        viewHolder.nav.setBackImage(R.mipmap.nav_header_left_arrow);
        // Start and end both begin as the current moment. Because they are equal, checkInput
        // rejects submission until the user moves the end time later.
        currentSelectedStartDate = new Date();
        currentSelectedEndDate = currentSelectedStartDate;
        viewHolder.tv_starttime.setText(VideoUtil.getTime(currentSelectedStartDate));
        viewHolder.tv_endtime.setText(VideoUtil.getTime(currentSelectedEndDate));
        // Only part of the text is coloured through an HTML font tag, but the whole TextView takes
        // the tap that opens the agreement.
        String hint = String.format("我已阅读并同意<font color='%s'> 《康源视频服务协议》</font>", "#00AAFF");
        viewHolder.tv_video_permission.setText(Html.fromHtml(hint));
        // The coupon list starts empty, so setListview hides the list and shows the add-coupon
        // button.
        dataList = new ArrayList<>();
        couponAdapter = new SelectedBoundCouponAdapter(this, dataList);
        viewHolder.lv_couponList.setAdapter(couponAdapter);
        viewHolder.productView.setEdit(true);
        setListview();
        couponAdapter.setIsEdit(true);
    }

    private void setListener() {
        //选择视频
        viewHolder.rl_choosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen video comes back through onActivityResult under REQ_CODE_VIDEO.
                VideoManager.enterSelectVideo(CreatePromotionActivity.this, REQ_CODE_VIDEO);
            }
        });

        //预览视频
        viewHolder.img_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProviderVideoModel videoModel = new ProviderVideoModel();
                // Preview first copies the typed seconds into the coupon models and validates
                // them, because selectedCoupon is filled only by isTimeLegal. Any message blocks
                // the preview.
                intBindSecond();
                String isLegal = isTimeLegal();
                if (!TextUtils.isEmpty(isLegal)) {
                    VideoUtil.showHintDialog(CreatePromotionActivity.this, isLegal);
                    return;
                }
                videoModel.videoCouponDTOList = selectedCoupon;
                if (!TextUtils.isEmpty(currentStoreName)) {
                    videoModel.providerName = currentStoreName;
                }
                if (selectedDrug != null) {
                    videoModel.goodsModel = selectedDrug;
                }
                if (currentVideoModel != null) {
                    videoModel.vurl = currentVideoModel.vurl;
                }
                if (mVideoRefListModel != null) {
                    videoModel.jumpType = mVideoRefListModel.jumpType;
                    videoModel.refNoteOnList = mVideoRefListModel.refNoteOnList;
                    videoModel.refNote = mVideoRefListModel.refNote;
                    videoModel.refId = mVideoRefListModel.refId;
                }
                // Fixed play-count text shown in the preview.
                videoModel.viewCountStr = "9999次播放";
                videoModel.title = viewHolder.tv_actName.getText().toString();
                VideoManager.enterVideoPlay(CreatePromotionActivity.this, videoModel);
            }
        });

        //活动开始时间
        viewHolder.tv_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is stored as is; checkInput checks the order of start and end
                // only at submit.
                VideoUtil.showTimePicker(CreatePromotionActivity.this, "开始时间", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        viewHolder.tv_starttime.setText(VideoUtil.getTime(date));
                        currentSelectedStartDate = date;
                    }
                });
            }
        });

        //活动结束时间
        viewHolder.tv_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUtil.showTimePicker(CreatePromotionActivity.this, "结束时间", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        viewHolder.tv_endtime.setText(VideoUtil.getTime(date));
                        currentSelectedEndDate = date;
                    }
                });
            }
        });

        //提交数据
        viewHolder.bnt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput shows its own message when it fails, so this handler just stops.
                if (!checkInput())
                    return;
                UniversalDialog dialog = new UniversalDialog(CreatePromotionActivity.this);
                dialog.setTitleBarVisibility(false);
                dialog.setContent("发布成功后，活动将提交审核，请确认是否发布");
                dialog.addButton("我再想想", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });

                dialog.addButton("确认发布", 7, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dialog, View view) {
                        // The dialog is handed to submit so it stays open until the network reply
                        // dismisses it.
                        submit(dialog);
                    }
                });
                dialog.show();
            }
        });

        //添加商品
        viewHolder.img_add_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.searchProductForResult(CreatePromotionActivity.this, REQ_CODE_PRODUCT);
            }
        });

        //添加优惠券
        viewHolder.img_add_coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is sent when no product is chosen. The current coupons are passed along so the
                // search screen receives the present selection.
                int wholesaleId = 0;
                if (selectedDrug != null) {
                    wholesaleId = selectedDrug.wholesaleId;
                }
                VideoManager.enterSearchCouponActForResult(CreatePromotionActivity.this, wholesaleId, couponAdapter.getData(), REQ_CODE_COUPON);
            }
        });

        //删除优惠券
        couponAdapter.setmListener(new SelectedBoundCouponAdapter.InnerItemOnclickListener() {
            @Override
            public void onbind(CouponItemModel model, int position) {
                // Removes the coupon by row position and shows the add button again below three
                // coupons, the same limit that setListview and the coupon result branch enforce.
                couponAdapter.getData().remove(position);
                couponAdapter.notifyDataSetChanged();
                if (couponAdapter.getCount() < 3) {
                    viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.img_choose_business_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three pickers open the same selection screen and differ only by the list and
                // the request code. The list is still empty if its load has not returned yet.
                VideoManager.enterSelectAreaActivity(v.getContext(), areaFilterList, REQ_CHOOSE_AREA);
            }
        });

        viewHolder.img_choose_provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.enterSelectAreaActivity(v.getContext(), providerFilterList, REQ_CHOOSE_PROVIDER);
            }
        });

        viewHolder.img_choose_video_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.enterSelectAreaActivity(v.getContext(), tagFilterList, REQ_CHOOSE_TAG);
            }
        });

        viewHolder.tv_video_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(video_service_agrement_URL)) {
                    WebViewHelper.enterWebViewActivity(CreatePromotionActivity.this, video_service_agrement_URL, true);
                }
            }
        });

        // Toggles on whether tv_jump_target has text. Empty text opens the target picker.
        // Otherwise the text is cleared and hidden, the icon goes back to add, and
        // mVideoRefListModel is dropped, so preview and submit send no jump fields.
        viewHolder.img_self_jump.setOnClickListener(v -> {
            if (CommonUtil.isStringEmpty(viewHolder.tv_jump_target.getText().toString())) {
                //去选择跳转对象
                VideoManager.enterChooseJumpTarget(CreatePromotionActivity.this, REQ_CHOOSE_TARGET);
            }else {//清除对象
                viewHolder.tv_jump_target.setText("");
                viewHolder.tv_jump_target.setVisibility(View.GONE);
                viewHolder.img_self_jump.setImageResource(R.mipmap.videomaker_add);
                mVideoRefListModel = null;
            }
        });
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a hint dialog, or a
     * toast for the agreement checkbox, then returns false.
     */
    private boolean checkInput() {
        if (videotime <= 0) {
            VideoUtil.showHintDialog(this, getString(R.string.subimt_video_bind_hint));
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.tv_actName.getText().toString())) {
            VideoUtil.showHintDialog(this, "请输入活动标题");
            return false;
        }
        // Counts Java chars, so a title of 31 characters fails and one of 30 passes.
        if (viewHolder.tv_actName.getText().toString().length() > 30) {
            VideoUtil.showHintDialog(this, "活动标题不能超过30个汉字");
            return false;
        }
        // Compares whole minutes, since milliseconds are divided by 1000 and then 60. A start at
        // 10:00:30 and an end at 10:00:50 fall in the same minute and are rejected.
        if (currentSelectedStartDate.getTime() / 1000 / 60 >= currentSelectedEndDate.getTime() / 1000 / 60) {
            VideoUtil.showHintDialog(this, "结束时间必须比开始时间晚");
            return false;
        }
        // The end must lie at least 10*60*1000 = 600000 ms after now. An end 9 minutes ahead gives
        // 540000, which is less, so it is rejected.
        if (currentSelectedStartDate != null && currentSelectedEndDate != null && currentSelectedEndDate.getTime() - new Date().getTime() < 10 * 60 * 1000) {
            VideoUtil.showHintDialog(this, "结束时间必须比当前时间晚10分钟以上");
            return false;
        }

        if (TextUtils.isEmpty(viewHolder.edt_order.getText().toString())) {
            VideoUtil.showHintDialog(this, "请输入活动排序号");
            return false;
        }


        // These TextViews are set only together with areaModel, providerModel and videoTagModel in
        // onActivityResult, so non-empty text here means the model that submit reads has been set.
        if (TextUtils.isEmpty(viewHolder.tv_business_area.getText().toString())) {
            VideoUtil.showHintDialog(this, getString(R.string.create_promotion_choosearea));
            return false;
        }

        if (TextUtils.isEmpty(viewHolder.tv_provider.getText().toString())) {
            VideoUtil.showHintDialog(this, getString(R.string.create_promotion_chooseprovider));
            return false;
        }

        if (TextUtils.isEmpty(viewHolder.tv_video_tag.getText().toString())) {
            VideoUtil.showHintDialog(this, getString(R.string.create_promotion_choosevideotag));
            return false;
        }
        // Coupon seconds are copied and checked last; this also refreshes selectedCoupon just
        // before submit.
        intBindSecond();
        String isvalidate = isTimeLegal();
        if (!TextUtils.isEmpty(isvalidate)) {
            VideoUtil.showHintDialog(this, isvalidate);
            return false;
        }
        if (!viewHolder.cb_videopermission_checker.isChecked()) {
            showToast(getString(R.string.video_permission_hint2));
            return false;
        }
        return true;
    }

    /**
     * 绑定优惠券真实选择的时间值
     */
    private void intBindSecond() {
        // Reads each row's tv_second field. An empty field becomes -1, which isTimeLegal reports
        // as a missing time, and text that is not an integer makes Integer.parseInt throw.
        int second;
        EditText seconView;
        for (int i = 0; i < viewHolder.lv_couponList.getCount(); i++) {
            int index = i;
            seconView = (EditText) getViewByPosition(index, viewHolder.lv_couponList).findViewById(R.id.tv_second);
            second = !TextUtils.isEmpty(seconView.getText().toString()) ? Integer.parseInt(seconView.getText().toString()) : -1;
            // Writes into the adapter's models by index, so the order of the rows and of the data
            // must match.
            couponAdapter.getData().get(index).second = second;
        }
    }

    /**
     * A visible row is returned as the live child, so text the user typed is read. A row outside
     * the visible window is rebuilt through the adapter's getView. Example: if the first visible
     * position is 2 with 3 children, positions 2 to 4 map to children 0 to 2, and position 5 is
     * rebuilt.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        // Row positions that lie outside the visible window.
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Sorts a copy of the coupons with CouponItemModel's own comparator, then walks it. A negative
     * second stops the loop with the missing-time message. Otherwise, neighbours less than 5 s
     * apart set the spacing message, and a second plus 5 above videotime sets the range message.
     * Later checks overwrite msg, so the last rule that fails is returned. Example with videotime
     * 30 and seconds 0, 3, 26: 0 and 3 set the spacing message, then 26 + 5 = 31 > 30 replaces it
     * with the range message.
     */
    private String isTimeLegal() {
        List couponitems = new ArrayList(couponAdapter.getData());
        Collections.sort(couponitems, new CouponItemModel());
        String msg = "";
        // the index is advanced inside the loop so the next coupon can be compared
        for (int i = 0; i < couponitems.size(); ) {
            CouponItemModel itemModel = (CouponItemModel) couponitems.get(i);
            if (itemModel.second < 0) {
                msg = "请输入优惠券的显示时间";
                break;
            }
            i++;
            if (i < couponitems.size()) {
                CouponItemModel next = (CouponItemModel) couponitems.get(i);
                if (Math.abs(itemModel.second - next.second) < 5) {
                    msg = "连续5秒内只允许设置一张优惠券";
                }
            }
            if (itemModel.second + 5 > videotime || itemModel.second < 0) {
                msg = "优惠券的显示时间不能小于0，也不能大于视频的最大长度减去5秒后的值";
            }
        }
        // Stored even when a message is returned. This sorted order is what preview and submit
        // send.
        selectedCoupon = couponitems;
        return msg;
    }


    /**
     * 设置优惠券列表
     */
    private void setListview() {
        // The add button is hidden at 3 or more coupons. With 2 it shows; with 3 it hides.
        if (couponAdapter.getCount() > 0) {
            viewHolder.lv_couponList.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lv_couponList.setVisibility(View.GONE);
            viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
        }
        if (couponAdapter.getCount() >= 3) {
            viewHolder.img_add_coupons.setVisibility(View.GONE);
        } else {
            viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 优惠券已经绑定过了
     */
    private boolean isContainCoupon(int couponid) {
        // Matches by coupontypeId and shows a toast on the first match, so the caller only needs
        // to drop the new coupon.
        boolean contain = false;
        for (int i = 0; i < couponAdapter.getCount(); i++) {
            if (couponid == ((CouponItemModel) couponAdapter.getItem(i)).coupontypeId) {
                contain = true;
                showToast("已经选择了该优惠券");
                break;
            }
        }
        return contain;
    }

    /**
     * 设置视频默认展示形式
     */
    private void setViewDatas() {
        // A video counts as usable only with a non-empty URL, a non-zero id and a positive length.
        // Otherwise the choose block shows and videotime stays 0, which checkInput rejects.
        if (currentVideoModel == null || TextUtils.isEmpty(currentVideoModel.vurl) || currentVideoModel.videoId == 0 || currentVideoModel.timeLong <= 0) {
            viewHolder.rl_choosevideo.setVisibility(View.VISIBLE);
            viewHolder.rl_preview.setVisibility(View.GONE);
            return;
        }
        viewHolder.rl_choosevideo.setVisibility(View.GONE);
        viewHolder.rl_preview.setVisibility(View.VISIBLE);
        ImageLoaderHelper.displayImage(currentVideoModel.coverUrl, viewHolder.img_videocover, R.mipmap.default_head2, ImageLoaderHelper.DISPLAY_TYPE.CROP_IMAGE);
        viewHolder.tv_video_time.setText(VideoUtil.secToTime(currentVideoModel.timeLong));
        videotime = currentVideoModel.timeLong;
    }

    /**
     * Each branch returns early on any result other than RESULT_OK, so a cancelled picker leaves
     * the current state unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_PRODUCT) {//选择商品回调
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            selectedDrug = (WholeSaleModelDTO.GoodsModel) data.getExtras().get("RESULT_MODEL");
            if (selectedDrug == null) {
                return;
            }
            viewHolder.img_add_good.setVisibility(View.GONE);
            viewHolder.productView.setVisibility(View.VISIBLE);
            // The product card's delete callback clears selectedDrug and brings back the add icon,
            // so submit then sends no wsId.
            viewHolder.productView.setView(selectedDrug.wsImageUrl, selectedDrug.drugName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDrug = null;
                    viewHolder.img_add_good.setVisibility(View.VISIBLE);
                    viewHolder.productView.setVisibility(View.GONE);
                }
            });

        } else if (requestCode == REQ_CODE_COUPON) {//选择优惠券回调
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            CouponItemModel couponItemModel = (CouponItemModel) data.getExtras().get("RESULT_MODEL");
            // Duplicates are rejected before the count limit is checked, so a duplicate triggers
            // only the duplicate toast.
            if (isContainCoupon(couponItemModel.coupontypeId))
                return;
            viewHolder.img_add_coupons.setVisibility(View.VISIBLE);
            // At three coupons the new one is dropped. With two, it is added and setListview then
            // hides the button because the count reaches 3.
            if (couponAdapter.getCount() >= 3) {
                Toast.makeText(this, "最多选择3张优惠券", Toast.LENGTH_SHORT).show();
                viewHolder.img_add_coupons.setVisibility(View.GONE);
                return;
            }
            couponAdapter.getData().add(couponItemModel);
            couponAdapter.notifyDataSetChanged();
            setListview();

        } else if (requestCode == REQ_CODE_VIDEO) {//选择视频回调
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Unlike setViewDatas, the returned video is shown without checking its URL, id or
            // length, and videotime takes its timeLong directly.
            currentVideoModel = (OnlineVideoModel.VideoDTO) data.getExtras().get("RESULT_MODEL");
            viewHolder.rl_choosevideo.setVisibility(View.GONE);
            viewHolder.rl_preview.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(currentVideoModel.coverUrl, viewHolder.img_videocover, R.color.transparent, ImageLoaderHelper.DISPLAY_TYPE.CROP_IMAGE);
            viewHolder.tv_video_time.setText(VideoUtil.secToTime(currentVideoModel.timeLong));
            videotime = currentVideoModel.timeLong;

        } else if (requestCode == REQ_CHOOSE_AREA) {

            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The returned list replaces the stored one. If several entries are marked selected,
            // the last one in the list wins, both for areaModel and for the shown text.
            areaFilterList = data.getParcelableArrayListExtra("filter_list");
            if (CollectionUtil.isCollectionNotEmpty(areaFilterList)) {
                for (FilterItemModel model : areaFilterList) {
                    if (model.isSelect()) {
                        areaModel = model;
                        viewHolder.tv_business_area.setText(model.getClassName());
                    }
                }

            }

        } else if (requestCode == REQ_CHOOSE_PROVIDER) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            providerFilterList = data.getParcelableArrayListExtra("filter_list");
            if (CollectionUtil.isCollectionNotEmpty(providerFilterList)) {
                for (FilterItemModel model : providerFilterList) {
                    if (model.isSelect()) {
                        providerModel = model;
                        viewHolder.tv_provider.setText(model.getClassName());
                    }
                }
            }

        } else if (requestCode == REQ_CHOOSE_TAG) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            tagFilterList = data.getParcelableArrayListExtra("filter_list");
            if (CollectionUtil.isCollectionNotEmpty(tagFilterList)) {
                for (FilterItemModel model : tagFilterList) {
                    if (model.isSelect()) {
                        videoTagModel = model;
                        viewHolder.tv_video_tag.setText(model.getClassName());
                    }
                }
            }
        }
        else if (requestCode == REQ_CHOOSE_TARGET) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // Shows refNoteOnList and switches the icon to delete, which the jump button then uses
            // to clear the target.
            mVideoRefListModel = (VideoRefListModel) data.getSerializableExtra("target_info");
            viewHolder.tv_jump_target.setText(mVideoRefListModel.refNoteOnList);
            viewHolder.tv_jump_target.setVisibility(View.VISIBLE);
            viewHolder.img_self_jump.setImageResource(R.mipmap.delete_gray_ref);
        }
    }

    /**
     * Fills CreatePromotionReq from the fields that checkInput validated and sends it. The area,
     * provider and tag models are read without a null check, relying on checkInput having passed.
     */
    private void submit(UniversalDialog dialog) {
        CreatePromotionReq req = new CreatePromotionReq();
        req.videoId = currentVideoModel.videoId;
        req.title = viewHolder.tv_actName.getText().toString();
        // Milliseconds become whole seconds by integer division; 123456789 ms becomes 123456 s.
        req.beginTime = currentSelectedStartDate.getTime() / 1000;
        req.endTime = currentSelectedEndDate.getTime() / 1000;
        // checkInput only ensures the sort number is not empty before it is parsed here.
        req.listorder = Integer.parseInt(viewHolder.edt_order.getText().toString());
        req.areaGroupId = areaModel.getClassId();
        req.storetypeGpId = providerModel.getClassId();
        req.typeTagId = videoTagModel.getClassId();
        if (selectedDrug != null) {
            req.wsId = selectedDrug.wholesaleId;
        }
        if (mVideoRefListModel != null) {
            req.jumpType = mVideoRefListModel.jumpType;
            req.refId = mVideoRefListModel.refId;
            req.refNote = mVideoRefListModel.refNote;
            req.refNoteOnList = mVideoRefListModel.refNoteOnList;
        }
        // Built from selectedCoupon, which isTimeLegal sorted, with each model's second sent as
        // showTime.
        List<CreatePromotionReq.VideoCouponDTO> coupondtos = new ArrayList<>();
        if (selectedCoupon != null) {
            for (int i = 0; i < selectedCoupon.size(); i++) {
                CreatePromotionReq.VideoCouponDTO dto = new CreatePromotionReq.VideoCouponDTO();
                CouponItemModel model = selectedCoupon.get(i);
                dto.showTime = model.second;
                dto.coupontypeId = model.coupontypeId;
                coupondtos.add(dto);
            }
        }
        req.videoCouponList = coupondtos;

        Toast.makeText(this, "正在发布活动，请稍候", Toast.LENGTH_SHORT).show();

        // The outcome is handled in onGetResultModel by comparing the code with the success
        // constant. On success it sets RESULT_OK, sends the REFRESH_SHORT_VIDEO_LIST broadcast
        // when the video's isFist flag is set, and finishes. Otherwise it shows the server
        // message. The confirm dialog is dismissed on every path.
        VideoWebHelper.createPromotion(req, new IModelResultListener<BaseModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    showToast("活动发布成功");
                    setResult(Activity.RESULT_OK);
                    if (currentVideoModel != null && currentVideoModel.isFist) {
                        Intent intent = new Intent("REFRESH_SHORT_VIDEO_LIST");
                        sendBroadcast(intent);
                    }
                    finish();
                } else {
                    showToast(resultModel.message);
                }
                dialog.dismiss();
                // Returns false after handling the result itself; onSuccess does nothing here.
                return false;
            }

            @Override
            public void onSuccess(String serviceCode, BaseModel baseModel, List<BaseModel> list, String netMessageId, String orderId) {
            }

            @Override
            public void onFail(String serviceCode, String resultCode, String message) {
                // A failure keeps the screen open with all input kept, so the user can tap submit
                // again.
                dialog.dismiss();
                showToast(message);
            }

            @Override
            public void onError(String resultCode) {
                dialog.dismiss();
                showToast("活动发布失败，请稍后重试");
            }


        });
    }

}
