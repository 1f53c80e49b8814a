/*
 * Singleton NameProvider that treats the incoming object as an Android Context and returns
 * whatever FirebaseCommonRegistrar.a gives for that context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class FirebaseCommonNameProvider implements LibraryInfoComponent.NameProvider {
    public static final FirebaseCommonNameProvider INSTANCE = new FirebaseCommonNameProvider();

    public static LibraryInfoComponent.NameProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName(Object object) {
        // A non-Context argument fails here with a ClassCastException.
        final Context context = (Context) object;
        return FirebaseCommonRegistrar.a(context);
    }
}
