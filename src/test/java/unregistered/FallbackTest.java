/*
 * Checks that a call from a package with no registered ancestor reaches the logger named
 * "no_name", which this test assumes already exists.
 */
package unregistered;

import static org.junit.Assert.*;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

import com.vallelor.mvp.logs.LoggerFactory;
import com.vallelor.mvp.logs.LoggerFactoryTest;

public class FallbackTest {
	@Test
	public void unregisteredPackageGoesToNoNameLogger() {
		List<LogRecord> records = LoggerFactoryTest.capture(LoggerFactory.getLoggerByName("no_name"));
		LoggerFactory.get().log(Level.WARNING, "fallback");
		assertEquals(1, records.size());
		assertEquals("fallback", records.get(0).getMessage());
	}
}
