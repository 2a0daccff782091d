package app.games.internal;

/**
 * A request to sign the device's player in to the game.
 */
final class ConnectRequest {
}
