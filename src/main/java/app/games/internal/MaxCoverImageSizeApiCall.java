/*
 * Reads the largest cover image size the games service accepts, as a Task completed with the value
 * that maxCoverImageSize returns.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stateless singleton: a read of the largest cover image the service takes.
 */
public final class MaxCoverImageSizeApiCall implements ApiOperation {
    public static final MaxCoverImageSizeApiCall INSTANCE = new MaxCoverImageSizeApiCall();

    private MaxCoverImageSizeApiCall() {
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        // doRead runs the lambda with the connected client, and the lambda sets the result itself,
        // so the Task finishes when the client returns.
        return googleApi.doRead(TaskApiCall.builder().run((client, source) -> ((TaskCompletionSource) source).setResult(((com.google.android.gms.games.internal.GamesClientImpl) client).maxCoverImageSize())).build());
    }
}
