package loader.uri;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import t2.i_2;
import loader.uri.f_2;
import loader.uri.n_2;
import loader.uri.o_2;
import loader.uri.r_2;

// Loads http and https Uris by handing their string form to the wrapped loader.
public final class HttpUriLoader<Data> implements n_2<Uri, Data> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final n_2<f_2, Data> delegate;

    public HttpUriLoader(n_2<f_2, Data> concreteLoader) {
        this.delegate = concreteLoader;
    }

    @Override
    public n_2.a_2<Data> b(Uri model, int width, int height, i_2 options) {
        // The whole Uri string, scheme included, goes to the wrapped loader. Width, height and
        // options pass through unchanged.
        return this.delegate.b(new f_2(model.toString()), width, height, options);
    }

    @Override
    public boolean a(Uri model) {
        // getScheme() is null for a Uri without a scheme, and the set then reports false. The
        // match is case-sensitive, so only the lowercase "http" and "https" are accepted.
        return SCHEMES.contains(model.getScheme());
    }

    public static final class Factory implements o_2<Uri, InputStream> {
        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new HttpUriLoader<>(multiFactory.c(f_2.class, InputStream.class));
        }
    }
}
