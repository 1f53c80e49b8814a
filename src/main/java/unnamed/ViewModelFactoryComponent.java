/*
 * Defines the component interface that hands out a Builder, and the Builder that turns an activity
 * or a fragment into a ViewModelProvider.Factory. That factory routes each request by class name.
 * Names in keys go to a saved-state factory whose create builds a fresh view-model component over
 * the handle and calls that component's provider. Every other class goes to a delegate, which is
 * either the first default factory or a SavedStateViewModelFactory. The activity path uses the
 * launching intent's extras as default arguments; the fragment path uses the fragment's arguments.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Set;

import javax.inject.Provider;

/**
 * A component (activity or fragment) that makes the view model factories of its screens.
 */
public interface ViewModelFactoryComponent {

    Builder getViewModelFactoryBuilder();

    /**
     * Makes a screen's view model factory: view models whose class names the component knows are
     * created and injected by a new view-model component over their saved state; all others go to
     * the screen's usual factory.
     */
    final class Builder {
        private final Context context;
        /**
         * Class names of the view models that take the injecting path; a class not listed here
         * never reaches componentBuilder.
         */
        private final Set<String> keys;
        /**
         * One builder is shared by every factory this Builder makes, and each injected creation
         * sets a new handle on it before calling build.
         */
        private final ViewModelComponentBuilderApi componentBuilder;
        private final Set<ViewModelProvider.Factory> activityFactories;
        private final Set<ViewModelProvider.Factory> fragmentFactories;

        public Builder(Context context, Set<String> keys, ViewModelComponentBuilderApi componentBuilder,
                Set<ViewModelProvider.Factory> activityFactories,
                Set<ViewModelProvider.Factory> fragmentFactories) {
            this.context = context;
            this.keys = keys;
            this.componentBuilder = componentBuilder;
            this.activityFactories = activityFactories;
            this.fragmentFactories = fragmentFactories;
        }

        public ViewModelProvider.Factory fromActivity(ComponentActivity activity) {
            // A null intent gives null default arguments instead of a NullPointerException;
            // otherwise the intent's extras seed each SavedStateHandle.
            Bundle args = activity.getIntent() == null ? null : activity.getIntent().getExtras();
            return create(activity, args, activityFactories);
        }

        public ViewModelProvider.Factory fromFragment(Fragment fragment) {
            return create(fragment, fragment.getArguments(), fragmentFactories);
        }

        private ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle args,
                Set<ViewModelProvider.Factory> defaults) {
            // With no default factory, a SavedStateViewModelFactory is built over the application.
            // Otherwise only the first element the set's iterator returns is used, and any others
            // are ignored. The cast requires getApplicationContext to return an Application.
            ViewModelProvider.Factory delegate = defaults.isEmpty()
                    ? new SavedStateViewModelFactory((Application) context.getApplicationContext(), owner, args)
                    : defaults.iterator().next();
            // Extending AbstractSavedStateViewModelFactory lets the base class create or restore
            // the SavedStateHandle for this owner and key, and pass it in.
            AbstractSavedStateViewModelFactory injecting = new AbstractSavedStateViewModelFactory(owner, args) {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                        @NonNull SavedStateHandle handle) {
                    // A new component is built for every view model created, so each one gets its
                    // own handle. The map is keyed by the same binary class name that keys holds.
                    Provider<ViewModel> provider = componentBuilder.setSavedStateHandle(handle).build()
                            .getHiltViewModelMap().get(modelClass.getName());
                    // The unchecked cast relies on the provider registered under modelClass's name
                    // returning an instance of that class.
                    return (T) provider.get();
                }
            };
            return new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    // For example, with keys holding a.b.MainViewModel, a request for that class
                    // goes to injecting and a request for any other class goes to delegate.
                    return keys.contains(modelClass.getName())
                            ? injecting.create(modelClass) : delegate.create(modelClass);
                }
            };
        }
    }
}
