package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.domain.User;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.IRepository;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The users table: the current user (the id the app set last, or the anonymous user before any)
 * and the others, which are inactive.
 */
public final class UserService {
    private final IRepository users;
    private final AnalyticsModule.Preferences preferences;
    public User current;

    public UserService(IRepository users, AnalyticsModule.Preferences preferences) {
        this.users = users;
        this.preferences = preferences;
        this.current = user(preferences.getString("userId", null));
    }

    public final List<User> getAll() {
        List<User> list = new ArrayList<>();
        for (DbModel model : this.users.getAll(User.createColumns())) {
            list.add((User) model);
        }
        return list;
    }

    /**
     * The user with this id (null for the anonymous user), added when missing.
     */
    private User user(String userId) {
        for (User user : getAll()) {
            if (userId == null ? user.userId == null : userId.equals(user.userId)) {
                return user;
            }
        }
        User user = new User(-1L, 0L, userId, null);
        this.users.insert(user);
        return user;
    }

    /**
     * Makes the user with this id current; it goes on in the current session.
     */
    public final void setCurrent(String userId) {
        Long sessionId = this.current.sessionId;
        this.current = user(userId);
        this.current.sessionId = sessionId;
        update(this.current);
        this.preferences.putString("userId", userId);
    }

    public final void update(User user) {
        this.users.update(Collections.singletonList(new EventParam("_id", new EventValue.LongValue(user.getIdKey()))), user);
    }

    /**
     * Every user but the current one, by session id, the oldest first.
     */
    public final List<User> getInactiveUsers() {
        List<User> list = getAll();
        list.remove(this.current);
        list.sort(new SessionIdComparator<User>());
        return list;
    }

    public final void remove(User user) {
        this.users.delete(Collections.singletonList(user), Collections.singletonList(new EventParam("_id", new EventValue.LongValue(user.getIdKey()))), RemoveMode.JEST_ONE);
    }
}
