// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// No sign-in succeeds here, so none is ever made.
package com.ec.union.ecu.spg.model;

public class UserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
