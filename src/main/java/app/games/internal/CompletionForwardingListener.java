package app.games.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes completionSource as the task it listens to completed: with its result or its exception.
 */
public final class CompletionForwardingListener implements OnCompleteListener {
    private final TaskCompletionSource completionSource;

    public CompletionForwardingListener(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            completionSource.setException(task.getException());
        }
    }
}
