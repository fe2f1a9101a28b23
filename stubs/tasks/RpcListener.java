// Stand-in for Play services' tasks Continuation, under the name its RPC callers use.
package tasks;

/** Turns the outcome of a finished RPC task into the result of the next one. */
public interface RpcListener<TResult, TContinuationResult> {
    TContinuationResult then(RpcResult<TResult> result) throws Exception;
}
