/*
 * Declares one lookup that returns an AppLogger for a name the caller gives.
 */
package app.log;

public interface LoggerFactory
{
	public AppLogger getLogger(String name);
}
