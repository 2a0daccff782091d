// Stand-in for the Play Games service client and the Play Games service behind it: the service's
// state (sign-in, achievements, leaderboards, events, snapshots, recall) kept in memory and shared
// by every client, as the one service on a device would be. Each call answers by completing the
// task source it is given.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class GamesClientImpl extends GmsClient {
    private static final int SNAPSHOT_NOT_FOUND = 4000;
    private static final int NO_POLICY = -1;
    private static final int PAGE_NEXT = 0;

    private static String player = "player-1";
    private static final Map<String, int[]> achievements = new LinkedHashMap<>();
    private static final Map<String, Map<String, LeaderboardScore>> leaderboards = new LinkedHashMap<>();
    private static final Map<String, Long> events = new LinkedHashMap<>();
    private static final Set<String> hiddenEvents = new HashSet<>();
    private static final Map<String, Snapshot> snapshots = new LinkedHashMap<>();
    private static final Map<String, Snapshot> conflicts = new LinkedHashMap<>();
    private static final Map<String, String> recallSessions = new HashMap<>();
    private static int nextId;

    /** The player signed in on this device, or null when sign-in is refused. */
    public static void setPlayer(String playerId) {
        player = playerId;
    }

    public static String getPlayer() {
        return player;
    }

    /** An achievement defined for the game, hidden at first; totalSteps 0 for a standard one. */
    public static void addAchievement(String id, int totalSteps) {
        achievements.put(id, new int[] {Achievement.STATE_HIDDEN, 0, totalSteps});
    }

    @Override
    protected Object createService() {
        return (IGamesService) () -> new Intent("games.LEADERBOARDS");
    }

    // Achievements: each is {state, current steps, total steps}.

    public void unlockAchievement(TaskCompletionSource source, String id) {
        int[] achievement = achievement(source, id);
        if (achievement != null) {
            achievement[0] = Achievement.STATE_UNLOCKED;
            source.setResult(null);
        }
    }

    public void revealAchievement(TaskCompletionSource source, String id) {
        int[] achievement = achievement(source, id);
        if (achievement != null) {
            achievement[0] = Math.min(achievement[0], Achievement.STATE_REVEALED);
            source.setResult(null);
        }
    }

    /** Adds steps (increment) or raises them to steps; the last flag is not used here. */
    public void updateAchievementSteps(TaskCompletionSource source, String id, int steps, boolean increment, boolean unused) {
        int[] achievement = achievement(source, id);
        if (achievement != null) {
            // A standard achievement (total 0) is unlocked here by any step update, while the
            // library rejects step updates on an achievement that is not incremental.
            achievement[1] = Math.min(achievement[2], increment ? achievement[1] + steps : Math.max(achievement[1], steps));
            if (achievement[1] >= achievement[2]) {
                achievement[0] = Achievement.STATE_UNLOCKED;
            }
            source.setResult(achievement[0] == Achievement.STATE_UNLOCKED);
        }
    }

    public void loadAchievements(TaskCompletionSource source, boolean forceReload) {
        // forceReload is ignored here and in every load below, so each one reads the current
        // in-memory state, while the library may answer from its cache unless forceReload is set.
        List<Achievement> list = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : achievements.entrySet()) {
            int[] value = entry.getValue();
            list.add(new Achievement(entry.getKey(), value[0], value[1]));
        }
        source.setResult(new AnnotatedData<>(new AchievementBuffer(list)));
    }

    public Intent achievementsIntent() {
        return new Intent("games.ACHIEVEMENTS");
    }

    private static int[] achievement(TaskCompletionSource source, String id) {
        int[] achievement = achievements.get(id);
        if (achievement == null) {
            fail(source, CommonStatusCodes.DEVELOPER_ERROR, "unknown achievement " + id);
        }
        return achievement;
    }

    // Leaderboards: each keeps every player's best score; ranks are counted from the best.

    public void submitScore(TaskCompletionSource source, String id, long score, String tag) {
        Map<String, LeaderboardScore> board = leaderboards.computeIfAbsent(id, key -> new LinkedHashMap<>());
        LeaderboardScore best = board.get(player);
        // Only one all-time best per player is kept, and a higher score always wins; the library
        // also keeps daily and weekly bests and honours leaderboards where a smaller score is
        // better.
        boolean newBest = best == null || score > best.getRawScore();
        if (newBest) {
            board.put(player, new LeaderboardScore(0, player, score, tag));
        }
        source.setResult(new ScoreSubmissionData(newBest));
    }

    public void loadScores(TaskCompletionSource source, String id, int maxResults, boolean playerCentered) {
        List<LeaderboardScore> ranked = ranked(source, id);
        if (ranked == null) {
            return;
        }
        int start = 0;
        for (int index = 0; playerCentered && index < ranked.size(); index++) {
            if (ranked.get(index).getPlayerId().equals(player)) {
                start = Math.max(0, index - maxResults / 2);
            }
        }
        page(source, id, ranked, start, maxResults);
    }

    public void loadMoreScores(TaskCompletionSource source, LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        List<LeaderboardScore> ranked = ranked(source, buffer.getLeaderboardId());
        if (ranked == null) {
            return;
        }
        int start = 0;
        if (buffer.getCount() > 0) {
            int first = (int) buffer.get(0).getRank() - 1;
            start = pageDirection == PAGE_NEXT ? first + buffer.getCount() : Math.max(0, first - maxResults);
        }
        page(source, buffer.getLeaderboardId(), ranked, start, maxResults);
    }

    /**
     * span and collection are ignored, so the one all-time ranking over every player is used,
     * unlike the library, which ranks per time span and per collection.
     */
    public void loadCurrentPlayerScore(TaskCompletionSource source, String id, int span, int collection) {
        List<LeaderboardScore> ranked = ranked(source, id);
        if (ranked != null) {
            LeaderboardScore own = null;
            for (LeaderboardScore score : ranked) {
                if (score.getPlayerId().equals(player)) {
                    own = score;
                }
            }
            source.setResult(new AnnotatedData<>(own));
        }
    }

    public void loadLeaderboardMetadata(TaskCompletionSource source, String id, boolean forceReload) {
        if (ranked(source, id) != null) {
            source.setResult(new AnnotatedData<>(new Leaderboard(id, leaderboards.get(id).size())));
        }
    }

    public void loadAllLeaderboardMetadata(TaskCompletionSource source, boolean forceReload) {
        List<Leaderboard> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, LeaderboardScore>> entry : leaderboards.entrySet()) {
            list.add(new Leaderboard(entry.getKey(), entry.getValue().size()));
        }
        source.setResult(new AnnotatedData<>(new LeaderboardBuffer(list)));
    }

    public Intent leaderboardIntent(String id, int timeSpan, int collection) {
        return new Intent("games.LEADERBOARD").putExtra("leaderboardId", id).putExtra("timeSpan", timeSpan).putExtra("collection", collection);
    }

    private static List<LeaderboardScore> ranked(TaskCompletionSource source, String id) {
        Map<String, LeaderboardScore> board = leaderboards.get(id);
        if (board == null) {
            fail(source, CommonStatusCodes.DEVELOPER_ERROR, "unknown leaderboard " + id);
            return null;
        }
        List<LeaderboardScore> best = new ArrayList<>(board.values());
        best.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (LeaderboardScore score : best) {
            ranked.add(new LeaderboardScore(ranked.size() + 1, score.getPlayerId(), score.getRawScore(), score.getScoreTag()));
        }
        return ranked;
    }

    private static void page(TaskCompletionSource source, String id, List<LeaderboardScore> ranked, int start, int maxResults) {
        List<LeaderboardScore> page = ranked.subList(Math.min(start, ranked.size()), Math.min(ranked.size(), start + maxResults));
        LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(id, page);
        source.setResult(new AnnotatedData<>(new LeaderboardsClient.LeaderboardScores(buffer)));
    }

    // Events: each keeps its summed value.

    public void incrementEvent(String name, int count) {
        events.merge(name, (long) count, Long::sum);
    }

    public void setEventVisible(TaskCompletionSource source, String id, boolean visible) {
        if (visible) {
            hiddenEvents.remove(id);
        } else {
            hiddenEvents.add(id);
        }
        source.setResult(null);
    }

    public void loadAllEvents(TaskCompletionSource source, boolean forceReload) {
        loadEvents(source, forceReload, events.keySet().toArray(new String[0]));
    }

    public void loadEvents(TaskCompletionSource source, boolean forceReload, String[] ids) {
        List<Event> list = new ArrayList<>();
        for (String id : ids) {
            if (events.containsKey(id)) {
                list.add(new Event(id, events.get(id), !hiddenEvents.contains(id)));
            }
        }
        source.setResult(new AnnotatedData<>(new EventBuffer(list)));
    }

    // Snapshots: each kept by unique name. A commit made on data older than the stored one is kept
    // as a conflict, which the next open hands out (no policy) or settles for the later commit.

    public void openSnapshot(TaskCompletionSource source, String name, boolean createIfNotFound, int conflictPolicy) {
        Snapshot stored = snapshots.get(name);
        if (stored == null && !createIfNotFound) {
            fail(source, SNAPSHOT_NOT_FOUND, "no snapshot " + name);
            return;
        }
        if (stored == null) {
            stored = save(new SnapshotMetadata("snapshot-" + ++nextId, name, null, -1), null, new byte[0]);
        }
        for (Map.Entry<String, Snapshot> conflict : conflicts.entrySet()) {
            Snapshot conflicting = conflict.getValue();
            if (conflicting.getMetadata().getUniqueName().equals(name)) {
                // Any other value takes the conflicting commit, while the library resolves by the
                // chosen policy, such as longest playtime or most recently modified.
                if (conflictPolicy == NO_POLICY) {
                    source.setResult(new SnapshotsClient.DataOrConflict<>(null, new SnapshotsClient.SnapshotConflict(conflict.getKey(), copy(stored), copy(conflicting))));
                    return;
                }
                conflicts.remove(conflict.getKey());
                stored = save(stored.getMetadata(), conflicting.getMetadata().getDescription(), conflicting.getSnapshotContents().readFully());
                break;
            }
        }
        source.setResult(new SnapshotsClient.DataOrConflict<>(copy(stored), null));
    }

    public void commitSnapshot(TaskCompletionSource source, Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata opened = snapshot.getMetadata();
        Snapshot stored = snapshots.get(opened.getUniqueName());
        if (stored == null) {
            fail(source, SNAPSHOT_NOT_FOUND, "no snapshot " + opened.getUniqueName());
        } else if (stored.getMetadata().getVersion() != opened.getVersion()) {
            SnapshotMetadata metadata = new SnapshotMetadata(opened.getSnapshotId(), opened.getUniqueName(), change.getDescription(), opened.getVersion());
            conflicts.put("conflict-" + ++nextId, new Snapshot(metadata, new SnapshotContents(snapshot.getSnapshotContents().readFully())));
            source.setResult(metadata);
        } else {
            source.setResult(save(opened, change.getDescription(), snapshot.getSnapshotContents().readFully()).getMetadata());
        }
    }

    public void discardSnapshot(TaskCompletionSource source, Snapshot snapshot) {
        source.setResult(null);
    }

    public void resolveConflict(TaskCompletionSource source, String conflictId, String snapshotId, SnapshotMetadataChange change, SnapshotContents contents) {
        Snapshot stored = byId(snapshotId);
        if (conflicts.remove(conflictId) == null || stored == null) {
            fail(source, SNAPSHOT_NOT_FOUND, "no conflict " + conflictId + " on " + snapshotId);
            return;
        }
        Snapshot resolved = save(stored.getMetadata(), change.getDescription(), contents.readFully());
        source.setResult(new SnapshotsClient.DataOrConflict<>(copy(resolved), null));
    }

    public void deleteSnapshot(TaskCompletionSource source, String snapshotId) {
        Snapshot stored = byId(snapshotId);
        if (stored == null) {
            fail(source, SNAPSHOT_NOT_FOUND, "no snapshot " + snapshotId);
            return;
        }
        snapshots.remove(stored.getMetadata().getUniqueName());
        source.setResult(snapshotId);
    }

    public void loadSnapshots(TaskCompletionSource source, boolean forceReload) {
        List<SnapshotMetadata> list = new ArrayList<>();
        for (Snapshot snapshot : snapshots.values()) {
            list.add(snapshot.getMetadata());
        }
        source.setResult(new AnnotatedData<>(new SnapshotMetadataBuffer(list)));
    }

    public int maxDataSize() {
        return 3 * 1024 * 1024;
    }

    public int maxCoverImageSize() {
        return 800 * 1024;
    }

    public Intent selectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return new Intent("games.SELECT_SNAPSHOT").putExtra("title", title).putExtra("allowAddButton", allowAddButton)
                .putExtra("allowDelete", allowDelete).putExtra("maxSnapshots", maxSnapshots);
    }

    private static Snapshot save(SnapshotMetadata metadata, String description, byte[] data) {
        SnapshotMetadata saved = new SnapshotMetadata(metadata.getSnapshotId(), metadata.getUniqueName(), description, metadata.getVersion() + 1);
        Snapshot snapshot = new Snapshot(saved, new SnapshotContents(data));
        snapshots.put(saved.getUniqueName(), snapshot);
        return snapshot;
    }

    private static Snapshot copy(Snapshot snapshot) {
        return new Snapshot(snapshot.getMetadata(), new SnapshotContents(snapshot.getSnapshotContents().readFully()));
    }

    private static Snapshot byId(String snapshotId) {
        for (Snapshot snapshot : snapshots.values()) {
            if (snapshot.getMetadata().getSnapshotId().equals(snapshotId)) {
                return snapshot;
            }
        }
        return null;
    }

    // Recall: the player's recall session, answered over the callbacks' binder with code 2 and a
    // parcelled ServerAuthResult (field 2: the session id), or code 3 and a Status.

    public void requestRecallAccess(IInterface callbacks) throws RemoteException {
        IBinder binder = callbacks.asBinder();
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(binder.getInterfaceDescriptor());
            data.writeInt(1);
            if (player == null) {
                new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "no player signed in").writeToParcel(data, 0);
                binder.transact(3, data, null, IBinder.FLAG_ONEWAY);
            } else {
                int header = SafeParcelWriter.beginObjectHeader(data);
                SafeParcelWriter.writeString(data, 2, recallSessions.computeIfAbsent(player, key -> UUID.randomUUID().toString()), false);
                SafeParcelWriter.finishObjectHeader(data, header);
                binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
            }
        } finally {
            data.recycle();
        }
    }

    private static void fail(TaskCompletionSource source, int statusCode, String message) {
        source.setException(new ApiException(new Status(statusCode, message)));
    }
}
