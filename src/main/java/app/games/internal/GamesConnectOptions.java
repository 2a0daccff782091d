package app.games.internal;

/**
 * Options of the GamesConnect API; the sign-in needs none beyond the request.
 */
final class GamesConnectOptions {
}
