/*
 * With a licence present and the port free, the check thread becomes the listener. The test
 * connects as a second server sending the same encoded licence and expects "failure" back.
 */
package com.fr.report.module;

import com.fr.TestEnv;
import com.fr.general.ModuleContext;
import com.fr.stable.CodeUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;

public class CheckMultiLicServerTest {

    @Test
    public void listensAndAnswersFailureToASecondServerWithTheSameLicence() throws Exception {
        TestEnv.create("resources/report.lic", "licence text");
        CheckMultiLicThread.getInstance().startCheck();

        Socket peer = null;
        // The thread binds the port asynchronously, so connecting is retried every 50 ms. Attempts
        // i = 0 to 100 are made, and the failure on attempt 100 is rethrown, about 5 seconds in
        // all.
        for (int i = 0; peer == null; i++) {
            try {
                peer = new Socket("127.0.0.1", CheckMultiLicThread.LIC_CHECK_PORT);
            } catch (java.net.ConnectException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
        peer.getOutputStream().write(CodeUtils.passwordEncode("licence text").getBytes("UTF-8"));
        // IOUtils.toString reads until the listener closes the stream, so the whole reply must be
        // exactly "failure".
        assertEquals("failure", IOUtils.toString(peer.getInputStream(), "UTF-8"));
        peer.close();

        ModuleContext.stopModules();
        // Binding the port after stopModules checks the listener released it; a failed bind throws
        // and fails the test.
        new ServerSocket(CheckMultiLicThread.LIC_CHECK_PORT).close();
    }
}
