/*
 * Shows each subtitle's text from the list it is given, which it reads directly without copying.
 * When the list changes, the caller must call the notify methods. When a footer view is set, it
 * takes the position just past the last subtitle. Clicks on every item, including the footer,
 * report their position to one listener. One selected position is drawn highlighted.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCBubbleViewParams;

import java.util.List;

/**
 * 已添加字幕的横向列表，每项显示字幕文字，选中项高亮；最后一项是“添加”的尾部视图
 * （位置等于字幕条数）。
 */
public class AddBubbleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<TCBubbleViewParams> mList;
    private final Context mContext;
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 matches no position, so nothing is highlighted.
     */
    private int mCurrentSelectedPos = -1;

    public AddBubbleAdapter(List<TCBubbleViewParams> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The item count changes with the footer, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setCurrentSelectedPos(int position) {
        mCurrentSelectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 subtitles and a footer, positions 0 to 2 are subtitles and position
        // 3 is the footer.
        return mFooterView != null && position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = mFooterView;
            // A View can have only one parent, so the shared footer is detached before
            // RecyclerView attaches it again in a new holder.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            // The padding is 8 dp converted to pixels.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Long text stays on one line, at most about 5 ems wide, and ends with an ellipsis.
            textView.setMaxEms(5);
            textView.setPadding(padding, padding, padding, padding);
            view = textView;
        }
        // ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(mList.get(position).text);
            textView.setTextColor(position == mCurrentSelectedPos ? Color.rgb(0, 170, 255) : Color.WHITE);
        }
        // The position is captured at bind time. The footer gets a listener too, reporting a
        // position equal to the subtitle count.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mFooterView != null ? 1 : 0);
    }
}
