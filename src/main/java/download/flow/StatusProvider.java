package download.flow;

/**
 * Reports a status as a single byte value.
 */
public interface StatusProvider {

    byte getStatus();
}
