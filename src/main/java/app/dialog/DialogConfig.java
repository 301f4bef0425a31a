package app.dialog;

/**
 * Holds the switch status that SplashActivity received last.
 */
public final class DialogConfig {

    public static String text;
}
