/*
 * Card view for one workbench group. setData fills the title, icon and optional tip from a
 * WorkDeskSettingModel and lists the group's entries in a three-column grid through
 * WorkDeskAdapter. The optional question icon requests the STOCK_PICK_HINT system config on click,
 * and StockPickHintListener shows the result in a dialog. Both constructors run init, which
 * inflates the layout and looks up the views that setData relies on.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.component.dashboard.adapter.WorkDeskAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskSettingModel;

public class TodayStatWorkDeskItemView extends FrameLayout {
    /**
     * Package-visible so that StockPickHintListener can build its dialog from it.
     */
    Context context;

    private ImageView ivTitleLogo;
    private TextView tvTitle;
    private TextView tvTitleTip;
    private ImageView ivQuestion;
    private RecyclerView rvContentItem;

    private WorkDeskSettingModel workDeskSettingModel;


    public TodayStatWorkDeskItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TodayStatWorkDeskItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        FrameLayout.inflate(context, R.layout.today_stat_work_desk_item, this);

        ivTitleLogo = findViewById(R.id.work_desk_iv_title_icon);
        tvTitle = findViewById(R.id.work_desk_tv_title);
        tvTitleTip = findViewById(R.id.work_desk_tv_tip);
        ivQuestion = findViewById(R.id.work_desk_iv_title_question);
        rvContentItem = findViewById(R.id.work_desk_rv_content);

    }

    public void setData(WorkDeskSettingModel workDeskSettingModel, String... param) {
        this.workDeskSettingModel = workDeskSettingModel;

        // Both optional views are hidden first, so a repeat call with the flags turned off does
        // not keep them visible from an earlier call.
        tvTitleTip.setVisibility(View.GONE);
        ivQuestion.setVisibility(View.GONE);
        if (workDeskSettingModel.beShowPickDefinitionDescription) {
            //显示问号
            ivQuestion.setVisibility(View.VISIBLE);
        }

        if (workDeskSettingModel.beShowPickDueTime) {
            //显示订单处理进度
            tvTitleTip.setVisibility(View.VISIBLE);

        }

        // Any group id not listed in the switch keeps this shop icon.
        int picLogoId = R.drawable.ic_work_desk_shop;
        switch (workDeskSettingModel.groupId) {
            case 5:
                picLogoId = R.drawable.ic_work_desk_branch;
                // Only group 5 gets tip text. The first extra argument is the cut-off time, e.g.
                // setData(model, "18:00") shows 18:00, and with no argument 16:00 is used; for
                // other groups the tip keeps whatever text it already had.
                tvTitleTip.setText(String.format("今日%s前订单处理进度",
                        param != null && param.length > 0 ? param[0] : "16:00"));
                break;
            case 1:
                picLogoId = R.drawable.ic_work_desk_chart;

                break;
            case 3:
                picLogoId = R.drawable.ic_work_desk_rush;

                break;
            case 4:
                picLogoId = R.drawable.ic_work_desk_optional;

                break;
            default:
                break;
        }
        Drawable drawable = context.getResources().getDrawable(picLogoId);
        ivTitleLogo.setImageDrawable(drawable);

        tvTitle.setText(workDeskSettingModel.groupName);

        // A new adapter and grid manager are set on every call, replacing the previous list.
        WorkDeskAdapter workDeskAdapter = new WorkDeskAdapter(context, workDeskSettingModel.workDeskList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        rvContentItem.setLayoutManager(gridLayoutManager);
        rvContentItem.setAdapter(workDeskAdapter);

        // Each click sends a fresh config request; the dialog appears only when the reply carries
        // a model.
        ivQuestion.setOnClickListener(view -> {
            GetSysConfHelper.getSysConfV2(
                    new GetSysConfParams.Builder().addParam("STOCK_PICK_HINT").build(),
                    BaseSysConfigModel.class,
                    new StockPickHintListener(this)
            );
        });
    }
}
