/*
 * Base panel that lays out three label and input rows in a two-column table: user group choice,
 * first address and last address. Labels are left-aligned and inputs stretch to fill. Subclasses
 * reach the widgets, context and bundle through the public fields. The bundle is built from the
 * context's locale before any label text is read from it.
 */
package unnamed;

import java.awt.Choice;

public class AddressRangeForm extends BorderedPanel {

	public AppContext context;

	public LabelComponent userGroupLabel;

	public Choice userGroupChoice;

	public LabelComponent firstLabel;

	public NumericDottedField firstField;

	public LabelComponent lastLabel;

	public NumericDottedField lastField;

	public MessageBundle bundle;

	public AddressRangeForm(AppContext owner) {
		context = owner;
		bundle =
			new MessageBundle("bundles.AddressRangeFormBundle", context
					.getLocale());
		setLayout(new TableLayout("cols=2, padx=3, pady=3"));
		setBorder(Borders.createInsets(5, 5, 5, 5));

		userGroupLabel = new LabelComponent(bundle.getString("USER_GROUP_LABEL"));
		add(userGroupLabel, "halign=left");
		userGroupChoice = new Choice();
		add(userGroupChoice, "halign=fill");

		firstLabel = new LabelComponent(bundle.getString("FIRST_LABEL"));
		add(firstLabel, "halign=left");
		firstField = new NumericDottedField();
		add(firstField, "halign=fill");

		lastLabel = new LabelComponent(bundle.getString("LAST_LABEL"));
		add(lastLabel, "halign=left");
		lastField = new NumericDottedField();
		add(lastField, "halign=fill");
	}

}
