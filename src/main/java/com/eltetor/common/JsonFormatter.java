/*
 * Re-indents JSON text for logs by scanning it one character at a time, tracking the nesting level
 * and whether the scan is inside a string literal. Outside strings, brackets and commas start new
 * lines indented through newLine, whitespace is dropped and each colon gets one trailing space.
 * Inside strings, characters are copied unchanged.
 */
package com.eltetor.common;

/**
 * 把 JSON 文本排版成缩进格式，便于日志查看。非 JSON 文本原样返回
 */
public class JsonFormatter {

    private static final String INDENT = "    ";

    public static String format(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        // Only text that starts with an object or array bracket is formatted; anything else is
        // returned as the original, untrimmed input.
        if (!(text.startsWith("{") || text.startsWith("["))) {
            return json;
        }
        StringBuilder sb = new StringBuilder();
        int level = 0;
        boolean inString = false;
        boolean escape = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                sb.append(c);
                // The escape flag makes the character after a backslash literal, so an escaped
                // quote does not end the string.
                if (escape) {
                    escape = false;
                } else if (c == '\\') {
                    escape = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                case '{':
                case '[':
                    sb.append(c);
                    level++;
                    newLine(sb, level);
                    break;
                case '}':
                case ']':
                    // The level drops before the line break so a closing bracket lines up with the
                    // line that opened it; an empty {} comes out as three lines with an indented
                    // blank middle line.
                    level--;
                    newLine(sb, level);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c);
                    newLine(sb, level);
                    break;
                case ':':
                    sb.append(": ");
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    private static void newLine(StringBuilder sb, int level) {
        sb.append('\n');
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
    }
}
