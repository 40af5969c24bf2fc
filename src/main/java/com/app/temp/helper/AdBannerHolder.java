/*
 * Declares a package-private final class with no fields or methods.
 */
package com.app.temp.helper;

final class AdBannerHolder {
}
