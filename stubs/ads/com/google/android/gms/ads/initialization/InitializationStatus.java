/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves with the API that the
 * app calls: only the called members, no network. See the README.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
