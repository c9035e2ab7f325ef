/*
 * Shows a yes/no question with an icon and a wrapping message, and records which answer closed it.
 * The caller builds the dialog and calls setVisible(true). For a modal dialog that call returns
 * once finish hides the window, and getResult then gives RESULT_YES only if the yes button was
 * pressed. Every other way out stores RESULT_NO, which is also the starting value: the no button,
 * Escape on a button, or closing the window.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Окно с сообщением о подтверждении.
 */
public class ConfirmDialog extends JDialog {

    public final static int RESULT_YES = 1;
    public final static int RESULT_NO = 0;

    private String title = "";
    /**
     * Starts as RESULT_NO, so a dialog read before any answer reports no.
     */
    private int result = RESULT_NO;

    public ConfirmDialog(Frame parent, boolean modal, String title, String text) {
        super(parent, modal);
        // initComponents sets a default title and message, and the two calls after it replace
        // them, so they must come afterwards.
        initComponents();
        setTitle(title);
        messageArea.setText(text);
    }

    public int getResult() {
        return result;
    }

    private void initComponents() {
        buttonPanel = new javax.swing.JPanel();
        yesButton = new javax.swing.JButton();
        noButton = new javax.swing.JButton();
        textPanel = new javax.swing.JPanel();
        iconLabel = new javax.swing.JLabel();
        messageArea = new javax.swing.JTextArea();

        setTitle("\u0414\u0430/\u041d\u0435\u0442?");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // getResource searches the classpath, so the images under /resources must be present for
        // the dialog to be built.
        yesButton.setIcon(new ImageIcon(getClass().getResource("/resources/Yes.png")));
        yesButton.setText("\u0414\u0430");
        yesButton.setToolTipText("\u0423\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442...");
        yesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onYesClicked(evt);
            }
        });

        // Escape is caught only by listeners on the two buttons, so it takes effect only while one
        // of them has keyboard focus.
        yesButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                onYesKeyEscape(evt);
            }
        });

        buttonPanel.add(yesButton);

        noButton.setIcon(new ImageIcon(getClass().getResource("/resources/No.png")));
        noButton.setText("\u041d\u0435\u0442");
        noButton.setToolTipText("\u041e\u0442\u0440\u0438\u0446\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442...");
        noButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNoClicked(evt);
            }
        });

        noButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                onNoKeyEscape(evt);
            }
        });

        buttonPanel.add(noButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        textPanel.setLayout(new java.awt.BorderLayout());

        iconLabel.setIcon(new ImageIcon(getClass().getResource("/resources/Stop.png")));
        textPanel.add(iconLabel, java.awt.BorderLayout.WEST);

        messageArea.setEditable(false);
        messageArea.setFont(new Font("Dialog", Font.PLAIN, 18));
        messageArea.setLineWrap(true);
        messageArea.setText("\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435?");
        messageArea.setWrapStyleWord(true);
        textPanel.add(messageArea, java.awt.BorderLayout.CENTER);

        getContentPane().add(textPanel, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 550 by 150 window; on a 1920 by 1080 screen it lands at x 685, y 465.
        setBounds( (screenSize.width - 550) / 2, (screenSize.height - 150) / 2, 550, 150);
    }

    private void onNoKeyEscape(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            finish(RESULT_NO);
        }
    }

    private void onYesKeyEscape(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape counts as no even when the yes button has focus.
            finish(RESULT_NO);
        }
    }

    private void onYesClicked(ActionEvent evt) {
        finish(RESULT_YES);

    }

    private void onNoClicked(ActionEvent evt) {
        finish(RESULT_NO);
    }
    
    /**
     * Runs from the window's close box; the dialog keeps Swing's default close behaviour of
     * hiding, and this handler also records no and disposes.
     */
    private void onWindowClosing(java.awt.event.WindowEvent evt){
        finish(RESULT_NO);
    }
    /**
     * Stores the answer before hiding; hiding ends the blocking setVisible call of a modal dialog,
     * and dispose releases the window's native resources.
     */
    private void finish(int result) {
        this.result = result;
        setVisible(false);
        dispose();
    }
    private javax.swing.JButton yesButton;
    private javax.swing.JButton noButton;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel textPanel;
    private javax.swing.JTextArea messageArea;
}
