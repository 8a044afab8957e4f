package com.galtadex.alquran.Class;

/**
 * One verse of a chapter file, as the chapter screen shows it.
 */
public class ChapterItem {
    public String number;
    public String text;
    public String translation_en;
}
