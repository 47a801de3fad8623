/*
 * Callback for a login attempt: a success flag plus the server's login data.
 */
package cn.pelrino.ysbscm.auth.interfaces;

import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;

public interface OnLoginListener {

    void OnLoginResult(boolean isSuccess,LoginDataNetModel loginDataNetModel);
}
