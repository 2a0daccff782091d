/*
 * Three resolution policy constants, ordinals 0 to 2 in declaration order.
 */
package app.games.internal;

enum ResolutionPolicy {
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT
}
