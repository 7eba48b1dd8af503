/*
 * Tests LoggerFactory's name registry, its console and file handler setup, and the routing of its
 * get() proxy. capture attaches an in-memory handler to a logger so tests can check each record's
 * level, parameters and exception. Registered loggers persist across tests, so each test uses its
 * own names.
 */
package com.vallelor.mvp.logs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class LoggerFactoryTest {

	/**
	 * The handler sets no level of its own, so it keeps everything the logger passes on. It is
	 * never removed, and the returned list keeps filling for as long as the logger lives.
	 */
	public static List<LogRecord> capture(Logger log) {
		List<LogRecord> records = new ArrayList<LogRecord>();
		log.addHandler(new Handler() {
			public void publish(LogRecord record) { records.add(record); }
			public void flush() {}
			public void close() {}
		});
		return records;
	}

	@Test
	public void registersAndLooksUpLoggers() throws Exception {
		Logger logger = LoggerFactory.initLogger("test.register");
		assertEquals(Level.ALL, logger.getLevel());
		// Parent handlers are off, so records reach only the handlers that were added to this
		// logger.
		assertFalse(logger.getUseParentHandlers());
		// Registering an existing name again returns the same instance instead of a new logger.
		assertSame(logger, LoggerFactory.initLogger("test.register"));
		assertSame(logger, LoggerFactory.getLoggerByName("test.register"));
		assertNull(LoggerFactory.getLoggerByName("test.never_registered"));
	}

	@Test
	public void consoleHandlerWritesFromItsLevel() throws Exception {
		Logger logger = LoggerFactory.initLogger("test.console");
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.err is swapped only while the handler is built, so the test relies on the handler
		// keeping the stream it saw at that moment.
		System.setErr(new PrintStream(buffer, true));
		try {
			LoggerFactory.setConsoleHandling(logger, Level.INFO);
		} finally {
			System.setErr(err);
		}
		logger.info("console info");
		// The logger level is ALL, so this FINE record is dropped by the handler's INFO level.
		logger.fine("console fine");
		assertTrue(buffer.toString().contains("console info"));
		assertFalse(buffer.toString().contains("console fine"));
	}

	@Test
	public void fileHandlerWritesUnderLogDirectory() throws Exception {
		Logger logger = LoggerFactory.initLogger("test.file");
		LoggerFactory.setFileHandling(logger, "test.file.log", 1024 * 1024, 1, Level.INFO);
		logger.info("file info");
		logger.fine("file fine");
		// The file is read from a log directory under the working directory, not from the bare
		// name passed in.
		String text = new String(Files.readAllBytes(Paths.get("log", "test.file.log")), "UTF-8");
		assertTrue(text.contains("file info"));
		assertFalse(text.contains("file fine"));

		int handlers = logger.getHandlers().length;
		// An empty name and a path into a missing folder must both return normally without adding
		// a handler.
		LoggerFactory.setFileHandling(logger, "", 1024, 1, Level.INFO);
		LoggerFactory.setFileHandling(logger, "no_such_folder/test.file.log", 1024, 1, Level.INFO);
		assertEquals(handlers, logger.getHandlers().length);
	}

	@Test
	public void proxyRoutesToNearestRegisteredPackage() throws Exception {
		// com.vallelor is also registered to show that the caller in com.vallelor.mvp.logs reaches
		// the nearest registered package, com.vallelor.mvp, and not every ancestor.
		List<LogRecord> outer = capture(LoggerFactory.initLogger("com.vallelor"));
		List<LogRecord> records = capture(LoggerFactory.initLogger("com.vallelor.mvp"));
		Throwable thrown = new RuntimeException("boom");
		LoggerFactory.get().log(Level.INFO, "plain");
		LoggerFactory.get().log(Level.WARNING, "one {0}", "p");
		LoggerFactory.get().log(Level.FINE, "two {0} {1}", new Object[] {"a", "b"});
		LoggerFactory.get().log(Level.SEVERE, "thrown", thrown);

		assertTrue(outer.isEmpty());
		assertEquals(4, records.size());
		assertEquals(Level.INFO, records.get(0).getLevel());
		assertEquals("plain", records.get(0).getMessage());
		assertEquals(Level.WARNING, records.get(1).getLevel());
		assertArrayEquals(new Object[] {"p"}, records.get(1).getParameters());
		assertEquals(Level.FINE, records.get(2).getLevel());
		assertArrayEquals(new Object[] {"a", "b"}, records.get(2).getParameters());
		assertEquals(Level.SEVERE, records.get(3).getLevel());
		assertSame(thrown, records.get(3).getThrown());
	}
}
