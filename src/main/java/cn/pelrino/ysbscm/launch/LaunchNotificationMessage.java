/*
 * Contract for a notification's link: identifier, numeric type and URL.
 */
package cn.pelrino.ysbscm.launch;

public interface LaunchNotificationMessage {
    String getLinkId();

    int getLinkType();

    String getLinkUrl();
}
