/*
 * Supplies lists of java.awt.Color for charts from fixed palettes. Each public getter picks a
 * palette and a selection strategy: GetColorLinear walks the palette in order and brightens each
 * color, while GetColorMix samples it at even steps. Both strategies wrap back to index 0 once
 * they pass the end, so any count can be served. A requested count of zero gives an empty list.
 */
package de.zenlatro.core.auswertung;

import de.zenlatro.core.helper.ListHelper;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

public class AuswertungColorHelper {
  static Color[] VERAENDERUNG_COLOR_SET = new Color[] {new Color(51, 103, 213),
      new Color(150, 150, 170), new Color(150, 150, 170)};

  /**
   * Sixteen blues ordered from light to dark; GetBlauColorList samples them at even steps.
   */
  static Color[] BLUE_COLOR_SET =
      new Color[] {new Color(220, 230, 255), new Color(190, 210, 255), new Color(160, 190, 255),
          new Color(130, 165, 250), new Color(110, 145, 250), new Color(95, 130, 248),
          new Color(85, 120, 246), new Color(76, 110, 245), new Color(66, 98, 220),
          new Color(60, 90, 200), new Color(52, 80, 180), new Color(46, 70, 160),
          new Color(38, 60, 140), new Color(30, 50, 120), new Color(22, 40, 100),
          new Color(15, 30, 80)};

  /**
   * Sixteen distinct hues, shared by pie colors, which are taken in order and brightened, and line
   * colors, which are sampled at even steps.
   */
  static Color[] DEFAULT_KUCHEN_SET = new Color[] {new Color(145, 167, 255),
      new Color(92, 124, 250),
      new Color(59, 91, 219),
      new Color(121, 80, 242),
      new Color(190, 75, 219),
      new Color(242, 163, 255),
      new Color(224, 49, 49),
      new Color(255, 79, 43),
      new Color(255, 150, 47),
      new Color(255, 231, 59),
      new Color(250, 176, 5),
      new Color(54, 168, 77),
      new Color(102, 204, 102),
      new Color(59, 201, 219),
      new Color(16, 152, 173),
      new Color(112, 128, 144)
  };

  /**
   * Standard Torten Kuchen Darstellungs Farben eben Verschiedenster farbe um einzelne
   * Kuchenstücke gut zu erkennen
   */
  public static List<Color> GetDefaultPieColor(int anzahl) {
    return GetColorLinear(DEFAULT_KUCHEN_SET, anzahl);
  }

  public static List<Color> GetDefaultBalkenColor(int anzahl) {
    return null;
  }

  /** Standard Linien Darstellungs Farben */
  public static List<Color> GetDefaultLinienColor(int anzahl) {
    return GetColorMix(DEFAULT_KUCHEN_SET, anzahl);
  }

  public static List<Color> GetGrauColorList(int anzahl) {
    return null;
  }

  /** Blau Farben */
  public static List<Color> GetBlauColorList(int anzahl) {
    return GetColorMix(BLUE_COLOR_SET, anzahl);

  }

  public static List<Color> GetRotColorList(int anzahl) {
    return null;
  }

  public static List<Color> GetGruenColorList(int anzahl) {
    return null;
  }

  /**
   * Liest aus "color_set" Farben aus so das es die gewählte anzahl ergibt.
   * @param color_set Liste an Hintergrundfarben
   * @param soll_anzahl Wieviele farben
   * @return Listeauswahl an Farben
   */
  private static List<Color> GetColorMix(Color[] color_set, int soll_anzahl) {
    List<Color> color_list = new LinkedList<Color>();
    if (soll_anzahl == 0) {
      return color_list;
    }
    int ist_anzahl = color_set.length;
    // The step is the palette size divided by the wanted count, rounded and at least 1; the start
    // index is the palette size modulo the step. Example: 16 colors and 5 wanted give 3.2, so the
    // step is 3 and the start is 1, picking indices 1, 4, 7, 10 and 13. With 20 wanted the step is
    // 1, picking 0 to 15 and then 0 to 3.
    double schnitt = (double) color_set.length / soll_anzahl;
    int color_step = (int) Math.max(1, Math.round(schnitt));
    int color_index = ist_anzahl % color_step;
    for (int i = 0; i < soll_anzahl; i++) {
      // Rounding the step up can run past the end. For example, 6 wanted give step 3 and start 1,
      // so the sixth index is 16, which becomes 0.
      if (color_index >= ist_anzahl) {
        color_index = 0;
      }
      color_list.add(color_set[color_index]);
      color_index += color_step;
    }
    return color_list;
  }

  private static List<Color> GetColorCenter(Color[] color_set, int soll_anzahl) {
    List<Color> color_list = new LinkedList<Color>();
    if (soll_anzahl == 0) {
      return color_list;
    }
    int ist_anzahl = color_set.length;
    int color_step = 1;
    // The start index centers the run of consecutive colors in the palette: 16 colors with 4
    // wanted start at 6 and take indices 6 to 9. When more colors are wanted than exist, it starts
    // at 0 and wraps.
    int color_index = Math.max(ist_anzahl - soll_anzahl, 0) / 2;
    for (int i = 0; i < soll_anzahl; i++) {
      if (color_index >= ist_anzahl) {
        color_index = 0;
      }
      color_list.add(color_set[color_index]);
      color_index += color_step;
    }
    return color_list;
  }

  private static List<Color> GetColorLinear(Color[] color_set, int soll_anzahl) {
    List<Color> color_list = new LinkedList<Color>();
    if (soll_anzahl == 0) {
      return color_list;
    }
    int ist_anzahl = color_set.length;
    int color_index = 0;
    for (int i = 0; i < soll_anzahl; i++) {
      if (color_index >= ist_anzahl) {
        color_index = 0;
      }
      // brighter() returns a new, lighter Color, so the palette entries themselves stay unchanged.
      color_list.add(color_set[color_index].brighter());
      color_index += 1;
    }
    return color_list;
  }

  public static Color GetSimpleColor() {
    // Fixed single color: the fifth entry of BLUE_COLOR_SET.
    return BLUE_COLOR_SET[4];
  }

  public static List<Color> GetVeränderungColor() {
    // Takes the first two entries of the three-entry palette, each brightened.
    return GetColorLinear(VERAENDERUNG_COLOR_SET, 2);
  }

  public static List<Color> GetGewinnVerlustColor() {
    // These two colors are returned as given, not brightened; their values equal two entries of
    // DEFAULT_KUCHEN_SET.
    return ListHelper.GetList(new Color[] {new Color(54, 168, 77), new Color(224, 49, 49)});
  }
}
