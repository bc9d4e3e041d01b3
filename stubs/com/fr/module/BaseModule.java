/*
 * Stand-in for the report server's module base class; it adds nothing of its own.
 */
package com.fr.module;

import com.fr.stable.ArrayUtils;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;

public abstract class BaseModule {

    public void start() {
    }

    public abstract String getInterNationalName();

    public Service[] service4Register() {
        return new Service[0];
    }

    public WebletCreator[] webletCreator4Register() {
        return new WebletCreator[0];
    }

    public String[] getFiles4WebClient() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    public String[] getCssFiles4WebClient() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    public String[] getLocaleFile() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }
}
