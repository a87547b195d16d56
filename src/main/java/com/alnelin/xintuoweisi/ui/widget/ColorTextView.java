/*
 * TextView that turns {c:color=text} markers into colored HTML before display. setText scans the
 * incoming text for markers, resolves each color name or #RRGGBB through getColorExpression,
 * rewrites the marker as a font tag and renders the result with Html.fromHtml. Named colors come
 * from color resources, and the int overload cuts them down to six hex digits.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Usage e.g.
 * i:這裏會是information色<br/>
 * {c:i=i:這裏會是information色}
 *
 * w:這裏會是warning色<br/>
 * {c:w=w:這裏會是warning色}
 *
 * d:這裏會是danger色<br/>
 * {c:d=d:這裏會是danger色}
 *
 * s:這裏會是success色<br/>
 * {c:s=s:這裏會是success色}
 *
 * p:這裏會是primary色<br/>
 * {c:p=p:這裏會是primary色}
 *
 * p:這裏會是primary色<br/>
 * {c:p=p:這裏會是primary色}
 *
 * #FFF63A:這裏會是使用的自定義色<br/>
 * {c:#FFF63A=#FFF63A:這裏會是使用的自定義色}
 *
 * d:這裏會是danger色,
 * s:這裏會是success色,
 * {c:d=d:這裏會是danger色},
 * {c:s=s:這裏會是success色}
 *
 * 你好這裏會是success色{c:s=你好這裏會是success色},red色{c:d=red色}
 */
public class ColorTextView extends TextView {
    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // java字符串操作，采用StringBuilder好像更快，但是我们这里效率可以忽略，关键是要简化代码
        String handleText = new String(text.toString());

        // 颜色字符串模板
        final String pattern_color = "<font color=\"#%s\">%s</font>";
        // 标签：p/primary,i/info,s/success,w/warning,d/danger
        final String regex = "\\{c:(#[A-Za-z0-9]{6}|primary|danger|success|info|warning|low1|low2|low3|heavy|p|i|s|w|d)=(.*?)\\}";
        // Group 1 is a color name, a one-letter alias, or # followed by exactly six alphanumerics.
        // Group 2 is matched reluctantly, so the text ends at the first closing brace and cannot
        // contain one.
        Pattern pt = Pattern.compile(regex);
        // The matcher walks the original text while replacements go into handleText. The two stay
        // in step because each replaceFirst rewrites the earliest marker still left, which is the
        // one just found.
        Matcher mc = pt.matcher(text);
        String htmlColor;
        String htmlExpression;

        while (mc.find()) {
            String color = mc.group(1);
            String expression = mc.group(2);
            htmlColor = getColorExpression(color);
            htmlExpression = String.format(pattern_color, htmlColor, expression);
            // quoteReplacement keeps $ and backslashes in the text literal. For example, {c:d=red}
            // becomes a font tag around red that carries the danger color's hex.
            handleText = handleText.replaceFirst(regex, Matcher.quoteReplacement(htmlExpression));
        }

        // The whole string is parsed as HTML, so tags or entities in the plain text are read as
        // HTML too, not only the generated font tags.
        Spanned spanned = Html.fromHtml(handleText);
        super.setText(spanned, type);
    }

    protected String getColorExpression(String color) {
        String colorExpression;
        // A custom color just loses its leading #, so #FFF63A gives FFF63A.
        if(color.startsWith("#")) {
            colorExpression = color.substring(1);
        } else {
            switch (color) {
                case "p":
                case "primary":
                    colorExpression = getColorExpression(R.color.primary);
                    break;
                case "i":
                case "info":
                    colorExpression = getColorExpression(R.color.info);
                    break;
                case "s":
                case "success":
                    colorExpression = getColorExpression(R.color.success);
                    break;
                case "w":
                case "warning":
                    colorExpression = getColorExpression(R.color.warning);
                    break;
                case "d":
                case "danger":
                    colorExpression = getColorExpression(R.color.danger);
                    break;
                case "heavy":
                    colorExpression = getColorExpression(R.color.text_heavy);
                    break;
                case "low1":
                    colorExpression = getColorExpression(R.color.text_low1);
                    break;
                case "low2":
                    colorExpression = getColorExpression(R.color.text_low2);
                    break;
                case "low3":
                    colorExpression = getColorExpression(R.color.text_low3);
                    break;
                // Any other name falls back to the normal text color.
                default:
                    colorExpression = getColorExpression(R.color.text_normal);
                    break;
            }
        }
        return colorExpression;
    }

    protected String getColorExpression(int resId) {
        int color = getContext().getResources().getColor(resId);
        // toHexString gives AARRGGBB for an opaque color. For example, 0xFF336699 gives ff336699,
        // and dropping the first two characters leaves the RGB part 336699.
        return Integer.toHexString(color).substring(2);
    }
}
