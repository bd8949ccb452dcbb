/*
 * Main window that shows earthquake information panels, with a logo bar at the top, the panel area
 * in the middle and a scrolling message bar at the bottom. The task-tray icon and a one-second
 * Swing timer both send their actions to the inner DUIClient2Event: the timer rotates downloaded
 * messages and cycles through active panels every ten seconds. Panels report changes through
 * informationPerformed, which takes the highest tier (emergency, warning, peacetime) that has an
 * active panel and swaps it in through changePanel. Config changes reload messages, style and
 * log-deletion settings, and an update event closes the window without asking.
 */
package jp.co.cyvaria.window;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import jp.co.cyvaria.update.TimeTimer;
import jp.co.cyvaria.update.UpdateEvent;
import jp.co.cyvaria.update.UpdateListener;
import jp.co.cyvaria.update.UpdateTimer;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.ConfigFileListener;
import jp.co.cyvaria.util.LogDeleteTask;
import jp.co.cyvaria.util.MessageManager;
import jp.co.cyvaria.util.MessageManager.Message;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.util.TaskListener;
import jp.co.cyvaria.window.framwork.AWTEventDispatcher;
import jp.co.cyvaria.window.framwork.AbstractPanel;
import jp.co.cyvaria.window.framwork.ActionAnnotation;
import jp.co.cyvaria.window.framwork.ImagePanel;
import jp.co.cyvaria.window.framwork.PanelEvent;
import jp.co.cyvaria.window.framwork.PanelListener;
import jp.co.cyvaria.window.panel.EmergencyEarthquake;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;
import jp.co.cyvaria.window.style.DefaultStyle;

public class DUIClient2 extends JFrame implements WindowListener, PanelListener, ConfigFileListener, UpdateListener, MouseListener, TaskListener, IWindowsStyle
{
	private static final long serialVersionUID = 1L;

	private static final String EVENTID_TIMER = "timer";

	private JPanel jContentPane = null;

	/**
	 * Panel now in informationPanel; null until the first changePanel, and its priority gates
	 * informationPerformed.
	 */
	private AbstractPanel currentPanel = null;

	private WindowStyle windowStyle = new DefaultStyle();

	ConfigDialog conf = null;

	/**
	 * Stays null if constructing the tray fails, which is why windowClosing checks it before
	 * removing the icon.
	 */
	private static TaskTray taskTray = null;

	private Timer t = null;

	private StatusBar statusBar = null;

	private ImagePanel leftLogo = null;

	private ImagePanel rightLogo = null;

	private JPanel logoPanel = null;

	private JPanel footerPanel = null;

	private JPanel informationPanel = null;

	/**
	 * Messages whose date range covers today; updateMessage replaces the whole array and resets
	 * messageIndex.
	 */
	private Message[] messageList = new Message[] { };

	private int messageIndex = 0;

	/**
	 * Epoch millis after which the timer may move to the next active panel.
	 */
	private long panelExp = 0;

	/**
	 * Set by updatePerformed so that windowClosing exits without the confirmation dialog.
	 */
	private boolean reboot = false;

	/**
	 * Panel tiers: informationPerformed checks emergency first, then warning, then peacetime.
	 */
	ArrayList<AbstractPanel> peacetimePanelList = new ArrayList<AbstractPanel>();

	ArrayList<AbstractPanel> warningPanelList = new ArrayList<AbstractPanel>();

	ArrayList<AbstractPanel> emergencyPanelList = new ArrayList<AbstractPanel>();

	/**
	 * Panels the timer cycles through; informationPerformed rebuilds it each time.
	 */
	ArrayList<AbstractPanel> activePanelList = new ArrayList<AbstractPanel>();

	Content_Earthquake earthquake = null;

	private UpdateTimer ut = null;

	private TimeTimer dailyTask = null;

	private LogDeleteTask logDeleteTask = null;

	public DUIClient2()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		ConfigFile cf = ConfigFile.getInstance();

		this.setTitle("EEWClient");
		// The content pane is built before the timer starts because it creates statusBar, which
		// the first tick writes to.
		this.setContentPane(getJContentPane());
		this.addWindowListener(this);

