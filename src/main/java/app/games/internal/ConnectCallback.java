/*
 * Completes a connect task from the service callback. A null result fails the task with an
 * ApiException built from the status, and any other result becomes the task's value.
 */
package app.games.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ConnectCallback extends BaseConnectCallbacks {
    final TaskCompletionSource completionSource;

    ConnectCallback(GamesConnectClient gamesConnectClient, TaskCompletionSource taskCompletionSource) {
        completionSource = taskCompletionSource;
    }

    @Override
    public final void onConnectResult(Status status, ConnectResult result) {
        if (result == null) {
            ApiException apiException = new ApiException(status);
            // setResult and setException throw on a source that is already complete, so a second
            // callback for the same task would throw.
            completionSource.setException(apiException);
        } else {
            this.completionSource.setResult(result);
        }
    }
}
