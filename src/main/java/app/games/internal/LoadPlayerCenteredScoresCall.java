package app.games.internal;

/**
 * Loads the page of scores around the player's own; span, collection and forceReload travel unused.
 */
public final class LoadPlayerCenteredScoresCall extends LoadTopScoresCall {
    public LoadPlayerCenteredScoresCall(String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
        super(leaderboardId, span, collection, maxResults, forceReload);
    }

    @Override
    boolean playerCentered() {
        return true;
    }
}
