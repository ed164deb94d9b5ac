/*
 * Result callback that receives either a value on success or an Exception on failure.
 */
package webrtc;

public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(Exception e);
}
