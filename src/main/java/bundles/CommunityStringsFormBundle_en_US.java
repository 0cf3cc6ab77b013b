/*
 * Serves the en_US locale with the inherited rows, unchanged.
 */
package bundles;

public class CommunityStringsFormBundle_en_US extends CommunityStringsFormBundle {
}
