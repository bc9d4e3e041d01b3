/*
 * Tests how ExtraReportClassManager turns the tags in resources/report.xml, and in plugin xml,
 * into what its getters return. Each test writes a fresh env with TestEnv and then calls
 * getInstance; the last test shows the manager rereads after the env changes. Ext implements every
 * provider interface, so one class can be named under any tag. Ext2, Old and Paid each vary one
 * thing: panel type, encoding, place holder, API level or the Authorize mark. Equality goes by
 * class, so assertions can compare against freshly made instances.
 */
package com.fr.report;

import com.fr.TestEnv;
import com.fr.base.Style;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.PluginLoader;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.cell.cellattr.PageExportCellElement;
import com.fr.report.fun.*;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Authorize;
import com.fr.stable.fun.CssFileHandler;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.fun.JavaScriptPlaceHolder;
import com.fr.stable.fun.StylePlaceHolder;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XML;
import org.junit.Test;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.*;

public class ExtraReportClassManagerTest {

    /**
     * A provider of every kind; two instances of one class are equal.
     */
    public static class Ext implements ActorProvider, Actor, ExportEncodeProvider, CellTooltipProcessor,
            ExcelExportAppProvider, ExcelImportProcessor, ExportExtensionProcessor, ExportOperateProvider,
            ExportRegInfoProcessor, ExtensionButtonProvider, PageCalObjectProcessor, ReportDelimiterProcessor,
            ReportPretreatmentProcessor, ReportSessionHelpProvider, ScheduleTemplateModifyProvider,
            CellValueProvider, FormatActionProvider, PrintCellValueProvider, ObjectMakeProvider,
            JavaScriptFileHandler, CssFileHandler, JavaScriptPlaceHolder, StylePlaceHolder {
        /**
         * Receives the csvcharset attribute through setCsvCharSet; the charset test reads it back
         * directly.
         */
        String charSet;

        /**
         * Level 1 is accepted; Old returns 0 to show that a plugin class below this level is
         * refused with a warning.
         */
        public int currentAPILevel() {
            return 1;
        }

        /**
         * ActorFactory.getActor("p1") finds the actor that createActor supplies under this panel
         * type.
         */
        public String panelType() {
            return "p1";
        }

        /**
         * A non-empty encoding is appended to each file path, so "/a.js" is reported as
         * "/a.js?encode=UTF-8"; Ext2's empty encoding leaves the bare path.
         */
        public String encode() {
            return "UTF-8";
        }

        public String placeHolderContent() {
            return "<a>";
        }

        /**
         * Returns a new Ext each call, which compares equal to any other Ext because equality goes
         * by class.
         */
        public Actor[] createActor() {
            return new Actor[]{new Ext()};
        }

        public void setCsvCharSet(String charSet) {
            this.charSet = charSet;
        }

        public String[] pathsForFiles() {
            return new String[]{"/a.js"};
        }

        public Object process(Object value, CalculatorProvider calculator) {
            return value;
        }

        public Object processBeforeToTag(Object value, CellGUIAttr cellGUIAttr, Style style, int rowHeight, int row) {
            return value;
        }

        public void doAction(HttpServletRequest request, HttpServletResponse response) {
        }

        public String getCMD() {
            return "ext";
        }

        /**
         * Uses the command as the mark, as AbstractFormatActionProvider does in
         * ProviderBaseClassesTest.
         */
        public String mark4Provider() {
            return getCMD();
        }

        public Object getCellValue(PageExportCellElement element, CellGUIAttr cellGUIAttr, Object orValue, int row, int col) {
            return orValue;
        }

        public String xmlTag() {
            return "Ext";
        }

        public XML asXMLObject(Object obj) {
            return null;
        }

        public boolean accept(Object obj) {
            return false;
        }

        public ObjectMakeProvider clone() {
            return this;
        }

        /**
         * Equality is by exact class, so Ext and Ext2 stay distinct while two Ext instances
         * collapse in a set; hashCode agrees with this.
         */
        public boolean equals(Object obj) {
            return obj != null && obj.getClass() == getClass();
        }

        public int hashCode() {
            return getClass().hashCode();
        }
    }

    /**
     * Differs from Ext in panel type "p2", an empty encoding and the place holder "<b>".
     */
    public static class Ext2 extends Ext {
        public String panelType() {
            return "p2";
        }

        public String encode() {
            return "";
        }

        public String placeHolderContent() {
            return "<b>";
        }
    }

    /**
     * Reports API level 0, which the plugin test expects to be rejected with a warning naming the
     * plugin.
     */
    public static class Old extends Ext {
        public int currentAPILevel() {
            return 0;
        }
    }

    /**
     * Abstract and marked Authorize; listing it in a plugin makes that plugin registered as paid,
     * yet no instance of it appears among the providers.
     */
    @Authorize
    public abstract static class Paid extends Ext {
    }

