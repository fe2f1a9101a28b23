// Stand-in for Play services' tasks Task, under the name its RPC callers use; the one implementation is h6.x_2.
package tasks;

/** A task, as the RPC callers name it. */
public abstract class RpcResult<TResult> extends AsyncResult<TResult> {
}
