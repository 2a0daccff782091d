package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.internal.validator.Validator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The module's timers, with the current config's intervals: in the foreground the request timer
 * (a send after sendInterval) and the alive timer (every aliveInterval: the session's flash event
 * and the last background time); in the background the disable timer (sending off after
 * backgroundTimeout). Each only queues the module's actions.
 */
public final class TimerManager {
    private final AnalyticsModule module;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "analytics-timer");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> request;
    private ScheduledFuture<?> alive;
    private ScheduledFuture<?> disable;

    public TimerManager(AnalyticsModule module) {
        this.module = module;
    }

    private synchronized void cancelAll() {
        for (ScheduledFuture<?> future : new ScheduledFuture<?>[]{this.request, this.alive, this.disable}) {
            if (future != null) {
                future.cancel(false);
            }
        }
    }

    /**
     * In the background the disable timer stands; nothing else runs there.
     */
    public final synchronized void resetTimers() {
        if (!this.module.activityState.isActive()) {
            return;
        }
        cancelAll();
        if (this.module.stateManager.getTrackingAvailable()) {
            resetRequestTimer();
            long interval = Validator.INSTANCE.config.getAliveInterval();
            this.alive = this.timer.scheduleAtFixedRate(() -> {
                new ScheduleSessionStartFlash(this.module).invoke();
                new ScheduleLastBackgroundUpdate(this.module).invoke();
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void resetRequestTimer() {
        if (this.request != null) {
            this.request.cancel(false);
        }
        this.request = this.timer.schedule(() -> QueueManager.Companion.runIncoming(new SendBufferedEventsAction(this.module)),
                Validator.INSTANCE.config.getSendInterval(), TimeUnit.MILLISECONDS);
    }

    public final synchronized void startBackgroundTimers() {
        cancelAll();
        new ScheduleLastBackgroundUpdate(this.module).invoke();
        ConfigEntry config = Validator.INSTANCE.config;
        this.disable = this.timer.schedule(() -> new ScheduleDisableSending(this.module).invoke(), config.getBackgroundTimeout(), TimeUnit.MILLISECONDS);
    }
}
