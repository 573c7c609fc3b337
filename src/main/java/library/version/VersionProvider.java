package library.version;

/**
 * Supplies one combined string of library names and versions.
 */
public interface VersionProvider {

  /**
   * Returns a single String including all of the library names and their respective versions.
   *
   * @return the libraries and their versions.
   */
  String versionString();
}
