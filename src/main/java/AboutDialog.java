/*
 * Builds an About window: a bold title at the top, an OK button at the bottom and, in the center,
 * a three-tab area of read-only wrapped text. The constructor calls initComponents to create and
 * lay out every component, then moves each text area's caret to the start and adds a suffix to the
 * title. Both ways of closing, the OK button and the frame's close control, go through
 * closeWithResult, which stores a code in result, hides the dialog and disposes it. When the
 * dialog is built as modal, a caller's setVisible(true) blocks until one of those paths hides the
 * window.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * A fixed-content dialog. Nothing in it reads user input except the two close paths, and every
 * text area is set non-editable.
 */
public class AboutDialog extends JDialog {
  
  private JPanel buttonPanel;
  private JLabel titleLabel;
  private JPanel otherProgramsPanel;
  private JPanel mainPanel;
  private JScrollPane aboutScroll;
  private JScrollPane licenseScroll;
  /**
   * Holds the three tabs in the order they are added in initComponents, so their indexes are 0, 1
   * and 2.
   */
  private JTabbedPane tabbedPane;
  private JTextArea aboutText;
  private JTextArea licenseText;
  private JTextArea otherProgramsText;
  private JButton okButton;
  // 1 when closed with the OK button, 0 when closed from the window frame.
  private int result = 0;
  
  /**
   * Passes parent and modality straight to JDialog. With modal true, showing the dialog blocks the
   * caller until closeWithResult hides it.
   */
  public AboutDialog( Frame parent, boolean modal ) {
    super( parent, modal );
    // Must run first, because every component field is still null until initComponents assigns it.
    // Calling select or getText before it would throw a NullPointerException.
    initComponents();
    // Scroll to first line of text boxes for large texts.
    aboutText.select( 0, 0 );
    licenseText.select( 0, 0 );
    otherProgramsText.select( 0, 0 );
    // Runs after initComponents has set the base title text, so the suffix is appended to it.
    // Moving this line before initComponents would fail on a null label, and setting the text
    // later in initComponents would overwrite the suffix.
    titleLabel.setText( titleLabel.getText() + " - Demo mode..." );
  }
  
