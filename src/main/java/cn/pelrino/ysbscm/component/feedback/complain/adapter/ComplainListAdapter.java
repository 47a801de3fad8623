/*
 * Shows complaints as list rows, one ComplainListModel per row. getView inflates the row layout,
 * caches its TextViews and a rounded status badge in a ViewHolder kept as the view's tag, and
 * reuses that holder when the view is recycled. setViews then fills each field from the model,
 * picks the badge colour with a grey fallback, and gives closed complaints a fixed resolved
 * message.
 */
package cn.pelrino.ysbscm.component.feedback.complain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;

import com.eltetor.baseview.widget.drawable.ShapeDrawable;
import com.eltetor.common.CommonUtil;

public class ComplainListAdapter extends ArrayAdapter<ComplainListModel> {

	public ComplainListAdapter(Context context) {
		super(context, R.layout.complain_listitem);
	}

	private void setViews(ViewHolder viewHolder, ComplainListModel model) {
		// A null holder leaves the row untouched.
		if (viewHolder == null) {
			return;
		}

		viewHolder.orderid.setText("订单" + model.orderId);
		viewHolder.consult_type.setText(CommonUtil.isStringEmpty(model.complaintType) ? "其他" : model.complaintType);

		viewHolder.storename.setText(model.storeName);
		viewHolder.contact.setText(model.employee + "/" + model.phone);
		viewHolder.latestMsg.setText(model.lastMsg);
		viewHolder.date.setText(model.time);

		String statusColor = model.statusColor;
		// A null, empty or unparseable colour falls back to grey. Surrounding whitespace is trimmed
		// because parseColor rejects it.
		if (statusColor == null) {
			statusColor = "#a3a3a3";
		} else {
			// Trimming lets " #ff0000 " parse as red. A blank value trims to an empty string,
			// which parseColor rejects, so the catch below turns it grey.
			statusColor = statusColor.trim();
		}
		int stateColor;
		try {
			stateColor = Color.parseColor(statusColor);
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
			stateColor = Color.parseColor("#a3a3a3");
		}
		viewHolder.stateSd.setColor(stateColor);
		viewHolder.tv_process_state.setBackgroundDrawable(viewHolder.stateSd);
		// status must be non-null. Each of the four known values puts that same text on the badge.
		// Any other value leaves the badge text as it was, which on a recycled row is the previous
		// complaint's.
		if (model.status.equals("未处理")) {
			viewHolder.tv_process_state.setText("未处理");
		} else if (model.status.equals("处理中")) {
			viewHolder.tv_process_state.setText("处理中");
		} else if (model.status.equals("已处理")) {
			viewHolder.tv_process_state.setText("已处理");
		} else if (model.status.equals("已关闭")) {
			viewHolder.tv_process_state.setText("已关闭");
			// This overrides the message set earlier, so it must stay after that assignment.
			viewHolder.latestMsg.setText("投诉问题已解决");
		}

		// Both a null and an empty tag name hide the remark. Otherwise tagName and tagProviderName
		// are joined with a full-width colon.
		if (TextUtils.isEmpty(model.tagName)) {
			viewHolder.deliveryRemark.setVisibility(View.GONE);
		} else {
			viewHolder.deliveryRemark.setVisibility(View.VISIBLE);
			viewHolder.deliveryRemark.setText(model.tagName + "：" + model.tagProviderName);
		}
	}

	@Override
	public View getView(int position, View v, ViewGroup vg) {
		View targetView = v;
		ViewHolder viewHoloder = null;
		if (targetView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// With a null parent the row is not attached here, and the layout params of the XML
			// root are not applied.
			targetView = inflater.inflate(R.layout.complain_listitem, null);
			viewHoloder = new ViewHolder(targetView);
			targetView.setTag(viewHoloder);
		} else {
			viewHoloder = (ViewHolder) targetView.getTag();
		}
		setViews(viewHoloder, getItem(position));
		return targetView;
	}

	class ViewHolder {
		TextView orderid, consult_type, tv_process_state, storename, contact, latestMsg, date, deliveryRemark;
		/**
		 * Each holder owns its own drawable, so setting its colour affects only this row's badge.
		 */
		ShapeDrawable stateSd;

		ViewHolder(View view) {
			orderid = (TextView) view.findViewById(R.id.orderid);
			consult_type = (TextView) view.findViewById(R.id.consult_type);
			tv_process_state = (TextView) view.findViewById(R.id.tv_process_state);
			storename = (TextView) view.findViewById(R.id.storename);
			contact = (TextView) view.findViewById(R.id.contact);
			latestMsg = (TextView) view.findViewById(R.id.latestMsg);
			date = (TextView) view.findViewById(R.id.date);
			deliveryRemark = (TextView) view.findViewById(R.id.tv_complain_delivery_remark);
			stateSd = new ShapeDrawable.ShapeDrawableBuilder().build();
			// These are the same radius values as the chat adapter's summary badge.
			float[] radii = new float[]{200f, 200f, 0f, 0f, 0f, 0f, 200f, 200f};
			stateSd.setCornerRadii(radii);
		}
	}
}
