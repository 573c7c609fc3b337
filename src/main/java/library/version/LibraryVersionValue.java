/*
 * Immutable LibraryVersion holding a non-null name and version; the constructor throws
 * NullPointerException naming the null field. equals accepts any LibraryVersion with equal name
 * and version, whatever its class. hashCode computes ((1*1000003) ^ nameHash)*1000003 ^
 * versionHash, so both fields affect it. toString gives, for example,
 * LibraryVersion{libraryName=a, version=1}.
 */
package library.version;

import javax.annotation.Nonnull;

public final class LibraryVersionValue extends LibraryVersion {

  public final String libraryName;
  public final String version;

  public LibraryVersionValue(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String libraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String version() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.libraryName())) && (this.version.equals(that.version()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
