/*
 * Base for cell value providers that reports CellValueProvider's API level and uses the runtime
 * subclass's fully qualified class name as its provider mark.
 */
package com.fr.report.fun.impl;

import com.fr.report.fun.CellValueProvider;
import com.fr.stable.fun.impl.AbstractProvider;

public abstract class AbstractCellValueProvider extends AbstractProvider implements CellValueProvider {
    public int currentAPILevel() {
        return CellValueProvider.CURRENT_LEVEL;
    }

    public String mark4Provider() {
        return this.getClass().getName();
    }
}
