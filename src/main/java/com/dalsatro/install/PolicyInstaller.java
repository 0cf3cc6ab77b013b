/*
 * Copies the bundled .java.policy and .keystore resources into the user's home directory, but only
 * when neither file exists there yet, so existing files are left untouched. Resources are found
 * through a lazily cached Class object and streamed by copy. An IOException skips the remaining
 * steps, yet "Installation completed" is still printed.
 */
package com.dalsatro.install;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PolicyInstaller {
  
  public static final int BUFFER_SIZE = 2048;

  public static void main(String[] args) {

    String property = "user.home";
    
    String userHome = System.getProperty(property);
    
    System.out.println("userHome = " + userHome);

    File policyFile = new File(userHome, ".java.policy");
    File keystoreFile = new File(userHome, ".keystore");
    boolean atLeastOneFileExists = false;
    
    if (policyFile.exists()) {
      System.err.println(policyFile.getPath() + " already exists");
      atLeastOneFileExists = true;
    }

    if (keystoreFile.exists()) {
      System.err.println(keystoreFile.getPath() + " already exists");
      atLeastOneFileExists = true;
    }

    // One existing file is enough to skip installing both.
    if (atLeastOneFileExists) {
      System.err.println("Please see the documentation on how to change the policy and keystore files manually");
    } else {

      try {
        FileOutputStream fos = new FileOutputStream(policyFile);

        // getResource resolves the name relative to this class's package.
        InputStream is = 
          (installerClass != null ? installerClass :
            (installerClass = classForName("com.dalsatro.install.PolicyInstaller"))
           ).getResource(".java.policy").openStream();
    
        copy(is, fos);
        is.close();
        fos.close();
        System.out.println("Installed " + policyFile.getPath());

        // Reached only after the policy file is written, so a failure here can leave the policy
        // file installed without the keystore.
        fos = new FileOutputStream(keystoreFile);

        is = 
          (installerClass != null ? installerClass :
            (installerClass = classForName("com.dalsatro.install.PolicyInstaller"))
           ).getResource(".keystore").openStream();
    
        copy(is, fos);
        is.close();
        fos.close();
        System.out.println("Installed " + keystoreFile.getPath());

      } catch (IOException io) {
        System.err.println(io);
        io.printStackTrace();
      }
      
      System.out.println("Installation completed");
    }
    
    
    
  }
  
  /**
   * Writes only the bytesRead bytes of each chunk. For example, a 5000-byte stream goes out as
   * 2048, 2048 and 904 bytes. The caller owns and closes both streams.
   */
  public static void copy(InputStream is, OutputStream os) throws IOException {
    
    byte[] buffer = new byte[BUFFER_SIZE];
    
    int bytesRead = 0;
    while ((bytesRead = is.read(buffer)) != -1) {
      os.write(buffer, 0, bytesRead);
    }
    
  }
    
  // Lazily resolved class used to load the bundled resources
  static Class installerClass;
    
  /**
   * Turns the checked ClassNotFoundException into an unchecked error so the call fits inside an
   * expression.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
