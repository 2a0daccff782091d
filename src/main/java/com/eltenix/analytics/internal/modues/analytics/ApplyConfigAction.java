/*
 * Applies a newly received config entry to the module from the queue. It asks the state and
 * history managers what the entry requires and applies it. It then removes inactive users' data
 * and resets the history mark when those are required, and finally resets the timers.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.domain.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyConfigAction extends Lambda implements Function0 {
    public final AnalyticsModule module;
    public final ConfigEntry entry;

    public ApplyConfigAction(AnalyticsModule module, ConfigEntry entry) {
        super(0);
        this.module = module;
        this.entry = entry;
    }

    @Override
    // Function0
    public final Object invoke() {
        // Both checks are taken before applyConfig, so they judge the entry against the state as
        // it was before this entry is applied.
        boolean needRemoveUsersData = this.module.stateManager.checkIfNeedRemoveUsersData(this.entry);
        boolean historyNeedReset = this.module.historyManager.isHistoryNeedReset(this.entry);
        this.module.stateManager.applyConfig(this.entry);
        if (needRemoveUsersData) {
            AnalyticsModule analyticsModule = this.module;
            List<User> list = analyticsModule.userService.getInactiveUsers();
            // An empty list of inactive users skips removeUsers altogether.
            if (!list.isEmpty()) {
                analyticsModule.removeUsers(list);
            }
        }
        if (historyNeedReset) {
            this.module.historyManager.resetHistoryMark();
        }
        this.module.timerManager.resetTimers();
        return Unit.INSTANCE;
    }
}
