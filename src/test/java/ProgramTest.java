/*
 * Drives the image-cutting program end to end under JUnit 4. Each test starts it through Main from
 * the Sources, Other and Targets layout that setUp builds, then acts as a user would, posting
 * clicks, keys, mouse moves and typed text onto the event queue. It then reads back components,
 * previews and saved files. Actions are queued with invokeLater so a modal dialog they open never
 * blocks the test thread, and sync drains the queue before each assertion. waitFor polls for a
 * window to appear, and all walks a component tree, so the helpers can find fields, tables and
 * buttons by type, index or text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import monitor.MonitorPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * One test a job of the program, started through Main as a user starts it, in the working
 * directory that surefire sets (target/work). The test touches Swing components on the event
 * thread only: Swing is not thread-safe, and the file chooser broke when set from the test thread.
 */
public class ProgramTest {

    /**
     * These are plain 24-bit RGB values, so pixels read back are masked with 0xffffff or compared
     * through near before they are matched against them.
     */
    private static final int RED = 0xff0000;
    private static final int BLUE = 0x0000ff;

    /** A test that hangs on the event thread fails, with its stack, instead of stopping the build. */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * Removes the three working directories and recreates Sources and Other, so every test starts
     * from the same two source images; Targets stays absent until the program or target creates
     * it.
     */
    @Before
    public void setUp() throws Exception {
        delete(new File("Sources"));
        delete(new File("Targets"));
        delete(new File("Other"));
        new File("Sources").mkdirs();
        new File("Other").mkdirs();
        // a.jpg: red left half, blue right half; b.jpg: another size.
        BufferedImage a = image(200, 100, RED);
        // Painting blue over x 100 to 199 makes the red/blue edge that the sharpen, scale and
        // mouse tests probe.
        Graphics g = a.getGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(100, 0, 100, 100);
        ImageIO.write(a, "jpg", new File("Sources/a.jpg"));
        ImageIO.write(image(120, 80, 0x00ff00), "jpg", new File("Sources/b.jpg"));
    }

    /**
     * Disposing every window means the next test's waitFor can match only windows that test
     * opened, because a disposed window no longer counts as showing.
     */
    @After
    public void tearDown() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void startShowsAboutThenListsSources() throws Exception {
        // When the second argument is not a number, the second field stays at 128, and the first
        // source row starts selected with its image in the preview.
        ShotterFrame f = start("40", "x");
        assertEquals("40", field(f, 0).getText());
        assertEquals("128", field(f, 1).getText());
        JTable sources = table(f, 0);
        assertEquals(2, sources.getRowCount());
        assertEquals(0, sources.getSelectedRow());
        assertEquals(sizeOf("Sources/" + sources.getValueAt(0, 0)), previewSize(f));
        f.dispose();
        // With a single argument, the first field shows 128 rather than the 40 that was given.
        f = start("40");
        assertEquals("128", field(f, 0).getText());
    }

