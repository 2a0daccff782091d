/*
 * Whether applying a changed remote config succeeded or failed.
 */
package com.eltenix.analytics.external.abtest;

public enum DTDRemoteConfigChangeResult {
    Success,
    Failure
}
