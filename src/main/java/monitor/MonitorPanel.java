/*
 * Builds a panel holding one label, fills it at once, then starts a Swing timer that calls onTimer
 * every second. Each call reads the runtime's total and free memory and writes used over total in
 * whole megabytes.
 */
package monitor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Shows the heap the program uses out of what the JVM holds, in MB, updated once a second.
 */
public class MonitorPanel extends JPanel {

    public MonitorPanel() {
        setLayout(new BorderLayout());
        memoryLabel = new JLabel();
        add(memoryLabel, BorderLayout.CENTER);
        onTimer(null);
        new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTimer(evt);
            }
        }).start();
    }

    private void onTimer(ActionEvent e) {
        Runtime r = Runtime.getRuntime();
        long total = r.totalMemory() / (1024 * 1024);
        // Used is total minus free, and the integer division floors it, so 1.9 MB shows as 1.
        long used = (r.totalMemory() - r.freeMemory()) / (1024 * 1024);
        memoryLabel.setText(used + " / " + total + " MB");
    }

    private JLabel memoryLabel;
}
