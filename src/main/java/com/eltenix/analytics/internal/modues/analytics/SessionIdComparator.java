/*
 * Orders users by session id in ascending order, treating a missing id as Long.MAX_VALUE so those
 * users sort last. For example, ids 5, null and 3 sort as 3, 5, null, and a user whose id really
 * is Long.MAX_VALUE ties with one that has none.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.User;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SessionIdComparator<T> implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        User firstUser = (User) first;
        Long firstSessionId = firstUser.getSessionId();
        long firstValue = firstSessionId == null ? Long.MAX_VALUE : firstSessionId.longValue();
        User secondUser = (User) second;
        Long secondSessionId = secondUser.getSessionId();
        long secondValue = secondSessionId == null ? Long.MAX_VALUE : secondSessionId.longValue();
        return ComparisonsKt.compareValues(firstValue, secondValue);
    }
}
