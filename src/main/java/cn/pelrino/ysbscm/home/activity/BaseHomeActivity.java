/*
 * Sets the start-up order for home screens. After the base onCreate, a subclass reads its intent
 * extras, sets its layout, looks up its views and then fills them.
 */
package cn.pelrino.ysbscm.home.activity;

import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;

abstract public class BaseHomeActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Extras are read before any view work so setViews can use them, and initViews must finish
        // before setViews can fill the views.
        getIntentData();
        setContentView();
        initViews();
        setViews();
    }
    
    abstract protected void getIntentData();
    abstract protected void setContentView();
    abstract protected void initViews();
    abstract protected void setViews();
}
