/*
 * Loads bitmap fonts from resource files and draws strings by clipping each glyph out of PNG page
 * images, and also measures, wraps and splits text. The constructor reads a header, one width per
 * character and the page images, then flows the glyphs left to right, row by row and page by page
 * to find where each glyph sits. When drawing, a black Graphics colour uses the original pages;
 * any other colour is taken from a small per-font cache of pages, rebuilt by rereading the
 * resource and rewriting each PNG palette. The static initializer builds the shared fonts and
 * renderers that the static draw helpers use.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class BitmapFont
{

  /**
   * Gives the recolour cache ten slots.
   */
  private BitmapFont(String fontPath)
  {
    this(fontPath, 10);
  }

  /**
   * maxPages is the number of recoloured page sets the cache keeps. Any IOException, including a
   * missing resource, goes to the empty catch, so later fields stay unset.
   */
  private BitmapFont(String fontPath, int maxPages)
  {
    loadCount		= 0;
	cachedColor = 0;

    try
    {
      InputStream is = null;
      is = new Object().getClass().getResourceAsStream(fontPath);
      // getResourceAsStream gives null for a missing path; throwing here sends that case to the
      // catch below.
      if(is == null) throw new IOException();
      DataInputStream dis = new DataInputStream(is);
      // Taking available() as the full resource length, dataSize ends up as the offset of the
      // page-count byte once each page subtracts its length plus its 2-byte length prefix,
      // provided the pages end the data. loadPages skips to that offset.
      dataSize = dis.available() - 1;
      this.fontPath = fontPath;
      // The first byte is skipped; the next five bytes are the layout metrics.
      dis.readByte();
      lineHeight = dis.readByte();
      ascent	= dis.readByte();
      spacing	= dis.readByte();
      descent	= dis.readByte();
      spaceWidth = dis.readByte();
      // A character's index in charset is its glyph index in every per-glyph array.
      charset = dis.readUTF();
      int nchars = charset.length();
      charWidths = new int[nchars];
      charX	 = new int[nchars];
      charY	 = new int[nchars];
      charPage = new int[nchars];
      for(int i = 0; i < nchars; i++)
        charWidths[i]	= dis.readByte();

      // Each page is a short length followed by that many bytes of image data.
      int npages	 = dis.readByte();
      pageImages = new Image[npages];
      for(int i = 0; i < npages; i++)
      {
        short datalen = dis.readShort();
        byte data[] = new byte[datalen];
        dis.read(data, 0, datalen);
        pageImages[i]	= Image.createImage(data, 0, datalen);
        dataSize -= datalen + 2;
      }
      // The layout below reads page sizes through activePages, which start as the uncoloured
      // pages.
      activePages = pageImages;

      // Pen position inside the current page; glyphs fill rows lineHeight apart, then move to the
      // next page.
      int x = 0,
        y = 0,
        page = 0,
        maxX = activePages[0].getWidth(),
        maxY = activePages[0].getHeight();
      for(int i = 0; i < nchars; i++)
        if(charWidths[i] < 0)
        {
          // a negative width refers to an earlier glyph to reuse
          int copy = -charWidths[i];
          // Example: a width of -3 copies the width and position of glyph 3, which is read as
          // already placed, so it has to come earlier with a non-negative width.
          charWidths[i]	= charWidths[copy];
          charX[i]	= charX[copy];
          charY[i]	= charY[copy];
          charPage[i]	= charPage[copy];
        }
        else
        {
          // Example: on a page 64 wide, x 60 and width 6 wrap to x 0 on the next row; once y
          // passes the page height, layout moves on to the next page.
          if(x + charWidths[i] > maxX)
          {
            x = 0;
            y += lineHeight;
            if(y > maxY)
            {
              y = 0;
              page++;
              maxX = activePages[page].getWidth();
              maxY = activePages[page].getHeight();
            }
          }
          charX[i]	= x;
          charY[i]	= y;
          charPage[i]	= page;
          x += charWidths[i];
        }

      // A cachedColors entry of 0 marks a free slot, since black is never stored in the cache.
      cachedColors	= new int[maxPages];
      colorUseTime	= new int[maxPages];
      pageCache		= new Image[maxPages][];
      if(mainInstance == null)
        mainInstance = this;
    }
    catch(IOException e) { }
  }


  /**
   * Runs from the static initializer. The arial font gets both a BitmapFont and a FontRenderer;
   * the number font gets only a renderer.
   */
  public static void cinitclone() {
    arialFont = new BitmapFont("/arialFont.fnt");
    arialFontRenderer = new FontRenderer(arialFont);

    normalFont = new BitmapFont("/arialNormalFont.fnt");

    BitmapFont f = new BitmapFont("/font_number.fnt");
    numberFontRenderer = new FontRenderer(f);
  }

  public static void drawYellowNumber(Graphics g, String text, int x, int y, int color){
		// Draws in yellow through the number renderer, with outline colour 0x713624 and anchor
		// value 1.
		g.setColor(0xffff00);
		numberFontRenderer.drawOutlined(g, 0x713624, text, x, y, 1);
  }

  public static void drawArial(Graphics g, String text, int x, int y, int color, int anchor){
		// The colour has to be set first because drawText picks its recoloured pages from
		// g.getColor().
		g.setColor(color);
		arialFont.drawStringColor(g, text, x, y, anchor);
  }

  public static void drawNormal(Graphics g, String text, int x, int y, int color, int anchor){
		g.setColor(color);
		normalFont.drawStringColor(g, text, x, y, anchor);
  }

   public static void drawWithFont(Graphics g, String text, int x, int y, int color, int outlineColor, int anchor){
		g.setColor(color);
		arialFontRenderer.drawOutlined(g, outlineColor, text, x, y, anchor);
  }


  public final int getLineHeight()
  {
    // Example: lineHeight 12 and descent 3 give 15.
    return lineHeight + descent;
  }

  private int charIndex(char ch)
  {
    try
    {
      // indexOf gives -1 for a character missing from charset, which callers treat as unknown.
      return charset.indexOf(ch);
    }
    catch(IndexOutOfBoundsException ex)
    {
      return -1;
    }
  }

  private int drawStringColor(Graphics g, String str, int x, int y, int anchor)
  {
    return drawText(g, str, 0, str.length(), x, y, anchor);
  }


  /**
   * Draws the characters at indices start to start + end - 1, the same range stringWidthRange
   * measures, and returns the pen x after the last one. With no anchor bits set, x and y are the
   * top-left corner.
   */
  public final int drawText(Graphics g, String str, int start, int end, int x, int y, int anchor)
  {
    int xDiff = stringWidthRange(str, start, end);
    // Example: a width of 40 at x 100 starts drawing at 60 with RIGHT, or at 80 with HCENTER.
    if((anchor & Graphics.RIGHT) != 0)
      x -= xDiff;
    else
      if((anchor & Graphics.HCENTER) != 0)
        x -= xDiff / 2;
    if((anchor & Graphics.BOTTOM) != 0)
      y -= lineHeight;
    else
      if((anchor & Graphics.VCENTER) != 0)
        y -= lineHeight / 2;
      else
        if((anchor & Graphics.BASELINE) != 0)
          y -= ascent;

    // pick recoloured pages from the cache, replacing the least recently used slot
    int color = g.getColor() & 0xffffff;
    // The cache is only consulted when the colour changes; further draws in the same colour reuse
    // activePages.
    if(cachedColor != color)
    {
      cachedColor = color;
      // Black draws the original pages, so it never takes a cache slot.
      if(color == 0)
      {
        activePages = pageImages;
      } else
      {
        // newc becomes the slot to fill: -1 on a hit, otherwise the first empty slot, or else the
        // slot with the lowest use time.
        int newc = -1;
        int oldt = 0x7fffffff;
        int n = cachedColors.length;
        for(int i = 0; i < n; i++)
        {
          if(cachedColors[i] == color)
          { 
            activePages = pageCache[i];
            colorUseTime[i] = colorUseCounter++;
            newc = -1;
            break;
          }
          if(cachedColors[i] == 0)
          {
            newc = i;
            break;
          }
          if(colorUseTime[i] < oldt)
          {
            oldt = colorUseTime[i];
            newc = i;
          }
        }

        // On a miss the pages are rebuilt from the resource, replacing whatever colour held that
        // slot before.
        if(newc >= 0)
        {
          Image genered[] = loadPages(fontPath, dataSize, color);
          cachedColors[newc] = color;
          pageCache[newc] = genered;
          colorUseTime[newc] = colorUseCounter++;
          activePages = genered;
        }
      }
    }
    for(int i = start; i < start + end; i++)
    {
      char ch = str.charAt(i);
      if(ch == ' ')
      {
        // A space draws nothing and only advances the pen.
        x += spaceWidth + spacing;
        continue;
      }
      int index = charIndex(ch);
      if(index < 0)
      {
        // A character missing from charset is drawn as an outline box one space wide.
        int charWidth = spaceWidth + spacing;
        g.drawRect(x, y, charWidth - 1, lineHeight - 1);
        x += charWidth;
        continue;
      }
      int srcx = charX[index];
      int srcy = charY[index];
      int width = charWidths[index];
      int page = charPage[index];
      // Glyphs are drawn half the descent lower than y.
      int preprocOffY = y + (descent / 2);
      Image img = activePages[page];
      // The clip is narrowed to the glyph's cell and the page is drawn offset so that only that
      // cell shows; the caller's clip is then restored.
      int oldclipx = g.getClipX();
      int oldclipy = g.getClipY();
      int oldclipw = g.getClipWidth();
      int oldcliph = g.getClipHeight();
      g.clipRect(x, preprocOffY, width, lineHeight);
      g.drawImage(img, x - srcx, preprocOffY - srcy, Graphics.LEFT | Graphics.TOP);
      g.setClip(oldclipx, oldclipy, oldclipw, oldcliph);
      x += width + spacing;
    }

    return x;
  }

  public final int charAdvance(char ch)
  {
    // Uses the same advances drawText applies, including the space and unknown-character cases, so
    // measured widths match what is drawn.
    if(ch == ' ')
      return spaceWidth + spacing;
    int index = charIndex(ch);
    if(index < 0)
      return spaceWidth + spacing;
    else
      return charWidths[index] + spacing;
  }

  public final int stringWidth(String str)
  {
    return stringWidthRange(str, 0, str.length());
  }

  public final int stringWidthRange(String str, int start, int end)
  {
    int num = 0;
    for(int i = start; i < start + end; i++)
    {
      char ch = str.charAt(i);
      num += charAdvance(ch);
    }

    return num;
  }

  /**
   * Reopens the resource, skips to the page-count byte at offset and rebuilds each page with a
   * recoloured palette. It returns null if a page fails the tag check; a page with no PLTE chunk
   * stays null; an exception returns the array as filled so far.
   */
  private Image[] loadPages(String fontPath, int offset, int secondaryColor)
  {
    InputStream is = getClass().getResourceAsStream(fontPath);
    DataInputStream dis = new DataInputStream(is);
    Image images[] = null;
    try
    {
      dis.skip(offset);
      int npages = dis.readByte();
      images = new Image[npages];
      for(int i = 0; i < npages; i++)
      {
        short datalen = dis.readShort();
        byte data[] = new byte[datalen];
        dis.read(data, 0, datalen);
        if(!matchesTag(data, 0, PNG_FILE_POST))
        {
          return null;
        }
        // PNG chunks begin after the 8-byte signature.
        int paletteOffset = findChunk(data, 8, "PLTE");
        if(paletteOffset >= 0)
        {
          // The palette is patched in place before the bytes are decoded.
          patchPalette(data, paletteOffset, secondaryColor);
          images[i] = Image.createImage(data, 0, datalen);
        }
      }

    }
    catch(Exception exception) { }
    finally
    {
      try
      {
        is.close();
      }
      catch(IOException e) { }
    }
    return images;
  }

  /**
   * Returns the offset of the chunk's length field. Each PNG chunk is a 4-byte length, a 4-byte
   * type, its data and a 4-byte CRC, so the next chunk starts len + 12 bytes later. Running past
   * the array throws, and the search then returns -1.
   */
  private int findChunk(byte data[], int start, String id)
  {
    int i = start;
    try
    {
      do
      {
        int len = readInt(data, i);
        if(matchesTag(data, i + 4, id))
          return i;
        i += len + 8 + 4;
      } while(true);
    }
    catch(Exception e) { }
    return -1;
  }

  private static boolean matchesTag(byte data[], int offset, String sourceTag)
  {
    for(int i = 0; i < sourceTag.length(); i++)
    {
      byte b1 = (byte)sourceTag.charAt(i);
      // Compares only the low byte of each tag character.
      byte b2 = data[i + offset];
      if(b1 != b2)
        return false;
    }

    return true;
  }

  private static int readInt(byte data[], int offset)
  {
    // Big-endian 32-bit read; the masks remove sign extension, so bytes 00 00 00 30 give 48.
    int ret = data[offset++] << 24 & 0xff000000;
    ret |= data[offset++] << 16 & 0xff0000;
    ret |= data[offset++] << 8 & 65280;
    ret |= data[offset] & 255;
    return ret;
  }

  /**
   * Turns each palette entry into a tint of secondaryColor. Its grey level ia, the average of r, g
   * and b, runs from the colour itself at 0 to white at 255. Example with 0xff0000: a black entry
   * becomes pure red and a white entry stays white.
   */
  private void patchPalette(byte data[], int offset, int secondaryColor)
  {
    int palen = readInt(data, offset);
    // pos skips the length and type fields to reach the first RGB triple.
    int pos = offset + 8;
    int crOther = secondaryColor >>> 16 & 0xff;
    int cgOther = secondaryColor >>> 8 & 0xff;
    int cbOther = secondaryColor & 0xff;
    for(int ix = 0; ix < palen / 3; ix++)
    {
      int r = data[pos] & 0xff;
      int g = data[pos + 1] & 0xff;
      int b = data[pos + 2] & 0xff;
      int ia = (r + g + b) / 3;
      data[pos++] = (byte)(crOther + ia * (255 - crOther) / 255);
      data[pos++] = (byte)(cgOther + ia * (255 - cgOther) / 255);
      data[pos++] = (byte)(cbOther + ia * (255 - cbOther) / 255);
    }

    // CRC-32 over the chunk type and the patched palette
    int crcpos = offset + 4;
    int crclen = palen + 4;
    byte crcdata[] = data;
    // Reflected CRC-32 that starts at all ones; the value is inverted at the end.
    int c = -1;
    for(int i = crclen; i-- != 0;)
    {
      int ne = (c ^ crcdata[crcpos++]) & 0xff;
      for(int b = 8; b > 0; b--)
        if((ne & 1) == 1)
        {
          int j = ne >>> 1;
          ne = j ^ 0xedb88320;
        } else
        {
          ne >>>= 1;
        }
      c = c >>> 8 ^ ne;
    }

    c = ~c;
    // The CRC sits right after the palette data and is written big-endian.
    int crcOffset = offset + 8 + palen;
    data[crcOffset + 0] = (byte)((c & 0xff000000) >> 24);
    data[crcOffset + 1] = (byte)(c >>> 16 & 0xff);
    data[crcOffset + 2] = (byte)(c >>> 8 & 0xff);
    data[crcOffset + 3] = (byte)c;
  }

  /**
   * Greedy wrap using this font's advances. It breaks at the last space before the width is
   * passed, mid-word if the line has no space, and at every newline; the space or newline at a
   * break is dropped. Screens narrower than 160 get 10 extra pixels.
   */
  public final String[] wrapText(String inputText, int maxWidth)
  {
    if(GameCanvas.screenWidth < 160)
      maxWidth += 10;
    Vector lines = new Vector();
    int lineStart = 0;
    int x = 0;
    int lastSpace = -1;
    int i = 0;
    while(i < inputText.length())
    {
      char ch = inputText.charAt(i);
      if(ch == ' ')
        lastSpace = i;
      x += charAdvance(ch);
      if(x > maxWidth || ch == '\n')
      {
        int endIndex;
        if(ch != '\n')
          if(lastSpace != -1)
            endIndex = lastSpace;
          else
            endIndex = i;
        else
          endIndex = i;
        lines.addElement(inputText.substring(lineStart, endIndex));
        if(inputText.charAt(endIndex) == ' ' || ch == '\n')
          endIndex++;
        // Scanning resumes at the break, so a carried-over word is measured again on the new line.
        i = endIndex;
        lineStart = endIndex;
        x = 0;
        lastSpace = -1;
      }
      else
      {
        i++;
      }
    }

    // Adds whatever text is left after the last break.
    if(i > lineStart)
      lines.addElement(inputText.substring(lineStart, i));
    String result[] = new String[lines.size()];
    for(int idx = 0; idx < result.length; idx++)
      result[idx] = (String)lines.elementAt(idx);

    return result;
  }

  /**
   * Wrap measured with measureWidth. The line grows one character at a time until it is too wide
   * and then steps back one character. It then backs up to the end of the last word unless that
   * would reach lineStart. Input of length 0 or 1 is returned as a single line.
   */
  public static String[] splitLines(String inputText, int maxWidth)
  {
    Vector temp = new Vector();
    int length = inputText.length();
    if(length <= 1)
      return (new String[] {
        inputText
      });
    String tpText = "";
    int lineStart = 0;
    int pos = 0;
    while(true)
    {
      if(measureWidth(tpText) > maxWidth)
      {
        // the last added character no longer fits
        if(pos > 0)
          pos--;
      }
      else
      {
        tpText = new StringBuffer(String.valueOf(tpText)).append(inputText.charAt(pos)).toString();
        pos++;
        // A newline, or reaching the last index, ends the current line.
        if(inputText.charAt(pos) != '\n')
        {
          if(pos < length - 1)
            continue;
          pos = length - 1;
        }
      }
      if(pos != length - 1 && inputText.charAt(pos + 1) != ' ')
      {
        // step back to the last word boundary of the line
        int oldPos = pos;
        while(inputText.charAt(pos + 1) != '\n'
            && (inputText.charAt(pos + 1) != ' ' || inputText.charAt(pos) == ' ')
            && pos != lineStart)
          pos--;
        if(pos == lineStart)
          pos = oldPos;
      }
      String subLine = inputText.substring(lineStart, pos + 1);
      if(subLine.endsWith("\n"))
        subLine = subLine.substring(0, subLine.length() - 1);
      temp.addElement(subLine);
      if(pos == length - 1)
        break;
      // Skips leading spaces of the next line; if only the final character is left, it becomes its
      // own line when it is above a space.
      for(lineStart = pos + 1; lineStart != length - 1 && inputText.charAt(lineStart) == ' '; lineStart++) ;
      if(lineStart == length - 1)
      {
        if(inputText.charAt(lineStart) > ' ')
          temp.addElement(inputText.substring(lineStart));
        break;
      }
      pos = lineStart;
      tpText = "";
    }
    String ourTest[] = new String[temp.size()];
    for(int i = 0; i < temp.size(); i++)
      ourTest[i] = (String)temp.elementAt(i);

    return ourTest;
  }

  private static int measureWidth(String str)
  {
    int n = 0;
    for(int ix = 0; ix < str.length(); ix++)
    {
      char ch = str.charAt(ix);
      // Characters at or above this code point count a fixed 20; all others use the arial
      // renderer's width.
      if(ch >= '\u7530')
        n += 20;
      else
        n += arialFontRenderer.charWidth(ch);
    }

    return n;
  }

  /**
   * First counts the matches to size the array. n matches give n + 1 parts, empty parts included,
   * so "a,,b" split on "," gives a, an empty string and b.
   */
  public static String[] splitString(String str, String pattern)
  {
    int howMany = 0;
    int from = 0;
    int length = pattern.length();
    int found = str.indexOf(pattern, from);
    for(; found != -1; found = str.indexOf(pattern, found + length))
      howMany++;

    String strs[] = new String[howMany + 1];
    found = str.indexOf(pattern);
    from = 0;
    int i = 0;
    while(found != -1)
    {
      strs[i] = str.substring(from, found);
      from = found + length;
      found = str.indexOf(pattern, from);
      i++;
    }
    strs[i] = str.substring(from, str.length());
    return strs;
  }

  public static void clears(){
	  // The static draw helpers use these fields, so cinitclone has to run again before drawing.
	  normalFont = null;
	  arialFont = null;
	  arialFontRenderer = null;
	  numberFontRenderer = null;
	  mainInstance = null;
  }

  static 
  {
    // Runs on first use of the class and builds the shared fonts.
    Static.regClass(27);
    cinitclone();
  }

  public static BitmapFont normalFont;
  public static BitmapFont arialFont;
  public static FontRenderer arialFontRenderer;
  private static FontRenderer numberFontRenderer;
  private String fontPath;
  private Image pageImages[];
  /**
   * Either pageImages or a cached recoloured set matching cachedColor.
   */
  private Image activePages[];
  private int lineHeight;
  private int ascent;
  private int spacing;
  private int descent;
  private int spaceWidth;
  private static final String PNG_FILE_POST = "";
  private int loadCount;
  /**
   * Colour activePages was built for; it starts at 0 to match the original pages.
   */
  private int cachedColor;
  private int offset = 0;
  private int dataSize = 0;
  private String charset;
  private int charWidths[];
  private int charX[];
  private int charY[];
  private int charPage[];
  /**
   * Increasing stamp written on each cache use; the lowest stamp is replaced first.
   */
  private int colorUseCounter;
  private int colorUseTime[];
  private int cachedColors[];
  private Image pageCache[][];
  private static BitmapFont mainInstance;
}
