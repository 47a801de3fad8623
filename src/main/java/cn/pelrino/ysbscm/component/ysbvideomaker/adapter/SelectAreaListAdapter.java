/*
 * Lists area classes in a RecyclerView, narrows them by class name and lets the user pick one.
 * mData holds all items and mFilterData the shown ones; SelectFilter builds the matching list and
 * swaps it in on publish. Tapping a row clears the select flag on every item in mData, marks the
 * tapped one, refreshes and finishes the hosting Activity, so the choice lives in the shared
 * FilterItemModel objects. Selected rows show their text in the _00aaff colour through a
 * ColorStateList.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.FilterItemModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaListAdapter extends RecyclerView.Adapter<SelectAreaListAdapter.SelectAreaViewHolder> implements Filterable {

	private List<FilterItemModel> mData;
	private List<FilterItemModel> mFilterData;
	private Context mContext;

	public SelectAreaListAdapter(Context context, List<FilterItemModel> savedData) {
		mContext = context;
		mData = savedData;
		// A copy, so the shown list can be replaced without touching the caller's list; savedData
		// must be non-null.
		mFilterData = new ArrayList<>(savedData);
	}

	private SelectFilter selectFilter;
	/**
	 * Held while filtering walks mData; only performFiltering takes it.
	 */
	private Object mLock = new Object();



	// 重置列表的选中状态
	private void resetListSelect() {
		// Clears every item, including ones hidden by the filter, so at most one item stays
		// selected after a tap.
		for (FilterItemModel itemModel : mData) {
			itemModel.setSelect(false);
		}
	}

	@Override
	public Filter getFilter() {
		if (selectFilter==null){
			selectFilter=new SelectFilter();
		}
		return selectFilter;
	}

	@Override
	public int getItemCount() {
		// A null shown list yields zero rows.
		return mFilterData!=null? mFilterData.size() : 0;
	}

	@Override
	public void onBindViewHolder(@NonNull SelectAreaListAdapter.SelectAreaViewHolder holder, int position) {
		holder.setData(mFilterData.get(position));
	}

	@NonNull
	@Override
	public SelectAreaListAdapter.SelectAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated without a parent, so the item root's layout parameters from XML are not
		// applied.
		View view= View.inflate(mContext,R.layout.ysbvideomaker_select_area_item,null);
		return new SelectAreaViewHolder(view);
	}

	public class SelectAreaViewHolder extends RecyclerView.ViewHolder {

		private TextView tv_class;
		
		public SelectAreaViewHolder(@NonNull View itemView) {
			super(itemView);
			tv_class = (TextView)itemView.findViewById(R.id.tv_ysbvideomaker_select_area_item);
			// ColorStateList 颜色的状态选择器
			int[][] states = new int[][]{
					new int[]{android.R.attr.state_selected},
					new int[]{-android.R.attr.state_selected}
			};
			// Selected text uses _00aaff and unselected _333333; setData switches between them
			// through setSelected.
			int[] colors = new int[] {
					mContext.getResources().getColor(R.color._00aaff),
					mContext.getResources().getColor(R.color._333333)
			};
			ColorStateList vcl = new ColorStateList(states, colors);
			tv_class.setTextColor(vcl);
		}
		
		public void setData(final FilterItemModel filterItemModel) {
			tv_class.setText(filterItemModel.getClassName());
			tv_class.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mContext must be an Activity for the cast to succeed, and finish runs only
					// after the new selection is stored and the list refreshed.
					resetListSelect();
					filterItemModel.setSelect(true);
					notifyDataSetChanged();
					((Activity)mContext).finish();
				}
			});
			// Set in both branches because holders are reused for other items.
			if (filterItemModel.isSelect()) {
				tv_class.setSelected(true);
			} else {
				tv_class.setSelected(false);
			}
		}
	}


	private class SelectFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			synchronized (mLock) {
				List<FilterItemModel> listData = new ArrayList<>();
				FilterResults filterResults = new FilterResults();
				String keyword = constraint.toString();
				// 如果原数据为空，则不继续
				if (CollectionUtil.isCollectionEmpty(mData)) {
					filterResults.values = listData;
					return filterResults;
				}

				// 如果text不是空，则遍历数组，将text包含在里面的显示，不包含的从显示数组中移出
				if (CommonUtil.isStringNotEmpty(keyword)) {
					// A case-sensitive substring test; for example keyword "North" keeps "North
					// Region" and drops "South Region".
					for (FilterItemModel classModel : mData) {
						if (classModel.getClassName().contains(keyword)) {
							listData.add(classModel);
						}
					}
					filterResults.values = listData;
					filterResults.count = listData.size();
				} else {
					// An empty keyword publishes mData itself, so the shown list then points at
					// the caller's list rather than a copy.
					filterResults.values = mData;
					filterResults.count = mData.size();
				}
				return filterResults;
			}
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null) {
				// The shown list is replaced by the result list rather than refilled.
				mFilterData = (List<FilterItemModel>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
