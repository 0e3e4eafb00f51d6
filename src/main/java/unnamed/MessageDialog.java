/*
 * A message dialog that wraps each newline-separated paragraph to fit a box 80 px narrower than
 * the screen. The box height comes from the line count, and the box sits 10 px above the bottom
 * margin. A one-row ScrollPanel text field lies below the lines. open must run before paint
 * because it builds lines and the OK and Close buttons. Keys and updates go to the text view
 * first, then to the base Dialog.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends Dialog
{
	private int h;
	private int w;
	public ScrollPanel textView = new ScrollPanel();
	private String[] lines;
	private Action okAction;
	private Action closeAction;
	private int x;
	private int y;
	private static int scrollStep;

	static
	{
		Static.regClass(14);
		cinitclone();
	}

	public static void cinitclone()
	{
		scrollStep = 1;
	}

	public MessageDialog()
	{
		this.textView.focused = true;
		this.commands = this.textView.commands;
	}

	public final void open(String text, Action action, int maxLines)
	{
		this.textView.setText("");
		this.textView.setMaxLines(maxLines);
		String message = text;
		MessageDialog dialog = this;
		dialog.w = GameCanvas.screenWidth - 80;
		String[] paragraphs = BitmapFont.splitString(message, "\n");
		Vector wrapped = new Vector();
		int index = 0;

		while(true)
		{
			if(index >= paragraphs.length)
			{
				dialog.lines = new String[wrapped.size()];

				for(index = 0; index < wrapped.size(); ++index)
				{
					dialog.lines[index] = (String)wrapped.elementAt(index);
				}

				GameUtil.clearVector(wrapped);
				// Each line takes 15 px plus 40 px of padding, with a 55 px minimum: 1 line gives
				// 55 and 3 lines give 85.
				dialog.h = dialog.lines.length * 15 + 40;
				if(dialog.h < 55)
				{
					dialog.h = 55;
				}

				dialog.x = GameCanvas.centerX - dialog.w / 2;
				dialog.y = GameCanvas.screenHeight - GameCanvas.margin - dialog.h - 10;
				dialog.textView.x = dialog.x + 10;
				// The text field starts just below the last text line and is one bar height plus 2
				// px tall.
				dialog.textView.y = dialog.y + dialog.lines.length * 15 + 10;
				dialog.textView.width = dialog.w - 20;
				dialog.textView.height = BaseScreen.barHeight + 2;
				this.okAction = action;
				// Fresh buttons are made on every open. OK runs the caller's action and Close runs
				// DismissAction.
				this.closeAction = new DismissAction(this);
				this.closeButton = new Button("Đóng", this.closeAction);
				this.okButton = new Button("OK", this.okAction);
				return;
			}

			String[] parts = BitmapFont.textFont.wrapText(paragraphs[index], dialog.w - 20);

			for(int part = 0; part < parts.length; ++part)
			{
				wrapped.addElement(parts[part]);
			}

			++index;
		}
	}

	public final void paint(Graphics graphics)
	{
		ChatBox.drawRect(graphics, this.x, this.y, this.w, this.h, 1, 5348813, 3169657);
		int line = 0;

		for(int lineY = this.y; line < this.lines.length; ++line)
		{
			// Each line is drawn centred at centerX, 15 px below the running y, which advances by
			// the normal font height.
			BitmapFont.drawArial(graphics, this.lines[line], GameCanvas.centerX, lineY + 15, 3801118, 3);
			lineY += BitmapFont.normalFont.getHeight();
		}

		this.textView.paint(graphics);
		super.paint(graphics);
	}

	public final void handleKey(int key)
	{
		this.textView.handleKey(key);
		super.handleKey(key);
	}

	public final void update()
	{
		// Each press moves scrollStep by 10 within 0 to 100; a result at or below 1 becomes 0, so
		// 5 goes to 0. The key flag is cleared so one press acts once.
		if(GameCanvas.keyPressed[4])
		{
			scrollStep -= 10;
			if(scrollStep <= 1)
			{
				scrollStep = 0;
			}

			GameCanvas.keyPressed[4] = false;
		}

		if(GameCanvas.keyPressed[6])
		{
			scrollStep += 10;
			if(scrollStep >= 100)
			{
				scrollStep = 100;
			}

			GameCanvas.keyPressed[6] = false;
		}

		this.textView.updateScreen();
		super.update();
	}

	public final void show()
	{
		// Registering as GameCanvas.dialog is what makes this dialog the active one.
		GameCanvas.dialog = this;
		this.textView.focused = true;
	}

	public static void clears()
	{
		scrollStep = 0;
	}
}
