/*
 * Lets Glide load http and https Uri models through whatever loader handles GlideUrl. handles
 * picks models by scheme. buildLoadData turns the Uri into its full string, wraps it in a
 * GlideUrl, and passes width, height and options on unchanged to the delegate. The nested factory
 * makes the delegate, a GlideUrl-to-InputStream loader obtained from the multi-model factory.
 */
package loader.uri;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

// Loads http and https Uris by handing their string form to the wrapped loader.
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, Data> delegate;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> concreteLoader) {
        this.delegate = concreteLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        return this.delegate.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        // The match is exact and case-sensitive, and a Uri with no scheme gives null, which
        // HashSet.contains reports as absent, so such models return false.
        return SCHEMES.contains(model.getScheme());
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build asks the multi-model factory for a fresh GlideUrl-to-InputStream loader
            // to wrap.
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
