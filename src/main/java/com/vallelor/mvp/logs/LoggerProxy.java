/*
 * Implements LogIF as a dynamic proxy that sends each log call to the registered logger nearest
 * the caller's package, falling back to "no_name".
 */
package com.vallelor.mvp.logs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class LoggerProxy implements InvocationHandler {
	private Map<String, LogImpl> loggers;
	
	private LoggerProxy(Map<String, LogImpl> loggers) {
		this.loggers = loggers;
	}
	
	public static LogIF newProxy(Map<String, LogImpl> loggers) {
		try {
			return (LogIF) Proxy.newProxyInstance(LogImpl.class.getClassLoader(), new Class<?>[] {LogIF.class}, new LoggerProxy(loggers));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			// Frame 0 is this invoke and frame 1 the proxy's own method, so skipping two reaches
			// the class that called LogIF.
			Class<?> declaring_class = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(s -> s.skip(2).findFirst()).get().getDeclaringClass();
			Package declaring_package = declaring_class.getPackage();
			String package_name = declaring_package.getName();
			
			LogImpl logger = getLoggerByPackage(package_name);
			return method.invoke(logger, args);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}


	private LogImpl getLoggerByPackage(String package_name) {
		try {
			LogImpl log = null;
			String token = ".";
			// The trailing dot makes the first pass strip only itself, so "com.vallelor.mvp.ui"
			// tries itself, then "com.vallelor.mvp", "com.vallelor", "com".
			package_name = package_name + token;
			
			int dot_index = Integer.MAX_VALUE;
			while (dot_index > 0 && log == null) {
				dot_index = package_name.lastIndexOf(token);
				if (dot_index > 0) {
					package_name = package_name.substring(0, dot_index);
					log = loggers.get(package_name);
				}
			}
			
			// The unnamed package's empty name becomes ".", whose dot sits at index 0, so it does
			// no lookup and lands here.
			return log != null ? log : loggers.get("no_name");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return loggers.get("no_name");
	}
}
