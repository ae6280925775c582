/*
 * Plain JUnit tests, with no Android runtime, that fix what CheckUtils accepts for phone numbers
 * and passwords, how it treats null and blank text, and the MD5 hex form AESOperator.md5 returns.
 */
package com.taldavio.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 注册、登录、改密前的本地校验
 */
public class CheckUtilsTest {

    @Test
    public void phoneMustBeElevenDigitsStartingWith13To19() {
        // The accepted form is 11 digits with a second digit from 3 to 9. "12800138000" fails on
        // its second digit, the 10- and 12-digit numbers fail on length, the letter fails the
        // digit rule, and null gives false instead of throwing.
        assertTrue(CheckUtils.isValidPhone("13800138000"));
        assertTrue(CheckUtils.isValidPhone("19912345678"));
        assertFalse(CheckUtils.isValidPhone("12800138000"));
        assertFalse(CheckUtils.isValidPhone("1380013800"));
        assertFalse(CheckUtils.isValidPhone("138001380001"));
        assertFalse(CheckUtils.isValidPhone("1380013800a"));
        assertFalse(CheckUtils.isValidPhone(null));
    }

    @Test
    public void passwordMixesLettersAndDigitsSixToSixteen() {
        // The password must contain both a letter and a digit and be 6 to 16 characters long.
        // "Abcdefgh12345678" is exactly 16 and passes, while the 17-character one fails. All
        // digits, all letters, length 4 and an inner space all fail.
        assertTrue(CheckUtils.isValidPassword("abc123"));
        assertTrue(CheckUtils.isValidPassword("Abcdefgh12345678"));
        assertFalse(CheckUtils.isValidPassword("123456"));
        assertFalse(CheckUtils.isValidPassword("abcdef"));
        assertFalse(CheckUtils.isValidPassword("ab12"));
        assertFalse(CheckUtils.isValidPassword("Abcdefgh123456789"));
        assertFalse(CheckUtils.isValidPassword("abc 123"));
        assertFalse(CheckUtils.isValidPassword(null));
    }

    @Test
    public void loginPasswordIsSentAsLowerHexMd5() {
        // Expects the 32-character lowercase hex digest.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AESOperator.md5("123456"));
    }

    @Test
    public void blankAndEqualityHandleNull() {
        // Whitespace-only text counts as blank. isEqual takes two nulls as equal and null against
        // text as not equal.
        assertTrue(CheckUtils.isBlank(null));
        assertTrue(CheckUtils.isBlank(" \t"));
        assertFalse(CheckUtils.isBlank(" a "));
        assertTrue(CheckUtils.isEqual(null, null));
        assertFalse(CheckUtils.isEqual(null, "编辑"));
        assertTrue(CheckUtils.isEqual("编辑", "编辑"));
    }
}
