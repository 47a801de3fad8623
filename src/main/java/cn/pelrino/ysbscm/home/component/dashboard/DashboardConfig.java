/*
 * Holds the request and result codes for the work desk settings screen and a default selection
 * time.
 */
package cn.pelrino.ysbscm.home.component.dashboard;

public class DashboardConfig {

    public static final int WORK_DESK_SETTING_REQUEST_CODE = 1001;
    public static final int WORK_DESK_SETTING_RESULT_CODE = 1002;
    public static final String WORK_DESK_SELECT_DEFAULT_TIME = "16:00";


}
