/*
 * Base for auth screens that fixes the onCreate order: after the parent setup, subclasses set
 * their layout, then look up views, then configure them.
 */
package cn.pelrino.ysbscm.auth;

import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;

public abstract class BaseAuthActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initViews();
        setViews();
    }
    protected abstract void setContentView();
    protected abstract void initViews();
    protected abstract void setViews();
}
