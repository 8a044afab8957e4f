package com.galtadex.alquran.Class;

/**
 * One surah of surahs.json, as the surah and bookmark lists show it.
 */
public class ListItem {
    public String number;
    public String name;
    public String transliteration_en;
    public String translation_en;
    public String total_verses;
    public String revelation_type;
}
