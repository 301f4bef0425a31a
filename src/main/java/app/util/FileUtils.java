/*
 * Checks whether a path names an existing file or directory, and treats a null path as absent.
 */
package app.util;

import java.io.File;

public class FileUtils {

    private static String LINE_SEP = System.getProperty("line.separator");

    public static boolean fileExists(String filePath) {
        File file = (filePath != null ? new File(filePath) : null);
        return file != null && file.exists();
    }

}