    /**
     * Builds the manager's xml from tag/class pairs and needs an even count, or the loop reads
     * past the end. For example, ("CellValueProvider", "Ext") gives
     * <ExtraReportClassManager><CellValueProvider
     * class="com.fr.report.ExtraReportClassManagerTest$Ext"/></ExtraReportClassManager>, using the
     * '$' binary name of the nested class.
     */
    private static String xml(String... tagsAndClasses) {
        StringBuilder sb = new StringBuilder("<ExtraReportClassManager>");
        for (int i = 0; i < tagsAndClasses.length; i += 2) {
            sb.append('<').append(tagsAndClasses[i]).append(" class=\"")
                    .append(ExtraReportClassManagerTest.class.getName()).append('$').append(tagsAndClasses[i + 1]).append("\"/>");
        }
        return sb.append("</ExtraReportClassManager>").toString();
    }

    /**
     * Writes the xml as resources/report.xml of a new current env and returns getInstance, which
     * the tests expect to reflect that env.
     */
    private static ExtraReportClassManager read(String... tagsAndClasses) throws Exception {
        TestEnv.create("resources/report.xml", xml(tagsAndClasses));
        return ExtraReportClassManager.getInstance();
    }

    @Test
    public void everyTagRegistersIntoItsGetter() throws Exception {
        // Every tag is paired with Ext. ActorProvider and WebActor both feed ActorFactory, and
        // CsvExportEncode feeds getCsvExportEncodeProvider.
        String[] tags = {"ActorProvider", "WebActor", "ReportPretreatmentProcessor", "ScheduleTemplateModifyProvider",
                "ReportDelimiterProcessor", "ReportSessionHelpProvider", "FormatActionProvider", "ObjectMakeProvider",
                "ExcelImportProcessor", "ExtensionButtonProvider", "ExportRegInfoProcessor", "JavaScriptFileHandler",
                "CssFileHandler", "JavaScriptPlaceHolder", "StylePlaceHolder", "CsvExportEncode",
                "ExportExtensionProcessor", "ExportOperateProvider", "ExcelExportAppProvider",
                "PrintCellValueProvider", "CellTooltipProcessor", "PageCalObjectProcessor", "CellValueProvider"};
        List<String> pairs = new ArrayList<String>();
        for (String tag : tags) {
            pairs.add(tag);
            pairs.add("Ext");
        }
        ExtraReportClassManager m = read(pairs.toArray(new String[0]));

        Ext ext = new Ext();
        // Single-slot getters, plus the actor lookup, must each hold one instance equal to Ext.
        Object[] singles = {m.getReportPretreatmentProcessor(), m.getScheduleTemplateModifyProvider(),
                m.getReportDelimiterProcessor(), m.getExcelImportProcessor(), m.getExportRegInfoProcessor(),
                m.getCsvExportEncodeProvider(), m.getExportExtensionProcessor(), m.getCellTooltipProcessor(),
                m.getPageCalObjectProcessor(), ActorFactory.getActor("p1")};
        for (Object single : singles) {
            assertEquals(ext, single);
        }
        // List or set getters must each hold exactly one Ext.
        Object[][] many = {m.getReportSessionHelpProviders(), m.getFormatActionProviders(), m.getObjectMakeProviders(),
                m.getExportBtnProviders(), m.getExportOperateProviders(), m.getExcelExportAppProviders(),
                m.getPrintCellValueProviders(), m.getCellValueProviders()};
        for (Object[] providers : many) {
            assertArrayEquals(new Object[]{ext}, providers);
        }
        // The JavaScript and CSS paths both carry Ext's UTF-8 encoding as a query suffix.
        assertArrayEquals(new String[]{"/a.js?encode=UTF-8"}, m.getJavaScriptFiles());
        assertArrayEquals(new String[]{"/a.js?encode=UTF-8"}, m.getCssFiles());
        assertEquals("<a>", m.getJavaScriptPlaceHolder());
        assertEquals("<a>", m.getStylePlaceHolder());
    }

    @Test
    public void setsCollapseListsKeepOrderAndSingleSlotsKeepTheLast() throws Exception {
        // Repeated tags show how each getter treats duplicates. Two CellValueProviders collapse to
        // one, as in a set, while two ExportOperateProviders stay two. ExtensionButtonProvider
        // given Ext2, Ext, Ext2 keeps first-seen order, giving Ext2, Ext. ExcelImportProcessor
        // keeps only the last one named, Ext2.
        ExtraReportClassManager m = read("CellValueProvider", "Ext", "CellValueProvider", "Ext",
                "ExportOperateProvider", "Ext", "ExportOperateProvider", "Ext",
                "ExtensionButtonProvider", "Ext2", "ExtensionButtonProvider", "Ext", "ExtensionButtonProvider", "Ext2",
                "ExcelImportProcessor", "Ext", "ExcelImportProcessor", "Ext2");

        assertEquals(1, m.getCellValueProviders().length);
        assertEquals(2, m.getExportOperateProviders().length);
        assertArrayEquals(new Object[]{new Ext2(), new Ext()}, m.getExportBtnProviders());
        assertEquals(Ext2.class, m.getExcelImportProcessor().getClass());
    }

