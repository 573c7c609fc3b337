package library.version;

import c.c.d.g.e_2;
import c.c.d.g.f_2;
import c.c.d.g.v;

import java.util.Set;

/**
 * Builds the VersionSummary, sharing one process-wide VersionCache across all summaries.
 */
public final class LibraryVersionFactory implements f_2 {

  public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public Object a(e_2 container) {
    Set libraryVersions = ((v) container).b(LibraryVersion.class);
    // create the shared cache lazily with double-checked locking
    VersionCache cache = VersionCache.instance;
    if (cache == null) {
      synchronized (VersionCache.class) {
        cache = VersionCache.instance;
        if (cache == null) {
          cache = new VersionCache();
          VersionCache.instance = cache;
        }
      }
    }
    return new VersionSummary(libraryVersions, cache);
  }
}
