/*
 * A non-cancelable dialog that lists delivery notes. The constructor inflates the layout, hands
 * the notes list to an inner adapter and binds it to the ListView, and wires the close text to
 * dismiss the dialog. The adapter renders each note as styled HTML: the group name in bold,
 * followed directly by the note text, both in the same grey colour.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.userdetail.model.ProviderInfoModel;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.eltetor.baseview.widget.UniversalDialog;

import java.util.List;

public class ShowAllDeliverDialog extends UniversalDialog {

    private ListView lv_address;
    private TextView tv_close;
    private ShowAllDeliverAdapter showAllDeliverAdapter;


    /**
     * notes may be null; the adapter then reports zero rows and the list shows nothing.
     */
    public ShowAllDeliverDialog(@NonNull Context context , List<ProviderInfoModel.ProviderTag.Notes> notes) {
        super(context);
        setContentView(R.layout.store_center_deliver_all_dialog);
        lv_address = (ListView) findViewById(R.id.lv_store_center_deliver_all_dialog_address);
        tv_close = (TextView) findViewById(R.id.tv_store_center_deliver_all_dialog_close);
        showAllDeliverAdapter = new ShowAllDeliverAdapter(getContext());
        showAllDeliverAdapter.setData(notes);
        lv_address.setAdapter(showAllDeliverAdapter);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs between the MethodInfo enter and end calls, so the whole click is
                // bracketed by them.
                MethodInfo.onClickEventEnter(v, ShowAllDeliverDialog.class);
                dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // With cancel disabled, the back key does not close the dialog, so the close text is the
        // only way out.
        setCancelable(false);

    }


    private class ShowAllDeliverAdapter extends BaseAdapter {
        private Context mContext;
        public List<ProviderInfoModel.ProviderTag.Notes> data;

        public ShowAllDeliverAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<ProviderInfoModel.ProviderTag.Notes> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never asked to read from it.
            return null != data ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so the lookup by id runs
            // only once per inflated row.
            if (null == convertView) {
                convertView = View.inflate(mContext, R.layout.store_center_deliver_all_adapter, null);
                holder = new ViewHolder();
                holder.tv_deliver = (TextView) convertView.findViewById(R.id.tv_store_center_deliver_all_adapter_deliver);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProviderInfoModel.ProviderTag.Notes note = data.get(position);
            // The group name and note are joined with no separator, and a null field becomes the
            // text "null" through string concatenation.
            String temp = "<strong>" +
                    "<font color='#5c6266'>" + note.groupName + "</font>" +
                    "</strong>" +
                    "<font color='#5c6266'>" + note.note + "</font>";
            Spanned msg = Html.fromHtml(temp);
            holder.tv_deliver.setText(msg);
            return convertView;
        }

        class ViewHolder {
            public TextView tv_deliver;
        }
    }
}
