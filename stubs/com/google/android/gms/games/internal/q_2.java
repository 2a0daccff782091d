// Stand-in for the Play Games service interface (shortened name q_2) that the games client's
// getService() returns; D1 gives the intent that shows all leaderboards.
package com.google.android.gms.games.internal;

import android.content.Intent;

public interface q_2 {
    Intent D1();
}
