package metadata;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The app's meta-data (from the manifest, or from stored preferences) and the build it belongs
 * to, filled in by App.onCreate.
 */
public final class MetaDataLoader {

    public static final MetaDataLoader INSTANCE = new MetaDataLoader();

    public WeakReference<Context> contextRef;

    public Bundle metaData;

    public boolean enabled;

    public String packageName;

    public int versionCode;

    private MetaDataLoader() {
    }
}
