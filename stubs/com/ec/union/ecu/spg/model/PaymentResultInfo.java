// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// No payment succeeds here, so none is ever made.
package com.ec.union.ecu.spg.model;

public class PaymentResultInfo {
}
