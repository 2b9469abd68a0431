/*
 * Pairs a font's display name with its file path. Equality and hashing use only the path, so two
 * entries with the same path but different names count as one font.
 */
package net.garvotec.android.apps.makeyourclock.activity.fonts;

public class FontEntry {
	public CharSequence name, path;

	public FontEntry(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public FontEntry(String path) {
		this(fileNameWithoutExtension(path), path);
	}

	/**
	 * Takes the text after the last slash and drops its last four characters, so
	 * "/system/fonts/Roboto.ttf" gives "Roboto"; a file name under four characters throws.
	 */
	private static String fileNameWithoutExtension(String path) {
		String temp = path.substring(path.lastIndexOf("/") + 1);
		return temp.substring(0, temp.length() - 4);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FontEntry fontEntry = (FontEntry) o;

		return !(path != null ? !path.equals(fontEntry.path) : fontEntry.path != null);

	}

	@Override
	public int hashCode() {
		return path != null ? path.hashCode() : 0;
	}
}
