/*
 * Backs a list view of suggestion entries, each row showing a store title, the suggestion text,
 * its time and either a reply line or an image. Callers pass lists to addDataItems or refresh.
 * getView reuses recycled rows through a holder kept in each row's tag and fills them in setView.
 * The first list passed in is held as the adapter's own list, so later adds and clears change that
 * same list object.
 */
package cn.pelrino.ysbscm.component.feedback.complain.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel.OtherSuggestItem;

import java.util.List;

public class OtherSuggestAdapter extends BaseAdapter {

	private Context								mContext;
	private List<OtherSuggestItem> data;

	public OtherSuggestAdapter(Context c) {
		mContext = c;
	}

	private View createView() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.complain_other_suggest_item, null);
		ViewHolder holder = new ViewHolder(v);
		v.setTag(holder);
		return v;
	}

	private void setView(ViewHolder holder, OtherSuggestItem model) {
		holder.tvTitle.setText(model.storeTitle);
		holder.tvContent.setText(model.otherSuggestion);
		holder.tvDate.setText(model.suggestTime);
		// Both branches set both visibilities because a recycled row keeps the state of the item
		// it last showed. A canReply of 1 shows the image; any other value shows the reply after a
		// blue label.
		if (model.canReply != 1) {
			holder.tvResponse.setVisibility(View.VISIBLE);
			holder.tvResponse.setText(Html.fromHtml("<font color='#00aaff'>商家回复：</font>" + model.reply));
			holder.ivResponse.setVisibility(View.GONE);
		} else {
			holder.ivResponse.setVisibility(View.VISIBLE);
			holder.tvResponse.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls no notifyDataSetChanged, so added rows appear only after a later clear, refresh or
	 * other notification.
	 */
	public void addDataItems(List<OtherSuggestItem> list) {
		if (data == null) {
			data = list;
		} else {
			data.addAll(list);
		}
	}

	public void clear() {
		if (data != null) {
			data.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, and 0 while no list is held.
		return data != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = createView();
		}
		setView((ViewHolder) v.getTag(), data.get(position));
		return v;
	}

	/**
	 * Replaces the contents in place and keeps the same list object. Before any list is held,
	 * the given list is kept as given, as addDataItems does.
	 */
	public void refresh(List<OtherSuggestItem> list) {
		if (data == null) {
			data = list;
		} else {
			data.clear();
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvContent;
		TextView tvDate;
		TextView tvResponse;
		ImageView ivResponse;

		public ViewHolder(View v) {
			tvTitle = (TextView) v.findViewById(R.id.tv_other_suggest_title);
			tvContent = (TextView) v.findViewById(R.id.tv_other_suggest_content);
			tvResponse = (TextView) v.findViewById(R.id.tv_response_from_provider);
			tvDate = (TextView) v.findViewById(R.id.tv_other_suggest_date);
			ivResponse = (ImageView) v.findViewById(R.id.iv_response);
			// The font is loaded once for each inflated row, not on every bind.
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
			tvTitle.setTypeface(tf);
		}
	}

}
