/*
 * Callback that reports either a failure or a typed success value.
 */
package callback;

public interface ResultCallback<T> {

    void onError(Throwable throwable);

    void onSuccess(T data);
}
