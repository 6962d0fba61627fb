package de.zenlatro.core.helper;

/**
 * Result codes for a position comparison: -1 before, 0 equal, 1 after, matching the sign
 * convention of Comparator.
 */
public class CompareState {

	/** Status, wenn übergebenes Element VOR der Position steht */
	public static final int BEFORE = -1;
	/** Status, wenn übergebenes Element AN der Position steht */
	public static final int EQUAL = 0;
	/** Status, wenn übergebenes Element NACH der Position steht */
	public static final int AFTER = 1;

}
