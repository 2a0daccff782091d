/*
 * Sums counts per name and hands each total to the subclass's report after a delay of one second
 * on the given looper. The first increment after a reset posts a FlushRunnable. resetAndFlush
 * clears the scheduled flag and flushes, so the next increment posts a new delayed flush. All of
 * the map and the flag are read and written under lock.
 */
package app.games.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventBatcher {
    private final Handler handler;
    private final HashMap counts;
    private boolean flushScheduled;
    final Object lock = new Object();

    /**
     * The int argument is never read.
     */
    public EventBatcher(Looper looper, int unused) {
        handler = new MainLooperHandler(looper);
        counts = new HashMap();
    }

    static void resetAndFlush(EventBatcher eventBatcher) {
        synchronized (eventBatcher.lock) {
            eventBatcher.flushScheduled = false;
            eventBatcher.flush();
        }
    }

    /**
     * Called while the lock is held, once per name on each flush.
     */
    protected abstract void report(String name, int count);

    public final void increment(String name, int count) {
        synchronized (lock) {
            // Counts are collected for one second before they are reported.
            if (!flushScheduled) {
                flushScheduled = true;
                handler.postDelayed(new FlushRunnable(this), 1000L);
            }
            // Example: increment("a", 2) and then increment("a", 3) within the same second leave
            // one entry, a=5, which is reported as report("a", 5).
            AtomicInteger atomicInteger = (AtomicInteger) counts.get(name);
            if (atomicInteger == null) {
                atomicInteger = new AtomicInteger();
                counts.put(name, atomicInteger);
            }
            atomicInteger.addAndGet(count);
        }
    }

    /**
     * A direct call leaves flushScheduled unchanged, so it does not post a new delayed flush.
     */
    public final void flush() {
        synchronized (lock) {
            for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                report((String) entry.getKey(), ((AtomicInteger) entry.getValue()).get());
            }
            // Because the map is cleared after reporting, a name appears in the next report only
            // if it is incremented again.
            counts.clear();
        }
    }
}
