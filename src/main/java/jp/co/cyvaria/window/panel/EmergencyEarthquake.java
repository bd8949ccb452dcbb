/*
 * Builds and runs a Swing screen for earthquake early warning reports: a header showing one of
 * three prebuilt title banners, a content row with a report detail panel on the left and a map on
 * the right, and a footer with training and sound toggles, two server status indicators and a
 * clock. Incoming reports arrive through setDisplayData, which picks the banner and passes the
 * report to the detail and map panels, while setServerStatus drives the indicators. The toggle
 * buttons and a 300 ms timer share one event dispatcher. The buttons write the shared ConfigFile
 * and notify its listeners, and the timer only repaints so the clock text is refreshed.
 * configFilePerformed pulls changes made elsewhere back into the toggles and the map, skipping
 * events this panel raised itself.
 */
package jp.co.cyvaria.window.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.Shindo;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.ConfigFileListener;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.util.log.SystemLogger;
import jp.co.cyvaria.window.IWindowsStyle;
import jp.co.cyvaria.window.Indicator;
import jp.co.cyvaria.window.WindowStyle;
import jp.co.cyvaria.window.framwork.AWTEventDispatcher;
import jp.co.cyvaria.window.framwork.AbstractJisinInfoPanel;
import jp.co.cyvaria.window.framwork.AbstractPanel;
import jp.co.cyvaria.window.framwork.ActionAnnotation;
import jp.co.cyvaria.window.framwork.ImagePanel;
import jp.co.cyvaria.window.framwork.JisinInfoPanelEri;
import jp.co.cyvaria.window.framwork.MapImage;
import jp.co.cyvaria.window.style.DefaultStyle;

import org.apache.log4j.Logger;

/**
 * Registers itself as a ConfigFile listener during construction, so it must tolerate change events
 * that arrive while its footer and map components are still null.
 */
public class EmergencyEarthquake extends AbstractPanel implements ConfigFileListener  ,IWindowsStyle
{
	private static Logger log;
    static
    {
    	log = SystemLogger.getLogger(EmergencyEarthquake.class.getName());
    }


    private static final long serialVersionUID = 1L;

    /**
     * Starts as the default style so that construction can read fonts and map size before any
     * setStyle call replaces it.
     */
    private WindowStyle windowStyle = new DefaultStyle();
    private static final String RIGH_LOGO_URL = "resource/logo_ERI.png";
    private static final String LEFT_LOGO_URL = "resource/logo_CIDIR.png";
    private static final String TITLE_WORNING_URL = "resource/title_warning.png";
    private static final String TITLE_NO_WORNING_URL = "resource/title_no_warning.png";
    private static final String TITLE_TRAINING_URL = "resource/title_training.png";
    private static final String TITLE_BACKGROUND_URL = "resource/title_background.png";

    public static final String MAP_LOGO_URL = "resource/nowcast2.png";
    public static final String KANSOKU_URL = "resource/kansoku.png";
    public static final String SINGEN_URL = "resource/singen.png";

    private JPanel header = null;

    private ImagePanel title_Warning = null;
    private JLabel lblWarning = null;
    private ImagePanel title_NoWarning = null;
    private JLabel lblNoWarning = null;
    private ImagePanel title_Training = null;
    private JLabel  lblTraining = null;

    private JPanel footer = null;
    /**
     * Observation point coordinates are read once from the config when the panel is built and
     * handed to the map. Later changes go straight to the map in configFilePerformed, not through
     * these fields.
     */
    private double stlon = 0;
    private double stlat = 0;

    private JPanel content = null;
    private JPanel leftContentPane = null;
    private AbstractJisinInfoPanel jisinPanel = null;
    private JPanel rightContentPane = null;
    private MapImage mapPanel = null;
    private Point observationInfo = null;

    private Point epicenterInfo = null;

    private JLabel legendMark = null;
    private JLabel legendText = null;

    /**
     * One dispatcher instance receives the action events of all four toggle buttons and of the
     * clock timer. It routes each event by its action command string.
     */
    private EmergencyEarthquakeEvent pee = new EmergencyEarthquakeEvent();

    /**
     * Holds the report shown most recently, so that setDisplayData(null) can show it again. A
     * cancel notice for the same id only updates this object's cancel flag.
     */
    private Earthquake lasthonbun = null;

    private Font strFont = null;
    private static final String EVENTID_TIMER = "TIMER";

    private JPanel kunrenInfoPanel = null;
    private JLabel kunnrenStrLabel = null;

    private JLabel kunnrenOn_Off_Lbl = null;

    private JToggleButton jToggleButtonON = null;
    private JToggleButton jToggleButtonOFF = null;
    /**
     * BUTTON_ON carries a trailing space so that both labels are three characters long. The same
     * strings are used as the training buttons' action commands and must stay equal to the
     * ActionAnnotation values on the handlers.
     */
    public static final String BUTTON_ON = "ON ";
    public static final String BUTTON_OFF = "OFF";
    public static final String BUTTON_COMMAND_ON = "ON ";
    public static final String BUTTON_COMMAND_OFF = "OFF";

