/*
 * Binds each live-event entry to a list row that shows its title, counts, creation time, cover, an
 * optional intro and an optional coupon hint, then rebuilds a strip of three action buttons for
 * that row. Button sizes are converted from dp once in the constructor and reused on every bind.
 * The first two buttons open screens through LiveManager with the row's lvbId. The third asks for
 * confirmation in a dialog, calls LiveWebHelper.deleteLvbPreview, and on success removes the item
 * from the adapter's data.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.GetLvbListModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 创建直播列表适配器
 */

public class CreateLiveListItemAdapter extends BaseListAdapter<GetLvbListModel, BaseViewHolder> {
    /**
     * Button width, height and right margin in pixels, converted from 62, 25 and 10 dp in the
     * constructor so that binding does no conversion.
     */
    private int widthBtn;
    private int heightBtn;
    private int rightMarginBtn;

    public CreateLiveListItemAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        // mContext is the inherited adapter field; it is set here because the buttons and the
        // dialog are built from it during binding.
        this.mContext = mContext;
        widthBtn = DensityUtil.dip2px(mContext,62);
        heightBtn  = DensityUtil.dip2px(mContext,25);
        rightMarginBtn  = DensityUtil.dip2px(mContext,10);
    }

    /**
     * Builds the row's buttons in code: 进入准备 (enter preparation), 查看 (view) and 删除 (delete), which
     * share text style, background and size. Each click handler captures this bind's item, so the
     * action targets the entry the row showed when it was built.
     */
    private void initReadyStateBtn(BaseViewHolder helper,GetLvbListModel item ) {
        LinearLayout linearLayout =  helper.getView(R.id.ll_live_prediction_list_cell_play_state);
        // Rows are recycled, so the container is emptied first; without this each rebind would
        // append three more buttons to the ones already there.
        linearLayout.removeAllViews();

        TextView btn = new TextView(mContext);
        btn.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn.setTextSize(13f);
        btn.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn.setText("进入准备");
        btn.setWidth(widthBtn);
        btn.setHeight(heightBtn);
        btn.setGravity(Gravity.CENTER);
        btn.setOnClickListener(v -> {
            LiveManager.enterLivePusherActivity(v.getContext(), 1, item.lvbId, null);
        });
        // The view is added before its layout params are read. Until a parent adds it,
        // getLayoutParams returns null; afterwards it holds the LinearLayout.LayoutParams the
        // container generated, which makes the cast valid.
        linearLayout.addView(btn);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
        params.rightMargin = rightMarginBtn;
        btn.setLayoutParams(params);

        TextView btn2 = new TextView(mContext);
        btn2.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn2.setTextSize(13f);
        btn2.setText("查看");
        btn2.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn2.setWidth(widthBtn);
        btn2.setHeight(heightBtn);
        btn2.setGravity(Gravity.CENTER);
        btn2.setOnClickListener(v -> {
            LiveManager.enterLiveEventLookActivity(v.getContext(),item.lvbId);
        });
        linearLayout.addView(btn2);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) btn2.getLayoutParams();
        params2.rightMargin = rightMarginBtn;
        btn2.setLayoutParams(params2);

        // Unlike the first two, this last button gets no right margin, so gaps appear only between
        // buttons.
        TextView btn3 = new TextView(mContext);
        btn3.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn3.setTextSize(13f);
        btn3.setText("删除");
        btn3.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn3.setWidth(widthBtn);
        btn3.setHeight(heightBtn);
        btn3.setGravity(Gravity.CENTER);
        btn3.setOnClickListener(v -> {
            UniversalDialogV2 dialog = new UniversalDialogV2(mContext);
            dialog.setContentText("删除该活动后无法恢复，确认删除该直播活动吗？");
            dialog.setTitleVisible(false);
            // Touching outside does not close the dialog; only its two buttons act on it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.addButton("取消", UniversalDialogV2.BUTTON_GRAY_TEXT, view -> {
                dialog.dismiss();
            });
            dialog.addButton("确定", UniversalDialogV2.BUTTON_BLUE_TEXT, view -> {
                // The dialog stays open while the request runs and is dismissed in
                // onGetResultModel once a reply model arrives.
                LiveWebHelper.deleteLvbPreview(item.lvbId, new IModelResultListener() {
                    @Override
                    public boolean onGetResultModel(NetResultModel resultModel) {
                        dialog.dismiss();
                        return true;
                    }

                    @Override
                    public void onSuccess(String reason, Object resultObj, List objList, String allResult, String commonResult) {
                        // On success the toast shows the full result text. On failure it shows
                        // subError, and on error msg, and in both of those cases the item stays in
                        // the list.
                        Toast.makeText(mContext, allResult, Toast.LENGTH_SHORT).show();
                        // The position is looked up by item when the reply arrives, not when the row
                        // was bound, because rows may have moved or the holder may have been rebound
                        // in the meantime. The data list index excludes header views.
                        int index = getData().indexOf(item);
                        if (index >= 0) {
                            remove(index);
                        }
                    }

                    @Override
                    public void onFail(String reason, String subError, String extersionMsg) {
                        Toast.makeText(mContext, subError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            });
            dialog.show();
        });
        linearLayout.addView(btn3);

    }

    /**
     * Runs on every row bind and sets or hides each field, so a recycled holder carries no text or
     * visibility over from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetLvbListModel item) {
        helper.setText(R.id.tv_live_prediction_list_cell_name, item.title);
        // The two counts go through String.valueOf, so a count of 0 shows as "0" rather than being
        // hidden.
        helper.setText(R.id.tv_live_prediction_list_cell_sum, String.valueOf(item.wholesaleNum));
        helper.setText(R.id.tv_live_prediction_list_cell_time, item.ctimeStr);
        ImageLoaderHelper.displayImage(item.coverUrl, (ImageView) helper.getView(R.id.iv_live_prediction_list_cell_logo));
        String num = String.valueOf(item.luckMoneyNum);
        helper.setText(R.id.tv_live_prediction_list_red_packet_sum, num);

        String cellDetail = item.intro;
        // setGone(id, true) makes the view visible and false sets it to GONE, so an intro that
        // fails CommonUtil.isStringNotEmpty collapses the line instead of leaving a blank gap.
        if ( CommonUtil.isStringNotEmpty(cellDetail)) {
            helper.setText(R.id.tv_live_prediction_list_cell_detail, cellDetail);
            helper.setGone(R.id.tv_live_prediction_list_cell_detail, true);
        } else {
            helper.setGone(R.id.tv_live_prediction_list_cell_detail, false);
        }

        String couponHint = item.couponName;
        if (CommonUtil.isStringNotEmpty(couponHint)) {
            helper.setText(R.id.tv_live_prediction_list_cell_coupon_hint, couponHint);
            helper.setGone(R.id.tv_live_prediction_list_cell_coupon_hint, true);
        } else {
            helper.setGone(R.id.tv_live_prediction_list_cell_coupon_hint, false);
        }

        helper.setText(R.id.tv_live_prediction_list_cell_state, "");
        initReadyStateBtn(helper,item);

    }
}
