/*
 * Stand-in for the report server's start: given an env folder, it sets it as the current env,
 * starts the engine module through the module host, prints what the module gave the host, then
 * runs the host's stop.
 */
package com.fr.start;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.general.ModuleContext;
import com.fr.module.BaseModule;
import com.fr.stable.bridge.StableFactory;

import java.io.File;
import java.util.Arrays;

public class ModuleHost {

    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: ModuleHost <env folder>");
            System.exit(2);
        }
        FRContext.setCurrentEnv(new Env(new File(args[0]).getAbsolutePath()));
        BaseModule module = ModuleContext.startModule("com.fr.report.module.EngineModule");
        if (module == null) {
            System.exit(1);
        }
        System.out.println("module: " + module.getInterNationalName());
        System.out.println("finereport.js: " + Arrays.toString(StableFactory.getJavaScriptFiles("finereport.js")));
        System.out.println("services: " + Arrays.toString(module.service4Register()));
        System.out.println("weblet creators: " + Arrays.toString(module.webletCreator4Register()));
        System.out.println("client js: " + Arrays.toString(module.getFiles4WebClient()));
        System.out.println("client css: " + Arrays.toString(module.getCssFiles4WebClient()));
        ModuleContext.stopModules();
    }
}
