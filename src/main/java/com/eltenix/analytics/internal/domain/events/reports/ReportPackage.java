package com.eltenix.analytics.internal.domain.events.reports;

import java.util.List;

/**
 * One package of a report: the app and SDK it was made with and its events (each an event's
 * JSON text). events is null when the stored package had no readable list.
 */
public final class ReportPackage {
    public final String language;
    public final String appVersion;
    public final String appBuildVersion;
    public final String sdkVersion;
    public final long sdkCodeVersion;
    public final String bundle;
    public final String engine;
    public final String installationSource;
    public final List<String> events;

    public ReportPackage(String language, String appVersion, String appBuildVersion, String sdkVersion, long sdkCodeVersion, String bundle, String engine, String installationSource, List<String> events) {
        this.language = language;
        this.appVersion = appVersion;
        this.appBuildVersion = appBuildVersion;
        this.sdkVersion = sdkVersion;
        this.sdkCodeVersion = sdkCodeVersion;
        this.bundle = bundle;
        this.engine = engine;
        this.installationSource = installationSource;
        this.events = events;
    }
}
