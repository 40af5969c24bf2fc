/*
 * Stand-in for Audience Network's Ad (see AdSettings).
 */
package com.facebook.ads;

public interface Ad {
}
