/*
 * Base for print cell value providers that reports PrintCellValueProvider's API level and marks
 * itself with the runtime subclass's class name.
 */
package com.fr.report.fun.impl;

import com.fr.report.fun.PrintCellValueProvider;
import com.fr.stable.fun.impl.AbstractProvider;

public abstract class AbstractPrintCellValueProvider extends AbstractProvider implements PrintCellValueProvider {
    public int currentAPILevel() {
        return PrintCellValueProvider.CURRENT_LEVEL;
    }

    public String mark4Provider() {
        // 返回自身的class名称.
        return this.getClass().getName();
    }
}
