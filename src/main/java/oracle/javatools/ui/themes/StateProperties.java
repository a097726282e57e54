/*
 * Reads one color by appending the color name to the prefix, such as "taskbutton.normal.", and
 * decoding the matching property value, e.g. "#RRGGBB".
 */
package oracle.javatools.ui.themes;

import java.awt.Color;
import java.util.Properties;

/**
 * The colors of one part in one state.
 */
public final class StateProperties {
    private final Properties _colors;
    private final String _prefix;

    StateProperties(Properties colors, String prefix) {
        _colors = colors;
        _prefix = prefix;
    }

    public Color getColor(String colorName) {
        return Color.decode(_colors.getProperty(_prefix + colorName));
    }
}