    @Test
    public void webFilesPlaceHoldersActorsAndCsvCharset() throws Exception {
        // Two JavaScript handlers give one path with the suffix and one without. Because their
        // order is not fixed, they are compared as a set. The CSS list holds only Ext2's bare
        // path.
        ExtraReportClassManager m = read("JavaScriptFileHandler", "Ext", "JavaScriptFileHandler", "Ext2",
                "CssFileHandler", "Ext2", "JavaScriptPlaceHolder", "Ext", "JavaScriptPlaceHolder", "Ext2",
                "ActorProvider", "Ext", "WebActor", "Ext2");

        assertEquals(new HashSet<String>(Arrays.asList("/a.js?encode=UTF-8", "/a.js")),
                new HashSet<String>(Arrays.asList(m.getJavaScriptFiles())));
        assertArrayEquals(new String[]{"/a.js"}, m.getCssFiles());
        // Both JavaScript place holders are concatenated in either order. The style place holder,
        // never set, comes back empty rather than null.
        assertTrue(Arrays.asList("<a><b>", "<b><a>").contains(m.getJavaScriptPlaceHolder()));
        assertEquals("", m.getStylePlaceHolder());
        // Actors from ActorProvider and from WebActor are each registered under their own panel
        // type.
        assertEquals(Ext.class, ActorFactory.getActor("p1").getClass());
        assertEquals(Ext2.class, ActorFactory.getActor("p2").getClass());

        // Uses a root named R instead of ExtraReportClassManager; the test still expects the tag
        // to be read, and its csvcharset attribute to reach setCsvCharSet.
        TestEnv.create("resources/report.xml", "<R><CsvExportEncode class=\"" + Ext.class.getName() + "\" csvcharset=\"GBK\"/></R>");
        assertEquals("GBK", ((Ext) ExtraReportClassManager.getInstance().getCsvExportEncodeProvider()).charSet);
    }

    @Test
    public void pluginsRegisterByNameAndOldOrPaidOrMissingClassesDoNot() throws Exception {
        // Collects messages logged under "com.fr" so the API-level warning can be checked.
        final List<String> warnings = new ArrayList<String>();
        Logger.getLogger("com.fr").addHandler(new Handler() {
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // report.xml names a class that doesn't exist and an element with no class attribute, and
        // neither may register anything. The plugin's xml gets a name by replacing its first '>',
        // which ends the root tag: <ExtraReportClassManager> becomes <ExtraReportClassManager
        // name="Demo">.
        TestEnv.create("resources/report.xml", "<R><CellValueProvider class=\"no.such.Provider\"/><CellValueProvider/></R>",
                "plugins/demo/plugin.xml", xml("CellValueProvider", "Old", "CellValueProvider", "Ext2",
                        "CellValueProvider", "Paid").replaceFirst(">", " name=\"Demo\">"));
        // Before plugins load, the faulty report.xml entries yield no providers, and Demo is not
        // yet registered as paid.
        assertEquals(0, ExtraReportClassManager.getInstance().getCellValueProviders().length);
        assertFalse(PluginLicenseManager.getInstance().isRegisteredPaid("Demo"));

        // The manager is registered under its mark before PluginLoader.foreInit, and plugin
        // entries are expected only after this load.
        StableFactory.registerMarkedClass("ExtraReportClassManagerProvider", ExtraReportClassManager.class);
        PluginLoader.foreInit();

        // Of Old, Ext2 and Paid, only Ext2 survives: Old fails the level check and Paid is
        // abstract.
        assertArrayEquals(new Object[]{new Ext2()}, ExtraReportClassManager.getInstance().getCellValueProviders());
        assertTrue(warnings.contains("Plugin Demo has API level 0 and needs an update"));
        assertTrue(PluginLicenseManager.getInstance().isRegisteredPaid("Demo"));
    }

    @Test
    public void anEnvSwitchReadsTheNewEnv() throws Exception {
        // The second env names only ExcelImportProcessor, so the earlier CellValueProvider must be
        // gone.
        assertEquals(1, read("CellValueProvider", "Ext").getCellValueProviders().length);
        assertEquals(0, read("ExcelImportProcessor", "Ext").getCellValueProviders().length);
        assertNotNull(ExtraReportClassManager.getInstance().getExcelImportProcessor());
    }
}
