/*
 * Supplies the page loader for the goods list in MyLiveGoodsBaseFragment: each LoadData call
 * requests the next page from LiveWebHelper.myLiveWholesaleDrugList and feeds the result into the
 * shared adapter, the list and the loading holder.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.widget.Toast;

import cn.pelrino.ysbscm.component.live.model.MyLiveGoodsItemModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class MyLiveGoodsAllFragment extends MyLiveGoodsBaseFragment {
    public static MyLiveGoodsBaseFragment newInstance() {
        return new MyLiveGoodsAllFragment();
    }

    @Override // cn.pelrino.ysbscm.component.live.fragment.MyLiveGoodsBaseFragment
    protected void LoadData() {
        // pageNo is incremented before the request, so the first call after the base class resets
        // it to 0 asks for page 1.
        LiveWebHelper.myLiveWholesaleDrugList(++this.pageNo, this.pageSize, new IModelResultListener<MyLiveGoodsItemModel>() {
            @Override
            public void onError(String errMsg) {
                // Shows the failure view, whose retry in the base class clears the list and
                // reloads from page 1.
                MyLiveGoodsAllFragment.this.mGlobalLoadingHolder.showLoadFailed();
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String netMsg, MyLiveGoodsItemModel pageModel, List<MyLiveGoodsItemModel> modelList, String msgToast, String msgSuccess) {
                MyLiveGoodsAllFragment.this.myLiveGoodsItemAdapter.addAll(pageModel.data);
                // The list is told whether the page came back full, e.g. 10 items with pageSize 10
                // gives true and 7 items gives false.
                MyLiveGoodsAllFragment.this.lv_my_live_fragment.finishLoading(pageModel.data.size() == MyLiveGoodsAllFragment.this.pageSize);
                // The empty view is shown only when the first page is empty; otherwise the list is
                // shown, also over an earlier failure view.
                if (CollectionUtil.isCollectionEmpty(pageModel.data) && pageModel.currPage == 1) {
                    MyLiveGoodsAllFragment.this.mGlobalLoadingHolder.showEmpty();
                } else {
                    MyLiveGoodsAllFragment.this.mGlobalLoadingHolder.showLoadSuccess();
                }
            }

            @Override
            public void onFail(String retcode, String msg, String extra) {
                Toast.makeText(MyLiveGoodsAllFragment.this.mActivity, msg, Toast.LENGTH_SHORT).show();
                // The page number is stepped back so the next load asks for the same page again,
                // and loading is finished with true, as for a full page.
                MyLiveGoodsAllFragment.this.pageNo--;
                MyLiveGoodsAllFragment.this.lv_my_live_fragment.finishLoading(true);
            }
        });
    }
}
