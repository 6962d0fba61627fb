/*
 * Callback receiving one WatchDirEvent for each file change WatchDirControl reports.
 */
package de.zenlatro.core.file;

public interface IWatchDirListener 
{
    void OnWatch(WatchDirEvent event);
}
