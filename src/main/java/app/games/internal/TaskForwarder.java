/*
 * Runnable that, when it runs, takes a task from the supplier and attaches a
 * CompletionForwardingListener built on the stored completion source.
 */
package app.games.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskForwarder implements Runnable {
    public final TaskSupplier call;
    public final TaskCompletionSource completionSource;

    public TaskForwarder(TaskSupplier call, TaskCompletionSource completionSource) {
        this.call = call;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        TaskSupplier supplier = this.call;
        // The supplier runs on whatever thread runs this Runnable. A value that is not a Task
        // throws ClassCastException at the cast below.
        Object task = supplier.get();
        CompletionForwardingListener listener = new CompletionForwardingListener(this.completionSource);
        ((Task) task).addOnCompleteListener(listener);
    }
}
