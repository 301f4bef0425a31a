/*
 * Declares an empty interface with no callbacks; ImageDownloader keeps one in a public field.
 */
package app.util;

public interface DownloadListener {
}
