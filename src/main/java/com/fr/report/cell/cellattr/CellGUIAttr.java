package com.fr.report.cell.cellattr;

/**
 * 单元格显示属性
 */
public class CellGUIAttr {
}
