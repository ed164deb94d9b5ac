package release;

/**
 * The callbacks a file handle's owner is told through when the handle is released.
 */
public interface ReleaseCallbacks {

    /** the side that releases a file handle */
    interface Listener {
    }
}
