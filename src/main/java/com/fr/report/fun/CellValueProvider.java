package com.fr.report.fun;

import com.fr.base.Style;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.stable.fun.Level;
import com.fr.stable.script.CalculatorProvider;

/**
 * Extension point for rewriting cell values. AbstractCellValueProvider reports CURRENT_LEVEL as
 * its API level, and MARK_STRING names this kind of provider.
 */
public interface CellValueProvider extends Level {
    public static final String MARK_STRING = "CellValueProvider";
    public static final int CURRENT_LEVEL = 1;

    /**
     * 在显示/导出/数据层处理表格值，用于实现批量单元格格式、单元格样式等功能。
     *
     * @param value      单元格值
     * @param calculator 环境变量，包含单元格格式、单元格风格等信息
     * @return 表格值
     */
    public Object process(Object value, CalculatorProvider calculator);

    /**
     * 解析前调用。解析前设置样式及格式。
     *
     * @param value       单元格值
     * @param cellGUIAttr 单元格样式属性
     * @param style       单元格样式
     * @param rowHeight   行高
     * @param row         当前行
     * @return 表格值
     */
    public Object processBeforeToTag(Object value, CellGUIAttr cellGUIAttr, Style style, int rowHeight, int row);
}
