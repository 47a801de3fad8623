/*
 * Video picker adapter that builds each cell in code. A cell holds a center-cropped thumbnail that
 * Glide loads from the file path, with the formatted duration pinned to the bottom-end corner.
 * Items are only ever appended through addAll. A tap hands that item's TCVideoFileInfo to the
 * listener set with setOnVideoChooseListener.
 */
package cn.pelrino.tcvideolib.videochoose;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.tcvideolib.videoeditor.subtitle.utils.TCUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择列表：每项是视频的首帧和时长，点一项即回调选中的视频
 */
public class TCVideoEditerListAdapter extends RecyclerView.Adapter<TCVideoEditerListAdapter.ViewHolder> {

    public interface OnVideoChooseListener {
        void onVideoChoose(TCVideoFileInfo fileInfo);
    }

    private final Context mContext;
    private final List<TCVideoFileInfo> mData = new ArrayList<>();
    private OnVideoChooseListener mOnVideoChooseListener;

    public TCVideoEditerListAdapter(Context context) {
        mContext = context;
    }

    public void setOnVideoChooseListener(OnVideoChooseListener listener) {
        mOnVideoChooseListener = listener;
    }

    /**
     * Appends without removing or de-duplicating earlier items, then redraws the whole list.
     */
    public void addAll(List<TCVideoFileInfo> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cell height is a quarter of the list's width, e.g. a 1080 px wide list gives 270 px
        // rows. Before the parent is laid out its width is 0, so the cell falls back to wrapping
        // its content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout item = new FrameLayout(mContext);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(mContext);
        duration.setTextColor(Color.WHITE);
        item.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        return new ViewHolder(item, thumb, duration);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TCVideoFileInfo fileInfo = mData.get(position);
        // Glide is given the video file path, so the thumbnail is a frame taken from the video
        // itself.
        Glide.with(mContext).load(fileInfo.getFilePath()).into(holder.thumb);
        holder.duration.setText(TCUtils.duration(fileInfo.getDuration()));
        // The click listener is replaced on every bind, so a recycled cell reports its current
        // item. The listener field is read at click time, so it may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (mOnVideoChooseListener != null) {
                mOnVideoChooseListener.onVideoChoose(fileInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;

        ViewHolder(View itemView, ImageView thumb, TextView duration) {
            super(itemView);
            this.thumb = thumb;
            this.duration = duration;
        }
    }
}
