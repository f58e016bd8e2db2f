package com.prirotia.tfutboltv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws its own text when customDraw is true: each paragraph is wrapped to the padded width, and
 * the leftover width of a wrapped line is spread across its word gaps.
 */
public class TextViewEx extends TextView {

	private Paint paint = new Paint();
	private float spaceWidth = 0;
	private float cursorX = 0;
	private float cursorY = 0;
	private float lineHeight = 0;
	private float maxWidth = 0;
	private boolean customDraw = true;
	int lineCounter = 0;
	private Paint.Align align = Paint.Align.LEFT;
	
	private String[] lines;
	private String currentLine;
	private Object[] wrapResult;
	private String lineText;
	private String[] words;
	private float remainingWidth;
	private float wordSpacing;
	
	private Bitmap cacheBitmap = null;
	private boolean drawingCacheEnabled = false;
	
	/**
	 * Each constructor goes through the setPadding override, which adds 10 more, so the horizontal
	 * padding ends up as 20 on each side.
	 */
	@SuppressWarnings("unused")
	public TextViewEx(Context context) { super(context); setPadding(10, 0, 10, 0); }
	@SuppressWarnings("unused")
	public TextViewEx(Context context, AttributeSet attrs) { super(context, attrs); setPadding(10, 0, 10, 0); }
	@SuppressWarnings("unused")
	public TextViewEx(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); setPadding(10, 0, 10, 0); }

	@SuppressLint("NewApi")
	@Override protected void onDraw(Canvas canvas) 
	{
		if (!customDraw)
		{
			super.onDraw(canvas);
			return;
		}
		
		Canvas cacheCanvas = canvas;
		// With caching on, the first draw renders into a view-sized bitmap and later draws only
		// blit that bitmap, so later text or size changes are not re-rendered.
		if (drawingCacheEnabled)
		{
			if (cacheBitmap != null)
			{
				canvas.drawBitmap(cacheBitmap, 0, 0, paint);
				return;
			}
			else
			{
				cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
						Bitmap.Config.ARGB_4444);
				cacheCanvas = new Canvas(cacheBitmap);
			}
		}

		// Setup our paint brush. Use passed in variables so it matches the original text object.
		paint.setColor(getCurrentTextColor());
		paint.setTypeface(getTypeface());
		paint.setTextSize(getTextSize());
		paint.setTextAlign(align);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		// account for padding
		maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// account for lines
		int maxLines = Integer.MAX_VALUE;  // default
		// getMaxLines needs API 16, hence the version check and the NewApi suppression; older
		// devices get no line limit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) maxLines = getMaxLines();
		
		// Split original text to create a paragraph array
		lines = getText().toString().split("((?<=\n)|(?=\n))");

		// Baseline of the first line; each later line moves down by the same amount.
		cursorY = getLineHeight() - .5f;
		lineHeight = cursorY;
	
		spaceWidth = paint.measureText(" ");
		
		// This loop-local lineCounter shadows the field of the same name, and only the local one
		// counts lines here.
		for (int i = 0, lineCounter = 1; i < lines.length; i++) 
		{
			if (lineCounter > maxLines) break;
			
			currentLine = lines[i];
			cursorX = 0;
			if (currentLine.length() == 0) continue;
			
			// The split keeps each "\n" as its own element, e.g. "a\nb" gives ["a", "\n", "b"], so
			// a lone newline only advances the baseline.
			if (currentLine.equals("\n")) 
			{
				cursorY += lineHeight;
				continue;
			} 
			else currentLine = currentLine.trim(); 
			
			// after trim
			if (currentLine.length() == 0) continue;
			// Split off the part of the paragraph that fits in one line
			wrapResult = TextLineSplitter.splitLine(currentLine, paint, spaceWidth, maxWidth);
			lineText = (String) wrapResult[0];
			remainingWidth = (Float) wrapResult[1];
			
			// Split into words
			words = lineText.split(" ");
			// Float.MIN_VALUE from splitLine marks a line that is not justified, so wordSpacing
			// stays 0.
			wordSpacing = 0;
			// Calculate the (average) extra space for underflow lines
			if (remainingWidth != Float.MIN_VALUE) wordSpacing = remainingWidth / (words.length - 1);
			
			for (int j = 0; j < words.length; j++) 
			{
				String word = words[j];
				
				// At the end of the last line draw "..."
				if (lineCounter == maxLines && j == words.length - 1
						&& (lineText.length() < currentLine.length() || i < lines.length - 1)) 
				{
					// On the last allowed line the final word is replaced by "..." when text is
					// left over.
					cacheCanvas.drawText("...", cursorX, cursorY, paint);
				} 
				else 
				{
					if (j == 0) 
					{
						// Intial X position. If the RIGHT alignement is set, adjust the initial cursorX
						if (align == Paint.Align.RIGHT) 
						{
							
							// With RIGHT alignment the x position is the right edge, and the
							// cursor then moves leftwards.
							cacheCanvas.drawText(word, getWidth() - getPaddingRight(), cursorY, paint);
							cursorX += getWidth() - getPaddingRight();
						} 
						else 
						{
							cacheCanvas.drawText(word, getPaddingLeft(), cursorY, paint);
							cursorX += getPaddingLeft();
						}
					} 
					else 
					{
						// Regular draw operation
						cacheCanvas.drawText(word, cursorX, cursorY, paint);
					}
				}
				
				// Update our cursorX position. With right alignemnt we move R to L
				if (align == Paint.Align.RIGHT)
					cursorX -= (paint.measureText(word) + spaceWidth + wordSpacing);
				else 
					cursorX += (paint.measureText(word) + spaceWidth + wordSpacing);
			} // for loop end
			lineCounter++;
			
			// Are there remaining words to render? Update lines[i] with the old text mingled with
			// the new, reset the y location, decrement i (same paragraph please!)
			if(lines[i].length() > 0) {
				// modify our remaining paragraph
				lines[i] = currentLine.substring(lineText.length());
				
				// push down a line only if text remains
				cursorY += (lines[i].length() > 0)?lineHeight:0;
				
				// Repeats this index with the unwrapped remainder; once nothing is left, the
				// empty-string check skips it and the loop moves on.
				i--;
			} 
		} // for lines[] loop end
		
		// write to screen
		if (drawingCacheEnabled)
		{
			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		}
		
	} // onDraw end

	@Override
	public void setDrawingCacheEnabled(boolean cacheEnabled)
	{
		drawingCacheEnabled = cacheEnabled;
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom)
	{
		// Adds 10 to whatever left and right padding is passed, every time it is called.
		super.setPadding(left + 10, top, right + 10, bottom);
	}
	
	public void setTextAlign(Paint.Align a)
	{
		align = a;
	}
}
