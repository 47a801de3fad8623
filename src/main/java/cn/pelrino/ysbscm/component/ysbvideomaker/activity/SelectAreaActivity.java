/*
 * Shows the filter items passed in under EXTRA_LIST_FILTER as a single-column list, with a search
 * field that filters them through the adapter. The title comes from the first item's getTitleName.
 * Touching the list or the navigation bar hides the keyboard. Every call to finish hands the same
 * list back to the caller under the same key with RESULT_OK.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.SelectAreaListAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.FilterItemModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.common.CommonUtil;

import java.util.ArrayList;

/**
 * 选择区域
 */
public class SelectAreaActivity extends BaseActivity {
    /**
     * recycleView adapter
     */
    private SelectAreaListAdapter selectAreaListAdapter;

    /**
     * 显示区域数据
     */
    private RecyclerView rv_select_area;

    /**
     * 标题
     */
    private YSBSCMNavigationBar nav_select_area;

    /**
     * search
     */
    private EditText et_search;

    /**
     * clean word
     */
    private ImageView iv_select_area_close;

    /**
     * 区域列表
     */
    private ArrayList<FilterItemModel> filterItemModels;

    /**
     * filter 跳转标志
     */
    public static final String EXTRA_LIST_FILTER = "filter_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        set();
    }

    /**
     * 初始化
     */
    private void init() {
        // Read before setContentView; this is null when the extra is absent, and the title check
        // below allows for that.
        filterItemModels = getIntent().getParcelableArrayListExtra(EXTRA_LIST_FILTER);

        setContentView(R.layout.ysbvideomaker_select_area_activity);
        rv_select_area = findViewById(R.id.rv_select_area);
        et_search = findViewById(R.id.et_select_area_search);
        nav_select_area = findViewById(R.id.nav_select_area);
        iv_select_area_close = findViewById(R.id.iv_select_area_close);

        nav_select_area.setBlueStyleNav();
        if (CollectionUtil.isCollectionNotEmpty(filterItemModels)) {
            // Uses the first item's title name as the screen title.
            nav_select_area.setTitleText(filterItemModels.get(0).getTitleName());
        }

        selectAreaListAdapter = new SelectAreaListAdapter(this, filterItemModels);
        rv_select_area.setAdapter(selectAreaListAdapter);
        // A grid with a span count of 1 lays the items out in a single column.
        rv_select_area.setLayoutManager(new GridLayoutManager(this, 1));
    }

    /**
     * 设置搜索栏变化监听器and 软件盘隐藏点击监听器
     */
    private void set() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is delegated to the adapter's Filter, and the close icon shows only
                // while there is text.
                selectAreaListAdapter.getFilter().filter(s);

                if (CommonUtil.isStringNotEmpty(s.toString())) {
                    iv_select_area_close.setVisibility(View.VISIBLE);
                } else {
                    iv_select_area_close.setVisibility(View.GONE);
                }
            }
        });

        iv_select_area_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which resets the filter and hides this
                // icon.
                et_search.setText("");
            }
        });

        // One touch listener is shared by the list and the navigation bar.
        View.OnTouchListener clickListener = new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
                return false;
            }
        };

        rv_select_area.setOnTouchListener(clickListener);
        nav_select_area.setOnTouchListener(clickListener);

    }

    @Override
    public void finish() {
        // Every finish path, including the default back press, passes back the list the adapter
        // was given, so the caller gets the items as they stand when the screen closes.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_LIST_FILTER, filterItemModels);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
