/*
 * Marks handler methods with the commands they answer; runtime retention lets AWTEventDispatcher
 * find them by reflection.
 */
package jp.co.cyvaria.window.framwork;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * アノテーションを定義します
 */
@Retention(RetentionPolicy.RUNTIME) // アノテーション属性を設定
@Target({ ElementType.METHOD }) // ターゲットを指定
public @interface ActionAnnotation {
	String[] value(); // 属性はStringの配列とする
}
