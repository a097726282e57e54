package oracle.javatools.ui.themes;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The active theme, and the painting of its parts' backgrounds.
 */
public final class Themes {
    private static final Theme _activeTheme = new Theme("default.properties");

    private Themes() {
    }

    public static Theme getActiveTheme() {
        return _activeTheme;
    }

    /**
     * Fills bounds with the part's "background" color in that state; bounds is not kept.
     */
    public static void paintBackground(Graphics g, String partId, String state, Rectangle bounds) {
        g.setColor(_activeTheme.getStateProperties(partId, state).getColor("background"));
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
