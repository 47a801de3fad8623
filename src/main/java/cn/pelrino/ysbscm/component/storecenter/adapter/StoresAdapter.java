/*
 * Lists ProviderModel entries, showing each fullName in a CheckedTextView row. The host fills the
 * public data list directly, and rows are reused through a ViewHolder kept in the view tag.
 */
package cn.pelrino.ysbscm.component.storecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderModel;

import com.eltetor.baseview.widget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoresAdapter extends BaseAdapter {

    public List<ProviderModel> data = new ArrayList<>();
    public Context context;

    public StoresAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates without a parent and stores the holder in the tag for getView to read back.
     */
    private View createView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.store_listitem, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        return convertView;
    }

    private void fillData(ViewHolder holder, ProviderModel model) {
        //显示 ui
        holder.tv_storename.setText(model.fullName);
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public List<ProviderModel> getData() {
        return data;
    }

    /**
     * Returns null when data is null or the position is out of range, because the exception is
     * swallowed.
     */
    @Override
    public Object getItem(int position) {

        Object obj = null;
        try {
            if (data != null) {
                obj = data.get(position);
            }
        } catch (Exception e) {
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A null model makes fillData throw, and the catch leaves the row with the text it had
        // before.
        try {
            ProviderModel model = (ProviderModel) getItem(position);
            fillData(holder, model);
        } catch (Exception e) {
        }

        return convertView;
    }

    class ViewHolder {
        CheckedTextView tv_storename;
        CheckableLinearLayout store_item_root;

        ViewHolder(View view) {
            tv_storename = (CheckedTextView) view.findViewById(R.id.tv_storename);
            store_item_root = (CheckableLinearLayout) view.findViewById(R.id.store_item_root);
        }
    }

}
