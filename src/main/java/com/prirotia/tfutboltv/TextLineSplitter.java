package com.prirotia.tfutboltv;

import android.graphics.Paint;

/**
 * Line breaking for TextViewEx's justified text.
 */
public class TextLineSplitter {

	/**
	 * Takes from the start of text (one trimmed paragraph) the words that fit in maxWidth, words
	 * drawn spaceWidth apart. Returns { the line (String), the width left over (Float) }. A line
	 * that leaves words for the next ends with the space after its last word, so the caller can cut
	 * it off the paragraph, and its left-over width is spread across its gaps. When the rest of the
	 * paragraph fits, the line is all of it and the width is Float.MIN_VALUE: it is not justified.
	 * A first word wider than maxWidth still makes a line of its own.
	 */
	public static Object[] splitLine(String text, Paint paint, float spaceWidth, float maxWidth) {
		String[] words = text.split(" ");
		float width = 0;
		// Length of the text up to the end of the words taken so far
		int end = 0;
		for (int i = 0; i < words.length; i++) {
			float wordWidth = paint.measureText(words[i]);
			if (i > 0 && width + spaceWidth + wordWidth > maxWidth) {
				return new Object[] { text.substring(0, end + 1), maxWidth - width };
			}
			width += (i > 0 ? spaceWidth : 0) + wordWidth;
			end += (i > 0 ? 1 : 0) + words[i].length();
		}
		return new Object[] { text, Float.MIN_VALUE };
	}
}
