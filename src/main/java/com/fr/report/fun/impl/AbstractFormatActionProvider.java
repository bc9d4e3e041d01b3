/*
 * Base for format action providers built on a session-free command action; the provider mark is
 * the command name from getCMD, so providers sharing a command share a mark.
 */
package com.fr.report.fun.impl;

import com.fr.report.fun.FormatActionProvider;
import com.fr.web.core.ActionNoSessionCMD;

/**
 * 需要返回cmd的地方
 */
public abstract class AbstractFormatActionProvider extends ActionNoSessionCMD implements FormatActionProvider {
    @Override
    public int currentAPILevel() {
        return FormatActionProvider.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getCMD();
    }

}
