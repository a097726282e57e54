/*
 * Checks task button painting and highlighting by painting buttons into a 120x30 image and
 * comparing pixel (2,2) with the active theme's background color for the expected state. The class
 * setup replaces the global focus and repaint managers once, so tests choose the focused button by
 * assigning _focusOwner and see which buttons asked to repaint in _repainted; both fields are
 * shared across tests.
 */
package oracle.ideimpl.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import oracle.javatools.ui.themes.Themes;

import org.junit.BeforeClass;
import org.junit.Test;

public class TaskButtonTest {
    private static Component _focusOwner;
    private static final Set<JComponent> _repainted = new HashSet<JComponent>();

    @BeforeClass
    public static void recordFocusAndRepaints() {
        KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
                @Override
                public Component getFocusOwner() {
                    return _focusOwner;
                }
            });
        RepaintManager.setCurrentManager(new RepaintManager() {
                @Override
                public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                    // Only records the component, so nothing is actually repainted and tests can
                    // check which buttons a change touched.
                    _repainted.add(c);
                }
            });
    }

    private static Color color(String state, String colorName) {
        return Themes.getActiveTheme().getStateProperties("taskbutton", state).getColor(colorName);
    }

    private static BufferedImage paint(TaskButton button) {
        BufferedImage image = new BufferedImage(120, 30, BufferedImage.TYPE_INT_RGB);
        button.setSize(120, 30);
        button.paint(image.getGraphics());
        return image;
    }

    private static void assertState(String state, TaskButton button) {
        // The state name is the failure message, so a failing check names the expected state.
        assertEquals(state, color(state, "background").getRGB(), paint(button).getRGB(2, 2));
    }

    private static void mouse(int id, TaskButton button) {
        // Delivers the event at point (1,1) straight to the button's listeners, with no real
        // mouse.
        button.dispatchEvent(new MouseEvent(button, id, 0, 0, 1, 1, 0, false));
    }

    @Test
    public void paintsBackgroundLabelAndLineOfTheState() {
        TaskButton button = new TaskButton("paint");
        button.setText("Open");
        BufferedImage image = paint(button);
        assertEquals(color("normal", "background").getRGB(), image.getRGB(2, 2));
        // (60, 29) is the middle of the bottom row, where the state's line color is expected.
        assertEquals(color("normal", "linecolor").getRGB(), image.getRGB(60, 29));
        boolean labelPainted = false;
        // Any pixel above the bottom row in the foreground color counts as painted label text;
        // glyph positions are not checked.
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 29; y++) {
                labelPainted |= image.getRGB(x, y) == color("normal", "foreground").getRGB();
            }
        }
        assertTrue(labelPainted);
    }

    @Test
    public void pressedOrArmedWinsOverRollover() {
        TaskButton button = new TaskButton("state");
        assertState("normal", button);
        button.getModel().setRollover(true);
        assertState("mouseover", button);
        // Armed, and then pressed alone, must each paint mousedown while rollover is still on.
        button.getModel().setArmed(true);
        assertState("mousedown", button);
        button.getModel().setArmed(false);
        button.getModel().setPressed(true);
        assertState("mousedown", button);
    }

    @Test
    public void hoverTakesTheHighlightFromTheFocusedMemberOfItsGroupOnly() {
        TaskButton focused = new TaskButton("hover");
        TaskButton hovered = new TaskButton("hover");
        TaskButton other = new TaskButton("other");
        _focusOwner = focused;
        assertState("mouseover", focused);
        _repainted.clear();
        mouse(MouseEvent.MOUSE_ENTERED, hovered);
        // Entering one member of a group must repaint that member and the group's focused member,
        // but not a button in another group.
        assertTrue(_repainted.contains(focused) && _repainted.contains(hovered));
        assertTrue(!_repainted.contains(other));
        assertState("normal", focused);
        assertState("mouseover", hovered);
        mouse(MouseEvent.MOUSE_EXITED, hovered);
        assertState("mouseover", focused);
        // This entered button becomes unreachable right away; the loop forces garbage collection,
        // up to 50 times, until the focused button paints mouseover again.
        mouse(MouseEvent.MOUSE_ENTERED, new TaskButton("hover"));
        _repainted.clear();
        int mouseover = color("mouseover", "background").getRGB();
        for (int i = 0; i < 50 && paint(focused).getRGB(2, 2) != mouseover; i++) {
            System.gc();
        }
        assertState("mouseover", focused);
    }

    @Test
    public void noArgumentAndNullGroupsAreApart() {
        TaskButton none = new TaskButton();
        TaskButton nullGroup = new TaskButton(null);
        // The no-argument button and the null-group button must not share a group, so hovering the
        // null-group button leaves the focused one highlighted.
        _focusOwner = none;
        mouse(MouseEvent.MOUSE_ENTERED, nullGroup);
        assertState("mouseover", none);
        mouse(MouseEvent.MOUSE_EXITED, nullGroup);
    }
}
