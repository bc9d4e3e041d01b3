/*
 * Starts the report engine module and registers its parts with shared factories. start first runs
 * the base start, then starts dependent modules by class name, registers form data, privilege
 * filtering, a value converter, XML readers and writers, session filter parameters, marked classes
 * and widgets. It then calls the startFinish hook and finally launches the single-instance license
 * check. start is final, but it reads public methods such as valueConverter,
 * startXMLReadObjectTokenizer and filterParameters4BaseSession, which subclasses can override to
 * change what gets installed. The array-returning methods append this module's entries after the
 * base module's entries.
 */
package com.fr.report.module;

import com.fr.general.Inter;
import com.fr.general.ModuleContext;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.module.BaseModule;
import com.fr.plugin.PluginLoader;
import com.fr.privilege.PrivilegeManager;
import com.fr.privilege.base.PrivilegeFilterRegister;
import com.fr.report.ExtraReportClassManager;
import com.fr.report.cell.CellElementValueConverter;
import com.fr.report.core.FormContentWriter;
import com.fr.report.web.button.form.TreeNodeToggleButton;
import com.fr.report.web.button.write.AppendRowButton;
import com.fr.report.web.button.write.DeleteRowButton;
import com.fr.report.worksheet.FormElementCase;
import com.fr.stable.ArrayUtils;
import com.fr.stable.BaseSessionFilterParameterManager;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Service;
import com.fr.stable.script.CalculatorProviderContext;
import com.fr.stable.script.ValueConverter;
import com.fr.stable.web.WebletCreator;
import com.fr.stable.xml.ObjectTokenizer;
import com.fr.stable.xml.ObjectXMLWriterFinder;
import com.fr.web.attr.ReportWebAttr;
import com.fr.web.core.A.D;
import com.fr.web.core.A.FB;
import com.fr.web.core.A.HD;
import com.fr.web.core.A.K;
import com.fr.web.core.A.SB;
import com.fr.web.core.A.VB;
import com.fr.web.core.A.WC;
import com.fr.web.core.A.bC;
import com.fr.web.core.A.i;
import com.fr.web.core.A.mB;
import com.fr.web.core.A.oB;
import com.fr.web.core.A.tC;
import com.fr.web.core.A.w;
import com.fr.web.core.A.wB;
import com.fr.web.core.A.wD;
import com.fr.web.core.reserve.ExportService;
import com.fr.web.reportlet.NormalReportletGenerator;
import com.fr.web.reportlet.ReportletCreator;
import com.fr.web.reportlet.ReportletGenerator;
import com.fr.xml.ReportXMLUtils;

public class EngineModule extends BaseModule {
    /**
     * 模块启动
     */
    public final void start() {
        super.start();

        // Only the call matters here; the returned instance is not kept.
        ModuleAuthFRAction.getInstance();

        ModuleContext.startModule("com.fr.form.module.FormModule");
        ModuleContext.startModule("com.fr.chart.module.ChartModule");
        ModuleContext.startModule("com.fr.page.module.PageModule");

        // Sits between the startModule calls, so the view, write, remote and performance modules
        // start with FormElementCase and ReportWebAttr already registered, while the form, chart
        // and page modules start before them.
        registerData4Form();

        ModuleContext.startModule("com.fr.view.module.ViewModule");
        ModuleContext.startModule("com.fr.write.module.WriteModule");
        ModuleContext.startModule("com.fr.remote.module.RemoteModule");
        ModuleContext.startModule("com.fr.performance.module.PerformanceModule");

        PrivilegeFilterRegister.registPrivilegeFilter(PrivilegeManager.getProviderInstance().getPrivilegeFilter());
        // 注册ValueConverter
        CalculatorProviderContext.setValueConverter(valueConverter());
        // Both static slots are filled from overridable factory methods, so a subclass changes
        // report XML reading and writing by overriding those methods.
        GeneralXMLTools.Object_Tokenizer = startXMLReadObjectTokenizer();
        GeneralXMLTools.Object_XML_Writer_Finder = startObjectXMLWriterFinder();
        //过滤一些没必要要存到session中的环境变量
        BaseSessionFilterParameterManager.putFilterParameters(filterParameters4BaseSession());
        registerMarkedClass();
        // Runs after every registration above and before the license check thread is started.
        startFinish();
        //单实例校验
        CheckMultiLicThread.getInstance().startCheck();
    }

