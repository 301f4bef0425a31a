/*
 * Holds binary size factors: 1024 bytes per kilobyte, and 1024 times 1024 per megabyte.
 */
package app.util;

public class ByteUnits {
    static {
        new ThreadLocal<>();
    }

    public static float bytesPerKilobyte = 1024.0F;
    public static float bytesPerMegabyte = 1024.0F * 1024.0F;
}
