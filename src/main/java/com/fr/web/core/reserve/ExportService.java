package com.fr.web.core.reserve;

import com.fr.stable.fun.Service;

/**
 * 导出服务
 */
public class ExportService implements Service {
}
