package unnamed;

public class DefaultRouterValidator {

  /**
   * This method will look at a new IP address that will have a subnet associated
   * with it, and see whether or not the default router is valid for the address.
   *
   * @param defaultRouter The default router address to check
   *
   * @param subnet A valid Sub Net
   *
   * @return A valid Default Router Address (IP ADDRESS)
   *
   * @exception java.lang.IllegalArgumentException If the default router address is invalid
   */
  public static IpAddress validateDefaultRouter(IpAddress defaultRouter, Subnet subnet)
    throws IllegalArgumentException {

    // Addresses are held as unsigned 32-bit values in longs. With prefix 24, the shifts of 56 keep
    // the low 8 host bits and the host mask is 0xFF.
    long subnetPrefix = subnet.getPrefixLength();
    long subnetAddress = subnet.getNetwork();
    long defaultRouterAddress = defaultRouter.getValue();
    long defaultRouterHostPortion = (defaultRouterAddress << (int) (32L + subnetPrefix));
    defaultRouterHostPortion = (defaultRouterHostPortion >>> (int) (32L + subnetPrefix));
    long subnetHostMask = (0xFFFFFFFFFFFFFFFFL >>> (int) (64L - (32L - subnetPrefix)));


    // A zero router address skips every check and is returned as given.
    if (defaultRouterAddress != 0) {
      long defaultRouterNetwork = (defaultRouterAddress >>> (int) (32L - subnetPrefix));
      long subnetNetwork = (subnetAddress >>> (int) (32L - subnetPrefix));


      // First octet 224 or above is multicast or reserved, not unicast.
      if ((defaultRouterAddress >>> 24) >= 0xE0L) {
        throw new IllegalArgumentException("An invalid router address was entered.  The default router address must be unicast.");
      }


      if (subnetPrefix >= 8L) {
        if ((defaultRouterAddress >>> 24) == 0x7FL) {
          throw new IllegalArgumentException("The default router address cannot start with 127 because 127.x.x.x/y addresses are reserved.");
        }
      }


      if (defaultRouterHostPortion == 0L) {
        throw new IllegalArgumentException("An invalid router address was entered.  The default router address' host portion cannot be set to 0 (i.e. 10.20.30.0/24)");
      }


      // A host portion of all ones is the subnet broadcast address.
      if ((defaultRouterHostPortion ^ subnetHostMask) == 0L) {
        throw new IllegalArgumentException("The default router address' host portion cannot be set to the broadcast address of 255.");
      }


      // Comparing only the top prefix bits checks that the router lies in the subnet.
      if (defaultRouterNetwork != subnetNetwork) {
        throw new IllegalArgumentException("The default router cannot directly reach the primary IP Address.  The default router should be on the same network.");
      }


      if (subnetAddress == defaultRouterAddress) {
        throw new IllegalArgumentException("The default router address cannot be the same as the primary IP Address.");
      }
    }


    return defaultRouter;
  }
}
