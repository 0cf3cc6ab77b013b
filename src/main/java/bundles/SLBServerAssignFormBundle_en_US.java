/*
 * Empty en_US variant that inherits the server-assignment entries unchanged.
 */
package bundles;

public class SLBServerAssignFormBundle_en_US extends SLBServerAssignFormBundle {}
