/*
 * Starts EngineModule through ModuleContext in an env whose report.xml names one
 * JavaScriptFileHandler. It then checks what the start registered: marked classes and objects in
 * StableFactory, the value converter, the XML tokenizer and writer finder, and the privilege
 * filter. It also checks the module's services and weblet creators.
 */
package com.fr.report.module;

import com.fr.TestEnv;
import com.fr.general.ModuleContext;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.module.BaseModule;
import com.fr.privilege.PrivilegeManager;
import com.fr.privilege.base.PrivilegeFilterRegister;
import com.fr.report.ExtraReportClassManager;
import com.fr.report.cell.CellElementValueConverter;
import com.fr.report.core.FormContentWriter;
import com.fr.report.web.button.form.TreeNodeToggleButton;
import com.fr.report.web.button.write.AppendRowButton;
import com.fr.report.web.button.write.DeleteRowButton;
import com.fr.report.worksheet.FormElementCase;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.script.CalculatorProviderContext;
import com.fr.web.attr.ReportWebAttr;
import com.fr.web.core.A.HD;
import com.fr.web.core.reserve.ExportService;
import com.fr.web.reportlet.NormalReportletGenerator;
import com.fr.web.reportlet.ReportletCreator;
import com.fr.xml.ReportXMLUtils;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;

public class EngineModuleTest {

    /**
     * Its empty encoding keeps the path free of an encode suffix, so the path can be matched
     * exactly in the finereport.js list.
     */
    public static class ScriptHandler implements JavaScriptFileHandler {
        public int currentAPILevel() {
            return 1;
        }

        public String[] pathsForFiles() {
            return new String[]{"/com/example/plugin.js"};
        }

        public String encode() {
            return "";
        }
    }

    @Test
    public void startRegistersWithTheHost() throws Exception {
        TestEnv.create("resources/report.xml", "<ExtraReportClassManager><JavaScriptFileHandler class=\""
                + ScriptHandler.class.getName() + "\"/></ExtraReportClassManager>");
        BaseModule module = ModuleContext.startModule(EngineModule.class.getName());

        assertEquals("Report Engine", module.getInterNationalName());
        // Each engine class is registered by class under its own mark; note TreeNodeToggleButton
        // sits under "TreeNodeButton".
        assertEquals(FormContentWriter.class, StableFactory.getMarkedClass("com.fr.base.ContentWriter"));
        assertEquals(AppendRowButton.class, StableFactory.getMarkedClass("AppendRowButton"));
        assertEquals(DeleteRowButton.class, StableFactory.getMarkedClass("DeleteRowButton"));
        assertEquals(TreeNodeToggleButton.class, StableFactory.getMarkedClass("TreeNodeButton"));
        assertEquals(FormElementCase.class, StableFactory.getMarkedClass("FormElementCase"));
        assertEquals(ReportWebAttr.class, StableFactory.getMarkedClass("ReportWebAttr"));
        // The marked provider object must be the very manager singleton, not an equal copy.
        assertSame(ExtraReportClassManager.getInstance(), StableFactory.getMarkedObject("ExtraReportClassManagerProvider"));
        assertEquals(Collections.<Object>singletonList(NormalReportletGenerator.getInstance()),
                StableFactory.getMarkedObjectsFromCollection("ReportletGenerator"));
        assertTrue(CalculatorProviderContext.getValueConverter() instanceof CellElementValueConverter);
        assertTrue(GeneralXMLTools.Object_Tokenizer instanceof ReportXMLUtils.ReportObjectTokenizer);
        assertTrue(GeneralXMLTools.Object_XML_Writer_Finder instanceof ReportXMLUtils.ReportObjectXMLWriterFinder);
        assertSame(PrivilegeManager.getProviderInstance().getPrivilegeFilter(), PrivilegeFilterRegister.getPrivilegeFilter());
        // The handler read from report.xml must surface among StableFactory's files for
        // finereport.js.
        assertArrayEquals(new String[]{"/com/example/plugin.js"}, StableFactory.getJavaScriptFiles("finereport.js"));

        // The module offers 16 services, with HD first and ExportService second.
        assertEquals(16, module.service4Register().length);
        assertTrue(module.service4Register()[0] instanceof HD);
        assertTrue(module.service4Register()[1] instanceof ExportService);
        assertArrayEquals(new Object[]{ReportletCreator.getInstance()}, module.webletCreator4Register());
        // Stopping the modules lets later tests start from an unregistered state.
        ModuleContext.stopModules();
    }
}
