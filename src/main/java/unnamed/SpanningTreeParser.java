/*
 * Fills the main spanning tree record from the binding map. Each of the thirteen integer fields is
 * set only when readInteger returns non-null, so an absent or unreadable value leaves that field
 * untouched instead of failing. designatedRoot, the only string, is set in every case with
 * whatever readString returns. Fields are read in a fixed order, so if a reader throws, the fields
 * before it stay written.
 */
package unnamed;

import java.util.HashMap;

public class SpanningTreeParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    SpanningTreeMain record = (SpanningTreeMain) object;

    connection.getCache();

    String name;
    Integer intValue;

    // The one intValue variable is reused for every optional field: the assignment inside each
    // test both reads the value and checks it for null.
    name = "protocolSpecification";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setProtocolSpecification(intValue);
    }

    name = "priority";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setPriority(intValue);
    }

    name = "timeSinceTopChange";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setTimeSinceTopChange(intValue);
    }

    name = "topChanges";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setTopChanges(intValue);
    }

    name = "designatedRoot";
    // Unlike the integers around it, the string has no null check and always overwrites the
    // record's value.
    String s0 = readString(binding.get(name), iid);
    record.setDesignatedRoot(s0);

    name = "rootCost";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setRootCost(intValue);
    }

    name = "rootPort";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setRootPort(intValue);
    }

    name = "maxAge";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setMaxAge(intValue);
    }

    name = "helloTime";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setHelloTime(intValue);
    }

    name = "holdTime";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setHoldTime(intValue);
    }

    name = "forwardDelay";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setForwardDelay(intValue);
    }

    name = "bridgeMaxAge";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setBridgeMaxAge(intValue);
    }

    name = "bridgeHelloTime";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setBridgeHelloTime(intValue);
    }

    name = "bridgeForwardDelay";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setBridgeForwardDelay(intValue);
    }

  }
}
