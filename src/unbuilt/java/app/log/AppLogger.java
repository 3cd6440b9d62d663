/*
 * Declares a named logging contract: trace, verbose, debug and info calls, an error call, two
 * variants that attach extra data or an integer code, and clear, flush and close.
 * LoggerFactory.getLogger hands out instances.
 */
package app.log;

import java.io.Serializable;

public interface AppLogger
{
	public void error(String message, Exception t);

	public void verbose(Object... parameter);

	public void debugFormat(String format, Object... param);

	public void info(String message);

	public String getName();

	public void debug(String message);

	public void clear();

	public void logWithData(String msg, Object param, Serializable obj);

	public void logWithCode(String msg, Object param, Integer code);

	public void trace(Object... param);

	public void close();

	public void flush();

}
