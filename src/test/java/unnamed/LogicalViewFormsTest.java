package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The forms the logical view shares with the tree (the tree's tests drive them through): this
 * start's menus open each of them.
 */
public class LogicalViewFormsTest extends LogicalViewSupport {

  @Test
  public void theListMenusOpenTheSharedForms() throws Exception {
    ServiceActionPanel view = openLogicalView();
    choose(view.userGroupPanel, "Add...");
    opened(UserGroupNameForm.class);

    // The Guests row is selected first so the range form opens with that group chosen.
    clickRow(view.userGroupPanel, "Guests", 1);
    choose(view.userGroupPanel, "Add address range...");
    AddressRangeAddForm range = opened(AddressRangeAddForm.class);
    assertEquals("Guests", onEdt(() -> range.userGroupChoice.getSelectedItem()));

    choose(view.serviceGroupPanel, "Add...");
    // The same panel class serves both lists. m_formType is 0 for the service group and 1 for the
    // cache.
    assertEquals(0, opened(PhysicalHostEditPanel.class).m_formType);
    choose(view.cachePanel, "Add...");
    assertEquals(1, opened(PhysicalHostEditPanel.class).m_formType);

    choose(view.serverPanel, "Add...");
    assertEquals(ServiceWizardForm.class, opened(FormPoster.class).form.getClass());

    // With no server subnet the server's Add offers the subnet wizard.
    deviceRequest("op=del&object=/oem/local_ip_subnets&_iid=1");
    // The service group list's Add asks a question first, and Yes leads to the subnet wizard.
    choose(view.serviceGroupPanel, "Add...");
    waitForMessage();
    answer("Yes");
    assertEquals(SubnetAddWizardPage.class, opened(FormPoster.class).form.getClass());
  }
}
