package app.games.internal;

/**
 * Supplies the task that TaskForwarder forwards.
 */
public interface TaskSupplier {

    Object get();
}
