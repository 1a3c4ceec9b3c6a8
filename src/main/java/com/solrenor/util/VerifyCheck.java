/*
 * Static checks that trim the input, treat null or blank specially, and then match the whole
 * string against a regular expression. The two Chinese-character patterns use the ideograph range
 * U+4E00 to U+9FA5.
 */
package com.solrenor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyCheck {
	/**
	 * 验证字符是否包含中英文
	 * 
	 * @param accountString
	 * @return
	 */
	public static boolean isAccountVerify(String accountString) {
		
		boolean result = false;
		
		// Null, empty or whitespace-only input keeps the default of false.
		if (accountString!=null&&!"".equals(accountString.trim())) {
			String accountTrim=accountString.trim();
			// The input may use one class of characters, not a mix: 1 to 8 letters, digits or
			// underscores, or 1 to 4 ideographs. For example, "ab_12" passes, while "张a" and the
			// 9-character "abcdefghi" fail.
			Pattern patternAccount=Pattern.compile("^([a-zA-Z0-9_]{1,8}|[\u4e00-\u9fa5]{1,4})$");
			Matcher matcherAccount=patternAccount.matcher(accountTrim);
			if (matcherAccount.matches()) {
				result=true;
			}
		}
		return result;
	}
	
	
	/**
	 * 验证字符是否包含中英文
	 * 
	 */
	public static boolean isAccountVerify1(String accountString) {
		
		// The default here is true, so null or blank input passes. Only non-blank input that fails
		// the pattern returns false.
		boolean result = true;
		
		if (accountString!=null&&!"".equals(accountString.trim())) {
			String accountTrim=accountString.trim();
			// The same either-or rule as above, but up to 10 characters for each class.
			Pattern patternAccount=Pattern.compile("^([a-zA-Z0-9_]{1,10}|[\u4e00-\u9fa5]{1,10})$");
			Matcher matcherAccount=patternAccount.matcher(accountTrim);
			if (!matcherAccount.matches()) {
				result=false;
			}
		}
		return result;
	}
	
	/**
	 * 验证字符是否包含英文与数字
	 * 
	 * @param passwordString
	 * 
	 * @return
	 */
	public static boolean isPasswordVerify(String passwordString) {
		
		boolean result = false;
		
		if (passwordString!=null&&!"".equals(passwordString.trim())) {
			String passwordTrim=passwordString.trim();
			// Needs 15 to 18 letters, digits or underscores after trimming. An 8-character
			// "abc12345" fails.
			Pattern patternAccount=Pattern.compile("^([a-zA-Z0-9_]{15,18})$");
			Matcher matcherAccount=patternAccount.matcher(passwordTrim);
			if (matcherAccount.matches()) {
				result=true;
			}
		}
		return result;
	}
	
	
	public static boolean isRealnameVerify(String  realitynameString){
		
		boolean result = false;
		
		if (realitynameString!=null&&!"".equals(realitynameString.trim())) {
			String realitynameTrim=realitynameString.trim();
			// There are no anchors, but matches() requires the whole trimmed string to match, so
			// "张三" passes and "张三a" fails.
			Pattern patternRealityname=Pattern.compile("[\u4e00-\u9fa5]{1,10}");
			Matcher matcherRealityname=patternRealityname.matcher(realitynameTrim);
			if (matcherRealityname.matches()) {
				result=true;
			}
		}
		return result;
	}
	
	/**
	 * 验证字符是否包含英文与数字
	 * 
	 * @return
	 */
	public static boolean isPicVerify(String picVerifyString) {
		
		boolean result = false;
		
		if (picVerifyString!=null&&!"".equals(picVerifyString.trim())) {
			String picVerifyTrim=picVerifyString.trim();
			// Needs exactly 8 letters or digits. The underscore is not allowed here.
			Pattern patternAccount=Pattern.compile("^([a-zA-Z0-9]{8})$");
			Matcher matcherAccount=patternAccount.matcher(picVerifyTrim);
			if (matcherAccount.matches()) {
				result=true;
			}
		}
		return result;
	}
	
	/** 
	 * 判断是否为中文字符 
	 *  
	 * @param paramChar 
	 * @return 
	 */  
	private boolean isChinese(char paramChar) {  
		// The check works by Unicode block rather than by character range. It also accepts general
		// punctuation, CJK symbols and full-width forms, so it is broader than the regex checks
		// above.
		Character.UnicodeBlock localUnicodeBlock = Character.UnicodeBlock  
				.of(paramChar);  
		return (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)  
				|| (localUnicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)  
				|| (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)  
				|| (localUnicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION)  
				|| (localUnicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)  
				|| (localUnicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);  
	}  
	
	private static int[] idsArray = {  
		
		7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };  

}
