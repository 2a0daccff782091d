/*
 * Reads one leaderboard's metadata as a read call whose remote part is a StringBooleanRemoteCall
 * holding the id and forceReload.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Loads one leaderboard's metadata through StringBooleanRemoteCall.
 */
public final class LoadLeaderboardMetadataCall implements ApiOperation {
    public final String leaderboardId;
    public final boolean forceReload;

    public LoadLeaderboardMetadataCall(String leaderboardId, boolean forceReload) {
        this.leaderboardId = leaderboardId;
        this.forceReload = forceReload;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // A new remote call is built on each run, so running the operation twice sends two reads.
        return googleApi.doRead(TaskApiCall.builder().run(new StringBooleanRemoteCall(leaderboardId, forceReload)).build());
    }
}
