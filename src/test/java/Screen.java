/*
 * Offers a Graphics that tests can paint the canvas into: every supported call is forwarded to a
 * 176 x 208 offscreen image, and every string drawn is also recorded in texts. The image is never
 * cleared, so pixels build up across frames. texts is only cleared by its user before each paint.
 */
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Paints into an offscreen 176 x 208 image and keeps the text that the last frame drew. */
class Screen extends Graphics {
	private final Image picture = Image.createImage(176, 208);
	private final Graphics image = picture.getGraphics();
	final List<String> texts = new ArrayList<String>();

	/** The colour, 0xRRGGBB, that the frames have left at the point. */
	int pixel(int x, int y) {
		int[] rgb = new int[1];
		// Reads one ARGB pixel into rgb[0]. The mask drops the alpha byte, so 0xFF336699 becomes
		// 0x336699.
		picture.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	public void drawString(String text, int x, int y, int anchor) {
		// Each string is recorded before it is drawn, in call order, so the list matches the order
		// of the paint code.
		texts.add(text);
		image.drawString(text, x, y, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		image.drawImage(img, x, y, anchor);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		image.drawLine(x1, y1, x2, y2);
	}

	public void drawRect(int x, int y, int width, int height) {
		image.drawRect(x, y, width, height);
	}

	public void fillRect(int x, int y, int width, int height) {
		image.fillRect(x, y, width, height);
	}

	public void setClip(int x, int y, int width, int height) {
		image.setClip(x, y, width, height);
	}

	public void setColor(int rgb) {
		image.setColor(rgb);
	}

	public void setColor(int red, int green, int blue) {
		image.setColor(red, green, blue);
	}

	public void setFont(Font font) {
		image.setFont(font);
	}
}
