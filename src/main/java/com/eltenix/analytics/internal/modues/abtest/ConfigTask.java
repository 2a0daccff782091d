package com.eltenix.analytics.internal.modues.abtest;

/**
 * One wait for the remote config: it runs from applyConfig until the config arrives, and the
 * listener is told of the config only while its hold-up time (seconds; 0 for no limit) lasts.
 */
public final class ConfigTask {
    private final double holdUpTime;
    private final long startTime = System.currentTimeMillis();
    private boolean running;

    public ConfigTask(double holdUpTime, boolean running) {
        this.holdUpTime = holdUpTime;
        this.running = running;
    }

    public double getHoldUpTime() {
        return holdUpTime;
    }

    public boolean isTimeoutValid() {
        return running && System.currentTimeMillis() - startTime < holdUpTime * 1000;
    }

    public void stopTask() {
        running = false;
    }
}
