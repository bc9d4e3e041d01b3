package com.fr.report.fun;

import com.fr.stable.fun.Level;
import com.fr.stable.fun.Provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Extension point for a request handler. AbstractFormatActionProvider uses getCMD() as the
 * provider mark, so the command name also serves as its mark.
 */
public interface FormatActionProvider extends Level, Provider {
    public static final String XML_TAG = "FormatActionProvider";
    public static final int CURRENT_LEVEL = 1;

    /**
     * 表单相关操作都在后台处理
     *
     * @param request  请求
     * @param response 响应
     * @throws Exception 异常
     */
    public void doAction(HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * 标识ActionProvider的方法名
     *
     * @return 方法名
     */
    public String getCMD();
}
