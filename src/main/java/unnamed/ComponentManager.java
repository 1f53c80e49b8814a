/*
 * Lazily builds one component per fragment from the component of the activity hosting it, then
 * caches it for the manager's lifetime. The fragment must be attached to a host that is itself a
 * component manager, or creation fails. The static helpers hand out context wrappers whose layout
 * inflater is a clone bound to the wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment's component manager: builds the fragment's component from its activity's component
 * on first use, and wraps the fragment's context so that views it inflates see the fragment.
 */
public class ComponentManager implements GeneratedComponentManager<Object> {

    private final Fragment fragment;
    private final Object lock = new Object();
    /**
     * volatile, so a thread that reads a non-null value also sees the fully built component.
     */
    private volatile Object component;

    public ComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the component is built,
        // and the check inside stops two racing threads from both building one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        // getHost is null before attach, so calling too early throws with this message.
        Object host = Preconditions.checkNotNull(fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(host instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", host.getClass());
        ActivityComponentBase activityComponent =
                (ActivityComponentBase) ((GeneratedComponentManager<?>) host).generatedComponent();
        // The fragment's component is built from the activity's, with this fragment set on the
        // builder.
        return activityComponent.fragmentComponentBuilder().setFragment(fragment).build();
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        // With a null inflater, the wrapper later clones the base context's own inflater instead.
        return new FragmentContextWrapper(base, null);
    }

    public static Context createInflaterContext(LayoutInflater baseInflater, Fragment fragment) {
        return new FragmentContextWrapper(baseInflater.getContext(), baseInflater);
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    public static Activity getActivity(Context context) {
        // Unwraps nested wrappers until it reaches an activity or a non-wrapper; an application
        // context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A fragment's context: its layout inflater inflates in this context. */
    static final class FragmentContextWrapper extends ContextWrapper {
        private final LayoutInflater baseInflater;
        private LayoutInflater inflater;

        FragmentContextWrapper(Context base, LayoutInflater baseInflater) {
            super(base);
            this.baseInflater = baseInflater;
        }

        @Override
        public Object getSystemService(String name) {
            // Only the inflater service is intercepted; every other service comes from the base
            // context.
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            // The clone is made once and reused; it is bound to this wrapper, so views it inflates
            // get the wrapper as their context.
            if (inflater == null) {
                LayoutInflater base = baseInflater != null
                        ? baseInflater : (LayoutInflater) getBaseContext().getSystemService(name);
                inflater = base.cloneInContext(this);
            }
            return inflater;
        }
    }
}
