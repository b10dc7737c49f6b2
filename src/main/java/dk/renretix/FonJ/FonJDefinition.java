package dk.renretix.FonJ;

/**
 * A simple font whose characters are drawn with lines and arcs
 */
public class FonJDefinition
{
	private FonJGraphics graphics;
	/**
	 * Glyph side margins are width / marginRatio, often halved. Integer division makes them 0 for
	 * widths under 5, or under 10 when halved.
	 */
	private static final int marginRatio = 5;
	
	/**
	 * Put the FonJGraphics here 
	 *
	 * @param	graphics the FonJGraphics
	 */
	public FonJDefinition(FonJGraphics graphics)
	{
		this.graphics = graphics;
	}
	
	/**
	 * Every glyph stays inside x..x+width-1 and y..y+height-1. Sizes given to drawArc are one less
	 * because an arc covers width+1 by height+1 pixels.
	 */
	private void draw0(int x, int y, int width, int height)
	{
		// Width 20 gives marginX 2 and an ellipse spanning x+2 to x+17.
		int marginX = width / marginRatio / 2;
		// Draw circle
		graphics.drawArc(x + marginX, y, width - 1 - 2 * marginX, height - 1, 0, 360);
	}
	
	private void draw1(int x, int y, int width, int height)
	{
		int middleX = width / 2;
		// Draw straight
		graphics.drawLine(
			x + middleX, y,
			x + middleX, y + height - 1);
		// Draw top slant
		graphics.drawLine(
			x + middleX - width / 6, y + height / 4,
			x + middleX, y);
		// Draw bottom
		graphics.drawLine(
			x + middleX - width / 4, y + height - 1,
			x + middleX + width / 4, y + height - 1);
	}
	
	private void draw2(int x, int y, int width, int height)
	{
		int marginX = width / marginRatio / 2;
		// Draw top circle
		graphics.drawArc(x + marginX, y,
			width - width / marginRatio, height / 2, -90, 270);
		// Draw bottom
		graphics.drawArc(x + marginX, y + height / 2,
			4 * width / marginRatio, height - 2, 90, 90);
		// Draw line
		graphics.drawLine(x + marginX, y + height - 1,
			x + width - 1 - marginX, y + height - 1);
	}
	
	private void draw3(int x, int y, int width, int height) {
		// The halves split height-1 at (height-1)/2 so they meet on one row. Height 21 gives two
		// 10-row halves starting at y and y+10.
		int marginX = width / marginRatio / 2;
		// Draw top part
		graphics.drawArc(x + marginX, y,
			width - 1 - 2 * marginX, (height - 1) / 2, -90, 250);
		// Draw bottom part
		graphics.drawArc(x + marginX, y + (height - 1) / 2,
			width - 1 - 2 * marginX, height - 1 - (height - 1) / 2, -180, 270);
	}
	
	private void draw4(int x, int y, int width, int height)
	{
		// The stem sits right of centre at (width + width/marginRatio)/2, so width 20 puts it at
		// x+12. The crossbar is at 3(height-1)/4, so height 21 puts it at y+15.
		int marginX = width / marginRatio / 2;
		// Draw straight
		graphics.drawLine(
			x + (width + width / marginRatio) / 2, y,
			x + (width + width / marginRatio) / 2, y + height - 1);
		// Draw top slant
		graphics.drawLine(
			x + marginX, y + 3 * (height - 1) / 4,
			x + (width + width / marginRatio) / 2, y);
		// Draw bottom
		graphics.drawLine(
			x + marginX, y + 3 * (height - 1) / 4,
			x + width - 1 - marginX, y + 3 * (height - 1) / 4);
	}
	
	private void draw5(int x, int y, int width, int height)
	{
		int marginX = width / marginRatio;
		// The bar is 5/12 down, so height 24 puts it at y+10. The margin here is the full
		// width/marginRatio, not halved. The sweep 25 - 270 is negative, so the bowl runs
		// clockwise from the top.
		int halfY = 5 * height / 12;
		// Draw top
		graphics.drawLine(
			x + marginX, y,
			x + width - 1 - marginX, y);
		// Draw vertical
		graphics.drawLine(
			x + marginX, y,
			x + marginX, y + halfY);
		// Draw horizontal
		graphics.drawLine(
			x + marginX, y + halfY,
			x + width / 2, y + halfY);
		// Draw bottom part
		graphics.drawArc(x + width / 10, y + halfY,
			width - 1 - marginX, height - 1 - halfY, 90, 25 - 270);
	}
	
