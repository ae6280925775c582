/*
 * Checks how MoneyTextView turns an amount into styled text: a symbol prefix, then the number
 * formatted by its DecimalFormat. Setters for the symbol, format, sizes and colours re-render the
 * current amount. The colour test reads ForegroundColorSpans from the resulting Spanned.
 */
package com.melnoro.leyaogo.view.widgets;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextViewTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh view
     * and default settings.
     */
    private final MoneyTextView view = new MoneyTextView(RuntimeEnvironment.getApplication());

    @Test
    public void amountShowsSymbolAndTwoDecimalsRoundedHalfUp() {
        view.setAmount(12.5);
        assertEquals("¥12.50", view.getText().toString());
        view.setAmount(0.125);
        // 0.125 is exact in binary, so the result shows the rounding mode: half-up gives 0.13
        // where half-even would give 0.12.
        assertEquals("¥0.13", view.getText().toString());
        // The String overload parses "1234", and getAmount returns it as a double.
        view.setAmount("1234");
        assertEquals("¥1234.00", view.getText().toString());
        assertEquals(1234d, view.getAmount(), 0);
        // Changing only the symbol re-renders the amount that is already set.
        view.setSymbol("-¥");
        assertEquals("-¥1234.00", view.getText().toString());
    }

    @Test
    public void discountFormatWithoutSymbol() {
        // 折扣券: 一位小数, 符号字号为 0 时不显示符号
        view.setDecimalFormat(new DecimalFormat("####0.0"));
        view.setSymbolTextSize(0f);
        view.setAmount(8.5);
        assertEquals("8.5", view.getText().toString());
    }

    @Test
    public void partsTakeTheirOwnColours() {
        view.setBaseColor(0xFF000001);
        view.setSymbolColor(0xFF000002);
        view.setDecimalsColor(0xFF000003);
        // 3.25 renders as "¥3.25", where index 0 is the symbol, 1 is the integer digit and 3 is
        // the first decimal digit.
        view.setAmount(3.25);
        Spanned text = (Spanned) view.getText();
        assertEquals(0xFF000002, colourAt(text, 0));
        assertEquals(0xFF000001, colourAt(text, 1));
        assertEquals(0xFF000003, colourAt(text, 3));
    }

    private static int colourAt(Spanned text, int index) {
        // Takes the first span that covers the character, so a character with no colour span would
        // fail with an index error rather than a clear assertion.
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }
}
