package com.eltenix.push.internal.core;

import android.content.Context;

import com.eltenix.push.internal.logic.ISystemPushLogic;
import com.eltenix.push.internal.logic.IUserPushLogic;
import com.eltenix.push.internal.logic.SystemPushLogic;
import com.eltenix.push.internal.logic.UserPushLogic;
import com.eltenix.push.internal.platform.Platform;
import com.eltenix.push.internal.proxy.PushProxy;
import com.eltenix.push.internal.services.PushService;

/**
 * The push part's root. Its SystemPushLogic exists from the first use, so pushes that arrive or
 * are tapped before start are handled; start creates the user push logic and initializes
 * PushProxy with it.
 */
public final class Core {
    public static final Core INSTANCE = new Core();

    private final SystemPushLogic systemPushLogic = new SystemPushLogic();
    private final PushProxy pushProxy = new PushProxy();
    private IUserPushLogic userPushLogic;

    private Core() {}

    public final void start(Context context) {
        Context appContext = context.getApplicationContext();
        userPushLogic = new UserPushLogic(appContext, systemPushLogic, new PushService(new Platform(appContext)));
        userPushLogic.initUserPushLogic(true);
        pushProxy.initialize(userPushLogic, appContext);
    }

    public final ISystemPushLogic getSystemPushLogic() {
        return systemPushLogic;
    }

    /** Null until start. */
    public final IUserPushLogic getUserPushLogic() {
        return userPushLogic;
    }

    public final PushProxy getPushProxy() {
        return pushProxy;
    }
}
