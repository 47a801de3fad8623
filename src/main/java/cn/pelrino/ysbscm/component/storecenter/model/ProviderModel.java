/*
 * Carries a provider's numeric id together with its short and full names.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

public class ProviderModel extends BaseModel {
    public int providerId;
    public String name;
    public String fullName;
}
