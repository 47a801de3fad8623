/*
 * Shows an expediting request's processing records as a vertical timeline in a RecyclerView. The
 * first row's dot gets a distinct color, and the last row hides its connector line. Each record
 * may show a reason, a note and a grid of pictures backed by the nested ImageAdapter. Tapping a
 * picture opens MediaPreviewDialogFragment2 with all of that record's pictures and the tapped
 * index. setListModels only appends, so it suits a list that is loaded once.
 */
package cn.pelrino.ysbscm.component.feedback.complain.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.ExpeditingShipmentProcessingRecordModel;
import cn.pelrino.ysbscm.databinding.ExpeditingShipmentProgressItemBinding;
import cn.pelrino.ysbscm.libs.gallery.fragment.MediaPreviewDialogFragment2;
import cn.pelrino.ysbscm.libs.gallery.model.MediaModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.utils.FastClickDetectUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpeditingShipmentProgressAdapter extends RecyclerView.Adapter<ExpeditingShipmentProgressAdapter.ViewHolder> {

	/**
	 * Null until setListModels first runs; getItemCount treats null as empty.
	 */
	public List<ExpeditingShipmentProcessingRecordModel> listModels;

	@Override
	public int getItemCount() {
		return listModels != null ? listModels.size() : 0;
	}

	/**
	 * Never clears, so calling it twice with the same records shows them twice. lists must not be
	 * null.
	 */
	public void setListModels(List<ExpeditingShipmentProcessingRecordModel> lists) {
		if (listModels == null) {
			listModels = new ArrayList<>();
		}
		listModels.addAll(lists);
		notifyDataSetChanged();

	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		ExpeditingShipmentProcessingRecordModel model = listModels.get(position);

		// Position 0 gets one color and every later row another, so only the top entry stands out.
		holder.gd.setColor(position == 0 ? 0xFF00AAFF : 0xFFD9D9D9);
		holder.itemBinding.expeditingShipmentProgressItemTvOval.setBackground(holder.gd);

		// The last row drops the line that joins its dot to the next one.
		if (position == getItemCount() - 1) {
			holder.itemBinding.expeditingShipmentProgressItemVLine.setVisibility(View.GONE);
		} else {
			holder.itemBinding.expeditingShipmentProgressItemVLine.setVisibility(View.VISIBLE);
		}

		holder.itemBinding.expeditingShipmentProgressItemTvStoreName.setText(model.from);
		holder.itemBinding.expeditingShipmentProgressItemTvTime.setText(model.time);
		holder.itemBinding.expeditingShipmentProgressItemTvTip.setText(model.content);

		// Each optional field hides both its title and its value when empty. The text is still
		// set, which for an empty value is harmless.
		holder.itemBinding.expeditingShipmentProgressItemTvReasonTitle.setVisibility(TextUtils.isEmpty(model.appealReason) ? View.GONE : View.VISIBLE);
		holder.itemBinding.expeditingShipmentProgressItemTvReason.setVisibility(TextUtils.isEmpty(model.appealReason) ? View.GONE : View.VISIBLE);
		holder.itemBinding.expeditingShipmentProgressItemTvReason.setText(model.appealReason);

		holder.itemBinding.expeditingShipmentProgressItemTvNoteTitle.setVisibility(TextUtils.isEmpty(model.appealNote) ? View.GONE : View.VISIBLE);
		holder.itemBinding.expeditingShipmentProgressItemTvNote.setVisibility(TextUtils.isEmpty(model.appealNote) ? View.GONE : View.VISIBLE);
		holder.itemBinding.expeditingShipmentProgressItemTvNote.setText(model.appealNote);

		// A null or empty picture list hides both the picture title and the grid.
		holder.itemBinding.expeditingShipmentProgressItemTvPictureTitle.setVisibility(CollectionUtil.isCollectionEmpty(model.appealPicList) ? View.GONE : View.VISIBLE);
		holder.itemBinding.expeditingShipmentProgressItemGvPicture.setVisibility(CollectionUtil.isCollectionEmpty(model.appealPicList) ? View.GONE : View.VISIBLE);

		// A fresh ImageAdapter on every bind means a recycled row never shows pictures from the
		// record it held before.
		ImageAdapter imageAdapter = new ImageAdapter(holder.itemBinding.expeditingShipmentProgressItemGvPicture.getContext());
		if (CollectionUtil.isCollectionNotEmpty(model.appealPicList)) {
			imageAdapter.addAll(model.appealPicList);
		}
		holder.itemBinding.expeditingShipmentProgressItemGvPicture.setAdapter(imageAdapter);
		// 点击凭证图片全屏预览
		holder.itemBinding.expeditingShipmentProgressItemGvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A second tap that comes too soon is ignored, so at most one dialog opens.
				if (FastClickDetectUtil.isFastClick()) {
					return;
				}
				// The listener only fires for a visible grid, so appealPicList is non-empty here.
				// Each URL becomes a MediaModel with the fields set below.
				List<MediaModel> evidenceList = new ArrayList<>();
				for (String url : model.appealPicList) {
					MediaModel mediaModel = new MediaModel();
					mediaModel.coverUrl = "";
					mediaModel.mediaType = 1;
					mediaModel.url = url;
					evidenceList.add(mediaModel);
				}
				MediaPreviewDialogFragment2 evidenceDialogFragment = new MediaPreviewDialogFragment2();
				// The full list goes in together with the tapped index, and auto-play is turned
				// off.
				evidenceDialogFragment.setMedias(evidenceList, position);
				evidenceDialogFragment.setMediaAutoPlay(false);
				// The grid's context is cast to FragmentActivity, so this adapter must be used
				// inside one, or the cast throws ClassCastException.
				evidenceDialogFragment.show(((FragmentActivity) holder.itemBinding.expeditingShipmentProgressItemGvPicture.getContext()).getSupportFragmentManager(), MediaPreviewDialogFragment2.class.getSimpleName());
			}
		});
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(ExpeditingShipmentProgressItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.expediting_shipment_progress_item, parent, false)));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ExpeditingShipmentProgressItemBinding itemBinding;
		public GradientDrawable gd;

		public ViewHolder(@NonNull ExpeditingShipmentProgressItemBinding itemBinding) {
			super(itemBinding.getRoot());
			this.itemBinding = itemBinding;
			gd = new GradientDrawable();
			// Equal radii on all corners give the timeline dot its rounded shape.
			gd.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
		}
	}

	/**
	 * ArrayAdapter over picture URL strings. Views are looked up on every getView call, with no
	 * holder.
	 */
	public class ImageAdapter extends ArrayAdapter<String> {

		public ImageAdapter(Context context) {
			super(context, R.layout.ycg_aftersale_evidence_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				// Inflating with a null parent skips the item root's layout_* attributes.
				view = inflater.inflate(R.layout.ycg_aftersale_evidence_item, null);
			} else {
				view = convertView;
			}

			ImageView iv_picture = (ImageView) view.findViewById(R.id.iv_after_sale_evidence_item_pic);
			ImageView iv_video = (ImageView) view.findViewById(R.id.iv_aftersale_evidence_item_video_play);
			// This layout's video play icon is always hidden, because the grid only shows still
			// pictures.
			iv_video.setVisibility(View.GONE);
			// Loads the URL into the picture view, using the color resource given as its fallback.
			ImageLoaderHelper.displayImage(getItem(position), iv_picture, R.color._d9d9d9);
			return view;
		}
	}

}
