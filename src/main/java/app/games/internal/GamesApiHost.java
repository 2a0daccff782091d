package app.games.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The runner the clients submit to: the GoogleApi of the games API, whose client GamesServiceClientBuilder
 * builds. It signs the player in through GamesConnectClient first; operations submitted meanwhile
 * wait for the sign-in and fail with its exception when it is refused.
 */
public final class GamesApiHost extends GoogleApi implements ApiOperationRunner {
    private static final Api api = new Api("Games.API", new GamesServiceClientBuilder(), new Api.ClientKey());
    private final Task signIn;

    public GamesApiHost(Context context) {
        super(context, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        DataSource connectClient = new GamesConnectClient(context, new GamesConnectOptions());
        signIn = connectClient.fetch(new ConnectRequest(), false);
    }

    public Task<AuthenticationResult> isAuthenticated() {
        TaskCompletionSource source = new TaskCompletionSource();
        signIn.continueWith(task -> task.isSuccessful()).addOnCompleteListener(new AuthResultListener(source));
        return source.getTask();
    }

    @Override
    public Task submit(ApiOperation operation) {
        TaskCompletionSource source = new TaskCompletionSource();
        TaskForwarder forwarder = new TaskForwarder(() -> operation.run(this), source);
        signIn.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                forwarder.run();
            } else {
                source.setException(task.getException());
            }
        });
        return source.getTask();
    }
}
