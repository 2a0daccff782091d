/*
 * Robolectric tests for the pieces under the games clients. They cover the event batcher's
 * one-second flush, safe-parcel reading and writing of two parcelable types, calls failing when
 * sign-in is refused, and a binder callback turning a failure Status into an ApiException. Looper
 * time is advanced by hand, so the timing checks are exact. The test that changes the static
 * player restores it in finally.
 */
package app.games.internal;

import static app.games.internal.GamesJobsTest.statusCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesRulesTest {

    @Test
    public void eventBatcherSumsPerNameAndFlushesOnceAfterASecond() {
        List<String> reports = new ArrayList<>();
        // report is overridden to collect each flushed name=count pair in the list.
        EventBatcher batcher = new EventBatcher(Looper.getMainLooper(), 0) {
            @Override
            protected void report(String name, int count) {
                reports.add(name + "=" + count);
            }
        };
        batcher.increment("a", 2);
        batcher.increment("b", 1);
        // The batch window starts at the first increment. At 500 ms, adding 3 to "a" joins the
        // same batch, so nothing is reported yet. At 1000 ms a single flush reports a=5 and b=1,
        // which are sorted here because their order is not fixed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        batcher.increment("a", 3);
        assertTrue(reports.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("a=5", "b=1"), reports.stream().sorted().toList());
        // With no new increments, no further flush reports anything, so two seconds later there
        // are still only two entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, reports.size());
        batcher.increment("a", 4);
        // An increment after a flush starts a new batch, which is reported alone one second later
        // as a=4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a=4", reports.get(2));
    }

    @Test
    public void parcelsRoundTripAndSkipUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // Fields are written out of id order with an unknown id 9 between them. The reader matches
        // by field id and skips 9, so field 1 becomes the code and field 2 the session.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "session", false);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeString(parcel, 1, "code", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        ServerAuthResult read = (ServerAuthResult) reread(parcel, ServerAuthResult.CREATOR::createFromParcel);
        assertEquals(new ServerAuthResult("code", "session"), read);
        Parcel again = Parcel.obtain();
        // Writing the object back and reading it again must give an equal object, so writeToParcel
        // and createFromParcel agree.
        read.writeToParcel(again, 0);
        assertEquals(read, reread(again, ServerAuthResult.CREATOR::createFromParcel));

        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        Binder binder = new Binder();
        parcel = Parcel.obtain();
        header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.writeString(parcel, 5, "unknown", false);
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        GamesBundle games = (GamesBundle) reread(parcel, GamesBundle.CREATOR::createFromParcel);
        again = Parcel.obtain();
        games.writeToParcel(again, 0);
        // Reads the rewritten parcel by hand: the bundle (field 1) must come first, then the same
        // binder object, and the position must end exactly at the object's end, so the unknown
        // field 5 was not written back.
        again.setDataPosition(0);
        int end = SafeParcelReader.validateObjectHeader(again);
        int field = SafeParcelReader.readHeader(again);
        assertEquals("value", SafeParcelReader.createBundle(again, field).getString("key"));
        assertSame(binder, SafeParcelReader.readIBinder(again, SafeParcelReader.readHeader(again)));
        assertEquals(end, again.dataPosition());
    }

    private static Object reread(Parcel parcel, java.util.function.Function<Parcel, Object> creator) {
        // Rewinds to the start, because writing leaves the position at the end of the data.
        parcel.setDataPosition(0);
        return creator.apply(parcel);
    }

    @Test
    public void refusedSignInFailsWaitingCalls() {
        String player = GamesClientImpl.getPlayer();
        // With no player set, sign-in is refused: a call waiting on it fails with SIGN_IN_REQUIRED
        // and the host then reports not authenticated.
        GamesClientImpl.setPlayer(null);
        try {
            GamesApiHost host = new GamesApiHost(RuntimeEnvironment.getApplication());
            Task<Void> waiting = new AchievementsClientImpl(host).unlockImmediate("any");
            assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, statusCode(waiting));
            assertFalse(GamesJobsTest.result(host.isAuthenticated()).isAuthenticated());
        } finally {
            GamesClientImpl.setPlayer(player);
        }
    }

    @Test
    public void recallStatusFailsWithApiException() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        RecallResultCallback callback = new RecallResultCallback(null, source);
        Parcel data = Parcel.obtain();
        // Builds the incoming transaction by hand: the interface token, the int 1 that AIDL writes
        // before a non-null parcelable, then the Status; transact returns true when transaction
        // code 3 was handled.
        data.writeInterfaceToken(callback.getInterfaceDescriptor());
        data.writeInt(1);
        new Status(CommonStatusCodes.NETWORK_ERROR, "offline").writeToParcel(data, 0);
        assertTrue(callback.transact(3, data, null, 0));
        // The failure Status completes the task source with an ApiException that carries the same
        // status code.
        assertEquals(CommonStatusCodes.NETWORK_ERROR, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
