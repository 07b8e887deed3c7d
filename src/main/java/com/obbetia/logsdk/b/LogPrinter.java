/*
 * Receives finished records from LogDispatcher, one method per level, and decides where they are
 * written.
 */
package com.obbetia.logsdk.b;

public interface LogPrinter {

    void error(LogRecord record);

    void info(LogRecord record);
}
