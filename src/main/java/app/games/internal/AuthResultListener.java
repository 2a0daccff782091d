/*
 * Turns a finished boolean task into an authentication result. A successful task whose value is
 * true gives AuthenticationResult.zza, and a failure or false gives zzb.
 */
package app.games.internal;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthResultListener implements OnCompleteListener {
    public final TaskCompletionSource completionSource;

    public AuthResultListener(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        // trySetResult leaves an already completed source as it is. A successful task with a null
        // result throws when the value is unboxed.
        this.completionSource.trySetResult(task.isSuccessful() && ((Boolean) task.getResult()).booleanValue() ? AuthenticationResult.zza : AuthenticationResult.zzb);
    }
}
