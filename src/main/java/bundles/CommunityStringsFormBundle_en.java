/*
 * Serves the en locale with the inherited rows, unchanged.
 */
package bundles;

public class CommunityStringsFormBundle_en extends CommunityStringsFormBundle {
}
