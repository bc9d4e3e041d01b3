package com.fr.web.reportlet;

/**
 * Registered in the "ReportletGenerator" collection of StableFactory.
 */
public interface ReportletGenerator {
}
