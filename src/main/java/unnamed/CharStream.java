package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads characters one byte each from an InputStream for ExpressionTokenizer, keeping every
 * character read with its line and column so that backup can step back over them.
 */
public class CharStream {
	public InputStream in;
	public char[] buffer = new char[64];
	public int[] lines = new int[64];
	public int[] columns = new int[64];
	// Characters read from the stream so far, the index of the current one and of the token start
	public int count;
	public int pos = -1;
	public int tokenBegin;
	// Line and column of the last character read from the stream
	public int line;
	public int column;
	public char prevChar;

	public CharStream(InputStream inputStream, int startLine, int startColumn) {
		in = inputStream;
		line = startLine;
		column = startColumn - 1;
	}

	/**
	 * Returns the next character, from those backed up over first. Throws IOException at the end
	 * of input.
	 */
	public char readChar() throws IOException {
		if (pos + 1 == count) {
			int c = in.read();
			if (c < 0)
				throw new IOException("end of input");
			if (count == buffer.length) {
				char[] b = new char[count * 2];
				int[] l = new int[count * 2];
				int[] k = new int[count * 2];
				System.arraycopy(buffer, 0, b, 0, count);
				System.arraycopy(lines, 0, l, 0, count);
				System.arraycopy(columns, 0, k, 0, count);
				buffer = b;
				lines = l;
				columns = k;
			}
			// A line break moves the character after it to column 1 of the next line; "\r\n"
			// counts as one break.
			if (prevChar == '\n' || prevChar == '\r' && c != '\n') {
				line++;
				column = 0;
			}
			column++;
			prevChar = (char)c;
			buffer[count] = (char)c;
			lines[count] = line;
			columns[count++] = column;
		}
		return buffer[++pos];
	}

	/**
	 * Starts a new token at the next character and returns that character.
	 */
	public char beginToken() throws IOException {
		tokenBegin = pos + 1;
		return readChar();
	}

	public void backup(int amount) {
		pos -= amount;
	}

	public String getImage() {
		return new String(buffer, tokenBegin, pos - tokenBegin + 1);
	}

	// A token begun at the end of input lies just after the last character.
	public int getBeginLine() {
		return tokenBegin < count ? lines[tokenBegin] : line;
	}

	public int getBeginColumn() {
		return tokenBegin < count ? columns[tokenBegin] : column + 1;
	}

	public int getEndLine() {
		return pos < 0 ? line : lines[pos];
	}

	public int getEndColumn() {
		return pos < 0 ? column : columns[pos];
	}
}
