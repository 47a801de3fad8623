/*
 * Provides an edit view over the wholesale products already chosen for a new live session. getData
 * builds a new ChildData for each entry of the inherited sSelectList via copyFrom and marks it
 * unchecked, so check toggles change only these rows. In edit mode, taps flip a row's check state,
 * and mSelectNumInEdit counts checked rows to drive the host activity's delete and select-all
 * buttons. After confirmation, delete drops the checked rows and their matching wholesaleId from
 * sSelectList, then passes unchecked stubs to sendSelectListUpdate. A row's "more" view opens a
 * popup of its vipPrices in any mode. The host context must be a
 * CreateLiveHasSelectProductActivity, because the button helpers cast to it.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.ListRefresh;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveHasSelectProductActivity;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectProductListAdapter;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.component.live.widgets.MorePricePopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateLiveHasSelectProductChildFragment extends CreateLiveSelectProductChildFragment{

    /**
     * Read on every row tap; outside edit mode a row tap does nothing.
     */
    protected boolean mIsEditStatus = false;
    private List<ProviderWholesaleDrugModel.ChildData> mEditList = new ArrayList<>();
    /**
     * Counts checked rows in mEditList. allSelect sets it to the list size or 0, and
     * setIsEditStatus resets it to 0.
     */
    private int mSelectNumInEdit = 0;
    /**
     * Stores the page type and lazy-load flag as fragment arguments, so they survive the system
     * recreating the fragment.
     */
    public static CreateLiveHasSelectProductChildFragment createChildFragment(int pageType, boolean needLazyLoad) {
        CreateLiveHasSelectProductChildFragment fragment = new CreateLiveHasSelectProductChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", pageType);
        bundle.putBoolean("key_lazy_load", needLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Does nothing once getContext() returns null after the fragment detaches.
     */
    private void setAllButton(boolean isSelect) {
        if (getContext() != null) {
            ((CreateLiveHasSelectProductActivity) getContext()).setAllButton(isSelect);
        }
    }

    private void setDeleteButton(boolean isEnable) {
        if (getContext() != null) {
            ((CreateLiveHasSelectProductActivity) getContext()).setDeleteButton(isEnable);
        }
    }

    // checkStatus: 8193 选中, 8194 未选中
    public void allSelect(boolean isAllSelect) {
        // Sets the same state on every row, so the count becomes the list size or 0; for 5 rows,
        // allSelect(true) gives 5 and enables delete.
        for (ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo : mEditList) {
            if (!isAllSelect) {
                wholesaleDrugInfo.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
            } else {
                wholesaleDrugInfo.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK;
            }
        }
        if (isAllSelect) {
            mSelectNumInEdit = mEditList.size();
        } else {
            mSelectNumInEdit = 0;
        }
        // Only the delete button is updated here; the select-all button is not touched.
        setDeleteButton(isAllSelect);
        mAdapter.notifyDataSetChanged();
    }




    public void delete() {
        UniversalDialogV2 dialogDelete = new UniversalDialogV2(getContext());
        dialogDelete.setTitleVisible(false);
        dialogDelete.setContentText("确定删除商品吗？");
        dialogDelete.addButton(getContext().getString(R.string.text_cancel), UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete.dismiss();
            }
        });
        dialogDelete.addButton(getContext().getResources().getString(R.string.text_confirm), UniversalDialogV2.BUTTON_ORANGE_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete.dismiss();
                // Iterator.remove lets checked rows be dropped from mEditList while walking it.
                Iterator<ProviderWholesaleDrugModel.ChildData> iterator = mEditList.iterator();
                List<ProviderWholesaleDrugModel.ChildData> removeList = new ArrayList<>();
                while (iterator.hasNext()) {
                    ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo = iterator.next();
                    if (wholesaleDrugInfo.checkStatus == ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK) {
                        // The count drops with each removed row, and reaching 0 disables delete;
                        // with 3 checked rows, delete turns off on the third removal.
                        mSelectNumInEdit--;
                        if (mSelectNumInEdit == 0) {
                            setDeleteButton(false);
                        }
                        iterator.remove();
                        //同步删除已选列表中的数据
                        Iterator<ProviderWholesaleDrugModel.ChildData> iterator1 = sSelectList.iterator();
                        while (iterator1.hasNext()) {
                            ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo1 = iterator1.next();
                            // Matches on wholesaleId and removes only the first matching entry
                            // from sSelectList.
                            if (wholesaleDrugInfo.wholesaleId == wholesaleDrugInfo1.wholesaleId) {
                                iterator1.remove();
                                break;
                            }
                        }
                        // The stub reported for each removed product carries only its wholesaleId
                        // and an unchecked status.
                        ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo1 = new ProviderWholesaleDrugModel.ChildData();
                        wholesaleDrugInfo1.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
                        wholesaleDrugInfo1.wholesaleId = wholesaleDrugInfo.wholesaleId;
                        removeList.add(wholesaleDrugInfo1);
                    }
                }
                // When no rows remain, the activity is told to leave edit mode instead of
                // redrawing; otherwise the adapter gets the shortened list.
                if (mEditList.isEmpty() && getContext() != null) {
                    ((CreateLiveHasSelectProductActivity) getContext()).setEditStatus(false);
                } else {
                    mAdapter.setNewData(mEditList);
                }
                //通知选择列表更新
                if (!removeList.isEmpty()) {
                    // Sent only if at least one row was removed.
                    sendSelectListUpdate(removeList);
                }
            }
        }).setTextColor(getResources().getColor(R.color._00aaff));

        dialogDelete.show();
    }

    @Override
    public void getData(int page, int pageSize, ListRefresh.OnLoadHandleListener onLoadHandleListener) {
        //数据copy到editList
        mEditList.clear();
        for (ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo : sSelectList) {
            ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo1 = new ProviderWholesaleDrugModel.ChildData();
            wholesaleDrugInfo1.copyFrom(wholesaleDrugInfo);
            wholesaleDrugInfo1.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
            mEditList.add(wholesaleDrugInfo1);
        }
        onLoadHandleListener.onSuccess(mEditList);
    }

    @Override
    protected void initData() {
        mAdapter = new CreateLiveSelectProductListAdapter(new ArrayList<ProviderWholesaleDrugModel.ChildData>(), mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            private int distance = ScreenUtil.dp2px(mRecyclerView.getContext(), 5);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row, including any past the data, gets the same 5dp bottom gap. The coupon
                // list instead uses a 10dp top gap and adds a bottom gap only after the data.
                outRect.bottom = distance;
            }
        });
        // setIsEditStatus checks mListRefresh, which is assigned here, before touching the adapter
        // or reloading.
        mListRefresh = new ListRefresh<>(this, false, false);
        // Applies an edit state that was set before the view existed.
        mAdapter.setIsEditStatus(mIsEditStatus);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo = (ProviderWholesaleDrugModel.ChildData) adapter.getItem(position);
                if (mIsEditStatus) {
                    //是编辑状态，选中
                    if (wholesaleDrugInfo.checkStatus == ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK) {
                        wholesaleDrugInfo.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
                        mSelectNumInEdit--;
                    } else {
                        wholesaleDrugInfo.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK;
                        mSelectNumInEdit++;
                    }
                    // Delete stays enabled while any row is checked, and select-all only when all
                    // are; for example, 1 of 4 checked enables delete but not select-all.
                    setDeleteButton(mSelectNumInEdit != 0);
                    setAllButton(mSelectNumInEdit == mEditList.size());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Child-view clicks are handled apart from row taps and do not depend on edit mode.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProviderWholesaleDrugModel.ChildData wholesaleDrugInfo = (ProviderWholesaleDrugModel.ChildData) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.create_live_product_item_more:
                        // The popup is anchored to the tapped view's context and lists the row's
                        // vipPrices.
                        new MorePricePopupWindow(view.getContext(), wholesaleDrugInfo.vipPrices).show();
                        break;
                }
            }
        });
    }


    /**
     * Before initData runs, only the flag is stored, and initData passes it to the adapter later.
     * After that, a mode switch zeroes the count, disables delete and reloads through getData,
     * which leaves every row unchecked.
     */
    public void setIsEditStatus(boolean isEditStatus) {
        this.mIsEditStatus = isEditStatus;
        if (mListRefresh != null) {
            mAdapter.setIsEditStatus(isEditStatus);
            mSelectNumInEdit = 0;
            setDeleteButton(false);
            mListRefresh.refreshData(false);
        }
    }

    @Override
    protected boolean needListReceiver() {
        return false;
    }
}
