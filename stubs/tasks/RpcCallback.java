// Stand-in for Play services' tasks OnCompleteListener, under the name its RPC callers use.
package tasks;

/** Told when an RPC task completes. */
public interface RpcCallback<TResult> {
    void onComplete(RpcResult<TResult> result);
}
