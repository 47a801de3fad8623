/*
 * Runs a RecyclerView list of expediting-shipment requests. Data enters through setListModels,
 * which either replaces or appends, and each row is bound through view binding in
 * onBindViewHolder. A tap on a row hands that row's model to the OnItemClickListener, if one is
 * set. Each ViewHolder owns the GradientDrawable behind its status badge, colored from the model's
 * statusColor.
 */
package cn.pelrino.ysbscm.component.feedback.complain.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentListModel;
import cn.pelrino.ysbscm.databinding.ExpeditingShipmentListItemBinding;

import com.eltetor.utils.span.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExpeditingShipmentListAdapter extends RecyclerView.Adapter<ExpeditingShipmentListAdapter.ViewHolder> {

	/**
	 * Null until setListModels first runs; getItemCount treats null as empty.
	 */
	public List<ClientExpediteShipmentListModel> listModels;

	@Override
	public int getItemCount() {
		return listModels != null ? listModels.size() : 0;
	}

	public void setClickListener(OnItemClickListener clickListener) {
		// The listener is read at click time, so setting it after rows are bound still applies to
		// them.
		this.clickListener = clickListener;
	}

	private OnItemClickListener clickListener;

	public interface OnItemClickListener {

		void onItemClick(ClientExpediteShipmentListModel clientExpediteShipmentListModel);

	}

	/**
	 * clearFirst true replaces the contents and false appends, as for a refresh versus a further
	 * page. lists must not be null, because addAll is called on it. The full notifyDataSetChanged
	 * rebinds every row, so after growing from 10 to 20 items, row 9 gets its bottom line back.
	 */
	public void setListModels(boolean clearFirst, List<ClientExpediteShipmentListModel> lists) {
		if (listModels == null) {
			listModels = new ArrayList<>();
		}
		if (clearFirst) {
			listModels.clear();
		}
		listModels.addAll(lists);
		notifyDataSetChanged();

	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		ClientExpediteShipmentListModel clientExpediteShipmentListModel = listModels.get(position);
		// An empty color skips parsing, and a bad one is caught and printed. In both cases the
		// badge keeps the color this holder had from an earlier bind, or none.
		try {
			if (!TextUtils.isEmpty(clientExpediteShipmentListModel.statusColor)) {
				holder.gd.setColor(Color.parseColor(clientExpediteShipmentListModel.statusColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.itemBinding.tvExpeditingShipmentItemOrdersn.setText("订单" + clientExpediteShipmentListModel.orderId);
		holder.itemBinding.tvOrderState.setText(clientExpediteShipmentListModel.status);
		holder.itemBinding.tvOrderState.setBackground(holder.gd);
		holder.itemBinding.tvExpeditingShipmentItemCompanyName.setText(clientExpediteShipmentListModel.storeName);
		holder.itemBinding.tvExpeditingShipmentItemNameAndPhone.setText(clientExpediteShipmentListModel.userName + "/" + clientExpediteShipmentListModel.userPhone);
		// The amount is shown as given, after a yuan sign, with no number formatting.
		holder.itemBinding.tvExpeditingShipmentItemOrderAmount.setText(new SpannableBuilder()
				.addText("订单总额：")
				.addText("¥" + clientExpediteShipmentListModel.orderAmount)
				.setTextColor(0xFFF9544F)
				.build());
		holder.itemBinding.tvExpeditingShipmentItemOrderTime.setText("下单时间：" + clientExpediteShipmentListModel.orderTime);
		holder.itemBinding.tvExpeditingShipmentItemDate.setText("申请时间：" + clientExpediteShipmentListModel.urgeCreatTime);
		holder.itemBinding.tvExpeditingShipmentItemStateState.setText(clientExpediteShipmentListModel.status);
		holder.itemBinding.tvExpeditingShipmentItemStateTime.setText(clientExpediteShipmentListModel.lastStatusTime);
		// Only the last row hides its bottom divider. The else branch must show it again for
		// recycled holders.
		if (position == getItemCount() - 1) {
			holder.itemBinding.vExpeditingShipmentItemBottomLine.setVisibility(View.GONE);
		} else {
			holder.itemBinding.vExpeditingShipmentItemBottomLine.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on each bind and captures this position's model, so a recycled
		// holder reports its current item.
		holder.itemBinding.getRoot().setOnClickListener((view) -> {
			if (clickListener != null) {
				clickListener.onItemClick(clientExpediteShipmentListModel);
			}
		});

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating with the parent and attachToRoot false lets the item's layout params apply
		// without adding the view twice.
		return new ViewHolder(ExpeditingShipmentListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.expediting_shipment_list_item, parent, false)));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ExpeditingShipmentListItemBinding itemBinding;
		public GradientDrawable gd;

		public ViewHolder(@NonNull ExpeditingShipmentListItemBinding itemBinding) {
			super(itemBinding.getRoot());
			this.itemBinding = itemBinding;
			gd = new GradientDrawable();
			// Radius 50 on the two left corners only.
			gd.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
		}
	}

}