    private JPanel chimeInfoPanel = null;
    private JLabel chimeLabel = null;

    private JLabel chimeOn_Off_lbl = null;

    private JToggleButton jChimeON = null;
    private JToggleButton jChimeOFF = null;

    /**
     * Chime commands have their own strings so the dispatcher can tell them apart from the
     * training buttons, which show the same ON/OFF text.
     */
    public static final String CHIME_COMMAND_ON = "CHIME_ON ";
    public static final String CHIME_COMMAND_OFF = "CHIME_OFF";

    private JPanel serverInfoPanel = null;
    private Indicator sviJisin1 = null;

    private Indicator sviJisin2 = null;

    private JPanel clockPanel = null;
    private JLabel clockLabel = null;

    private JLabel clock = null;

    private Timer  countDownTimer = null;



    public EmergencyEarthquake()
    {
        super();
        // All child panels are created here, inside the constructor, which is why setStyle and the
        // event handlers can rely on them being non-null afterwards.
        initialize();
    }

    private void initialize() {
        ConfigFile cf = ConfigFile.getInstance();
        // Listener registration comes before any component exists, so configFilePerformed
        // null-checks the components it touches.
        cf.addConfigFileListener(this);

        strFont = getStyle().getTextFont();
        this.stlon = cf.getLongitude();
        this.stlat = cf.getLatitude();

        this.setLayout(new BorderLayout());

        // Header must be built before anything else calls setTitleContentPane, because that method
        // writes into the header panel.
        this.add(BorderLayout.NORTH, this.getHeader());
        this.add(BorderLayout.CENTER, this.getContent());
        this.add(BorderLayout.SOUTH, this.getFooter());
        // Priority value is passed to the superclass as is.
        this.setPriority(2);

        // drives periodic repaint so the clock label stays current
        countDownTimer = new Timer(300, pee);
        // Timer is created but not started here; it runs only after start() and stops at stop().
        // Each tick carries the TIMER command, which the dispatcher sends to replayTimer.
        countDownTimer.setActionCommand(EVENTID_TIMER);


    }

