/*
 * Runs a nine-page wizard over the base form. Pages 0 and 8 are plain text and pages 1 to 7 are
 * the base panels. validatePage reads each page's widgets into public fields, getNextPage picks
 * the following page from those fields, and save builds an ApplicationService from them and queues
 * its creation on a BackgroundTask. A visited page must be validated before getNextPage,
 * getSummary or save runs, because those read only the stored fields. Two paths exist: 1→2→4 takes
 * an application from the list, and 1→3→4 uses a protocol and port.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Form to collect information needed to create a new SLB service.
 * This is intended to be used as the content of a dialog.
 */

public class ServiceWizardForm extends ServiceFormBase implements SpecWizardPage, Constants, Sentinel {

  //-------------------------
  //
  //        FIELDS
  //

  public Container parent = null;

  /**
   * 0 means an application is chosen from the list (page 2); 1 means an application is matched by
   * protocol and port (page 3). validateName sets it.
   */
  public int appMode = 0;

  public boolean advanced = false;

  /**
   * Set from the application's default on page 2, or parsed on page 3 or page 7; the last page
   * validated wins.
   */
  public int port = 0;
  /**
   * Read under the same key as the base's applicationList, so both refer to the same list.
   */
  public final ArrayList applications;
  public Application application = null;
  public Host vip = null;
  /**
   * readVip leaves only one of vip and ipAddress non-null: vip for an existing VIP, ipAddress for
   * a newly typed one.
   */
  public IpAddress ipAddress = null;
  public String host = null;
  public BalanceSpec balanceSpec = null;
  public BalanceSpec cacheSpec = null;
  public String serviceName;

  /**
   * Rejects an empty name and any name over 20 characters (21 throws NAME_TOO_LONG), then records
   * which application path the radio pair selects.
   */
  public void validateName() throws ValidationException {
    serviceName = nameField.getText();
    if (StringUtil.isEmpty(serviceName))
      throw new ValidationException(strings.getString("MISSING_NAME"));
    if (serviceName.length() > 20)
      throw new ValidationException(strings.getString("NAME_TOO_LONG"));
    if (adlChoice.getState())
      appMode = 0;
    else if (newAppChoice.getState())
      appMode = 1;
  }

  /**
   * Besides storing the choice, preloads the application's default balance spec, cache spec and
   * port into the page 6 and page 7 widgets, so the advanced pages open at those defaults.
   */
  public void selectApplication() throws ValidationException {
    Application app = appChooser.getSelectedApplication();
    if (app == null)
      throw new ValidationException(strings.getString("NO_APP_SELECTED"));

    application = app;
    balanceSpec = app.getDefaultBalanceSpec();
    selectBalanceSpec(balanceSpec);
    cacheSpec = app.getDefaultCacheSpec();
    selectCacheSpec(cacheSpec);
    port = app.getDefaultCodepoint();
    this.advancedPortField.setText(Integer.toString(port));
  }

  public void findApplication() throws ValidationException {
    // The port is parsed first, so a bad port throws before any application is looked up.
    this.port = parsePort(portField.getText());
    int serviceProto = getProtocol();

    Application temp;
    // Scans from the end, so the last application in the list with default codepoint 0 and the
    // chosen protocol wins; for example, UDP (2) picks the last such entry whose protocol is 2.
    for (int i = applications.size()-1; i >= 0; i--) {
      temp = (Application)applications.get(i);
      if (temp.getDefaultCodepoint() == 0) {
        if (temp.getEncapsulatingProtocol() == serviceProto) {
          application = temp;
          break;
        }
      }
    }

    balanceSpec = application.getDefaultBalanceSpec();
    selectBalanceSpec(balanceSpec);

    cacheSpec = application.getDefaultCacheSpec();
    selectCacheSpec(cacheSpec);
  }

  public void readVip() throws ValidationException {
    // Each branch clears the field for the other mode, so a user who switches modes and returns
    // does not leave a stale value behind.
    if (this.existingVipChoice.getState()) {
      ipAddress = null;
      vip = getSelectedVip();
      if (vip == null)
        throw new ValidationException(strings.getString("NO_VIP_SELECTED"));
    }
    else if (newVipChoice.getState()) {
      vip = null;
      String t = ipField.getValue();
      if (StringUtil.isEmpty(t))
        throw new ValidationException(strings.getString("MISSING_VIP"));
      ipAddress = null;
      try {
        ipAddress = new IpAddress(t);
      } 
      catch (IllegalArgumentException ex) {
        // The parser's message is appended to the localized text.
        throw new ValidationException(strings.getString("INVALID_VIP") + ex.getMessage());
      }

      // A blank host name falls back to the IP text itself; a name longer than 20 characters
      // throws.
      host = hostField.getText();
      if (StringUtil.isEmpty(host))
        host = t;
      else if (host.length() > 20)
        throw new ValidationException(strings.getString("NAME_TOO_LONG"));
    }
  }

