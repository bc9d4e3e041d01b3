package com.fr;

import com.fr.base.Env;
import com.fr.base.FRContext;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Makes an env folder from pairs of relative path and content, and sets it as the current env.
 */
public class TestEnv {

    /**
     * Arguments alternate path then content, so an odd count throws
     * ArrayIndexOutOfBoundsException. Each call makes a fresh folder and switches the current env
     * to it.
     */
    public static File create(String... pathsAndContents) throws IOException {
        File env = Files.createTempDirectory("env").toFile();
        FileUtils.forceDeleteOnExit(env);
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            FileUtils.write(new File(env, pathsAndContents[i]), pathsAndContents[i + 1], "UTF-8");
        }
        FRContext.setCurrentEnv(new Env(env.getPath()));
        return env;
    }
}
