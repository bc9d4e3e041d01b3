package com.fr.report.module;

import com.fr.TestEnv;

/**
 * With the cluster on, a licence is not checked either.
 */
public class CheckMultiLicClusterTest extends CheckMultiLicNoLicenceTest {

    /**
     * Same licence as the other tests, but the cluster flag stops all checks.
     */
    protected void createEnv() throws Exception {
        TestEnv.create("resources/report.lic", "licence text", "resources/cluster.xml", "<ClusterConfigManager useCluster=\"true\"/>");
    }
}
