/*
 * Reads the largest snapshot data size the games service accepts, as a Task completed with the
 * value that maxDataSize returns.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stateless singleton: a read of the largest snapshot data the service takes.
 */
public final class MaxDataSizeApiCall implements ApiOperation {
    public static final MaxDataSizeApiCall INSTANCE = new MaxDataSizeApiCall();

    /**
     * The class has no fields, so the one INSTANCE can serve every caller.
     */
    private MaxDataSizeApiCall() {
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // The value the client returns goes straight into the source, so nothing else needs to
        // complete the Task.
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.GamesClientImpl) client).maxDataSize())).build());
    }
}
