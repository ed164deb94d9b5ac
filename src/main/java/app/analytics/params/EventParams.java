package app.analytics.params;

import androidx.collection.ArrayMap;

/**
 * Key/value parameters of one analytics event.
 */
public class EventParams<K, V> extends ArrayMap<K, V> {
}
