/*
 * Supplies a new SplitInstallInitializer built from the Context that the wrapped supplier returns.
 * The constructor fixes index at 3, and index is final, so get() takes the default branch.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ResultSupplier<Object> {
  public final ResultSupplier provider;
  public final int index;

  public ProviderFactory(ResultSupplier<Context> fc, short[] unused){
    this.index = 3;
    this.provider = fc;
  }
  public static ProviderFactory create(ResultSupplier<Context> fc){
    return new ProviderFactory(fc, null);
  }
  @Override
  public final Object get(){
    switch(this.index){
    case 0:
      AppStorage as = (AppStorage)this.provider.get();
      Preconditions2.checkNotNull(as);
      return as;
    case 1:
      DelegateFactory df = (DelegateFactory)this.provider;
      df.resolve();
      throw null;
    case 2:
      ((DelegateFactory)this.provider).resolve();
      throw null;
    default:
      // Calls the wrapped supplier on every get(), so each call returns a fresh initializer.
      Context c = (Context)this.provider.get();
      return new SplitInstallInitializer(c);
    }
  }
}
