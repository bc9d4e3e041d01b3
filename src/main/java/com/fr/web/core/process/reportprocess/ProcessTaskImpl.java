package com.fr.web.core.process.reportprocess;

/**
 * 流程任务
 */
public class ProcessTaskImpl {

    /* 未完成 */
    public static final int NOT_COMPLETE = 0;
}
