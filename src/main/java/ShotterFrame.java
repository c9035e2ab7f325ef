/*
 * Builds the main window: a top bar with About, width, height and sharpen controls, a left side
 * listing the files of a source directory, and a TargetBrowserPanel on the right. Choosing a row
 * sends sourceDir, a separator and that file name to the browser, and changes to width, height and
 * sharpen are forwarded to it as well. fileNames holds the last directory listing in table row
 * order, so a selected row index is used directly as an index into it.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import monitor.MonitorPanel;

/**
 * Основное окно приложения.
 */
public class ShotterFrame extends JFrame {

    /**
     * Current capture width and height; they are replaced only when the typed text parses as an
     * int.
     */
    private int width = 0;
    private int height = 0;
    private TargetBrowserPanel browser = null;
    /**
     * Relative, so it is resolved against the process working directory.
     */
    private String sourceDir = "./Sources";
    private String[] fileNames = null;
    
    public ShotterFrame(int w, int h) {
        width = w;
        height = h;
        // The browser must exist before refreshSources runs, because that call passes it the first
        // file path.
        browser = new TargetBrowserPanel(w,h);
        // initComponents must come before refreshSources, which writes to openButton, both size
        // fields and fileTable.
        initComponents();
        refreshSources();
        splitPane.setRightComponent(browser);
        // Added after initComponents, so it sits below the file list in the side panel.
        sidePanel.add(new MonitorPanel(),BorderLayout.SOUTH);
        AboutDialog d = new AboutDialog(this,true);
        // show on a modal dialog blocks, so the About dialog is closed before Main makes this
        // frame visible.
        d.show();
    }

