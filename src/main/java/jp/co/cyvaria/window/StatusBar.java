/*
 * Bottom bar holding one bevelled label; DUIClient2's timer feeds it the rotating messages through
 * setMessage.
 */
package jp.co.cyvaria.window;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import jp.co.cyvaria.util.ConfigFile;

public class StatusBar extends JPanel
{

	private static final long serialVersionUID = 1L;

	private JLabel jLabel = null;

	/**
	 * This is the default constructor
	 */
	public StatusBar()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		this.add(getJLabel());
	}

	/**
	 * This method initializes jLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel()
	{
		if (jLabel == null)
		{
			ConfigFile cf = ConfigFile.getInstance();
			jLabel = new JLabel();
			BevelBorder bevelBorder = new BevelBorder(BevelBorder.LOWERED);
			jLabel.setBorder(bevelBorder);
			// A single space gives the empty label one line of height in the configured font, and
			// setMessage reuses it for empty text.
			jLabel.setText(" ");
			jLabel.setFont(new Font(cf.getFontName(), Font.PLAIN, 20));
			Dimension sz1 = jLabel.getPreferredSize();
			// The maximum width is raised so BoxLayout stretches the label across the bar while
			// its height stays at the preferred height.
			sz1.width = Short.MAX_VALUE;
			jLabel.setMaximumSize(sz1);
		}
		return jLabel;
	}

	public void setMessage(String message)
	{
		if (jLabel != null)
		{
			if (!message.equals(""))
			{
				jLabel.setText(message);
			}
			else
			{
				jLabel.setText(" ");
			}
		}
		this.repaint();
	}

}
