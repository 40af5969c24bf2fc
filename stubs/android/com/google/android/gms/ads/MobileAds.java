/*
 * Stand-in for Google Mobile Ads: no ad network is rebuilt here. Requests answer "no fill" through
 * their listener unless a test's own call to setTestFill(true) makes them fill with a plain
 * placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean fill;

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setTestFill(boolean testFill) {
        fill = testFill;
    }
}
