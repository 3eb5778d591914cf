/*
 * Value object for a download identified by a required non-null id. Equality, hashing and the
 * string form depend only on that id.
 */
package com.beldazo;

public final class DownloadPending extends Labeled {
  public final String id;

  public DownloadPending(String id) {
    super();

    // The null check runs before assignment, so a null id fails construction and hashCode can
    // dereference id without a check.
    BridgeUtilsKt.checkParameterNotNull(id, "id");
    this.id = id;
  }

  @Override
  public final String getId() {
    return this.id;
  }

  /** The label of a pending download is its record's id. */
  @Override
  public final String getLabel() {
    return this.id;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof DownloadPending)) {
      return false;
    } else {
      DownloadPending other = (DownloadPending)o;
      return !BridgeUtilsKt.areEqual(this.id, other.id) ? false : true;
    }
  }

  @Override
  public final int hashCode() {
    return this.id.hashCode();
  }

  @Override
  public final String toString() {
    // For example, an id of abc renders as DownloadPending(id=abc).
    StringBuilder builder = new StringBuilder("DownloadPending(id=");
    builder.append(this.id);
    builder.append(")");
    return builder.toString();
  }
}
