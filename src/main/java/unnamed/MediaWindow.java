package unnamed;

/** The window that a QueuedItem's period belongs to. */
public class MediaWindow {
}
