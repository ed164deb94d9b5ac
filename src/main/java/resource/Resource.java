/*
 * Immutable wrapper that pairs a loaded value with a status of success, error or loading, plus an
 * optional message. Two instances are equal when their status, message and data are all equal,
 * with null matching only null. hashCode combines the same three fields, so it stays consistent
 * with equals.
 */
package resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A generic class that holds a value with its loading status.
 */
public final class Resource<T> {
    @NonNull public final Status status;
    @Nullable public final String message;
    @Nullable public final T data;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Stores the integer error code as the data value, e.g. error(404, "x") gives status ERROR,
     * data 404, message "x".
     */
    public static Resource error(Integer error, String msg) {
        return new Resource(Status.ERROR, error, msg);
    }

    public enum Status { SUCCESS, ERROR, LOADING }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of any other class is never equal even if its
        // fields match.
        if (o == null || Resource.class != o.getClass()) return false;
        Resource resource = (Resource) o;
        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // Each field is folded in with the multiplier 31, and a null field counts as 0.
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
