/*
 * Shows a two-column grid of online videos that loads page by page and returns the tapped video to
 * the calling activity. onCreate builds the views, wraps the adapter with a load-more footer and
 * registers the item click handler. Each time the wrapper asks for more, loadMore requests the
 * current page, appends the results to the adapter and decides from the result count whether more
 * pages remain. The page counter and the load-more handle are the state shared between these
 * steps. Tapping an item sets it as the activity result under RESULT_MODEL and closes the screen.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.GridItemDecoration;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.VideoOnlineAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.RocketFooter;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CommonUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * @messages 在线的视频
 * */

public class SelectVideoOnlinetActivity extends BaseActivity
{
    /**
     * Extra key under which the chosen VideoDTO is put into the result intent.
     */
    public static final String RESULT_MODEL = "RESULT_MODEL";
    VideoOnlineAdapter adapter;
    private GridItemDecoration decoration;
    RocketFooter footer;
    private ViewHolder viewHolder;
    
    /**
     * Used both as the requested page size and as the threshold that marks the last page.
     */
    private final int PAGE_SIZE = 10;
    public int wsId = 0;
    List<OnlineVideoModel.VideoDTO> data_list = new ArrayList<OnlineVideoModel.VideoDTO>();
    /**
     * Page numbers start at 1; this value is passed to the next request.
     */
    private int currentPageNum=1;
    private boolean mShowLoadFailedEnabled = true;
    /**
     * Fetches one page and appends it to the adapter's list; enabled is the wrapper's handle for
     * switching further load-more calls off.
     */
    private void loadMore(final int page, final LoadMoreAdapter.Enabled enabled) {
        VideoWebHelper.getVideoList(page,PAGE_SIZE,new IModelResultListener<OnlineVideoModel>()
        {
            @Override
            public void onSuccess(String code, OnlineVideoModel model, List<OnlineVideoModel> modelList, String msg, String responseString) {
                // The page number advances only on success. onFail and onError show the failure
                // view, whose retry requests the same page again.
                currentPageNum++;
                adapter.getList().addAll(model.results);
                adapter.notifyDataSetChanged();
                // A short page ends paging: with PAGE_SIZE 10, a reply of 7 items disables
                // load-more and hides the footer spinner, while a full reply of 10 keeps it
                // enabled and stamps the footer with the current time.
                if (model.results.size()<PAGE_SIZE)
                {
                    enabled.setLoadMoreEnabled(false);
                    footer.setLl_loading(false);
                }
                else
                {
                    footer.setTime(new Date());
                    footer.setLl_loading(true);
                }
                setEmpty();
            }
            @Override
            public void onFail(String code, String msg, String responseString) {
                // Failures share the error path, so both show the same retry view.
                onError(msg);
            }
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
            @Override
            public void onError(String msg) {
                // The retry repeats the same page with the same enabled handle, after hiding the
                // loading view.
                showFailedLoading(v -> {
                    hideLoadingView();
                    loadMore(page, enabled);
                });
            }
        });
    }
    /*
     * 没有数据的时候，显示
     * */
    
    private void setEmpty() {
        // This runs only after a successful load, so the grid stays visible until the first page
        // arrives; a failed load shows the failure view over it instead.
        if (adapter.getItemCount()<=0)
        {
            viewHolder.listview_gride.setVisibility(View.GONE);
            viewHolder.list_emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.listview_gride.setVisibility(View.VISIBLE);
            viewHolder.list_emptyView.setVisibility(View.GONE);
        }
    }
    private void setListener() {
        adapter.setOnItemClickListener(new VideoOnlineAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Position indexes data_list, the list handed to the adapter at construction; the
                // activity then finishes with RESULT_OK.
                OnlineVideoModel.VideoDTO model = data_list.get(position);
                Intent intent = new Intent();
                intent.putExtra(RESULT_MODEL, model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        // Reassigned before the adapter is built, so the adapter receives this instance.
        data_list = new ArrayList();
        viewHolder = new ViewHolder(this);
        // The title comes from the stored user default under the key "name".
        viewHolder.nav.setTitleText(SharedPreferencesHelper.getUserDefault("name", String.class));
        viewHolder.nav.setTitleTextColor(R.color._ffffff);
        viewHolder.nav.setTitleBarBackgroundColor();
        viewHolder.nav.setBackImage(R.mipmap.nav_header_left_arrow);
        adapter = new VideoOnlineAdapter(this, data_list);
        viewHolder.listview_gride.setAdapter(adapter);
        // Two columns, matching the span count of 2 given to the grid decoration below.
        viewHolder.listview_gride.setLayoutManager(new GridLayoutManager(this, 2));
        decoration=new GridItemDecoration(
                30, 2,viewHolder.listview_gride
        );
        int dpValue = CommonUtil.dp2px(this, 10);
        decoration.setCornerRadius(CommonUtil.dp2px(this, 10));
        decoration.setCornerRadius(dpValue, dpValue, dpValue, dpValue);
        viewHolder.listview_gride.removeItemDecoration(decoration);
        viewHolder.listview_gride.addItemDecoration(decoration);
    
        footer=new RocketFooter(this);
        // The wrapper adds the RocketFooter after the items and calls onLoadMore when more items
        // are needed, each time for the current page number.
        LoadMoreWrapper.with(adapter)
                .setFooterView(footer)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMore(currentPageNum ,enabled);
                    }
                })
                .into(viewHolder.listview_gride);
        // Must run after the adapter is created, since setListener registers the click handler on
        // it.
        setListener();
    }
    
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    /**
     * Looks up views from the activity, so it must be built after setContentView or the lookups
     * find nothing.
     */
    class ViewHolder
    {
        YSBSCMNavigationBar nav;
        RecyclerView listview_gride;
        View list_emptyView;
    
        public ViewHolder(Activity act)
        {
            this.nav = (YSBSCMNavigationBar) act.findViewById(R.id.nav);
            this.listview_gride = (RecyclerView) act.findViewById(R.id.listview_gride);
            this.list_emptyView = act.findViewById(R.id.emtpyView);
        }
    }
}
