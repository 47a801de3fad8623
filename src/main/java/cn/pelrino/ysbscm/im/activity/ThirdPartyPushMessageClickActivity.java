/*
 * Opens when a vendor push notification is tapped. It collects the link fields linktype, linkid
 * and linkurl into a ThirdPartyNotificationModel, taken from the intent's URI and extras or from a
 * pushed message's extra map. It then hands the model to LauncherHelper to open the target page
 * and closes itself. URI data is read before the bundle extras, so values assigned from the bundle
 * replace the same fields set from the URI.
 */
package cn.pelrino.ysbscm.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.pelrino.ysbscm.launch.LaunchNotificationMessage;
import cn.pelrino.ysbscm.launch.LauncherHelper;
import cn.pelrino.ysbscm.launch.NotificationLaunchEnum;

import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.brivovik.im.third_party.ThirdPartyMessageClickIntentActivity;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThirdPartyPushMessageClickActivity extends ThirdPartyMessageClickIntentActivity {
    /**
     * One model per activity instance. onNewIntent writes into the same object, so any field
     * missing from the new intent keeps its earlier value.
     */
    ThirdPartyNotificationModel notificationModel = new ThirdPartyNotificationModel();

    private void getDataFromBundle(Bundle extras) {
        log("Bundle:" + extras);
        if (extras == null) return;

        notificationModel.setDataByBundle(extras);
    }

    private void getDataFromJson(String string) {
        log("Json:" + string);
        if (string == null) return;

        notificationModel.setModelByJsonMultipleLevel(string);
    }

    /**
     * Handles only MiPushMessage payloads: their extra map is turned into JSON and parsed the same
     * way as URI data. Other serializable types are ignored.
     */
    private void getDataFromThirdPartyPushModel(ThirdPartyPushModel thirdPartyPushModel) {
        if (thirdPartyPushModel == null) return;

        Serializable serializable = thirdPartyPushModel.serializableExtra;

        if (serializable instanceof MiPushMessage) {
            // 小米
            MiPushMessage miPushMessage = (MiPushMessage) serializable;
            Map<String, String> extra = miPushMessage.getExtra();
            String json = JsonHelper.object2Json(extra);
            getDataFromJson(json);
        }
    }

    /**
     * URL-decodes the whole URI, then takes everything from the first '{' onwards as JSON. For
     * example, a decoded URI ending in "?data={"linkid":"7"}" yields {"linkid":"7"}.
     */
    private void getDataFromUri(Uri uri) {
        log("Uri:" + uri);
        if (uri == null) return;
        try {
            // 兼容 uri 中以 {...} 形式携带的 json 数据
            String decodedUri = URLDecoder.decode(uri.toString(), "utf-8");
            String json = null;
            if (decodedUri != null) {
                int i = decodedUri.indexOf("{");
                // A '{' at index 0 is ignored because of i > 0. With no '{' at all, json stays
                // null and getDataFromJson returns early.
                if (i > 0) json = decodedUri.substring(i);
            }
            getDataFromJson(json);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the literal "null" for null messages, so callers can pass any object, including
     * exceptions.
     */
    private static void log(Object message) {
        if (message == null) {
            LogUtil.LogMsg(ThirdPartyPushMessageClickActivity.class, "null");
        } else {
            LogUtil.LogMsg(ThirdPartyPushMessageClickActivity.class, message.toString());
        }
    }

    /**
     * Sets the launch type from the collected fields, opens the page, then finishes this activity.
     */
    private void startPage() {
        // A link URL wins over everything else: linktype is replaced by the web launch type
        // whatever it was before.
        if (notificationModel.getLinkUrl() != null) {
            notificationModel.linktype = NotificationLaunchEnum.LAUNCH_TO_WEB.getLinkType();
        } else if (notificationModel.getLinkId() != null
                && notificationModel.getLinkType() == 19) {
            // Used only when there is no URL, there is an id, and linktype is 19 (after-sale). Any
            // other linktype is passed to LauncherHelper unchanged.
            notificationModel.linktype = NotificationLaunchEnum.LAUNCH_TO_AFTER_SALE_DETAIL.getLinkType();
        }

        log("拉起页面-->" + notificationModel.toJsonString());
        LauncherHelper.launchByNotificationMsg(ThirdPartyPushMessageClickActivity.this, notificationModel);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        getDataFromUri(getIntent().getData());
        getDataFromBundle(getIntent().getExtras());
        startPage();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("onNewIntent");
        getDataFromUri(intent.getData());
        getDataFromBundle(intent.getExtras());
        startPage();
    }

    @Override
    protected void onNotificationClicked(ThirdPartyPushModel model) {
        log("收到通知点击事件->ThirdPartyPushModel:" + model.toJsonString());
        getDataFromThirdPartyPushModel(model);
    }

    /**
     * Holds the three link fields that the launcher reads through the LaunchNotificationMessage
     * getters. BaseModel reflection works through getFields.
     */
    static class ThirdPartyNotificationModel extends BaseModel implements LaunchNotificationMessage {
        // 19 售后
        int linktype;
        // 绑定业务对象唯一标识
        String linkid;
        // web网页地址
        String linkurl;

        @Override
        public Field[] getFields() {
            try {
                Field[] fs = this.getClass().getDeclaredFields();//返回Field对象的一个数组
                List<Field> list = new ArrayList<Field>();
                for (int i = 0; i < fs.length; i++) {// 遍历字段到list中
                    java.lang.reflect.Field field = fs[i];
                    int modifierValue = field.getModifiers();

                    // Public final fields are already caught by isFinal, so in effect final fields
                    // and public static fields are skipped. The three package-private link fields
                    // all pass.
                    boolean skipFlag = Modifier.isFinal(modifierValue)// final修饰的skip
                            || (Modifier.isPublic(modifierValue) && (Modifier
                            .isStatic(modifierValue) || Modifier
                            .isFinal(modifierValue)));
                    // final变量skip，公共的静态或final变量skip
                    if (skipFlag) {continue;}
                    field.setAccessible(true);
                    list.add(field);
                }
                return list.toArray(new Field[list.size()]);
            } catch (Exception e) {
                logErr(e);
            }
            // Reached only when the reflection above throws.
            return null;
        }

        @Override public int getLinkType() {
            return linktype;
        }

        @Override public String getLinkId() {
            return linkid;
        }

        @Override public String getLinkUrl() {
            return linkurl;
        }

        /**
         * Copies each key only when it is present, so absent keys leave the current values
         * untouched.
         */
        void setDataByBundle(Bundle bundle) {
            if (bundle == null) return;

            // Each key has its own try. A bad linktype such as "abc" throws NumberFormatException,
            // which is logged and leaves linktype unchanged, while linkid and linkurl are still
            // read.
            try {
                if (bundle.containsKey("linktype")) {
                    linktype = Integer.parseInt(String.valueOf(bundle.get("linktype")));
                }
            } catch (Exception e) {
                ThirdPartyPushMessageClickActivity.log(e);
            }

            try {
                if (bundle.containsKey("linkid")) {
                    // String.valueOf accepts any stored type; for example, a Long id 7 becomes
                    // "7".
                    linkid = String.valueOf(bundle.get("linkid"));
                }
            } catch (Exception e) {
                ThirdPartyPushMessageClickActivity.log(e);
            }

            try {
                if (bundle.containsKey("linkurl")) {
                    linkurl = String.valueOf(bundle.get("linkurl"));
                }
            } catch (Exception e) {
                ThirdPartyPushMessageClickActivity.log(e);
            }

        }

    }

}
