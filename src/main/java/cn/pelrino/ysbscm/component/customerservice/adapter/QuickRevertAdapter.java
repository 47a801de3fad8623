/*
 * Lists quick replies from a list given at construction, showing each row's keyword and reply
 * text. A blank keyword is replaced by a grey placeholder, and the divider under the final row is
 * hidden. Taps on a row go to the registered OnItemClickListener with the model and its index.
 */
package cn.pelrino.ysbscm.component.customerservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;

import java.util.List;

public class QuickRevertAdapter extends RecyclerView.Adapter<QuickRevertAdapter.ViewHolder> {

    private Context mContext;
    private List<QuickRevertContentModel> data;
    private OnItemClickListener clickListener;

    /**
     * The list is kept by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    public QuickRevertAdapter(Context context,List<QuickRevertContentModel> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuickRevertContentModel model = data.get(position);
        holder.tvKeyword.setText(model.keyWord);
        // Both null and "" count as empty here and show the grey placeholder text; any other
        // keyword is shown in blue.
        if (TextUtils.isEmpty(model.keyWord)) {
            holder.tvKeyword.setText("未添加关键字");
            holder.tvKeyword.setTextColor(Color.parseColor("#D1D1D1"));
        } else {
            holder.tvKeyword.setTextColor(Color.parseColor("#00AAFF"));
            holder.tvKeyword.setText(model.keyWord);
        }
        holder.tvContent.setText(model.replyContent);
        // Hides the separator only on the last row. For example, with 3 items position 2 gets GONE
        // while positions 0 and 1 stay VISIBLE.
        holder.vLine.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the model and position passed are those from the bind.
        holder.vItem.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(model, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's context.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_quick_revert_cell, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View vItem;
        TextView tvKeyword;
        TextView tvContent;
        View vLine;

        public ViewHolder(View view) {
            super(view);
            vItem = view.findViewById(R.id.chat_quick_revert_cell_v_item);
            tvKeyword = view.findViewById(R.id.chat_quick_revert_cell_tv_keyword);
            tvContent = view.findViewById(R.id.chat_quick_revert_cell_tv_content);
            vLine = view.findViewById(R.id.chat_quick_revert_cell_v_line);
        }
    }

    public interface OnItemClickListener {
        void onClick(QuickRevertContentModel model, int position);
    }
}
