package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hash {

  /**
   *  Returns the SHA-1 hash of the given string as five 32-bit words.
   *
   *  @param value  the string to be hashed
   *
   *  @exception java.security.NoSuchAlgorithmException if the SHA-1 algorithm is unavailable
   *
   *  @return the 20 byte hash packed into five words
   */
  public static long[] sha1Words(String value)
    throws NoSuchAlgorithmException {

    // getInstance throws NoSuchAlgorithmException when no SHA-1 provider is present.
    MessageDigest md = MessageDigest
      .getInstance("SHA-1");


    md.reset();


    // An empty or null value hashes as no input, giving the digest of zero bytes.
    if (!(StringUtil.isEmpty(value))) {
      char[] chars = value.toCharArray();
      byte[] bytes = StringUtil.toUtf8Bytes(chars);


      md.update(bytes);


      // The char and byte copies of the input are zeroed once hashed.
      for (int i = chars.length - 1; i >= 0; i--) {
        chars[i] = 0;
      }


      for (int i = bytes.length - 1; i >= 0; i--) {
        bytes[i] = 0;
      }
    }


    byte[] digest = md.digest();

    long[] words = new long[5];
    int byteIndex = 0;


    // Packs the 20 digest bytes big-endian into five words, each in the low 32 bits of its long.
    for (int wordIndex = 0; wordIndex < words.length; wordIndex++) {
      for (int index = 0; index < 4; index++) {
        int nibble = digest[(byteIndex++)];


        // Adds 256 to negative bytes so sign extension cannot set high bits; byte -1 becomes 255.
        if (nibble < 0) {
          nibble += 256;
        }


        words[wordIndex] = (words[wordIndex] << 8 | nibble);
      }
    }


    return words;
  }
}
