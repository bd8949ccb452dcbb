/*
 * Paints an image scaled to a display size at the panel's top-left corner. Each dimension is
 * either set explicitly or, while it is -1, taken from the image itself. Every change to the image
 * or a size refreshes the preferred and maximum sizes, so layouts follow it.
 */
package jp.co.cyvaria.window.framwork;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * 画像を表示するパネル
 * 画像は左上に表示サイズで描画し、子コンポーネントはその上に描画する
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** 画像 */
	private Image image = null;
	/** 表示幅 (未設定は-1) */
	private int imageWidth = -1;
	/** 表示高さ (未設定は-1) */
	private int imageHeight = -1;

	/**
	 * 画像を設定する
	 * @param image 画像(null可)
	 */
	public void setImage(Image image) {
		this.image = image;
		updateSize();
	}

	/**
	 * 表示幅。未設定の場合は画像の幅
	 * @return 表示幅
	 */
	public int getImageWidth() {
		// An explicit size wins even when there is no image, and with neither an image nor a size
		// the -1 is clamped to 0. The image's own width can be -1 while it is still loading.
		if (imageWidth >= 0 || image == null) {
			return Math.max(imageWidth, 0);
		}
		return image.getWidth(this);
	}

	/**
	 * 表示高さ。未設定の場合は画像の高さ
	 * @return 表示高さ
	 */
	public int getImageHeight() {
		if (imageHeight >= 0 || image == null) {
			return Math.max(imageHeight, 0);
		}
		return image.getHeight(this);
	}

	public void setImageWidth(int width) {
		this.imageWidth = width;
		updateSize();
	}

	public void setImageHeight(int height) {
		this.imageHeight = height;
		updateSize();
	}

	/**
	 * 推奨・最大サイズを表示サイズに合わせる
	 */
	private void updateSize() {
		Dimension d = new Dimension(getImageWidth(), getImageHeight());
		setPreferredSize(d);
		setMaximumSize(d);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, getImageWidth(), getImageHeight(), this);
		}
	}
}
