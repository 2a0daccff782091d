// Stand-in for the Play Games service interface that the games client's getService() returns;
// allLeaderboardsIntent gives the intent that shows all leaderboards.
package com.google.android.gms.games.internal;

import android.content.Intent;

public interface IGamesService {
    Intent allLeaderboardsIntent();
}
