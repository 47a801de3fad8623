/*
 * Builds a full-width dropdown PopupWindow around a ListView whose adapter reads straight from the
 * folder list given to the constructor. Each showAsDropDown call refreshes the adapter before
 * showing. A row click passes the folder at that position to the listener and leaves dismissal to
 * the caller.
 */
package cn.pelrino.ysbscm.libs.gallery.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.pelrino.ysbscm.databinding.GalleryFolderChoicePopupWindowBinding;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;
import java.util.Locale;

/**
 * 相册的文件夹选择下拉框：每行为文件夹首图与“名称(数量)”，点中一行回调OnFolderChoiceListener（不自动关闭）。
 * 列表直接使用构造时传入的folders，其后加入的文件夹在下次显示时可见
 */
public class FolderChoicePopupWindow extends PopupWindow {

    /**
     * Held by reference, not copied. The adapter and the click handler both index into the
     * caller's list, so later changes appear after the next showAsDropDown.
     */
    private final List<LocalMediaFolder> folders;
    private final FolderAdapter adapter = new FolderAdapter();
    private OnFolderChoiceListener onFolderChoiceListener;

    public interface OnFolderChoiceListener {
        void onFolderChoice(LocalMediaFolder folder);
    }

    public FolderChoicePopupWindow(Context context, List<LocalMediaFolder> folders) {
        super(context);
        this.folders = folders;

        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onFolderChoiceListener != null) {
                // position maps directly to the list index because this ListView has no header
                // rows.
                onFolderChoiceListener.onFolderChoice(folders.get(position));
            }
        });

        setContentView(listView);
        // Spans the full width and grows in height to fit the rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 有背景时点外部和返回键才能关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnFolderChoiceListener(OnFolderChoiceListener listener) {
        this.onFolderChoiceListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this overload refreshes the rows; other show methods display the rows as last
        // built.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Binds to a recycled row when one is offered instead of inflating a new one.
            GalleryFolderChoicePopupWindowBinding binding = convertView == null
                    ? GalleryFolderChoicePopupWindowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : GalleryFolderChoicePopupWindowBinding.bind(convertView);
            LocalMediaFolder folder = folders.get(position);
            // The label is the name followed by the image count in parentheses, for example
            // Camera(42). Locale.CHINA fixes the number formatting.
            binding.folderChoicePopupWindowTvNameCout.setText(
                    String.format(Locale.CHINA, "%s(%d)", folder.getName(), folder.getImageNum()));
            // Glide loads the folder's first image, center-cropped to fill the header thumbnail.
            Glide.with(parent.getContext())
                    .load(folder.getFirstImagePath())
                    .centerCrop()
                    .into(binding.folderChoicePopupWindowIvHeader);
            return binding.getRoot();
        }
    }
}
