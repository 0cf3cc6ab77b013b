/*
 * Sends one entity's changed values to the server as a set operation and reports the outcome
 * through the task's callback. execute raises the status to 2 and builds the query from the
 * target. It then parses the server's reply and, if the session cache holds a different object for
 * the same type and id, has that object copy the target. Success or failure goes to the callback,
 * and the finally block returns the status to 0 on every path.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;

public class ApplyChangeTask extends Task
{

    public void execute(AppContext context, RecordLoader ssn) 
        throws InterruptedException
    {
        context.onStatus( 2 );

        try 
        {
            context.getRequestQueue();

            // The query is "?op=set&" followed by the target's own query string from
            // toQueryString(false).
            StringBuffer queryBuffer = new StringBuffer();
            queryBuffer.append( "?op=set&" );
            queryBuffer.append( target.toQueryString( false ) );
            String query = queryBuffer.toString();

            // Send the change and parse the server's response.
            StreamParser.parse( ssn.openConnection2( query ).getInputStream() );

            RecordCache cache = ssn.getCache();
            final Identifiable replacement =
                cache.lookup( target.getObjectType(), target.getId() );
            // Compared by reference: when the cache already holds the target itself there is
            // nothing to copy. replacement is final so the anonymous Runnable can read it.
            if ( ( replacement != null ) && ( target != replacement ) )
            {
                // The cache holds another instance of this entity;
                // update it from the target.
                context.dispatch( new Runnable() 
                    {
                        public void run() 
                        { 
                            replacement.copyFrom( target ); 
                        }
                    } );
            }

            ResultUtil.notifyListener(context, this.callback, target);
        }
        catch ( MalformedURLException e )
        {
            // MalformedURLException is a subclass of IOException, so its handler must come before
            // the IOException one.
            ResultUtil.notifyError(context, this.callback, e);
            return;
        }
        catch ( IOException e )
        {
            ResultUtil.notifyError(context, this.callback, e);
            return;
        }
        catch ( Throwable e ) 
        {
            // Any other failure is printed with its stack trace to standard error before being
            // reported.
            System.err.println( e );
            e.printStackTrace();
            ResultUtil.notifyError( context, this.callback, e );
            return;
        }
        finally
        {
            context.onStatus( 0 );
        }
    }

    public ApplyChangeTask( AppContext owner, 
                            Marker marker, 
                            Callback callback, 
                            Identifiable target )
    {
        super( owner, marker, callback );
        this.target = target;
    }

    public final Identifiable target;

}
