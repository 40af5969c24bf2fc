/*
 * Stand-in for Meta Audience Network: no ad network is rebuilt here. Banners answer "no fill"
 * through their listener unless a test's own call to setTestMode(true) makes them fill with a
 * plain placeholder.
 */
package com.facebook.ads;

public class AdSettings {

    static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
