/*
 * Collects the required module, then build creates the component from it. build throws
 * IllegalStateException if appModule was never set.
 */
package unnamed;

/** Builds the asset-pack component from its module. */
public final class ComponentBuilder {
    private AppModule appModule;

    public ComponentBuilder(Object unused) {
    }

    public ComponentBuilder appModule(AppModule appModule) {
        this.appModule = Preconditions2.checkNotNull(appModule);
        return this;
    }

    public AssetPackComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        // Every build call returns a new component.
        return new AppComponent(appModule);
    }
}
