/*
 * Read operation that runs ReadArrayRemoteCall with the stored flag and names through doRead under
 * method key 6728.
 */
package app.games.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ReadArrayApiCall implements ApiOperation {
    public final boolean flag;
    public final String[] names;

    public ReadArrayApiCall(boolean flag, String[] names) {
        this.flag = flag;
        // The array is stored as given and is not copied here.
        this.names = names;
    }

    @Override
    public final Task run(GoogleApi googleApi) {
        boolean flag = this.flag;
        String[] names = this.names;
        return googleApi.doRead(TaskApiCall.builder().run(new ReadArrayRemoteCall(flag, names)).setMethodKey(6728).build());
    }
}
