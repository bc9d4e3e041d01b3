/*
 * Without a licence file, the check thread must neither listen on the port nor reset the
 * functions. Subclasses override createEnv to supply other envs, such as one with a cluster, that
 * expect the same outcome.
 */
package com.fr.report.module;

import com.fr.TestEnv;
import com.fr.general.FUNC;
import com.fr.general.ModuleContext;
import org.junit.Test;

import java.net.ConnectException;
import java.net.Socket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class CheckMultiLicNoLicenceTest {

    protected void createEnv() throws Exception {
        TestEnv.create();
    }

    @Test
    public void nothingIsChecked() throws Exception {
        createEnv();
        CheckMultiLicThread.getInstance().startCheck();
        CheckMultiLicThread.getInstance().join(5000);

        try {
            // A ConnectException shows nothing listens; a successful connect fails the test.
            new Socket("127.0.0.1", CheckMultiLicThread.LIC_CHECK_PORT).close();
            fail("something listens on the licence check port");
        } catch (ConnectException expected) {
        }
        assertFalse(FUNC.isFunctionsReset());
        ModuleContext.stopModules();
    }
}
