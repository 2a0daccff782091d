/*
 * Collects every stored event into one report, posts its JSON through the module's backend and
 * deletes exactly the sent events once the send returns true. sendFlashEvent stores an event first
 * and then takes the same path, so both share the tracking check and the removal rule.
 */
package com.eltenix.analytics.internal.modues.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.eltenix.analytics.internal.domain.EventObject;
import com.eltenix.analytics.internal.domain.events.FlashEvent;
import com.eltenix.analytics.internal.domain.events.reports.Report;
import com.eltenix.analytics.internal.domain.events.reports.ReportPackage;
import com.eltenix.analytics.internal.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the stored events to the backend as one report and removes them once it accepts. The
 * report's JSON (POST /reports): {"uuid", "deviceId", "packages": [{"language", "appVersion",
 * "appBuildVersion", "sdkVersion", "sdkCodeVersion", "bundle", "engine", "installationSource",
 * "events": [event JSON, ...]}]}.
 */
public final class EventSender {
    private final AnalyticsModule module;

    public EventSender(AnalyticsModule module) {
        this.module = module;
    }

    /**
     * Nothing is sent while tracking is off.
     */
    public final void sendBufferedEvents() {
        // Read once, so events stored during the send are not in this list and stay for a later
        // call.
        List<EventObject> events = this.module.eventStorage.getAll();
        if (!this.module.stateManager.getTrackingAvailable() || events.isEmpty()) {
            return;
        }
        try {
            // On false the events stay stored and go out again on the next call.
            if (this.module.backend.sendReport(toJson(report(events)))) {
                this.module.eventStorage.remove(events);
            }
        } catch (JSONException e) {
            Logger.INSTANCE.error("The report could not be made", e);
        }
    }

    /**
     * A flash event is sent at once, with whatever else is stored.
     */
    public final void sendFlashEvent(FlashEvent event) {
        try {
            // Adds timestamp, session and user; with tracking off nothing is stored and the send
            // below returns at once.
            this.module.eventStorage.addEvent(event.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendBufferedEvents();
    }

    private Report report(List<EventObject> events) {
        Context context = this.module.context;
        String appVersion = null;
        String appBuild = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            // On any exception both stay null, and org.json put drops a key with a null value, so
            // the report then lacks appVersion and appBuildVersion.
            appBuild = String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            Logger.INSTANCE.error("The app's version is unknown", e);
        }
        List<String> texts = new ArrayList<>();
        for (EventObject event : events) {
            texts.add(event.json);
        }
        ReportPackage reportPackage = new ReportPackage(Locale.getDefault().toLanguageTag(), appVersion, appBuild,
                AnalyticsModule.SDK_VERSION, AnalyticsModule.SDK_CODE_VERSION, context.getPackageName(), "native", "", texts);
        // Each call makes a new random uuid, so a retried send of the same events carries a
        // different one.
        return new Report(-1L, this.module.userService.current.getIdKey(), null, Collections.singletonList(reportPackage), UUID.randomUUID().toString());
    }

    private JSONObject toJson(Report report) throws JSONException {
        JSONArray packages = new JSONArray();
        for (ReportPackage item : report.packages) {
            JSONArray events = new JSONArray();
            for (String event : item.events) {
                // Stored events are text and are parsed back here; one unparsable text throws
                // JSONException, so nothing is sent or removed this call.
                events.put(new JSONObject(event));
            }
            packages.put(new JSONObject().put("language", item.language).put("appVersion", item.appVersion)
                    .put("appBuildVersion", item.appBuildVersion).put("sdkVersion", item.sdkVersion)
                    .put("sdkCodeVersion", item.sdkCodeVersion).put("bundle", item.bundle).put("engine", item.engine)
                    .put("installationSource", item.installationSource).put("events", events));
        }
        // The device id is read from the module when the JSON is built; the Report object does not
        // supply it.
        return new JSONObject().put("uuid", report.uuid).put("deviceId", this.module.getDeviceIdValue()).put("packages", packages);
    }
}
