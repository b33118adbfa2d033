/*
 * Holds the caption tags as public static strings that other classes assign and read directly, so
 * every caller in the process sees the same values. This class only declares them and never sets
 * any of them itself.
 */
package org.cyvirix.lib.social.share.util;

/**
 * Caption tags for shared pictures, filled by the share screen the first time it shares; null
 * until then.
 */
public class ShareTags {
	public static String appFrom;
	public static String instaSquare;
	public static String instaShape;
	public static String instaBox;
	public static String instaPopart;
	public static String instaBoken;
	public static String instaGrid;
	public static String mirrorPic;
	public static String collagePro;
	public static String instaTouch;
	public static String photoMirror;
	public static String instaFrame;
	public static String instaFace;
	public static String instaSplit;
	public static String blendPic;
	public static String instaFaceOff;
	public static String lidow;
	public static String picEditor;
	public static String facePro;
	public static String squarePic;
	public static String photoCreator;
	public static String fontOver;
	public static String squareMaker;
	public static String instaSquareAlt;
	public static String beSquare;
}
