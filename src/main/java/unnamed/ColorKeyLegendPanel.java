/*
 * Builds a one-column legend of three rows, each an image beside a text that is looked up in a
 * message bundle for the model's locale.
 */
package unnamed;

public class ColorKeyLegendPanel extends BorderedPanel {
	
	public AppContext model;
	public MessageBundle bundle;
	
	public ColorKeyLegendPanel(AppContext model) {
		super();
		this.model = model;
		// The bundle is created before any row is built because every label text below is read
		// from it, and subclasses also use it for their title.
		bundle = new MessageBundle("bundles.ColorKeyFormBundle", model.getLocale());
		setLayout(new TableLayout("cols=1, padx=4, pady=4, halign=left"));
		setBorder(Borders.createInsets(4, 4, 4, 4));
		
		// Each row pairs a bundle string with an image loaded from a resource path and gets the
		// same gap of 8, so the three rows line up alike.
		LabelComponent redLabel = new LabelComponent(bundle.getString("DISABLED_DOWN"), ResourceLoader.loadImage("/resources/b-0-16.gif"), 0);
		redLabel.setGap(8);
		add(redLabel);
		
		LabelComponent yellowLabel = new LabelComponent(bundle.getString("ENABLED_DOWN"), ResourceLoader.loadImage("/resources/b-2-16.gif"), 0);
		yellowLabel.setGap(8);
		add(yellowLabel);
		
		LabelComponent greenLabel = new LabelComponent(bundle.getString("ENABLED_UP"), ResourceLoader.loadImage("/resources/b-3-16.gif"), 0);
		greenLabel.setGap(8);
		add(greenLabel);
	}

}
