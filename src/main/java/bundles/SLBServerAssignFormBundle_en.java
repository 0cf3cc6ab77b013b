/*
 * Empty en variant that inherits the server-assignment entries unchanged.
 */
package bundles;

public class SLBServerAssignFormBundle_en extends SLBServerAssignFormBundle {}