    private JPanel  getHeader()
    {
        if (this.header == null)
        {
        	// Background image is shared by all three banners. If the resource is missing or
        	// unreadable the image stays null and the banners are built without it.
        	BufferedImage titleBackgroung = null;
            URL titelbg = getClass().getResource(TITLE_BACKGROUND_URL);
        	if (titelbg != null) {
        		try {
        			titleBackgroung = ImageIO.read(titelbg);
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}


        	GridBagConstraints constraints3 = new GridBagConstraints();
            constraints3.gridx = 0; constraints3.gridy = 0; //座標
            constraints3.anchor = GridBagConstraints.CENTER;
            constraints3.fill = GridBagConstraints.BOTH;
            constraints3.insets = new Insets(10,10,10,10);
            constraints3.ipady = 20;

            title_Warning = new ImagePanel();
            title_Warning.setLayout(new GridBagLayout());
            title_Warning.setBackground(null);
            title_Warning.setImage(titleBackgroung);
            // Three banner panels are built up front and kept in fields; setDisplayData only swaps
            // which one sits in the header, without rebuilding anything.
            lblWarning = new JLabel("　緊急地震速報　発表中　");
            lblWarning.setForeground(Color.RED);
            Font title_font = lblWarning.getFont();
            // deriveFont with a float argument changes only the size, here to 48 points, and keeps
            // the label's default face and style.
            title_font = title_font.deriveFont(48f);
            lblWarning.setFont(title_font);
            title_Warning.add(lblWarning , constraints3);

        	GridBagConstraints constraints1 = new GridBagConstraints();
            constraints1.gridx = 0; constraints1.gridy = 0; //座標
            constraints1.anchor = GridBagConstraints.CENTER;
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.insets = new Insets(10,10,10,10);
            constraints1.ipady = 20;

            title_NoWarning = new ImagePanel();
            title_NoWarning.setLayout(new GridBagLayout());
            title_NoWarning.setBackground(null);
            title_NoWarning.setImage(titleBackgroung);
            // Uses the same text as the warning banner; only the orange foreground tells it apart
            // from the red warning banner.
            lblNoWarning = new JLabel("　緊急地震速報　発表中　");
            lblNoWarning.setForeground(Color.ORANGE);
            Font title_font1 = lblNoWarning.getFont();
            title_font1 = title_font1.deriveFont(48f);
            lblNoWarning.setFont(title_font1);
            title_NoWarning.add(lblNoWarning , constraints1);

        	GridBagConstraints constraints2 = new GridBagConstraints();
            constraints2.gridx = 0; constraints2.gridy = 0; //座標
            constraints2.anchor = GridBagConstraints.CENTER;
            constraints2.fill = GridBagConstraints.BOTH;
            constraints2.insets = new Insets(10,10,10,10);
            constraints2.ipady = 20;

            title_Training = new ImagePanel();
            title_Training.setLayout(new GridBagLayout());
            title_Training.setBackground(null);
            title_Training.setImage(titleBackgroung);
            lblTraining = new JLabel("　緊急地震速報　訓練中　");
            lblTraining.setForeground(Color.RED);
            Font title_font2 = lblTraining.getFont();
            title_font2 = title_font2.deriveFont(48f);
            lblTraining.setFont(title_font2);
            title_Training.add(lblTraining , constraints2);

            log.debug(title_Warning.getPreferredSize().toString());

            // The header keeps JPanel's default flow layout, so its children are laid out in a
            // row.
            this.header = new JPanel();
            this.header.setBackground(null);
            // Warning banner is the initial title. The minimum size is taken after it is inserted,
            // so it reflects the banner's preferred size.
            setTitleContentPane(title_Warning);
            this.header.setMinimumSize(header.getPreferredSize());
        }
        return this.header;
    }


    private JPanel getFooter()
    {
        if (this.footer == null)
        {
            this.footer = new JPanel();
            // Horizontal glue after the toggle panels takes up the spare width, pushing the server
            // indicators and clock towards the right edge.
            this.footer.setLayout(new BoxLayout(footer, javax.swing.BoxLayout.X_AXIS));
            this.footer.setBackground(null);
            this.footer.add(this.getKunrenInfoPanel(), null);
            this.footer.add(this.getChimeInfoPanel(), null);
            this.footer.add(javax.swing.Box.createHorizontalGlue());
            this.footer.add(this.getServerInfoPanel(), null);
            this.footer.add(this.getClockPanel(), null);
        }
        return this.footer;
    }


    private JPanel getContent()
    {
        if (this.content == null)
        {
            GridBagConstraints rightConstraints = new GridBagConstraints();
            rightConstraints.gridx = 1; rightConstraints.gridy = 0; //座標
            // Right cell has zero horizontal weight and no fill, so the map keeps its fixed size.
            // The left cell, with weight 1 and BOTH fill, takes all remaining space.
            rightConstraints.weightx = 0.0; rightConstraints.weighty = 1.0;
            rightConstraints.anchor = GridBagConstraints.CENTER;
            rightConstraints.insets = new Insets(10,10,10,10);

            GridBagConstraints leftConstraints = new GridBagConstraints();
            leftConstraints.gridx = 0; leftConstraints.gridy = 0; //座標
            leftConstraints.weightx = 1.0; leftConstraints.weighty = 1.0;
            leftConstraints.anchor = GridBagConstraints.CENTER;
            leftConstraints.fill = GridBagConstraints.BOTH;
            leftConstraints.insets = new Insets(10,10,10,10);

            this.content = new JPanel();
            this.content.setLayout(new GridBagLayout());
            this.content.setBackground(null);
            this.content.add(this.getLeftContentPane(), leftConstraints);
            this.content.add(this.getRightContentPane(), rightConstraints);
        }
        return this.content;
    }

    private JPanel getLeftContentPane()
    {
        if (this.leftContentPane == null)
        {
            // Detail panel gets the style current at construction time; setStyle passes any later
            // style on to it.
            jisinPanel = new JisinInfoPanelEri();
            jisinPanel.setStyle(getStyle());
            this.leftContentPane = new JPanel();
            this.leftContentPane.setBackground(null);
            this.leftContentPane.setLayout(new BorderLayout());
            this.leftContentPane.add(jisinPanel);
        }
        return this.leftContentPane;
    }

    private JPanel getRightContentPane()
    {
        if (this.rightContentPane == null)
        {
            BufferedImage imgMap = null;
            BufferedImage imgKansoku = null;
            BufferedImage imgSingen = null;
            // All three images are read in one try block, so an IOException on an earlier read
            // leaves the later images null as well.
            try {
                imgMap = ImageIO.read(getClass().getResource(MAP_LOGO_URL));
                imgKansoku = ImageIO.read(getClass().getResource(KANSOKU_URL));
                imgSingen = ImageIO.read(getClass().getResource(SINGEN_URL));
            } catch (IOException e) {
                e.printStackTrace();
            }

            legendMark = new JLabel("★");
            legendMark.setForeground(Color.RED);
            legendMark.setFont(strFont);
            legendText = new JLabel("震源");
            legendText.setFont(strFont);

            this.mapPanel = new MapImage();
            this.mapPanel.setImage(imgMap);
            // Map dimensions come from the style's map size, cast from double to int, which
            // truncates any fraction.
            this.mapPanel.setImageHeight((int) getStyle().getMapSize().getHeight());
            this.mapPanel.setImageWidth((int) getStyle().getMapSize().getWidth());
            mapPanel.setImageKansoku(imgKansoku);
            mapPanel.setImageSingen(imgSingen);
            mapPanel.setObservationLongitude(this.stlon);
            mapPanel.setObservationLatitude(this.stlat);
            mapPanel.setAlignmentY(1.0f);
            // Setting max and min to the preferred size pins the map to one size inside the
            // BorderLayout center.
            mapPanel.setMaximumSize(mapPanel.getPreferredSize());
            mapPanel.setMinimumSize(mapPanel.getPreferredSize());

            rightContentPane = new JPanel();
            rightContentPane.setLayout(new BorderLayout(5, 5));
            rightContentPane.setBackground(null);
            JPanel legend = new JPanel();
            legend.setBackground(null);
            legend.setLayout(new BoxLayout(legend, javax.swing.BoxLayout.X_AXIS));
            // Leading glue pushes the star mark and the caption to the right end of the legend
            // row.
            legend.add(javax.swing.Box.createHorizontalGlue());
            legend.add(legendMark);
            legend.add(legendText);

            JPanel Buttons = new JPanel();
            Buttons.setBackground(null);
            Buttons.setLayout(new BoxLayout(Buttons, BoxLayout.Y_AXIS));

            // Vertical glue above the legend pushes it to the bottom of the west column, level
            // with the bottom of the map, with a 5 pixel rigid gap beneath it.
            Buttons.add(javax.swing.Box.createVerticalGlue());
            Buttons.add(legend);
            Buttons.add(javax.swing.Box.createRigidArea(new Dimension(10, 5)));

            rightContentPane.add(BorderLayout.WEST, Buttons);
            rightContentPane.add(BorderLayout.CENTER, mapPanel);

        }
        return this.rightContentPane;
    }


    private JPanel getKunrenInfoPanel()
    {
        if (this.kunrenInfoPanel == null)
        {
            ConfigFile cf = ConfigFile.getInstance();
            Font bFont = getStyle().getButtonFont();
            // Button size scales with the button font. For example, a 12 point font gives a 60 by
            // 26 pixel button (12 × 5 and 12 × 2 + 2). setStyle later replaces this with a size
            // measured from the text.
            Dimension bSize = new Dimension(bFont.getSize() * 5, ((bFont.getSize()) * 2) + 2);
            kunnrenStrLabel = new JLabel();
            kunnrenStrLabel.setText("訓練の受信：");
            kunnrenStrLabel.setHorizontalAlignment(SwingConstants.LEFT);
            kunnrenStrLabel.setFont(strFont);
            // Status label must exist before the doClick below, because the click handler writes
            // its text and color.
            kunnrenOn_Off_Lbl = new JLabel("OFF");
            kunnrenOn_Off_Lbl.setFont(strFont);


            this.jToggleButtonON = new JToggleButton();
            this.jToggleButtonON.setText(BUTTON_ON);
            this.jToggleButtonON.setActionCommand(BUTTON_COMMAND_ON);
            this.jToggleButtonON.addActionListener(this.pee);
            this.jToggleButtonON.setPreferredSize(bSize);
            this.jToggleButtonON.setMaximumSize(this.jToggleButtonON.getPreferredSize());
            this.jToggleButtonON.setMinimumSize(this.jToggleButtonON.getPreferredSize());
            this.jToggleButtonON.setFont(bFont);


            this.jToggleButtonOFF = new JToggleButton();
            this.jToggleButtonOFF.setText(BUTTON_OFF);
            this.jToggleButtonOFF.setActionCommand(BUTTON_COMMAND_OFF);
            this.jToggleButtonOFF.addActionListener(this.pee);
            this.jToggleButtonOFF.setPreferredSize(bSize);
            this.jToggleButtonOFF.setMaximumSize(this.jToggleButtonOFF.getPreferredSize());
            this.jToggleButtonOFF.setMinimumSize(this.jToggleButtonOFF.getPreferredSize());
            this.jToggleButtonOFF.setFont(bFont);

            // Grouping makes the two buttons mutually exclusive, so selecting one deselects the
            // other.
            ButtonGroup bg = new ButtonGroup();
            bg.add(this.jToggleButtonON);
            bg.add(this.jToggleButtonOFF);

            // doClick fires a real action event, so the handler runs and writes the training flag
            // back to the config. It also fires a config change event with this panel as source,
            // which configFilePerformed ignores.
            if (cf.getCurrentTraining())
            {
                this.jToggleButtonON.doClick();
            }
            else
            {
                this.jToggleButtonOFF.doClick();
            }
            this.kunrenInfoPanel = new JPanel();
            this.kunrenInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            this.kunrenInfoPanel.setBackground(null);
            this.kunrenInfoPanel.add(this.kunnrenStrLabel);
            this.kunrenInfoPanel.add(this.kunnrenOn_Off_Lbl);
            this.kunrenInfoPanel.add(this.jToggleButtonON);
            this.kunrenInfoPanel.add(this.jToggleButtonOFF);
        }
        return this.kunrenInfoPanel;
    }


    private JPanel getChimeInfoPanel()
    {
        if (this.chimeInfoPanel == null)
        {

            ConfigFile cf = ConfigFile.getInstance();

            // The chime threshold code is turned into a seismic intensity string for the caption.
            // The caption reads "intensity X or below".
            String chime = cf.getChime2();

            Font bFont = getStyle().getButtonFont();
            Dimension bSize = new Dimension(bFont.getSize() * 5, ((bFont.getSize()) * 2) + 2);


            chimeLabel = new JLabel();
            chimeLabel.setText("震度" + Shindo.convShindoCode2ShindoString(chime) + "未満 SOUND：");
            chimeLabel.setFont(strFont);
            chimeOn_Off_lbl = new JLabel("ON ");
            chimeOn_Off_lbl.setFont(strFont);


            this.jChimeON = new JToggleButton();
            this.jChimeON.setText(BUTTON_ON);
            this.jChimeON.setActionCommand(CHIME_COMMAND_ON);
            this.jChimeON.addActionListener(this.pee);
            this.jChimeON.setPreferredSize(bSize);
            this.jChimeON.setMaximumSize(this.jChimeON.getPreferredSize());
            this.jChimeON.setMinimumSize(this.jChimeON.getPreferredSize());
            this.jChimeON.setFont(bFont);


            this.jChimeOFF = new JToggleButton();
            this.jChimeOFF.setText(BUTTON_OFF);
            this.jChimeOFF.setActionCommand(CHIME_COMMAND_OFF);
            this.jChimeOFF.addActionListener(this.pee);
            this.jChimeOFF.setPreferredSize(bSize);
            this.jChimeOFF.setMaximumSize(this.jChimeOFF.getPreferredSize());
            this.jChimeOFF.setMinimumSize(this.jChimeOFF.getPreferredSize());
            this.jChimeOFF.setFont(bFont);

            // Chime is on only when the stored value is exactly "1"; any other string counts as
            // off. The handlers write back "1" or "0".
            if (cf.getCurrentChime().equals("1"))
            {
                this.jChimeON.doClick();
            }
            else
            {
                this.jChimeOFF.doClick();
            }

            // Here the group is formed after the initial doClick. That order works because only
            // one of the two buttons is clicked before grouping.
            ButtonGroup bgc = new ButtonGroup();
            bgc.add(this.jChimeON);
            bgc.add(this.jChimeOFF);

            this.chimeInfoPanel = new JPanel();
            this.chimeInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            this.chimeInfoPanel.setBackground(null);
            this.chimeInfoPanel.add(this.chimeLabel);
            this.chimeInfoPanel.add(this.chimeOn_Off_lbl);
            this.chimeInfoPanel.add(this.jChimeON);
            this.chimeInfoPanel.add(this.jChimeOFF);

            // Sound type 1 hides the whole chime row. Any other type shows it, and
            // configFilePerformed repeats this check when the config changes.
            if (cf.getSoundType() == 1)
            {
                this.chimeInfoPanel.setVisible(false);
            }
            else
            {
                this.chimeInfoPanel.setVisible(true);
            }
        }
        return this.chimeInfoPanel;
    }



    private JPanel getServerInfoPanel()
    {
        if (this.serverInfoPanel == null)
        {
            // Each indicator has three states: 0 is disconnected (red), 1 is the first or second
            // parent server (yellow), and 2 is the matching JMA feed (green). Both start in state
            // 0 until setServerStatus reports otherwise.
            this.sviJisin1 = new Indicator("切断");
            this.sviJisin1.setPreferredSize(new Dimension(40, 26));
            this.sviJisin1.setMaximumSize(this.sviJisin1.getPreferredSize());
            this.sviJisin1.setMinimumSize(this.sviJisin1.getPreferredSize());
            this.sviJisin1.setColor(0, new Color(255, 64, 64), "切断");
            this.sviJisin1.setColor(1, new Color(255, 255, 128), "親１");
            this.sviJisin1.setColor(2, new Color(128, 255, 128), "JMA1");
            this.sviJisin1.setState(0);

            this.sviJisin2 = new Indicator("切断");
            this.sviJisin2.setPreferredSize(new Dimension(40, 26));
            this.sviJisin2.setMaximumSize(this.sviJisin1.getPreferredSize());
            this.sviJisin2.setMinimumSize(this.sviJisin1.getPreferredSize());
            this.sviJisin2.setColor(0, new Color(255, 64, 64), "切断");
            this.sviJisin2.setColor(1, new Color(255, 255, 128), "親２");
            this.sviJisin2.setColor(2, new Color(128, 255, 128), "JMA2");
            this.sviJisin2.setState(0);


            this.serverInfoPanel = new JPanel();
            this.serverInfoPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            this.serverInfoPanel.setBackground(null);
            this.serverInfoPanel.add(this.sviJisin1);
            this.serverInfoPanel.add(this.sviJisin2);
        }
        return this.serverInfoPanel;
    }

    private JPanel getClockPanel()
    {
        if (this.clockPanel == null)
        {
            this.clockLabel = new JLabel("現在時刻：");
            // Clock label starts empty and is filled on every paint of this panel. The timer's 300
            // ms repaints keep it current.
            this.clock = new JLabel();
            this.clockPanel = new JPanel();
            this.clockPanel.setLayout(new BoxLayout(this.clockPanel, javax.swing.BoxLayout.X_AXIS));
            this.clockPanel.setBackground(null);
            // Glue on both sides centers the clock caption and time within the space the footer
            // gives this panel.
            this.clockPanel.add(javax.swing.Box.createHorizontalGlue());
            this.clockPanel.add(this.clockLabel);
            this.clockPanel.add(this.clock);
            this.clockPanel.add(javax.swing.Box.createHorizontalGlue());

        }
        return this.clockPanel;
    }


    /**
     * Reads the image from the classpath on every call and returns null if the resource is missing
     * or cannot be decoded.
     */
    @Override
    public Image getRightLogo()
    {
    	URL rightlogoURL = getClass().getResource(RIGH_LOGO_URL);
    	if (rightlogoURL != null) {
    		try {
    			return ImageIO.read(rightlogoURL);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	return null;
    }


    /**
     * Same lookup as getRightLogo but for the left logo resource, also returning null when the
     * image is missing or unreadable.
     */
    @Override
    public Image getLeftLogo()
    {
    	URL leftlogoURL = getClass().getResource(LEFT_LOGO_URL);
    	if (leftlogoURL != null) {
    		try {
    			return ImageIO.read(leftlogoURL);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	return null;
    }


    /**
     * Starts the clock's repaint timer. Without this call the clock text changes only when
     * something else repaints the panel.
     */
    @Override
    public void start()
    {
        this.countDownTimer.start();
    }


    @Override
    public void stop()
    {
        this.countDownTimer.stop();
    }


    /**
     * serverId 0 maps to the first indicator and 1 to the second; other ids are ignored. status is
     * passed through as the indicator state index (0, 1 or 2 as configured above).
     */
    public void setServerStatus(int serverId, int status)
    {
        switch (serverId)
        {
        case 0:
            this.sviJisin1.setState(status);
            break;
        case 1:
            this.sviJisin2.setState(status);
            break;
        }
    }


    /**
     * A null argument redisplays the last stored report under the warning banner, through the view
     * methods. A non-null report updates the stored one, picks the banner and is passed on to both
     * panels.
     */
    public void setDisplayData(Earthquake earth)
    {
        if (earth != null)
        {

            // Example: the stored report has id "A" and a report with id "A" arrives marked
            // cancelled; only the stored report's cancel flag changes, keeping its other data. A
            // report with id "B", or an uncancelled "A", replaces the stored one.
            if ((this.lasthonbun != null) && this.lasthonbun.getId().equals(earth.getId()) && earth.isCancel())
            {
                this.lasthonbun.setCancel(earth.isCancel());
            }
            else
            {
                this.lasthonbun = earth;
            }

            // Banner priority: a training report always shows the training banner, even if it is
            // also a JMA warning. Otherwise, the warning flag chooses between the red and orange
            // banners.
            if (earth.isTraning())
            {
                setTitleContentPane(title_Training);
            }
            else if (earth.isJMAWarning())
            {
                setTitleContentPane(title_Warning);
            }
            else
            {
                setTitleContentPane(title_NoWarning);
            }
            // Both panels receive the incoming object itself, even in the cancel case where the
            // stored report was only updated.
            this.jisinPanel.setEarthquake(earth);
            this.mapPanel.setEarthquake(earth);
        }
        else
        {
            setTitleContentPane(title_Warning);
            this.jisinPanel.setViewEarthquake(this.lasthonbun);
            this.mapPanel.setViewEarthquake(this.lasthonbun);
        }
    }



    /**
     * Replaces the header contents with the given banner between two glue components. The
     * BorderLayout.CENTER name has no effect under the header's flow layout.
     */
    private void setTitleContentPane(JPanel newPanel)
    {
        this.header.removeAll();
        this.header.add(Box.createHorizontalGlue());
        this.header.add(BorderLayout.CENTER, newPanel);
        this.header.add(Box.createHorizontalGlue());

        // revalidate is needed after removeAll and add so the header lays out the new banner.
        // repaint then redraws the whole panel, which also refreshes the clock text.
        this.header.revalidate();
        repaint();
    }




    /**
     * Inner class so that the handlers can reach the enclosing panel's labels through
     * EmergencyEarthquake.this. Each method's ActionAnnotation value matches the action command
     * set on its button or on the timer.
     */
    public class EmergencyEarthquakeEvent extends AWTEventDispatcher
    {

        @ActionAnnotation(BUTTON_COMMAND_ON)
        public void buttonOn(ActionEvent e)
        {
            EmergencyEarthquake.this.kunnrenOn_Off_Lbl.setText(BUTTON_ON);
            EmergencyEarthquake.this.kunnrenOn_Off_Lbl.setForeground(Color.RED);
            ConfigFile cf = ConfigFile.getInstance();
            // Writes the flag to the shared config, then notifies all listeners with this panel as
            // source. This panel's own configFilePerformed returns early for that event, so the
            // buttons are not re-synced in a loop.
            cf.setCurrentTraining(true);
            cf.fireConfigFileChenged(EmergencyEarthquake.this);

        }


        @ActionAnnotation(BUTTON_COMMAND_OFF)
        public void buttonOff(ActionEvent e)
        {
            EmergencyEarthquake.this.kunnrenOn_Off_Lbl.setText(BUTTON_OFF);
            EmergencyEarthquake.this.kunnrenOn_Off_Lbl.setForeground(Color.BLACK);
            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentTraining(false);
            cf.fireConfigFileChenged(EmergencyEarthquake.this);
        }

        @ActionAnnotation(CHIME_COMMAND_ON)
        public void buttonChimeOn(ActionEvent e)
        {
            EmergencyEarthquake.this.chimeOn_Off_lbl.setText(BUTTON_ON);
            ConfigFile cf = ConfigFile.getInstance();
            // Chime state is stored as the string "1" for on; the off handler stores "0". Readers
            // treat anything other than "1" as off.
            cf.setCurrentChime("1");
            cf.fireConfigFileChenged(EmergencyEarthquake.this);
        }


        @ActionAnnotation(CHIME_COMMAND_OFF)
        public void buttonChimeOff(ActionEvent e) {
            EmergencyEarthquake.this.chimeOn_Off_lbl.setText(BUTTON_OFF);
            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentChime("0");
            cf.fireConfigFileChenged(EmergencyEarthquake.this);
        }


        /**
         * Timer handler only repaints; the clock text itself is set in paintComponent.
         */
        @ActionAnnotation(EVENTID_TIMER)
        public void replayTimer(ActionEvent e)
        {
            EmergencyEarthquake.this.repaint();
        }
    }



    @Override
    public void configFilePerformed(ConfigFileEvent obj) {
        // Events raised by this panel's own buttons are skipped, since the labels and buttons
        // already show the new state.
        if (obj.getSource() == this)
        {
            return;
        }

        ConfigFile cf = ConfigFile.getInstance();
        // Components may still be null if an event arrives while the constructor is building them.
        // In that case the training sync is skipped.
        if ((this.kunnrenOn_Off_Lbl == null) || (this.jToggleButtonON == null) || (this.jToggleButtonOFF == null))
        {
        }
        else
        {
            if (cf.getCurrentTraining())
            {
                this.kunnrenOn_Off_Lbl.setText(BUTTON_ON);
                this.kunnrenOn_Off_Lbl.setForeground(Color.RED);
                // setSelected changes the selection without firing an action event, so syncing
                // here does not call the handlers or write the config again. The ButtonGroup
                // deselects the other button.
                this.jToggleButtonON.setSelected(true);
            }
            else
            {
                this.kunnrenOn_Off_Lbl.setText(BUTTON_OFF);
                this.kunnrenOn_Off_Lbl.setForeground(Color.BLACK);
                this.jToggleButtonOFF.setSelected(true);
            }
        }
        if ((this.chimeOn_Off_lbl == null) || (this.jChimeON == null) || (this.jChimeOFF == null)) {
        }
        else
        {
            if (cf.getCurrentChime().equals("1"))
            {
                this.chimeOn_Off_lbl.setText(BUTTON_ON);
                this.jChimeON.setSelected(true);
            }
            else
            {
                this.chimeOn_Off_lbl.setText(BUTTON_OFF);
                this.jChimeOFF.setSelected(true);
            }
        }

        // Only events with id 1 go on to refresh the observation point and the chime row; all
        // other ids stop after the toggle sync.
        if (obj.getId() != 1)
        {
            return;
        }
        if (this.mapPanel != null)
        {
            this.mapPanel.setObservationLongitude(cf.getLongitude());
            this.mapPanel.setObservationLatitude(cf.getLatitude());
        }
        // chimeLabel and chimeInfoPanel are created together, so a non-null label implies the
        // panel exists too. The caption is only recomputed when the row is shown.
        if (this.chimeLabel != null)
        {
            if (cf.getSoundType() == 1)
            {
                this.chimeInfoPanel.setVisible(false);
            }
            else
            {
                this.chimeInfoPanel.setVisible(true);
                this.chimeLabel.setText("震度" + Shindo.convShindoCode2ShindoString(cf.getChime2()) + "未満 SOUND：");
            }
        }
    }


    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Formats the time from SystemCalendar, not the raw system clock. A new formatter is
        // created on each paint because SimpleDateFormat keeps mutable state.
        SimpleDateFormat sdj = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String nowClient = sdj.format(SystemCalendar.getInstance().getTime());

        this.clock.setText(nowClient);
    }

    /**
     * Requires the constructor to have built every component, since it sets fonts and sizes on all
     * of them without null checks.
     */
    @Override
    public void setStyle(WindowStyle ws)
    {
        this.windowStyle = ws;
        ConfigFile.getInstance();

        // All three banners take the style's title font, replacing the 48 point size set in
        // getHeader.
        lblWarning.setFont(ws.getTitleFont());
        lblNoWarning.setFont(ws.getTitleFont());
        lblTraining.setFont(ws.getTitleFont());

        this.kunnrenStrLabel.setFont(ws.getTextFont());
        this.kunnrenOn_Off_Lbl.setFont(ws.getTextFont());
        this.chimeLabel.setFont(ws.getTextFont());
        this.chimeOn_Off_lbl.setFont(ws.getTextFont());
        this.clockLabel.setFont(ws.getClockFont());
        this.clock.setFont(ws.getClockFont());

        // getStyle already returns ws at this point, because the field was assigned first.
        Font bFont = getStyle().getButtonFont();
        FontMetrics f = jToggleButtonON.getFontMetrics(bFont);
        // Width is the "OFF" text width plus the left and right margins plus 10; height is half of
        // the width before the 10 is added. For example, text width 30 and margins 14 + 14 give 68
        // by 29 pixels.
        Dimension bSize = new Dimension(f.stringWidth(BUTTON_OFF) + jToggleButtonON.getMargin().left + jToggleButtonON.getMargin().right + 10 , (f.stringWidth(BUTTON_OFF) + jToggleButtonON.getMargin().left + jToggleButtonON.getMargin().right) / 2);

        this.jToggleButtonON.setPreferredSize(bSize);
        this.jToggleButtonON.setMaximumSize(this.jToggleButtonON.getPreferredSize());
        this.jToggleButtonON.setMinimumSize(this.jToggleButtonON.getPreferredSize());
        this.jToggleButtonON.setFont(bFont);

        this.jToggleButtonOFF.setPreferredSize(bSize);
        this.jToggleButtonOFF.setMaximumSize(this.jToggleButtonOFF.getPreferredSize());
        this.jToggleButtonOFF.setMinimumSize(this.jToggleButtonOFF.getPreferredSize());
        this.jToggleButtonOFF.setFont(bFont);

        this.jChimeON.setPreferredSize(bSize);
        // Max and min come from the training buttons' preferred size, which was set to bSize just
        // above, so all four buttons end up the same size.
        this.jChimeON.setMaximumSize(this.jToggleButtonON.getPreferredSize());
        this.jChimeON.setMinimumSize(this.jToggleButtonON.getPreferredSize());
        this.jChimeON.setFont(bFont);


        this.jChimeOFF.setPreferredSize(bSize);
        this.jChimeOFF.setMaximumSize(this.jToggleButtonOFF.getPreferredSize());
        this.jChimeOFF.setMinimumSize(this.jToggleButtonOFF.getPreferredSize());
        this.jChimeOFF.setFont(bFont);


        // Indicator size is measured with the button font metrics: text width plus 8 pixels wide,
        // font line height plus 10 pixels tall.
        Dimension statusSizeS3 = new Dimension(f.stringWidth("JAM1") + 8, f.getHeight() + 10);

        this.sviJisin1.setFont(bFont);
        this.sviJisin1.setPreferredSize(statusSizeS3);
        this.sviJisin1.setMaximumSize(this.sviJisin1.getPreferredSize());
        this.sviJisin1.setMinimumSize(this.sviJisin1.getPreferredSize());

        this.sviJisin2.setFont(bFont);
        this.sviJisin2.setPreferredSize(statusSizeS3);
        this.sviJisin2.setMaximumSize(this.sviJisin2.getPreferredSize());
        this.sviJisin2.setMinimumSize(this.sviJisin2.getPreferredSize());

        this.legendMark.setFont(ws.getTextFont());
        this.legendText.setFont(ws.getTextFont());

        // Style is passed on to the detail and map panels so their fonts and sizes follow this
        // panel's style.
        this.jisinPanel.setStyle(getStyle());
        this.mapPanel.setStyle(getStyle());
    }

    @Override
    public WindowStyle getStyle()
    {
        return this.windowStyle;
    }
}