  /**
   * Creates all components first, then wires them into the content pane's BorderLayout regions:
   * buttons SOUTH, title NORTH, tabbed area CENTER. It finishes by sizing and centering the
   * window, with no call to pack, so the fixed 545 by 405 size wins over the components' preferred
   * sizes.
   */
  private void initComponents() {
    buttonPanel = new JPanel();
    okButton = new JButton();
    titleLabel = new JLabel();
    mainPanel = new JPanel();
    tabbedPane = new JTabbedPane();
    aboutScroll = new JScrollPane();
    aboutText = new JTextArea();
    licenseScroll = new JScrollPane();
    licenseText = new JTextArea();
    otherProgramsPanel = new JPanel();
    otherProgramsText = new JTextArea();
    
    setTitle( "About" );
    // Routes the frame's close control to onWindowClosing, so closing that way records 0 instead
    // of leaving result untouched by any handler.
    addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent e ) {
        onWindowClosing( e );
      }
    } );
    
    // Right-aligned flow keeps the single OK button in the bottom-right corner at any dialog
    // width.
    buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
    
    // The path starts with a slash, so it is resolved from the classpath root, not relative to
    // this class's package. If the resource is absent, getResource returns null and the
    // ImageIcon(URL) constructor throws, which stops the dialog from being built.
    okButton.setIcon( new ImageIcon( getClass().getResource( "/resources/Yes.png" ) ) );
    okButton.setText( "OK" );
    // Routes a click, or any other activation of the button, to onOkPressed, which records 1.
    okButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        onOkPressed( e );
      }
    } );
    
    buttonPanel.add( okButton );
    
    getContentPane().add( buttonPanel, BorderLayout.SOUTH );
    
    titleLabel.setFont( new Font( "Dialog", Font.BOLD, 24 ) );
    titleLabel.setHorizontalAlignment( SwingConstants.CENTER );
    titleLabel.setText( "ScImageMobileShot" );
    getContentPane().add( titleLabel, BorderLayout.NORTH );
    
    mainPanel.setLayout( new BorderLayout() );
    
    // Disabling the horizontal bar works together with setLineWrap(true) and
    // setWrapStyleWord(true) below. Lines are broken to the viewport width instead of scrolling
    // sideways, and only vertical scrolling remains.
    aboutScroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
    
    aboutText.setEditable( false );
    aboutText.setLineWrap( true );
    aboutText.setText( "\u041F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0430 "
        + "\u043F\u0440\u0435\u0434\u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D\u0430 "
        + "\u0434\u043B\u044F \u0430\u0432\u0442\u043E\u043C\u0430\u0442\u0438\u0437\u0430\u0446\u0438\u0438 "
        + "\u043F\u043E\u0434\u0433\u043E\u0442\u043E\u0432\u043A\u0438 "
        + "\u0438\u0437\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u0439 "
        + "\u043D\u0435\u0431\u043E\u043B\u044C\u0448\u0438\u0445 \u0440\u0430\u0437\u043C\u0435\u0440\u043E\u0432."
        + " \u0412\u0445\u043E\u0434\u043D\u044B\u0435 JPEG \u0444\u0430\u0439\u043B\u044B "
        + "--> \u0412\u044B\u0440\u0435\u0437\u043A\u0438 \u0432 "
        + "\u0444\u043E\u0440\u043C\u0430\u0442\u0435 PNG."
        + "\n\n"
        + "\u041E\u0441\u043D\u043E\u0432\u043D\u044B\u0435 \u0432\u043E\u0437\u043C"
        + "\u043E\u0436\u043D\u043E\u0441\u0442\u0438:\n"
        + "- \u041C\u0433\u043D\u043E\u0432\u0435\u043D\u043D\u0430\u044F "
        + "\u0432\u044B\u0440\u0435\u0437\u043A\u0430 - "
        + "\u043D\u0430\u0436\u0430\u0442\u0438\u0435\u043C \u043E\u0434\u043D"
        + "\u043E\u0439 \u043A\u043D\u043E\u043F\u043A\u0438 \u043C\u044B\u0448"
        + "\u0438;\n"
        + "- \u0414\u0438\u043D\u0430\u043C\u0438\u0447\u0435\u0441\u043A\u043E"
        + "\u0435 \u0438\u0437\u043C\u0435\u043D\u0435\u043D\u0438\u0435 "
        + "\u0440\u0430\u0437\u043C\u0435\u0440\u043E\u0432 \u0440\u0435\u0437"
        + "\u0443\u043B\u044C\u0442\u0438\u0440\u0443\u044E\u0449\u0435\u0433\u043E"
        + " \u0438\u0437\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F;"
        + "\n"
        + "- \u041F\u043B\u0430\u0432\u043D\u043E\u0435 \u0443\u043C\u0435\u043D"
        + "\u044C\u0448\u0435\u043D\u0438\u0435 \u043C\u0430\u0441\u0448\u0442\u0430"
        + "\u0431\u0430 \u0438\u0441\u0445\u043E\u0434\u043D\u043E\u0433\u043E \u0438"
        + "\u0437\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F;\n"
        + "- \u0412\u044B\u0431\u043E\u0440 \u043F\u0430\u043F\u043A\u0438 \u0441"
        + " \u0438\u0441\u0445\u043E\u0434\u043D\u044B\u043C\u0438 "
        + "\u0438\u0437\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F\u043C"
        + "\u0438;\n"
        + "- \u041F\u0440\u043E\u0441\u043C\u043E\u0442\u0440 \u0441\u043E\u0437"
        + "\u0434\u0430\u043D\u043D\u044B\u0445 \u0432\u044B\u0440\u0435\u0437\u043E"
        + "\u043A.\n" );
    // Makes wrapping break at word boundaries, not mid-word. This setting only takes effect
    // because line wrap is turned on above.
    aboutText.setWrapStyleWord( true );
    // Placing the text area as the viewport view is what lets the scroll pane track its height as
    // the wrapped text grows.
    aboutScroll.setViewportView( aboutText );
    
    tabbedPane.addTab( "\u041E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C"
        + "\u0435", aboutScroll );
    
    // Same no-horizontal-scroll arrangement as the first tab, relying on the line and word wrap
    // settings that follow.
    licenseScroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
    
    licenseText.setEditable( false );
    licenseText.setLineWrap( true );
    licenseText.setText( "1. \u0412\u0441\u0435 \u0430\u0432\u0442"
        + "\u043E\u0440\u0441\u043A\u0438\u0435 \u043F\u0440\u0430"
        + "\u0432\u0430 \u043D\u0430 \u0434\u0430\u043D\u043D\u0443"
        + "\u044E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C"
        + "\u043D\u043E\u0435 \u043E\u0431\u0435\u0441\u043F\u0435"
        + "\u0447\u0435\u043D\u0438\u0435 (\u0434\u0430\u043B\u0435"
        + "\u0435 \u041F\u041E) \u043F\u0440\u0438\u043D\u0430\u0434"
        + "\u043B\u0435\u0436\u0430\u0442 \u0442\u043E\u043B\u044C"
        + "\u043A\u043E \u0430\u0432\u0442\u043E\u0440\u0443 - "
        + "\u041F\u0435\u0442\u0440\u043E\u0432\u0443 \u0418\u0432\u0430\u043D\u0443.\n"
        + "2. \u0410\u0432\u0442\u043E\u0440 \u043E\u0441\u0442\u0430\u0432"
        + "\u043B\u044F\u0435\u0442 \u0437\u0430 \u0441\u043E\u0431\u043E\u0439"
        + " \u043F\u0440\u0430\u0432\u043E \u043E\u0442\u043C\u0435\u043D\u0438"
        + "\u0442\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435  \u0434"
        + "\u0430\u043D\u043D\u043E\u0439 \u043B\u0438\u0446\u0435\u043D\u0437"
        + "\u0438\u0438 \u0434\u043B\u044F \u043B\u044E\u0431\u043E\u0439 \u0438"
        + "\u0437 \u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0438\u0445 \u0432"
        + "\u0435\u0440\u0441\u0438\u0439 \u043F\u0440\u043E\u0433\u0440\u0430"
        + "\u043C\u043C\u044B.\n"
        + "3. \u041F\u041E \u041F\u041E\u0421\u0422\u0410\u0412\u041B\u042F\u0415"
        + "\u0422\u0421\u042F \u041F\u041E \u041F\u0420\u0418\u041D\u0426\u0418"
        + "\u041F\u0423 \"AS IS\".  \u041D\u0418\u041A\u0410\u041A\u0418\u0425 "
        + "\u0413\u0410\u0420\u0410\u041D\u0422\u0418\u0419 \u041D\u0415 \u041F"
        + "\u0420\u0418\u041B\u0410\u0413\u0410\u0415\u0422\u0421\u042F \u0418"
        + " \u041D\u0415 \u041F\u0420\u0415\u0414\u0423\u0421\u041C\u0410\u0422"
        + "\u0420\u0418\u0412\u0410\u0415\u0422\u0421\u042F. \u0412\u042B "
        + "\u0418\u0421\u041F\u041E\u041B\u042C\u0417\u0423\u0415\u0422\u0415"
        + " \u042D\u0422\u041E \u041F\u0420\u041E\u0413\u0420\u0410\u041C\u041C"
        + "\u041D\u041E\u0415 \u041E\u0411\u0415\u0421\u041F\u0415\u0427\u0415"
        + "\u041D\u0418\u0415 \u041D\u0410 \u0421\u0412\u041E\u0419 \u0420"
        + "\u0418\u0421\u041A.  \u0410\u0412\u0422\u041E\u0420 \u041D\u0415 "
        + "\u0411\u0423\u0414\u0415\u0422 \u041E\u0422\u0412\u0415\u0427\u0410"
        + "\u0422\u042C \u041D\u0418 \u0417\u0410 \u041A\u0410\u041A\u0418\u0415"
        + " \u041F\u041E\u0422\u0415\u0420\u0418 \u0418\u041B\u0418  \u0418"
        + "\u0421\u041A\u0410\u0416\u0415\u041D\u0418\u042F \u0414\u0410\u041D"
        + "\u041D\u042B\u0425, \u041B\u042E\u0411\u0423\u042E \u0423\u041F\u0423"
        + "\u0429\u0415\u041D\u041D\u0423\u042E \u0412\u042B\u0413\u041E\u0414"
        + "\u0423 \u0412 \u041F\u0420\u041E\u0426\u0415\u0421\u0421\u0415 "
        + "\u0418\u0421\u041F\u041E\u041B\u042C\u0417\u041E\u0412\u0410\u041D"
        + "\u0418\u042F \u0418\u041B\u0418 \u041D\u0415\u041F\u0420\u0410\u0412"
        + "\u0418\u041B\u042C\u041D\u041E\u0413\u041E \u0418\u0421\u041F\u041E"
        + "\u041B\u042C\u0417\u041E\u0412\u0410\u041D\u0418\u042F \u042D\u0422"
        + "\u041E\u0413\u041E \u041F\u0420\u041E\u0413\u0420\u0410\u041C\u041C"
        + "\u041D\u041E\u0413\u041E \u041E\u0411\u0415\u0421\u041F\u0415\u0427"
        + "\u0415\u041D\u0418\u042F.\n"
        + "4. \u0412\u044B \u043D\u0435 \u043C\u043E\u0436\u0435\u0442\u0435 "
        + "\u0438\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442"
        + "\u044C, \u043A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u0442\u044C,"
        + " \u044D\u043C\u0443\u043B\u0438\u0440\u043E\u0432\u0430\u0442\u044C,"
        + " \u0441\u043E\u0437\u0434\u0430\u0432\u0430\u0442\u044C \u043D\u043E"
        + "\u0432\u044B\u0435 \u0432\u0435\u0440\u0441\u0438\u0438, \u0441\u0434"
        + "\u0430\u0432\u0430\u0442\u044C \u0432 \u043D\u0430\u0435\u043C \u0438"
        + "\u043B\u0438 \u0430\u0440\u0435\u043D\u0434\u0443, \u043F\u0440\u043E"
        + "\u0434\u0430\u0432\u0430\u0442\u044C, \u0438\u0437\u043C\u0435\u043D"
        + "\u044F\u0442\u044C,  \u0434\u0435\u043A\u043E\u043C\u043F\u0438\u043B"
        + "\u0438\u0440\u043E\u0432\u0430\u0442\u044C, \u0434\u0438\u0437\u0430"
        + "\u0441\u0441\u0435\u043C\u0431\u043B\u0438\u0440\u043E\u0432\u0430"
        + "\u0442\u044C, \u0438\u0437\u0443\u0447\u0430\u0442\u044C \u043A\u043E"
        + "\u0434 \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u044B \u0434"
        + "\u0440\u0443\u0433\u0438\u043C\u0438 \u0441\u043F\u043E\u0441\u043E"
        + "\u0431\u0430\u043C\u0438, \u043F\u0435\u0440\u0435\u0434\u0430\u0432"
        + "\u0430\u0442\u044C \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440"
        + "\u0438\u0440\u043E\u0432\u0430\u043D\u043D\u0443\u044E \u043F\u0440"
        + "\u043E\u0433\u0440\u0430\u043C\u043C\u0443 \u0438\u043B\u0438 \u043B"
        + "\u044E\u0431\u044B\u0435 \u0438\u0437 \u0435\u0435 \u0441\u043E\u0441"
        + "\u0442\u0430\u0432\u043B\u044F\u044E\u0449\u0438\u0445, "
        + "\u0438\u043D\u0430\u0447\u0435, \u0447\u0435\u043C \u043E\u043F\u0440"
        + "\u0435\u0434\u0435\u043B\u0435\u043D\u043E \u043D\u0430\u0441\u0442"
        + "\u043E\u044F\u0449\u0438\u043C \u043B\u0438\u0446\u0435\u043D\u0437"
        + "\u0438\u043E\u043D\u043D\u044B\u043C \u0441\u043E\u0433\u043B\u0430"
        + "\u0448\u0435\u043D\u0438\u0435\u043C. \u041B\u044E\u0431\u043E\u0435 "
        + "\u0442\u0430\u043A\u043E\u0435 \u043D\u0435\u043B\u0435\u0433\u0430"
        + "\u043B\u044C\u043D\u043E\u0435 \u0438\u0441\u043F\u043E\u043B\u044C"
        + "\u0437\u043E\u0432\u0430\u043D\u0438\u0435 \u043E\u0437\u043D\u0430"
        + "\u0447\u0430\u0435\u0442 \u0430\u0432\u0442\u043E\u043C\u0430\u0442"
        + "\u0438\u0447\u0435\u0441\u043A\u043E\u0435 \u0438 \u043D\u0435\u043C"
        + "\u0435\u0434\u043B\u0435\u043D\u043D\u043E\u0435 \u043F\u0440\u0435"
        + "\u043A\u0440\u0430\u0449\u0435\u043D\u0438\u0435 \u0434\u0435\u0439"
        + "\u0441\u0442\u0432\u0438\u044F \u043D\u0430\u0441\u0442\u043E\u044F"
        + "\u0449\u0435\u0433\u043E \u0441\u043E\u0433\u043B\u0430\u0448\u0435"
        + "\u043D\u0438\u044F \u0438 \u043C\u043E\u0436\u0435\u0442 \u043F\u0440"
        + "\u0435\u0441\u043B\u0435\u0434\u043E\u0432\u0430\u0442\u044C\u0441\u044F"
        + " \u043F\u043E \u0437\u0430\u043A\u043E\u043D\u0443.\n"
        + "5. \u0412\u0441\u0435 \u043F\u0440\u0430\u0432\u0430 \u043D\u0435 "
        + "\u043F\u0440\u0435\u0434\u043E\u0441\u0442\u0430\u0432\u043B\u0435\u043D"
        + "\u043D\u044B\u0435 \u0437\u0434\u0435\u0441\u044C \u044F\u0432\u043D"
        + "\u043E \u0441\u043E\u0445\u0440\u0430\u043D\u044F\u044E\u0442\u0441\u044F "
        + "\u0437\u0430 \u0430\u0432\u0442\u043E\u0440\u043E\u043C.\n"
        + "6. \u0423\u0441\u0442\u0430\u043D\u043E\u0432\u043A\u0430 \u0438 "
        + "\u0438\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u043D\u0438\u0435 "
        + "\u041F\u041E \u043E\u0437\u043D\u0430\u0447\u0430\u0435\u0442, \u0447\u0442\u043E"
        + " \u0432\u044B \u043F\u043E\u043D\u0438\u043C\u0430\u0435\u0442\u0435 \u043F\u043E\u043B"
        + "\u043E\u0436\u0435\u043D\u0438\u044F \u043D\u0430\u0441\u0442\u043E\u044F\u0449\u0435\u0433"
        + "\u043E \u043B\u0438\u0446\u0435\u043D\u0437\u0438\u043E\u043D\u043D\u043E\u0433\u043E \u0441"
        + "\u043E\u0433\u043B\u0430\u0448\u0435\u043D\u0438\u044F \u0438 \u0441\u043E\u0433\u043B\u0430"
        + "\u0441\u043D\u044B \u0441 \u043D\u0438\u043C\u0438.\n"
        + "7. \u0415\u0441\u043B\u0438 \u043F\u043E\u0447\u0435\u043C\u0443-\u043B"
        + "\u0438\u0431\u043E \u0432\u044B \u043D\u0435 \u0441\u043E\u0433\u043B"
        + "\u0430\u0441\u043D\u044B \u043D\u0438 \u0441 \u044D\u0442\u0438\u043C"
        + " \u043B\u0438\u0446\u0435\u043D\u0437\u0438\u043E\u043D\u043D\u044B\u043C "
        + "\u0441\u043E\u0433\u043B\u0430\u0448\u0435\u043D\u0438\u0435\u043C, \u0432"
        + "\u0430\u043C \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E"
        + " \u0443\u0434\u0430\u043B\u0438\u0442\u044C \u0444\u0430\u0439\u043B\u044B"
        + " \u0434\u0438\u0441\u0442\u0440\u0438\u0431\u0443\u0442\u0438\u0432\u0430"
        + " \u041F\u041E \u0441 \u0432\u0430\u0448\u0438\u0445 \u0443\u0441\u0442"
        + "\u0440\u043E\u0439\u0441\u0442\u0432 \u0445\u0440\u0430\u043D\u0435\u043D"
        + "\u0438\u044F \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u0438 "
        + "\u0438 \u043F\u0440\u0435\u043A\u0440\u0430\u0442\u0438\u0442\u044C \u0438"
        + "\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u043D\u0438\u0435."
        + "\n"
        + "\n"
        + "(c) \u041F\u0435\u0442\u0440\u043E\u0432"
        + " \u0418\u0432\u0430\u043D "
        + "(PetIvan I. Petrov!!!) e-mail: author@mail.example\n" );
    licenseText.setWrapStyleWord( true );
    // The second tab gets the same scroll-pane treatment as the first, so long text can be
    // scrolled vertically.
    licenseScroll.setViewportView( licenseText );
    
    tabbedPane.addTab( "\u041B\u0438\u0446\u0435\u043D\u0437\u0438\u044F", licenseScroll );
    
    // Unlike the first two tabs, this text area goes into a plain BorderLayout panel with no
    // scroll pane. The text fills the CENTER region and is bounded by the panel's size, with no
    // scroll bars.
    otherProgramsPanel.setLayout( new BorderLayout() );
    
    otherProgramsText.setEditable( false );
    otherProgramsText.setLineWrap( true );
    otherProgramsText.setText( "\u041D\u0430 \u0441\u0430\u0439\u0442\u0435 "
        + "\u0440\u0430\u0437\u0440\u0430\u0431\u043E\u0442\u0447\u0438\u043A\u0430:"
        + " http://author.example \u0412\u044B "
        + "\u043D\u0430\u0439\u0434\u0435\u0442\u0435 \u043F\u043E\u043B\u043D\u044B\u0439"
        + " \u043F\u0435\u0440\u0435\u0447\u0435\u043D\u044C \u043F\u0440\u043E"
        + "\u0433\u0440\u0430\u043C\u043C.\n"
        + "\n"
        + "Java:\n"
        + "ScSMS: "
        + "\u041F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0430 "
        + "\u043F\u043E\u0434\u0433\u043E\u0442\u043E\u0432\u043A\u0438 "
        + "\u0438 \u043E\u0442\u043F\u0440\u0430\u0432\u043A\u0438 "
        + "\u043A\u043E\u0440\u043E\u0442\u043A\u0438\u0445 "
        + "\u0441\u043E\u043E\u0431\u0449\u0435\u043D\u0438\u0439 "
        + "\u043D\u0430 \u043C\u043E\u0431\u0438\u043B\u044C\u043D"
        + "\u044B\u0435 "
        + "\u0442\u0435\u043B\u0435\u0444\u043E\u043D\u044B "
        + "\u0438\u043B\u0438 \u043F\u0435\u0439\u0434\u0436\u0435"
        + "\u0440\u044B \u043F\u043E\u0441\u0440\u0435\u0434\u0441"
        + "\u0442\u0432\u043E\u043C \u0448\u043B\u044E\u0437\u043E"
        + "\u0432 "
        + "\u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u043E"
        + "\u0432 \u043C\u043E\u0431\u0438\u043B\u044C\u043D\u043E"
        + "\u0439 \u0441\u0432\u044F\u0437\u0438.\n"
        + "\n"
        + "javaME:\n"
        + "ScWallWarrior: "
        + "\u0418\u0433\u0440\u0430 \u0434\u043B\u044F \u043C"
        + "\u043E\u0431\u0438\u043B\u044C\u043D\u043E\u0433\u043E "
        + "\u0442\u0435\u043B\u0435\u0444\u043E\u043D\u0430 - "
        + "\u041E\u0442\u0431\u0438\u0432\u0430\u044F\u0441\u044C "
        + "\u043E\u0442 \u043D\u0430\u043F\u0430\u0434\u0430\u044E"
        + "\u0449\u0438\u0445 - "
        + "\u043F\u0440\u043E\u0434\u0435\u0440\u0436\u0430\u0442"
        + "\u044C\u0441\u044F \u043A\u0430\u043A "
        + "\u043C\u043E\u0436\u043D\u043E \u0434\u043E\u043B\u044C"
        + "\u0448\u0435.\n"
        + "\n"
        + "\u0421\u0432\u044F\u0437\u0430\u0442\u044C\u0441\u044F "
        + "\u0441 "
        + "\u0430\u0432\u0442\u043E\u0440\u043E\u043C \u043C"
        + "\u043E\u0436\u043D\u043E \u043F\u043E \u044D\u043B"
        + "\u0435\u043A\u0442\u0440\u043E\u043D\u043D\u043E\u0439"
        + " \u043F\u043E\u0447\u0442\u0435 e-mail: author@mail.example" );
    otherProgramsText.setWrapStyleWord( true );
    // CENTER makes the text area take all the panel space, so wrapping follows the tab's current
    // width.
    otherProgramsPanel.add( otherProgramsText, BorderLayout.CENTER );
    
    tabbedPane.addTab( "\u041E\u0441\u0442\u0430\u043B\u044C\u043D\u044B\u0435"
        + " \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u044B "
        + "\u0430\u0432\u0442\u043E\u0440\u0430", otherProgramsPanel );
    
    // Nesting the tabs in mainPanel's CENTER lets them take all the space left between the title
    // and the button row.
    mainPanel.add( tabbedPane, BorderLayout.CENTER );
    
    getContentPane().add( mainPanel, BorderLayout.CENTER );
    
    // Get screen dimension so the dialog can be centered when opening.
    java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
    java.awt.Dimension screenSize = toolkit.getScreenSize();
    // Centers a fixed 545 by 405 window using integer division. For example, a 1920 by 1080 screen
    // gives x = (1920 - 545) / 2 = 687 and y = (1080 - 405) / 2 = 337. A screen narrower than 545
    // or shorter than 405 gives a negative coordinate, placing part of the window off screen.
    setBounds( (screenSize.width - 545) / 2, (screenSize.height - 405) / 2, 545, 405 );
  }
  
  /**
   * Ignores the event and reports OK as code 1.
   */
  private void onOkPressed( ActionEvent e ) {
    closeWithResult( 1 );
  }
  
  /**
   * Ignores the event and reports a frame close as code 0.
   */
  private void onWindowClosing( WindowEvent e ) {
    closeWithResult( 0 );
  }
  
  /**
   * The single exit path for both close routes. The parameter shadows the field, which is why the
   * assignment needs the this qualifier.
   */
  private void closeWithResult( int result ) {
    // Stored before hiding. For a modal dialog, hiding releases the caller blocked in
    // setVisible(true), and the caller must then find the code already in place.
    this.result = result;
    // Hiding is what ends the modal wait. On the frame-close path the default hide-on-close
    // behavior would also hide the window, but the OK path depends on this call.
    setVisible( false );
    // Releases the window's native resources after it is hidden. The Java object and its result
    // field stay readable, and showing the dialog again would rebuild the native peer.
    dispose();
  }
}
