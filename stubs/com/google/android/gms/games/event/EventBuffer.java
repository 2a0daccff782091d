// Stand-in for Play Games' EventBuffer.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class EventBuffer extends AbstractDataBuffer<Event> {
    /**
     * The library builds this from a DataHolder, not a list.
     */
    public EventBuffer(List<Event> items) {
        super(items);
    }
}
