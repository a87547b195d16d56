/*
 * Holds the custom permission name string for JPush messages.
 */
package com.alnelin.xintuoweisi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alnelin.xintuoweisi.permission.JPUSH_MESSAGE";
    }
}
