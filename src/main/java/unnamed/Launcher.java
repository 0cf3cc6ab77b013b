package unnamed;

import java.lang.reflect.Method;

/**
 * Starts the program class named by the first argument, passing on the remaining arguments.
 */
public class Launcher
{
  public static void main ( String[] args )
  {
    // With no arguments the size is -1, and this throws before the try is reached.
    String[] rest = new String[ args.length - 1 ];
    System.arraycopy( args, 1, rest, 0, rest.length );
    try
    {
      Method main = Class.forName( args[ 0 ] ).getMethod( "main", String[].class );
      // The cast passes rest as one String[] argument instead of spreading it as varargs.
      main.invoke( null, (Object)rest );
    }
    catch ( Exception e )
    {
      // A program that cannot be found or started is reported and nothing opens.
      System.out.println( "Unable to launch " + args[ 0 ] + ": " + e );
    }
  }
}
