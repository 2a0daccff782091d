/*
 * Turns the app's tracking calls into events and keeps the SDK's state for one app key: settings
 * in a private SharedPreferences file, and users and events in a SQLite file, both named by the
 * key. Most tracking calls go through event, which builds a JSON object with a code and hands it
 * to EventStorage; EventSender sends what is stored. startActivity and stopActivity mark the app
 * active or not and drive the session, sending and timers, and requestConfig fetches the backend's
 * config on the incoming queue. The nested helpers share the Preferences object and, in
 * SessionManager, the module itself.
 */
package com.eltenix.analytics.internal.modues.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.backend.BackendClient;
import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.domain.EventObject;
import com.eltenix.analytics.internal.domain.User;
import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.domain.events.ReferrerEvent;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentType;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.internal.storage.Repository;
import com.eltenix.analytics.internal.storage.sqlite.DatabaseHelper;
import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;
import com.eltenix.analytics.internal.validator.Validator;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics module: the facade's delegate. Each tracked call becomes an event stored through
 * Repository (EventStorage) and sent in reports to the backend (EventSender).
 */
public final class AnalyticsModule implements AnalyticsEventSink {
    /**
     * Given to callers of getSdkVersion.
     */
    public static final String SDK_VERSION = "1.0.0";
    public static final long SDK_CODE_VERSION = 1L;

    public final Context context;
    public final BackendClient backend;
    public final Preferences preferences;
    public final StateManager stateManager;
    public final HistoryManager historyManager;
    public final UserService userService;
    public final SessionManager sessionManager;
    /**
     * Set by startActivity and stopActivity, and read through isActive.
     */
    public final ActivityState activityState = new ActivityState();
    public final EventStorage eventStorage;
    public final EventSender eventSender;
    public final TimerManager timerManager;
    public final ServiceProvider serviceProvider;
    /**
     * Starts on; while off, sendBufferedEvents skips the send but still resets the request timer.
     * Volatile, so a change made on one thread is seen on others.
     */
    private volatile boolean sendingEnabled = true;

    /**
     * Preferences is built first, as StateManager, HistoryManager, UserService and ServiceProvider
     * take it.
     */
    public AnalyticsModule(Context context, String appKey, String backendUrl) {
        this.context = context;
        this.backend = new BackendClient(backendUrl, appKey);
        this.preferences = new Preferences(context.getSharedPreferences("eltenix_analytics_" + appKey, Context.MODE_PRIVATE));
        Map<String, List<com.eltenix.analytics.internal.storage.sqlite.SelectParameter>> tables = new HashMap<>();
        tables.put("users", User.createColumns());
        tables.put("events", EventObject.createColumns());
        // One database per app key with the users and events tables; both Repository objects share
        // it.
        DatabaseHelper database = new DatabaseHelper(context, "eltenix_analytics_" + appKey + ".db", tables);
        // Its constructor sets Validator.config back to the default configuration, so a new module
        // drops any config applied before until ConfigEntryHandler applies one.
        this.stateManager = new StateManager(this.preferences);
        this.historyManager = new HistoryManager(this.preferences);
        this.userService = new UserService(new Repository("users", database), this.preferences);
        this.sessionManager = new SessionManager(this);
        this.eventStorage = new EventStorage(this, new Repository("events", database));
        this.eventSender = new EventSender(this);
        this.timerManager = new TimerManager(this);
        this.serviceProvider = new ServiceProvider(this.preferences);
    }

    /**
     * Asks the backend for the config; an answer is applied through ConfigEntryHandler.
     */
    public final void requestConfig() {
        QueueManager.Companion.runIncoming(() -> {
            // The backend call runs on the incoming queue, not on the caller's thread; a null
            // entry leaves the current config in place.
            ConfigEntry entry = this.backend.getConfig();
            if (entry != null) {
                new ConfigEntryHandler(this).invoke(entry);
            }
            return Unit.INSTANCE;
        });
    }

