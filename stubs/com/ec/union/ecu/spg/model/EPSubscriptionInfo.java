// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// No subscription exists here, so none is ever made.
package com.ec.union.ecu.spg.model;

public class EPSubscriptionInfo {
    private String payCode;
    private boolean subsValid;
    private String purchaseTime;
    private String expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
