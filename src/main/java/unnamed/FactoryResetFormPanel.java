/*
 * Builds the body of the factory reset prompt: one wrapping label made of the INIT_FORM_LABEL and
 * CONTINUE_LABEL texts joined by a space. context and bundle are kept for the form subclass, which
 * takes its title and request context from them.
 */
package unnamed;

import java.awt.FlowLayout;

public class FactoryResetFormPanel extends BorderedPanel implements ButtonStyle {
    public final AppContext context;
    public final MessageBundle bundle;

    public FactoryResetFormPanel(AppContext appContext) {
        this.context = appContext;
        this.bundle = new MessageBundle("bundles.SystemControlFormBundle", appContext.getLocale());
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        StringBuffer stringBuffer = new StringBuffer(64);
        stringBuffer.append(this.bundle.getString("INIT_FORM_LABEL"));
        stringBuffer.append(" ");
        stringBuffer.append(this.bundle.getString("CONTINUE_LABEL"));
        MultiLineLabel multiLineLabel = new MultiLineLabel(stringBuffer.toString());
        // The label wraps at 300 pixels.
        multiLineLabel.setMaxWidth(300);
        add(multiLineLabel);
    }
}
