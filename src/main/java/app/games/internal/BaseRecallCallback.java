/*
 * Adapts the two recall callbacks to onSuccess and onFailure: a result goes to onSuccess and a
 * status to onFailure, so subclasses implement only those two.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

/**
 * Turns the recall callbacks into onSuccess and onFailure.
 */
abstract class BaseRecallCallback extends RecallCallbackStub {

    public abstract void onSuccess(ServerAuthResult result);

    public abstract void onFailure(Status status);

    @Override
    public void onRecallResult(ServerAuthResult result) {
        onSuccess(result);
    }

    @Override
    public void onStatus(Status status) {
        onFailure(status);
    }
}
