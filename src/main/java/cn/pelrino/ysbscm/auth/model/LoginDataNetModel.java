/*
 * Login response model holding the session token, user and provider ids and a privilege list, plus
 * string key constants including FLAG_LOGIN_NET_MODEL.
 */
package cn.pelrino.ysbscm.auth.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class LoginDataNetModel extends BaseModel{

    public static final String FLAG_LOGIN_NET_MODEL = "LoginDataNetModel";

    public static final String FLAG_COMPLAINT = "complaint";
    public static final String FLAG_LIVE_VIDEO = "liveVideo";
    public static final String FLAG_VIDEO = "video";
    public static final String FLAG_SALE = "sale";
    public static final String FLAG_ORDER = "order";
    public static final String FLAG_SERVICES = "customerService";
    
    public String token;
    public int userId;
    public int providerId;

    /**
     * Raw List, so the element type is not checked and callers must cast its items.
     */
    public List privileges;
}
