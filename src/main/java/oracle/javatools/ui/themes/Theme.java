package oracle.javatools.ui.themes;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The colors of each part in each state, read from a properties file beside this class with one
 * "part.state.colorname=#RRGGBB" line a color.
 */
public final class Theme {
    private final Properties _colors = new Properties();

    Theme(String resourceName) {
        try (InputStream in = Theme.class.getResourceAsStream(resourceName)) {
            _colors.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public StateProperties getStateProperties(String partId, String state) {
        return new StateProperties(_colors, partId + "." + state + ".");
    }
}
