/*
 * Asks for the saved-game selection intent from a title, two button flags and a count limit, and
 * reads it through doRead.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks for the intent that shows the saved games to pick from.
 */
public final class SelectSnapshotIntentApiCall implements ApiOperation {
    public final String title;
    public final boolean allowAddButton;
    public final boolean allowDelete;
    /**
     * Passed on as given; no range is checked here.
     */
    public final int maxSnapshots;

    public SelectSnapshotIntentApiCall(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        this.title = title;
        this.allowAddButton = allowAddButton;
        this.allowDelete = allowDelete;
        this.maxSnapshots = maxSnapshots;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // Unlike the write calls, the lambda completes the source directly with whatever
        // selectSnapshotIntent returns, so the intent is obtained within the client call itself.
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.GamesClientImpl) client).selectSnapshotIntent(title, allowAddButton, allowDelete, maxSnapshots))).build());
    }
}
