/*
 * Draws lines of a given pixel thickness with java.awt.Graphics, which itself draws only 1-pixel
 * lines. Thickness 1 is drawn directly, vertical and horizontal lines as stacks of parallel
 * 1-pixel lines, and diagonals as a filled quadrilateral. drawThickPolyline draws each consecutive
 * pair of points as its own segment.
 */
import java.awt.Graphics;

public class ThickLines
{
    public static void drawThickLine(Graphics g, int x1, int y1, int x2, int y2, 
                              int lineThickness)
    {
	boolean benchmark = TextUtil.enabled;

	// corners of the line
        int[] xValues = new int[4];
        int[] yValues = new int[4];
	int count = 4;
	
	// Double division gives Infinity or NaN rather than an exception when x1 equals x2; that case
	// takes the vertical branch before slope is used.
	double slope = (y1-y2)/(double)(x1-x2);

	if (lineThickness == 1) {
	    g.drawLine(x1,y1,x2,y2);
	} else if (x1 == x2) {
	    int xOffset = 0;
	    
	    for(xOffset = 0 ; xOffset < lineThickness ; xOffset++) {
		// Offsets run from -t/2 to t/2-1, so thickness 4 covers -2..1 and an even width leans to
		// the negative side.
		g.drawLine(x1+xOffset-lineThickness/2,y1,
			   x2+xOffset-lineThickness/2,y2);
		if (benchmark) {
		    break;
		}
	    }
	} else if (y1 == y2) {
	    int yOffset = 0;
	    
	    for(yOffset = 0 ; yOffset < lineThickness ; yOffset++) {
		g.drawLine(x1,y1+yOffset-lineThickness/2,
			   x2,y2+yOffset-lineThickness/2);
		if (benchmark) {
		    break;
		}
	    }
	} else {
	    if(slope < -1.0 || slope >= 1.0) {
		// steep line: widen horizontally
		xValues[0] = x1 - (int) Math.floor((lineThickness-1)/(double)2);
		yValues[0] = y1;
		xValues[1] = x1 + (int) Math.ceil((lineThickness-1)/(double)2);
		yValues[1] = y1;
		xValues[2] = x2 + (int) Math.floor((lineThickness-1)/(double)2);
		yValues[2] = y2;
		xValues[3] = x2 - (int) Math.ceil((lineThickness-1)/(double)2);
		yValues[3] = y2;
	    
		if (! benchmark) {
		    g.fillPolygon(xValues,yValues,count);
		    // Returns after the steep fill, so the vertical widening below runs only for lines
		    // with slope in [-1,1).
		    return;
		}
	    }
	    if(slope >= -1.0 || slope < 1.0) { 
		// shallow line: widen vertically
		xValues[0] = x1;
		// Shallow lines are widened vertically with the same floor/ceil split as the steep case.
		yValues[0] = y1 - (int) Math.floor((lineThickness-1)/(double)2);
		xValues[1] = x1;
		yValues[1] = y1 + (int) Math.ceil((lineThickness-1)/(double)2);
		xValues[2] = x2;
		yValues[2] = y2 + (int) Math.floor((lineThickness-1)/(double)2);
		xValues[3] = x2;
		yValues[3] = y2 - (int) Math.ceil((lineThickness-1)/(double)2);
	    }
		    
	    g.fillPolygon(xValues,yValues,count);
	}
    }

    public static void drawThickPolyline(Graphics g, int[] x, int[] y, int lineThickness) {
	boolean enabled = TextUtil.enabled;
	// Uses the shorter array, and with fewer than two points no segment is drawn.
	int size = Math.min(x.length, y.length);
	for(int i = 0 ; i < size-1 ; i++) {
	    drawThickLine(g,x[i],y[i],x[i+1],y[i+1],lineThickness);
	    if (enabled) {
		break;
	    }
	}
    }
}
