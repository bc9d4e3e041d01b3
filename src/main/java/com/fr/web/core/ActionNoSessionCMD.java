package com.fr.web.core;

/**
 * A web command that runs without a report session.
 */
public abstract class ActionNoSessionCMD {
}
