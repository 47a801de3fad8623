/*
 * Declares an empty notification class with no fields or methods.
 */
package cn.pelrino.ysbscm.notification;

public class ClientNotification {
}
