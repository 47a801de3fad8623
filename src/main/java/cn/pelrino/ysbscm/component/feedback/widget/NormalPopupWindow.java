/*
 * Shows a full-screen popup whose list presents status options as text rows, colored by whether
 * each option is in the selected list. A tap on a row only reports that option to the
 * OnSelectListener; the highlight changes after the caller passes a new selection to setSelectKey.
 * A layout listener caps the list at listMaxHeight, and a tap on the view below the list dismisses
 * the popup.
 */
package cn.pelrino.ysbscm.component.feedback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentStatusListModel;
import cn.pelrino.ysbscm.databinding.NormalPopupWindowBinding;
import cn.pelrino.ysbscm.databinding.NormalTextContentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选筛选弹窗：列出催发货处理状态，点击一项交给监听者切换选中，选中项高亮；
 * 点击列表下方空白处关闭。
 */
public class NormalPopupWindow extends PopupWindow {

    private final NormalPopupWindowBinding binding;
    private final ContentAdapter adapter = new ContentAdapter();
    private OnSelectListener onSelectListener;
    /**
     * Height cap in pixels; zero or less, as in the default -1, means no cap.
     */
    private int listMaxHeight = -1;

    public NormalPopupWindow(Context context) {
        super(context);
        binding = NormalPopupWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.windowRvContent.setLayoutManager(new LinearLayoutManager(context));
        binding.windowRvContent.setAdapter(adapter);
        binding.windowRvContent.addOnLayoutChangeListener((v, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: with a cap of 600 and a list laid out at 900, the height is fixed to 600;
            // the next layout measures 600, not above the cap, so nothing changes again.
            if (listMaxHeight > 0 && v.getHeight() > listMaxHeight) {
                v.getLayoutParams().height = listMaxHeight;
                // This callback runs during a layout pass, so the new layout request is posted to
                // run after it.
                v.post(v::requestLayout);
            }
        });
        // The window fills the screen, so the area below the list belongs to the content and
        // closes the popup here.
        binding.windowVBottom.setOnClickListener(v -> dismiss());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
    }

    public void setFilterOptions(List<ClientExpediteShipmentStatusListModel> options) {
        adapter.options.clear();
        if (options != null) {
            adapter.options.addAll(options);
        }
        adapter.notifyDataSetChanged();
        // The height read here comes from the previous layout, before the new rows are measured;
        // the layout listener applies the cap once the list lays out again.
        if (listMaxHeight > 0 && binding.windowRvContent.getHeight() > listMaxHeight) {
            binding.windowRvContent.getLayoutParams().height = listMaxHeight;
        }
    }

    /**
     * 已选中的状态（与选项为同一批对象）
     */
    public void setSelectKey(List<ClientExpediteShipmentStatusListModel> selected) {
        // The list is copied, so later changes to the caller's list show only after setSelectKey
        // is called again.
        adapter.selected.clear();
        if (selected != null) {
            adapter.selected.addAll(selected);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListMaxHeight(int max) {
        this.listMaxHeight = max;
    }

    public void setSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(ClientExpediteShipmentStatusListModel model);
    }

    private class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {
        final List<ClientExpediteShipmentStatusListModel> options = new ArrayList<>();
        final List<ClientExpediteShipmentStatusListModel> selected = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(NormalTextContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // contains compares with equals, so a row is highlighted only when an equal object is
            // in the selection.
            ClientExpediteShipmentStatusListModel model = options.get(position);
            holder.binding.tvContent.setText(model.statusDescribe);
            holder.binding.tvContent.setTextColor(holder.binding.tvContent.getResources()
                    .getColor(selected.contains(model) ? R.color.T6 : R.color.T2));
            // The listener is set on each bind, so a recycled row reports the model now at its
            // position.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final NormalTextContentBinding binding;

            Holder(NormalTextContentBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
