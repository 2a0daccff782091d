package com.eltenix.analytics.internal.modues.abtest;

/**
 * Keeps the current wait for the remote config; each applyConfig starts a new one.
 */
public final class ConfigTaskManager {
    private final double holdUpTime;
    private ConfigTask configTask;

    public ConfigTaskManager(double holdUpTime) {
        this.holdUpTime = holdUpTime;
        this.configTask = new ConfigTask(holdUpTime, false);
    }

    public ConfigTask getConfigTask() {
        return configTask;
    }

    public void startTask() {
        configTask = new ConfigTask(holdUpTime, true);
    }
}
