/*
 * Exposes two permission name strings, each prefixed with the package name, as compile-time
 * constants.
 */
package cn.pelrino.ysbscm;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "cn.pelrino.ysbscm.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "cn.pelrino.ysbscm.permission.PROCESS_PUSH_MSG";
    }
}
