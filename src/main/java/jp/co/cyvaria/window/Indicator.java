/*
 * Label whose background color and text switch by an integer state: setColor registers the look
 * for each state, and setState applies it. The label is opaque so that the background color shows.
 */
package jp.co.cyvaria.window;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class Indicator extends JLabel
{
	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Status> stateColor = new HashMap<Integer, Status>();

	private static class Status
	{
		public Color bg = null;

		public String text = "";
	}

	public Indicator(String text)
	{
		super();
		super.setText(text);
		super.setBorder(new LineBorder(Color.BLACK));
		super.setOpaque(true);
		super.setHorizontalAlignment(JLabel.CENTER);
		super.setVerticalAlignment(JLabel.CENTER);
	}

	/**
	 * Registers empty text, so setState for this state clears the label's text.
	 */
	public void setColor(int state, Color bg)
	{
		setColor(state, bg, "");
	}

	public void setColor(int state, Color bg, String text)
	{
		Status st = new Status();
		st.bg = bg;
		st.text = text;
		stateColor.put(state, st);
	}

	/**
	 * A null color or text in the stored entry leaves that property unchanged.
	 */
	public void setState(int state)
	{
		Status st = stateColor.get(state);
		if (st.bg != null)
		{
			super.setBackground(st.bg);
		}
		if (st.text != null)
		{
			super.setText(st.text);
		}
	}
}
