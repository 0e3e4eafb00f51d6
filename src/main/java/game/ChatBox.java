/*
 * Keeps the wrapped lines of one chat conversation and draws them as a scrolling list, with
 * colored sender labels and inline smiley images. addMessage turns smiley codes into private
 * chars, adds a color marker and a separator char, wraps the text and appends the pieces; paint
 * splits each line on those same chars. The scroll fields are static, so every ChatBox shares one
 * scroll state. That is why only the selected tab recomputes it, and why the constructor calls
 * reset.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatBox {
    public String title;
    public String name;
    public MenuItem sender;
    public MenuItem target;



    /**
     * Wrapped display lines in arrival order; the first piece of each message starts with a char
     * of 3100 plus its color kind.
     */
    private Vector lines = new Vector();
    public String draft = "";
    public int kind;
    public boolean active;
    private int width;
    private int lineHeight = 20;
    /**
     * Content height minus visible height; it is positive only when the lines overflow the view,
     * and scrolling down stops there.
     */
    private int maxScroll = 0;
    /**
     * scrollPos is the target offset in pixels, scrollOffset the offset actually drawn, and
     * scrollVelocity carries leftover sixteenths of a pixel between scroll calls.
     */
    private static int scrollPos, scrollOffset, scrollVelocity, scrollDelta;
    static {
        Static.regClass(5);
        cinitclone();
    }
    public static void cinitclone() {
        // Codes are matched in array order, so ":-SS" is replaced before ":-S" could match its
        // first three chars, and ":*)" before ":*".
        smileyCodes = new String[]{":-SS", ">:)", ":*)", ":-&", "(:|", ":*", ":X", ":((", ";)", ":-/", ":))", ";*)", "|-)",  "<:-P", ":P", "=((", ":->", ":=P~", ":-S", ":D", ">PP", "$-)", ":O", ":|", "*))", "8-|", ":-T", "~X(", "=P~", ":-B",};

        smileyIndex = 0;
    }

    public ChatBox(String title, String name, int kind, MenuItem sender, MenuItem target, boolean active) {
        this.title = title;
        this.name = name;
        this.kind = kind;
        this.sender = sender;
        this.target = target;
        this.active = active;
        // Derived from the screen height and used everywhere as the visible height of the list.
        width = GameScreen.screenHeight - (ChatScreen.marginY << 1) - (16 + 64);
        reset();
    }

    public final void addMessage(String message, final String senderName, int colorKind) {
      
        // Smiley codes are replaced by single characters starting at 30000.
        for (int i = 0; i < smileyCodes.length; i++)
            while (true) {
            	int index;
                // Searching the upper-cased text lets codes with letters, such as ":P", match
                // lowercase input too. The loop repeats until no copy of this code is left, and
                // code i becomes char 30000 + i.
                if ((index = message.toUpperCase().indexOf(smileyCodes[i])) != -1) {
                    message = (new StringBuffer(String.valueOf(message.substring(0, index)))).append((char) (30000 + i)).append(message.substring(index + smileyCodes[i].length())).toString();
                } else {
                    break;
                }
            }
        // Each line starts with a color marker (3100 + kind); '\u0c80' separates the sender from the text.
        String lines[] = Text.wrapLines((new StringBuffer(String.valueOf((char) (3100 + colorKind)))).append(senderName).append(" : ").append('\u0c80').append(message).toString(), GameScreen.screenWidth - ((ChatScreen.marginX << 1) + 3 * 10));
        for (int i = 0; i < lines.length; i++)
            this.lines.addElement(lines[i]);

        // Because scroll state is shared, only the visible tab may jump it to the newest line.
        if (ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex) == this)
            updateScroll();
    }

    /**
     * Sets maxScroll and, when the lines are taller than the view, jumps to the last full page.
     * With width 200 and 15 lines, content is 300, maxScroll is 100, and scrollOffset becomes 300
     * - 10 * 20 = 100. With fewer lines the offset is left unchanged.
     */
    public final void updateScroll() {
        int size = lines.size();
        ProgressBar.getInstance().reset(width, size * 13, scrollOffset);
        maxScroll = size * lineHeight - width;
        if (size * lineHeight > width) {
            scrollOffset = size * lineHeight - (width / lineHeight) * lineHeight;
            scrollPos = scrollOffset;
        }
    }

    /**
     * Draws each line at y = i * lineHeight + 15 inside a clip, shifted up by scrollOffset. Chars
     * are buffered and flushed whenever a separator or smiley char is met, and w grows by each
     * drawn width.
     */
    public final void paint(Graphics g) {
        if (maxScroll > 0)
            ProgressBar.getInstance().draw(g, GameScreen.screenWidth - 48, 0);
        g.setClip(0, 15, GameScreen.screenWidth - (ChatScreen.marginX << 1), GameScreen.screenHeight - (ChatScreen.marginY << 1) - (10 + (10 + 63)));
        g.translate(0, -scrollOffset);
        int start;
        if ((start = scrollOffset / lineHeight) < 0)
            start = 0;
        int end = start + width / lineHeight + 1;
        if (end > lines.size())
            end = lines.size();
        for (int i = 0; i < lines.size(); i++) {
            String imgStr = "";
            String str = (String) lines.elementAt(i);
            int type = 0;
            // A leading char at or above 3100 is a color marker; a line without one keeps type 0
            // but leaves the current color as it was.
            if (str.charAt(0) >= 3100 && (type = str.charAt(0) - 3100) == 0) {
                g.setColor(15783493);
            } else if (type == 1) {
                g.setColor(16777215);
            }
            String line = "";
            if (str.charAt(0) >= 3100) line = str.substring(1, str.length());
            else line = str.substring(0, str.length());
            int w = 0;
            if (line != null) {
                for (int k = 0; k < line.length(); k++) {
                    char kt = line.charAt(k);
                    // Text before the separator is the sender label, drawn yellow for kind 1 and
                    // green otherwise; the message after it is drawn in white.
                    if (kt == '\u0c80') {
                        if (type == 1) {
                            Text.drawRenderedText(g, imgStr, 3 + 7, i * lineHeight + 15, 0xffff00, 0, 0);
                        } else {
                            Text.drawRenderedText(g, imgStr, 3 + 7, i * lineHeight + 15, 0x00ff00, 0, 0);
                        }
                        w += Text.arialPainter.getStringWidth(imgStr);
                        imgStr = "";
                        g.setColor(16777215);
                    } else {
                        // For a smiley char, flush the pending text, draw the 18 by 18 cell at row
                        // kt - 30000 of the tile sheet, and advance 20 pixels.
                        if (kt >= 30000) {
                            Text.drawArialText(g, imgStr, 3 + w + 7, i * lineHeight + 15, 0, 0);
                            w += Text.arialFont.getStringWidth(imgStr);
                            imgStr = "";
                            g.drawRegion(Config.tileSheet, 0, (kt - 30000) * (18), 18, 18, 0, 3 + w + 7, i * lineHeight + 15, 4 | 16);
                            w += (18 + 2);
                        } else imgStr = (new StringBuffer(String.valueOf(imgStr))).append(kt).toString();
                    }
                }
                // Flushes the text left after the last separator or smiley.
                Text.drawArialText(g, imgStr, 3 + w + 7, i * lineHeight + 15, 0, 0);
            }
        }
    }

    /**
     * Moves the target one line up or down within 0..maxScroll, then eases the drawn offset toward
     * it by about a quarter of the gap per call. From offset 0 to target 20: velocity 80 gives a
     * step of 5 and a remainder of 0. The next gap of 15 gives velocity 60, a step of 3 and a
     * remainder of 12.
     */
    public final void scroll(int direction) {
        if (direction == -1 && scrollPos >= lineHeight)
            scrollPos -= lineHeight;
        if (direction == 1 && maxScroll > 0 && scrollPos < maxScroll)
            scrollPos += lineHeight;
        if (scrollOffset != scrollPos) {
            scrollVelocity += (scrollDelta = (scrollPos - scrollOffset) << 2);
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
            ProgressBar.getInstance().update(scrollOffset, scrollOffset + 1);
        }
    }


    /**
     * Returns the shared scroll to the top before recomputing, so a long log then jumps to its
     * last page.
     */
    public final void reset() {
        scrollOffset = 0;
        scrollPos = 0;
        updateScroll();
    }

   public static String[] smileyCodes;
   public static int smileyIndex;

 
    
    /**
     * This also drops the smiley table, so cinitclone must run again before addMessage is used.
     */
    public static void clears() {
        scrollPos = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        smileyCodes = null;
        smileyIndex = 0;
    }
}
