/*
 * Stand-in for the report server's actor registry, with the host's look-up by panel type.
 */
package com.fr.stable;

import com.fr.report.stable.fun.Actor;

import java.util.HashMap;
import java.util.Map;

public class ActorFactory {

    private static Map<String, Actor> actors = new HashMap<String, Actor>();

    public static synchronized void registerActor(String panelType, Actor actor) {
        actors.put(panelType, actor);
    }

    public static synchronized Actor getActor(String panelType) {
        return actors.get(panelType);
    }
}
