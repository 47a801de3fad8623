/*
 * Result codes that are compared with the code string of a NetResultModel.
 */
package cn.pelrino.ysbscm.base;

public class YSBSCMConst {

    //接口返回错误码
    public static final String RESULT_CODE_NOT_LOGIN = "40020";

    public static final String INTERFACE_RESULT_CODE_SUCCESS = "40001";
}
