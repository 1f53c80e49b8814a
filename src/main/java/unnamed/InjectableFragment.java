/*
 * Base bottom-sheet fragment that injects its dependencies when first attached. Attaching wraps
 * the host context once and then runs inject, which casts the generated component to
 * FragmentInjector and injects this instance as a BrandSettingsFragment, so the cast only succeeds
 * for that type. The component manager is created lazily under double-checked locking on
 * componentLock. getContext and the layout inflater both go through the wrapped context, so
 * getContext returns null until the fragment is attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base fragment type that can be injected.
 */
public abstract class InjectableFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager {

  public ContextWrapper componentContext;
  public final Object componentLock = new Object();
  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
   */
  public volatile ComponentManager componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A first attach has no wrapper yet and passes; any later attach must come from the activity
    // the wrapper was built on, or checkState fails.
    boolean contextHasActivity = wrapper == null || ComponentManager.getActivity(wrapper) == activity;
    Checks.checkState(
            contextHasActivity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(ComponentManager.createInflaterContext(inflater, this));
  }

  public final void initializeComponentContext() {
    // Both onAttach overloads call this, so the null check keeps wrapping and injection to the
    // first attach only.
    if (componentContext == null) {
      componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
    // The flag keeps a repeated call from injecting the same instance twice.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.injectFragment((BrandSettingsFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models for this fragment are created through ViewModelFactories rather than the base
    // fragment's default factory.
    return ViewModelFactories.getFragmentFactory(this);
  }
}
