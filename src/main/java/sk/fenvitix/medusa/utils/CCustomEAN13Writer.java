package sk.fenvitix.medusa.utils;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The type C custom ean 13 writer. Besides encoding, it remembers the positions of the black guard lines, which are rendered longer.
 */
public class CCustomEAN13Writer extends OneDimensionalCodeWriter
{
	/**  The constant BARCODE_BASE_HEIGHT. */
	public static final float BARCODE_BASE_HEIGHT = 0.75f;

	/**  The constant CODE_WIDTH. */
	private static final int CODE_WIDTH = 3 + // start guard
			(7 * 6) + // left bars
			5 + // middle guard
			(7 * 6) + // right bars
			3; // end guard
	/**  The constant DEFAULT_MARGIN. */
	private static final int DEFAULT_MARGIN = 10;

	/**  The constant FIRST_DIGIT_ENCODINGS. */
	static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

	/**  The constant START_END_PATTERN. */
	static final int[] START_END_PATTERN = {1, 1, 1};

	/**  The constant L_PATTERNS. */
	static final int[][] L_PATTERNS = { //
	{3, 2, 1, 1}, // 0
			{2, 2, 2, 1}, // 1
			{2, 1, 2, 2}, // 2
			{1, 4, 1, 1}, // 3
			{1, 1, 3, 2}, // 4
			{1, 2, 3, 1}, // 5
			{1, 1, 1, 4}, // 6
			{1, 3, 1, 2}, // 7
			{1, 2, 1, 3}, // 8
			{3, 1, 1, 2} // 9
	};

	/**  The constant MIDDLE_PATTERN. */
	static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
	/**  The constant L_AND_G_PATTERNS. */
	static final int[][] L_AND_G_PATTERNS;

	//list of positions of black long lines
	/**  The M long line positions. */
	private List<Integer> mLongLinePositions = new ArrayList<>();

	/**
	 * Fills L_AND_G_PATTERNS: entries 0-9 are the L patterns and entries 10-19 are the same widths
	 * in reverse order, so adding 10 to a digit selects its G pattern.
	 */
	static
	{
		L_AND_G_PATTERNS = new int[20][];
		System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
		for (int i = 10; i < 20; i++)
		{
			int[] widths = L_PATTERNS[i - 10];
			int[] reversedWidths = new int[widths.length];
			for (int j = 0; j < widths.length; j++)
			{
				// Reverses the widths, for example L for 1 {2, 2, 2, 1} becomes G for 1 {1, 2, 2,
				// 2}.
				reversedWidths[j] = widths[widths.length - j - 1];
			}
			L_AND_G_PATTERNS[i] = reversedWidths;
		}
	}

	/**
	 * Appends the pattern to the encoded array and remembers positions of guard lines, which are rendered longer.
	 *
	 * @param target  encoded black 1bit lines
	 * @param pos     exact position of pattern in encoded array
	 * @param pattern widths of the alternating lines
	 * @param startColor  color of the first line
	 * @return total width of the appended pattern
	 */
	public int appendPatternAndConsiderLongLinePosition(boolean[] target, int pos, int[] pattern, boolean startColor)
	{
		int patternLength = 0;
		for (int len : pattern)
		{
			for (int j = 0; j < len; j++)
			{
				// The comparison uses array identity, so only the shared START_END_PATTERN and
				// MIDDLE_PATTERN arrays mark their modules as long lines. A copy with the same
				// values would not be marked.
				if (pattern.equals(START_END_PATTERN) || pattern.equals(MIDDLE_PATTERN) || pattern.equals(START_END_PATTERN))
					mLongLinePositions.add(pos);
				// Every module of a marked pattern is recorded, white modules included, but
				// rendering only draws black modules, so a recorded white position has no effect.
				target[pos++] = startColor;
			}
			patternLength += len;
			// Bars and spaces alternate, so each width run takes the opposite colour of the one
			// before it.
			startColor = !startColor; // Flip color
		}
		return patternLength;
	}

