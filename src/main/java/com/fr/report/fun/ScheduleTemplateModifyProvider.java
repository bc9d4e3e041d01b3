package com.fr.report.fun;

import com.fr.stable.fun.Level;

/**
 * Extension point registered by ExtraReportClassManager under the tag of the same name.
 */
public interface ScheduleTemplateModifyProvider extends Level {
}