		// Tray failures are only printed and startup goes on; if the constructor throws, taskTray
		// stays null.
		try
		{
			taskTray = new TaskTray();
			taskTray.addActionListener(this.new DUIClient2Event());
			taskTray.addMouseListener(this);
			taskTray.addIcom();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (AWTException e)
		{
			e.printStackTrace();
		}

		// Fires every second on the event thread; DUIClient2Event routes it to timer() by the
		// action command.
		t = new Timer(1000, this.new DUIClient2Event());
		t.setActionCommand(EVENTID_TIMER);
		t.start();
		updateMessage();

		// May be null, and is applied only at the end, because setStyle reaches into the
		// earthquake panels created below.
		WindowStyle ws = WindowStyle.get(cf.getWindowSize());

		earthquake = new Content_Earthquake();
		PeacetimeEarthquake pe = new PeacetimeEarthquake();
		EmergencyEarthquake ee = new EmergencyEarthquake();
		pe.addPanelListener(this);
		// Panels start with the frame's current style, which is DefaultStyle until a configured
		// one is applied.
		pe.setStyle(this.getStyle());
		ee.addPanelListener(this);
		ee.setStyle(this.getStyle());

		earthquake.setPeacetimePanel(pe);
		earthquake.setEmergencyPanel(ee);
		earthquake.setTaskTray(taskTray);

		peacetimePanelList.add(pe);
		emergencyPanelList.add(ee);

		// Both panels are registered and listened to before connecting, so their first events
		// reach informationPerformed.
		earthquake.connect();

		pe.active(false);

		// タイマーをセット
		ut = new UpdateTimer();

		// Update notifications arrive in updatePerformed, which closes the window to restart.
		ut.addUpdateListener(this);
		ut.timerSart();

		dailyTask = new TimeTimer("DailyTask", true);
		logDeleteTask = new LogDeleteTask();
		logDeleteTask.setTaskListener(this);
		// Deletion settings come from ConfigFile here and are refreshed in configFilePerformed;
		// completion calls taskPerformed.
		logDeleteTask.setDeleteDate(cf.getLogDeleteDate());
		logDeleteTask.setDeleteShind(cf.getLogDeleteLevel());
		dailyTask.scheduleAtFixedRateHour(logDeleteTask, 0, 0, 24);
		if (ws != null)
		{
			setStyle(ws);
		}
		// Registered last so that a config change cannot arrive before logDeleteTask and
		// earthquake exist.
		cf.addConfigFileListener(this);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Lazily builds a BorderLayout pane: logos north, the swappable information panel in the
		// center, status bar south.
		if (jContentPane == null)
		{
			GridBagConstraints logoConstraints = new GridBagConstraints();
			logoConstraints.gridx = 0;
			logoConstraints.gridy = 0;
			logoConstraints.gridwidth = 2;
			logoConstraints.fill = GridBagConstraints.HORIZONTAL;
			logoConstraints.anchor = GridBagConstraints.CENTER;
			logoConstraints.weightx = 1.0;
			logoConstraints.weighty = 0.0;
			GridBagConstraints informationPanelConstraints = new GridBagConstraints();
			informationPanelConstraints.gridx = 0;
			informationPanelConstraints.gridy = 3;
			informationPanelConstraints.gridwidth = 2;
			informationPanelConstraints.weightx = 1.0;
			informationPanelConstraints.weighty = 1.0;
			informationPanelConstraints.fill = GridBagConstraints.BOTH;
			GridBagConstraints footerPanelConstraints = new GridBagConstraints();
			footerPanelConstraints.gridx = 0;
			footerPanelConstraints.gridy = 4;
			footerPanelConstraints.gridwidth = 2;
			footerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints statusBarConstraints = new GridBagConstraints();
			statusBarConstraints.gridx = 0;
			statusBarConstraints.gridy = 5;
			statusBarConstraints.fill = GridBagConstraints.HORIZONTAL;
			statusBarConstraints.anchor = GridBagConstraints.CENTER;
			statusBarConstraints.weightx = 1.0;
			statusBarConstraints.weighty = 0.0;
			statusBarConstraints.gridwidth = 2;

			statusBar = new StatusBar();

			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(BorderLayout.SOUTH, statusBar);
			jContentPane.add(BorderLayout.NORTH, getLogoPanel());
			jContentPane.add(BorderLayout.CENTER, getInformationPanel());

			jContentPane.setBackground(Color.WHITE);
		}
		return jContentPane;
	}

