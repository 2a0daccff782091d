/*
 * Passes A/B test calls on to an AbTestLogic. attach stores the logic and registers the lifecycle
 * listener. Every call except getConfig is wrapped in a Kotlin Function0 and handed to
 * QueueManager.Companion.runIncoming, and the task reads the logic field when it runs, so a call
 * whose task runs before attach finds null. In that case applyConfig and resetConfig log an error,
 * while startActivity, stopActivity and the lifecycle callbacks skip quietly. getConfig reads the
 * field directly on the caller's thread, and background and foreground changes become stopActivity
 * and startActivity through the same queue.
 */
package com.eltenix.analytics.internal.modues.abtest;

import com.eltenix.analytics.internal.lifecycle.ILifecycle;
import com.eltenix.analytics.internal.lifecycle.ILifecycleRepository;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbTestManager implements AbTestFacade {
    /**
     * Null until attach runs; each queued task and getConfig take one local copy before using it.
     */
    public AbTestLogic logic;
    /**
     * Created with the manager, so this one instance is what attach registers.
     */
    public final LifecycleListener lifecycleListener = new LifecycleListener();

    @Override
    public final void applyConfig() {
        class ApplyConfigAction extends Lambda implements Function0 {
            
            public ApplyConfigAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Read inside invoke, so the value at run time is used, not the value when
                // applyConfig was called.
                AbTestLogic currentLogic = AbTestManager.this.logic;
                if (currentLogic == null) {
                    AbTestManager.logNotInitialized(AbTestManager.this, "applyConfig");
                } else {
                    currentLogic.applyConfig();
                }
                return Unit.INSTANCE;
            }
        }
        // applyConfig returns once the task is handed to the queue.
        QueueManager.Companion.runIncoming(new ApplyConfigAction());
    }

    @Override
    public final void attach(AbTestLogic abTestLogic, ILifecycleRepository iLifecycleRepository) {
        Intrinsics.checkNotNullParameter(abTestLogic, "abTestLogic");
        Intrinsics.checkNotNullParameter(iLifecycleRepository, "ILifecycleRepository");
        this.logic = abTestLogic;
        // The logic is stored first, so tasks queued by the listener find it set.
        iLifecycleRepository.addLifeCycleListener(this.lifecycleListener);
    }

    @Override
    public final void resetConfig() {
        class ResetConfigAction extends Lambda implements Function0 {
            
            public ResetConfigAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                AbTestLogic currentLogic = AbTestManager.this.logic;
                if (currentLogic == null) {
                    AbTestManager.logNotInitialized(AbTestManager.this, "resetConfig");
                } else {
                    currentLogic.resetConfig();
                }
                return Unit.INSTANCE;
            }
        }
        QueueManager.Companion.runIncoming(new ResetConfigAction());
    }

    @Override
    public final void startActivity() {
        class StartActivityAction extends Lambda implements Function0 {

            public StartActivityAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Unlike applyConfig and resetConfig, a missing logic here is skipped without
                // logging.
                AbTestLogic currentLogic = logic;
                if (currentLogic != null) {
                    currentLogic.startActivity();
                }
                return Unit.INSTANCE;
            }
        }
        QueueManager.Companion.runIncoming(new StartActivityAction());
    }

    @Override
    public final void stopActivity() {
        class StopActivityAction extends Lambda implements Function0 {

            public StopActivityAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                AbTestLogic currentLogic = logic;
                if (currentLogic != null) {
                    currentLogic.stopActivity();
                }
                return Unit.INSTANCE;
            }
        }
        QueueManager.Companion.runIncoming(new StopActivityAction());
    }

    @Override
    public final Map<String, Object> getConfig() {
        Map<String, Object> map;
        // Runs synchronously; no logic, or a logic that returns null, both give an empty map.
        AbTestLogic abTestLogic = logic;
        if (abTestLogic == null) {
            map = null;
        } else {
            map = abTestLogic.getConfig();
        }
        return map == null ? MapsKt.emptyMap() : map;
    }

    /**
     * Logs through the shared Logger with no exception; the message names the method whose task
     * found no logic.
     */
    public static final void logNotInitialized(AbTestManager manager, String methodName) {
        Logger.INSTANCE.error("In the " + methodName + " method error has occurred: The SDK is not initialized yet!", null);
    }

    /**
     * Each callback only queues a task that reads the manager's logic when it runs.
     */
    public final class LifecycleListener implements ILifecycle {

        public final class StartActivityOnForeground extends Lambda implements Function0 {
            public final AbTestManager manager;

            public StartActivityOnForeground(AbTestManager abTestManager) {
                super(0);
                this.manager = abTestManager;
            }

            @Override
            public final Object invoke() {
                AbTestLogic currentLogic = this.manager.logic;
                if (currentLogic != null) {
                    currentLogic.startActivity();
                }
                return Unit.INSTANCE;
            }
        }

        public final class StopActivityOnBackground extends Lambda implements Function0 {
            public final AbTestManager manager;

            public StopActivityOnBackground(AbTestManager abTestManager) {
                super(0);
                this.manager = abTestManager;
            }

            @Override
            public final Object invoke() {
                AbTestLogic currentLogic = this.manager.logic;
                if (currentLogic != null) {
                    currentLogic.stopActivity();
                }
                return Unit.INSTANCE;
            }
        }

        @Override
        public final void onEnterBackground() {
            // Background maps to stopActivity and foreground to startActivity, both skipped
            // quietly while logic is null.
            QueueManager.Companion.runIncoming(new StopActivityOnBackground(AbTestManager.this));
        }

        @Override
        public final void onEnterForeground() {
            QueueManager.Companion.runIncoming(new StartActivityOnForeground(AbTestManager.this));
        }
    }
}
