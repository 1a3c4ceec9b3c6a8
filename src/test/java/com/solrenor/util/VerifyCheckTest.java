package com.solrenor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrenor.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VerifyCheckTest {

    @Test
    public void accountIsLettersDigitsOrChinese() {
        assertTrue(VerifyCheck.isAccountVerify("agent_01"));
        assertTrue(VerifyCheck.isAccountVerify("张三"));
        assertFalse(VerifyCheck.isAccountVerify("agent_012"));
        assertFalse(VerifyCheck.isAccountVerify("张三abc"));
        assertFalse(VerifyCheck.isAccountVerify("  "));
        assertTrue(VerifyCheck.isAccountVerify1(null));
        assertFalse(VerifyCheck.isAccountVerify1("a b"));
    }

    @Test
    public void realNameIsChineseOnly() {
        assertTrue(VerifyCheck.isRealnameVerify(" 李四 "));
        assertFalse(VerifyCheck.isRealnameVerify("Li Si"));
        assertFalse(VerifyCheck.isRealnameVerify(null));
    }

    @Test
    public void passwordAndPictureCodeLengths() {
        assertTrue(VerifyCheck.isPasswordVerify("abcdefghij12345"));
        assertFalse(VerifyCheck.isPasswordVerify("abc123"));
        assertTrue(VerifyCheck.isPicVerify("ab12CD34"));
        assertFalse(VerifyCheck.isPicVerify("ab12_D34"));
    }
}
