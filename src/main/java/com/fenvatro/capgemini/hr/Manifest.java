/*
 * Holds permission name strings as constants; three are in the app's own namespace, for a push
 * provider, writing to it and handling push messages, and one is a platform permission.
 */
package com.fenvatro.capgemini.hr;

public final class Manifest {

    public static final class permission {
        public static final String PUSH_PROVIDER = "com.fenvatro.capgemini.hr.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.fenvatro.capgemini.hr.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.fenvatro.capgemini.hr.permission.PROCESS_PUSH_MSG";
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
