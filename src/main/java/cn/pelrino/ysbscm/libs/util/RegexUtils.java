/*
 * Checks one string against an input rule picked by an int constant. Most rules compile a regex
 * that must match the whole string. The address rule instead scans the first two characters for
 * CJK ideographs.
 */
package cn.pelrino.ysbscm.libs.util;

import java.util.regex.Pattern;

public class RegexUtils {
	public final static int EMAIL_VALID = 0;
	public final static int MOBILE_VALID = 1;
	public final static int POSTCODE_VALID = 2;
	public final static int CHINESE_CHAR_VALID = 3;
	public final static int NO_EMPTY = 4;//判断非空（空格也算空）
	public final static int ADDR_CHAR_VALID = 5;
	public final static int ID_NUM_VALID = 6;//身份证校验
	public final static int IS_ALL_SPACE = 7;// 不能全是空格
	public final static int IS_CHINESE_NAME = 8;//不能有数字
	public final static int ID_BANK = 9;

	/**
	 * This returns true only when both the characters at index 0 and index 1 are in the CJK range;
	 * later characters are ignored. For example "北京路" gives true and "a北京" gives false.
	 */
	private static boolean checkStartWith2Chinese(String content) {
		Pattern pat = Pattern.compile("[\u4E00-\u9FA5]");
		boolean flag = false;
		int int_count = 0;
		for (int i = 0; i < content.length(); i++) {
			String str = content.substring(i, i + 1);
			if (Pattern.matches("[\u4E00-\u9FA5]", str) && i <= 1) {
				int_count++;
			}
		}
		if (int_count >= 2) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 根据本工程需要，此判断方法只能接受2个参数，1、验证类型，2、验证字符串
	 * 
	 * @param type
	 * @param content
	 * @return
	 */
	@SuppressWarnings("unlikely-arg-type")
	public static boolean checkValidation(int type, String content) {
		// An unknown type leaves this empty and the method returns false.
		String regex = "";
		switch (type) {
		case EMAIL_VALID:
			regex = "(^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$)";
			break;
		case MOBILE_VALID:
			regex = "^(1[3-9])\\d{9}$";
			break;
		case POSTCODE_VALID:
			regex = "^[1-9]\\d{5}$";
			break;
		case CHINESE_CHAR_VALID:
			regex = "^[\\u4E00-\\u9FA5\\ud855\\udd84]{2,}";
			break;
		case NO_EMPTY:
			// Because matches() needs the whole string, any whitespace anywhere fails, so "a b" is
			// rejected.
			regex = "^[\\S]{1,}";
			break;
		case ADDR_CHAR_VALID:
			return checkStartWith2Chinese(content);
		case ID_NUM_VALID:
			regex = "(\\d{14}[0-9xX])|(\\d{17}[0-9xX])";
			break;
		case IS_ALL_SPACE:
			// This needs at least two characters with a non-whitespace first and last one: "a" and
			// " ab" both fail.
			regex = "^[^\\s].*[^\\s]$";
			break;
		case IS_CHINESE_NAME:
			regex = "[\\u4e00-\\u9fa5\\ud855\\udd84]{2,12}";
			break;
		case ID_BANK:
			regex = "^([0-9]{6,30})$";
			break;
		}
		if (!regex.equals("")) {
			try {
				// For example, for MOBILE_VALID "13812345678" passes and "12812345678" fails. A
				// null content makes the matcher throw, which is caught here and gives false.
				return Pattern.compile(regex).matcher(content).matches();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
}
