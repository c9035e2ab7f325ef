/*
 * Shows one image at a fixed size on a white background, with the image drawn one pixel in from
 * the corner and a black one-pixel frame around a width by height area. Minimum, maximum and
 * preferred sizes are all width+2 by height+2, so layouts give it exactly that room.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {

    private Image image = null;
    private int width = 0;
    private int height = 0;

    public ImagePanel(int w, int h) {
        width = w;
        height = h;
        initLayout();
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
    }
    /** Загрузить изображение по указанному пути.
     */
    public void loadImage(String path) {
        if (path != null && path.length() > 0) {
            image = new ImageIcon(path).getImage();
            repaint();
        }
    }

    public void paint(Graphics g) {
        // Закрасить фон...
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (image != null) {
            g.drawImage(image, 1, 1, null);
        }
        // Нарисовать рамку...
        g.setColor(Color.BLACK);
        // For width 128 the frame spans pixels 0 to 129, matching the 130-wide preferred size.
        g.drawRect(0, 0, width + 1, height + 1);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return new Dimension(width+2, height+2);
    }
    /** Установить размеры.
     */
    public void setDimensions(int w, int h){
        width = w;
        height = h;
        repaint();
    }
}
