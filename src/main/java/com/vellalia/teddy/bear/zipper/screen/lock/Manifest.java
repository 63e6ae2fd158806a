/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.vellalia.teddy.bear.zipper.screen.lock.permission.C2D_MESSAGE";
    }
}
