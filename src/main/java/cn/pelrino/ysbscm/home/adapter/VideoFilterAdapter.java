/*
 * Shows dictionary entries as filter rows, each a text label whose color marks whether the entry
 * is selected. Each row's holder is stored as its tag, so lookups run only when a row is first
 * inflated.
 */
package cn.pelrino.ysbscm.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;

public class VideoFilterAdapter extends ArrayAdapter<BaseSysDictModel> {

	public VideoFilterAdapter(Context context){
		super(context , R.layout.short_video_filter_item);
	}

	public class ViewHolder{
		TextView filterName;

		ViewHolder( View parent){
			filterName = parent.findViewById(R.id.filter_name);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.short_video_filter_item, null);
			holder = new ViewHolder(convertView);
			// The else branch relies on this tag to reuse the holder for recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.filterName.setText(getItem(position).name);
		if(getItem(position).isSelected){
			holder.filterName.setTextColor(getContext().getResources().getColor(R.color._00aaff));
		}else {
			holder.filterName.setTextColor(getContext().getResources().getColor(R.color._5c6266));
		}

		return convertView;
	}
}
