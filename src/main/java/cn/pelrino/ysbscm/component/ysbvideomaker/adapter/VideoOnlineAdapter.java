/*
 * Feeds a RecyclerView with online video entries. Each row shows a cover image loaded from its URL
 * with a default placeholder, a creation date formatted as yyyy/MM/dd, and a duration text from
 * VideoUtil. Clicking a row's root view reports the row position to the OnItemClickListener set
 * through setOnItemClickListener, if one is set. The list is kept by reference and exposed by
 * getList, so a caller can map the reported position back to its entry.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import java.util.Date;
import java.util.List;

public class VideoOnlineAdapter extends RecyclerView.Adapter {

    private List<OnlineVideoModel.VideoDTO> list;
    private Context context;
    private VideoOnlineAdapter.OnItemClickListener mOnItemClickListener = null;

    public VideoOnlineAdapter(Context context, List<OnlineVideoModel.VideoDTO> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; size() is called on it without a check.
        return list.size();
    }

    public List<OnlineVideoModel.VideoDTO> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OnlineVideoModel.VideoDTO dto =list.get(position);
        String url = dto.coverUrl;
        ViewHolder vh = (ViewHolder) holder;
        ImageLoaderHelper.displayImage(url, vh.iv_pic, R.mipmap.video_default, ImageLoaderHelper.DISPLAY_TYPE.CROP_IMAGE);
        // ctime is treated as seconds and turned into milliseconds for Date; the L suffix keeps
        // the multiplication in long arithmetic, so 3,000,000 seconds gives 3,000,000,000 ms
        // instead of overflowing int.
        vh.tv_date.setText(VideoUtil.getTime(new Date(dto.ctime * 1000L),"yyyy/MM/dd"));
        vh.tv_time.setText(VideoUtil.secToTime(dto.timeLong));
        // The position is captured at bind time, so it matches this entry's list index only as
        // long as the list is not changed without rebinding.
        vh.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoOnlineAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_select_videoitem,null));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View rl_root;
        private ImageView iv_pic;
        private TextView tv_date;
        private TextView tv_time;

        public ViewHolder(View inflate) {
            super(inflate);
            rl_root = inflate.findViewById(R.id.rl_root);
            iv_pic = inflate.findViewById(R.id.iv_pic);
            tv_date = inflate.findViewById(R.id.tv_date);
            tv_time = inflate.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(VideoOnlineAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
