// Stand-in for the Xiaomi mediation ad SDK (an ad service that can't be had here).
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    private final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
