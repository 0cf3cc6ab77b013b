/*
 * Lays out a standard view with a content panel in the centre and a button row along the bottom,
 * 20 pixels apart, inside a 10-pixel inset. Subclasses place their body in contentPanel and listen
 * on closeButton and helpButton, whose action commands are close and help. The button labels come
 * from a message bundle for the model's locale.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

public class ViewPanel extends BorderedPanel implements ButtonStyle {
	
	/**
	 * The minimum width is 70 with no height requirement, and the maximum is large enough that the
	 * layout can stretch a button freely.
	 */
	public static final Dimension BUTTON_MIN_SIZE = new Dimension(70, 0);
	public static final Dimension BUTTON_MAX_SIZE = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	
	public final AppContext model;	// model context
	public final MessageBundle bundle;
	public BevelButton closeButton;
	public BevelButton helpButton;
	public BorderedPanel contentPanel;	// fixed layout
	
	/**
	 * Construction order matters here: the bundle must exist before the buttons read their labels
	 * from it, and contentPanel must exist before subclasses add to it.
	 */
	public ViewPanel(AppContext _model) {
		super();
		this.setName("ViewPanelUI");
		this.model = _model;
		this.setBorder( Borders.createInsets(10,10,10,10) );
		this.setLayout( new BorderLayout(0,20) );
		// The font comes from the model's app info, so a null model fails at this point.
		this.setFont(this.model.getAppInfo().getFont());
		this.bundle = new MessageBundle("bundles.ViewPanelBundle", model.getLocale());
		
		// content panel
		this.contentPanel = new BorderedPanel();
		this.contentPanel.setName("contentPanel");
		this.contentPanel.setLayout(new BorderLayout(0,0));
		this.add(contentPanel, BorderLayout.CENTER);
		
		StrutLayout strut = new StrutLayout();
		strut.setGap(3);
		Container buttonPanel = new BorderedPanel();
		buttonPanel.setLayout(strut);
		this.add(buttonPanel, BorderLayout.SOUTH);	// put button panel on the south border
		
		// create buttons
		closeButton = new BevelButton();
		closeButton.setText(bundle.getString("CLOSE"));
		closeButton.setName("closeButton");
		closeButton.setActionCommand("close");
		closeButton.setMargin(BUTTON_INSETS);
		closeButton.setMinimumSize(BUTTON_MIN_SIZE);
		closeButton.setMaximumSize(BUTTON_MAX_SIZE);
		buttonPanel.add(closeButton);
		
		helpButton = new BevelButton();
		helpButton.setText(bundle.getString("HELP"));
		helpButton.setName("helpButton");
		helpButton.setActionCommand("help");
		helpButton.setMargin(BUTTON_INSETS);
		helpButton.setMinimumSize(BUTTON_MIN_SIZE);
		helpButton.setMaximumSize(BUTTON_MAX_SIZE);
		
		strut.createSizeGroup().add(closeButton, StrutLayout.BOTH);
	}
}
