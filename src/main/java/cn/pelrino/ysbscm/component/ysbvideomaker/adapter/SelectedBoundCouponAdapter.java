/*
 * Backs a ListView of coupon rows. Each row shows a coupon's level text, note and name, a cash or
 * discount symbol, and its second value, plus a bind button that reports the row's item to a
 * registered InnerItemOnclickListener. setIsEdit switches every visible row between a read-only
 * display and an editable number field by rebinding through notifyDataSetChanged. Views are
 * recycled through a ViewHolder kept in the row's tag. In edit mode each holder's rowWatcher
 * points the adapter's shared itemModel at its own item and then runs the shared watcher, so typed
 * numbers land in the list's own model objects, which getData hands back.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;

import com.eltetor.common.CommonUtil;

import java.util.List;

/**
 * 绑定优惠券列表
 */
public class SelectedBoundCouponAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference, so edits made in the rows change these same objects; may be null, in
     * which case the adapter reports no rows.
     */
    List<CouponItemModel> data;
    Context mContext;
    private boolean isEdit = false;
    /**
     * Target of the shared watcher; getView sets it to the row being bound and rowWatcher resets
     * it to its own item before each write, so it is only meaningful right after one of those.
     */
    private CouponItemModel itemModel;
    /**
     * Logic shared by every row; it writes the typed number into the second field of
     * itemModel, which each row's own watcher points at that row's item first.
     */
    private TextWatcher watcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Examples: empty text stores -1 and "12" stores 12, while "abc" or a number too large
            // for int throws NumberFormatException, which is caught and leaves second at its
            // previous value.
            if(TextUtils.isEmpty(editable.toString())){
                itemModel.second=-1;
            }else {
                try {
                    int num = Integer.parseInt(editable.toString());
                    itemModel.second = num;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public SelectedBoundCouponAdapter(Context context, List<CouponItemModel> list) {
        this.mContext = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }
    public List<CouponItemModel> getData(){
        return data;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in the tag; only new views are inflated,
        // using the parent for layout params without attaching to it.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_bind_coupon, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // This row's watcher writes into this item.
        itemModel = (CouponItemModel) getItem(position);
        // Must be set before the setText below: a watcher still attached from an earlier edit-mode
        // bind fires on that setText and writes the shown value into holder.item, so it has to be
        // this row's item and not the recycled row's old one.
        holder.item = itemModel;
        if(itemModel.isDiscount()){
            holder.tv_rmb_symbol.setVisibility(View.GONE);
            holder.tv_disc_symbol.setVisibility(View.VISIBLE);
        }else{
            holder.tv_rmb_symbol.setVisibility(View.VISIBLE);
            holder.tv_disc_symbol.setVisibility(View.GONE);
        }
        holder.tv_couponlevel.setText(itemModel.couponMsg);
        holder.tv_couponhint.setText(itemModel.note);
        holder.tv_couponname.setText(itemModel.couponName);
        // Concatenation turns the int into text; a -1 stored from an emptied field shows as "-1".
        holder.tv_second.setText(itemModel.second + "");

        // A new listener on each bind, capturing this position; the item is looked up again at
        // click time, and nothing happens until a listener is registered.
        holder.tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onbind((CouponItemModel) getItem(position), position);
                }
            }
        });
        // The cast needs the field's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv_second.getLayoutParams();
        if (!isEdit) {
            holder.tv_bind.setVisibility(View.INVISIBLE);
            holder.tv_second.setBackground(null);
            // Read-only mode: the field shrinks to its text, loses its box and cannot take focus,
            // so no value can be typed.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.tv_second.setLayoutParams(params);
            holder.tv_second.setFocusable(false);
            holder.tv_second.setFocusableInTouchMode(false);
        } else {
            holder.tv_bind.setVisibility(View.VISIBLE);
            holder.tv_second.setBackground(new EditText(mContext).getBackground());
            // Edit mode fixes the field width at 50 dp, converted to pixels for this device.
            params.width = CommonUtil.dp2px(mContext, 50);
            holder.tv_second.setLayoutParams(params);
            holder.tv_second.setBackgroundResource(R.drawable.edittext_layer);
            holder.tv_second.setFocusable(true);
            holder.tv_second.setFocusableInTouchMode(true);
        }
        // Removing first keeps a recycled view from collecting another copy of the same watcher on
        // each bind; re-adding only in edit mode means text set in read-only mode never writes to
        // the model.
        holder.tv_second.removeTextChangedListener(holder.rowWatcher);
        if (isEdit){
            holder.tv_second.addTextChangedListener(holder.rowWatcher);
        }
        return convertView;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds the visible rows so each one switches mode and attaches or detaches its watcher.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_couponlevel, tv_rmb_symbol, tv_disc_symbol,tv_couponhint, tv_couponname;
        EditText tv_second;
        TextView tv_bind;
        CouponItemModel item;
        /**
         * One per holder, so it follows whichever item the recycled view currently shows through
         * item.
         */
        final TextWatcher rowWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Order matters: if itemModel were not pointed at this holder's item first, the
                // shared watcher would write into whatever row getView bound last.
                itemModel = item;
                watcher.afterTextChanged(editable);
            }
        };
        ViewHolder(View rootView) {
            tv_couponlevel = rootView.findViewById(R.id.tv_couponlevel);
            tv_rmb_symbol = rootView.findViewById(R.id.tv_rmb_symbol);
            tv_disc_symbol = rootView.findViewById(R.id.tv_disc_text);
            tv_couponhint = rootView.findViewById(R.id.tv_couponhint);
            tv_couponname = rootView.findViewById(R.id.tv_couponname);
            tv_second = rootView.findViewById(R.id.tv_second);
            tv_bind = rootView.findViewById(R.id.tv_bind);
        }
    }

    @Override
    public void onClick(View view) {

    }

    // 内部接口（用于绑定方法）

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener onClickListener) {
        this.mListener = onClickListener;
    }

    private InnerItemOnclickListener mListener;

    public interface InnerItemOnclickListener {
        void onbind(CouponItemModel couponItemModel, int position);
    }

    /**
     * Same effect as setOnInnerItemOnClickListener; either one replaces the listener the bind
     * buttons call.
     */
    public void setmListener(InnerItemOnclickListener mListener) {
        this.mListener = mListener;
    }
}
