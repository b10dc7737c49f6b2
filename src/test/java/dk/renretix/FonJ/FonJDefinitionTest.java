package dk.renretix.FonJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests of the FonJ font through a FonJGraphics that records its calls
 */
public class FonJDefinitionTest
{
	/**
	 * Each FonJGraphics call is recorded as text so a test can compare the exact drawing sequence.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final FonJDefinition font = new FonJDefinition(new FonJGraphics()
	{
		public void drawLine(int x1, int y1, int x2, int y2)
		{
			calls.add("line " + x1 + "," + y1 + " " + x2 + "," + y2);
		}
		
		public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
		{
			calls.add("arc " + x + "," + y + " " + width + "x" + height + " " + startAngle + "+" + arcAngle);
		}
	});
	
	/**
	 * A '0' and a '1' are drawn in the box they are given
	 */
	@Test
	public void drawsCharactersInTheirBox()
	{
		font.drawChar('0', 10, 20, 20, 30);
		assertEquals(Arrays.asList("arc 12,20 15x29 0+360"), calls);
		calls.clear();
		// The box spans y 20 to 49 (20 + 30 - 1), and the stem is at x 20, the middle of 10 + 20 /
		// 2.
		font.drawChar('1', 10, 20, 20, 30);
		assertEquals(Arrays.asList(
			"line 20,20 20,49",
			"line 17,27 20,20",
			"line 15,49 25,49"), calls);
	}
	
	/**
	 * A character with no definition throws FonJDrawUndefinedChar
	 */
	@Test
	public void undefinedCharacterThrows()
	{
		assertThrows(FonJDefinition.FonJDrawUndefinedChar.class, () -> font.drawChar('A', 0, 0, 7, 7));
		// The throw comes before any drawing, so a rejected character leaves no partial strokes.
		assertEquals(0, calls.size());
	}
}
