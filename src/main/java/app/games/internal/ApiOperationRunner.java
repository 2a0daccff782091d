package app.games.internal;

import com.google.android.gms.tasks.Task;

/**
 * Runs the clients' operations; GamesApiHost is the runner.
 */
public interface ApiOperationRunner {

    Task submit(ApiOperation operation);
}