  public void readAdvanced() throws ValidationException {
    advanced = doAdvancedChoice.getState();
  }

  public void readBalanceSpecs() throws ValidationException {
    balanceSpec = getSelectedBalanceSpec();
    cacheSpec = getSelectedCacheSpec();
  }

  public void readPort() throws ValidationException {
    // Page 7 is reached only in list mode with the advanced pages chosen; its value replaces the
    // port set on page 2.
    this.port = parsePort(advancedPortField.getText());
  }

  /**
   * Parses a string and returns its numeric value.
   * The number must be between 1 and 65535.
   */
  public int parsePort(String val) throws ValidationException {
    // Examples: "80" returns 80; "0" throws INVALID_PORT_VALUE with arguments 0, 1 and 65535;
    // "abc" throws INVALID_PORT followed by "abc.". The range exception raised inside the try is
    // not caught by the NumberFormatException handler.
    if ( StringUtil.isEmpty(val) )
      throw new ValidationException(strings.getString("MISSING_PORT"));

    int port = 0;
    try {
      port = Integer.parseInt(val);
      if (port < 1 || port > 65535) {
        Object args[] = {new Integer(port), new Integer(1), new Integer(65535)};
        throw new ValidationException(strings.getString("INVALID_PORT_VALUE", args));
      }
    }
    catch (NumberFormatException ex) {
      throw new ValidationException(strings.getString("INVALID_PORT") + val + ".");
    }

    return port;
  }


  //-------------------------
  //
  //         SPEC PAGE
  //

  public int getPageCount() {
    // Pages are numbered 0 to 8: an intro text, the seven panels, and a closing text.
    return 9;
  }

  /**
   * Returns a String for the two text pages and a panel for the others; any other index gives
   * null.
   */
  public Object getPageContent(int i) {
    switch (i) {
      case 0:
        return strings.getString("PAGE0_INSTRUCTIONS");
      case 1:
        return this.page1;
      case 2:
        return this.page2;
      case 3:
        return this.page3;
      case 4:
        return this.page4;
      case 5:
        return this.page5;
      case 6:
        return this.page6;
      case 7:
        return this.page7;
      case 8:
        return strings.getString("PAGE8_INSTRUCTIONS");
      default:
        return null;
    }
  }

  public String getPageTitle(int i) {
    // Pages 0 and 8, and any other index, get the bare title.
    String base = strings.getString("TITLE");
    switch (i) {
      case 1:
        return base + " - " + strings.getString("PAGE1_TITLE");
      case 2:
        return base + " - " + strings.getString("PAGE2_TITLE");
      case 3:
        return base + " - " + strings.getString("PAGE3_TITLE");
      case 4:
        return base + " - " + strings.getString("PAGE4_TITLE");
      case 5:
        return base + " - " + strings.getString("PAGE5_TITLE");
      case 6:
        return base + " - " + strings.getString("PAGE6_TITLE");
      case 7:
        return base + " - " + strings.getString("PAGE7_TITLE");
      default:
        return base;
    }
  }

  public String getPageNote(int i) {
    return null;
  }

  public void validatePage(int i) throws ValidationException {
    // Pages 0 and 8 have no input, so they fall through without any check.
    switch (i) {
      case 1:
        validateName();
        break;
      case 2:
        selectApplication();
        break;
      case 3:
        findApplication();
        break;
      case 4:
        readVip();
        break;
      case 5:
        readAdvanced();
        break;
      case 6:
        readBalanceSpecs();
        break;
      case 7:
        readPort();
        break;
    }
  }

  /**
   * Requires setContainer to have been called, since parent is passed to the BackgroundTask. The
   * host is set only for an existing VIP; a new VIP sets both the first and last IP to the same
   * address along with its host name.
   */
  public void save(Callback callback) {
    ApplicationService bean;
    bean = new ApplicationService(context, -1);
    bean.setName(serviceName);
    bean.setServiceType(3);
    bean.setApplication(application);
    if (vip != null)
      bean.setHost(vip);
    bean.setActualCodepoint(port);
    bean.setBalanceSpec(balanceSpec);
    bean.setCacheSpec(cacheSpec);
    if (ipAddress != null) {
      bean.setHostFirstIp(ipAddress);
      bean.setHostLastIp(ipAddress);
      bean.setHostName(host);
    }
    bean.setAdminStatus(1);

    BackgroundTask wait = new BackgroundTask(context, callback, parent, 2);
    // The creation request is queued and registered with the task, so cancelling the task can
    // cancel the request.
    wait.addCancelable(context.getRequestQueue().create(bean, wait));
  }

