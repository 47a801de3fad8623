/*
 * Shows the products already picked elsewhere, backed by the static list
 * CreateLiveSelectProductChildFragment.sSelectList, inside a child fragment created in its
 * has-selected mode. onCreate binds the views, attaches click handlers, then adds the fragment and
 * picks the bottom bar layout. The bottom bar switches between edit mode (select-all, cancel,
 * delete) and browse mode, where only OK, which closes the page, is shown. An empty shared list
 * always leaves only OK. The shared list is cleared when the activity is destroyed, so the picks
 * do not outlive this page.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveHasSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.widgets.ProductCheckBox;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

/**
 * 说明：已选商品
 *
 */
public class CreateLiveHasSelectProductActivity extends BaseActivity {

    private YSBSCMNavigationBar mNavigationBar;
    private ProductCheckBox mCheckBox;
    private TextView mAllTipsView;
    private Button mCancelButton, mDeleteButton, mOkButton;
    private ViewGroup mBottomLayout;
    /**
     * True while the bottom bar is in edit mode; setEditStatus stores it and passes it on to the
     * fragment.
     */
    private boolean mIsEdit = false;
    /**
     * Assigned in initData; the delete, select-all and edit-mode paths all call into it, so none
     * of them may run before initData.
     */
    private CreateLiveHasSelectProductChildFragment mFragment;

    /**
     * 跳转本页
     *
     * @param context 上下文
     */
    public static void newInstance(@NonNull Context context) {
        context.startActivity(new Intent(context, CreateLiveHasSelectProductActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initListener attaches to the views it finds; initData
        // comes last because setEditStatus needs both the views and mFragment.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_live_has_select_product);
        mNavigationBar = findViewById(R.id.create_live_has_select_product_navigation_bar);
        mCheckBox = findViewById(R.id.create_live_has_select_product_checkbox_all);
        mAllTipsView = findViewById(R.id.create_live_has_select_product_tv_all);
        mCancelButton = findViewById(R.id.create_live_has_select_product_bt_cancel);
        mDeleteButton = findViewById(R.id.create_live_has_select_product_bt_delete);
        mOkButton = findViewById(R.id.create_live_has_select_product_bt_ok);
        mBottomLayout = findViewById(R.id.create_live_has_select_product_cl_bottom);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
    }

    private void initListener() {
        mCheckBox.setOnClickListener(v -> allSelect());
        mAllTipsView.setOnClickListener(v -> allSelect());
        mCancelButton.setOnClickListener(v -> setEditStatus(false));
        // The fragment removes the items; this activity only controls whether the button can be
        // pressed.
        mDeleteButton.setOnClickListener(v -> mFragment.delete());
        mOkButton.setOnClickListener(v -> finish());
    }

    private void initData() {
        mNavigationBar.setTitleText("选中商品");
        mFragment = CreateLiveHasSelectProductChildFragment.createChildFragment(
                CreateLiveSelectProductChildFragment.TYPE_HAS_SELECT, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.create_live_has_select_product_fl_content, mFragment)
                .commit();
        // With no products picked, only OK is shown; otherwise browse mode is set, which also puts
        // the fragment out of edit mode.
        if (CreateLiveSelectProductChildFragment.sSelectList.isEmpty()) {
            setBottomForEmpty();
        } else {
            setEditStatus(false);
        }
    }

    private void allSelect() {
        // Toggles the current state, and the following lines read the updated value. From
        // selected: the checkbox clears, delete is disabled and greyed, and the fragment deselects
        // every item.
        setAllButton(!mCheckBox.isSelected());
        setDeleteButton(mCheckBox.isSelected());
        mFragment.allSelect(mCheckBox.isSelected());
    }

    /**
     * 设置全选按钮状态
     *
     * @param selected 是否全选
     */
    @SuppressWarnings("all")
    public void setAllButton(boolean selected) {
        // The selected flag is what allSelect reads back, so the image is derived from it rather
        // than from the argument.
        mCheckBox.setSelected(selected);
        if (mCheckBox.isSelected()) {
            mCheckBox.setImageResource(R.drawable.ic_live_create_live_product_valid_check);
        } else {
            mCheckBox.setImageResource(R.drawable.ic_live_create_live_product_valid_not_check);
        }
    }

    /**
     * 设置移除按钮状态
     *
     * @param enable 是否可以移除
     */
    @SuppressWarnings("all")
    public void setDeleteButton(boolean enable) {
        // Background and enabled state change in step, so a grey delete button cannot be clicked.
        if (enable) {
            mDeleteButton.setBackgroundResource(R.drawable.bg_solid_t4_corners_3);
        } else {
            mDeleteButton.setBackgroundResource(R.drawable.bg_solid_cdcfd1_corners_3);
        }
        mDeleteButton.setEnabled(enable);
    }

    /**
     * Hides every edit control and leaves only OK, which finishes the activity.
     */
    private void setBottomForEmpty() {
        mOkButton.setVisibility(View.VISIBLE);
        mDeleteButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
        mAllTipsView.setVisibility(View.GONE);
        mCheckBox.setVisibility(View.GONE);
    }

    /**
     * 设置编辑状态
     *
     * @param editStatus 编辑状态
     */
    public void setEditStatus(boolean editStatus) {
        mIsEdit = editStatus;
        if (mIsEdit) {
            mAllTipsView.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setImageResource(R.drawable.ic_live_create_live_product_valid_not_check);
            mCancelButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
            mOkButton.setVisibility(View.GONE);
        } else {
            mAllTipsView.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.GONE);
            mCancelButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
            mOkButton.setVisibility(View.VISIBLE);
        }
        mFragment.setIsEditStatus(mIsEdit);
        // Checked after the mode switch, so an empty list overrides edit mode and shows the
        // OK-only bar.
        if (CreateLiveSelectProductChildFragment.sSelectList.isEmpty()) {
            setBottomForEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the shared product list means the picks made earlier are dropped once this page
        // closes.
        if (CreateLiveSelectProductChildFragment.sSelectList != null) {
            CreateLiveSelectProductChildFragment.sSelectList.clear();
        }
    }
}
