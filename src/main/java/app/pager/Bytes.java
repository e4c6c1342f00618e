/*
 * Narrows a long to a byte, accepting only values 0 through 255.
 */
package app.pager;

import app.checks.Checks;

public abstract class Bytes {
  public static byte checkedCast(long value) {
    Checks.checkArgument(value, "out of range: %s", value >> 8 == 0);
    return (byte) value;
  }
}
