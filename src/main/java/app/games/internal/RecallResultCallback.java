/*
 * Adapts the recall callback to a Tasks result. A successful ServerAuthResult is converted through
 * RecallAccess.zza and completes the stored completion source, and a failure Status completes it
 * with an ApiException.
 */
package app.games.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.RecallAccess;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RecallResultCallback extends BaseRecallCallback {

    final TaskCompletionSource taskSource;

    /**
     * The client argument is not kept; only the completion source is stored.
     */
    RecallResultCallback(RecallApiClient client, TaskCompletionSource source) {
        taskSource = source;
    }

    @Override
    public final void onSuccess(ServerAuthResult result) {
        // A TaskCompletionSource can be completed once only, so a second success or failure on the
        // same instance would throw.
        taskSource.setResult(RecallAccess.zza(result));
    }

    @Override
    public final void onFailure(Status status) {
        taskSource.setException(new ApiException(status));
    }
}
