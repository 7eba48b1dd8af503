/*
 * Four java.util.logging-style log overloads: plain message, one parameter, parameter array, or
 * Throwable.
 */
package com.vallelor.mvp.logs;

import java.util.logging.Level;

public interface LogIF {
	void log(Level level, String msg);
	void log(Level level, String msg, Object param1);
	void log(Level level, String msg, Object[] params);
	void log(Level level, String msg, Throwable thrown);
}
