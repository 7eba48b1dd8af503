/*
 * Holds one java.util.logging Logger and forwards every LogIF overload unchanged to the matching
 * Logger.log call; LoggerFactory keeps these wrappers in its registry.
 */
package com.vallelor.mvp.logs;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogImpl implements LogIF {
	private Logger logger_out;

	public LogImpl(Logger log) {
		// A null Logger here makes every later log call throw NullPointerException.
		logger_out = log;
	}

	public Logger getLogger_out() {
		return logger_out;
	}

	@Override
	public void log(Level level, String msg) {
		logger_out.log(level, msg);
	}

	@Override
	public void log(Level level, String msg, Object param1) {
		logger_out.log(level, msg, param1);
	}

	@Override
	public void log(Level level, String msg, Object[] params) {
		logger_out.log(level, msg, params);
	}

	@Override
	public void log(Level level, String msg, Throwable thrown) {
		logger_out.log(level, msg, thrown);
	}
}
