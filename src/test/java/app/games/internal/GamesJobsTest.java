/*
 * Robolectric tests that drive the games clients through a GamesApiHost built on the test
 * application, checking results only through the Tasks they return. The helpers idle the main
 * looper before reading a task, so queued work runs first. Test data such as achievements and the
 * current player is set through static GamesClientImpl methods and shared across tests. For that
 * reason the tests use containsAll or restore the player in finally.
 */
package app.games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.games.LeaderboardsClient.LeaderboardScores;
import com.google.android.gms.games.SnapshotsClient.DataOrConflict;
import com.google.android.gms.games.SnapshotsClient.SnapshotConflict;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets a fresh host.
     */
    private final GamesApiHost host = new GamesApiHost(RuntimeEnvironment.getApplication());

    /**
     * Package-visible so GamesRulesTest can reuse it; getResult throws if the task failed or is
     * still incomplete after idling.
     */
    static <T> T result(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    static int statusCode(Task<?> task) {
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the task failed with an ApiException; a success or another exception type ends
        // the test with an exception rather than an assertion failure.
        return ((ApiException) task.getException()).getStatusCode();
    }

    private static <T> List<T> list(AbstractDataBuffer<T> buffer) {
        List<T> items = new ArrayList<>();
        buffer.forEach(items::add);
        return items;
    }

    private static String text(Snapshot snapshot) {
        // Decodes with the default charset, matching the getBytes calls used for writing.
        return new String(snapshot.getSnapshotContents().readFully());
    }

    @Test
    public void achievementsKeepStateAndSteps() {
        GamesClientImpl.addAchievement("plain", 0);
        GamesClientImpl.addAchievement("stepped", 5);
        GamesClientImpl.addAchievement("set-steps", 4);
        AchievementsClientImpl client = new AchievementsClientImpl(host);
        client.unlock("plain");
        client.reveal("set-steps");
        client.setSteps("set-steps", 1);
        // Steps add up: 1 here plus 2 gives 3 of 5, so the first immediate call reports not
        // unlocked. Adding 9 passes 5, so the second call reports true, and the count is capped at
        // 5 as "stepped:0:5" shows.
        client.increment("stepped", 1);
        assertFalse(result(client.incrementImmediate("stepped", 2)));
        assertTrue(result(client.incrementImmediate("stepped", 9)));
        assertFalse(result(client.setStepsImmediate("set-steps", 3)));
        // Revealing an achievement that is already unlocked does not move it back. "plain" stays
        // in state 0, which the Games API uses for unlocked; 1 is revealed, as "set-steps" shows.
        result(client.revealImmediate("plain"));
        result(client.unlockImmediate("plain"));
        List<String> seen = new ArrayList<>();
        for (Achievement achievement : list(result(client.load(true)).get())) {
            seen.add(achievement.getAchievementId() + ":" + achievement.getState() + ":" + achievement.getCurrentSteps());
        }
        // containsAll allows for achievements that other tests added to the shared static state.
        assertTrue(seen.containsAll(List.of("plain:0:0", "stepped:0:5", "set-steps:1:3")));
        assertEquals("games.ACHIEVEMENTS", result(client.getAchievementsIntent()).getAction());
    }

    @Test
    public void leaderboardsRankBestScoresFirst() {
        LeaderboardsClientImpl client = new LeaderboardsClientImpl(host);
        String player = GamesClientImpl.getPlayer();
        try {
            // These scores are submitted as two other players, which makes 500 the top score and
            // 100 the lowest.
            GamesClientImpl.setPlayer("top-player");
            result(client.submitScoreImmediate("ranked", 500));
            GamesClientImpl.setPlayer("low-player");
            result(client.submitScoreImmediate("ranked", 100, "low"));
        } finally {
            GamesClientImpl.setPlayer(player);
        }
        client.submitScore("ranked", 200, "mine");
        client.submitScore("ranked", 120);
        // Only each player's best score counts: after 200 and 120, 150 is not a new best, so this
        // player keeps 200 with the tag "mine".
        assertFalse(result(client.submitScoreImmediate("ranked", 150)).isNewBest());
        LeaderboardScores top = result(client.loadTopScores("ranked", 2, 0, 2)).get();
        List<LeaderboardScore> first = list(top.getScores());
        // Scores are ranked by raw value, highest first, so with 500, 200 and 100 a page of at
        // most 2 holds 500 and then 200.
        assertEquals(List.of(500L, 200L), List.of(first.get(0).getRawScore(), first.get(1).getRawScore()));
        LeaderboardScore own = result(client.loadCurrentPlayerLeaderboardScore("ranked", 2, 0)).get();
        assertEquals(2, own.getRank());
        assertEquals("mine", own.getScoreTag());
        // The page after those two starts at the remaining 100.
        assertEquals(100, result(client.loadMoreScores(top.getScores(), 2, 0)).get().getScores().get(0).getRawScore());
        assertEquals(200, result(client.loadPlayerCenteredScores("ranked", 2, 0, 1)).get().getScores().get(0).getRawScore());
        assertEquals(2, result(client.loadTopScores("ranked", 2, 0, 5, true)).get().getScores().get(1).getRank());
        // Three players submitted scores, and each has one best score, so the count is 3.
        assertEquals(3, result(client.loadLeaderboardMetadata("ranked", true)).get().getScoreCount());
        assertTrue(result(client.loadLeaderboardMetadata(false)).get().getCount() >= 1);
        assertEquals("games.LEADERBOARDS", result(client.getAllLeaderboardsIntent()).getAction());
        Intent one = result(client.getLeaderboardIntent("ranked"));
        Intent span = result(client.getLeaderboardIntent("ranked", 1));
        Intent both = result(client.getLeaderboardIntent("ranked", 1, 0));
        // An omitted time span or collection comes back as -1; the default of 9 would only appear
        // if an extra were missing.
        assertEquals(List.of(-1, -1, 1, -1, 1, 0), List.of(one.getIntExtra("timeSpan", 9), one.getIntExtra("collection", 9),
                span.getIntExtra("timeSpan", 9), span.getIntExtra("collection", 9), both.getIntExtra("timeSpan", 9), both.getIntExtra("collection", 9)));
    }

    @Test
    public void eventIncrementsAreSummedOnceASecond() {
        EventsClientImpl client = new EventsClientImpl(host);
        client.increment("event-a", 2);
        client.increment("event-a", 3);
        client.increment("event-b", 1);
        // Before the one-second flush, even the id that was incremented yields no event.
        assertEquals(0, result(client.loadByIds(true, "event-a")).get().getCount());
        // Moving the looper clock forward one second fires the batched flush, which sums 2 and 3
        // into 5 for event-a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> all = new ArrayList<>();
        for (Event event : list(result(client.load(true)).get())) {
            all.add(event.getEventId() + "=" + event.getValue());
        }
        assertTrue(all.containsAll(List.of("event-a=5", "event-b=1")));
        List<Event> asked = list(result(client.loadByIds(false, "event-b", "event-none")).get());
        // An id with no recorded increments is left out rather than returned with value 0.
        assertEquals(1, asked.size());
        assertEquals(1, asked.get(0).getValue());
    }

    @Test
    public void snapshotsKeepWhatWasCommitted() {
        SnapshotsClientImpl client = new SnapshotsClientImpl(host);
        // Opening a name that does not exist without the create flag fails with status code 4000
        // instead of creating it.
        assertEquals(4000, statusCode(client.open("missing-save", false)));
        Snapshot created = result(client.open("save", true)).getData();
        created.getSnapshotContents().writeBytes("one".getBytes());
        SnapshotMetadata saved = result(client.commitAndClose(created, new SnapshotMetadataChange.Builder().setDescription("d1").build()));
        Snapshot reopened = result(client.open(saved)).getData();
        assertEquals("one", text(reopened));
        assertEquals("d1", reopened.getMetadata().getDescription());
        reopened.getSnapshotContents().writeBytes("dropped".getBytes());
        // Discarding drops the bytes written since opening, so a later open, here one that also
        // passes 3, still reads "one".
        result(client.discardAndClose(reopened));
        assertEquals("one", text(result(client.open("save", false, 3)).getData()));

        // In each race the first commit is reported as the snapshot and the second as the
        // conflicting one.
        SnapshotConflict conflict = race(client, "two", "three");
        assertEquals("two", text(conflict.getSnapshot()));
        // Resolving with the conflicting snapshot makes its contents, "three", the stored version.
        DataOrConflict<Snapshot> resolved = result(client.resolveConflict(conflict.getConflictId(), conflict.getConflictingSnapshot()));
        assertEquals("three", text(resolved.getData()));
        conflict = race(client, "four", "five");
        SnapshotMetadata metadata = conflict.getSnapshot().getMetadata();
        // Resolving with the reported snapshot's own id, metadata and contents keeps "four", and
        // the later reopen confirms that version was stored.
        resolved = result(client.resolveConflict(conflict.getConflictId(), metadata.getSnapshotId(),
                new SnapshotMetadataChange.Builder().fromMetadata(metadata).build(), conflict.getSnapshot().getSnapshotContents()));
        assertEquals("four", text(resolved.getData()));
        assertEquals("four", text(result(client.open(saved, 3)).getData()));

        // Only the relative sizes are checked, not the exact limits.
        assertTrue(result(client.getMaxDataSize()) > result(client.getMaxCoverImageSize()));
        assertEquals(7, result(client.getSelectSnapshotIntent("Saves", true, false, 7)).getIntExtra("maxSnapshots", 0));
        // delete returns the id of the snapshot it removed, and the load that follows must no
        // longer list "save".
        assertEquals(saved.getSnapshotId(), result(client.delete(saved)));
        for (SnapshotMetadata left : list(result(client.load(true)).get())) {
            assertFalse(left.getUniqueName().equals("save"));
        }
    }

    /**
     * Opens the same save twice before either commits, so the second commit is made against a
     * stale copy and the next open reports a conflict instead of data.
     */
    private static SnapshotConflict race(SnapshotsClientImpl client, String first, String second) {
        Snapshot one = result(client.open("save", false)).getData();
        Snapshot other = result(client.open("save", false)).getData();
        one.getSnapshotContents().writeBytes(first.getBytes());
        other.getSnapshotContents().writeBytes(second.getBytes());
        result(client.commitAndClose(one, new SnapshotMetadataChange.Builder().build()));
        result(client.commitAndClose(other, new SnapshotMetadataChange.Builder().build()));
        DataOrConflict<Snapshot> opened = result(client.open("save", false));
        assertTrue(opened.isConflict());
        return opened.getConflict();
    }

    @Test
    public void signInRunsBeforeTheCalls() {
        // A fresh host reports signed in, and a client call on it succeeds, so no explicit sign-in
        // step is needed before the calls.
        assertTrue(result(host.isAuthenticated()).isAuthenticated());
        assertEquals("games.ACHIEVEMENTS", result(new AchievementsClientImpl(host).getAchievementsIntent()).getAction());
    }

    @Test
    public void recallGivesTheSessionOverBinder() {
        RecallApiClient client = new RecallApiClient(host);
        // Repeated requests on one client return the same non-empty session id.
        String session = result(client.requestRecallAccess()).getSessionId();
        assertFalse(session.isEmpty());
        assertEquals(session, result(client.requestRecallAccess()).getSessionId());
    }
}
