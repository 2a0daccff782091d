package com.eltenix.analytics.external.abtest;

/**
 * The app's listener for the remote config: told when it is received and when the values change.
 */
public interface DTDRemoteConfigListener {
    void onReceived(DTDRemoteConfigReceiveResult result);

    /**
     * error is null unless result is Failure.
     */
    void onChanged(DTDRemoteConfigChangeResult result, Exception error);
}
