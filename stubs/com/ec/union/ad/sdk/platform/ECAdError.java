// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final int code;
    private final String msg;

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** An error that carries no code. */
    public ECAdError(String msg) {
        this(-1, msg);
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", msg=" + msg + "}";
    }
}
