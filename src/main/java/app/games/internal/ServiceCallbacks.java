package app.games.internal;

/**
 * Callbacks handed to the games service, which GamesCallback passes back wrapped.
 */
public interface ServiceCallbacks {
}
