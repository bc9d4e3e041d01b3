/*
 * Stand-in for the report server's locale texts: the locale files of the started modules, read as
 * java.util.ResourceBundle base names.
 */
package com.fr.general;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Inter {

    private static List<String> localeFiles = new ArrayList<String>();

    static synchronized void addLocaleFiles(String[] files) {
        for (String file : files) {
            localeFiles.add(file);
        }
    }

    /**
     * The text for key in the first locale file that holds it, else the key itself.
     */
    public static synchronized String getLocText(String key) {
        for (String file : localeFiles) {
            try {
                ResourceBundle bundle = ResourceBundle.getBundle(file);
                if (bundle.containsKey(key)) {
                    return bundle.getString(key);
                }
            } catch (MissingResourceException e) {
                // a module named a locale file that is not there
            }
        }
        return key;
    }
}
