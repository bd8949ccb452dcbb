/*
 * Contract for components that accept and report their current WindowStyle.
 */
package jp.co.cyvaria.window;

public interface IWindowsStyle
{
	void setStyle(WindowStyle ws);

	WindowStyle getStyle();
}
