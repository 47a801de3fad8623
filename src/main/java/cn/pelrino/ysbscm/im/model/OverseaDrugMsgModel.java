/*
 * Holds a provider's id, names and logo plus a drug's name, factory name, prodPlace and
 * indications. Each indication is a Disease with its own name and id.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class OverseaDrugMsgModel extends BaseModel {
    public int providerId;
    public String fullName;
    public String name;
    public String logoUrl;
    public String factoryName;
    public String prodPlace;
    public String drugName;
    public List<Disease> indications;

    public static class Disease extends BaseModel {
        public String diseaseName;
        public int diseaseId;
    }
}
