/*
 * Paints a vertical axis into the off-screen buffer inherited from BufferedCanvas. It clears to
 * the palette background, draws a title one character per line around y=138, then draws six ticks
 * labelled 100 down to 0. drawContents does nothing until bufferGraphics exists, so it must run
 * after the buffer is set up.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class AxisPanel extends BufferedCanvas
{
    	static private final String[] strings = {
		decode(""),
		decode(""),
		decode("")}
	;

    // XOR-scrambled string constants
    private static String decode(String s) {
	// Each character is XORed with one of five keys picked by its index mod 5; XOR is its own
	// inverse, so applying the same keys again restores the input.
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0: key = 25; break;
	    case 1: key = 57; break;
	    case 2: key = 36; break;
	    case 3: key = 75; break;
	    default: key = 119; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	// Interning makes equal decoded strings share one instance.
	return new String(chars).intern();
    }

    public AxisPanel() {
	super(RabbitsAndWolves.narrowPanelSize);
    }

    public void drawContents() {
	int debug = RabbitsAndWolves.debugLevel;
	if (bufferGraphics == null) {
	    return;
	}
	bufferGraphics.setColor(Palette.background);
	bufferGraphics.fillRect(0,0,getWidth(),getHeight());
	bufferGraphics.setColor(Color.black);
	bufferGraphics.setFont(new Font(strings[0], Font.PLAIN, 12));
	FontMetrics metrics = bufferGraphics.getFontMetrics();
	
	// vertical title, one character per line, centered
	char text[] = strings[2].toCharArray();
	for(int i = 0 ; i < text.length ; i++) {
	    // The block of characters is centered on y=138: with height 15 and 6 characters, the first
	    // baseline is 138-45=93 and the last is 93+75=168.
	    bufferGraphics.drawString("" + text[i], 10 ,
				      138 - metrics.getHeight() *
				      text.length / 2 + metrics.getHeight() * i  );
	    if (debug != 0) {
		break;
	    }
	}

	bufferGraphics.setColor(Color.black);
	bufferGraphics.setFont(new Font(strings[1], Font.PLAIN, 14));
	metrics = bufferGraphics.getFontMetrics();

	// Ticks sit 35 px apart starting at y=32 (32, 67, ... 207) and are labelled 100, 80, ... 0.
	for(int i = 0 ; i <= 5 ; i++) {
	    bufferGraphics.drawLine(69, 35*i + 32 ,66, 35*i + 32 );
	    String label = (100 - i*20) + "";
	    // Labels end at x=62, just left of the tick, and drop by half a font height to line up
	    // with the tick.
	    bufferGraphics.drawString(label, 62 - metrics.stringWidth(label),
					   35*i + metrics.getHeight() / 2 + 32);
	    if (debug != 0) {
		break;
	    }
	}
    }
}
