/*
 * One dictionary entry: a name and value pair with an isSelected flag that starts false.
 */
package cn.pelrino.ysbscm.getsystemconfig;

import com.eltetor.core.BaseModel;

public class BaseSysDictModel extends BaseModel {

    public String name;
    public String value;

    public boolean isSelected = false;

}
