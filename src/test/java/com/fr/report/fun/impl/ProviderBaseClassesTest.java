/*
 * Tests the abstract provider bases through minimal subclasses. Each base reports API level 1.
 * mark4Provider defaults to the class name, except the format action, which uses its command. The
 * object-make base wraps an XMLWriter in an XML whose type follows xmlTag live, and clone returns
 * an independent copy.
 */
package com.fr.report.fun.impl;

import com.fr.base.Style;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cell.cellattr.PageExportCellElement;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XML;
import com.fr.stable.xml.XMLWriter;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static org.junit.Assert.*;

public class ProviderBaseClassesTest {

    static class Cell extends AbstractCellValueProvider {
        public Object process(Object value, CalculatorProvider calculator) {
            return value;
        }

        public Object processBeforeToTag(Object value, CellGUIAttr cellGUIAttr, Style style, int rowHeight, int row) {
            return value;
        }
    }

    static class Print extends AbstractPrintCellValueProvider {
        public Object getCellValue(PageExportCellElement element, CellGUIAttr cellGUIAttr, Object orValue, int row, int col) {
            return orValue;
        }
    }

    static class Action extends AbstractFormatActionProvider {
        public void doAction(HttpServletRequest request, HttpServletResponse response) {
        }

        public String getCMD() {
            return "format_cmd";
        }
    }

    static class Make extends AbstractObjectMakeProvider {
        String tag = "first";

        public String xmlTag() {
            return tag;
        }

        public boolean accept(Object obj) {
            return true;
        }
    }

    @Test
    public void levelsMarksXmlObjectsAndCopies() {
        assertEquals(1, new Cell().currentAPILevel());
        assertEquals(Cell.class.getName(), new Cell().mark4Provider());
        assertEquals(1, new Print().currentAPILevel());
        assertEquals(Print.class.getName(), new Print().mark4Provider());
        assertEquals(1, new Action().currentAPILevel());
        assertEquals("format_cmd", new Action().mark4Provider());

        Make make = new Make();
        assertEquals(1, make.currentAPILevel());
        XMLWriter writer = new XMLWriter() {
        };
        XML xml = make.asXMLObject(writer);
        assertSame(writer, xml.getXMLWriter());
        // The tag is changed after wrapping; type() then returns "second", so the XML asks the
        // provider each time rather than keeping the tag it had at creation.
        make.tag = "second";
        assertEquals("second", xml.type());
        try {
            // Anything other than an XMLWriter fails with ClassCastException.
            make.asXMLObject("not a writer");
            fail();
        } catch (ClassCastException expected) {
        }

        // The clone is a separate object, so changing its tag leaves the original's "second"
        // untouched.
        Make copy = (Make) make.clone();
        assertNotSame(make, copy);
        copy.tag = "copy";
        assertEquals("second", make.tag);
    }
}
