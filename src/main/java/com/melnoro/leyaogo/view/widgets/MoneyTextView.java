/*
 * Shows an amount as styled text. Every setter stores its value and calls render. render formats
 * the amount, splits the result at the decimal separator, and builds spans for the symbol, the
 * integer part and the decimal part, each with its own colour and optional pixel size. XML
 * attributes supply the starting values, and the text is rendered once at the end of construction.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额显示: 符号 + 整数部分 + 小数部分, 三段各有颜色, 符号和小数可单独设字号.
 */
public class MoneyTextView extends TextView {
    private double amount;
    /**
     * Default symbol; an XML value or setSymbol replaces it, and null hides it.
     */
    private String symbol = "¥";
    /**
     * The default pattern has no grouping and always two decimals, rounding half up: 2.5 becomes
     * "2.50", 0.125 becomes "0.13", and 12345.6 becomes "12345.60".
     */
    private DecimalFormat decimalFormat;
    private int baseColor;
    private int symbolColor;
    private int decimalsColor;
    // 符号字号(px): 小于 0 时与正文同大, 等于 0 时不显示符号
    private float symbolTextSize = -1;
    // 小数字号(px): 小于等于 0 时与正文同大
    private float decimalsTextSize = -1;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        decimalFormat = new DecimalFormat("####0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Read after super has applied the XML text colour, so all three colours start from it.
        baseColor = getCurrentTextColor();
        symbolColor = baseColor;
        decimalsColor = baseColor;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
            if (a.hasValue(R.styleable.MoneyTextView_mtvSymbol)) {
                symbol = a.getString(R.styleable.MoneyTextView_mtvSymbol);
            }
            baseColor = a.getColor(R.styleable.MoneyTextView_mtvBaseColor, baseColor);
            // The symbol and decimal colours fall back to the resolved base colour, but only here.
            // A later setBaseColor recolours just the integer part.
            symbolColor = a.getColor(R.styleable.MoneyTextView_mtvSymbolColor, baseColor);
            decimalsColor = a.getColor(R.styleable.MoneyTextView_mtvDecimalsColor, baseColor);
            // -1 when absent, which keeps the field rule that a negative size means body text
            // size.
            symbolTextSize = a.getDimension(R.styleable.MoneyTextView_mtvSymbolTextSize, -1);
            decimalsTextSize = a.getDimension(R.styleable.MoneyTextView_mtvDecimalsTextSize, -1);
            // Read as a float, so an amount from XML has float precision before it is widened to
            // double.
            amount = a.getFloat(R.styleable.MoneyTextView_mtvAmount, 0);
            a.recycle();
        }
        // render reads every field, so it must run after all of them are set.
        render();
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        render();
    }

    /**
     * parseDouble throws on null or non-numeric text, and the stored amount then stays unchanged.
     */
    public void setAmount(String amount) {
        setAmount(Double.parseDouble(amount));
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        render();
    }

    /**
     * The split in render uses this format's own separator, so a format with a different separator
     * still splits correctly.
     */
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
        render();
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        render();
    }

    public void setSymbolColor(int symbolColor) {
        this.symbolColor = symbolColor;
        render();
    }

    public void setDecimalsColor(int decimalsColor) {
        this.decimalsColor = decimalsColor;
        render();
    }

    public void setSymbolTextSize(float symbolTextSize) {
        this.symbolTextSize = symbolTextSize;
        render();
    }

    private void render() {
        String number = decimalFormat.format(amount);
        // -1 when the output has no separator, for example with the pattern "#0". The whole string
        // then counts as the integer part and no decimal span is added.
        int point = number.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Exactly 0 hides the symbol; a negative size shows it at body size.
        if (symbolTextSize != 0 && symbol != null) {
            sb.append(symbol);
            sb.setSpan(new ForegroundColorSpan(symbolColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (symbolTextSize > 0) {
                // The int form of AbsoluteSizeSpan is in pixels, so a fractional size is
                // truncated.
                sb.setSpan(new AbsoluteSizeSpan((int) symbolTextSize), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int start = sb.length();
        // For 12.5 the text is "¥" + "12" + ".50". The separator belongs to the decimal part and
        // takes its colour and size.
        sb.append(point < 0 ? number : number.substring(0, point));
        sb.setSpan(new ForegroundColorSpan(baseColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (point >= 0) {
            start = sb.length();
            sb.append(number.substring(point));
            sb.setSpan(new ForegroundColorSpan(decimalsColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (decimalsTextSize > 0) {
                sb.setSpan(new AbsoluteSizeSpan((int) decimalsTextSize), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(sb);
    }
}
