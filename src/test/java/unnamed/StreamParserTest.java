/*
 * Feeds data.kb replies to StreamParser.parse as ISO-8859-1 bytes, then reads fields back by name
 * and record index through TypedValueReader and StreamParser.integerAt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;

/** The reply grammar of data.kb as StreamParser and the typed readers read it. */
public class StreamParserTest {

  static HashMap parse(String reply) throws IOException {
    return StreamParser.parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.ISO_8859_1)));
  }

  @Test
  public void listReplyGivesOneIndexPerRecordAndNullForAnEmptyValue() throws IOException {
    // Keys lose their prefix, so "_iid" is read back as "id", with one value per record: 3 at
    // index 0 and 4 at index 1. "%C3%A9" comes back as é, and the empty firstIp comes back as
    // null.
    HashMap map = parse("status=success&_iid=3&_Wname=web+farm&_nfirstIp=10.0.0.1&"
        + "_iid=4&_Wname=caf%C3%A9&_nfirstIp=&");
    assertEquals(3, TypedValueReader.readInteger(map.get("id"), 0).intValue());
    assertEquals(4, StreamParser.integerAt(map.get("id"), 1).intValue());
    assertEquals("web farm", TypedValueReader.readString(map.get("name"), 0));
    assertEquals("caf\u00e9", TypedValueReader.readString(map.get("name"), 1));
    assertEquals("10.0.0.1", TypedValueReader.readIpAddress(map.get("firstIp"), 0).toString());
    assertNull(TypedValueReader.readIpAddress(map.get("firstIp"), 1));
  }

  @Test
  public void errorStatusThrowsTheResultText() {
    try {
      // A failure status throws an IOException whose message is the decoded _Wresult text.
      parse("status=failure&_Wresult=No+such+object%3A+id%3D9&");
      fail("an error reply must throw");
    }
    catch (IOException ex) {
      assertEquals("No such object: id=9", ex.getMessage());
    }
  }
}
