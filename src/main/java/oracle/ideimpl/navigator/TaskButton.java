/*
 * A flat, left-aligned button whose background, text color and bottom separator line come from the
 * active theme, chosen by the button's current mouse or focus state. Buttons are grouped by a name
 * string, and two static maps keyed by that name hold weak sets of every member and of the members
 * the mouse is currently over. Entering or leaving any member repaints the whole group, so a
 * focused button drops its hover look while the mouse is over a member of its group.
 */
package oracle.ideimpl.navigator;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import oracle.javatools.ui.themes.Themes;

public final class TaskButton extends JButton {
    //the buttons of each button group the mouse is currently over
    private static final HashMap<String, Set<TaskButton>> _buttonGroup2ActiveTaskButtons =
        new HashMap<String, Set<TaskButton>>();
    
    //a weak reference to all members in button group, so discarded buttons can be collected
    private static final HashMap<String, Set<TaskButton>> _allMembersOfThisGroup =
        new HashMap<String, Set<TaskButton>>();
    private static final String PART_ID = "taskbutton";
    /**
     * Reused by rectangle() so each paint avoids allocating a new Rectangle.
     */
    private Rectangle _scratch;
    private final String _buttonGroupName;

    private void initialize() {
        _scratch = new Rectangle();
    }

    public TaskButton() {
           // Every button built with this constructor shares the single group named "none".
           this("none");
       }
    public TaskButton(final String buttonGroup) {
        initialize();
        setOpaque(false);
        setRolloverEnabled(true);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 5));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setHorizontalAlignment(SwingConstants.LEFT);
        // A null name falls back to "default", a group distinct from "none".
        _buttonGroupName = (buttonGroup != null) ? buttonGroup : "default";
        // The first member of a group creates both sets; the mouse listener and the focus check
        // call get() on this name without a null check.
        if (!_buttonGroup2ActiveTaskButtons.containsKey(_buttonGroupName)) {
            _buttonGroup2ActiveTaskButtons.put(_buttonGroupName,
                Collections.newSetFromMap(new WeakHashMap<TaskButton, Boolean>()));
        }
        if (!_allMembersOfThisGroup.containsKey(_buttonGroupName)){
            _allMembersOfThisGroup.put(_buttonGroupName, 
                Collections.newSetFromMap(new WeakHashMap<TaskButton, Boolean>()));
        }
        _allMembersOfThisGroup.get(_buttonGroupName).add(this);
        addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    _buttonGroup2ActiveTaskButtons.get(_buttonGroupName).add(TaskButton.this);
                    // Every member is repainted, not just this one, because a focused member's
                    // state depends on whether any member is hovered.
                    repaintAllFromButtonGroup();
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    _buttonGroup2ActiveTaskButtons.get(_buttonGroupName).remove(TaskButton.this);
                    repaintAllFromButtonGroup();
                }
            });
    }
    private void repaintAllFromButtonGroup(){
        for (TaskButton taskButton: _allMembersOfThisGroup.get(_buttonGroupName)){
            taskButton.repaint();
        }
        
    }


    @Override
    protected void paintComponent(Graphics g) {
        // The foreground must be set before super.paintComponent so the label text is drawn in the
        // state's color.
        updateForeground();
        Themes.paintBackground(g, PART_ID, themeState(),
                               rectangle(0, 0, getWidth(), getHeight()));
        super.paintComponent(g);
        // Drawn after the content so the line sits on top along the bottom pixel row.
        g.setColor(themeColor("linecolor"));
        g.drawLine(
                   0,getHeight()-1,getWidth(),getHeight()-1
        );

    }


    private void updateForeground() {
        setForeground(themeColor("foreground"));
    }


    private Color themeColor(String colorName) {
        return themeColor(colorName, themeState());
    }


    private Color themeColor(String colorName, String themeState) {
        return Themes.getActiveTheme().getStateProperties(PART_ID, themeState).getColor(colorName);
    }


    /**
     * Armed or pressed wins over rollover or focus. For example, a focused button gets "normal"
     * while the mouse is over another member of its group, since the hovered set then has size 1.
     */
    private String themeState() {
        if (getModel().isArmed() || getModel().isPressed()) {
            return "mousedown";
        }
        if (getModel().isRollover() || hasFocusAndOthersAreNotRollover()) {
            return "mouseover";
        }
        return "normal";
    }

    private boolean hasFocusAndOthersAreNotRollover() {
        return hasFocus() && _buttonGroup2ActiveTaskButtons.get(_buttonGroupName).size() == 0;
    }

    private Rectangle rectangle(int x, int y, int width, int height) {
        // Returns the shared _scratch instance, so callers must not keep it.
        _scratch.setBounds(x, y, width, height);
        return _scratch;
    }

}
