package callback;

/**
 * Cancel action that layout click bindings hand on to their owner.
 */
public interface CancelCallback {

    void onCancel();
}
