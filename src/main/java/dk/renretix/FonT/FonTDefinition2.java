/*
 * A MIDlet for previewing the FonJ glyphs: a form collects the text, the glyph width and height,
 * and three RRGGBB colors, and its Continue command shows a canvas. The canvas's Exit command
 * returns to that form. On every repaint, the canvas reads the outer class's text fields directly,
 * clears the screen, and draws each character in its own framed cell. Each glyph goes through a
 * FonJDefinition that sends its line and arc calls to the canvas's Graphics through a small
 * adapter.
 */
package dk.renretix.FonT;

import dk.renretix.FonJ.FonJDefinition;
import dk.renretix.FonJ.FonJGraphics;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet for trying out the FonJ character definitions.
 */
public class FonTDefinition2
extends MIDlet
implements CommandListener
{
	static final String className = "FonTDefinition2";
	
	Display display;
	
	Form mainForm;
	TextField characterField,
		widthField,
		heightField,
		colorField,
		colorBorderField,
		colorBackField;
		
	/**
	 * Construct and initialize the MIDlet
	 */
	public FonTDefinition2()
	{
		// The display is fetched once here and shared with every canvas that commandAction
		// creates.
		display = Display.getDisplay(this);
		characterField = new TextField("Character", "", 10, TextField.ANY);
		// These numeric strings are parsed with Integer.parseInt only in paint, so an empty field
		// throws a NumberFormatException there.
		widthField = new TextField("Width", "7", 5, TextField.NUMERIC);
		heightField = new TextField("Height", "7", 5, TextField.NUMERIC);
		// The color strings are parsed in base 16 in paint, and the six-character limit fits
		// RRGGBB.
		colorField = new TextField("Color RRGGBB", "0000FF", 6, TextField.ANY);
		colorBorderField = new TextField("Inner border color RRGGBB", "FFFFFF", 6, TextField.ANY);
		colorBackField = new TextField("Background color RRGGBB", "FFFFFF", 6, TextField.ANY);
	}
	
	/**
	 * Start the MIDlet
	 */
	protected void startApp()
	{
		// The form is built only on the first start, so a later startApp shows the same form with
		// the values already entered.
		if (mainForm == null) {
			mainForm = new Form("FonTDefinition2", new StringItem[] {
				new StringItem(null, "FonTDefinition2: 2025-Apr-04 11.04")} );
			mainForm.append(characterField);
			mainForm.append(widthField);
			mainForm.append(heightField);
			mainForm.append(colorField);
			mainForm.append(colorBorderField);
			mainForm.append(colorBackField);
			mainForm.addCommand(new Command("Continue", Command.SCREEN, 0));
			mainForm.setCommandListener(this);
		}
		display.setCurrent(mainForm);
	}
	
	/**
	 * Pause the MIDlet
	 */
	protected void pauseApp()
	{}
	
	/**
	 * Destroy the MIDlet
	 */
	protected void destroyApp(boolean unconditional)
	{}
	
	/**
	 * Respond to the Continue command by showing the drawing canvas
	 */
	public void commandAction(Command command, Displayable displayable)
	{
		// Continue is the only command on the form, and each press builds a fresh canvas that
		// remembers the form to return to.
		if (command.getCommandType() == Command.SCREEN) {
			this.display.setCurrent(new FonTDefinition2Canvas(
				this.mainForm, this.display)); 
		}
	}
	
	public class FonTDefinition2Canvas
		extends Canvas
		implements CommandListener
	{
		private final Displayable caller;
		private final Display display;
	
		/**
		 * Forwards each call unchanged to the MIDP Graphics, so glyph strokes use whatever color
		 * paint last set.
		 */
		class FonTGraphics2 implements FonJGraphics
		{
			Graphics g;
		
			public FonTGraphics2(Graphics g)
			{
				this.g = g;
			}
		
			public void drawLine(int x1, int y1, int x2, int y2)
			{
				g.drawLine(x1, y1, x2, y2);
			}
		
			public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
			{
				g.drawArc(x, y, width, height, startAngle, arcAngle);
			}
		}
	
		FonTDefinition2Canvas(Displayable caller, Display display)
		{
			this.caller = caller;
			this.display = display;
			this.addCommand(new Command("Exit", Command.SCREEN, 0));
			this.setCommandListener(this);
		}
	
		protected void paint(Graphics graphics)
		{
			FonTGraphics2 fontGraphics = new FonTGraphics2(graphics);
			FonJDefinition fontDefinition = new FonJDefinition(fontGraphics);
			int curWidth = Integer.parseInt(widthField.getString());
			int curHeight = Integer.parseInt(heightField.getString());
			
			// Clear background
			graphics.setColor(Integer.parseInt(colorBackField.getString(), 16));
			// Filling the whole clip region wipes any glyphs left from the previous paint.
			graphics.fillRect(
				graphics.getClipX(),
				graphics.getClipY(),
				graphics.getClipWidth(),
				graphics.getClipHeight());
			
			int startY = 10;
			
			for (int j = 0; j < characterField.getString().length(); j++) {
				char ch;
				int startX;
				
				// Cells step by curWidth + 2: with a width of 7, j = 0 starts at x = 20 and j = 1
				// at x = 29.
				startX = 20 + j * (curWidth + 2);
				ch = characterField.getString().charAt(j);
				
				// Draw an enclosing rectangle
				graphics.setColor(0x00FF00);
				// The green outer frame and the inner border frame leave a curWidth by curHeight
				// box at offset 2 for the glyph.
				graphics.drawRect(startX, startY, curWidth + 3, curHeight + 3);
				graphics.setColor(Integer.parseInt(colorBorderField.getString(), 16));
				graphics.drawRect(startX + 1, startY + 1, curWidth + 1, curHeight + 1);
				
				// Draw a character
				graphics.setColor(Integer.parseInt(colorField.getString(), 16));
				// A character FonJDefinition does not handle throws FonJDrawUndefinedChar, an
				// Error, out of paint.
				fontDefinition.drawChar(ch, startX + 2, startY + 2, curWidth, curHeight);
			}
		}
	
		public void commandAction(Command command, Displayable displayable)
		{
			if (command.getCommandType() == Command.SCREEN) {
				// Exit is the canvas's only command, and it shows the form that was passed in as
				// caller.
				this.display.setCurrent(this.caller); 
			}
		}
	}
}
