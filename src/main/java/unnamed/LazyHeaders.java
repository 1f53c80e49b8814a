/*
 * Maps header names to lists of value factories, and on the first getParams call runs every
 * factory and joins each header's non-empty values with commas into a cached, unmodifiable
 * name-to-value map. The Builder starts from a default map that holds a sanitized User-Agent taken
 * from the http.agent system property. StringHeaderFactory wraps a fixed string as a factory.
 * Equality and hashing use only the factory map.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.model.LazyHeaderFactory;

/** {@link ParamSource} that joins the values of each header lazily on first access. */
public final class LazyHeaders implements ParamSource {
    public final Map<String, List<LazyHeaderFactory>> headers;
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built map.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<LazyHeaderFactory>> headers) {
        // The unmodifiable wrapper is a view, so later changes to the caller's map still show
        // through until the first build is cached.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getParams() {
        // Double-checked locking: the outer check skips the lock once the map is built, and the
        // inner check stops two racing threads from both building it.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }

        return cachedHeaders;
    }

    public final Map<String, String> buildHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<LazyHeaderFactory> factories = entry.getValue();
            for (int i = 0, size = factories.size(); i < size; i++) {
                LazyHeaderFactory factory = factories.get(i);
                String value = factory.buildHeader();
                // Null or empty factory results are left out of the joined value.
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value);
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }

            // A header whose factories all returned empty text is dropped, not mapped to an empty
            // string.
            if (!TextUtils.isEmpty(sb.toString())) {
                result.put(entry.getKey(), sb.toString());
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // cachedHeaders is ignored, so a built and an unbuilt instance with equal factories
            // compare equal.
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    /**
     * Builds {@link LazyHeaders} holding the default User-Agent header.
     */
    public static final class Builder {
        /**
         * Declared before the static block, so it is computed before that block reads it.
         */
        public static final String PLATFORM_DEFAULT_USER_AGENT = sanitizeUserAgent();

        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS;

        static {
            Map<String, List<LazyHeaderFactory>> temp = new HashMap<>(2);
            if (!TextUtils.isEmpty(PLATFORM_DEFAULT_USER_AGENT)) {
                // The entry is added only for a non-empty property, so DEFAULT_HEADERS can be an
                // empty map.
                temp.put("User-Agent", Collections.<LazyHeaderFactory>singletonList(new StringHeaderFactory(PLATFORM_DEFAULT_USER_AGENT)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(temp);
        }

        // Replaces control characters (except tab) and non-ASCII characters with '?'.
        @VisibleForTesting
        public static String sanitizeUserAgent() {
            // A null or empty property is returned as is, and the static block then adds no
            // User-Agent.
            String defaultProperty = System.getProperty("http.agent");
            if (TextUtils.isEmpty(defaultProperty)) {
                return defaultProperty;
            }
            int length = defaultProperty.length();
            StringBuilder sb = new StringBuilder(defaultProperty.length());
            for (int i = 0; i < length; i++) {
                char c = defaultProperty.charAt(i);
                // Keeps tab and the range from space through '~'; for example "a\nb" becomes
                // "a?b".
                if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                    sb.append(c);
                } else {
                    sb.append('?');
                }
            }
            return sb.toString();
        }

        /**
         * Starts as the shared unmodifiable default map, so it must be replaced, not mutated.
         */
        public Map<String, List<LazyHeaderFactory>> headers = DEFAULT_HEADERS;

        public LazyHeaders build() {
            return new LazyHeaders(headers);
        }
    }

    public static final class StringHeaderFactory implements LazyHeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                // Equal strings make equal factories, so LazyHeaders built from the same defaults
                // compare equal.
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }
}
