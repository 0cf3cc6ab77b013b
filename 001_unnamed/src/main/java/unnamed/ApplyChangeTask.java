package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;

public class ApplyChangeTask extends BackgroundTask
{

    public void execute(AppOwner context, ServerSession ssn) 
        throws InterruptedException
    {
        context.setStatus( 2 );

        try 
        {
            context.getService();

            StringBuffer queryBuffer = new StringBuffer();
            queryBuffer.append( "?op=set&" );
            queryBuffer.append( target.toQueryString( false ) );
            String query = queryBuffer.toString();

            // Send the change and parse the server's response.
            ResponseParser.parse( ssn.openConnection2( query ).getInputStream() );

            EntityCache cache = ssn.getCache();
            final ConfigEntity replacement =
                cache.find( target.getType(), target.getId() );
            if ( ( replacement != null ) && ( target != replacement ) )
            {
                // The cache holds another instance of this entity;
                // update it from the target.
                context.invokeLater( new Runnable() 
                    {
                        public void run() 
                        { 
                            replacement.copyFrom( target ); 
                        }
                    } );
            }

            ResultUtil.notifyListener(context, this.context, target);
        }
        catch ( MalformedURLException e )
        {
            ResultUtil.notifyError(context, this.context, e);
            return;
        }
        catch ( IOException e )
        {
            ResultUtil.notifyError(context, this.context, e);
            return;
        }
        catch ( Throwable e ) 
        {
            System.err.println( e );
            e.printStackTrace();
            ResultUtil.notifyError( context, this.context, e );
            return;
        }
        finally
        {
            context.setStatus( 0 );
        }
    }

    public ApplyChangeTask( AppOwner owner, 
                            Marker marker, 
                            Callback callback, 
                            ConfigEntity target )
    {
        super( owner, marker, callback );
        this.target = target;
    }

    public final ConfigEntity target;

}
