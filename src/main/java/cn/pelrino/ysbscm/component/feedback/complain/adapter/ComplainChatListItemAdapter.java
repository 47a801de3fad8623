/*
 * Renders a complaint's chat history in a ListView with two row layouts: a ChatModel with flag 1
 * becomes a summary card, and any other item becomes a message row showing sender, timestamp,
 * title and content. getView picks the type, inflates a row or reuses one whose tag holds the
 * matching holder, then passes the holder and item to the binder for that type. The summary card
 * draws mostly from the shared ComplainDetailModel, which setComplainDetailModel must supply
 * before that row is drawn.
 */
package cn.pelrino.ysbscm.component.feedback.complain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainDetailModel;
import cn.pelrino.ysbscm.component.feedback.util.ClipboardUtil;

import com.eltetor.common.DecimalUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplainChatListItemAdapter extends BaseAdapter {

	/**
	 * View-type ids must stay within 0 to TYPE_COUNT - 1, because getViewTypeCount reports
	 * TYPE_COUNT and the list keeps recycled rows separately for each type.
	 */
	static final int TYPE_TEXT = 0;
	static final int TYPE_SYS_HINT = 1;
	static final int TYPE_COUNT = 2;
	/**
	 * Every element is cast to ComplainDetailModel.ChatModel. The constructor replaces this
	 * initial list with the caller's list, which may be null; getCount then returns 0.
	 */
	public List dataSet = new ArrayList();
	private Context mContext;
	private LayoutInflater inflater;
	private ComplainDetailModel complainDetailModel;

	@Override
	public Object getItem(int position) {
		return dataSet.get(position);
	}

	@Override
	public int getCount() {
		return dataSet != null ? dataSet.size() : 0;
	}

	@Override
	public long getItemId(int arg0) {
		// The id follows the position, not the item.
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		ComplainDetailModel.ChatModel message = (ComplainDetailModel.ChatModel) getItem(position);
		// Only flag 1 selects the summary card; any other value, including 0, draws a message row.
		if (message.flag == 1) {
			return TYPE_SYS_HINT;
		}
		return TYPE_TEXT;
	}

	public ComplainChatListItemAdapter(Context context, List chatList) {
		mContext = context;
		this.dataSet = chatList;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComplainDetailModel.ChatModel item = (ComplainDetailModel.ChatModel) getItem(position);
		int type = getItemViewType(position);
		// 根据viewType，创建对应的view和ViewHolder
		TextViewHolder mTextHolder = null;
		SystemHintViewHolder mSystemHolder = null;
		if (convertView == null) {
			if (type == TYPE_TEXT) {
				convertView = inflater.inflate(R.layout.complain_cell2, parent, false);
				mTextHolder = new TextViewHolder(convertView);
				convertView.setTag(mTextHolder);
			} else if (type == TYPE_SYS_HINT) {
				convertView = inflater.inflate(R.layout.complain_cell, parent, false);
				mSystemHolder = new SystemHintViewHolder(convertView);
				convertView.setTag(mSystemHolder);
			}
		} else {
			// The list hands back only rows of the same view type, so the tag of a reused row is
			// the holder that matches its layout.
			if (type == TYPE_TEXT) {
				mTextHolder = (TextViewHolder) convertView.getTag();
			} else if (type == TYPE_SYS_HINT) {
				mSystemHolder = (SystemHintViewHolder) convertView.getTag();
			}
		}
		// 设置ViewTyoe类型设置数据
		switch (type) {
			case TYPE_TEXT:
				setTextViewHolder(mTextHolder, item);
				break;
			case TYPE_SYS_HINT:
				setSystemHintView(mSystemHolder, item);
				break;
		}
		return convertView;
	}

	/**
	 * 系统提示消息
	 */
	private void setSystemHintView(final SystemHintViewHolder mSystemHolder, ComplainDetailModel.ChatModel item) {
		if (complainDetailModel != null) {
			mSystemHolder.complain_cell_tv_store.setText("药店：" + complainDetailModel.storeName);
			mSystemHolder.complain_cell_tv_complain_person.setText("投诉人：" + complainDetailModel.employee + "/" + complainDetailModel.phone);
			mSystemHolder.complain_cell_tv_complain_order.setText("投诉订单：" + complainDetailModel.orderId);
			// Only the amount is wrapped in the font tag, so Html.fromHtml colours the currency
			// symbol and formatted cost and leaves the label plain.
			String cost = "订单金额：<font color='#f9544f'>" + DecimalUtil.getRmbSymbol(mContext) + DecimalUtil.FormatMoney(item.cost) + "</font>";
			mSystemHolder.complain_cell_tv_order_cost.setText(Html.fromHtml(cost));
			mSystemHolder.complain_cell_tv_order_state.setText("订单状态：" + item.statusMsg);
			if (TextUtils.isEmpty(complainDetailModel.complaintType)) {
				mSystemHolder.complain_cell_tv_complain_type.setVisibility(View.GONE);
			} else {
				mSystemHolder.complain_cell_tv_complain_type.setVisibility(View.VISIBLE);
				mSystemHolder.complain_cell_tv_complain_type.setText("投诉类型：" + complainDetailModel.complaintType);
			}
			mSystemHolder.complain_cell_tv_state.setText(complainDetailModel.statusMsg);
			// A null or malformed statusColor falls back to grey instead of throwing.
			mSystemHolder.gradientDrawable.setColor(parseColorOrGrey(complainDetailModel.statusColor));
		}

		// This runs even with no detail model, so the badge then shows whatever colour the
		// holder's drawable already has.
		mSystemHolder.complain_cell_tv_state.setBackgroundDrawable(mSystemHolder.gradientDrawable);
		// A new listener is attached on every bind. It reads complainDetailModel at click time, so
		// it copies the order id of whichever model is current then, and does nothing if none is
		// set.
		mSystemHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (complainDetailModel != null) {
					ClipboardUtil.copyOrderId(mContext, complainDetailModel.orderId + "" );
				}

			}
		});
	};

	/**
	 * A null, empty or malformed colour string gives grey instead of an exception.
	 */
	private static int parseColorOrGrey(String color) {
		if (color != null) {
			try {
				// The string is not trimmed here, so " #ff0000" falls back to grey.
				return Color.parseColor(color);
			} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
				// falls through to grey
			}
		}
		return Color.parseColor("#a3a3a3");
	}

	/**
	 * 聊天消息
	 */
	private void setTextViewHolder(TextViewHolder mTextHolder, ComplainDetailModel.ChatModel item) {
		Date date = new Date();
		// opTime is read as seconds; the long literal keeps the multiplication in long arithmetic,
		// so 2,000,000 s becomes 2,000,000,000 ms and 3,000,000 s becomes 3,000,000,000 ms without
		// int overflow.
		date.setTime(item.opTime * 1000L);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		String result = sdf.format(date);
		SpannableString string = new SpannableString(result);
		// The span covers only the timestamp, and TextUtils.concat keeps it, so the sender name
		// stays unstyled.
		string.setSpan(new TextAppearanceSpan(mContext, R.style.text_10_5c6266), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		String title = item.msgTitle;
		if (title == null) {
			mTextHolder.complain_cell2_tv_title.setText("");
		} else {
			mTextHolder.complain_cell2_tv_title.setText(title);
		}
		mTextHolder.complain_cell2_tv_content.setText(item.msgContent);
		// With opFrom 2 the header is right-aligned with the time before the name. Any other value
		// left-aligns it with the name before the time. Four spaces separate the two.
		if (item.opFrom == 2) {
			mTextHolder.tv_complain_head.setGravity(Gravity.RIGHT);
			mTextHolder.tv_complain_head.setText(TextUtils.concat(string, "    " + item.opName));
		} else {
			mTextHolder.tv_complain_head.setGravity(Gravity.LEFT);
			mTextHolder.tv_complain_head.setText(TextUtils.concat(item.opName + "    ", string));
		}
		// A null or unparseable item.color falls back to grey instead of throwing.
		mTextHolder.complain_cell2_tv_title.setTextColor(parseColorOrGrey(item.color));
		mTextHolder.complain_cell2_tv_content.setText(item.msgContent);
	}

	class TextViewHolder {
		TextView tv_complain_head, complain_cell2_tv_title, complain_cell2_tv_content;

		TextViewHolder(View view) {
			if (view != null) {
				tv_complain_head = (TextView) view.findViewById(R.id.tv_complain_head);
				complain_cell2_tv_title = (TextView) view.findViewById(R.id.complain_cell2_tv_title);
				complain_cell2_tv_content = (TextView) view.findViewById(R.id.complain_cell2_tv_content);
			}
		}
	}

	class SystemHintViewHolder {
		TextView complain_cell_tv_store, complain_cell_tv_state, complain_cell_tv_complain_person,
				complain_cell_tv_complain_order, complain_cell_tv_order_cost, complain_cell_tv_order_state,
				complain_cell_tv_complain_type, tv_copy;
		GradientDrawable gradientDrawable;

		SystemHintViewHolder(View view) {
			if (view != null) {
				complain_cell_tv_store = (TextView) view.findViewById(R.id.complain_cell_tv_store);
				complain_cell_tv_state = (TextView) view.findViewById(R.id.complain_cell_tv_state);
				complain_cell_tv_complain_person = (TextView) view.findViewById(R.id.complain_cell_tv_complain_person);
				complain_cell_tv_complain_order = (TextView) view.findViewById(R.id.complain_cell_tv_complain_order);
				complain_cell_tv_order_cost = (TextView) view.findViewById(R.id.complain_cell_tv_order_cost);
				complain_cell_tv_order_state = (TextView) view.findViewById(R.id.complain_cell_tv_order_state);
				complain_cell_tv_complain_type = (TextView) view.findViewById(R.id.complain_cell_tv_complain_type);
				tv_copy = (TextView) view.findViewById(R.id.tv_copy);
				gradientDrawable = new GradientDrawable();
				// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
				// so only the two left corners are rounded.
				float[] radii = new float[]{200f, 200f, 0f, 0f, 0f, 0f, 200f, 200f};
				gradientDrawable.setCornerRadii(radii);

			}
		}

	}

	/**
	 * This does not notify the list, so a card already on screen keeps its old text until the list
	 * redraws it.
	 */
	public void setComplainDetailModel(ComplainDetailModel complainDetailModel) {
		this.complainDetailModel = complainDetailModel;
	}
}
