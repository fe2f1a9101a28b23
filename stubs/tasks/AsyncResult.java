// Stand-in for Play services' tasks Task, under another name its callers use; the one implementation is h6.x_2.
package tasks;

/** A task, as some callers name it. */
public abstract class AsyncResult<TResult> extends Task<TResult> {
}