	private void draw6(int x, int y, int width, int height)
	{
		int marginX = width / marginRatio;
		// The top stroke is the 90 to 180 degree quadrant of an ellipse wider than the cell. Width
		// 20 makes it 22 wide.
		int halfY = height / 2;
		// Draw bottom part
		graphics.drawArc(x + marginX / 2, y + height - 1 - halfY,
			width - 1 - marginX, halfY, 0, 360);
		// Draw top part
		graphics.drawArc(x + marginX / 2, y,
			2 * (width - 1 - 2 * width / marginRatio), 2 * height - halfY, 90, 90);
	}
	
	private void draw7(int x, int y, int width, int height)
	{
		int marginX = width / marginRatio / 2;
		// Draw top
		graphics.drawLine(
			x + marginX, y,
			x + width - 1 - marginX, y);
		// Draw slanted
		graphics.drawLine(
			x + width / 3, y + height - 1,
			x + width - 1 - marginX, y);
	}
	
	private void draw8(int x, int y, int width, int height)
	{
		// Two full ellipses of width/2 are stacked at x+width/4. Using halfY-1 ends the top one on
		// the row just above y+halfY, where the bottom one starts.
		int halfY = height / 2;
		// Draw top part
		graphics.drawArc(x + width / 4, y,
			width / 2, halfY - 1, 0, 360);
		// Draw bottom part
		graphics.drawArc(x + width / 4, y + halfY,
			width / 2, height - 1 - halfY, 0, 360);
	}
	
	private void draw9(int x, int y, int width, int height)
	{
		int marginX = width / marginRatio;
		// The tail's bounding box starts left of and above the cell, and only its lower right
		// quadrant, -90 to 0 degrees, is drawn.
		int halfY = height / 2;
		// Draw top part
		graphics.drawArc(x + width / 10, y,
			width - 1 - marginX, halfY, 0, 360);
		// Draw bottom part
		graphics.drawArc(x + marginX - (width - 1) / 2, y - (height - 1) / 2,
			2 * (width - 1 - 2 * width / marginRatio), 2 * height - halfY, -90, 90);
	}
	
	private void drawO(int x, int y, int width, int height)
	{
		// The letter O fills the whole cell without the side margins that 0 has.
		graphics.drawArc(x, y, width - 1, height - 1, 0, 360);
	}
	
	/**
	 * An Error related to trying to draw an undefined char.
	 */
	public class FonJDrawUndefinedChar extends Error
	{
		/**
		 * @param	ch the undefined character
		 */
		public FonJDrawUndefinedChar(char ch)
		{
			super("Attempt to draw undefined character '" + ch + "'");
		}
	}
	
	/**
	 * Draw a character
	 *
	 * @param	ch the character to draw
	 * @param	x the x coordinate of the topleft corner
	 * @param	y the y coordinate of the topleft corner
	 * @param	width the width
	 * @param	height the height
	 */
	public void drawChar(char ch, int x, int y, int width, int height)
	{
		// Only digits and capital 'O' are defined. Anything else, including 'o', throws an
		// unchecked Error. The colour is whatever the target already has.
		switch (ch) {
		case '0':
			draw0(x, y, width, height);
			break;
		case '1':
			draw1(x, y, width, height);
			break;
		case '2':
			draw2(x, y, width, height);
			break;
		case '3':
			draw3(x, y, width, height);
			break;
		case '4':
			draw4(x, y, width, height);
			break;
		case '5':
			draw5(x, y, width, height);
			break;
		case '6':
			draw6(x, y, width, height);
			break;
		case '7':
			draw7(x, y, width, height);
			break;
		case '8':
			draw8(x, y, width, height);
			break;
		case '9':
			draw9(x, y, width, height);
			break;
		case 'O':
			drawO(x, y, width, height);
			break;
		default:
			throw new FonJDrawUndefinedChar(ch);
		}
	}	
}
