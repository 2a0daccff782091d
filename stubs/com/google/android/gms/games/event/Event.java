// Stand-in for Play Games' Event: an event's summed value.
package com.google.android.gms.games.event;

/**
 * Unlike the library's interface, this class lacks name and description.
 */
public final class Event {
    private final String eventId;
    private final long value;
    private final boolean visible;

    public Event(String eventId, long value, boolean visible) {
        this.eventId = eventId;
        this.value = value;
        this.visible = visible;
    }

    public String getEventId() {
        return eventId;
    }

    public long getValue() {
        return value;
    }

    public boolean isVisible() {
        return visible;
    }
}
