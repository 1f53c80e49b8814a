/*
 * An abstract component whose map ViewModelFactoryComponent.Builder reads, keyed by Class.getName,
 * to find the provider that creates each injected view model.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * The component of one view model: providers of the injectable view models, by class name.
 */
public abstract class ViewModelComponentBase {

    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
