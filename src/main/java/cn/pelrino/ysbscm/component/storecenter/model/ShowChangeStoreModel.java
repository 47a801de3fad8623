/*
 * A single flag deciding whether the provider-switch option is shown.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

public class ShowChangeStoreModel extends BaseModel {
    public int isChangeProvider;//0 不显示  1显示
}
