/*
 * Stand-in for the report server's list of parameters kept out of the session.
 */
package com.fr.stable;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseSessionFilterParameterManager {

    private static Set<String> filterParameters = new LinkedHashSet<String>();

    public static synchronized void putFilterParameters(String[] parameters) {
        for (String parameter : parameters) {
            filterParameters.add(parameter);
        }
    }

    public static synchronized String[] getFilterParameters() {
        return filterParameters.toArray(new String[filterParameters.size()]);
    }
}
