package com.fr.report.cell.cellattr;

/**
 * A cell element of a page being exported.
 */
public class PageExportCellElement {
}
