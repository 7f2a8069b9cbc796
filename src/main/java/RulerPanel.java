/*
 * Paints a horizontal ruler into the BufferedCanvas buffer: ticks across pixels 4 to 256, numeric
 * labels, and a centered title. setScale stores the number of units the ruler spans and redraws at
 * once. drawContents returns early until bufferGraphics exists, and it repaints when done.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class RulerPanel extends BufferedCanvas
{
    FontMetrics metrics;
    String label;
    /**
     * Units shown across the ruler; setScale replaces it.
     */
    private int scale = 1;
    
		static private final String[] strings = {
		decode(""),
		decode("")}
	;

    // XOR-scrambled string constants
    private static String decode(String s) {
	// Each character is XORed with one of five keys cycling by index mod 5, a step that undoes
	// itself.
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0: key = 122; break;
	    case 1: key = 78; break;
	    case 2: key = 25; break;
	    case 3: key = 113; break;
	    default: key = 3; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }
    
    public RulerPanel() {
	super(RabbitsAndWolves.largePanelSize);
    }

    public void setScale(int scale) {
	this.scale = scale;
	drawContents();
    }

    public void drawContents() {
	int debug = RabbitsAndWolves.debugLevel;
	if (bufferGraphics == null) {
	    return;
	}
	bufferGraphics.setFont(new Font(strings[0],
					Font.PLAIN, 12));
	metrics = bufferGraphics.getFontMetrics();
	int step;
	int initialStep = 0;
	double pixelDiv = 1;
	
	// ruler area in pixels
	int rulerStart = 4;
	int rulerEnd = 256;
	int rulerLength = rulerEnd - rulerStart;
	
	
	// Below 17 units each unit gets a tick: scale 8 gives 31.5 px per unit.
	if(scale < 17 && debug == 0) {
	    pixelDiv = rulerLength * 1.0 / scale;
	    step = 1;
	}
	else
	    if (scale <= 252 && debug == 0) {
		pixelDiv = rulerLength * 1.0 / scale;
		// Up to 252 units, ticks land about every 1/16 of the scale: scale 100 gives a step of 6
		// and 2.52 px per unit.
		step = (int) Math.round(scale / 16.0);
	    } else {
		// Beyond 252, one unit per pixel, showing the last 252 units (scale 300 starts at 48) with
		// a tick every 16.
		initialStep = scale - 252;
		pixelDiv = 1;
		step = 16;
	    }
		

	// Label mask for the offset regime; by default every other tick is labelled.
	final boolean drawCoordinates[] = {true,false,true,false,true,false,true,
	 false,true,false,true,false,true,false,true,false,true};

	// figure out a reasonable stride from the widest label
	int labelStride = 
	    (int)(metrics.stringWidth("" + ((initialStep + 252) * 10) ) / 16.);

 	// A stride of at least 2 is rounded up to even, and only every stride-th tick gets a label;
 	// entry 16 keeps its default because the loop stops at 15.
 	if( labelStride >= 2) {
 	    if (labelStride % 2 == 1) {
		// keep the stride even
 		labelStride++;
	    }
 	    for(int i = 0 ; i < 16 ; i++) {
 		drawCoordinates[i] = ((i % labelStride) == 0);

		if (debug != 0) {
		    break;
		}
 	    }
 	}
	
	int x;

	bufferGraphics.setColor(Palette.background);
	bufferGraphics.fillRect(0,0,getWidth(),getHeight());
	bufferGraphics.setColor(Color.black);
	bufferGraphics.setFont(new Font(strings[0],
					Font.PLAIN, 12));
	label = strings[1];
	metrics = bufferGraphics.getFontMetrics();
	// center the title over the ruler
	bufferGraphics.drawString(label, 126 - metrics.stringWidth(label) / 2,
			    metrics.getHeight() * 3);
	int tick = 0;
	for(int i = initialStep ; i <= scale ; i += step) {
	    // Positions are relative to initialStep, so the first tick always sits at x=4.
	    x = rulerStart + (int) ((i-initialStep) * pixelDiv);
	    bufferGraphics.drawLine(x, 1, x, 4);
	    // Without an offset, every other tick is labelled, or every tick below 9 units; with an
	    // offset, the mask decides, and at most 16 ticks fit in 252 units.
	    if ((initialStep == 0 &&
                 ( (tick % 2 == 0) || (scale < 9) )
                 ) || (initialStep > 0 && drawCoordinates[tick]) ) {
		label = "" + i;
		bufferGraphics.drawString(label, x - metrics.stringWidth(label) / 2,
					  5 + metrics.getHeight());
	    }
	    tick++;
	    if (debug != 0) {
		break;
	    }
	}	
	repaint();
    }
}
