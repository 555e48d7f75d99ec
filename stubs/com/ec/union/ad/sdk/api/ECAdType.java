// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
