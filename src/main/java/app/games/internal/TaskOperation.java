/*
 * Package-private contract for an operation that runs against a GamesApiHost and returns its Task.
 */
package app.games.internal;

import com.google.android.gms.tasks.Task;

interface TaskOperation {

    Task execute(GamesApiHost client);
}
