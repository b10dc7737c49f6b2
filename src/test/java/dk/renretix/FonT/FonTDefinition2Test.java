/*
 * Drives the FonTDefinition2 MIDlet inside MicroEmulator's headless host. One MIDlet and its
 * Display are started once for the class and shared by every test, so values typed in one test
 * stay in the form for the next. Tests wait for the expected screen and fire commands straight at
 * the MIDlet or canvas as a CommandListener. They then check either the form's field values or
 * pixels of the canvas painted into an offscreen image.
 */
package dk.renretix.FonT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the FonTDefinition2 MIDlet in MicroEmulator's headless host
 */
public class FonTDefinition2Test
{
	private static MIDlet midlet;
	private static Display display;
	
	/**
	 * Start the MIDlet
	 */
	@BeforeClass
	public static void start()
	{
		// Blocks only long enough to launch the host; the MIDlet's first screen may appear later,
		// which is why the tests poll with waitFor.
		Headless.main(new String[] {"dk.renretix.FonT.FonTDefinition2"});
		midlet = MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
	}
	
	/**
	 * Polls the current screen up to 50 times, 100 ms apart (about 5 seconds), then fails the test
	 * if it is still not of the given type.
	 */
	private static Displayable waitFor(Class<?> type) throws InterruptedException
	{
		for (int i = 0; i < 50 && !type.isInstance(display.getCurrent()); i++) {
			Thread.sleep(100);
		}
		assertTrue(type.isInstance(display.getCurrent()));
		return display.getCurrent();
	}
	
	private static String fields(Form form)
	{
		String fields = "";
		// Starts at 1 because item 0 is the title StringItem; every later item must be a TextField
		// or the cast throws.
		for (int i = 1; i < form.size(); i++) {
			TextField field = (TextField) form.get(i);
			fields += field.getLabel() + "=" + field.getString() + "|";
		}
		return fields;
	}
	
	private static Image paint(Canvas canvas) throws Exception
	{
		Image image = Image.createImage(120, 60);
		// paint is protected, so it is reached by reflection; invoke still dispatches to the
		// MIDlet's own Canvas subclass override.
		Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(canvas, image.getGraphics());
		return image;
	}
	
	private static int rgb(Image image, int x, int y)
	{
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so results compare directly with RRGGBB values such as 0xFFFF00.
		return pixel[0] & 0xFFFFFF;
	}
	
	/**
	 * The form with its defaults, Continue to the canvas that draws each character in its box,
	 * and Exit back to the form with what was typed kept
	 */
	@Test
	public void formCanvasAndBack() throws Exception
	{
		Form form = (Form) waitFor(Form.class);
		assertEquals("FonTDefinition2: 2025-Apr-04 11.04", ((StringItem) form.get(0)).getText());
		assertEquals("Character=|Width=7|Height=7|Color RRGGBB=0000FF|Inner border color RRGGBB=FFFFFF|"
			+ "Background color RRGGBB=FFFFFF|", fields(form));
		((TextField) form.get(1)).setString("08");
		((TextField) form.get(2)).setString("20");
		((TextField) form.get(3)).setString("30");
		((TextField) form.get(5)).setString("FF0000");
		((TextField) form.get(6)).setString("FFFF00");
		((CommandListener) midlet).commandAction(new Command("Continue", Command.SCREEN, 0), form);
		Canvas canvas = (Canvas) waitFor(Canvas.class);
		Image image = paint(canvas);
		// (5,5) lies left of the first box, so only the yellow background typed into field 6 shows
		// there.
		assertEquals(0xFFFF00, rgb(image, 5, 5));
		// Boxes at x 20 and 42: green, then the inner border
		assertEquals(0x00FF00, rgb(image, 20, 25));
		assertEquals(0xFF0000, rgb(image, 21, 25));
		assertEquals(0x00FF00, rgb(image, 42, 25));
		assertEquals(0xFF0000, rgb(image, 43, 25));
		// The '0' is a wide ring, the '8' two small rings that meet in the middle
		assertEquals(0x0000FF, rgb(image, 24, 26));
		assertEquals(0xFFFF00, rgb(image, 31, 26));
		assertEquals(0x0000FF, rgb(image, 54, 26));
		assertEquals(0xFFFF00, rgb(image, 46, 26));
		((CommandListener) canvas).commandAction(new Command("Exit", Command.SCREEN, 0), canvas);
		// Exit must return the very same Form object, not a rebuilt one, with the typed values
		// still in it.
		assertEquals(form, waitFor(Form.class));
		assertEquals("Character=08|Width=20|Height=30|Color RRGGBB=0000FF|Inner border color RRGGBB=FF0000|"
			+ "Background color RRGGBB=FFFF00|", fields(form));
	}
	
	/**
	 * An empty Character field paints only the background
	 */
	@Test
	public void noCharactersPaintsOnlyBackground() throws Exception
	{
		Form form = (Form) waitFor(Form.class);
		((TextField) form.get(1)).setString("");
		((CommandListener) midlet).commandAction(new Command("Continue", Command.SCREEN, 0), form);
		Image image = paint((Canvas) waitFor(Canvas.class));
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		// The expected colour is read back from field 6 as hex, whatever an earlier test left
		// there.
		int background = Integer.parseInt(((TextField) form.get(6)).getString(), 16);
		for (int i = 0; i < pixels.length; i++) {
			assertEquals(background, pixels[i] & 0xFFFFFF);
		}
		((CommandListener) display.getCurrent()).commandAction(new Command("Exit", Command.SCREEN, 0), display.getCurrent());
		waitFor(Form.class);
	}
	
	/**
	 * A pause and resume shows the same form again with what was typed kept
	 */
	@Test
	public void resumeShowsTheForm() throws Exception
	{
		Form form = (Form) waitFor(Form.class);
		String typed = fields(form);
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		// A pause followed by a start, made through MIDletAccess, mimics the platform suspending
		// and resuming the MIDlet.
		access.pauseApp();
		access.startApp();
		assertEquals(form, waitFor(Form.class));
		assertEquals(typed, fields(form));
	}
}
