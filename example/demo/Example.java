/*
 * Sets up a "demo" logger that prints INFO and above to the console and writes every level to a
 * file, then logs a plain, a parameterized and an exception message.
 */
package demo;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.vallelor.mvp.logs.LoggerFactory;

public class Example {
	public static void main(String[] args) throws Exception {
		Logger logger = LoggerFactory.initLogger("demo");
		LoggerFactory.setConsoleHandling(logger, Level.INFO);
		// The factory's tests expect this file to end up as log/demo.log.
		LoggerFactory.setFileHandling(logger, "demo.log", 1024 * 1024, 1, Level.ALL);

		LoggerFactory.get().log(Level.INFO, "Example started");
		LoggerFactory.get().log(Level.INFO, "Hello, {0}", "demo");
		LoggerFactory.get().log(Level.SEVERE, "Something failed", new IllegalStateException("example"));
	}
}
