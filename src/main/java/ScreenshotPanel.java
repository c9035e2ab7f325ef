/*
 * Shows a loaded picture in a panel with a movable capture frame, and saves the framed region as a
 * PNG when the panel is clicked. setImagePath, setSharpen and setScalePercent each rebuild the
 * displayed image through loadImage, which decodes the file, optionally sharpens it and then
 * scales it. Mouse moves update the frame corner that paint outlines. A click crops from that
 * corner, adds one of three demo marks, writes the result into saveDir and hands the new file to
 * the ImagePanel callback.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScreenshotPanel extends JPanel
{
	
	private BufferedImage image = null;
	private int width = 0;
	private int height = 0;
	/**
	 * Top-left corner of the capture frame, in pixels of the displayed image, which is already
	 * sharpened and scaled.
	 */
	private int markerX = 0;
	private int markerY = 0;
	private String saveDir = "";
	private String imagePath = "";
	private ImagePanel callback = null;
	private boolean sharpen = false;
	private int scalePercent = 100;
	private JScrollPane scrollPane = null;
	private int paintCount = 0;
	
	public ScreenshotPanel(int width, int height, String saveDir, ImagePanel callback, JScrollPane scrollPane) 
	{
		super();
		this.width = width;
		this.height = height;
		this.saveDir = saveDir;
		this.callback = callback;
		this.scrollPane = scrollPane;
		
		setupListeners();
	}
	
	private void setupListeners()
	{
		setLayout(new BorderLayout());
		
		addMouseListener
		(
			new MouseAdapter() 
			{
				public void mouseClicked(MouseEvent mouseEvent) 
				{
					onClick(mouseEvent);
				} 
			} 
		);

		addMouseMotionListener
		(
			new MouseMotionAdapter() 
			{
				public void mouseMoved(MouseEvent mouseEvent) 
				{
					onMove(mouseEvent);
				} 
			} 
		);
		
	}
	
	// Moves the capture frame with the mouse, keeping it inside the image
	private void onMove(MouseEvent mouseEvent)
	{
		if(image != null)
		{
			// A coordinate is taken only while the frame still fits. With an 800-pixel-wide image
			// and a 200-pixel frame, x from 0 to 599 moves the marker, and a larger x leaves it
			// where it was.
			if(mouseEvent.getX() < image.getWidth(null) - width)
			{
				markerX = mouseEvent.getX();
			}
			if(mouseEvent.getY() <image.getHeight(null) - height)
			{
				markerY = mouseEvent.getY();
			}
			if(scrollPane != null) scrollPane.repaint();
		}
    }
	
	private void onClick(MouseEvent mouseEvent)
	{
		if(image != null)
		{
			saveScreenshot();
		}
    }
	
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
		loadImage();
	}
	
	private void loadImage()
	{
		System.gc();
		// A null or empty path leaves the previous image in place.
		if((imagePath != null) && (imagePath.length() > 0))
		{
			// ImageIcon waits for the image to load, so its width and height are known here.
			// Copying it into TYPE_INT_RGB gives the sharpen, scale and crop steps a plain RGB
			// buffer to work on.
			Image loadedImage = new ImageIcon(imagePath).getImage();
			image = new BufferedImage(loadedImage.getWidth(null), loadedImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
			image.getGraphics().drawImage(loadedImage, 0, 0, loadedImage.getWidth(null), loadedImage.getHeight(null), null);
			
			if(sharpen)
			{
				BufferedImage sharpenedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
				// 3x3 sharpening kernel
				float[] coefficients = {0.0f, -1.0f, 0.0f,-1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f };
				// The weights sum to 1, so flat areas keep their brightness while edges are
				// strengthened. EDGE_NO_OP copies the one-pixel border unchanged.
				Kernel kernel = new Kernel(3,3,coefficients);
				ConvolveOp convolveOp = new ConvolveOp(kernel,ConvolveOp.EDGE_NO_OP,null);
				convolveOp.filter(image, sharpenedImage);
				image = sharpenedImage;
			}
			
			// Scaling uses integer division, so 1000 pixels at 75 percent gives 750. scalePercent
			// must keep each side at least 1 pixel, because BufferedImage rejects zero sizes.
			BufferedImage scaledImage = new BufferedImage((image.getWidth(null) * scalePercent / 100), (image.getHeight(null) * scalePercent / 100), BufferedImage.TYPE_INT_RGB);
			scaledImage.getGraphics().drawImage(image, 0, 0, image.getWidth(null) * scalePercent / 100, image.getHeight(null) * scalePercent / 100, null);
			image = scaledImage;
		}
		System.gc();
	}
	
	public void paint(Graphics graphics) 
	{
		// The parity of this counter picks the frame colour below, so the frame flips between
		// yellow and black on every repaint.
		paintCount++;
		
		graphics.setColor(Color.WHITE);
		graphics.drawRect(markerX, markerY, graphics.getClipBounds().width, graphics.getClipBounds().height);

		if(image != null)
		{
			graphics.drawImage(image, 0, 0, null);
			// Alternate the frame colour on each repaint
			if(paintCount % 2 == 0)
			{
				graphics.setColor(Color.YELLOW);
			}
			else
			{
				graphics.setColor(Color.BLACK);
			}
			
			graphics.drawRect(markerX, markerY, width, height);
		}
	}
	
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
	public Dimension getMaximumSize()
	{
		return getPreferredSize();
	}
	
	public Dimension getPreferredSize()
	{
		// Returns zero when there is no image. The minimum and maximum sizes return the same
		// value, so the layout keeps the panel at exactly the image size.
		return new Dimension(image==null?0:image.getWidth(null), image==null?0:image.getHeight(null));
	}
	
	private void saveScreenshot()
	{
		// If DirectoryUtil reports failure, nothing is drawn or written and an error dialog is
		// shown instead.
		if(DirectoryUtil.createParentDirs(saveDir + File.separator))
		{
			BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			// Drawing the whole image shifted by minus the marker puts the framed region at the
			// origin. Everything outside width by height is clipped away.
			newImage.getGraphics().drawImage(image, 0 - markerX, 0 - markerY, image.getWidth(null), image.getHeight(null), null);
			// Demo mode: spoil the saved fragment with a random mark
			switch(new Random(System.currentTimeMillis()).nextInt(3))
			{
				// The Random is seeded with the current time, and nextInt(3) selects one of these
				// three marks.
				case 0:
					newImage.getGraphics().drawLine(0, 0, newImage.getWidth(null), newImage.getHeight(null));
					break;
				case 1:
					newImage.getGraphics().drawLine(0, newImage.getHeight(null), newImage.getWidth(null), 0);
					break;
				case 2:
					newImage.getGraphics().drawString("Demo mode...", 0, newImage.getHeight(null) / 2);
					break;
			}

			// The name comes from the current time in whole seconds. Two clicks within the same
			// second produce the same name, so the second save overwrites the first.
			String imageName = saveDir + File.separator + NumberFormatter.formatNumber(10, 10, System.currentTimeMillis() / 1000) + ".png";
			try
			{
				// The callback is cleared before the write and pointed at the new file only after
				// the write succeeds. On an IOException it stays cleared.
				if(callback != null) callback.loadImage(null);
				ImageIO.write(newImage, "png", new File(imageName));
				if(callback != null)
				{
					callback.loadImage(imageName);
					callback.repaint();
				}
			}
			catch (IOException e)
			{
				showError("Не удалось записать файл '" + imageName + "'...");
			}
		}
		else
		{
			showError("Не удалось проверить наличие каталога, в который будут размещаться результаты работы...");
		}
	}
	
	public void setCaptureSize(int width, int height) 
	{
		// Non-positive sizes become 1, so the crop BufferedImage always has a positive size.
		this.width = width <= 0 ? 1 : width;
		this.height = height <= 0 ? 1 : height;
		if(scrollPane != null) scrollPane.repaint();
	}
	
	public void setSharpen(boolean sharpen)
	{
		this.sharpen = sharpen;
		// Reloading from imagePath rebuilds the image from the file, so sharpening is never
		// applied on top of an earlier sharpen.
		loadImage();
		if(scrollPane != null) scrollPane.repaint();
	}

	public void setScalePercent(int scalePercent)
	{
		this.scalePercent = scalePercent;
		loadImage();
		if(scrollPane != null) scrollPane.repaint();
	}
	 
	private void showError(String message)
	{
		// The dialog is modal and uses a new, unshown JFrame as its owner.
		JOptionPane.showMessageDialog(new JFrame(), message, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
}
