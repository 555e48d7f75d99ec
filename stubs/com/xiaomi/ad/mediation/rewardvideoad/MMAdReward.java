// Stand-in for the Xiaomi mediation ad SDK (an ad service that can't be had here).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
