/*
 * Stand-in for the report server's provider base class.
 */
package com.fr.stable.fun.impl;

import com.fr.stable.fun.Provider;

public abstract class AbstractProvider implements Provider {
}
