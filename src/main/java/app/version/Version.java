/*
 * Holds the fixed version 1.6.21 as a singleton, with equality, hashing and ordering all based on
 * the packed code.
 */
package app.version;

public final class Version implements Comparable {
  public static final Version current = new Version();

  public final int major;
  public final int minor;
  public final int patch;
  public final int code;

  public Version() {
    this.major = 1;
    this.minor = 6;
    this.patch = 21;
    // packed as (major << 16) + (minor << 8) + patch
    this.code = 67093;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      return (obj instanceof Version) && ((Version) obj).code == this.code;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.code);
  }

  @Override
  public final String toString() {
    return String.valueOf(this.major) + "." + this.minor + "." + this.patch;
  }

  @Override
  public final int compareTo(Object obj) {
    // Throws ClassCastException for an argument that is not a Version.
    Version other = (Version) obj;
    // Subtracting the codes gives the order, so 1.6.21 (67093) against 1.6.20 (67092) yields 1.
    return this.code - other.code;
  }
}
