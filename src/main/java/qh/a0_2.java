package qh;

public interface a0_2<T> {
    /**
     * Accepts a y_2 typed on T or any supertype of T.
     */
    void b(y_2<? super T> observer);
}
