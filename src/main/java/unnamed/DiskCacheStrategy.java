/*
 * Defines four fixed disk-cache policies as anonymous subclasses. Each answers two kinds of
 * question: whether a kind of entry may be cached at all, and whether one specific load,
 * identified by where its data came from, should be written. Source data and transformed resources
 * are judged separately, so a policy can keep one, both or neither.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Decides which source data and which transformed resources are written to the disk cache.
 */
public abstract class DiskCacheStrategy {
  /**
   * Caches source data only when it was fetched remotely.
   */
  public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
    public boolean isDataCacheable() {
      return true;
    }

    public boolean isResourceCacheable() {
      return true;
    }

    public boolean isDataCacheableSource(DataSource dataSource) {
      return dataSource == DataSource.REMOTE;
    }

    public boolean isResourceCacheableFor(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy sourceType) {
      // && binds tighter than ||, so a resource is written only when TRANSFORMED and either LOCAL
      // or read from the data disk cache under an alternate key; e.g. REMOTE with TRANSFORMED
      // gives false, since the remote source data is cached instead.
      return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE
          || dataSource == DataSource.LOCAL) && sourceType == EncodeStrategy.TRANSFORMED;
    }
  };
  public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
    public boolean isDataCacheable() {
      return false;
    }

    public boolean isResourceCacheable() {
      return false;
    }

    public boolean isDataCacheableSource(DataSource dataSource) {
      return false;
    }

    public boolean isResourceCacheableFor(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy sourceType) {
      return false;
    }
  };
  public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
    public boolean isDataCacheable() {
      return true;
    }
    // 不缓存清洗后（manipulated）的数据，缓存源数据

    public boolean isResourceCacheable() {
      return false;
    }

    public boolean isDataCacheableSource(DataSource dataSource) {
      // Any source except the two caches is written, so data already served from a cache is not
      // written again.
      return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    public boolean isResourceCacheableFor(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy sourceType) {
      return false;
    }
  };
  public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() {
    public boolean isDataCacheable() {
      return false;
    }
    // 缓存清洗后（manipulated）的数据，不缓存源数据

    public boolean isResourceCacheable() {
      return true;
    }

    public boolean isDataCacheableSource(DataSource dataSource) {
      return false;
    }

    public boolean isResourceCacheableFor(boolean isFromAlternateCacheKey, DataSource dataSource,
        EncodeStrategy sourceType) {
      // Ignores sourceType and the alternate-key flag; only resources not already read from the
      // resource disk cache or memory are written.
      return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }
  };

  public abstract boolean isDataCacheable();

  public abstract boolean isResourceCacheable();

  public abstract boolean isDataCacheableSource(DataSource dataSource);

  public abstract boolean isResourceCacheableFor(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy sourceType);
}
