package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Version string is the creation-time prefix plus whatever the shared cache holds when asked.
 */
public class VersionSummary implements VersionProvider {

  /**
   * Library versions known at creation: {@code libraryA/version libraryB/version}
   */
  public final String prefix;
  /** Library versions added at runtime. */
  public final VersionCache cache;

  /**
   * @param libraryVersions the Set of {@link LibraryVersion} known at creation.
   * @param cache a {@link VersionCache} whose entries are appended to the version String.
   */
  public VersionSummary(Set<LibraryVersion> libraryVersions, VersionCache cache) {
    // Joined once here, so later changes to the passed set do not reach the prefix.
    prefix = join(libraryVersions);
    this.cache = cache;
  }

  /**
   * Returns a String that contains the library versions known at creation, followed by the
   * versions held in the {@link VersionCache}.
   *
   * @return a non null String
   */
  @Override
  public String versionString() {
    VersionCache cache = this.cache;
    Set<LibraryVersion> diff;
    // The unmodifiable set is a view over the live entries, not a copy, so later reads see the
    // cache as it is then.
    synchronized (cache.entries) {
      diff = Collections.unmodifiableSet(cache.entries);
    }
    // With nothing added at runtime the prefix comes back unchanged, with no trailing space.
    if (diff.isEmpty()) {
      return prefix;
    }
    StringBuilder resultantVersionString = new StringBuilder().append(prefix).append(' ');
    VersionCache currentCache = this.cache;
    Set<LibraryVersion> added;
    synchronized (currentCache.entries) {
      added = Collections.unmodifiableSet(new HashSet<>(currentCache.entries));
    }
    return resultantVersionString.append(join(added)).toString();
  }

  /**
   * Append a space separated String of libraryName/version
   *
   * @param libraryVersions the set of LibraryVersion to consume.
   * @return a String of library versions separated by spaces.
   */
  public static String join(Set<LibraryVersion> libraryVersions) {
    // Empty input yields an empty string; order follows the set's iterator, e.g. a/1 b/2.
    StringBuilder result = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      result
          .append(libraryVersion.libraryName())
          .append('/')
          .append(libraryVersion.version());
      // A space only between items, never after the last.
      if (iterator.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }
}
