/*
 * Provides a lightweight AWT component that draws one line of text in a 12-point plain dialog
 * font. It sizes itself to that text, and an overlay can read its alignment through ItemLayout.
 */
package app.ui.component;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A lightweight component that shows a line of text, sized to it.
 */
public class PlaceholderComponent extends Component implements ItemLayout {
    private final String text;
    private final int alignment;

    public PlaceholderComponent(String text) {
        // Alignment 0 means the middle under the ItemLayout convention.
        this(text, 0);
    }

    public PlaceholderComponent(String text, int alignment) {
        this.text = text;
        this.alignment = alignment;
        // The font must be set before measuring, because the size comes from this font's metrics.
        setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        FontMetrics metrics = getFontMetrics(getFont());
        setSize(metrics.stringWidth(text), metrics.getHeight());
    }

    public int getAlignment() {
        return alignment;
    }

    public void paint(Graphics graphics) {
        // Drawing at the ascent puts the top of the text at the component's top edge.
        graphics.drawString(text, 0, getFontMetrics(getFont()).getAscent());
    }
}
