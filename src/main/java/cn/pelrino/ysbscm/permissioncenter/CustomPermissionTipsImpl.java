/*
 * Supplies the permission tip UI for the permission library: a config that treats the two storage
 * permissions and the two location permissions as groups, a custom view created on demand, and a
 * static table of title and body texts keyed by permission. When the library reports permissions
 * to explain, the text for the first one goes into the view. The class is Parcelable but carries
 * no state through a parcel, so a copy made from a parcel has no view until getContentView runs.
 */
package cn.pelrino.ysbscm.permissioncenter;

import android.Manifest;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.permissioncenter.model.PermissionTipsModel;
import cn.pelrino.ysbscm.permissioncenter.widget.CustomPermissionTipsView;

import com.eltetor.common.permission.IPermissionTips;
import com.eltetor.common.permission.PermissionTipsConfigModel;

import java.util.HashMap;

public class CustomPermissionTipsImpl implements IPermissionTips {

    /**
     * Set only by getContentView; until then onPermissionTip returns without effect.
     */
    private CustomPermissionTipsView permissionTipsView;

    @NonNull
    @Override
    public PermissionTipsConfigModel getConfig() {
        PermissionTipsConfigModel configModel = new PermissionTipsConfigModel();
        configModel.setTransparent(true);
        //key和value数组被认为在同一权限组
        String[] storagePermissionGroup = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] gpsPermissionGroup = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        HashMap<String, String[]> permissionGroups = new HashMap<>();
        // Each member of a group maps to the whole group array, so looking up either storage
        // permission gives the same two-element list, and the same holds for location.
        permissionGroups.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermissionGroup);
        permissionGroups.put(Manifest.permission.READ_EXTERNAL_STORAGE, storagePermissionGroup);
        permissionGroups.put(Manifest.permission.ACCESS_FINE_LOCATION, gpsPermissionGroup);
        permissionGroups.put(Manifest.permission.ACCESS_COARSE_LOCATION, gpsPermissionGroup);
        configModel.setGroupPermissionsMap(permissionGroups);
        return configModel;
    }

    @Override
    public void onCreateWithBusiness(Context context) {

    }

    @Override
    public void onResumeWithBusiness(Context context) {

    }

    @Override
    public void onPauseWithBusiness(Context context) {

    }

    @Override
    public void onDestroyWithBusiness(Context context) {

    }

    @Override
    public View getContentView(Context context) {
        // Makes a new view on every call and replaces the reference, so tips go only to the view
        // returned most recently.
        permissionTipsView = new CustomPermissionTipsView(context);
        return permissionTipsView;
    }

    @Override
    public void onPermissionTip(String[] fullTipPermissions, String[] permissions) {
        if (permissionTipsView == null) {
            return;
        }
        // Only permissions[0] chooses the tip, and a permission outside the six keys of sTipsMap
        // passes null to setTip; a null or empty array leaves the view unchanged.
        if (permissions != null && permissions.length > 0) {
            PermissionTipsModel permissionTipsModel = sTipsMap.get(permissions[0]);
            permissionTipsView.setTip(permissionTipsModel);
        }
    }

    /**
     * Filled once by the static block when the class loads, with each key equal to the permission
     * given as that model's first argument. It is public, static and mutable, and every instance
     * shares it.
     */
    public static final HashMap<String, PermissionTipsModel> sTipsMap = new HashMap<>();

    static {
        PermissionTipsModel permiTipsModel00 = new PermissionTipsModel(
                Manifest.permission.CAMERA,
                "\u5eb7\u548c\u901a\u5546\u4e1a\u7248\u7533\u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650",
                "\u5141\u8bb8\u540e\u60a8\u53ef\u4ee5\u62cd\u6444\u7167\u7247\u6216\u89c6\u9891\u4ee5\u4f7f\u7528\u5ba2\u670d\u804a\u5929\u7b49\u529f\u80fd\u3002\u8fd8\u53ef\u4ee5\u5728\u5176\u4ed6\u573a\u666f\u4e2d\u8bbf\u95ee\u6444\u50cf\u5934\u8fdb\u884c\u62cd\u7167\u548c\u89c6\u9891\u3002"
        );

        PermissionTipsModel permiTipsModel01 = new PermissionTipsModel(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "\u5eb7\u548c\u901a\u5546\u4e1a\u7248\u7533\u8bf7\u83b7\u53d6\u5b58\u50a8\u6743\u9650",
                "\u5141\u8bb8\u540e\u60a8\u53ef\u4ee5\u67e5\u770b\u548c\u9009\u62e9\u76f8\u518c\u91cc\u7684\u56fe\u7247\u89c6\u9891\u8fdb\u53d1\u9001\u7ed9\u5ba2\u670d\u804a\u5929\u3002\u8fd8\u53ef\u4ee5\u5728\u5176\u4ed6\u573a\u666f\u8bbf\u95ee\u8bbe\u5907\u91cc\u7684\u7167\u7247\u89c6\u9891\u548c\u6587\u4ef6\uff0c\u4ee5\u53ca\u4fdd\u5b58\u5185\u5bb9\u5230\u8bbe\u5907\u3002"
        );
        PermissionTipsModel permiTipsModel02 = new PermissionTipsModel(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "\u5eb7\u548c\u901a\u5546\u4e1a\u7248\u7533\u8bf7\u83b7\u53d6\u5b58\u50a8\u6743\u9650",
                "\u5141\u8bb8\u540e\u60a8\u53ef\u4ee5\u67e5\u770b\u548c\u9009\u62e9\u76f8\u518c\u91cc\u7684\u56fe\u7247\u89c6\u9891\u53d1\u9001\u7ed9\u5ba2\u670d\u804a\u5929\u3002\u8fd8\u53ef\u4ee5\u5728\u5176\u4ed6\u573a\u666f\u8bbf\u95ee\u8bbe\u5907\u91cc\u7684\u7167\u7247\u89c6\u9891\u548c\u6587\u4ef6\uff0c\u4ee5\u53ca\u4fdd\u5b58\u5185\u5bb9\u5230\u8bbe\u5907\u3002"
        );

        PermissionTipsModel permiTipsModel03 = new PermissionTipsModel(
                Manifest.permission.RECORD_AUDIO,
                "\u5eb7\u548c\u901a\u5546\u4e1a\u7248\u7533\u8bf7\u83b7\u53d6\u9ea6\u514b\u98ce\u6743\u9650",
                "\u5141\u8bb8\u540e\u60a8\u53ef\u4ee5\u5728\u5ba2\u670d\u804a\u5929\u4e2d\u53d1\u9001\u8bed\u97f3\u4fe1\u606f\u7b49\u529f\u80fd\u3002\u4e5f\u53ef\u4ee5\u5728\u5176\u4ed6\u573a\u666f\u4e2d\u4f7f\u7528\u9ea6\u514b\u98ce\u8fdb\u884c\u5f55\u97f3\u3002"
        );

        PermissionTipsModel permiTipsModel04 = new PermissionTipsModel(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                "康和通申请获取位置权限",
                "允许后您可以使用与位置相关的功能，加入药店时获取当前位置相关的推荐结果。"
        );
        PermissionTipsModel permiTipsModel05 = new PermissionTipsModel(
                Manifest.permission.ACCESS_FINE_LOCATION,
                "\u5eb7\u548c\u901a\u5546\u4e1a\u7248\u7533\u8bf7\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650",
                "允许后您可以使用与位置相关的功能，加入药店时获取当前位置相关的推荐结果。"
        );

        // Read and write storage each get their own model, as do the two location permissions,
        // even though getConfig puts each pair in one group.
        sTipsMap.put(Manifest.permission.CAMERA, permiTipsModel00);
        sTipsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, permiTipsModel01);
        sTipsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, permiTipsModel02);
        sTipsMap.put(Manifest.permission.RECORD_AUDIO, permiTipsModel03);
        sTipsMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, permiTipsModel04);
        sTipsMap.put(Manifest.permission.ACCESS_FINE_LOCATION, permiTipsModel05);
    }

    /**
     * Reads nothing, to match writeToParcel, which writes nothing.
     */
    protected CustomPermissionTipsImpl(Parcel in) {
    }

    public CustomPermissionTipsImpl() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel always gives a new instance with no view, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<CustomPermissionTipsImpl> CREATOR = new Parcelable.Creator<CustomPermissionTipsImpl>() {

        @Override
        public CustomPermissionTipsImpl createFromParcel(Parcel in) {
            return new CustomPermissionTipsImpl(in);
        }

        @Override
        public CustomPermissionTipsImpl[] newArray(int size) {
            return new CustomPermissionTipsImpl[size];
        }
    };
}
