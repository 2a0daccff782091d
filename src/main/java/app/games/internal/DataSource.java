/*
 * One-method source of connect tasks; GamesConnectClient implements it.
 */
package app.games.internal;

import com.google.android.gms.tasks.Task;

public interface DataSource {
    Task fetch(ConnectRequest request, boolean autoResolve);
}