	@Override
	public boolean[] encode(String contents)
	{
		// Only 13 characters are accepted here. Digit validity is checked by the checksum call
		// below, which throws FormatException on a non-digit.
		int length = contents.length();
		if (length != 13)
		{
			throw new IllegalArgumentException("Requested contents should be 13 digits long, but got " + length);
		}

		try
		{
			if (!checkStandardUPCEANChecksum(contents))
			{
				throw new IllegalArgumentException("Contents do not pass checksum");
			}
		}
		catch (FormatException fe)
		{
			// Both the checksum failure and the non-digit case surface to callers as
			// IllegalArgumentException.
			throw new IllegalArgumentException("Illegal contents");
		}

		int firstDigit = Integer.parseInt(contents.substring(0, 1));
		// FIRST_DIGIT_ENCODINGS is indexed by the first digit, which is in 0-9 because the
		// checksum has already validated every character.
		int parities = FIRST_DIGIT_ENCODINGS[firstDigit];
		boolean[] result = new boolean[CODE_WIDTH];
		int pos = 0;

		pos += appendPatternAndConsiderLongLinePosition(result, pos, START_END_PATTERN, true);

		// The first digit selects L or G pattern for each digit of the left half
		for (int i = 1; i <= 6; i++)
		{
			int digit = Integer.parseInt(contents.substring(i, i + 1));
			// Bit (6 - i) of the parity mask picks G (set) or L (clear) for left digit i. Digit 1
			// reads bit 5 and digit 6 reads bit 0.
			if ((parities >> (6 - i) & 1) == 1)
			{
				digit += 10;
			}
			pos += appendPatternAndConsiderLongLinePosition(result, pos, L_AND_G_PATTERNS[digit], false);
		}

		// The middle guard starts with a white module, the opposite of the start guard, which
		// began black.
		pos += appendPatternAndConsiderLongLinePosition(result, pos, MIDDLE_PATTERN, false);

		for (int i = 7; i <= 12; i++)
		{
			int digit = Integer.parseInt(contents.substring(i, i + 1));
			// Right-half digits always use the L widths starting black. This is the inverted
			// colouring of the left-half L widths, which start white.
			pos += appendPatternAndConsiderLongLinePosition(result, pos, L_PATTERNS[digit], true);
		}
		// Its return value is ignored, and pos should end at CODE_WIDTH, which is 95.
		appendPatternAndConsiderLongLinePosition(result, pos, START_END_PATTERN, true);

		return result;
	}

	/**
	 * Encode and render c bit matrix wrapper.
	 *
	 * @param contents  the contents
	 * @param width     the width
	 * @param height    the height
	 * @return the c bit matrix wrapper
	 */
	public CBitMatrixWrapper encodeAndRender(String contents, int width, int height)
	{
		// encode appends to mLongLinePositions and never clears it, so one instance reused for
		// several codes keeps adding positions. The guard positions are the same for every EAN-13,
		// though.
		boolean[] result = encode(contents);
		// Adds DEFAULT_MARGIN modules of quiet-zone allowance to the 95 code modules, giving 105.
		int codeWidth = result.length + DEFAULT_MARGIN;
		width = Math.max(width, codeWidth);
		height = Math.max(1, height);
		// Integer module width. For example, width 300 gives multiple 2 and leftPadding (300 -
		// 190) / 2 = 55.
		int multiple = width / codeWidth;
		int leftPadding = (width - (result.length * multiple)) / 2;

		BitMatrix output = new BitMatrix(width, height);
		int currentWidth = leftPadding;
		for (int i = 0; i < result.length; i++)
		{
			if (result[i])
			{
				// Guard modules are drawn at full height, and the others at 75% of height,
				// truncated.
				output.setRegion(currentWidth, 0, multiple, ((mLongLinePositions.contains(i)) ? height : (int) (height * BARCODE_BASE_HEIGHT)));
			}
			currentWidth += multiple;
		}

		// leftPadding is returned so callers can align the human-readable digits under the bars.
		return new CBitMatrixWrapper(output, leftPadding);
	}

	/**
	 * Check standard upcean checksum boolean.
	 *
	 * @param s  the s
	 * @return the boolean
	 * @throws FormatException  the format exception
	 */
	public static boolean checkStandardUPCEANChecksum(CharSequence s) throws FormatException
	{
		int length = s.length();
		if (length == 0)
		{
			return false;
		}

		int sum = 0;
		// Starting from the second-to-last character, every other digit counts with weight 3. The
		// last character, which is the check digit itself, counts with weight 1.
		for (int i = length - 2; i >= 0; i -= 2)
		{
			int digit = (int) s.charAt(i) - (int) '0';
			if (digit < 0 || digit > 9)
			{
				throw FormatException.getFormatInstance();
			}
			sum += digit;
		}
		sum *= 3;
		for (int i = length - 1; i >= 0; i -= 2)
		{
			int digit = (int) s.charAt(i) - (int) '0';
			if (digit < 0 || digit > 9)
			{
				throw FormatException.getFormatInstance();
			}
			sum += digit;
		}
		// An empty input returns false instead of throwing an exception.
		return sum % 10 == 0;
	}


	/**
	 * The type C bit matrix wrapper.
	 */
	public static class CBitMatrixWrapper
	{
		/**  The Matrix. */
		public final BitMatrix matrix;
		/**  The Left padding. */
		public final int leftPadding;


		/**
		 * Instantiates a new C bit matrix wrapper.
		 *
		 * @param matrix         the matrix
		 * @param leftPadding  the left padding
		 */
		public CBitMatrixWrapper(BitMatrix matrix, int leftPadding)
		{
			this.matrix = matrix;
			this.leftPadding = leftPadding;
		}

	}
}
