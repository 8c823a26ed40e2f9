/*
 * Copies the attributes of the element the XMLReader is currently on into a name-to-value map by
 * reading the reader's private fields through reflection.
 */
package com.seltarix.artist.mentions.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {

  /*info[0]=URI  info[1]= localName  info[2]= qName  info[3]= type  info[4]=value*/

  public static Map<String, String> parseStart(String source, Editable output, XMLReader xmlReader) {
    Map<String, String> attributeMap = new HashMap<>();
    try {
      // The attributes of the element being parsed are only reachable through the
      // reader's private fields.
      Field f = xmlReader.getClass().getDeclaredField("theNewElement");
      f.setAccessible(true);
      Object element = f.get(xmlReader);
      Field atts = element.getClass().getDeclaredField("theAtts");
      atts.setAccessible(true);
      Object att = atts.get(element);
      Field data = att.getClass().getDeclaredField("data");
      data.setAccessible(true);
      String[] src = (String[]) data.get(att);
      Field length = att.getClass().getDeclaredField("length");
      length.setAccessible(true);
      int len = (Integer) length.get(att);
      for (int i = 0; i < len; i++) {
        // Attributes sit in one flat array with five slots each, so with two attributes the names
        // come from slots 1 and 6 and the values from 4 and 9; a repeated name keeps the last
        // value.
        attributeMap.put(src[i * 5 + 1], src[i * 5 + 4]);
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return attributeMap;
  }
}
