package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Stateless singleton: a read with key 6700 that runs CurrentPlayerCall.INSTANCE.
 */
public final class LoadPlayerApiCall implements ApiOperation {
    public static final LoadPlayerApiCall INSTANCE = new LoadPlayerApiCall();

    private LoadPlayerApiCall() {
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        CurrentPlayerCall currentPlayerCall = CurrentPlayerCall.INSTANCE;
        return googleApi.doRead(TaskApiCall.builder().run(currentPlayerCall).setMethodKey(6700).build());
    }
}
