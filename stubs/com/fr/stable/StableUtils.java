/*
 * Stand-in for the report server's path utilities.
 */
package com.fr.stable;

import java.io.File;

public class StableUtils {

    public static String pathJoin(String[] paths) {
        File file = new File(paths[0]);
        for (int i = 1; i < paths.length; i++) {
            file = new File(file, paths[i]);
        }
        return file.getPath();
    }
}
