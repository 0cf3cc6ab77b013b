/*
 * Lays out a notepad form with localized instructions at the top and a large text area filling the
 * center, using strings from the notepad bundle for the context's locale.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.TextArea;

public class NotepadPanel extends BorderedPanel
{
    public AppContext context;
    public MessageBundle bundle;
    public TextArea textArea;
    
    public NotepadPanel(AppContext ownerReference)
    {
        super();
        context = ownerReference;
        bundle = new MessageBundle("bundles.UnitNotepadFormBundle", context.getLocale());
        setLayout(new BorderLayout(10, 10));
        setBorder(Borders.createInsets(7, 7, 7, 7));
        
        add(new LabelComponent(bundle.getString("INSTRUCTIONS_LABEL")), BorderLayout.NORTH);
        // Starts empty at 10 rows by 70 columns with only a vertical scrollbar, so long lines
        // wrap.
        textArea = new TextArea("", 10, 70, TextArea.SCROLLBARS_VERTICAL_ONLY);
        add(textArea, BorderLayout.CENTER);
    }
}
