/*
 * Base fragment that calls the onLazyLoadData hook, which is empty by default, each time it
 * becomes visible while isNeedRefresh stays true, and logs every visibility change.
 */
package cn.pelrino.ysbscm.base;

import com.eltetor.baseview.TITFragment;

/**
 * 描述：所有Fragment的基类
 */
public abstract class BaseFragment extends TITFragment{
	//默认每次显示都刷新 一般列表时使用
	public boolean isNeedRefresh = true;

	public String getFragmentName(){
		return getClass().toString();
	}
	
	public BaseFragment(){
		super();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isNeedRefresh && isVisibleToUser) {
			onLazyLoadData();
		}
		logMsg("setUserVisibleHint");
	}

	public void onLazyLoadData() {

	}
}