	private JPanel getLogoPanel()
	{
		// The glue between the two ImagePanels pushes them to opposite edges; changePanel sets
		// their images from each panel.
		if (logoPanel == null)
		{
			GridBagConstraints leftLogoConstraints = new GridBagConstraints();
			leftLogoConstraints.gridx = 0;
			leftLogoConstraints.gridy = 0;
			leftLogoConstraints.weighty = 0.0;
			leftLogoConstraints.anchor = GridBagConstraints.WEST;
			leftLogo = new ImagePanel();
			GridBagConstraints rightLogoConstraints = new GridBagConstraints();
			rightLogoConstraints.gridx = 2;
			rightLogoConstraints.gridy = 0;
			rightLogoConstraints.weighty = 0.0;
			rightLogoConstraints.anchor = GridBagConstraints.EAST;
			rightLogo = new ImagePanel();
			logoPanel = new JPanel();
			logoPanel.setLayout(new BoxLayout(logoPanel, BoxLayout.X_AXIS));
			logoPanel.setBackground(null);
			logoPanel.setMinimumSize(new Dimension(Short.MAX_VALUE, 100));
			logoPanel.add(leftLogo, null);
			logoPanel.add(Box.createHorizontalGlue());
			logoPanel.add(rightLogo, null);
		}
		return logoPanel;
	}

	public void setKeepAllive()
	{

	}

	/**
	 * Each method is tagged with the action command it handles: the timer's, and the tray's config
	 * and end commands.
	 */
	public class DUIClient2Event extends AWTEventDispatcher
	{
		/**
		 * Earliest time the next status message may be shown; starting at 0 lets the first tick
		 * show one at once.
		 */
		private long messageExp = 0;

		@ActionAnnotation(EVENTID_TIMER)
		public void timer(ActionEvent e)
		{
			Calendar nowCalendar = SystemCalendar.getInstance();

			// With messages present, a new one is shown at most every 10 seconds and the index
			// wraps; for example, with 3 messages it goes 0, 1, 2, 0.
			if (messageList.length > 0)
			{
				if (nowCalendar.getTimeInMillis() > messageExp)
				{
					messageExp = nowCalendar.getTimeInMillis() + 10000;
					statusBar.setMessage(messageList[messageIndex].getMessage());
					messageIndex++;
					if (messageIndex >= messageList.length)
					{
						messageIndex = 0;
					}
				}
			}
			// Cycling only happens with two or more active panels; if currentPanel is not in the
			// list, indexOf gives -1, so i becomes 0. With 2 panels and the current one at index
			// 1, i reaches 2, equals the size, and wraps to 0.
			if (activePanelList.size() > 1)
			{
				if (nowCalendar.getTimeInMillis() > panelExp)
				{
					panelExp = nowCalendar.getTimeInMillis() + 10000;
					int i = activePanelList.indexOf(currentPanel) + 1;
					if (i == activePanelList.size())
					{
						i = 0;
					}
					AbstractPanel ap = activePanelList.get(i);
					changePanel(ap);
				}
			}
			DUIClient2.this.repaint();
		}

		@ActionAnnotation(TaskTray.AC_CONFIG)
		public void configItem(ActionEvent e)
		{
			// The dialog is reused unless it was never made or has been disposed, since
			// isDisplayable turns false after dispose.
			if (conf == null || !conf.isDisplayable())
			{
				conf = new ConfigDialog();
			}
			conf.setVisible(true);
		}

