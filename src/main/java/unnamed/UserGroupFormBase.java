package unnamed;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.TextField;

/**
 * Provides common layout for user group forms: a name label and a
 * name field.
 * @see UserGroupNameForm
 */
public class UserGroupFormBase extends BorderedPanel implements ButtonStyle
{
  public AppContext context;
  public TextField nameField;
  public MessageBundle bundle;

  public UserGroupFormBase (AppContext ctx)
  {
    context = ctx;
    bundle = new MessageBundle("bundles.UserGroupFormBundle", ctx.getLocale());
    setName("UserGroupForm");

    setLayout(new TableLayout("cols=2, padx=3, pady=4, halign=left"));
    setBorder(Borders.createInsets(5, 5, 5, 5));

    add(new LabelComponent(bundle.getString("NAME_LABEL")));

    Container cont = new BorderedPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    add(cont);
    nameField = new TextField();
    // Fifteen columns only sets the field's visible width; the 20-character limit is checked in
    // validateInput.
    nameField.setColumns(15);
    cont.add(nameField);
    cont.add(ResourceLoader.createSpacer(5));

    cont.add(new LabelComponent(bundle.getString("20_CHARS_MAX")));
  }
}
