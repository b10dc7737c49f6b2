/*
 * Drawing surface that the digit font draws through, using only lines and arcs.
 */
package dk.renretix.FonJ;

public interface FonJGraphics
{
	void drawLine(int x1, int y1, int x2, int y2);
	void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle);
}