    public final boolean isSendingEnabled() {
        return this.sendingEnabled;
    }

    public final void setSendingEnabled(boolean enabled) {
        this.sendingEnabled = enabled;
    }

    public final void removeUsers(List<User> users) {
        for (User user : users) {
            // A user's events are removed before the user.
            this.eventStorage.removeOf(user);
            this.userService.remove(user);
        }
    }

    public final String getDeviceIdValue() {
        String deviceId = this.preferences.getString("deviceId", null);
        // The first call makes a random UUID and saves it; later calls return the saved one.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            this.preferences.putString("deviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * Stores an event: the code, then key and value pairs.
     */
    private void event(String code, Object... fields) {
        try {
            JSONObject json = new JSONObject().put("code", code);
            for (int i = 0; i < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1] instanceof Map ? new JSONObject((Map<?, ?>) fields[i + 1]) : fields[i + 1]);
            }
            this.eventStorage.addEvent(json);
        } catch (JSONException e) {
            // A JSONException, for example from a NaN or infinite number, drops the event after
            // logging it.
            Logger.INSTANCE.error("The event " + code + " could not be made", e);
        }
    }

    @Override
    public int getSessionCount() {
        // Stored as a long and cut to int.
        return (int) this.preferences.getLong("sessionCount", 0L);
    }

    @Override
    public void trackTutorial(int step) {
        event("tr", "step", step);
    }

    @Override
    public void sendEventWithCode(int eventCode, CurrencyBalance balance) {
        // The numeric code becomes the event's code as decimal text, so 5 gives "5".
        event(String.valueOf(eventCode), "balance", balance.getBalance());
    }

    @Override
    public void sendEvent(CurrencyBalance balance) {
        event("cb", "balance", balance.getBalance());
    }

    @Override
    public void sendCurrencyPayment(PaymentData paymentData, PaymentType paymentType) {
        // RealCurrency gives code rp; every other payment type gives sbs.
        event(paymentType == PaymentType.RealCurrency ? "rp" : "sbs", "currency", paymentData.currency, "amount", paymentData.amount,
                "orderId", paymentData.orderId, "receipt", paymentData.receipt);
    }

    @Override
    public void sendSocialNetworkPost(SocialNetworkPostData postData) {
        event("sp", "network", postData.network, "message", postData.message);
    }

    @Override
    public void sendAdImpression(ValidateAdImpressionData data) {
        event("adrv", "network", data.adNetwork, "revenue", data.revenue, "currency", data.currency, "placement", data.placement);
    }

    @Override
    public void setUserId(String userId) {
        this.userService.setCurrent(userId);
    }

    @Override
    public void sendCurrencyAccrual(String currencyName, long amount, String source, DTDAccrualType accrualType) {
        // The accrual type is stored as its text, or "null" for null.
        event("ca", "currency", currencyName, "amount", amount, "source", source, "type", String.valueOf(accrualType));
    }

    @Override
    public void sendFinishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters) {
        // Start and finish share code pe and differ by the finish field; only finish carries
        // success, duration, spent and earned.
        event("pe", "name", eventName, "finish", true, "success", parameters.success, "duration", parameters.duration,
                "difficulty", parameters.difficulty, "source", parameters.source, "spent", parameters.spent, "earned", parameters.earned);
    }

    @Override
    public void sendStartProgressionEvent(String eventName, DTDStartProgressionEventParameters parameters) {
        event("pe", "name", eventName, "finish", false, "difficulty", parameters.difficulty, "source", parameters.source);
    }

    @Override
    public void setUserProperty(String key, String value) {
        event("up", "key", key, "value", value);
    }

    @Override
    public void sendEventWithValue(String eventCode, String key, long value, CurrencyBalance balance) {
        // The caller's key is put before balance, so a key named balance is overwritten by the
        // balance, and a key named code replaces the event code.
        event(eventCode, key, value, "balance", balance.getBalance());
    }

    @Override
    public void sendCustomEvent(String eventName, Map<String, ? extends Object> parameters) {
        // The parameters map is nested as a JSONObject under parameters.
        event("ce", "name", eventName, "parameters", parameters);
    }

    @Override
    public void sendSubscriptionHistory(List<? extends JSONObject> subscriptionHistory) {
        event("sbsr", "history", new JSONArray(subscriptionHistory));
        // The history is marked sent once the event is stored, before any send.
        this.historyManager.markSent();
    }

    @Override
    public void setReferralProperties(Map<DTDReferralProperty, String> properties) {
        // Properties not in the map become null fields of the ReferrerEvent, which is stored
        // directly rather than through event.
        this.eventStorage.addEvent(new ReferrerEvent(properties.get(DTDReferralProperty.Source), properties.get(DTDReferralProperty.Medium), null,
                properties.get(DTDReferralProperty.Campaign), properties.get(DTDReferralProperty.Content), properties.get(DTDReferralProperty.Term),
                properties.get(DTDReferralProperty.Link), 0));
    }

    @Override
    public void getDeviceId(Function1<? super String, Unit> callback) {
        // Every getter here calls its callback at once, on the caller's thread.
        callback.invoke(getDeviceIdValue());
    }

    /**
     * Turning tracking off also stops the timers; nothing is stored or sent until it is on again.
     */
    @Override
    public void setTrackingEnabled(boolean enabled) {
        // The flag is kept in preferences, so it holds across launches; the timers are reset
        // either way.
        this.stateManager.setTrackingAvailable(enabled);
        this.timerManager.resetTimers();
    }

    /**
     * The install referrer source is stored and sent once.
     */
    @Override
    public void setReferrer(String referralSource) {
        // Only refererSent stops the action, and it is set through Preferences.setRefererSent;
        // until then every call saves the new source and runs ReferrerSourceAction again.
        if (!this.preferences.getBoolean("refererSent", false)) {
            this.preferences.putString("referrer", referralSource);
            new ReferrerSourceAction(this).invoke(referralSource);
        }
    }

    @Override
    public void setCurrentLevel(int level) {
        // Saved as a long; getCurrentLevel casts it back to int, with 0 when unset.
        this.preferences.putLong("level", level);
    }

    @Override
    public void getCurrentLevel(Function1<? super Integer, Unit> callback) {
        callback.invoke((int) this.preferences.getLong("level", 0L));
    }

    @Override
    public void getUserId(Function1<? super String, Unit> callback) {
        String userId = this.userService.current.userId;
        // An unset id is reported as an empty string.
        callback.invoke(userId == null ? "" : userId);
    }

    /**
     * The SHA-256 of the user's id (the device id while none is set), in hex.
     */
    @Override
    public void getAccountId(Function1<? super String, Unit> callback) {
        String userId = this.userService.current.userId;
        try {
            // The 32-byte hash is printed as 64 hex digits, zero-padded on the left, since
            // BigInteger drops leading zero bytes. Example: a hash starting with byte 0x0a gives
            // text starting with "0a".
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((userId == null ? getDeviceIdValue() : userId).getBytes("UTF-8"));
            callback.invoke(String.format("%064x", new BigInteger(1, hash)));
        } catch (Exception e) {
            Logger.INSTANCE.error("getObfuscatedAccountId", e);
            // On any failure the callback still runs, with an empty string.
            callback.invoke("");
        }
    }

    @Override
    public void isTrackingEnabled(Function1<? super Boolean, Unit> callback) {
        callback.invoke(this.stateManager.getTrackingAvailable());
    }

    @Override
    public void getReferrer(Function1<? super String, Unit> callback) {
        callback.invoke(this.preferences.getString("referrer", ""));
    }

    @Override
    public void isFirstLaunch(Function1<? super Boolean, Unit> callback) {
        // True while at most one session has been counted, so also before the first session
        // starts.
        callback.invoke(getSessionCount() <= 1);
    }

    /**
     * Sends only while sending is on; the request timer then counts again from now.
     */
    @Override
    public void sendBufferedEvents() {
        if (this.sendingEnabled) {
            this.eventSender.sendBufferedEvents();
        }
        new ScheduleRequestTimerReset(this).invoke();
    }

    @Override
    public void startActivity() {
        // The app is marked active before startSession, which may begin a new session; then
        // EnableSendingAndFlushAction, ScheduleSessionStartFlash and ScheduleResetTimers run in
        // that order.
        this.activityState.active = true;
        this.sessionManager.startSession();
        new EnableSendingAndFlushAction(this).invoke();
        new ScheduleSessionStartFlash(this).invoke();
        new ScheduleResetTimers(this).invoke();
    }

    @Override
    public void stopActivity() {
        this.activityState.active = false;
        // Background timers start as the app goes inactive; the session is not ended here, and
        // startSession decides on the next start whether it continues.
        this.timerManager.startBackgroundTimers();
    }

    @Override
    public void getSdkVersion(Function1<? super String, Unit> callback) {
        callback.invoke(SDK_VERSION);
    }

    @Override
    public void isRestoreTransactionHistoryRequired(Function1<? super Boolean, Unit> callback) {
        // True until markSent; resetHistoryMark makes it true again.
        callback.invoke(!this.preferences.getBoolean("historySent", false));
    }

    @Override
    public void levelUp(int level, ResourceMap resources) {
        event("lu", "level", level, "balance", resources.getResources());
    }

    @Override
    public void replaceUserId(String prevUserId, String userId) {
        // The first user whose id equals prevUserId is renamed; a null prevUserId throws.
        for (User user : this.userService.getAll()) {
            if (prevUserId.equals(user.userId)) {
                user.userId = userId;
                this.userService.update(user);
                // Compared by identity: the saved userId key changes only when the renamed object
                // is the current user object itself.
                if (user == this.userService.current) {
                    this.preferences.putString("userId", userId);
                }
                return;
            }
        }
        // With no such user nothing changes and an error is logged.
        Logger.INSTANCE.error("replaceUserId: there is no user " + prevUserId, null);
    }

    @Override
    public void socialNetworkConnect(String network) {
        event("sc", "network", network);
    }

    @Override
    public Integer getEventParamsCount() {
        // Read from whichever config is in Validator at the time of the call.
        return Validator.INSTANCE.config.getEventParamsCount();
    }

    @Override
    public void virtualCurrencyPayment(String purchaseId, String purchaseType, long amount, ResourceMap resources) {
        event("vp", "purchaseId", purchaseId, "purchaseType", purchaseType, "amount", amount, "resources", resources.getResources());
    }

    /**
     * The module's saved values (SharedPreferences).
     */
    public static final class Preferences {
        private final SharedPreferences shared;

        public Preferences(SharedPreferences shared) {
            this.shared = shared;
        }

        public boolean getBoolean(String key, boolean otherwise) {
            return this.shared.getBoolean(key, otherwise);
        }

        public void putBoolean(String key, boolean value) {
            // apply writes to disk in the background, while reads see the new value at once.
            this.shared.edit().putBoolean(key, value).apply();
        }

        public long getLong(String key, long otherwise) {
            return this.shared.getLong(key, otherwise);
        }

        public void putLong(String key, long value) {
            this.shared.edit().putLong(key, value).apply();
        }

        public String getString(String key, String otherwise) {
            return this.shared.getString(key, otherwise);
        }

        public void putString(String key, String value) {
            this.shared.edit().putString(key, value).apply();
        }

        /**
         * The mark setReferrer checks before storing a referrer.
         */
        public void setRefererSent(boolean sent) {
            putBoolean("refererSent", sent);
        }
    }

    /**
     * Tracking on or off, and the config: the one applied (Validator.config) and the marks saved
     * from it.
     */
    public static final class StateManager {
        private final Preferences preferences;

        public StateManager(Preferences preferences) {
            this.preferences = preferences;
            Validator.INSTANCE.config = ConfigEntry.Companion.defaultConfiguration();
        }

        public boolean getTrackingAvailable() {
            // Tracking is on until it is turned off.
            return this.preferences.getBoolean("trackingEnabled", true);
        }

        public void setTrackingAvailable(boolean available) {
            this.preferences.putBoolean("trackingEnabled", available);
        }

        public boolean checkIfNeedRemoveUsersData(ConfigEntry entry) {
            // Example: entry version 3 with 2 saved gives true; 3 with 3 saved gives false.
            // Nothing saved counts as 0.
            return entry.getRemoveUsersDataVersion() > this.preferences.getLong("removeUsersDataVersion", 0L);
        }

        public void applyConfig(ConfigEntry entry) {
            Validator.INSTANCE.config = entry;
            // Both marks are saved from the entry, so the next check with the same entry gives
            // false; isHistoryNeedReset must therefore be asked before applyConfig to see a higher
            // history version.
            this.preferences.putLong("removeUsersDataVersion", entry.getRemoveUsersDataVersion());
            this.preferences.putLong("historyResetVersion", entry.getHistoryResetVersion());
        }
    }

    /**
     * The history mark: set once the transaction history was sent, so it need not be restored.
     */
    public static final class HistoryManager {
        private final Preferences preferences;

        public HistoryManager(Preferences preferences) {
            this.preferences = preferences;
        }

        public boolean isHistoryNeedReset(ConfigEntry entry) {
            return entry.getHistoryResetVersion() > this.preferences.getLong("historyResetVersion", 0L);
        }

        public void resetHistoryMark() {
            // Makes isRestoreTransactionHistoryRequired report true again.
            this.preferences.putBoolean("historySent", false);
        }

        public void markSent() {
            this.preferences.putBoolean("historySent", true);
        }
    }

    /**
     * The session is the current user's: a new one (its id the start time) when the app comes
     * back after more than the config's backgroundTimeout.
     */
    public static final class SessionManager {
        private final AnalyticsModule module;

        public SessionManager(AnalyticsModule module) {
            this.module = module;
        }

        public Long getSessionId() {
            return this.module.userService.current.sessionId;
        }

        public void startSession() {
            long now = System.currentTimeMillis();
            User user = this.module.userService.current;
            long background = this.module.preferences.getLong("lastBackgroundTime", 0L);
            // Times are milliseconds, so backgroundTimeout is compared in ms. Example: background
            // at 1,000,000, now 1,200,000 and timeout 300,000: the gap of 200,000 keeps the
            // session. With no saved background time the gap is now itself, and a new session
            // starts.
            if (user.sessionId == null || now - background > Validator.INSTANCE.config.getBackgroundTimeout()) {
                // A new session id is the start time; the user row is updated and the session
                // count goes up by one.
                user.sessionId = now;
                this.module.userService.update(user);
                this.module.preferences.putLong("sessionCount", this.module.getSessionCount() + 1);
            }
        }
    }

    public static final class ActivityState {
        /**
         * Package-private, so startActivity and stopActivity write it directly.
         */
        volatile boolean active;

        public boolean isActive() {
            return this.active;
        }
    }

    public static final class ServiceProvider {
        private final ActivityService activityService;

        public ServiceProvider(Preferences preferences) {
            this.activityService = new ActivityService(preferences);
        }

        public ActivityService getActivityService() {
            return this.activityService;
        }
    }

    public static final class ActivityService {
        private final Preferences preferences;

        public ActivityService(Preferences preferences) {
            this.preferences = preferences;
        }

        public void updateLastBackgroundTime() {
            // Saves the time startSession compares against on the next start.
            this.preferences.putLong("lastBackgroundTime", System.currentTimeMillis());
        }
    }
}