    @Test
    public void aboutClosesWithOkOrWindow() throws Exception {
        ShotterFrame f = start("40", "40");
        later(button(f, "About"), null);
        Window d = waitFor(AboutDialog.class);
        assertTrue(all(d, JLabel.class).get(0).getText().endsWith(" - Demo mode..."));
        JTabbedPane tabs = all(d, JTabbedPane.class).get(0);
        assertEquals("О программе", tabs.getTitleAt(0));
        assertEquals("Лицензия", tabs.getTitleAt(1));
        assertEquals("Остальные программы автора", tabs.getTitleAt(2));
        later(button(d, "OK"), null);
        sync();
        assertFalse(d.isShowing());
        later(button(f, "About"), null);
        d = waitFor(AboutDialog.class);
        // A WINDOW_CLOSING event acts as the title-bar close button.
        later(d, new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
        sync();
        assertFalse(d.isShowing());
    }

    @Test
    public void chooseDirectoryListsItOrNothing() throws Exception {
        ShotterFrame f = start("40", "40");
        File other = new File("Other");
        ImageIO.write(image(30, 20, RED), "jpg", new File(other, "c.jpg"));
        choose(f, other);
        AbstractButton open = button(f, "Каталог");
        // The Каталог button's tooltip holds the absolute path of the chosen directory.
        assertEquals(other.getAbsolutePath(), open.getToolTipText());
        assertEquals(1, table(f, 0).getRowCount());
        assertEquals("30x20", previewSize(f));
        // Cancelling keeps the previous directory and its tooltip.
        choose(f, null);
        assertEquals(other.getAbsolutePath(), open.getToolTipText());
        // A directory that does not exist empties the list, while the preview keeps the last image
        // at 30x20.
        choose(f, new File(other, "missing"));
        assertEquals(0, table(f, 0).getRowCount());
        assertEquals("30x20", previewSize(f));
    }

    @Test
    public void arrowKeyShowsTheRowItMovedTo() throws Exception {
        ShotterFrame f = start("40", "40");
        JTable sources = table(f, 0);
        // Clicking the first row and then pressing and releasing Down must move the selection and
        // the preview together.
        click(sources, 5, sources.getCellRect(0, 0, true).y + 2);
        assertEquals(sizeOf("Sources/" + sources.getValueAt(0, 0)), previewSize(f));
        later(sources, key(sources, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN));
        later(sources, key(sources, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN));
        sync();
        assertEquals(1, sources.getSelectedRow());
        assertEquals(sizeOf("Sources/" + sources.getValueAt(1, 0)), previewSize(f));
    }

    @Test
    public void sizeFieldsSetTheCaptureSize() throws Exception {
        ShotterFrame f = start("40", "40");
        // Setting the second field to 50 resizes the ImagePanel to a height of 52.
        enter(field(f, 1), "50");
        sync();
        assertEquals(52, all(f, ImagePanel.class).get(0).getHeight());
        enter(field(f, 0), "60");
        // A non-numeric value such as zz is ignored: the next cut keeps height 50 and takes width
        // 60 from the first field.
        enter(field(f, 1), "zz");
        click(preview(f), 0, 0);
        BufferedImage cut = cut();
        assertEquals("60x50", cut.getWidth() + "x" + cut.getHeight());
        // Zero reaches the preview, which keeps the capture at one pixel.
        enter(field(f, 0), "0");
        click(preview(f), 0, 0);
        assertEquals(1, cut().getWidth());
    }

    @Test
    public void sharpenReloadsThroughTheKernel() throws Exception {
        ShotterFrame f = start("40", "40");
        selectA(f);
        // The point (98, 70) lies two pixels left of the red/blue edge at x 100, where a
        // sharpening kernel changes the colour; the second toggle must restore the plain pixel
        // exactly.
        int plain = render(preview(f)).getRGB(98, 70);
        JCheckBox box = all(f, JCheckBox.class).get(0);
        later(box, null);
        sync();
        assertNotEquals(plain, render(preview(f)).getRGB(98, 70));
        later(box, null);
        sync();
        assertEquals(plain, render(preview(f)).getRGB(98, 70));
    }

    @Test
    public void scaleSliderRescalesThePreview() throws Exception {
        ShotterFrame f = start("40", "40");
        selectA(f);
        final JSlider slider = all(f, JSlider.class).get(0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                slider.setValue(50);
            }
        });
        // Slider value 50 halves the 200x100 a.jpg preview to 100x50.
        assertEquals("100x50", previewSize(f));
    }

    @Test
    public void frameFollowsTheMouseAndStopsAtTheEdge() throws Exception {
        ShotterFrame f = start("40", "40");
        selectA(f);
        ScreenshotPanel p = preview(f);
        // At (20, 10) the frame sits in the red left half, so the cut reads red.
        move(p, 20, 10);
        click(p, 20, 10);
        assertTrue(near(RED, cut().getRGB(10, 32)));
        move(p, 150, 10);
        // Moving to (190, 70), near the lower right corner of the 200x100 image, must still give a
        // cut that reads blue, taken from within the right half.
        move(p, 190, 70);
        click(p, 190, 70);
        assertTrue(near(BLUE, cut().getRGB(10, 32)));
    }

    @Test
    public void clickCutsAMarkedPngAndShowsIt() throws Exception {
        ShotterFrame f = start("40", "40");
        // With both sizes at 40, one click at (0, 0) must write exactly one PNG, named with ten
        // digits.
        click(preview(f), 0, 0);
        String[] names = new File("Targets").list();
        assertEquals(1, names.length);
        assertTrue(names[0].matches("\\d{10}\\.png"));
        BufferedImage cut = cut();
        assertEquals("40x40", cut.getWidth() + "x" + cut.getHeight());
        // At least one pure white pixel must appear in the cut.
        boolean marked = false;
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                marked |= (cut.getRGB(x, y) & 0xffffff) == 0xffffff;
            }
        }
        assertTrue(marked);
        // The ImagePanel shows the new cut one pixel right and one down: its (11, 33) equals the
        // cut's (10, 32).
        assertEquals(cut.getRGB(10, 32), render(all(f, ImagePanel.class).get(0)).getRGB(11, 33));
    }

    @Test
    public void failedWriteShowsAnError() throws Exception {
        ShotterFrame f = start("40", "40");
        // A plain file named Targets takes the place of the output directory, so writing the cut
        // fails.
        new File("Targets").createNewFile();
        later(preview(f), mouse(preview(f), MouseEvent.MOUSE_CLICKED, 0, 0));
        Window error = waitFor(JDialog.class);
        assertEquals("Error", ((JDialog) error).getTitle());
        later(button(error, "OK"), null);
        sync();
    }

    @Test
    public void refreshListsTargetsAndSelectsTheLast() throws Exception {
        ShotterFrame f = start("40", "40");
        // These files appear only after start, so only Обновить brings them into the table.
        target("1.png", RED);
        target("2.png", BLUE);
        later(button(f, "Обновить"), null);
        sync();
        assertEquals(2, table(f, 1).getRowCount());
        // Of the two rows, the last one (index 1) must be selected.
        assertEquals(1, table(f, 1).getSelectedRow());
    }

    @Test
    public void clickedTargetIsShown() throws Exception {
        target("1.png", RED);
        target("2.png", BLUE);
        ShotterFrame f = start("40", "40");
        JTable targets = table(f, 1);
        // Row order is not assumed: each row's name decides whether red or blue is expected at (5,
        // 5).
        for (int row = 0; row < 2; row++) {
            click(targets, 5, targets.getCellRect(row, 0, true).y + 2);
            int shown = render(all(f, ImagePanel.class).get(0)).getRGB(5, 5) & 0xffffff;
            assertEquals(targets.getValueAt(row, 0).equals("1.png") ? RED : BLUE, shown);
        }
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws Exception {
        File file = target("1.png", RED);
        ShotterFrame f = start("40", "40");
        final JTable targets = table(f, 1);
        click(targets, 5, 5);
        // The four rounds answer the dialog with Нет, with Escape on the Да button, by closing the
        // window, and finally with Да; the file must survive the first three rounds and go with
        // the fourth.
        for (int answer = 0; answer < 4; answer++) {
            later(targets, key(targets, KeyEvent.KEY_RELEASED, KeyEvent.VK_DELETE));
            Window d = waitFor(ConfirmDialog.class);
            AbstractButton yes = button(d, "Да");
            if (answer == 0) {
                later(button(d, "Нет"), null);
            } else if (answer == 1) {
                later(yes, key(yes, KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE));
            } else if (answer == 2) {
                later(d, new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
            } else {
                later(yes, null);
            }
            sync();
            assertEquals(answer < 3, file.exists());
        }
        // Deleting the only file leaves the table empty.
        assertEquals(0, targets.getRowCount());
        // With no row selected Delete asks nothing and throws nothing.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                targets.dispatchEvent(key(targets, KeyEvent.KEY_RELEASED, KeyEvent.VK_DELETE));
            }
        });
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof ConfirmDialog && w.isShowing());
        }
    }

    @Test
    public void monitorShowsMemoryAndKeepsItCurrent() throws Exception {
        ShotterFrame f = start("40", "40");
        JLabel label = all(all(f, MonitorPanel.class).get(0), JLabel.class).get(0);
        String before = label.getText();
        assertTrue(before.matches("\\d+ / \\d+ MB"));
        // Allocating 128 MB moves used memory far more than the label's one-MB step, so a later
        // timer tick must change the text.
        byte[] held = new byte[128 << 20];
        // Polls for up to 40 x 100 ms = 4 s, which spans several one-second timer periods.
        for (int i = 0; i < 40 && label.getText().equals(before); i++) {
            Thread.sleep(100);
        }
        assertNotEquals(before, label.getText());
        // Reading held after the check keeps the array reachable until then, so it cannot be
        // collected before the label updates.
        assertEquals(128 << 20, held.length);
    }

    @Test
    public void directoriesAndNumbers() throws Exception {
        // createParentDirs makes the parent directory only, not the file itself.
        assertTrue(DirectoryUtil.createParentDirs("Other/x/y.png"));
        assertTrue(new File("Other/x").isDirectory());
        assertFalse(new File("Other/x/y.png").exists());
        assertTrue(new File("Other/file").createNewFile());
        // It returns false when a parent in the path is an existing plain file.
        assertFalse(DirectoryUtil.createParentDirs("Other/file/x/y.png"));
        assertTrue(DirectoryUtil.createParentDirs(new File("Other/z/y.png").getAbsolutePath()));
        // 7.0 comes back as 007, and 1234 as 34.
        assertEquals("007", NumberFormatter.formatNumber(3, 5, 7.0));
        assertEquals("34", NumberFormatter.formatNumber(1, 2, 1234));
    }

    /** Starts the program through Main, answers its About dialog and returns the main window. */
    private static ShotterFrame start(final String... args) throws Exception {
        // Main runs on its own thread so this thread stays free to find and answer the About
        // dialog, which must be modal and showing before any main window is.
        Thread main = new Thread(new Runnable() {
            public void run() {
                Main.main(args);
            }
        });
        main.start();
        Window about = waitFor(AboutDialog.class);
        assertTrue(((JDialog) about).isModal());
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof ShotterFrame && w.isShowing());
        }
        later(button(about, "OK"), null);
        // Waits up to 10 s for main to return after OK, then lets queued events run before looking
        // for the frame.
        main.join(10000);
        sync();
        return (ShotterFrame) waitFor(ShotterFrame.class);
    }

    /** Clicks Каталог and picks dir in the folder chooser; null cancels. */
    private static void choose(ShotterFrame f, final File dir) throws Exception {
        later(button(f, "Каталог"), null);
        // The chooser is taken from whichever JDialog shows first.
        final JFileChooser chooser = all(waitFor(JDialog.class), JFileChooser.class).get(0);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dir == null) {
                    chooser.cancelSelection();
                } else {
                    chooser.setSelectedFile(dir.getAbsoluteFile());
                    chooser.approveSelection();
                }
            }
        });
        sync();
    }

    /**
     * Finds the row named a.jpg, which is 0 or 1 depending on the table's order, and clicks it.
     */
    private static void selectA(ShotterFrame f) throws Exception {
        JTable sources = table(f, 0);
        int row = sources.getValueAt(0, 0).equals("a.jpg") ? 0 : 1;
        click(sources, 5, sources.getCellRect(row, 0, true).y + 2);
    }

    /** Runs a user's action on the event thread: a button click when e is null, else the event. */
    private static void later(final Component c, final AWTEvent e) {
        // Uses invokeLater rather than invokeAndWait: an action that opens a modal dialog would
        // keep invokeAndWait waiting until that dialog closed, yet the test thread is the one that
        // has to answer it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (e == null) {
                    ((AbstractButton) c).doClick();
                } else {
                    c.dispatchEvent(e);
                }
            }
        });
    }

    /**
     * An empty task run through invokeAndWait returns only after every event queued before it has
     * run, because the event thread handles them in order.
     */
    private static void sync() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Polls 200 times at 50 ms, about 10 s, and returns the first showing window of the type;
     * hidden or disposed windows are skipped.
     */
    private static Window waitFor(Class<?> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Collects c itself and every descendant of the given type, depth first in getComponents
     * order; the index-based helpers rely on that order.
     */
    private static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /**
     * Matches the exact button text, and the first match in tree order wins.
     */
    private static AbstractButton button(Component c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static JTextField field(ShotterFrame f, int index) {
        return all(f, JTextField.class).get(index);
    }

    /** Index 0 is the source table, 1 the target table. */
    private static JTable table(ShotterFrame f, int index) {
        return all(f, JTable.class).get(index);
    }

    private static ScreenshotPanel preview(ShotterFrame f) {
        return all(f, ScreenshotPanel.class).get(0);
    }

    /**
     * Uses the preferred size, not the laid-out size, as WxH, for example 30x20.
     */
    private static String previewSize(ShotterFrame f) {
        return preview(f).getPreferredSize().width + "x" + preview(f).getPreferredSize().height;
    }

    /**
     * postActionEvent fires the field's action listeners as Enter would, so the program reads the
     * new text.
     */
    private static void enter(final JTextField field, final String text) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                field.setText(text);
                field.postActionEvent();
            }
        });
    }

    private static void move(Component c, int x, int y) throws Exception {
        later(c, mouse(c, MouseEvent.MOUSE_MOVED, x, y));
        sync();
    }

    /** Press, release and click, as the first mouse button does. */
    private static void click(Component c, int x, int y) throws Exception {
        later(c, mouse(c, MouseEvent.MOUSE_PRESSED, x, y));
        later(c, mouse(c, MouseEvent.MOUSE_RELEASED, x, y));
        later(c, mouse(c, MouseEvent.MOUSE_CLICKED, x, y));
        sync();
    }

    /**
     * Every event carries the first button, held down, with a click count of 1.
     */
    private static MouseEvent mouse(Component c, int id, int x, int y) {
        return new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1);
    }

    /**
     * The event has no modifiers and no key character.
     */
    private static KeyEvent key(Component c, int id, int code) {
        return new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    /** Paints c on the event thread, as Swing paints it. */
    private static BufferedImage render(final Component c) throws Exception {
        // The image is sized to the component's preferred size, so pixel coordinates match the
        // ones the tests use on the preview and image panel.
        final BufferedImage img = new BufferedImage(c.getPreferredSize().width, c.getPreferredSize().height,
                BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Graphics g = img.getGraphics();
                // Sets a clip covering the whole image before painting, as a real repaint would.
                g.setClip(0, 0, img.getWidth(), img.getHeight());
                c.paint(g);
            }
        });
        return img;
    }

    /** The newest crop in ./Targets. */
    private static BufferedImage cut() throws Exception {
        // Sorting the names and taking the last one gives the greatest name.
        String[] names = new File("Targets").list();
        Arrays.sort(names);
        return ImageIO.read(new File("Targets", names[names.length - 1]));
    }

    private static File target(String name, int rgb) throws Exception {
        File file = new File("Targets", name);
        // Creates Targets if needed, since setUp leaves it out.
        file.getParentFile().mkdirs();
        ImageIO.write(image(40, 40, rgb), "png", file);
        return file;
    }

    private static boolean near(int want, int rgb) {
        Color a = new Color(want);
        Color b = new Color(rgb);
        // Sums the per-channel differences, and a total under 90 absorbs JPEG loss: wanting
        // 0xff0000 and reading (230, 20, 10) gives 25 + 20 + 10 = 55, which passes.
        return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen())
                + Math.abs(a.getBlue() - b.getBlue()) < 90;
    }

    private static String sizeOf(String path) throws Exception {
        BufferedImage img = ImageIO.read(new File(path));
        return img.getWidth() + "x" + img.getHeight();
    }

    private static BufferedImage image(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        return img;
    }

    private static void delete(File file) {
        // listFiles returns null for a plain or missing file, so the recursion stops there and
        // only delete runs.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }
}
