/*
 * Implements the platform steps behind push setup. It loads the Firebase token through a lazily
 * created GoogleServicesRepository, checks whether Google Play services are available, and builds
 * FirebaseOptions from the given identifiers. Failures in the availability check become a
 * not-found result, and failures in building options are logged and give null, so neither call
 * passes exceptions to callers.
 */
package com.eltenix.push.internal.platform;

import android.content.Context;

import com.eltenix.analytics.external.DTDLogLevel;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.push.internal.platform.repository.GoogleServicesRepository;
import com.eltenix.push.internal.platform.repository.PlayServicesResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Platform implements IPlatform {
    public final Context context;
    public final Lazy<GoogleServicesRepository> repository;

    public Platform(Context context) {
        this.context = context;
        // The repository is built on the first getValue call, not in the constructor.
        this.repository = LazyKt.lazy(new Function0<GoogleServicesRepository>() {
            @Override
            public final GoogleServicesRepository invoke() {
                return new GoogleServicesRepository(Platform.this.context);
            }
        });
    }

    @Override
    public void loadFirebaseToken(Function1<? super GoogleFirebaseToken, Unit> callback) {
        // The caller's callback is wrapped so it receives GoogleFirebaseToken results instead of
        // the repository's TokenResult.
        getRepository().loadFirebaseToken(new FirebaseTokenCallback(callback));
    }

    @Override
    public GoogleData searchGoogleServices() {
        GoogleServicesRepository repo = getRepository();
        PlayServicesResult playServicesStatus;
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(repo.context);
            // Any status other than SUCCESS is reported as not found, with its numeric code in the
            // message and no exception.
            if (status == ConnectionResult.SUCCESS) {
                playServicesStatus = PlayServicesResult.PlayServicesFound.INSTANCE;
            } else {
                playServicesStatus = new PlayServicesResult.PlayServicesNotFound("This device is not supported. Code: " + status, null);
            }
        } catch (Exception e) {
            // A check that throws becomes not found and carries the exception, so this step never
            // propagates it.
            playServicesStatus = new PlayServicesResult.PlayServicesNotFound("checkPlayServices:", e);
        }
        // The cast holds because PlayServicesNotFound is the only other status assigned above.
        return playServicesStatus instanceof PlayServicesResult.PlayServicesFound ?
                GoogleData.GoogleServicesIsFound.INSTANCE :
                new GoogleData.GoogleServicesNotFound(((PlayServicesResult.PlayServicesNotFound) playServicesStatus).message, ((PlayServicesResult.PlayServicesNotFound) playServicesStatus).exception);

    }

    @Override
    public FirebaseOptions loadFirebaseOptions(String senderId, String projectId, String mobilesdkIdApp, String currentKey) {
        // Creates the repository if it does not exist yet.
        getRepository();
        // Stays null when any builder step throws, and the error is logged through EventsRouter
        // before null is returned.
        FirebaseOptions options = null;
        try {
            FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
            builder.setGcmSenderId(senderId);
            builder.setProjectId(projectId);
            builder.setApplicationId(mobilesdkIdApp);
            builder.setApiKey(currentKey);
            options = builder.build();
        } catch (Exception e) {
            EventsRouter.INSTANCE.sendLog(DTDLogLevel.Error, "FirebaseOptionsLoader", e);
        }
        return options;
    }

    public final GoogleServicesRepository getRepository() {
        return this.repository.getValue();
    }

}
