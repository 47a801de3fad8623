/*
 * Starts the home or welcome screens, and passes refresh requests on to the running home activity.
 * The refresh methods get the HomeActivity from the application singleton's getActivity. They do
 * nothing when it returns null, so calling them with no home screen open has no effect.
 */
package cn.pelrino.ysbscm.home;

import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.activity.WelcomeActivity;

import com.eltetor.TITApplication;

public class HomeManager
{
    public static void enterHomeActivity(Context context)
    {
        context.startActivity(new Intent(context, HomeActivity.class));
    }
    
    /**
     * The login model travels under the extra key "LoginDataNetModel", so HomeActivity must read
     * back that same key.
     */
    public static void enterHomeActivity(Context context, LoginDataNetModel loginDataModel)
    {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("LoginDataNetModel", loginDataModel);
        context.startActivity(intent);
    }
    
    public static void enterWelcomeActivity(Context context)
    {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }
    
    public static void refreshDashboard()
    {
        HomeActivity homeActivity = TITApplication.getInstance().getActivity(HomeActivity.class);
        
        // The dashboard refresh also skips when homeFactory is not yet assigned, because the
        // fragment is reached through it.
        if(homeActivity != null && homeActivity.homeFactory != null)
        {
            homeActivity.homeFactory.getDashboardFragment().refreshData();
        }
    }
    
    public static void refreshAssess()
    {
        HomeActivity homeActivity = TITApplication.getInstance().getActivity(HomeActivity.class);
        
        if(homeActivity != null)
        {
            homeActivity.refreshAssess();
        }
    }
    
    public static void refreshAfterSale()
    {
        HomeActivity homeActivity = TITApplication.getInstance().getActivity(HomeActivity.class);
        
        if(homeActivity != null)
        {
            homeActivity.refreshAftersale();
        }
    }
    
    public static void refreshComplain()
    {
        HomeActivity homeActivity = TITApplication.getInstance().getActivity(HomeActivity.class);
        
        if(homeActivity != null)
        {
            homeActivity.refreshComplain();
        }
    }
}
