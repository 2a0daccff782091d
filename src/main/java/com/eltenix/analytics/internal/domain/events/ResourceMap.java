package com.eltenix.analytics.internal.domain.events;

import java.util.Map;

/**
 * Resources of a level-up or a virtual purchase: resource name to amount.
 */
public final class ResourceMap {
    private final Map<String, Long> resources;

    public ResourceMap(Map<String, Long> resources) {
        this.resources = resources;
    }

    public Map<String, Long> getResources() {
        return this.resources;
    }
}
