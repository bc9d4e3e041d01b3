package com.fr.report.fun;

import com.fr.stable.fun.Level;

/**
 * Lets the csv export use the charset named by the CsvExportEncode tag.
 */
public interface ExportEncodeProvider extends Level {

    /**
     * Receives the CsvExportEncode tag's csvcharset attribute, for example GBK.
     */
    public void setCsvCharSet(String charSet);
}
