/*
 * Builds the report engine's registry of plugin extensions from the "report.xml" configuration and
 * hands the registered objects to the rest of the engine. For each child node, the tag name picks
 * a registration routine. The node's "class" attribute names a class that is loaded, instantiated
 * as a Level, checked against a required API level, and then stored. Multi-valued extensions go
 * into lazily created sets or lists that getters copy into arrays (empty when nothing is
 * registered); single-valued ones sit in one field that a later registration overwrites. A single
 * shared instance is built on the first getInstance call and discarded whenever the environment
 * changes, so the next call reads the file again.
 */
package com.fr.report;

import com.fr.base.FRContext;
import com.fr.file.XMLFileManager;
import com.fr.general.GeneralContext;
import com.fr.plugin.PluginCollector;
import com.fr.plugin.PluginInvalidLevelException;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.PluginMessage;
import com.fr.report.fun.ActorProvider;
import com.fr.report.fun.CellTooltipProcessor;
import com.fr.report.fun.CellValueProvider;
import com.fr.report.fun.ExcelExportAppProvider;
import com.fr.report.fun.ExcelImportProcessor;
import com.fr.report.fun.ExportEncodeProvider;
import com.fr.report.fun.ExportExtensionProcessor;
import com.fr.report.fun.ExportOperateProvider;
import com.fr.report.fun.ExportRegInfoProcessor;
import com.fr.report.fun.ExtensionButtonProvider;
import com.fr.report.fun.FormatActionProvider;
import com.fr.report.fun.ObjectMakeProvider;
import com.fr.report.fun.PageCalObjectProcessor;
import com.fr.report.fun.PrintCellValueProvider;
import com.fr.report.fun.ReportDelimiterProcessor;
import com.fr.report.fun.ReportPretreatmentProcessor;
import com.fr.report.fun.ReportSessionHelpProvider;
import com.fr.report.fun.ScheduleTemplateModifyProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.ArrayUtils;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Authorize;
import com.fr.stable.fun.CssFileHandler;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.fun.JavaScriptPlaceHolder;
import com.fr.stable.fun.Level;
import com.fr.stable.fun.StylePlaceHolder;
import com.fr.stable.fun.WebFileHandler;
import com.fr.stable.plugin.ExtraReportClassManagerProvider;
import com.fr.stable.plugin.PluginSimplify;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExtraReportClassManager extends XMLFileManager implements ExtraReportClassManagerProvider {

    private static final String XML_TAG = "ExtraReportClassManager";
    /**
     * Captured once, when the class is initialised, from whichever thread triggers that; every
     * provider class named in the XML is loaded through this loader, even after an environment
     * change.
     */
    private static ClassLoader loader = Thread.currentThread().getContextClassLoader();
    /**
     * Shared instance; null until the first getInstance call and reset to null by envChanged,
     * which forces a full re-read.
     */
    private static ExtraReportClassManager reportClassManager;

    static {
        // Registered once per class load: an environment switch only drops the cached instance, so
        // the work of rebuilding falls to the next getInstance caller.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            public void envChanged() {
                ExtraReportClassManager.envChanged();
            }
        });
    }

    /**
     * Both this method and envChanged are static synchronized, so they lock the class object; a
     * reset cannot run between creating the instance and reading its XML on another thread.
     */
    public synchronized static ExtraReportClassManager getInstance() {
        if (reportClassManager == null) {
            reportClassManager = new ExtraReportClassManager();
            // The instance is assigned to the static field before readXMLFile fills it; the
            // registries are populated only by this read, so a fresh instance holds nothing until
            // the read completes.
            reportClassManager.readXMLFile();
        }

        return reportClassManager;
    }

    private synchronized static void envChanged() {
        reportClassManager = null;
    }

    /**
     * Name of the configuration file this manager reads its extension entries from.
     */
    public String fileName() {
        return "report.xml";
    }

    private void validAPILevel(Level level, int apiLevel, String pluginName) {
        // Asks the plugin collector whether this provider's level is an error for the required API
        // level, scoped to the plugin name; the thrown exception is caught in readXML and turned
        // into an update reminder rather than a logged error.
        if (PluginCollector.getCollector().isError(level, apiLevel, pluginName)) {
            // Every registration routine calls this before it casts or stores the provider, so a
            // rejected provider never reaches any getter.
            throw new PluginInvalidLevelException(pluginName, level.currentAPILevel());
        }
    }

    // 格式化扩展接口
    private Set<FormatActionProvider> formatActionProviders = null;

    public FormatActionProvider[] getFormatActionProviders() {
        if (formatActionProviders == null) {
            return new FormatActionProvider[0];
        }
        // Each call returns a fresh array, so callers may modify it without touching the registry;
        // order follows HashSet iteration and is unspecified, and providers that are equal by
        // equals appear once.
        return formatActionProviders.toArray(new FormatActionProvider[formatActionProviders.size()]);
    }

    // 添加FormatActionProvider的实例扩展
    private void addFormatActionProvider(Level provider, PluginSimplify pluginSimplify) throws Exception {
        // The set is created before validation, so a failed level check can leave an empty set
        // behind; the getter then returns a zero-length array, exactly as it does for null.
        if (formatActionProviders == null) {
            formatActionProviders = new HashSet<FormatActionProvider>();
        }
        // Checked against the provider type's own CURRENT_LEVEL constant, while most registrations
        // in this class require the fixed level 1.
        validAPILevel(provider, FormatActionProvider.CURRENT_LEVEL, pluginSimplify.getPluginName());
        formatActionProviders.add((FormatActionProvider) provider);
    }

    // webreport专用扩展的实例
    private Set<ReportSessionHelpProvider> reportSessionHelpProviders = null;

    public ReportSessionHelpProvider[] getReportSessionHelpProviders() {
        if (reportSessionHelpProviders == null) {
            return new ReportSessionHelpProvider[0];
        }
        return reportSessionHelpProviders.toArray(new ReportSessionHelpProvider[reportSessionHelpProviders.size()]);
    }

    private void addReportSessionHelpProvider(Level provider, PluginSimplify pluginSimplify) throws Exception {
        if (reportSessionHelpProviders == null) {
            reportSessionHelpProviders = new HashSet<ReportSessionHelpProvider>();
        }
        // Required API level is the literal 1 here.
        validAPILevel(provider, 1, pluginSimplify.getPluginName());
        reportSessionHelpProviders.add((ReportSessionHelpProvider) provider);
    }

    // cell value扩展接口
    private Set<CellValueProvider> cellValueProviders = null;

    /**
     * 获取provider s
     *
     * @return provider数组
     */
    public CellValueProvider[] getCellValueProviders() {
        if (cellValueProviders == null) {
            return new CellValueProvider[0];
        }
        return cellValueProviders.toArray(new CellValueProvider[cellValueProviders.size()]);
    }

    /**
     * 添加provider
     *
     * @param provider
     *            provider
     */
    public void addCellValueProvider(Level provider, PluginSimplify pluginSimplify) throws Exception {
        if (cellValueProviders == null) {
            cellValueProviders = new HashSet<CellValueProvider>();
        }
        // Public, so code outside readXML can add providers too; the same lazy creation and level
        // check apply either way.
        validAPILevel(provider, CellValueProvider.CURRENT_LEVEL, pluginSimplify.getPluginName());
        cellValueProviders.add((CellValueProvider) provider);
    }

    public void setActorProvider(
           Level provider, PluginSimplify pluginSimplify) throws Exception {
        // Stores nothing on this object: the provider only acts as a factory whose actors are
        // pushed into the global ActorFactory.
        validAPILevel(provider, 1, pluginSimplify.getPluginName());
        ActorProvider actor = (ActorProvider) provider;
        Actor[] actors = actor.createActor();

        // If createActor returns null, this loop throws a NullPointerException, which readXML's
        // general catch logs; when an actor fails partway, the ones before it in the array are
        // already registered.
        for (Actor as : actors) {
            // Actors are keyed by their panelType, so the lookup later goes through ActorFactory
            // rather than through this manager.
            ActorFactory.registerActor(as.panelType(), as);
        }
    }

    private void addActor(Level provider, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(provider, 1, pluginSimplify.getPluginName());
        Actor actor = (Actor) provider;
        // Unlike setActorProvider, the provider instance itself is the actor, registered under its
        // own panelType.
        ActorFactory.registerActor(actor.panelType(), actor);
    }

    // excel 导入扩展点
    private ExcelImportProcessor excelImportProcessor = null;

    public ExcelImportProcessor getExcelImportProcessor() {
        // Single-slot getters such as this return null when no plugin registered the extension, so
        // callers must check for null.
        return excelImportProcessor;
    }

    public void setExcelImportProcessor(Level provider, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(provider, 1, pluginSimplify.getPluginName());
        // Overwrites any earlier processor: if report.xml has several such tags, the last one that
        // passes validation wins.
        excelImportProcessor = (ExcelImportProcessor) provider;
    }

    // 导出时注册信息处理的扩展点
    private ExportRegInfoProcessor exportRegInfoProcessor = null;

    public ExportRegInfoProcessor getExportRegInfoProcessor() {
        return exportRegInfoProcessor;
    }

    public void setExportRegInfoProcessor(
            Level regInfoProcessor, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(regInfoProcessor, 1, pluginSimplify.getPluginName());
        exportRegInfoProcessor = (ExportRegInfoProcessor) regInfoProcessor;
    }

    // 报表输出预处理扩展点
    private ReportPretreatmentProcessor reportPretreatmentProcessor;

    public ReportPretreatmentProcessor getReportPretreatmentProcessor() {
        return reportPretreatmentProcessor;
    }

    public void setReportPretreatmentProcessor(
            Level reportPretreatment, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(reportPretreatment, 1, pluginSimplify.getPluginName());
        this.reportPretreatmentProcessor = (ReportPretreatmentProcessor) reportPretreatment;
    }

    /**
     * Holds at most one page-calculation object processor; it is set from readCellRelated and
     * replaced by any later registration.
     */
    private PageCalObjectProcessor pageCalObjectProcessor = null;

    public PageCalObjectProcessor getPageCalObjectProcessor() {
        return pageCalObjectProcessor;
    }

    public void setPageCalObjectProcessor(
            Level pageCalculator, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(pageCalculator, 1, pluginSimplify.getPluginName());
        this.pageCalObjectProcessor = (PageCalObjectProcessor) pageCalculator;
    }

    /**
     * API扩展: report template修改扩展点
     * */
    private ScheduleTemplateModifyProvider scheduleTemplateModifyProvider = null;

    public ScheduleTemplateModifyProvider getScheduleTemplateModifyProvider() {
        return scheduleTemplateModifyProvider;
    }

    public void setScheduleTemplateModifyProvider(
            Level templateModifyProvider, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(templateModifyProvider, 1, pluginSimplify.getPluginName());
        // Later registrations replace earlier ones, as with the other single-slot extensions.
        this.scheduleTemplateModifyProvider = (ScheduleTemplateModifyProvider) templateModifyProvider;
    }

    /**
     * 往csv布局报表中插入分隔符
     * */
    private ReportDelimiterProcessor reportDelimiterProcessor = null;

    public ReportDelimiterProcessor getReportDelimiterProcessor() {
        return reportDelimiterProcessor;
    }

    public void setReportDelimiterProcessor(
            Level reportDelimiterProcessor, PluginSimplify pluginSimplify)
            throws Exception {
        validAPILevel(reportDelimiterProcessor, 1, pluginSimplify.getPluginName());
        // The parameter shadows the field, which is why the assignment needs this. to reach the
        // field.
        this.reportDelimiterProcessor = (ReportDelimiterProcessor) reportDelimiterProcessor;

    }

    /**
     * 导出成csv文件时，用户能够修改csv文件的编码格式
     * */
    private ExportEncodeProvider csvExportEncodeProvider = null;

    /**
     * 获取用于导出csv文件的provider
     */
    public ExportEncodeProvider getCsvExportEncodeProvider() {
        return csvExportEncodeProvider;
    }

    /**
     * 设置用于导出csv文件provider
     */
    public void setCsvExportEncodeProvider(Level provider, PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(provider, 1, pluginSimplify.getPluginName());
        // readCsvExportEncode calls this first and then pushes the configured charset into the
        // stored provider.
        csvExportEncodeProvider = (ExportEncodeProvider) provider;
    }

    /**
     * A list rather than a set, so export buttons keep the order in which the XML registered them.
     */
    private List<ExtensionButtonProvider> exportBtnProviders;

    /**
     * 获取扩展导出按钮
     */
    public ExtensionButtonProvider[] getExportBtnProviders() {
        if (exportBtnProviders == null) {
            return new ExtensionButtonProvider[0];
        }

        return exportBtnProviders.toArray(new ExtensionButtonProvider[exportBtnProviders.size()]);
    }

    /**
     * 添加导出的处理程序
     */
    public void addExportBtnProvider(Level toolProvider, PluginSimplify pluginSimplify) throws Exception {
        if (exportBtnProviders == null) {
            exportBtnProviders = new ArrayList<ExtensionButtonProvider>();
        }
        validAPILevel(toolProvider, 1, pluginSimplify.getPluginName());
        ExtensionButtonProvider provider = (ExtensionButtonProvider) toolProvider;
        // Duplicates are filtered by equals: registering the same provider twice leaves one entry,
        // in its first position.
        if (!exportBtnProviders.contains(provider)) {
            exportBtnProviders.add(provider);
        }
    }

    /**
     * Holds resolved file paths (strings), not the handler objects, so identical paths from
     * different plugins collapse into one entry.
     */
    private Set<String> javaScriptFileHandlers = null;

    /**
     * 准备注册给报表运行环境的js文件
     *
     * @return js文件的集合
     */
    public String[] getJavaScriptFiles() {
        if (javaScriptFileHandlers == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        return javaScriptFileHandlers.toArray(new String[javaScriptFileHandlers.size()]);
    }

    /**
     * 添加js文件
     *
     * @param fileHandler
     *            待添加的handler
     */
    private void addJavaScriptFileHandler(Level fileHandler, PluginSimplify pluginSimplify) throws Exception {
        if (javaScriptFileHandlers == null) {
            javaScriptFileHandlers = new HashSet<String>();
        }
        validAPILevel(fileHandler, 1, pluginSimplify.getPluginName());
        JavaScriptFileHandler js = (JavaScriptFileHandler) fileHandler;
        // Each path is rewritten with its handler's encoding before insertion: "a.js" with
        // encoding "GBK" and the same path with no encoding become two distinct entries.
        String[] paths = js.pathsForFiles();
        for (String path : paths) {
            path = fixEncodeFilePath(js, path);
            javaScriptFileHandlers.add(path);
        }
    }

    private Set<String> cssFileHandlers = null;

    /**
     * 准备注册给报表运行环境的css文件
     *
     * @return css文件的集合
     */
    public String[] getCssFiles() {
        if (cssFileHandlers == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        return cssFileHandlers.toArray(new String[cssFileHandlers.size()]);
    }

    /**
     * 添加css文件
     *
     * @param fileHandler
     *            待添加的handler
     */
    private void addCssFileHandler(Level fileHandler, PluginSimplify pluginSimplify) throws Exception {
        if (cssFileHandlers == null) {
            cssFileHandlers = new HashSet<String>();
        }
        validAPILevel(fileHandler, 1, pluginSimplify.getPluginName());
        // Same flow as the JavaScript handler: validate, cast, then add each encoded path to a
        // string set.
        CssFileHandler css = (CssFileHandler) fileHandler;
        String[] paths = css.pathsForFiles();
        for (String path : paths) {
            path = fixEncodeFilePath(css, path);
            cssFileHandlers.add(path);
        }
    }

    /**
     * Adds an "encode" query parameter when the handler reports a non-empty encoding; for example,
     * "/css/x.css" with encoding "UTF-8" becomes "/css/x.css?encode=UTF-8", and an empty encoding
     * returns the path as given.
     */
    private String fixEncodeFilePath(WebFileHandler js, String filePath) {
        String encode = js.encode();
        if (StringUtils.isNotEmpty(encode)) {
            filePath += "?encode="+encode;
        }
        return filePath;
    }

    private Set<JavaScriptPlaceHolder> javaScriptPlaceHolders = null;

    public String getJavaScriptPlaceHolder() {
        // With no holders registered, this returns an empty string rather than null, so callers
        // can insert the result directly.
        if (javaScriptPlaceHolders == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Contents are concatenated with no separator, in set iteration order, which is
        // unspecified across holders.
        for (JavaScriptPlaceHolder place : javaScriptPlaceHolders) {
            sb.append(place.placeHolderContent());
        }
        return sb.toString();
    }

    private void addJavaScriptPlaceHolder(Level javaScript, PluginSimplify pluginSimplify) throws Exception {
        if (javaScriptPlaceHolders == null) {
            javaScriptPlaceHolders = new HashSet<JavaScriptPlaceHolder>();
        }
        validAPILevel(javaScript, 1, pluginSimplify.getPluginName());
        javaScriptPlaceHolders.add((JavaScriptPlaceHolder) javaScript);
    }

    private Set<StylePlaceHolder> stylePlaceHolders = null;

    public String getStylePlaceHolder() {
        if (stylePlaceHolders == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Same concatenation as the JavaScript placeholder: no separator, and unspecified order.
        for (StylePlaceHolder place : stylePlaceHolders) {
            sb.append(place.placeHolderContent());
        }
        return sb.toString();
    }

    private void addStylePlaceHolder(Level style, PluginSimplify pluginSimplify) throws Exception {
        if (stylePlaceHolders == null) {
            stylePlaceHolders = new HashSet<StylePlaceHolder>();
        }
        validAPILevel(style, 1, pluginSimplify.getPluginName());
        stylePlaceHolders.add((StylePlaceHolder) style);
    }

    /**
     * 报表的tooltip注册接口
     */
    private CellTooltipProcessor cellTooltipProcessor;

    public CellTooltipProcessor getCellTooltipProcessor() {
        return cellTooltipProcessor;
    }

    public void setCellTooltipProcessor(
            Level tooltipProcessor,
            PluginSimplify pluginSimplify) throws Exception {
        validAPILevel(tooltipProcessor, 1, pluginSimplify.getPluginName());
        // One tooltip processor per manager; a later CellTooltipProcessor tag replaces it.
        this.cellTooltipProcessor = (CellTooltipProcessor) tooltipProcessor;
    }

    // 导出的扩展插件点
    private ExportExtensionProcessor exportExtensionProcessor = null;

    public ExportExtensionProcessor getExportExtensionProcessor() {
        return exportExtensionProcessor;
    }

    public void setExportExtensionProcessor(
            Level exportExtensionProcessor, PluginSimplify pluginSimplify)
            throws Exception {
        validAPILevel(exportExtensionProcessor, 1, pluginSimplify.getPluginName());
        this.exportExtensionProcessor = (ExportExtensionProcessor) exportExtensionProcessor;
    }

    /**
     * A list with no duplicate check, unlike the export-button list, so the same provider added
     * twice runs twice in iteration order.
     */
    private List<ExportOperateProvider> exportOperateProviders = null;

    /**
     * 获取导出时的参数操作
     */
    public ExportOperateProvider[] getExportOperateProviders() {
        if (exportOperateProviders == null) {
            return new ExportOperateProvider[0];
        }
        return exportOperateProviders.toArray(new ExportOperateProvider[exportOperateProviders.size()]);
    }

    /**
     * 注册导出时的参数操作
     */
    public void addExportOperateProvider(Level exportOperateProvider, PluginSimplify pluginSimplify)
            throws Exception {
        if (exportOperateProviders == null) {
            exportOperateProviders = new ArrayList<ExportOperateProvider>();
        }
        validAPILevel(exportOperateProvider, 1, pluginSimplify.getPluginName());
        exportOperateProviders.add((ExportOperateProvider) exportOperateProvider);
    }

    /**
     * A set, so providers that are equal by equals are stored once.
     */
    private Set<ExcelExportAppProvider> excelExportAppProviders = null;

    /**
     * 报表导出为Excel时，能够使用扩展接口修改相关属性。
     * */
    public ExcelExportAppProvider[] getExcelExportAppProviders() {
        if (excelExportAppProviders == null) {
            return new ExcelExportAppProvider[0];
        }
        return excelExportAppProviders.toArray(new ExcelExportAppProvider[excelExportAppProviders.size()]);
    }

    public void addExcelExportAppProvider(Level excelExportAppProvider, PluginSimplify pluginSimplify)
            throws Exception {
        if (excelExportAppProviders == null) {
            excelExportAppProviders = new HashSet<ExcelExportAppProvider>();
        }
        validAPILevel(excelExportAppProvider, 1, pluginSimplify.getPluginName());
        excelExportAppProviders.add((ExcelExportAppProvider) excelExportAppProvider);
    }

    private Set<ObjectMakeProvider> objectMakeProviders = null;

    /**
     * 获取ObjectMakeProviders
     */
    public ObjectMakeProvider[] getObjectMakeProviders() {
        if (objectMakeProviders == null) {
            return new ObjectMakeProvider[0];
        }
        return objectMakeProviders.toArray(new ObjectMakeProvider[objectMakeProviders.size()]);
    }

    /**
     * 添加ObjectMakeProvider
     *
     * @param objectmake
     *            objectmake
     */
    public void addObjectMakeProvider(Level objectmake, PluginSimplify pluginSimplify) throws Exception {
        if (objectMakeProviders == null) {
            objectMakeProviders = new HashSet<ObjectMakeProvider>();
        }
        // Like the format and cell-value providers, this one is checked against its type's
        // CURRENT_LEVEL rather than the literal 1.
        validAPILevel(objectmake, ObjectMakeProvider.CURRENT_LEVEL, pluginSimplify.getPluginName());
        objectMakeProviders.add((ObjectMakeProvider) objectmake);
    }

    private Set<PrintCellValueProvider> printCellValueProviders = null;

    /**
     * 获取PrintCellValueProvider s
     *
     * @return provider数组
     */
    public PrintCellValueProvider[] getPrintCellValueProviders() {
        if (printCellValueProviders == null) {
            return new PrintCellValueProvider[0];
        }
        return printCellValueProviders.toArray(new PrintCellValueProvider[printCellValueProviders.size()]);
    }

    /**
     * 添加provider
     *
     * @param provider
     *            provider
     */
    private void addPrintCellValueProvider(Level provider, PluginSimplify pluginSimplify)
            throws Exception {
        if (printCellValueProviders == null) {
            printCellValueProviders = new HashSet<PrintCellValueProvider>();
        }
        // Uses the print-provider type's CURRENT_LEVEL; this registration is private and reachable
        // only through readIORelated.
        validAPILevel(provider, PrintCellValueProvider.CURRENT_LEVEL, pluginSimplify.getPluginName());
        printCellValueProviders.add((PrintCellValueProvider) provider);
    }

    /**
     * 读取xml
     *
     * @param reader
     *            xml读取器
     */
    public void readXML(XMLableReader reader) {
        // Convenience overload: collects no tag names and attributes any licensing to
        // PluginSimplify.NULL.
        readXML(reader, null, PluginSimplify.NULL);
    }

    public void readXML(XMLableReader reader, List<String> xmlTagList, PluginSimplify pluginSimplify) {
        // Only child nodes carry registrations; the root element and text nodes are ignored.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            // The tag name is recorded before the class attribute is checked, so tags with no
            // class still show up in the caller's list.
            if (xmlTagList != null) {
                xmlTagList.add(tagName);
            }
            String provider = reader.getAttrAsString("class", "");

            // A node without a "class" attribute is skipped silently, with no log entry.
            if (StringUtils.isEmpty(provider)) {
                return;
            }

            try {
                // Loaded through the shared class loader; ClassNotFoundException and similar
                // failures fall through to the general catch below.
                Class<?> clazz = loader.loadClass(provider);
                Authorize authorize = clazz.getAnnotation(Authorize.class);
                // License registration happens before instantiation and before the API-level
                // check, so a paid plugin is registered even if its level is later rejected.
                if (authorize != null) {
                    PluginLicenseManager.getInstance().registerPaid(authorize, pluginSimplify);
                }
                // newInstance needs an accessible no-argument constructor; a class that is not a
                // Level fails this cast and is only logged.
                Level level = (Level) clazz.newInstance();

                // Eight tags are handled here; every other tag is offered to both helper methods,
                // whose tag names do not overlap, so at most one of them acts. For an unknown tag,
                // the instance is created and then dropped.
                if (tagName.equals("ActorProvider")) {
                    setActorProvider(level, pluginSimplify);
                } else if (tagName.equals("WebActor")) {
                    this.addActor(level, pluginSimplify);
                } else if (tagName.equals("ReportPretreatmentProcessor")) {
                    setReportPretreatmentProcessor(level, pluginSimplify);
                } else if (tagName.equals("ScheduleTemplateModifyProvider")) {
                    setScheduleTemplateModifyProvider(level, pluginSimplify);
                } else if (tagName.equals("ReportDelimiterProcessor")) {
                    setReportDelimiterProcessor(level, pluginSimplify);
                } else if (tagName.equals("ReportSessionHelpProvider")) {
                    addReportSessionHelpProvider(level, pluginSimplify);
                } else if (tagName.equals("FormatActionProvider")) {
                    addFormatActionProvider(level, pluginSimplify);
                } else if (tagName.equals("ObjectMakeProvider")) {
                    addObjectMakeProvider(level, pluginSimplify);
                } else {
                    readIORelated(level, pluginSimplify, tagName, reader);
                    readCellRelated(level, pluginSimplify, tagName);
                }
            } catch (PluginInvalidLevelException e) {
                PluginMessage.remindUpdate(e.getMessage());
            } catch (Exception e) {
                FRContext.getLogger().error(e.getMessage());
            }
        }
    }

    /**
     * Dispatches the cell-level extensions; an unmatched tag falls through without effect.
     */
    private void readCellRelated(Level level, PluginSimplify pluginSimplify, String tagName) throws Exception {
        if (tagName.equals("CellTooltipProcessor")) {
            setCellTooltipProcessor(level, pluginSimplify);
        } else if (tagName.equals("PageCalObjectProcessor")) {
            setPageCalObjectProcessor(level, pluginSimplify);
        } else if (tagName.equals("CellValueProvider")) {
            addCellValueProvider(level, pluginSimplify);
        }
    }

    /**
     * Dispatches the import/export and web-resource extensions. It takes the reader only so the
     * CSV encoding entry can read an extra attribute from the same node.
     */
    private void readIORelated(
            Level level, PluginSimplify pluginSimplify, String tagName, XMLableReader reader) throws Exception {
        if (tagName.equals("ExcelImportProcessor")) {
            setExcelImportProcessor(level, pluginSimplify);
        } else if (tagName.equals("ExtensionButtonProvider")) {
            addExportBtnProvider(level, pluginSimplify);
        } else if (tagName.equals("ExportRegInfoProcessor")) {
            setExportRegInfoProcessor(level, pluginSimplify);
        } else if (tagName.equals("JavaScriptFileHandler")) {
            addJavaScriptFileHandler(level, pluginSimplify);
        } else if (tagName.equals("CssFileHandler")) {
            addCssFileHandler(level, pluginSimplify);
        } else if (tagName.equals("JavaScriptPlaceHolder")) {
            addJavaScriptPlaceHolder(level, pluginSimplify);
        } else if (tagName.equals("StylePlaceHolder")) {
            addStylePlaceHolder(level, pluginSimplify);
        } else if (tagName.equals("CsvExportEncode")) {
            readCsvExportEncode(level, pluginSimplify, reader);
        } else if (tagName.equals("ExportExtensionProcessor")) {
            setExportExtensionProcessor(level, pluginSimplify);
        } else if (tagName.equals("ExportOperateProvider")) {
            addExportOperateProvider(level, pluginSimplify);
        } else if (tagName.equals("ExcelExportAppProvider")) {
            addExcelExportAppProvider(level, pluginSimplify);
        } else if (tagName.equals("PrintCellValueProvider")) {
            addPrintCellValueProvider(level, pluginSimplify);
        }
    }

    /**
     * Registers the provider first, so a level failure throws before any charset is applied.
     */
    private void readCsvExportEncode(Level level, PluginSimplify pluginSimplify, XMLableReader reader) throws Exception {
        setCsvExportEncodeProvider(level, pluginSimplify);
        if (csvExportEncodeProvider != null) {
            //防止有些场景 没有这个csv的处理
            String encode = reader.getAttrAsString("csvcharset", "");
            csvExportEncodeProvider.setCsvCharSet(encode);
        }
    }

    /**
     * 写xml
     *
     * @param writer
     *            xml写工具
     */
    public void writeXML(XMLPrintWriter writer) {
    }
}
