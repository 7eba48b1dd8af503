/*
 * Keeps a static registry from logger names, normally package names, to Logger wrappers, plus one
 * shared LogIF proxy built over that same map. Static setup makes the log directory, registers the
 * fallback "no_name" logger with console and file output, then builds the proxy. Loggers added
 * later through initLogger are still seen, because the proxy holds the map itself.
 */
package com.vallelor.mvp.logs;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LoggerFactory {
	private static Map<String, LogImpl> loggers = Collections.synchronizedMap(new HashMap<String, LogImpl>());
	private static final Level log_level = Level.ALL;
	private static final String log_dir = "./log";
	private static LogIF proxy;

	static {
		// The directory must exist before the "no_name" FileHandler opens its file under it.
		createLogDirectory();
		initNoNameLogger();
		proxy = LoggerProxy.newProxy(loggers);
	}

	public static Logger initLogger(String package_name) throws IOException {
		Logger logger = null;
		if (!loggers.containsKey(package_name)) {
			logger = Logger.getLogger(package_name);
			logger.setLevel(log_level);
			// Keeps records from also reaching the root logger's handlers, so output goes only to
			// handlers attached through this class.
			logger.setUseParentHandlers(false);
			
			LogImpl impl = new LogImpl(logger);
			loggers.put(package_name, impl);
		} else {
			// Repeat calls return the registered Logger untouched, so its level and handlers stay
			// as first set.
			logger = loggers.get(package_name).getLogger_out();
		}
		return logger;
	}

	public static void setConsoleHandling(Logger log, Level console_level) {
		ConsoleHandler con_handler = new ConsoleHandler();
		con_handler.setLevel(console_level);
		log.addHandler(con_handler);
	}

	public static void setFileHandling(Logger log, String file_name, int max_size, int count, Level file_level) {

		try {
			// Appends to ./log/<file_name>, rotating over count files of about max_size bytes
			// each; on failure the error is printed and the logger gets no file output.
			FileHandler handler = new FileHandler(log_dir + "/" + file_name, max_size, count, true);
			handler.setLevel(file_level);
			handler.setFormatter(new SimpleFormatter());
			log.addHandler(handler);

		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		}
	}

	public static LogIF get() {
		return proxy;
	}

	public static Logger getLoggerByName(String name) {
		LogImpl impl = loggers.get(name);
		if (impl != null) {
			return impl.getLogger_out();
		}
		return null;
	}
	
	private static void createLogDirectory() {
		File log_directory = new File(log_dir);
		if (!log_directory.exists() || !log_directory.isDirectory()) {
			log_directory.mkdir();
		}
	}
	
	private static void initNoNameLogger() {
		try {
			Logger log = LoggerFactory.initLogger("no_name");
			LoggerFactory.setConsoleHandling(log, log_level);
			LoggerFactory.setFileHandling(log, "NoNameLog.log", 1024 * 1024, 1, Level.ALL);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