    /**
     * 将预先指定的类注册到stablefactory中, 例如ContentWriter
     */
    private void registerMarkedClass() {
        // Each generator is added to the shared "ReportletGenerator" collection instead of
        // replacing an earlier one; the array currently has one entry.
        ReportletGenerator[] generators = reportletGenerator4Register();

        for (ReportletGenerator generator : generators) {
            StableFactory.registerMarkedObjectToCollection("ReportletGenerator", generator);
        }

        // The key is a class-name string, so lookups elsewhere must use exactly this text to get
        // FormContentWriter.
        StableFactory.registerMarkedClass("com.fr.base.ContentWriter", FormContentWriter.class);

        registerWidgetClass();

        StableFactory.registerMarkedClass("ExtraReportClassManagerProvider", ExtraReportClassManager.class);

    }

    private void registerWidgetClass() {
        StableFactory.registerMarkedClass("AppendRowButton", AppendRowButton.class);
        StableFactory.registerMarkedClass("DeleteRowButton", DeleteRowButton.class);
        // The key "TreeNodeButton" differs from the class name TreeNodeToggleButton; lookups must
        // use the key as written.
        StableFactory.registerMarkedClass("TreeNodeButton", TreeNodeToggleButton.class);
    }

    //返回所有的Service
    public Service[] service4Register() {
        // Base module services come first, followed by the 16 listed here, in the listed order.
        return (Service[]) ArrayUtils.addAll(super.service4Register(),
                new Service[]{
                        new HD(),
                        new ExportService(),
                        new wD(),
                        new K(),
                        new tC(),
                        new mB(),
                        new D(),
                        new FB(),
                        new WC(),
                        new VB(),
                        new oB(),
                        new wB(),
                        new w(),
                        new i(),
                        new bC(),
                        new SB()
                }
        );
    }

    public String getInterNationalName() {
        return Inter.getLocText("FR-Module_Engine");
    }


    /**
     * 注册WebletCreator,用于生成Weblet
     *
     * @return WebletCreator
     */
    public WebletCreator[] webletCreator4Register() {
        // Adds the shared ReportletCreator instance after any creators from the base module.
        return (WebletCreator[]) ArrayUtils.addAll(
                super.webletCreator4Register(),
                new WebletCreator[]{ReportletCreator.getInstance()}
        );
    }

    public ObjectTokenizer startXMLReadObjectTokenizer() {
        return new ReportXMLUtils.ReportObjectTokenizer();
    }

    public ObjectXMLWriterFinder startObjectXMLWriterFinder() {
        return new ReportXMLUtils.ReportObjectXMLWriterFinder();
    }


    /**
     * 单元格值转化器
     *
     * @return 转化器
     */
    public ValueConverter valueConverter() {
        return new CellElementValueConverter();
    }


    /**
     * 注册ReportletGenerator
     *
     * @return ReportletGenerator
     */
    private ReportletGenerator[] reportletGenerator4Register() {
        return new ReportletGenerator[]{NormalReportletGenerator.getInstance()};
    }


    /**
     * Returns an empty array, so start adds no session filter parameters unless a subclass
     * overrides this.
     */
    public String[] filterParameters4BaseSession() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * 用于继承
     */
    public void startFinish() {
        // Plugin pre-initialisation runs before the JavaScript files are read from
        // ExtraReportClassManager and registered under "finereport.js".
        PluginLoader.foreInit();
        //js文件支持
        StableFactory.registerJavaScriptFiles("finereport.js", ExtraReportClassManager.getInstance().getJavaScriptFiles());
    }

    /**
     * 返回报表执行需要的js文件
     *
     * @return 需要返回的js文件
     */
    public String[] getFiles4WebClient() {
        // Script paths are appended after the base module's files in the order listed, and they
        // are classpath resource paths.
        return (String[]) ArrayUtils.addAll(
                super.getFiles4WebClient(),
                new String[]{"/com/fr/web/core/js/panel.progress.js",
                        "/com/fr/web/core/js/panel.frozen.js",
                        "/com/fr/web/core/js/panel.extend.js",
                        "/com/fr/web/core/js/panel.core.js",
                        "/com/fr/web/core/js/print.js",
                        "/com/fr/web/core/js/deployJava.js",
                        "/com/fr/web/core/js/panel.bridge.js"
                }
        );
    }


    @Override
    public String[] getCssFiles4WebClient() {
        // Appends the two report stylesheets after the base module's stylesheets.
        return (String[]) ArrayUtils.addAll(
                super.getCssFiles4WebClient(),
                new String[]{
                        "/com/fr/web/core/css/report.core.css",
                        "/com/fr/web/core/css/panel.core.css"
                }
        );
    }


    /**
     * One locale resource base path, given without a leading slash, unlike the script and
     * stylesheet paths.
     */
    public String[] getLocaleFile() {
        return new String[]{"com/fr/report/locale/report"};
    }

    private void registerData4Form() {
        StableFactory.registerMarkedClass("FormElementCase", FormElementCase.class);
        StableFactory.registerMarkedClass("ReportWebAttr", ReportWebAttr.class);
    }
}
