/*
 * Previews the current source image through a ScreenshotPanel in a scroll pane and lists the files
 * in targetDir beside it. The selected target is drawn in an ImagePanel above the list.
 * setImagePath, called from the main window, stores the source path and calls refreshList, which
 * hands the path to the preview and rebuilds the target table. Until a path is set the list stays
 * empty. The scale slider, updateSize and setSharpen pass their values to the preview panel, and
 * Delete on a selected target asks for confirmation before removing the file.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TargetBrowserPanel extends JPanel {

    private String imagePath = null;
    private String targetDir = "./Targets";
    private int width = 0;
    private int height = 0;
    private ImagePanel imagePanel = null;
    private ScreenshotPanel previewPanel = null;
    /**
     * Last listing of targetDir, in table row order, so a selected row is an index into it.
     */
    private String[] fileNames = null;
    
    public TargetBrowserPanel(int w, int h) {
        width = w;
        height = h;
        initComponents();
        // Both panels are built after initComponents, because the preview needs previewScroll, and
        // before refreshList, which uses them.
        imagePanel = new ImagePanel(w,h);
        previewPanel = new ScreenshotPanel(w,h,targetDir,imagePanel,previewScroll);
        refreshList();
        listPanel.add(imagePanel,BorderLayout.NORTH);
    }

    private void initComponents() {
        scalePanel = new JPanel();
        scaleLabel = new JLabel();
        scaleSlider = new JSlider();
        previewScroll = new JScrollPane();
        listPanel = new JPanel();
        tableScroll = new JScrollPane();
        fileTable = new JTable();
        refreshButton = new JButton();

        setLayout(new BorderLayout());

        scalePanel.setLayout(new BorderLayout());

        scaleLabel.setText("\u041c\u0430\u0441\u0448\u0442\u0430\u0431:");
        scalePanel.add(scaleLabel, BorderLayout.WEST);

        scaleSlider.setMajorTickSpacing(10);
        // With the slider's default maximum of 100, the scale runs from 5 to 100 percent.
        scaleSlider.setMinimum(5);
        scaleSlider.setMinorTickSpacing(1);
        scaleSlider.setPaintLabels(true);
        scaleSlider.setPaintTicks(true);
        // The listener is added after setMinimum and setValue, so setting up the slider does not
        // call onScaleChanged while previewPanel is still null.
        scaleSlider.setValue(100);
        scaleSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                onScaleChanged(evt);
            }
        });

        scalePanel.add(scaleSlider, BorderLayout.CENTER);

        add(scalePanel, BorderLayout.NORTH);

        previewScroll.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        previewScroll.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        add(previewScroll, BorderLayout.CENTER);

        listPanel.setLayout(new BorderLayout());

        listPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        fileTable.setModel(new TargetTableModelB(this,
                new Object [][] {

                },
                new String [] {
                    "\u0418\u043c\u044f"
                }
        ));
        fileTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onKeyReleased(evt);
            }
        });
        fileTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        tableScroll.setViewportView(fileTable);
        listPanel.add(tableScroll,BorderLayout.CENTER);

        refreshButton.setText("\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c");
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRefreshClicked(evt);
            }
        });
        listPanel.add(refreshButton, BorderLayout.SOUTH);
        add(listPanel, BorderLayout.EAST);

    }
    
    private void onScaleChanged(ChangeEvent e){
        previewPanel.setScalePercent(scaleSlider.getValue());
        // Setting the view again makes the scroll pane lay out the preview at its new scale.
        this.previewScroll.setViewportView(previewPanel);
        repaint();
    }
    
    private void onRefreshClicked(ActionEvent e){
        refreshList();
        // Selects the last row when the refreshed listing has files.
        if(fileNames != null && fileNames.length > 0)
            this.fileTable.changeSelection(this.fileNames.length-1,0,false,false);
    }
    
    private void onKeyReleased(KeyEvent e){
        int idx = fileTable.getSelectedRow();
        if(e.getKeyCode() == KeyEvent.VK_DELETE){
            if(idx < 0)
                return;
            // A throwaway owner frame for the modal dialog, disposed once the dialog returns.
            Frame owner = new Frame();
            ConfirmDialog cd = new ConfirmDialog(owner,true,"\u0423\u0434\u0430\u043b\u0438\u0442\u044c?",
                    "\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 "
                    + "\u0443\u0434\u0430\u043b\u0438\u0442\u044c \u0444\u0430\u0439\u043b '" + fileNames[idx] + "'?");
            // Blocks until the dialog is answered, because it is modal.
            cd.setVisible(true);
            owner.dispose();
            if(cd.getResult() == ConfirmDialog.RESULT_YES){
                // The file name comes from the row index, and the list is rebuilt so that table
                // rows and fileNames stay aligned after the removal.
                new File(targetDir + File.separator + fileNames[idx]).delete();
                refreshList();
            }
        } else {
            imagePanel.loadImage(null);
            // Keys other than Delete, such as arrows that moved the selection, load the newly
            // selected target, once idx is checked against the listing.
            if(fileNames!=null && fileNames.length > 0 && fileNames.length > idx && idx >= 0)
                imagePanel.loadImage(targetDir + File.separator + fileNames[idx]);
        }
    }

    private void onMouseClicked(MouseEvent e){
        int idx = fileTable.getSelectedRow();
        imagePanel.loadImage(null);
        if(fileNames!=null && fileNames.length > 0 && fileNames.length > idx && idx >= 0)
            imagePanel.loadImage(targetDir + File.separator + fileNames[idx]);
    }
    /**
     * Called by the main window for each chosen source file; the target list is reread each time.
     */
    public void setImagePath(String path){
        imagePath = path;
        refreshList();
    }
    /** Обновить размеры панелей.
     */
    public void updateSize(int w, int h){
        width = w;
        height = h;
        imagePanel.setDimensions(w,h);
        previewPanel.setCaptureSize(w,h);
        // For w 200 and h 100 the list panel asks for 202 by 102, the image panel plus its frame.
        listPanel.setPreferredSize(new Dimension(width+2,height+2));
        // Revalidating lets the layout apply the image panel's new preferred size.
        imagePanel.revalidate();
        repaint();
    }

    private void refreshList() {
        // Without a source path nothing is previewed and the target table keeps its current model.
        if(imagePath != null && imagePath.length() > 0){
            previewPanel.setImagePath(imagePath);
            previewScroll.setViewportView(previewPanel);
            Object[][] files = null;
            if(targetDir != null && targetDir.length() > 0){
                File dir = new File(targetDir);
                // Returns null when the relative target directory is missing or unreadable from
                // the working directory.
                this.fileNames = dir.list();
                if(this.fileNames != null && this.fileNames.length > 0){
                    files = new Object[this.fileNames.length][1];
                    for(int i=0; i < this.fileNames.length; i++)
                        files[i][0] = this.fileNames[i];
                }
            }
            fileTable.setModel(new TargetTableModel(
                this,
                files,
                new String [] { "\u0418\u043c\u044f" }
            ));
            listPanel.setPreferredSize(new Dimension(width+2,height+2));
        }
        // Runs even without a path, so the target image panel has its framed size from the
        // constructor onward.
        imagePanel.setPreferredSize(new Dimension(width+2,height+2));
    }

    public void setSharpen(boolean sharpen){
        if(previewPanel != null){
            previewPanel.setSharpen(sharpen);
            repaint();
        }
    }

    private javax.swing.JButton refreshButton;
    private javax.swing.JLabel scaleLabel;
    private javax.swing.JPanel listPanel;
    private javax.swing.JPanel scalePanel;
    private javax.swing.JScrollPane previewScroll;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JSlider scaleSlider;
    private javax.swing.JTable fileTable;
}
