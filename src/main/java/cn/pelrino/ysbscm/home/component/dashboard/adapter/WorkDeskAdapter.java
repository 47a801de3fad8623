/*
 * Shows the work-desk options as a list of tiles, each with a name and a count that is fetched
 * from the server separately for every tile as it binds. The count request carries the tile's
 * count TextView as its tag, and the TextView's own tag holds the model it was bound to. A reply
 * therefore updates the view only if the view still belongs to the same model, and for the
 * expediting-shipment option it also picks the text colour. Tapping a tile opens the
 * expediting-shipment list for that option, or else the option's jumpUrl in a web view.
 */
package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.OptionCodeConst;
import cn.pelrino.ysbscm.component.order.OrderManager;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskListModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.common.CommonUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListenerWithTag;
import com.eltetor.web.model.NetResultModel;

import java.math.BigDecimal;
import java.util.List;

public class WorkDeskAdapter extends RecyclerView.Adapter<WorkDeskAdapter.ViewHolder> {
    private Context context;
    private List<WorkDeskListModel> modelList;

    public WorkDeskAdapter(Context context, List<WorkDeskListModel> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because it is used here without a
        // check.
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder { //工作台列表项目的ViewHolder

        private LinearLayout llItem;
        private TextView tvName;
        private TextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_func_container);
            tvName = itemView.findViewById(R.id.func_name_tv);
            tvNum = itemView.findViewById(R.id.func_num_tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorkDeskListModel model = modelList.get(position);
        holder.tvName.setText(model.optionName);
        // The model object is the token that onSuccess compares by identity, so a reply meant for
        // another model is ignored after the view is recycled.
        holder.tvNum.setTag(model);
        // Clears any count left over from an earlier row while the new request is pending.
        holder.tvNum.setText("");
        //数字
        DashboardWebHelper.getWorkDeskOptionCount(holder.tvNum, modelList.get(position).optionCode, new IModelResultListenerWithTag<WorkDeskOptionCountModel>() {
            @Override
            public boolean onGetResultModel(Object tag, NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onError(Object tag, String msg) {

            }

            @Override
            public void onFail(Object tag, String resultCode, String resultMessage, String resultResult) {
                // Server-side failures are shown as a toast with the server's message; transport
                // errors in onError are ignored silently.
                Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object tag, String resultCode, WorkDeskOptionCountModel resultModel, List<WorkDeskOptionCountModel> listModel, String resultMessage, String resultResult) {
                // If the holder has since been rebound to a different model, the identity check
                // fails and this reply changes nothing.
                if (tag != null && tag instanceof TextView && ((TextView) tag).getTag() == model) {
                    ((TextView) tag).setText(resultModel.statsCount + "");
                    if (OptionCodeConst.OC_EXPEDITING_SHIPMENT.equals(model.optionCode)) {
                        // Only a count above zero gets a highlight: for example, "3" takes the
                        // server colour or the default red, while "0" falls through to the grey
                        // below.
                        if (new BigDecimal(resultModel.statsCount).compareTo(new BigDecimal("0")) > 0) {
                            //数量大于0时使用高亮颜色
                            if (TextUtils.isEmpty(resultModel.color)) {
                                ((TextView) tag).setTextColor(0xFFFF5A5F);
                            } else {
                                // If the server colour cannot be parsed, the exception is caught
                                // and the return still runs, so the view keeps whatever colour it
                                // had before.
                                try {
                                    ((TextView) tag).setTextColor(Color.parseColor(resultModel.color));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                    }
                    ((TextView) tag).setTextColor(0xFF444D53);
                }
            }
        });
        // Clicks that come too close together are dropped, and the model is read at click time
        // using the position captured at bind time.
        holder.llItem.setOnClickListener(v -> {
            if (FastClickDetectUtil.isFastClick())
                return;
            // The expediting-shipment option always opens its list screen; for any other option
            // the web view opens only if jumpUrl is non-empty.
            if (OptionCodeConst.OC_EXPEDITING_SHIPMENT.equals(modelList.get(position).optionCode)) {
                //307首先跳转到催发货列表
                FeedBackManager.enterExpeditingShipmentListActivity(context, "");
            } else {
                if (CommonUtil.isStringNotEmpty(modelList.get(position).jumpUrl)) {
                    OrderManager.enterWebViewActivity(context, modelList.get(position).jumpUrl);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_work_desk_item, parent, false);
        return new ViewHolder(view);
    }


}
