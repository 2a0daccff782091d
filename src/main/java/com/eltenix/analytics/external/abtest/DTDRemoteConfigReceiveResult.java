/*
 * Outcome of receiving the remote config; only Success is defined.
 */
package com.eltenix.analytics.external.abtest;

public enum DTDRemoteConfigReceiveResult {
    Success
}
