package library.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * Holds a library name and its version.
 */
@AutoValue
public abstract class LibraryVersion {
  /**
   * Never null; implementations must reject null at construction.
   */
  @Nonnull
  public abstract String libraryName();

  @Nonnull
  public abstract String version();
}
