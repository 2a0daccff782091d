/*
 * Keeps one EventBatcher per holder, made by the subclass's createBatcher on the first increment
 * and shared after that through an atomic reference. flushBatcher does nothing until some
 * increment has created the batcher.
 */
package app.games.internal;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BatcherHolder {
    private final AtomicReference batcherRef = new AtomicReference();

    /**
     * It can run more than once during a racing first increment, and only the instance that
     * compareAndSet stores is kept.
     */
    protected abstract EventBatcher createBatcher();

    public final void flushBatcher() {
        EventBatcher eventBatcher = (EventBatcher) batcherRef.get();
        if (eventBatcher != null) {
            eventBatcher.flush();
        }
    }

    public final void increment(String name, int count) {
        EventBatcher eventBatcher = (EventBatcher) batcherRef.get();
        if (eventBatcher == null) {
            // Lazily create the batcher; if another thread wins the race, use its instance.
            eventBatcher = createBatcher();
            AtomicReference atomicReference = batcherRef;
            do {
                if (atomicReference.compareAndSet(null, eventBatcher)) {
                    eventBatcher.increment(name, count);
                    return;
                }
            } while (atomicReference.get() == null);
            eventBatcher = (EventBatcher) batcherRef.get();
        }
        eventBatcher.increment(name, count);
    }
}
