/*
 * Declares an empty class with no fields or methods.
 */
package include;

public class Resources
{
}
