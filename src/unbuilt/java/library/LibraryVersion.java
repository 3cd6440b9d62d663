/*
 * Immutable value that pairs a library name with a version string; equality, hashing and printing
 * all use both fields.
 */
package library;

import text.StringHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked; a null libraryName is accepted here but makes equals and
        // hashCode throw NullPointerException.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        if (!this.libraryName.equals(that.libraryName) || !this.version.equals(that.version)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the name hash with the constant 1000003 before XORing in the version hash, so
        // swapping name and version usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return StringHelper.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
