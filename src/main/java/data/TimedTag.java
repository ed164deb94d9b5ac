/*
 * Holds a label and a detail with a timestamp; the constructor takes them in the order label,
 * timestamp, detail.
 */
package data;

public final class TimedTag {
    public final long timestamp;
    public final String label;
    public final String detail;

    public TimedTag(String label, long timestamp, String detail) {
        this.timestamp = timestamp;
        this.label = label;
        this.detail = detail;
    }
}
