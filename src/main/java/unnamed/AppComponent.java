/*
 * Builds a graph of ResultSupplier objects in the constructor and later injects values from two of
 * them into the asset pack extraction services. Each supplier is constructed from suppliers
 * already assigned, so the order of statements in the constructor matters. Two suppliers,
 * sessionProvider and serviceHolder, start as empty DelegateFactory instances and receive their
 * real delegates only after other suppliers have taken them as dependencies, which lets the graph
 * contain cycles. The inject methods read the finished fields, so they are meant to run only after
 * construction has returned.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

import java.util.concurrent.Executor;

public final class AppComponent implements AssetPackComponent {
  /**
   * Kept so injectForegroundService can read the context from the module directly instead of going
   * through contextProvider.
   */
  public final AppModule appModule;

  public ResultSupplier<Context> contextProvider;
  public ResultSupplier<SettingsStore> dataSettingsProvider;
  public ResultSupplier<ListConsumer> packStateProvider;
  public ResultSupplier<ClockHolder> clockProvider;
  public ResultSupplier<BundleLoader> pendingDownloadsProvider;
  public ResultSupplier<String> packNameProvider;
  public ResultSupplier<ConfigService> sessionProvider;
  public ResultSupplier<Executor> executorProvider;
  public ResultSupplier<ChunkProvider> chunkProvider;
  public ResultSupplier<ServiceHolder> serviceHolder;
  public ResultSupplier<StateProvider> stateProvider;
  public ResultSupplier<EventProvider> eventProvider;
  public ResultSupplier<ChannelProvider> channelProvider;
  public ResultSupplier<IntentProvider> intentProvider;
  public ResultSupplier<PolicyProvider> policyProvider;
  public ResultSupplier<ResultProvider> resultProvider;
  public ResultSupplier<ChunkStreamOpener> chunkStreamOpener;
  public ResultSupplier<StreamProvider> streamProvider;
  public ResultSupplier<ServiceFactory> serviceFactory;
  public ResultSupplier<ConnectivityProvider> connectivityProvider;
  public ResultSupplier<Executor> scheduledExecutorProvider;
  public ResultSupplier<LocalTestingService> apiClientProvider;
  public ResultSupplier<SplitInstallInitializer> splitInstallProvider;
  public ResultSupplier<ConfigProvider> configProvider;
  public ResultSupplier<ExtractionServiceProvider> extractionServiceProvider;

  /**
   * Every field below is assigned here, and no supplier's get is called during construction;
   * suppliers are only wired together.
   */
  public AppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;

    // INITIALIZE ALL THE PROVIDERS
    this.contextProvider = new ContextHolder(appModule);
    // The typed null arguments such as (char[]) null, (short[]) null or (byte[]) null choose
    // between constructor overloads with the same leading parameters; for example
    // MultiProvider(packStateProvider) and MultiProvider(packStateProvider, (short[]) null) call
    // different constructors, so changing the cast type changes which supplier is built.
    this.dataSettingsProvider = Providers.cached(new MultiProvider(contextProvider, (char[]) null));

    this.packStateProvider =
        Providers.cached(new ScopedProvider(contextProvider, dataSettingsProvider, (short[]) null));
    this.clockProvider = Providers.cached(ClockFactory.create());

    this.pendingDownloadsProvider =
        Providers.cached(
            new ScopedProvider(
                 contextProvider, clockProvider, (char[]) null));

    this.packNameProvider = Providers.cached(new PrefsProvider(contextProvider));

    // Placeholder whose delegate is set only near the end of the constructor; chunkProvider,
    // stateProvider, policyProvider and others receive this object before it has a delegate.
    this.sessionProvider = new DelegateFactory<>();
    this.executorProvider = Providers.cached(ExecutorFactory.create());

    this.chunkProvider =
        Providers.cached(
            new DependencyProvider(
                 packStateProvider, sessionProvider, clockProvider, executorProvider));

    // Placeholder filled by the first setDelegate call below; stateProvider takes it as a
    // dependency before then.
    this.serviceHolder = new DelegateFactory<>();
    this.stateProvider =
        Providers.cached(
            new DependencyProvider(
                 packStateProvider,
                sessionProvider,
                  serviceHolder,
                 clockProvider,
                 (byte[]) null));
    this.eventProvider =
        Providers.cached(new MultiProvider(packStateProvider, (short[]) null));
    this.channelProvider =
        Providers.cached(new MultiProvider(packStateProvider));

    this.intentProvider = Providers.cached(IntentProviderFactory.create());

    this.policyProvider =
        Providers.cached(
            new PackComponentProvider(
                packStateProvider,
                sessionProvider,
                chunkProvider,
                executorProvider,
                clockProvider,
                intentProvider));
    this.resultProvider =
        Providers.cached(new ScopedProvider(packStateProvider, sessionProvider, (int[]) null));

    this.chunkStreamOpener =
        Providers.cached(new MultiProvider(sessionProvider, (byte[]) null));

    this.streamProvider =
        Providers.cached(
            new DependencyProvider(
                chunkProvider,
                packStateProvider,
                chunkStreamOpener,
                intentProvider,
                (char[]) null));

    this.serviceFactory =
        Providers.cached(
            new ServiceProvider(
                chunkProvider,
                sessionProvider,
                stateProvider,
                eventProvider,
                channelProvider,
                policyProvider,
                resultProvider,
                streamProvider));

    this.connectivityProvider = Providers.cached(ConnectivityFactory.create());
    this.scheduledExecutorProvider = Providers.cached(ScheduledExecutorFactory.create());

    // Closes a cycle: the delegate depends on serviceFactory, which depends on stateProvider,
    // which holds serviceHolder itself. It must run after serviceFactory exists and before
    // apiClientProvider, which also takes serviceHolder.
    DelegateFactory.setDelegate(
        serviceHolder,
        Providers.cached(
            new ServiceProvider(
                contextProvider,
                chunkProvider,
                serviceFactory,
                sessionProvider,
                clockProvider,
                connectivityProvider,
                executorProvider,
                scheduledExecutorProvider,
                null)));
    // The trailing null selects this PackComponentProvider overload, distinct from the
    // six-argument one used for policyProvider.
    this.apiClientProvider =
        Providers.cached(
            new PackComponentProvider(
                 packNameProvider,
                serviceHolder,
                clockProvider,
                contextProvider,
                dataSettingsProvider,
                executorProvider, null));

    // Closes the second cycle: sessionProvider's delegate needs apiClientProvider, which needs
    // serviceHolder, whose delegate already holds sessionProvider; so this call has to come after
    // apiClientProvider is assigned.
    DelegateFactory.setDelegate(
        sessionProvider,
        Providers.cached(
            new ConfigServiceFactory(
                 contextProvider,
                pendingDownloadsProvider,
                apiClientProvider)));
    this.splitInstallProvider = Providers.cached(ProviderFactory.create( contextProvider));

    this.configProvider =
        Providers.cached(
            new DataProvider(
                 packStateProvider,
                sessionProvider,
                serviceHolder,
                splitInstallProvider,
                chunkProvider,
                clockProvider,
                connectivityProvider,
                executorProvider,
                intentProvider));

    Providers.cached(new ScopedProvider(configProvider, contextProvider));
    this.extractionServiceProvider = Providers.cached(new ScopedProvider( contextProvider, packStateProvider, (byte[]) null));
  }

  /**
   * Requires a fully constructed component, since it calls configProvider.get, which resolves the
   * whole chain behind configProvider, including both delegated suppliers.
   */
  @Override
  public final void injectForegroundService(
      ExtractionForegroundService extractionForegroundService) {
    // The fields b and f are written directly; the context comes from appModule through
    // ContextHolder.getContext rather than from contextProvider.get.
    extractionForegroundService.b = ContextHolder.getContext(appModule);
    extractionForegroundService.f = configProvider.get();
  }

  @Override
  public final void injectExtractionService(
      AssetPackExtractionService assetPackExtractionService) {
    // Resolves extractionServiceProvider, which depends only on contextProvider and
    // packStateProvider.
    assetPackExtractionService.a = extractionServiceProvider.get();
  }
}
