/*
 * Keeps one lazily created, app-wide cache of a single GetSReminderNoticeBannerUsing object,
 * backed by a file under the key "getSReminderNoticeBannerUsing". The getter reads the file only
 * while the in-memory field is null. The setter updates the field and the file together, so later
 * reads match the last value set.
 */
package cn.pelrino.ysbscm.libs.data;

import cn.pelrino.ysbscm.home.model.GetSReminderNoticeBannerUsing;
import cn.pelrino.ysbscm.libs.util.FileObjectHelper;

public class DataManager {

    private static DataManager dataManager;
    private GetSReminderNoticeBannerUsing getSReminderNoticeBannerUsing = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DataManager getInstance() {
        if (dataManager == null) dataManager = new DataManager();
        return dataManager;
    }

    public GetSReminderNoticeBannerUsing getGetSReminderNoticeBannerUsing() {
        // If the file read returns null, the field stays null, so the next call tries the file
        // again.
        if (getSReminderNoticeBannerUsing == null) {
            getSReminderNoticeBannerUsing = (GetSReminderNoticeBannerUsing) FileObjectHelper.readObject("getSReminderNoticeBannerUsing");
        }
        return getSReminderNoticeBannerUsing;
    }

    public void setGetSReminderNoticeBannerUsing(GetSReminderNoticeBannerUsing getSReminderNoticeBannerUsing) {
        this.getSReminderNoticeBannerUsing = getSReminderNoticeBannerUsing;
        FileObjectHelper.writeObject("getSReminderNoticeBannerUsing", getSReminderNoticeBannerUsing);
    }
}
