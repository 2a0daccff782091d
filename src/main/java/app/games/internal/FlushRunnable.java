package app.games.internal;

/**
 * The flush EventBatcher schedules one second after the first increment of a window.
 */
final class FlushRunnable implements Runnable {
    private final EventBatcher batcher;

    FlushRunnable(EventBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public final void run() {
        EventBatcher.resetAndFlush(batcher);
    }
}
