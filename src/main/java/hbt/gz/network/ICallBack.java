/*
 * Receives a request's outcome as one string, on success or failure.
 */
package hbt.gz.network;

public interface ICallBack {
    void onSuccess(String result);

    void onFailed(String result);
}
