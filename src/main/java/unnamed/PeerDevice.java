package unnamed;

/**
 * Information about peer devices which are in the cluster.
 */
public class PeerDevice extends BaseRecord implements Identifiable, Flag, Sentinel
{    

   /**
    * The context this record belongs to; fixed at construction and never copied by copyFrom.
    */
   public final AppContext session; 
   /**
    * Session-level identity; equals and hashCode compare only this field, and -1 leaves the _iid
    * value empty in toQueryString.
    */
   public int id;

   // The serial number of the peer.
   public String serialNumber;

   // The MAC address of the peer.
   public MacAddress macAddress;
   
   /**
    * Whether this peer is the one currently selected.
    */
   public boolean selectedPeer;

   // Used to determine the most recent configuration.
   public int configSequence;

   // flag indicating that the object is to be set rather than created
   public boolean setToB;

   /**
    * Returns the serial number of the peer.
    */
   public String getSerialNumber() {
      return serialNumber;
   }

   /**
    * Sets the serial number of the peer.
    */
   public void setSerialNumber(String newSerialNumber) {
      serialNumber = newSerialNumber;
   }

   /**
    * Returns The MAC address of the peer.
    */
   public MacAddress getMacAddress() {
      return macAddress;
   }

   /**
    * Sets The MAC address of the peer.
    */
   public void setMacAddress(MacAddress newMacAddress) {
      macAddress = newMacAddress;
   }

   public boolean isSelectedPeer() 
   {
      return selectedPeer;
   }

   public void setSelectedPeer( boolean selectedPeer )
   {
      this.selectedPeer = selectedPeer;
   }

   /**
    * Returns Used to determine the most recent configuration.
    */
   public int getConfigSequence() {
      return configSequence;
   }

   /**
    * Sets Used to determine the most recent configuration.
    */
   public void setConfigSequence(int newConfigSequence) {
      configSequence = newConfigSequence;
   }

   /**
    * Returns flag indicating that the object is to be set rather than created.
    */
   public boolean isSetToB() {
      return setToB;
   }

   /**
    * Sets flag indicating that the object is to be set rather than created.
    */
   public void setSetToB(boolean newSetToB) {
      setToB = newSetToB;
   }


   /**
    * @see Object#equals
    */
   public boolean equals(Object otherObj) {
      // Equality uses id alone, so two records with different field values but the same id are
      // equal; this matches hashCode.
      if( otherObj != null && 
          otherObj instanceof PeerDevice ) {
         PeerDevice other = (PeerDevice)otherObj;
         // Subclasses of PeerDevice also pass the instanceof test and compare by id.
         return( id == other.getId() );
      }
      return( false );
   }

   /**
    * @see Object#toString
    */
    public String toString() {
	StringBuffer buf = new StringBuffer( 256 );
	buf.append( "com.dalsatro.ui.db.tables." );
	buf.append( "PeerDevice" );
	buf.append( "[" );
	
	buf.append( "id=" );
	buf.append( id );
	buf.append( ", " );

	buf.append( "serialNumber=" );
	buf.append( serialNumber );
	buf.append( ", " );

	buf.append( "macAddress=" );
	buf.append( macAddress );
	buf.append( ", " );

	buf.append( "selectedPeer=" );
	buf.append( selectedPeer );
	buf.append( ", " );

        buf.append( "configSequence=" );
	buf.append( configSequence );
	buf.append( ", " );
	
	buf.append( "setToB=" );
	buf.append( setToB );

	buf.append( "]" );
	return( buf.toString() );
    }


   /**
    * @see Object#hashCode
    */
    public int hashCode() {
   	// Returning id keeps hashCode consistent with equals, which compares only id.
   	int hash = id;
        return( hash );
    }


   /**
    * Returns the session level unique identifier for this object.
    */
   public int getId() {
      return( id );
   }

   /**
    * Returns the object type constant for this object.
    */
   public int getObjectType() {
      // Object type constant 2; RecordFactory.headerFor maps it to the object header in the query
      // string.
      return(2);
   }

   /**
    * Builds a query string for a http "get" command
    *
    * @param forCreate true if the string being constructed is for a create
    *                  get command, otherwise false.
    * @return The query portion of a url
    */
   public String toQueryString( boolean forCreate ) {
      // Produces, for example, "object=<header>&_iid=5&_bsetToB=1" for id 5 with setToB set;
      // forCreate is not consulted.
      StringBuffer buf = new StringBuffer( 512 );
      buf.append( "object=" );
      buf.append( RecordFactory.headerFor( getObjectType() ) );
      buf.append( "&_iid=" );
      // An id of -1 leaves "_iid=" with no value.
      if ( id != -1 ) buf.append( id );

      // object to be set/updated rather than must be created
      if ( setToB ) buf.append( "&_bsetToB=1" );

      return( buf.toString() );
   }


   /**
    * Updates all attributes of the current object with the contents of another
    * provided object.
    */
   public void copyFrom( Object otherObj ) {
      // Copying from itself or from a non-PeerDevice is ignored and does not mark the record
      // dirty.
      if( otherObj != null && otherObj != this &&
          otherObj instanceof PeerDevice ) {
         PeerDevice other = (PeerDevice)otherObj;

         // id and session are not copied, so the record keeps its identity and only takes the
         // other's attributes.
         setSerialNumber( other.getSerialNumber() );
         setMacAddress( other.getMacAddress() );
         setSelectedPeer( other.isSelectedPeer() );
         setConfigSequence( other.getConfigSequence() );
         setSetToB( other.isSetToB() );
         // Marks the record dirty after every accepted copy, even if no value actually changed.
         fireChanged();
      }
   }


   /**
    * Creates a peer device record for the given context and id.
    */
   public PeerDevice( AppContext session, int id ) 
       { this.session = session; this.id = id; }

}
