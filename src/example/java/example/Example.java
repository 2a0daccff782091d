package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.games.internal.AchievementsClientImpl;
import app.games.internal.EventsClientImpl;
import app.games.internal.GamesApiHost;
import app.games.internal.LeaderboardsClientImpl;
import app.games.internal.RecallApiClient;
import app.games.internal.SnapshotsClientImpl;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The example: plays the app under Robolectric and prints what each part gives back. Run it with
 * mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        games("first-win", 3, "high-score", 1200, "coins", 5, "slot-1", "level 4");
    }

    /** Games: each job once through the clients on one GamesApiHost (the Play Games stand-in). */
    private static void games(String achievement, int steps, String leaderboard, long score, String event, int amount, String save, String data) {
        l_2.addAchievement(achievement, steps);
        GamesApiHost host = new GamesApiHost(RuntimeEnvironment.getApplication());
        System.out.println("games G5 signed in: " + settle(host.isAuthenticated()).isAuthenticated());
        AchievementsClientImpl achievements = new AchievementsClientImpl(host);
        System.out.println("games G1 " + achievement + " unlocked by " + steps + " steps: " + settle(achievements.incrementImmediate(achievement, steps)));
        LeaderboardsClientImpl leaderboards = new LeaderboardsClientImpl(host);
        settle(leaderboards.submitScoreImmediate(leaderboard, score));
        LeaderboardScore top = settle(leaderboards.loadTopScores(leaderboard, 2, 0, 1)).get().getScores().get(0);
        System.out.println("games G2 " + leaderboard + " rank " + top.getRank() + ": " + top.getRawScore());
        EventsClientImpl events = new EventsClientImpl(host);
        events.increment(event, amount);
        events.increment(event, amount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("games G3 " + event + ": " + settle(events.loadByIds(true, event)).get().get(0).getValue());
        SnapshotsClientImpl snapshots = new SnapshotsClientImpl(host);
        Snapshot snapshot = settle(snapshots.open(save, true)).getData();
        snapshot.getSnapshotContents().writeBytes(data.getBytes());
        settle(snapshots.commitAndClose(snapshot, new SnapshotMetadataChange.Builder().build()));
        System.out.println("games G4 " + save + ": " + new String(settle(snapshots.open(save, false)).getData().getSnapshotContents().readFully()));
        System.out.println("games G6 recall session: " + settle(new RecallApiClient(host).requestRecallAccess()).getSessionId());
    }

    private static <T> T settle(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }
}
