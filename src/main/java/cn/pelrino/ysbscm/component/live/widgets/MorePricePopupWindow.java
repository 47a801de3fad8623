/*
 * Shows a list of price entries in a dialog with no title and a single dismiss button. The
 * constructor stores the given list, and init builds a non-scrolling list view whose inner adapter
 * reads that list directly, so rows reflect what the list holds when they are drawn. Each row
 * shows a price type name followed by a full-width colon, and the value formatted as money after a
 * yuan sign.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollListView;
import cn.pelrino.ysbscm.component.live.model.VipPricesBean;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.DensityUtil;

import java.util.List;

/**
 * 更多报价
 */
public class MorePricePopupWindow extends UniversalDialogV2 {

    private NoScrollListView mListView;
    private PriceAdapter mAdapter;

    private FrameLayout mContentView;

    private Context mContext;
    private List<VipPricesBean> mPriceList;

    public MorePricePopupWindow(Context context, List<VipPricesBean> priceList) {
        super(context);
        this.mContext = context;
        this.mPriceList = priceList;
        init();
    }

    private void init() {
        setTitleVisible(false);
        mListView = new NoScrollListView(mContext);
        mAdapter = new PriceAdapter();
        // The divider is the same white as the background, so its 5 dp height only adds blank
        // space between rows.
        mListView.setBackgroundColor(0xffffffff);
        ColorDrawable colorDrawable = new ColorDrawable(0xffffffff);
        mListView.setDivider(colorDrawable);
        mListView.setDividerHeight(DensityUtil.dip2px(mContext, 5));
        mListView.setAdapter(mAdapter);
        addViewToContent(mListView);
        // The negative top padding of 20 dp pulls the list up into the space left by the hidden
        // title, while 25 dp keeps it off both sides.
        ll_content.setPadding(DensityUtil.dip2px(getContext(), 25), -DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 25), DensityUtil.dip2px(getContext(), 20));
        addButton("知道了", UniversalDialogV2.BUTTON_BLUE_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private class PriceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows, so the list view does not ask getItem or getView for
            // any position.
            return mPriceList != null ? mPriceList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mPriceList != null ? mPriceList.get(position) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in their tag and skip the findViewById
            // lookups.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.live_more_price_popupwindow, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            VipPricesBean bean = (VipPricesBean) getItem(position);
            holder.tvPriceTypeName.setText(bean.priceTypeName + "：");
            holder.tvPriceTypeValue.setText("¥" + DecimalUtil.formatMoney(bean.priceTypeValue));

            return convertView;
        }

        /**
         * Measures each row with the previous row passed back as the convert view, so one view is
         * reused throughout; returns the largest measured width in pixels, or 0 for an empty list.
         */
        private int getTheWidestView() {
            View view = null;
            int width = 0;
            int widestWidth = 0;
            int itemCount = getCount();
            for (int i = 0; i < itemCount; i++) {
                view = getView(i, view, mListView);
                // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its
                // natural, unconstrained width.
                view.measure(0, 0);
                width = view.getMeasuredWidth();
                if (width > widestWidth) {
                    widestWidth = width;
                }
            }
            return widestWidth;
        }

        private class ViewHolder {
            TextView tvPriceTypeName;//标签
            TextView tvPriceTypeValue;//标签值

            ViewHolder(View self) {
                tvPriceTypeName = (TextView) self.findViewById(R.id.tv_live_more_price_popup_priceTypeName);
                tvPriceTypeValue = (TextView) self.findViewById(R.id.tv_live_more_price_popup_priceTypeValue);
            }
        }
    }

}
