/*
 * Shows local media as a four-column grid of thumbnails, each with a checkbox, and tracks which
 * items the user picks, up to the count in GalleryConfig. Callers feed items through add, which
 * keeps the media list and a parallel preview list in the same order so one position indexes both.
 * A check runs the size and duration limits, updates the shared selected list and notifies the
 * listener. When the selection fills or stops being full, updateSelectedState covers and disables
 * unchecked visible rows, and onBindViewHolder applies the same rule to rows bound later. Tapping
 * a row opens a preview dialog.
 */
package cn.pelrino.ysbscm.libs.gallery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.libs.gallery.config.GalleryConfig;
import cn.pelrino.ysbscm.libs.gallery.fragment.MediaPreviewDialogFragment;
import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.libs.gallery.util.MimeTypeHelper;
import cn.pelrino.ysbscm.libs.gallery.util.PreviewMediaDataHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.eltetor.common.CollectionUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.timer.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder> {
    private List<LocalMedia> dataList;
    private GridLayoutManager layoutManager;
    private RecyclerView bindRecyclerView;
    private OnMediaCheckChangedListener mediaCheckChangedListener;
    /**
     * Thumbnail edge in pixels, one quarter of the screen width to match the four grid columns; on
     * a 1080 px wide screen this is 270, and sizeMultiplier(0.5f) in onBindViewHolder halves the
     * request again to about 135.
     */
    private final int loadSize = ScreenUtil.getScreenWidth() / 4;

    /**
     * Preview entries converted from dataList and appended in the same order, so index i in both
     * lists refers to the same media; the click handler relies on this.
     */
    List<PreviewMediaData> previewMediaDataList = new ArrayList<>();

    /**
     * Returns without change when CollectionUtil reports the input empty; otherwise it creates
     * dataList on first use and appends to both lists before a full refresh.
     */
    public void add(List<LocalMedia> list) {
        if (CollectionUtil.isCollectionEmpty(list))
            return;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        previewMediaDataList.addAll(PreviewMediaDataHelper.convertFromLocalMedia(list));
        notifyDataSetChanged();
    }

    /**
     * Empties both lists together so they stay aligned, and does nothing before the first add
     * while dataList is still null; the selected list is left as it is.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            previewMediaDataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // dataList stays null until the first non-empty add, so this guards the count.
        if (CollectionUtil.isCollectionEmpty(dataList))
            return 0;
        return dataList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes alter what isChecked
     * and the limit checks see.
     */
    public List<LocalMedia> getSelectedMediaList() {
        return selectedMediaList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter installs its own four-column grid here; updateSelectedState reads
        // layoutManager and bindRecyclerView, so the adapter must be attached before any checkbox
        // changes.
        layoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
        bindRecyclerView = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnMediaCheckChangedListener(OnMediaCheckChangedListener mediaCheckChangedListener) {
        this.mediaCheckChangedListener = mediaCheckChangedListener;
    }

    /**
     * Called after every accepted check or uncheck with the adapter's live selected list and the
     * media that changed; it is not called when a limit rejects the check.
     */
    public interface OnMediaCheckChangedListener {
        void onMediaCheckChanged(List<LocalMedia> selectedMediaList, LocalMedia media);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull GalleryItemViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        LocalMedia media = dataList.get(position);
        String path = media.getPath();
        String mimeType = media.getMimeType();
        // GIFs load as animated images, everything else as a still bitmap, so a video shows a
        // single frame.
        if (MimeTypeHelper.isGif(mimeType)) {
            Glide.with(context)
                    .asGif()
                    .load(path)
                    .override(loadSize, loadSize)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .placeholder(R.drawable.picture_image_placeholder)
                    .into(holder.iv_preview);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .override(loadSize, loadSize)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .placeholder(R.drawable.picture_image_placeholder)
                    .into(holder.iv_preview);
        }

        if (MimeTypeHelper.isVideo(mimeType)) {
            holder.tv_videoDuration.setVisibility(View.VISIBLE);
            long duration = media.getDuration();
            // Duration is in milliseconds and rounds up to whole seconds: 14200 ms gives 14.2 and
            // then 15, which is passed with the mm:ss pattern.
            duration = (long) Math.ceil(duration / 1000.0);
            String timeStr = TimeUtil.formatTime("mm:ss", duration);
            holder.tv_videoDuration.setText(timeStr);
        } else {
            holder.tv_videoDuration.setVisibility(View.GONE);
        }

        // A recycled holder still carries the listener of the media it showed before; clearing it
        // first stops setChecked from running that listener and changing the wrong item's
        // selection.
        holder.cb_check.setOnCheckedChangeListener(null);
        holder.cb_check.setChecked(isChecked(media));
        // When the selection is full, unchecked rows get the cover and a disabled box, while
        // checked rows stay enabled so they can be unchecked; with the default maxSelectCount of
        // 1, one pick locks every other row.
        if (selectedMediaList.size() >= GalleryConfig.getInstance().maxSelectCount) {
            if (!media.isChecked()) {
                holder.v_cover.setVisibility(View.VISIBLE);
                holder.cb_check.setEnabled(false);
            } else {
                holder.v_cover.setVisibility(View.GONE);
                holder.cb_check.setEnabled(true);
            }
        } else {
            holder.v_cover.setVisibility(View.GONE);
            holder.cb_check.setEnabled(true);
        }
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    long maxVideoTime = GalleryConfig.getInstance().maxSelectDuration;
                    long maxSize = GalleryConfig.getInstance().maxSelectSize;
                    // A rejected pick is undone with the listener detached, so the revert to false
                    // does not re-enter this method; a limit of 0 turns that check off, and the
                    // return leaves the selected list and the media flag unchanged.
                    if (maxVideoTime > 0 && media.getDuration() > maxVideoTime) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(false);
                    buttonView.setOnCheckedChangeListener(this);
                    ToastUtils.showShort("发送的视频时长不可超过15秒");
                    return;
                    }
                    if (maxSize > 0 && media.getSize() > maxSize) {
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(false);
                        buttonView.setOnCheckedChangeListener(this);
                        ToastUtils.showShort("文件太大");
                        return;
                    }
                }
                // isFull must be read before the removal below: with maxSelectCount 3 and three
                // picked, unchecking drops the size to 2, and only this earlier test shows that
                // the other rows now need re-enabling.
                boolean isFull = false;
                //(是否解除选择且已选的大小大于等于允许的数量)，或(确定选择且已选的大小大于等于允许的数量)
                if (!isChecked && selectedMediaList.size() >= GalleryConfig.getInstance().maxSelectCount) {
                    isFull = true;
                }
                media.setChecked(isChecked);
                if (!isChecked) {
                    LocalMedia targetMedia = null;
                    // Matches by path or id rather than by reference, so a selected entry held by
                    // a different LocalMedia object for the same item is still found; entries that
                    // are null or have an empty path are skipped.
                    for (LocalMedia selectedMedia : selectedMediaList) {
                        if (selectedMedia != null && !TextUtils.isEmpty(selectedMedia.getPath())
                                && (TextUtils.equals(media.getPath(), selectedMedia.getPath()) || media.getId() == selectedMedia.getId())) {
                            targetMedia = selectedMedia;
                            break;
                        }
                    }
                    selectedMediaList.remove(targetMedia);
                } else {
                    if (!selectedMediaList.contains(media)) {
                        selectedMediaList.add(media);
                    }
                }
                // Visible rows are refreshed only when this change fills the selection or leaves
                // the full state; no other change alters any cover.
                if ((isChecked && selectedMediaList.size() >= GalleryConfig.getInstance().maxSelectCount) || isFull) {
                    updateSelectedState();
                }

                if (mediaCheckChangedListener != null) {
                    mediaCheckChangedListener.onMediaCheckChanged(selectedMediaList, media);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            MediaPreviewDialogFragment fragment = new MediaPreviewDialogFragment();
            // While the selection is full, only a checked row opens a preview, and it shows just
            // that one item; otherwise the whole list opens at the tapped position. The cast
            // requires the host to be a BaseActivity.
            if (selectedMediaList.size() >= GalleryConfig.getInstance().maxSelectCount) {
                if (media.isChecked()) {
                    fragment.setMedias(previewMediaDataList.subList(position, position + 1));
                    fragment.setMediaAutoPlay(true, 1);
                    fragment.show(((BaseActivity) context).getSupportFragmentManager(), MediaPreviewDialogFragment.class.getSimpleName());
                }
            } else {
                fragment.setMedias(previewMediaDataList, position);
                fragment.setMediaAutoPlay(true, 1);
                fragment.show(((BaseActivity) context).getSupportFragmentManager(), MediaPreviewDialogFragment.class.getSimpleName());
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public GalleryItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int position) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, parent, false);
        return new GalleryItemViewHolder(itemView);
    }

    /**
     * Holds the four views each grid cell looks up once, at creation.
     */
    static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_preview;
        CheckBox cb_check;
        TextView tv_videoDuration;
        View v_cover;

        public GalleryItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_preview = itemView.findViewById(R.id.gallery_item_iv_img);
            cb_check = itemView.findViewById(R.id.gallery_item_cb_check);
            tv_videoDuration = itemView.findViewById(R.id.gallery_item_tv_video_duration);
            v_cover = itemView.findViewById(R.id.gallery_item_v_cover);
        }
    }

    /**
     * Shared by binding, the checkbox listener, the click handler and getSelectedMediaList, and
     * kept for the adapter's whole life.
     */
    private final List<LocalMedia> selectedMediaList = new ArrayList<>();

    /**
     * Finds the media in the selected list by path or id and, on a match, also sets its checked
     * flag so later full-state tests on isChecked() agree; otherwise it falls back to the flag the
     * media already carries.
     */
    private boolean isChecked(LocalMedia localMedia) {
        if (CollectionUtil.isCollectionNotEmpty(selectedMediaList)) {
            for(LocalMedia media:selectedMediaList) {
                if (media != null && !TextUtils.isEmpty(media.getPath())) {
                    if (TextUtils.equals(localMedia.getPath(), media.getPath()) || localMedia.getId() == media.getId()) {
                        localMedia.setChecked(true);
                        return true;
                    }
                }
            }
        }
        return localMedia.isChecked();
    }

    /**
     * Only visible rows are updated in place; rows off screen get the same cover and enabled state
     * from onBindViewHolder when they are bound again.
     */
    private void updateSelectedState() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // findViewHolderForAdapterPosition can return null for a position, and such positions
            // are skipped.
            GalleryItemViewHolder holder = (GalleryItemViewHolder) bindRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                LocalMedia media = dataList.get(i);
                if (selectedMediaList.size() >= GalleryConfig.getInstance().maxSelectCount) {
                    if (!media.isChecked()) {
                        holder.v_cover.setVisibility(View.VISIBLE);
                        holder.cb_check.setEnabled(false);
                    } else {
                        holder.v_cover.setVisibility(View.GONE);
                        holder.cb_check.setEnabled(true);
                    }
                } else {
                    holder.v_cover.setVisibility(View.GONE);
                    holder.cb_check.setEnabled(true);
                }
            }

        }
    }
}
