/*
 * Five log levels in order: Debug, Info, Warning, Error, then None.
 */
package unnamed;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;
}
