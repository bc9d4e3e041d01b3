/*
 * Stand-in for the report server's IO utilities; hands on to commons-io.
 */
package com.fr.general;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class IOUtils {

    /**
     * Copies a file or a folder into the folder.
     */
    public static void copy(File source, File folder) throws IOException {
        if (source.isDirectory()) {
            FileUtils.copyDirectoryToDirectory(source, folder);
        } else {
            FileUtils.copyFileToDirectory(source, folder);
        }
    }
}
