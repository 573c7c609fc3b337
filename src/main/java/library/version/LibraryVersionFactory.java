/*
 * Creates the version summary component. Every LibraryVersion in the container becomes the
 * summary's fixed prefix, and a single VersionCache shared across the process holds versions added
 * later. The cache is built on the first call only; the volatile instance field and the re-check
 * inside the lock keep two threads from each building one.
 */
package library.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LibraryVersionFactory implements ComponentFactory {

  public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public Object create(ComponentContainer container) {
    Set libraryVersions = container.setOf(LibraryVersion.class);
    // create the shared cache lazily with double-checked locking
    VersionCache cache = VersionCache.instance;
    if (cache == null) {
      synchronized (VersionCache.class) {
        // Read again under the lock, because another thread may have set the instance between the
        // first check and entering the block.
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
