/*
 * Stand-in for the report server's licence file reader: the text of <env>/resources/report.lic.
 * It only reads the file; it does not judge whether a licence is valid.
 */
package com.fr.stable;

import com.fr.base.FRContext;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class LicUtils {

    public static final String LIC_FILE_NAME = "report.lic";

    /**
     * The licence text, empty where there is no licence file.
     */
    public static String getLicAsStr() {
        File file = new File(StableUtils.pathJoin(new String[]{FRContext.getCurrentEnv().getPath(), "resources", LIC_FILE_NAME}));
        if (!file.isFile()) {
            return StringUtils.EMPTY;
        }
        try {
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e) {
            FRContext.getLogger().error(e.getMessage());
            return StringUtils.EMPTY;
        }
    }
}
