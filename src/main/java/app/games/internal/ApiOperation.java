package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/**
 * One client request: runs its TaskApiCall on the GoogleApi it is given and returns the call's task.
 */
public interface ApiOperation {

    Task run(GoogleApi googleApi);
}
