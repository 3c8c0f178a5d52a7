package com.yandex.mobile.ads.interstitial;

/**
 * Stand-in for the Yandex Mobile Ads listener (that SDK isn't served here). AdFox only holds a
 * field of this type and calls none of its methods, so it has none.
 */
public interface InterstitialAdEventListener {
}
