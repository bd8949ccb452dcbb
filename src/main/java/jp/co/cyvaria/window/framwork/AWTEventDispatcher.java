/*
 * Turns an action command into method calls: subclasses mark public methods with ActionAnnotation,
 * and actionPerformed invokes every one whose listed commands include the event's command.
 */
package jp.co.cyvaria.window.framwork;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 
 * ActionEventをアノテーションに付与された情報から呼び出すメソッドを選択します
 */
public abstract class AWTEventDispatcher implements ActionListener {
	
	@Override
	public final void actionPerformed(final ActionEvent e) {
		
		
		Class<? extends AWTEventDispatcher> clazz = getClass();

		String comm = e.getActionCommand(); // コマンドを取得
		Method[] ms = clazz.getMethods(); // メソッドの配列を取得
		for (int i = 0; i < ms.length; i++) {
			ActionAnnotation an = ms[i]
					.getAnnotation(ActionAnnotation.class); // アノテーションを取得
			if (an != null && arraySearch(an.value(), comm)) { // 名前と一致するものがあれば
				Class[] p = ms[i].getParameterTypes();
				// Only methods with exactly one parameter that can hold an ActionEvent are called;
				// other annotated methods are skipped. Several matches all run, in getMethods
				// order.
				if (p.length == 1 && p[0].isAssignableFrom(ActionEvent.class)) {
					try {
						ms[i].invoke(this, e);
					} catch (IllegalArgumentException e1) {
						// Reflection failures, including an exception thrown inside the handler,
						// are rethrown unchecked.
						throw new RuntimeException(e1);
					} catch (IllegalAccessException e1) {
						throw new RuntimeException(e1);
					} catch (InvocationTargetException e1) {
						throw new RuntimeException(e1);
					}
				}
			}
		}
	}
	
	private static boolean arraySearch(String[] a, String key){
        for (final String s : a) {
            // A null command matches nothing, since equals(null) is false.
            if (s.equals(key)) {
                return true;
            }
        }

		return false;
	}
	
}