  public Image getPageImage(int i) {
    return context.getAppInfo().getIcon();
  }

  public Color getPageBackground(int i) {
    return context.getAppInfo().getColor();
  }

  /**
   * Traces: list mode with advanced goes 1→2→4→5→6→7→8; protocol mode with advanced goes
   * 1→3→4→5→6→8; without advanced, page 5 jumps to 8. Pages 4 and 7, and any other page, advance
   * by one.
   */
  public int getNextPage(int page) {
    switch (page) {
      case 1:
        return appMode == 0 ? 2 : 3; //--skip create app page if using one from the ADL
      case 2:
      case 3:
        return 4; //vip
      case 5:
        return advanced ? 6 : 8; //--Advanced balance page, or skip to summary
      case 6:
        return appMode == 0 ? 7 : 8; //--port selection page, or skip to summary
    }
    return page + 1;
  }

  /**
   * Prints "custom application" when the default codepoint is 0, matching the applications
   * findApplication selects. The spec and port sections appear only in advanced mode or when
   * values differ from the application's defaults; the spec check compares references, not equals.
   */
  public String getSummary() {
    StringBuffer b = new StringBuffer(256);
    b.append(strings.getString("SERVICE_NAME"));
    b.append('\n');
    b.append("    ");
    b.append(serviceName);
    b.append('\n');
    b.append(strings.getString("APPLICATION"));
    b.append('\n');
    b.append("    ");
    if (application.getDefaultCodepoint() != 0)
      b.append(application.getName());
    else
      b.append(strings.getString("CUSTOM_APPLICATION"));
    b.append(" (");
    b.append(getProtocolName( application.getEncapsulatingProtocol() ));
    b.append(":");
    b.append(port);
    b.append(")\n");
    b.append(strings.getString("VIP"));
    b.append('\n');
    b.append("    ");
    if (vip != null)
      b.append(vip.getDisplayName());
    else {
      b.append(ipAddress.toString());
      if (!StringUtil.isEmpty(host)) {
        b.append(" (");
        b.append(host);
        b.append(")");
      }
    }
    b.append("\n");
    if (advanced ||
        balanceSpec != application.getDefaultBalanceSpec() ||
        cacheSpec != application.getDefaultCacheSpec()) {
      b.append(strings.getString("BALANCE_SPEC"));
      b.append('\n');
      b.append("    ");
      b.append(balanceSpec.getName());
      b.append("\n");
      b.append(strings.getString("CACHE_SPEC"));
      b.append('\n');
      b.append("    ");
      b.append(cacheSpec.getName());
      b.append("\n");
    }
    if (advanced || port != application.getDefaultCodepoint()) {
      b.append(strings.getString("SERVICE_PORT"));
      b.append('\n');
      b.append("    ");
      b.append(port);
    }
    return b.toString();
  }

  public void setContainer(Container parent) {
    this.parent = parent;
  }

  /**
   * Gives the widget that should take focus when each page opens; on page 4 this follows the
   * selected VIP mode.
   */
  public Component getPageComponent(int page) {
    switch(page) {
      case 1: return nameField;
      case 2: return appChooser.getSearchField();
      case 3: return protocolChoice;
      case 4:
        if (existingVipChoice.getState())
          return vipChoice;
        else if (newVipChoice.getState())
          return ipField;
        else
          return null;
      case 5: return skipAdvancedChoice;
      case 6: return balanceChoice;
      case 7: return advancedPortField;
    }
    return null;
  }

  //-------------------------
  //
  //       CONSTRUCTOR
  //

  public ServiceWizardForm(AppContext context, HashMap datamap) {
    super(context, datamap);
    this.applications = (ArrayList) datamap.get(VALUE_1);

    // setState called from code does not fire item events in AWT, so the radio listener would not
    // react; updateFieldStates is called directly to unlock the IP and host fields.
    if (super.vips.size() == 0) {
      //--Nothing to select in list: switch to entering a new VIP
      super.newVipChoice.setState(true);
      super.updateFieldStates();
    }
  }

}
