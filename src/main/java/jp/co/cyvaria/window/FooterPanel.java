/*
 * Panel that lays out a single placeholder label left to right.
 */
package jp.co.cyvaria.window;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FooterPanel extends JPanel
{

	private static final long serialVersionUID = 1L;

	private JLabel jLabel = null;

	/**
	 * This is the default constructor
	 */
	public FooterPanel()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		jLabel = new JLabel();
		jLabel.setText("JLabel");
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(jLabel, null);
	}
}
