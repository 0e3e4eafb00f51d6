/*
 * Holds one chat tab's wrapped message lines and draws them with inline emoticon images and a
 * colored sender name, with smooth scrolling. addMessage swaps emoticon text for marker chars,
 * adds a category marker and splits the text into lines that fit the width. paint decodes those
 * markers back while drawing. Scroll state lives in static fields, so every panel shares one
 * offset, and resetScroll or clears restarts it. Each call to scroll moves one easing step and
 * keeps the progress bar in step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChatPanel {
    static {
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Fills the emoticon table: the entry at index i becomes marker char 30000 + i, and paint maps
     * that char to tile row i of ScrollPicker.tiles. This must run again after clears, because
     * addMessage reads emoticons.length.
     */
    public static void cinitclone() {
        emoticons = new String[]{":-SS", ">:)", ":*)", ":-&", "(:|", ":*", ":X", ":((", ";)", ":-/", ":))", ";*)", "|-)", "<:-P", ":P", "=((", ":->", ":=P~", ":-S", ":D", ">PP", "$-)", ":O", ":|", "*))", "8-|", ":-T", "~X(", "=P~", ":-B"};
        emoticonIndex = 0;
    }

    public ChatPanel(String title, String subtitle, int category, Button leftCommand, Button rightCommand, boolean closable) {
        this.title = title;
        this.subtitle = subtitle;
        this.gap = category;
        this.leftButton = leftCommand;
        this.rightButton = rightCommand;
        this.closable = closable;
        // The view height is the screen height less both vertical margins and 80 pixels.
        // resetScroll then restarts the shared scroll state for this panel.
        this.visibleHeight = GameCanvas.screenHeight - (ChatScreen.verticalMargin << 1) - 80;
        this.resetScroll();
    }

    public final void addMessage(String message, String description, int category) {
        int loc;
        // Emoticons are replaced by a single char: 30000 + emoticon index
        for (int i = 0; i < emoticons.length; ++i) {
            // Matching runs on the upper-cased text, so ":p" also matches ":P", while the splice
            // cuts the original string at the same index. Earlier table entries win, so ":-SS" is
            // replaced before ":-S" can match inside it. The loop ends because no marker char
            // appears in any emoticon.
            while ((loc = message.toUpperCase().indexOf(emoticons[i])) != -1) {
                message = new StringBuffer(String.valueOf(message.substring(0, loc))).append((char) (30000 + i)).append(message.substring(loc + emoticons[i].length())).toString();
            }
        }
        // First char encodes the category (3100 + category), '\u0c80' separates sender and text
        final String[] lines = BitmapFont.splitLines(new StringBuffer(String.valueOf((char) (category + 3100)) + description).append(" : ").append('\u0c80').append(message).toString(), GameCanvas.screenWidth - ((ChatScreen.sideMargin << 1) + 30));
        // Only the first wrapped line starts with the category marker, and continuation lines
        // begin with ordinary text.
        for (int i = 0; i < lines.length; ++i) {
            this.messages.addElement(lines[i]);
        }
        // The shared scroll range is recomputed only for the tab that ChatScreen currently has
        // selected, so a message sent to a hidden tab leaves the scroll state alone.
        if (ChatScreen.getInstance().getTab(ChatScreen.getInstance().selected) == this) {
            this.updateScrollRange();
        }
    }

    public final void updateScrollRange() {
        final int size;
        ProgressBar.getInstance().setRange(this.visibleHeight, (size = this.messages.size()) * 13, scrollOffset);
        this.maxScroll = size * this.lineHeight - this.visibleHeight;
        // When the content is taller than the view, the offset jumps to the bottom, with the view
        // height rounded down to whole lines. Example: 10 lines of 20 with visibleHeight 120 give
        // maxScroll 80 and scrollOffset 200 - 120 = 80. Setting the target to the same value keeps
        // scroll from easing away.
        if (size * this.lineHeight > this.visibleHeight) {
            scrollOffset = size * this.lineHeight - this.visibleHeight / this.lineHeight * this.lineHeight;
            scrollTarget = scrollOffset;
        }
    }

    public final void paint(Graphics graphics) {
        // The scroll bar is drawn only when the content overflows the view.
        if (this.maxScroll > 0) {
            ProgressBar.getInstance().draw(graphics, GameCanvas.screenWidth - 48, 0);
        }
        // The clip covers the message area starting 15 pixels down. Translating by the shared
        // offset then moves line i, drawn at y = i * 20 + 15, into place.
        graphics.setClip(0, 15, GameCanvas.screenWidth - (ChatScreen.sideMargin << 1), GameCanvas.screenHeight - (ChatScreen.verticalMargin << 1) - 83);
        graphics.translate(0, -scrollOffset);
        int i;
        if ((i = scrollOffset / this.lineHeight) < 0) {
            i = 0;
        }
        int endLine;
        if ((endLine = i + this.visibleHeight / this.lineHeight + 1) > this.messages.size()) {
            endLine = this.messages.size();
        }
        for (i = 0; i < this.messages.size(); ++i) {
            String segment = "";
            final String line = (String) this.messages.elementAt(i);
            int colorType = 0;
            // A first char of 3100 or more is the category marker written by addMessage.
            // Categories 0 and 1 each set a color, and other categories keep the current color.
            if (line.charAt(0) >= '\u0c1c') {
                if ((colorType = line.charAt(0) - 3100) == 0) {
                    graphics.setColor(15783493);
                } else if (colorType == 1) {
                    graphics.setColor(16777215);
                }
            }
            String text;
            if (line.charAt(0) >= '\u0c1c') {
                text = line.substring(1, line.length());
            } else {
                text = line.substring(0, line.length());
            }
            int offsetX = 0;
            if (text != null) {
                for (int charIndex = 0; charIndex < text.length(); ++charIndex) {
                    char ch;
                    // The separator ends the sender part. That text is drawn with drawWithFont in
                    // one color for category 1 and another for the rest, then the color is reset
                    // for the message text.
                    if ((ch = text.charAt(charIndex)) == '\u0c80') {
                        if (colorType == 1) {
                            BitmapFont.drawWithFont(graphics, segment, 10, i * this.lineHeight + 15, 16776960, 0, 0);
                        } else {
                            BitmapFont.drawWithFont(graphics, segment, 10, i * this.lineHeight + 15, 65280, 0, 0);
                        }
                        offsetX += BitmapFont.arialFontRenderer.getWidth(segment);
                        segment = "";
                        graphics.setColor(16777215);
                    } else if (ch >= '\u7530') {
                        BitmapFont.drawArial(graphics, segment, offsetX + 10, i * this.lineHeight + 15, 0, 0);
                        offsetX += BitmapFont.arialFont.getWidth(segment);
                        segment = "";
                        graphics.drawRegion(ScrollPicker.tiles, 0, (ch - '\u7530') * 18, 18, 18, 0, offsetX + 10, i * this.lineHeight + 15, 20);
                        offsetX += 20;
                    } else {
                        segment = new StringBuffer(String.valueOf(segment)).append(ch).toString();
                    }
                }
                // Draws the text left over after the last separator or emoticon.
                BitmapFont.drawArial(graphics, segment, offsetX + 10, i * this.lineHeight + 15, 0, 0);
            }
        }
    }

    /**
     * Direction -1 moves the target up one line if at least one line is above it. Direction 1
     * moves it down while it is below maxScroll. Any other value only continues the easing.
     */
    public final void scroll(final int direction) {
        if (direction == -1 && scrollTarget >= this.lineHeight) {
            scrollTarget -= this.lineHeight;
        }
        if (direction == 1 && this.maxScroll > 0 && scrollTarget < this.maxScroll) {
            scrollTarget += this.lineHeight;
        }
        if (scrollOffset != scrollTarget) {
            // Each step moves the offset about a quarter of the remaining gap, and the low 4 bits
            // of scrollSpeed carry the fraction. From 0 toward 20: delta 80 gives offset 5 with
            // speed 0, then delta 60 gives offset 8 with speed 12.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollSpeed += scrollDelta;
            scrollOffset += scrollSpeed >> 4;
            scrollSpeed &= 0xF;
            ProgressBar.getInstance().update(scrollOffset, scrollOffset + 1);
        }
    }

    /**
     * After zeroing, updateScrollRange may pin the offset to the bottom, so the target is synced
     * to the result afterwards.
     */
    public final void resetScroll() {
        scrollOffset = 0;
        scrollTarget = 0;
        this.updateScrollRange();
        scrollTarget = scrollOffset;
    }

    /**
     * Resets all shared static state and drops the emoticon table. cinitclone must run before the
     * next addMessage.
     */
    public static void clears() {
        scrollTarget = 0;
        scrollOffset = 0;
        scrollSpeed = 0;
        scrollDelta = 0;
        ChatPanel.emoticons = null;
        ChatPanel.emoticonIndex = 0;
    }

    public Button leftButton;
    public Button rightButton;
    private Vector messages = new Vector();
    public String title;
    public String subtitle;
    public String input = "";
    public int gap;
    public boolean closable;
    private int visibleHeight;
    private int lineHeight = 20;
    private int maxScroll = 0;
    /**
     * These four scroll fields are static, so every ChatPanel instance shares them.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollSpeed;
    private static int scrollDelta;
    public static String[] emoticons;
    public static int emoticonIndex;
}
