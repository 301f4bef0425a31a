/*
 * Holds one public static SharedInstance slot, which is null until assigned.
 */
package app.util;

public class SharedInstance {

    public static SharedInstance instance;
}
