/*
 * Pins the behaviour of StdLib's static string, number and file-name helpers by example, including
 * null and empty inputs, and checks that checkDir creates nested directories under a temporary
 * folder.
 */
package jp.co.drarilor.aglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 標準Libクラスのテスト
 */
public class StdLibTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void changesOnlyTheFirstLetter() {
		// Only the first character changes case, and null yields an empty string.
		assertEquals("nAME", StdLib.getLowerName("NAME"));
		assertEquals("", StdLib.getLowerName(null));
		assertEquals("Name", StdLib.getClassNameUpper("name"));
		assertEquals("", StdLib.getClassNameUpper(""));
	}

	@Test
	public void checkDirCreatesMissingDirectories() {
		File dir = new File(folder.getRoot(), "a/b");
		StdLib.checkDir(dir.getPath());
		assertTrue(dir.isDirectory());
	}

	@Test
	public void numericAndEmptyValueConversions() {
		assertTrue(StdLib.isNumeric("-12"));
		assertFalse(StdLib.isNumeric("12a"));
		// 3000000000 exceeds the int range, so the check is expected to fail even though every
		// character is a digit.
		assertFalse(StdLib.isNumeric("3000000000"));
		// Negative values, given as int or as text, become empty; other values pass through as
		// text.
		assertEquals("", StdLib.minusToSpace(-1));
		assertEquals("5", StdLib.minusToSpace(5));
		assertEquals("", StdLib.minusToSpace("-1"));
		assertEquals("7", StdLib.minusToSpace("7"));
		// Both null and a blank string become a pair of double quotes.
		assertEquals("\"\"", StdLib.chgNullStr(null));
		assertEquals("\"\"", StdLib.chgNullStr(" "));
		assertEquals("a", StdLib.chgNullStr("a"));
	}

	@Test
	public void splitsFileNameParts() {
		assertEquals("a.tar", StdLib.removeFileExtension("a.tar.gz"));
		// A leading dot does not count as an extension separator; in getFileExtension a name
		// without a dot comes back whole.
		assertEquals(".ext", StdLib.removeFileExtension(".ext"));
		assertEquals("name", StdLib.removeFileExtension("name"));
		assertEquals("cff", StdLib.getFileExtension("a.cff"));
		assertEquals("readme", StdLib.getFileExtension("readme"));
		assertNull(StdLib.getFileExtension(null));
	}

	@Test
	public void padsAndCutsToLength() {
		assertEquals("005", StdLib.lpad("5", 3, "0"));
		// Whole pad strings are expected to be added while they fit, with the leading characters
		// of the pad filling the rest: "1" to length 4 with "ab" gives "ab1" and then one more
		// "a", making "aab1".
		assertEquals("aab1", StdLib.lpad("1", 4, "ab"));
		assertEquals("abxyx", StdLib.rpad("ab", 5, "xy"));
		// Input longer than the length is cut, keeping its start.
		assertEquals("abc", StdLib.rpad("abcdef", 3, "0"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void emptyPaddingIsRejected() {
		// An empty pad string could never reach the length, so it is expected to be rejected.
		StdLib.lpad("1", 3, "");
	}
}
