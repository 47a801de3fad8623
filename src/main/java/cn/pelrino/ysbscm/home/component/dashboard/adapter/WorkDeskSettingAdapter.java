/*
 * Flattens grouped work-desk settings into one list of header rows and option rows, and binds both
 * kinds to a single recycled layout. Header rows show the group name, and a group whose name
 * contains the warehouse-picking text also gets a progress tip with a selectable cut-off time.
 * Option rows show an icon, a name and an add/remove button. Tapping the button sends the flipped
 * status through DashboardWebHelper and restyles the row when the answer succeeds. pendingModels
 * and each holder's boundModel keep a button disabled while its request is open, and stop a late
 * answer from restyling a row that now shows another option. notifyDataSetChanged rebuilds the
 * flat list from dataList before redrawing.
 */
package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskListModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskSettingModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;
import cn.pelrino.ysbscm.home.component.dashboard.widget.TodayStatTimeSelectDialog;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkDeskSettingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Source groups as passed in. The adapter keeps this reference and reads it again on every
     * rebuild, so changes made to it appear after notifyDataSetChanged.
     */
    private List<WorkDeskSettingModel> dataList;
    /**
     * Flat rows derived from dataList: one header row per group, followed by one row per option in
     * its workDeskList. With two groups of 3 and 2 options this holds 2 + 5 = 7 rows.
     */
    private List<ItemData> itemDataList;
    /**
     * Cut-off time shown in the warehouse-picking header tip. It starts at 16:00 and is replaced
     * by the time dialog or by setSelectTime.
     */
    private String sSelectTime = "16:00";
    /**
     * Options whose status request has been sent but not yet answered; getView disables the button
     * of any row showing one of them. Membership follows WorkDeskListModel's equals and hashCode.
     */
    private final Set<WorkDeskListModel> pendingModels = new HashSet<>();

    public WorkDeskSettingAdapter(@NonNull Context context, List<WorkDeskSettingModel> list) {
        this.context = context;
        this.dataList = list;
        getItemDataList();
    }

    /**
     * Builds a new list on each call instead of clearing the old one. A null or empty dataList
     * leaves it empty, so getCount returns 0. Each group's workDeskList must be non-null, since it
     * is iterated directly.
     */
    private void getItemDataList() {
        itemDataList = new ArrayList<>();

        if (dataList == null || dataList.size() == 0) {
            return;
        }

        for (WorkDeskSettingModel model : dataList) {
            ItemData itemTitle = new ItemData();
            itemTitle.groupName = model.groupName;
            itemTitle.isGroupTitle = true;
            itemDataList.add(itemTitle);

            for (WorkDeskListModel workDeskListModel : model.workDeskList) {
                ItemData itemData = new ItemData();
                itemData.groupName = model.groupName;
                itemData.isGroupTitle = false;
                itemData.workDeskListModel = workDeskListModel;
                itemDataList.add(itemData);
            }
        }
    }

    @Override
    public int getCount() {
        return itemDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the list does not treat rows as selectable items;
        // the time selector and the add/remove button carry their own click listeners.
        return false;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // Both row kinds share one layout, and the header and option parts are shown or hidden per
        // row, so a recycled view can become either kind.
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_work_desk_setting_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ItemData itemData = (ItemData) getItem(position);
        // A recycled view may have shown the tip and the time selector for the warehouse-picking
        // header, so both are hidden first and shown again only for that header.
        viewHolder.tvGroupNameTip.setVisibility(View.GONE);
        viewHolder.tvTimeSelect.setVisibility(View.GONE);

        if (itemData.isGroupTitle) {
            viewHolder.llContainer.setVisibility(View.GONE);

            viewHolder.layoutGroup.setVisibility(View.VISIBLE);
            viewHolder.dividerLine.setVisibility(View.GONE);
            viewHolder.tvGroupName.setText(itemData.groupName);

            // Only a group whose name contains this fixed text gets the progress tip and the time
            // selector.
            if (itemData.groupName.contains("仓库拣货")) {
                //此处有一个进度设置
                viewHolder.tvGroupNameTip.setVisibility(View.VISIBLE);
                viewHolder.tvTimeSelect.setVisibility(View.VISIBLE);

                viewHolder.tvGroupNameTip.setText(String.format("今日%s前订单处理进度", sSelectTime));

                // The dialog callback's parameter shadows the field. Storing it and calling
                // notifyDataSetChanged rebuilds the rows and rebinds this header, so the tip shows
                // the chosen time.
                viewHolder.tvTimeSelect.setOnClickListener(v -> new TodayStatTimeSelectDialog(context, sSelectTime, sSelectTime -> {
                    this.sSelectTime = sSelectTime;
                    notifyDataSetChanged();
                }).show());
            }

        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
            viewHolder.layoutGroup.setVisibility(View.GONE);
            viewHolder.llContainer.setVisibility(View.VISIBLE);

            final WorkDeskListModel workDeskListModel = itemData.workDeskListModel;
            // Records which option this holder shows now; an answer that arrives after the view is
            // recycled checks against it.
            viewHolder.boundModel = workDeskListModel;
            // A recycled row that lands on an option with a request still open stays disabled; any
            // other option gets an enabled button.
            viewHolder.tvButton.setEnabled(!pendingModels.contains(workDeskListModel));

            // 设置logo URL
            ImageLoaderHelper.displayImage(workDeskListModel.logo, viewHolder.imgIcon);

            viewHolder.tvName.setText(workDeskListModel.optionName);

            // Status 0 shows the add style; any other value shows the remove style.
            if (workDeskListModel.status == 0) {
                viewHolder.tvButton.setText("添加");
                viewHolder.tvButton.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvButton.setBackgroundResource(R.drawable.bg_stroke_00aaff_radius12);
            } else {
                viewHolder.tvButton.setText("移除");
                viewHolder.tvButton.setTextColor(context.getResources().getColor(R.color._5c6366));
                viewHolder.tvButton.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_radius12);
            }
            viewHolder.tvButton.setOnClickListener(new View.OnClickListener() {
                // The listener keeps its own reference to the holder, so the answer can check the
                // holder's current boundModel.
                ViewHolder holder = viewHolder;

                @Override
                public void onClick(View view) {
                    // The button stays disabled until the request answers, so a second tap cannot
                    // send the same change twice. Every answer path enables it again if the row
                    // still shows this option.
                    view.setEnabled(false);
                    pendingModels.add(workDeskListModel);
                    //status = 0, 添加状态 status 赋值为 1
                    int finalStatus = 0;
                    // The requested status flips: 0 asks for 1, and any other value, such as 1,
                    // asks for 0.
                    if (workDeskListModel.status == 0) finalStatus = 1;
                    final int finalStatus1 = finalStatus;

                    DashboardWebHelper.updateWorkDeskOptionStatus(workDeskListModel.optionCode, finalStatus, cfr -> {
                        // Removed on every answer, whether it succeeded or failed, so later binds
                        // of this option enable its button again.
                        pendingModels.remove(workDeskListModel);
                        // Compared by reference. If the holder has since been bound to another
                        // option, this answer must not touch its views.
                        boolean stillBound = holder.boundModel == workDeskListModel;
                        if (cfr.isOK) {
                            NetResultModel resultModel = new NetResultModel();
                            // The reply tag is read as JSON text into a result model, and only its
                            // code decides success.
                            resultModel.setModelByJson(cfr.tag + "");

                            if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                                // The model is updated even when the row was recycled, so the
                                // option's next bind shows the new state.
                                workDeskListModel.status = finalStatus1;

                                if (!stillBound) {
                                    // The row now shows another option; its own binding styles it.
                                } else if (finalStatus1 == 0) {
                                    holder.tvButton.setText("添加");
                                    holder.tvButton.setTextColor(context.getResources().getColor(R.color.white));
                                    holder.tvButton.setBackgroundResource(R.drawable.bg_stroke_00aaff_radius12);
                                } else {
                                    holder.tvButton.setText("移除");
                                    holder.tvButton.setTextColor(context.getResources().getColor(R.color._5c6366));
                                    holder.tvButton.setBackgroundResource(R.drawable.bg_stroke_cdcfd1_radius12);
                                }

                            } else {
                                // A finalStatus1 of 0 means a removal was requested, so the
                                // failure text names removal; otherwise it names adding.
                                Toast.makeText(context, finalStatus1 == 0 ? "移除失败" : "添加失败", Toast.LENGTH_SHORT).show();
                            }

                            if (stillBound) view.setEnabled(true);
                        } else {
                            Toast.makeText(context, finalStatus1 == 0 ? "移除失败" : "添加失败", Toast.LENGTH_SHORT).show();
                            if (stillBound) view.setEnabled(true);
                        }
                    });
                }
            });
        }

        return view;
    }

    class ItemData {
        String groupName;
        boolean isGroupTitle;
        WorkDeskListModel workDeskListModel;
    }

    class ViewHolder {
        ConstraintLayout layoutGroup;
        LinearLayout llContainer;
        View dividerLine;
        ImageView imgIcon;
        TextView tvName;
        TextView tvButton;
        TextView tvGroupName;
        TextView tvGroupNameTip;
        TextView tvTimeSelect;
        WorkDeskListModel boundModel;

        public ViewHolder(View view) {
            tvGroupName = view.findViewById(R.id.work_desk_setting_item_tv_group_name);
            imgIcon = view.findViewById(R.id.work_desk_setting_item_img);
            layoutGroup = view.findViewById(R.id.work_desk_setting_item_tv_group);
            tvName = view.findViewById(R.id.work_desk_setting_item_name);
            tvGroupNameTip = view.findViewById(R.id.work_desk_setting_item_tv_group_name_tip);
            tvTimeSelect = view.findViewById(R.id.work_desk_setting_item_time_select);
            tvButton = view.findViewById(R.id.work_desk_setting_item_button);
            llContainer = view.findViewById(R.id.work_desk_setting_item_container);
            dividerLine = view.findViewById(R.id.work_desk_setting_item_divider_line);
        }
    }

    /**
     * Sets the cut-off time from outside and redraws, taking the same path as the time dialog.
     */
    public void setSelectTime(String sSelectTime) {
        this.sSelectTime = sSelectTime;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The flat list is rebuilt before the base class asks the list to redraw, so getCount and
        // getItem already reflect dataList when rows are rebound.
        getItemDataList();
        super.notifyDataSetChanged();
    }
}
