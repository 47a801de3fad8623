/*
 * Binds each live-preview row: text, cover image, optional intro and coupon hint, then a status
 * label and a row of buttons built in code according to the item's status. Each bind first clears
 * the shared button container, then adds either one "view" button (status 1) or "prepare", "view"
 * and "delete" buttons (statuses 0 and 2). The "prepare" click is passed to a listener set from
 * outside, with the row's model attached as the view tag. "Delete" asks for confirmation, calls
 * the web helper, and removes the row from the adapter's data once the server reports success.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.LiveHeraldListModel;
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
 * 直播预告列表适配器
 */

public class LivePredictionListAdapter extends BaseListAdapter<LiveHeraldListModel.LiveHeraldsModel, BaseViewHolder> {
    /**
     * Outside handler for the "prepare" button, stored by setOnReadyBtnClickListener and read each
     * time a ready-state row is bound.
     */
    private View.OnClickListener onClickListener;
    /**
     * Button width, height and right margin in pixels, converted once from 62, 25 and 10 dp; at a
     * density of 2 that is about 124 by 50 px with a 20 px gap.
     */
    private int widthBtn;
    private int heightBtn;
    private int rightMarginBtn;

    public LivePredictionListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // The dp conversions below need the context, so it is stored first.
        mContext = context;
        widthBtn = DensityUtil.dip2px(mContext, 62);
        heightBtn = DensityUtil.dip2px(mContext, 25);
        rightMarginBtn = DensityUtil.dip2px(mContext, 10);
    }

    /**
     * 已结束的item 动态构造 button
     */
    private void initEndBtn(BaseViewHolder helper, LiveHeraldListModel.LiveHeraldsModel item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_live_prediction_list_cell_play_state);
        // Row views are recycled, so the container is emptied before each bind; otherwise buttons
        // from earlier binds would pile up.
        linearLayout.removeAllViews();

        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        textView.setTextSize(13);
        textView.setText("查看");
        textView.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        textView.setWidth(widthBtn);
        textView.setHeight(heightBtn);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the finished event by its lvbId, using the clicked view's context.
                LiveManager.enterLiveEventLookActivity(v.getContext(), item.lvbId);
            }
        });
        linearLayout.addView(textView);


    }

    /**
     * 准备状态的item 动态构造button
     */
    private void initReadyStateBtn(final BaseViewHolder helper, final LiveHeraldListModel.LiveHeraldsModel item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_live_prediction_list_cell_play_state);
        linearLayout.removeAllViews();


        final TextView btn1 = new TextView(mContext);

        btn1.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn1.setTextSize(13);
        btn1.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn1.setText("进入准备");
        btn1.setWidth(widthBtn);
        btn1.setHeight(heightBtn);
        btn1.setGravity(Gravity.CENTER);
        // The null check runs at bind time, so rows bound before a listener is set get a "prepare"
        // button that does nothing until they are bound again.
        if (onClickListener != null) {
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is attached as the tag so the shared outside listener can find out
                    // which row was clicked through v.getTag().
                    v.setTag(item);
                    onClickListener.onClick(v);
                }
            });
        }
        linearLayout.addView(btn1);
        // The layout params exist only after addView, when LinearLayout gives the child its own
        // LinearLayout.LayoutParams, so the margin has to be set after the add for this cast to
        // work.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn1.getLayoutParams();
        params.rightMargin = rightMarginBtn;
        btn1.setLayoutParams(params);


        TextView btn2 = new TextView(mContext);

        btn2.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn2.setTextSize(13);
        btn2.setText("查看");
        btn2.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn2.setWidth(widthBtn);
        btn2.setHeight(heightBtn);
        btn2.setGravity(Gravity.CENTER);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveManager.enterLiveEventLookActivity(v.getContext(), item.lvbId);
            }
        });
        linearLayout.addView(btn2);
        LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) btn2.getLayoutParams();
        // The "view" button gets the same right gap; the last button, "delete", gets none.
        paramsbtn2.rightMargin = rightMarginBtn;
        btn2.setLayoutParams(paramsbtn2);


        TextView btn3 = new TextView(mContext);
        btn3.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        btn3.setTextSize(13);
        btn3.setText("删除");
        btn3.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_corner_25);
        btn3.setWidth(widthBtn);
        btn3.setHeight(heightBtn);
        btn3.setGravity(Gravity.CENTER);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirm dialog is built on each click, so taps outside it don't close it
                // and it stays until "cancel" or a server response.
                final UniversalDialogV2 dialog = new UniversalDialogV2(mContext);
                dialog.setContentText("请问是否确认删除该预告");
                dialog.setTitleVisible(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.addButton("取消", UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.addButton("确定", UniversalDialogV2.BUTTON_BLUE_TEXT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request uses the row's lvbId; the error and fail callbacks
                        // only show a toast and leave the row in the list.
                        LiveWebHelper.deleteLvbPreview(item.lvbId, new IModelResultListener() {
                            @Override
                            public void onError(String sError) {
                                Toast.makeText(mContext, sError, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(String sCode, String sDescription, String sAddition) {
                                Toast.makeText(mContext, sDescription, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel result) {
                                // The dialog is closed when the server's result model arrives,
                                // whatever the outcome.
                                dialog.dismiss();
                                return true;
                            }

                            @Override
                            public void onSuccess(String sCode, Object obj, List listObj, String sDescription, String sAddition) {
                                Toast.makeText(mContext, sDescription, Toast.LENGTH_SHORT).show();
                                // The position is looked up by item when the response arrives, not
                                // at click time, so rows removed or rebound in between are accounted for.
                                int index = getData().indexOf(item);
                                // indexOf gives -1 when the item is no longer in the data, for
                                // example after a refresh, and in that case nothing is removed.
                                if (index >= 0) {
                                    remove(index);
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        linearLayout.addView(btn3);

    }

    /**
     * Call this before the rows are bound, since a ready-state row reads the listener only while
     * it is being bound.
     */
    public void setOnReadyBtnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHeraldListModel.LiveHeraldsModel item) {
        helper.setText(R.id.tv_live_prediction_list_cell_name, item.title);
        // 采购单
        helper.setText(R.id.tv_live_prediction_list_cell_sum, String.valueOf(item.wholesaleNum));
        // 直播时间
        helper.setText(R.id.tv_live_prediction_list_cell_time, item.beginDateStr);
        // 图片
        ImageLoaderHelper.displayImage(item.coverUrl, (ImageView) helper.getView(R.id.iv_live_prediction_list_cell_logo));
        // 红包数
        helper.setText(R.id.tv_live_prediction_list_red_packet_sum, String.valueOf(item.luckMoneyNum));

        // 直播描述
        if (CommonUtil.isStringNotEmpty(item.intro)) {
            helper.setText(R.id.tv_live_prediction_list_cell_detail, item.intro);
            // For this holder, passing true to setGone shows the view and false collapses it, so
            // an empty intro takes up no space.
            helper.setGone(R.id.tv_live_prediction_list_cell_detail, true);
        } else {
            helper.setGone(R.id.tv_live_prediction_list_cell_detail, false);
        }

        // 优惠券信息
        if (CommonUtil.isStringNotEmpty(item.couponName)) {
            helper.setText(R.id.tv_live_prediction_list_cell_coupon_hint, item.couponName);
            helper.setGone(R.id.tv_live_prediction_list_cell_coupon_hint, true);
        } else {
            helper.setGone(R.id.tv_live_prediction_list_cell_coupon_hint, false);
        }

        // 0 and 2 both get the ready buttons and differ only in their label; a status outside 0, 1
        // and 2 matches no case, so the state text and buttons left from the holder's last bind
        // stay as they were.
        switch (item.status) {
            case 0: // 直播预告直播状态为未开始
                if (item.beginSoon) {
                    helper.setText(R.id.tv_live_prediction_list_cell_state, "即将开始");
                    helper.setTextColor(R.id.tv_live_prediction_list_cell_state, mContext.getResources().getColor(R.color._00aaff));
                } else {
                    // When the live hasn't started and isn't close to starting, the label is
                    // blanked rather than hidden.
                    helper.setText(R.id.tv_live_prediction_list_cell_state, "");
                }
                initReadyStateBtn(helper, item);
                break;
            case 1: // 已结束
                helper.setText(R.id.tv_live_prediction_list_cell_state, "已结束");
                helper.setTextColor(R.id.tv_live_prediction_list_cell_state, mContext.getResources().getColor(R.color._8a9398));
                initEndBtn(helper, item);
                break;
            case 2: // 已迟到
                helper.setText(R.id.tv_live_prediction_list_cell_state, "已迟到，请尽快开播");
                helper.setTextColor(R.id.tv_live_prediction_list_cell_state, mContext.getResources().getColor(R.color._ff941a));
                initReadyStateBtn(helper, item);
                break;
        }
    }
}
