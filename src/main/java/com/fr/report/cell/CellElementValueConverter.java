package com.fr.report.cell;

import com.fr.stable.script.ValueConverter;

/**
 * 单元格值转化器
 */
public class CellElementValueConverter implements ValueConverter {
}
