package app.games.internal;

/**
 * What the sign-in service answers when the player is signed in; it answers null when not.
 */
final class ConnectResult {
}
