/*
 * Takes the role of a first server: the test binds the licence check port before the thread
 * starts, so the thread connects as a client and sends its encoded licence. On a "failure" reply,
 * the thread must reset the functions.
 */
package com.fr.report.module;

import com.fr.TestEnv;
import com.fr.general.FUNC;
import com.fr.general.ModuleContext;
import com.fr.stable.CodeUtils;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertTrue;

public class CheckMultiLicClientTest {

    @Test
    public void aRunningServerWithTheSameLicenceResetsTheFunctions() throws Exception {
        TestEnv.create("resources/report.lic", "licence text");
        ServerSocket firstServer = new ServerSocket(CheckMultiLicThread.LIC_CHECK_PORT);
        // A 5-second timeout makes accept fail, instead of hanging, if the thread never connects.
        firstServer.setSoTimeout(5000);
        CheckMultiLicThread.getInstance().startCheck();

        Socket socket = firstServer.accept();
        byte[] b = new byte[1024];
        int length = socket.getInputStream().read(b);
        // Replies "failure" only when the received bytes match passwordEncode of the licence text;
        // otherwise the socket closes without a reply and the final assertion fails.
        if (new String(b, 0, length, "UTF-8").equals(CodeUtils.passwordEncode("licence text"))) {
            socket.getOutputStream().write("failure".getBytes("UTF-8"));
        }
        socket.close();
        // Waits up to 5 seconds for the thread to act on the reply before the check.
        CheckMultiLicThread.getInstance().join(5000);
        firstServer.close();

        assertTrue(FUNC.isFunctionsReset());
        ModuleContext.stopModules();
    }
}
