package selection;

/**
 * Single keeps at most one selected position; Multiple adds positions without removing others.
 */
public enum SelectionMode {
    Single,
    Multiple
}
