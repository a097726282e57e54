/*
 * Builds a window on the event thread holding one column of four task buttons, three in group
 * "files" and one in group "help"; clicking a button prints its label to standard output.
 */
package example;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.ideimpl.navigator.TaskButton;

/**
 * A window with a column of task buttons in two groups; a click prints the button's label.
 */
public final class TaskButtonExample {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // Zero rows with one column lets the grid add a row for each button, so every button
            // stacks vertically.
            JPanel column = new JPanel(new GridLayout(0, 1));
            add(column, "files", "Open", "Save", "Close");
            add(column, "help", "About");
            JFrame frame = new JFrame("TaskButton example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(column);
            frame.setSize(200, 180);
            frame.setVisible(true);
        });
    }

    private static void add(JPanel column, String buttonGroup, String... labels) {
        for (String label : labels) {
            TaskButton button = new TaskButton(buttonGroup);
            button.setText(label);
            // The lambda captures this iteration's label, so each button prints its own text.
            button.addActionListener(e -> System.out.println(label));
            column.add(button);
        }
    }
}
