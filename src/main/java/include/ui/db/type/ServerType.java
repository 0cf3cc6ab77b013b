package include.ui.db.type;

/**
 * Base for typed values that are filled from their string form through setValue.
 */
public abstract class ServerType
{
    public ServerType() { }
    public abstract void setValue(String x);    // setValue is used to parse primitives from strings
}
