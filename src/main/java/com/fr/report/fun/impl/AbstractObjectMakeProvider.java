/*
 * Base for object-make providers that supplies the API level, a shallow clone, and an XML wrapper.
 * The wrapper's type is the owning provider's xmlTag, so each subclass only defines its tag and
 * acceptance test.
 */
package com.fr.report.fun.impl;

import com.fr.general.FRLogger;
import com.fr.report.fun.ObjectMakeProvider;
import com.fr.stable.xml.XML;
import com.fr.stable.xml.XMLWriter;

public abstract class AbstractObjectMakeProvider implements ObjectMakeProvider {
    public int currentAPILevel() {
        return CURRENT_LEVEL;
    }

    /**
     * obj must be an XMLWriter; any other type fails the cast with a ClassCastException.
     */
    public XML asXMLObject(Object obj) {
        return new InnerXML((XMLWriter) obj);
    }

    private class InnerXML extends XML {
        private InnerXML(XMLWriter xml) {
            this.xml = xml;
        }

        public String type() {
            return xmlTag();
        }
    }

    /**
     * Field-by-field copy from Object.clone; if that throws CloneNotSupportedException, the error
     * is logged and null is returned, so callers must handle null.
     */
    public AbstractObjectMakeProvider clone() {
        try {
            return (AbstractObjectMakeProvider) super.clone();
        } catch (CloneNotSupportedException e) {
            FRLogger.getLogger().error(e.getMessage(), e);

        }
        return null;
    }
}
