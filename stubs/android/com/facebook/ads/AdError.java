/*
 * Stand-in for Audience Network's AdError (see AdSettings).
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
