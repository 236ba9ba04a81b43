/*
 * One shared formatter for the whole process, made when the class loads and never replaced.
 */
package com.belbezo.apppublicmodule.format;

/** Gives the formatter that room notices are rendered with. */
public class MsgFormatterProvider {

    private static final MsgTextFormatter FORMATTER = new MsgTextFormatter();

    public static MsgTextFormatter get() {
        return FORMATTER;
    }
}
