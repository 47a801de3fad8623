/*
 * Provides an edit view over the coupons already chosen for a new live session. getData builds a
 * new CouponInfo for each entry of the inherited sSelectList via copyFrom and marks it unchecked,
 * so check toggles change only these rows. In edit mode, taps flip a row's check state, and
 * mSelectNumInEdit counts the checked rows to drive the host activity's delete and select-all
 * buttons. After confirmation, delete drops the checked rows and their group ids from sSelectList,
 * then passes unchecked stub entries to sendSelectListUpdate. The host context must be a
 * CreateLiveHasSelectCouponsActivity, because the button helpers cast to it.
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
import cn.pelrino.ysbscm.component.live.activity.CreateLiveHasSelectCouponsActivity;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectCouponsListAdapter;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateLiveHasSelectCouponsChildFragment extends CreateLiveSelectCouponsChildFragment{

    /**
     * Read on every tap; outside edit mode a tap does nothing.
     */
    protected boolean mIsEditStatus = false;
    private List<CreateLiveCouponsModel.CouponInfo> mEditList = new ArrayList<>();
    /**
     * Counts the checked rows in mEditList. allSelect sets it to the list size or 0, and
     * setIsEditStatus resets it to 0.
     */
    private int mSelectNumInEdit = 0;
    /**
     * Stores the page type and lazy-load flag as fragment arguments, so they survive the system
     * recreating the fragment.
     */
    public static CreateLiveHasSelectCouponsChildFragment createChildFragment(int pageType, boolean needLazyLoad) {
        CreateLiveHasSelectCouponsChildFragment fragment = new CreateLiveHasSelectCouponsChildFragment();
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
            ((CreateLiveHasSelectCouponsActivity) getContext()).setAllButton(isSelect);
        }
    }

    private void setDeleteButton(boolean isEnable) {
        if (getContext() != null) {
            ((CreateLiveHasSelectCouponsActivity) getContext()).setDeleteButton(isEnable);
        }
    }

    // checkStatus: 8193 选中, 8194 未选中
    public void allSelect(boolean isAllSelect) {
        // Sets the same state on every row, so the count becomes the list size or 0; for 3 rows,
        // allSelect(true) gives 3 and enables delete.
        for (CreateLiveCouponsModel.CouponInfo couponInfo : mEditList) {
            if (!isAllSelect) {
                couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
            } else {
                couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK;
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
        dialogDelete.setContentText("确定删除优惠券吗？");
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
                Iterator<CreateLiveCouponsModel.CouponInfo> iterator = mEditList.iterator();
                List<CreateLiveCouponsModel.CouponInfo> removeList = new ArrayList<>();
                while (iterator.hasNext()) {
                    CreateLiveCouponsModel.CouponInfo couponInfo = iterator.next();
                    if (couponInfo.checkStatus == CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK) {
                        // The count drops with each removed row, and reaching 0 disables delete;
                        // with 2 checked rows, the second removal turns delete off.
                        mSelectNumInEdit--;
                        if (mSelectNumInEdit == 0) {
                            setDeleteButton(false);
                        }
                        iterator.remove();
                        //同步删除已选列表中的数据
                        Iterator<CreateLiveCouponsModel.CouponInfo> iterator1 = sSelectList.iterator();
                        // Matches on coupontypeGroupId and removes only the first matching entry
                        // from sSelectList.
                        while (iterator1.hasNext()) {
                            CreateLiveCouponsModel.CouponInfo couponInfo1 = iterator1.next();
                            if (couponInfo.coupontypeGroupId == couponInfo1.coupontypeGroupId) {
                                iterator1.remove();
                                break;
                            }
                        }
                        // The stub reported for each removed coupon carries only its group id and
                        // an unchecked status.
                        CreateLiveCouponsModel.CouponInfo couponInfo1 = new CreateLiveCouponsModel.CouponInfo();
                        couponInfo1.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
                        couponInfo1.coupontypeGroupId = couponInfo.coupontypeGroupId;
                        removeList.add(couponInfo1);
                    }
                }
                // When no rows remain, the activity is told to leave edit mode instead of
                // redrawing; otherwise the adapter gets the shortened list.
                if (mEditList.isEmpty() && getContext() != null) {
                    ((CreateLiveHasSelectCouponsActivity) getContext()).setEditStatus(false);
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
        for (CreateLiveCouponsModel.CouponInfo couponInfo : sSelectList) {
            CreateLiveCouponsModel.CouponInfo couponInfo1 = new CreateLiveCouponsModel.CouponInfo();
            couponInfo1.copyFrom(couponInfo);
            couponInfo1.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
            mEditList.add(couponInfo1);
        }
        onLoadHandleListener.onSuccess(mEditList);
    }

    @Override
    protected void initData() {
        mAdapter = new CreateLiveSelectCouponsListAdapter(new ArrayList<CreateLiveCouponsModel.CouponInfo>(), mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            private int distance = ScreenUtil.dp2px(mRecyclerView.getContext(), 10);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //每项顶部留出间距，数据之后的一项再加底部间距
                outRect.top = distance;
                // With 4 rows, positions 0 to 3 get only the 10dp top gap; position 4, the first
                // past the data, also gets a 10dp bottom gap.
                if (parent.getChildAdapterPosition(view) == mAdapter.getData().size()) {
                    outRect.bottom = distance;
                }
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
                CreateLiveCouponsModel.CouponInfo couponInfo = (CreateLiveCouponsModel.CouponInfo) adapter.getItem(position);
                if (mIsEditStatus) {
                    //是编辑状态，选中
                    if (couponInfo.checkStatus == CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK) {
                        couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
                        mSelectNumInEdit--;
                    } else {
                        couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK;
                        mSelectNumInEdit++;
                    }
                    // Delete stays enabled while any row is checked, and select-all only when all
                    // are; for example, 2 of 3 checked enables delete but not select-all.
                    setDeleteButton(mSelectNumInEdit != 0);
                    setAllButton(mSelectNumInEdit == mEditList.size());
                    mAdapter.notifyDataSetChanged();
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
