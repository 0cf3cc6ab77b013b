package bundles;

/**
 * Adds no rows. It serves the English locale with the base text.
 */
public class LanPortRolesFormBundle_en extends LanPortRolesFormBundle
{
}
