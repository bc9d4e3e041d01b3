/*
 * Extension point for supplying the value used when a page cell is printed or exported, given the
 * cell element, its GUI attributes, original value, row and column.
 */
package com.fr.report.fun;

import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cell.cellattr.PageExportCellElement;
import com.fr.stable.fun.Level;

public interface PrintCellValueProvider extends Level {
    public static final String MARK_STRING = "PrintCellValueProvider";
    public static final int CURRENT_LEVEL = 1;

    public Object getCellValue(PageExportCellElement element, CellGUIAttr cellGUIAttr, Object orValue, int row, int col);
}
