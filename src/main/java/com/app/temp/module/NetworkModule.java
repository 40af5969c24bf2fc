/*
 * Carries no state; it only fills the builder slot passed to ApiProvider.
 */
package com.app.temp.module;

public final class NetworkModule {
}