		@ActionAnnotation(TaskTray.AC_END)
		public void exitItem(ActionEvent e)
		{
			// Posting WINDOW_CLOSING sends the tray's exit through windowClosing, so it gets the
			// same confirmation as closing the window.
			DUIClient2.this.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(DUIClient2.this, WindowEvent.WINDOW_CLOSING));
		}

	}

	/**
	 * Equal priority passes the check below, because only a strictly higher current priority
	 * blocks the switch. The sender is shown if it belongs to the chosen tier; otherwise the first
	 * active panel is shown.
	 */
	public void informationPerformed(PanelEvent e)
	{
		AbstractPanel panel = (AbstractPanel) e.getSource();

		// 処理時優先度チェック
		// 現在表示している画面の優先度が、
		// 受け取った優先度より高い場合

		if (currentPanel != null)
		{
			if (currentPanel.getPriority() > panel.getPriority())
			{
				return;
			}
		}

		activePanelList.clear();
		Calendar nowCalendar = SystemCalendar.getInstance();
		// Restarts the cycling deadline so the panel chosen now stays at least 10 seconds before
		// the timer rotates.
		panelExp = nowCalendar.getTimeInMillis() + 10000;
		panel = null;
		for (AbstractPanel ap : emergencyPanelList)
		{
			if (ap.isActive())
			{
				activePanelList.add(ap);
			}
			// panel was nulled above, so the sender is matched through e.getSource().
			if (ap == e.getSource())
			{
				panel = ap;
			}
		}
		if (activePanelList.size() > 0)
		{
			if (panel == null)
			{
				panel = activePanelList.get(0);
			}
			changePanel(panel);
			// Emergency and warning tiers also raise the window; the peacetime tier only swaps the
			// panel.
			active();
			return;
		}
		panel = null;
		for (AbstractPanel ap : warningPanelList)
		{
			if (ap.isActive())
			{
				activePanelList.add(ap);
			}
			if (ap == e.getSource())
			{
				panel = ap;
			}
		}
		if (activePanelList.size() > 0)
		{
			if (panel == null)
			{
				panel = activePanelList.get(0);
			}
			changePanel(panel);
			active();
			return;
		}
		panel = null;
		for (AbstractPanel ap : peacetimePanelList)
		{
			if (ap.isActive())
			{
				activePanelList.add(ap);
			}
			if (ap == e.getSource())
			{
				panel = ap;
			}
		}
		if (activePanelList.size() > 0)
		{
			if (panel == null)
			{
				panel = activePanelList.get(0);
			}
			changePanel(panel);
			return;
		}
		// No active panel in any tier: every peacetime panel joins the cycle, active or not.
		panel = null;
		for (AbstractPanel ap : peacetimePanelList)
		{
			activePanelList.add(ap);
			if (ap == e.getSource())
			{
				panel = ap;
			}
		}

		if (panel == null)
		{
			panel = activePanelList.get(0);
		}
		changePanel(panel);
	}

	public void windowActivated(WindowEvent e)
	{

	}

	public void windowClosed(WindowEvent e)
	{

	}

	/**
	 * JFrame applies its default close operation after the listeners run, so the operation set
	 * here decides whether this close exits the process.
	 */
	public void windowClosing(WindowEvent e)
	{
		if (reboot == true)
		{
			this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			return;
		}
		if (JOptionPane.showConfirmDialog(this, "終了しますか？", "終了確認", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			// On confirmation, the window is hidden, the earthquake connection is ended and the
			// tray icon is removed before the exit happens.
			this.setVisible(false);
			earthquake.terminate();
			if (taskTray != null)
			{
				taskTray.delIcom();
			}
			this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		}
		else
		{
			// Declining keeps the window open, which also undoes any EXIT_ON_CLOSE left over from
			// an earlier call.
			this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}

	public void windowDeactivated(WindowEvent e)
	{

	}

	public void windowDeiconified(WindowEvent e)
	{

	}

	public void windowIconified(WindowEvent e)
	{

	}

	public void windowOpened(WindowEvent e)
	{

	}

	/**
	 * This method initializes informationPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getInformationPanel()
	{
		if (informationPanel == null)
		{
			informationPanel = new JPanel();
			informationPanel.setLayout(new BorderLayout());
			informationPanel.setBackground(null);
		}
		return informationPanel;
	}

	protected void active()
	{
		// Restores the window if iconified; always-on-top is switched on and off again so the
		// window jumps to the front without staying above other windows.
		this.setExtendedState(Frame.NORMAL);
		this.setAlwaysOnTop(true);
		this.setVisible(true);
		this.setAlwaysOnTop(false);
	}

	protected void changePanel(AbstractPanel newPanel)
	{
		// Re-selecting the shown panel does nothing, so the timer and informationPerformed can
		// call this freely.
		if (currentPanel != null)
		{
			if (newPanel == currentPanel)
			{
				return;
			}
		}
		AbstractPanel oldPanel = currentPanel;
		if (oldPanel != null)
		{
			// The old panel is stopped, hidden and removed before the new one is added, so only
			// one panel occupies the center.
			oldPanel.stop();
			oldPanel.setVisible(false);
			informationPanel.remove(oldPanel);
		}

		informationPanel.add(newPanel, BorderLayout.CENTER);

		currentPanel = newPanel;
		newPanel.setVisible(true);
		leftLogo.setImage(newPanel.getLeftLogo());
		rightLogo.setImage(newPanel.getRightLogo());
		// The new panel starts only after it is attached and visible and the logos show its
		// images.
		newPanel.start();
		// Refreshes the whole content tree so the swapped panel is laid out and drawn.
		SwingUtilities.updateComponentTreeUI(this.jContentPane);
		this.repaint();
	}

	private void updateMessage()
	{
		ConfigFile cf = ConfigFile.getInstance();
		// Downloads messages from the configured URL and keeps those whose range covers now.
		MessageManager msg = new MessageManager(cf.getMessageURL());
		msg.getMessageDownload();
		Message[] downloaded = msg.getMessage();
		ArrayList<Message> msa = new ArrayList<Message>();
		Date now = SystemCalendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		for (Message mess : downloaded)
		{
			try
			{
				// Both bounds parse to midnight at the start of their day, so now must lie between
				// the start day's midnight and the end day's midnight; a message with a date that
				// will not parse is skipped.
				Date start = sdf.parse(mess.getStart());
				Date end = sdf.parse(mess.getEnd());
				if (now.compareTo(start) >= 0)
				{
					if (now.compareTo(end) <= 0)
					{
						msa.add(mess);
					}
				}
			}
			catch (ParseException e)
			{
			}
		}

		// ArrayList to Array
		messageList = msa.toArray(new Message[0]);
		// Reset together with the new array so the timer never indexes past a shorter list.
		messageIndex = 0;
	}

	public void mouseClicked(MouseEvent e)
	{
		// A left click on the tray icon raises the window.
		if (e.getButton() == MouseEvent.BUTTON1)
		{
			active();
		}
	}

	public void mouseEntered(MouseEvent e)
	{

	}

	public void mouseExited(MouseEvent e)
	{

	}

	public void mousePressed(MouseEvent e)
	{

	}

	public void mouseReleased(MouseEvent e)
	{

	}

	public void configFilePerformed(ConfigFileEvent obj)
	{
		updateMessage();
		ConfigFile cf = ConfigFile.getInstance();
		WindowStyle ws = WindowStyle.get(cf.getWindowSize());
		if (ws != null)
		{
			setStyle(ws);

		}
		logDeleteTask.setDeleteDate(cf.getLogDeleteDate());
		logDeleteTask.setDeleteShind(cf.getLogDeleteLevel());
	}

	public void setStyle(WindowStyle ws)
	{
		windowStyle = ws;
		// The frame is resized, then the style goes to both earthquake panels, so earthquake must
		// already exist.
		setSize(ws.getWindowsSize());
		PeacetimeEarthquake pe = earthquake.getPeacetimePanel();
		EmergencyEarthquake ee = earthquake.getEmergencyPanel();
		pe.setStyle(ws);
		ee.setStyle(ws);
	}

	public WindowStyle getStyle()
	{
		return windowStyle;
	}

	public void taskPerformed(EventObject obj)
	{
		System.out.println(" 日次処理が終了しました");
		// Runs after the daily log deletion so the shown panel can reload its data.
		currentPanel.refresh();
	}

	public void updatePerformed(UpdateEvent obj)
	{
		// The flag is set before the event is posted, so windowClosing sees it and exits without
		// asking.
		reboot = true;
		getToolkit().getSystemEventQueue().postEvent(new WindowEvent(DUIClient2.this, WindowEvent.WINDOW_CLOSING));

	}
}
