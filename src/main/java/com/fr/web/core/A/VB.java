/*
 * Declares a class that implements the Service interface and adds no members.
 */
package com.fr.web.core.A;

import com.fr.stable.fun.Service;

public class VB implements Service {
}
