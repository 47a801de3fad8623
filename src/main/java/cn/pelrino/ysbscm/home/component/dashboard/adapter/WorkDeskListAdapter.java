/*
 * Shows the work-desk options as a grid of function tiles, followed by one extra "add" tile that
 * opens the work-desk settings screen. Each normal tile shows its name, its logo and a count that
 * is fetched asynchronously. A per-bind token on the count view drops replies that arrive after
 * the view has been rebound. The adapter is built from either a Fragment or a Context, and that
 * choice decides how the settings screen is opened. Any exception thrown while binding is printed
 * and swallowed.
 */
package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.order.OrderManager;
import cn.pelrino.ysbscm.home.component.dashboard.DashboardManager;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskListModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.common.CommonUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListenerWithTag;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

@Deprecated
public class WorkDeskListAdapter extends RecyclerView.Adapter<WorkDeskListAdapter.ViewHolder> {
    private List<WorkDeskListModel> modelList;
    private Context context;
    private Fragment fragment;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;
    private OnComplainSaleAfterClickListener onComplainSaleAfterClickListener;

    /**
     * Empties the same list object that setData received, so the caller's list is emptied too;
     * nothing happens if no list has been set.
     */
    public void clear() {
        if (modelList != null) {
            modelList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Takes the context from the fragment, and the add tile later opens settings through this
     * fragment.
     */
    public WorkDeskListAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }


    /**
     * With this constructor the fragment stays null, so the add tile casts the context to
     * Activity; the context must then be an Activity.
     */
    public WorkDeskListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // One extra row is added for the add tile: 3 options give 4 rows, with positions 0 to 2 as
        // options and 3 as the add tile. A null list gives no rows at all, not even the add tile.
        return modelList == null ? 0 : (modelList.size() + 1);
    }


    @Override
    public int getItemViewType(int position) {
        // The size is read without a null check; RecyclerView asks only for positions below
        // getItemCount, which is zero while the list is null.
        return position == modelList.size() ? TYPE_ADD : TYPE_NORMAL;
    }


    public void setData(List<WorkDeskListModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public void setOnComplainSaleAfterClickListener(OnComplainSaleAfterClickListener onComplainSaleAfterClickListener) {
        this.onComplainSaleAfterClickListener = onComplainSaleAfterClickListener;
    }

    @Override
    public synchronized void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (position < modelList.size()) {
                // The DIN typeface is loaded from assets again on every bind of a normal tile.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
                holder.tvNum.setTypeface(typeface);
                holder.tvName.setText(modelList.get(position).optionName);
                ImageLoaderHelper.displayImage(modelList.get(position).logo, holder.ivFunc);
                //数字
                holder.tvNum.setText("--");
                // The "--" placeholder shows until the count reply arrives. Each bind marks the
                // TextView, and a reply from an earlier bind is ignored, so a recycled row never
                // shows an old count.
                final Object bindToken = new Object();
                holder.tvNum.setTag(R.id.func_num_tv, bindToken);
                // The count TextView goes out as the request tag and comes back as the tag
                // parameter in each callback.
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
                        // Server failures show the server message as a toast, while transport
                        // errors in onError are ignored.
                        Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object tag, String resultCode, WorkDeskOptionCountModel resultModel, List<WorkDeskOptionCountModel> listModel, String resultMessage, String resultResult) {
                        // The keyed tag under R.id.func_num_tv carries the token and leaves the
                        // view's plain tag untouched.
                        if (tag != null && tag instanceof TextView
                                && ((TextView) tag).getTag(R.id.func_num_tv) == bindToken) {
                            ((TextView) tag).setText(resultModel.statsCount + "");
                        }
                    }
                });
                //点击事件
                holder.llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickDetectUtil.isFastClick())
                            return;
                        if (CommonUtil.isStringNotEmpty(modelList.get(position).jumpUrl)) {
                            OrderManager.enterWebViewActivity(context, modelList.get(position).jumpUrl);
                        }

                    }
                });
            }
            // The add tile is the row whose position equals the list size, which means it is
            // always the last row.
            if (position == modelList.size()) {
                holder.funcAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs at click time, outside the bind's try block, so the Activity
                        // cast is not covered by the catch below.
                        if (fragment != null) {
                            DashboardManager.enterWorkDeskSettingActivity(fragment);
                        }else {
                            DashboardManager.enterWorkDeskSettingActivity((Activity) context);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // getItemViewType returns only these two types, and any other value would leave the holder
        // null.
        switch (viewType) {
            case TYPE_NORMAL:
                View view = LayoutInflater.from(context).inflate(R.layout.layout_function_list_item, parent, false);
                holder = new ViewHolder(view, TYPE_NORMAL);
                break;
            case TYPE_ADD:
                view = LayoutInflater.from(context).inflate(R.layout.layout_function_list_add, parent, false);
                holder = new ViewHolder(view, TYPE_ADD);
                break;
        }
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        ImageView ivFunc;
        TextView tvName, tvNum;
        View funcAdd;

        /**
         * Only the views of the holder's own type are looked up, so for an add tile llContainer,
         * ivFunc, tvName and tvNum stay null, and for a normal tile funcAdd stays null.
         * onBindViewHolder therefore branches on position before it touches either set.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            switch (type) {
                case TYPE_NORMAL:
                    llContainer = (LinearLayout) itemView.findViewById(R.id.ll_func_container);
                    ivFunc = (ImageView) itemView.findViewById(R.id.func_img);
                    tvName = (TextView) itemView.findViewById(R.id.func_name_tv);
                    tvNum = (TextView) itemView.findViewById(R.id.func_num_tv);
                    break;
                case TYPE_ADD:
                    funcAdd = itemView;
                    break;
            }

        }
    }


    public interface OnComplainSaleAfterClickListener {
        void onComplainSaleAfter(String url);
    }
}
