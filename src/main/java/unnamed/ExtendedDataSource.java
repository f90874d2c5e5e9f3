/*
 * Marker interface that adds nothing beyond what StateListener declares.
 */
package unnamed;

public interface ExtendedDataSource extends StateListener {
}
