package com.fr.report.fun;

import com.fr.stable.fun.Level;
import com.fr.stable.xml.XML;
import com.fr.stable.xml.XMLable;

/**
 * 用于生成ReportletCore元素的Provider
 */
public interface ObjectMakeProvider extends Level, XMLable {
    public static final String MARK_STRING = "ObjectMakeProvider";
    public static final int CURRENT_LEVEL = 1;

    /**
     * 读取xml中tag使用的字符串
     *
     * @return 字符串
     */
    public String xmlTag();


    /**
     * 由类创建XML
     *
     * @param obj 对象
     * @return 创建
     */
    public XML asXMLObject(Object obj);


    /**
     * 检测类是否满足，如果满足，制造出一个xml元素，所以组合起来，有如下需要注意的情况：
     * 1、在OutPutcontainer方法中，如果当前被accept，则需要调用ProcessOutputContainer一次
     *
     * @param obj 对象
     * @return 如果接受处理, 返回true
     */
    public boolean accept(Object obj);

    /**
     * Narrows Object.clone() to this type. AbstractObjectMakeProvider returns null when copying
     * fails, so callers must allow for null.
     */
    public ObjectMakeProvider clone();
}
