/*
 * Maps a notification's numeric link type to a destination screen and opens it. launch scans the
 * constants for one whose code equals the message's type. Unknown types are ignored. The message's
 * id is parsed as an int for the after-sale screen, and its URL is passed to the web screen. The
 * two instance helpers wrap a bare id or URL in a message carrying the constant's own type, then
 * call launch.
 */
package cn.pelrino.ysbscm.launch;

import android.content.Context;

import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;

import com.eltetor.common.logger.LogUtil;

import java.io.Serializable;

public enum NotificationLaunchEnum implements Serializable {
    /**
     * The code in parentheses is the value compared against
     * LaunchNotificationMessage.getLinkType().
     */
    LAUNCH_TO_WEB(10000), // 跳转到web页面
    LAUNCH_TO_AFTER_SALE_DETAIL(10001), // 跳转到售后详情
    ;

    private int linkType;

    NotificationLaunchEnum(int linkType) {
        this.linkType = linkType;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * msg must be non-null, since its type is read on the first iteration. For example, type 10001
     * stops the scan at LAUNCH_TO_AFTER_SALE_DETAIL, and 12345 matches nothing and returns.
     */
    public static void launch(Context context, LaunchNotificationMessage msg) {
        NotificationLaunchEnum ele = null;
        for (NotificationLaunchEnum e : NotificationLaunchEnum.values()) {
            if (e.getLinkType() != msg.getLinkType()) {
                continue;
            }
            ele = e;
            break;
        }

        if (ele == null) {
            return;
        }

        String linkId = msg.getLinkId();
        String linkUrl = msg.getLinkUrl();
        // feedbackId stays 0 when linkId is null or not a decimal int. Integer.parseInt throws in
        // both cases, and the error is only logged. A web message from launchWithLinkUrl has a
        // null id, so it logs here too, and the unused 0 is harmless.
        int feedbackId = 0;
        try {
            feedbackId = Integer.parseInt(linkId);
        } catch (Exception e) {
            ele.loge(e);
        }

        switch (ele) {
            case LAUNCH_TO_AFTER_SALE_DETAIL:
                FeedBackManager.enterAftersaleDetail(context, feedbackId);
                break;

            case LAUNCH_TO_WEB:
                WebViewHelper.enterWebViewActivity(context, linkUrl);
                break;
        }
    }

    private void loge(Exception e) {
        LogUtil.LogErr(NotificationLaunchEnum.class, e);
    }

    /**
     * Builds a message with this constant's type, the given id and a null URL. Only the after-sale
     * case reads the id.
     */
    public void launchWithLinkId(final Context context, final String id) {
        launch(context, new LaunchNotificationMessage() {
            @Override
            public int getLinkType() {
                return NotificationLaunchEnum.this.getLinkType();
            }

            @Override
            public String getLinkId() {
                return id;
            }

            @Override
            public String getLinkUrl() {
                return null;
            }
        });
    }

    /**
     * Builds a message with this constant's type, the given URL and a null id. Only the web case
     * reads the URL.
     */
    public void launchWithLinkUrl(final Context context, final String url) {
        launch(context, new LaunchNotificationMessage() {
            @Override
            public int getLinkType() {
                return NotificationLaunchEnum.this.getLinkType();
            }

            @Override
            public String getLinkId() {
                return null;
            }

            @Override
            public String getLinkUrl() {
                return url;
            }
        });
    }

}
