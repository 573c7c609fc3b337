package library.version;

import java.util.HashSet;
import java.util.Set;

/**
 * A Cache that can be accessed statically. Once created by the {@link LibraryVersionFactory} it can
 * be accessed, and modified through the {@link #instance} field.
 */
public class VersionCache {

  /** Where the cache is stored: a static field. */
  public static volatile VersionCache instance;

  /** Library versions added at runtime; read while synchronized on this set. */
  public final Set<LibraryVersion> entries = new HashSet<>();
}
