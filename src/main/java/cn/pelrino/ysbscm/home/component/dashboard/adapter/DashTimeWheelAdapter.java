/*
 * Shows half-hour time slots from 16:00 through 24:00 in a RecyclerView and tracks which slot is
 * chosen. initData builds the list and records the position of the slot matching the initial time,
 * while a tap replaces the chosen time and redraws every row so that only the matching row is
 * highlighted. getSelectTime follows taps, but getSelectIndex is written only by initData.
 */
package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;

import java.util.ArrayList;
import java.util.List;

public class DashTimeWheelAdapter extends RecyclerView.Adapter<DashTimeWheelAdapter.ViewHolder> {

    private Context context;
    private String sSelectTime;
    private List<String> data;

    /**
     * Stays 0 when the initial time matches no slot.
     */
    private int selectIndex = 0;

    public DashTimeWheelAdapter(Context context, String sSelectTime) {
        this.context = context;
        this.sSelectTime = sSelectTime;
        this.data = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getSelectTime() {
        return sSelectTime;
    }


    public void initData() {
        String[] hours = {"16", "17", "18", "19", "20", "21", "22", "23", "24"};
        String[] min = {"00", "30"};
        for (String time : hours) {
            for (String time1 : min) {
                // Leaving the inner loop at "24:30" makes "24:00" the last slot, giving 17
                // entries: 8 hours times 2, plus 1.
                if ("24".equals(time) && "30".equals(time1))
                    break;
                String hour = time + ":" + time1;
                // sSelectTime must be non-null or this throws; for example "17:30" gives index 3,
                // after 16:00, 16:30 and 17:00.
                if (sSelectTime.equals(hour)) {
                    // Read before the add, so the size equals the new entry's index.
                    selectIndex = data.size();
                }
                data.add(hour);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content = data.get(position);
        holder.itemContentName.setText(content);
        // The highlight is decided by comparing text, not by selectIndex.
        if (sSelectTime.equals(content)) {
            holder.itemContentView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.itemContentName.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.itemContentView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.itemContentName.setTextColor(Color.parseColor("#999999"));
        }
        //click event
        holder.itemContentView.setOnClickListener(v -> {
            sSelectTime = content;
            // A full refresh is needed so the previously highlighted row is redrawn in the plain
            // colors.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dash_time_wheel_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View itemContentView;
        private TextView itemContentName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContentView = itemView.findViewById(R.id.item_content_view);
            itemContentName = itemView.findViewById(R.id.item_content_name);
        }
    }
}
