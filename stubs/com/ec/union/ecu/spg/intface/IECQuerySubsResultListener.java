// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IECQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> subscriptionInfos);

    void onFailure(String msg);
}
