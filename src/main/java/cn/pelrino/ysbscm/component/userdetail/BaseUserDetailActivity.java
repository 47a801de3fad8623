/*
 * Skeleton for user detail screens: onCreate calls four abstract hooks in a fixed order.
 * Subclasses set the layout first, then find their views, then fill them, and only then load the
 * page content.
 */
package cn.pelrino.ysbscm.component.userdetail;

import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;

public abstract class BaseUserDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initViews();
        setViews();
        reFreshPage();
    }

    /**
     * 设置contentView
     */
    protected abstract void setContentView();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 给视图赋值
     */
    protected abstract void setViews();

    /**
     * 刷新内容
     */
    protected abstract void reFreshPage();

}
