package qh;

public interface a0_2<T> {
    /**
     * Accepts an Observer typed on T or any supertype of T.
     */
    void b(io.reactivex.Observer<? super T> observer);
}
