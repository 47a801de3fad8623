/*
 * An activity that runs only the base onCreate, with no layout or views of its own.
 */
package cn.pelrino.ysbscm.home.activity;

import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;

public class HomeCheckActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    

}