    private void initComponents() {
        topPanel = new JPanel();
        aboutButton = new JButton();
        widthLabel = new JLabel();
        widthField = new JTextField();
        heightLabel = new JLabel();
        heightField = new JTextField();
        sharpenBox = new JCheckBox();
        splitPane = new JSplitPane();
        sidePanel = new JPanel();
        openButton = new JButton();
        listScroll = new JScrollPane();
        fileTable = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ScImageMobileShotter");

        topPanel.setLayout(new java.awt.GridLayout(1, 0));

        topPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        aboutButton.setIcon(new ImageIcon(getClass().getResource("/resources/About.png")));
        aboutButton.setText("About");
        aboutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAboutClicked(evt);
            }
        });

        topPanel.add(aboutButton);

        widthLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        widthLabel.setText("W=");
        topPanel.add(widthLabel);

        // Placeholder text; refreshSources overwrites both fields with the real width and height.
        widthField.setText("128");
        // A text field fires its action on Enter, so a new width takes effect only after Enter is
        // pressed.
        widthField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onWidthChanged(evt);
            }
        });

        topPanel.add(widthField);

        heightLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        heightLabel.setText("H=");
        topPanel.add(heightLabel);

        heightField.setText("128");
        heightField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onHeightChanged(evt);
            }
        });

        topPanel.add(heightField);

        sharpenBox.setText("Sharpen:");
        sharpenBox.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sharpenBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        sharpenBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSharpenToggled(evt);
            }
        });

        topPanel.add(sharpenBox);

        getContentPane().add(topPanel, BorderLayout.NORTH);

        // The side list gets the first 150 pixels of the split width.
        splitPane.setDividerLocation(150);
        sidePanel.setLayout(new BorderLayout());

        sidePanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        openButton.setIcon(new ImageIcon(getClass().getResource("/resources/Open.png")));
        openButton.setText("\u041a\u0430\u0442\u0430\u043b\u043e\u0433");
        openButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onChooseDirectory(evt);
            }
        });

        sidePanel.add(openButton, java.awt.BorderLayout.NORTH);

        // Empty initial model; refreshSources replaces it with a SourceTableModel holding the
        // listing.
        fileTable.setModel(new SourceTableModelB(this,
                new Object [][] {

                },
                new String [] {
                    "\u0418\u043c\u044f"
                }
        ));
        fileTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onTableKeyReleased(evt);
            }
        });
        fileTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onTableMouseClicked(evt);
            }
        });

        listScroll.setViewportView(fileTable);
        sidePanel.add(listScroll, BorderLayout.CENTER);

        splitPane.setLeftComponent(sidePanel);
        getContentPane().add(splitPane, BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds( (screenSize.width - 640) / 2, (screenSize.height - 480) / 2, 640, 480);
    }
    /**
     * Fires on the release of any key, such as an arrow that moved the selection, and reloads the
     * selected row.
     */
    private void onTableKeyReleased(KeyEvent e){
        int idx = fileTable.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, hence idx >= 0; the length checks keep
        // idx inside the current listing.
        if (fileNames != null && fileNames.length > 0 && fileNames.length > idx && idx >= 0) {
            browser.setImagePath(sourceDir + File.separator + fileNames[idx]);
        }
    }
    
    private void onAboutClicked(ActionEvent e){
        AboutDialog d = new AboutDialog(this,true);
        d.show();
    }
    
    private void onChooseDirectory(ActionEvent e){
        JFileChooser c = new JFileChooser();
        c.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Only an approved choice with a non-empty path changes sourceDir; cancelling leaves the
        // current listing in place.
        int choice = c.showOpenDialog(this);
        if(choice == JFileChooser.APPROVE_OPTION){
            String path = c.getSelectedFile().getPath();
            if(path != null && path.length() > 0){
                sourceDir = path;
                refreshSources();
                repaint();
            }
        }
    }
    
    private void onSharpenToggled(ActionEvent e){
        // Forwards the checkbox state each time it is toggled; the browser applies it to its
        // preview.
        browser.setSharpen(sharpenBox.isSelected());
    }
    
    private void onHeightChanged(ActionEvent e){
        int h_old = height;
        try{
            height = Integer.parseInt(heightField.getText());
            browser.updateSize(width,height);
        }catch(Exception ex){
            height = h_old;
        }
    }
    
    private void onWidthChanged(ActionEvent e){
        int w_old = width;
        try{
            // Same rule as height: on "abc" width stays as it was and the browser is not resized.
            width = Integer.parseInt(widthField.getText());
            browser.updateSize(width,height);
        }catch(Exception ex){
            width = w_old;
        }
    }
    
    private void onTableMouseClicked(MouseEvent e){
        int idx = fileTable.getSelectedRow();
        if (fileNames != null && fileNames.length > 0 && fileNames.length > idx && idx >= 0) {
            browser.setImagePath(sourceDir + File.separator + fileNames[idx]);
        }
    }
        
    private void refreshSources() {
        openButton.setToolTipText(sourceDir);
        widthField.setText(Integer.toString(width));
        heightField.setText(Integer.toString(height));
        Object[][] files = null;
        if (sourceDir != null && sourceDir.length() > 0) {
            File dir = new File(sourceDir);
            // File.list gives null when sourceDir is not a readable directory, and its order is
            // not fixed; the table rows follow the order of this array, and subdirectories are
            // listed too.
            this.fileNames = dir.list();
            if (this.fileNames != null && this.fileNames.length > 0) {
                files = new Object[this.fileNames.length][1];
                for (int i = 0; i < this.fileNames.length; i++) {
                    files[i][0] = this.fileNames[i];
                }
            }
        }
        // files stays null for a missing or empty directory, which leaves the table with no rows.
        fileTable.setModel(new SourceTableModel(
                this,
                files,
                new String[]{"\u0418\u043c\u044f"}));
        if (fileNames != null && fileNames.length > 0) {
            // Selects the first row and loads that file into the browser, so a non-empty listing
            // starts with its first entry shown.
            fileTable.changeSelection(0,0,false,false);
            browser.setImagePath(sourceDir + File.separator + fileNames[0]);
        }
    }
    private javax.swing.JButton aboutButton;
    private javax.swing.JButton openButton;
    private javax.swing.JCheckBox sharpenBox;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JPanel sidePanel;
    private javax.swing.JPanel topPanel;
    private javax.swing.JScrollPane listScroll;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JTable fileTable;
    private javax.swing.JTextField heightField;
    private javax.swing.JTextField widthField;
}
