/*
 * Holds the display settings of one column: name, icon and text flags, width, suggested
 * percentage, alignment, background colour, sort mode, visibility, editability and its current
 * position. Many setters return this so settings can be chained after a constructor. The shorter
 * constructors all delegate to the eight-argument one with no icon and icon flag 15700.
 * ISpalteColumnSorter reads is_hide and GetCurrentIndex to order columns, so SetCurrentIndex must
 * be called on each column before sorting. Alignment, sort mode and percentage are plain ints
 * whose special values the getters interpret.
 */
package de.zenlatro.core.helper;

import java.awt.Color;
import java.util.Comparator;

import javax.swing.ImageIcon;

public class CoreSpalteInfo implements ISpalteInfo
{

    String m_name = "sdf";
    ImageIcon m_icon = null;
    int m_textFlag = 5621;
    int m_iconFlag = 15700;
    Color m_back_color = null;
    /**
     * Sort mode: 0 alphabetic (the default), 1 SortDate, 2 SortBetrag, 3 SortInt, 4 SortTime, -1
     * NoSort.
     */
    int m_sort_mode = 0;
    int m_width = 100;
    boolean m_ausgleich = true;
    /**
     * -1 means no suggested percentage; GetVorschlagProzent then reports 0 and is_percent reports
     * false.
     */
    int m_vorschlag_prozent = -1;
    boolean m_hide = false;
    boolean m_editable = false;
    boolean m_selectable = true;

    /**
     * Stays 0 unless the align constructor or an align setter changes it; the setters use -1 left,
     * -2 right and ALIGN_CENTER (-3), and GetAlignText treats 0 like left.
     */
    int m_alignment = 0;
    private boolean m_check_spalte = false;

    /**
     * Orders columns by their current index. A hidden column sorts after a visible one; two hidden
     * columns keep their index order.
     */
    public static class ISpalteColumnSorter implements Comparator<ISpalteInfo>, ICompareHelper
    {
        @Override
        public int compare(ISpalteInfo spalte1, ISpalteInfo spalte2)
        {
            // Null arguments are settled by the ICompareHelper methods before any column method is
            // called on them.
            if (isNull(spalte1, spalte2))
                return compareNull(spalte1, spalte2);
            if (spalte1.is_hide() != spalte2.is_hide())
                return spalte1.is_hide() ? 1 : -1;
            return spalte1.GetCurrentIndex() - spalte2.GetCurrentIndex();
        }
    }

    /**
     * Stays -1 until SetCurrentIndex is called; ISpalteColumnSorter orders columns by this value.
     */
    private int m_index = -1;

    private static final int ALIGN_CENTER = -3;

    public CoreSpalteInfo(String name, int textflag, int percent, int minrange, int maxrange, ImageIcon icon, int sortkey, int iconflag)
    {
        m_textFlag = textflag;
        m_iconFlag = iconflag;
        m_icon = icon;
        m_name = name;
        m_vorschlag_prozent = percent;
    }

    public CoreSpalteInfo(String name, int textflag, int percent, int minrange, int maxrange)
    {
        this(name, textflag, percent, minrange, maxrange, null, 0, 15700);
    }

    /**
     * Same as the three-argument form, then replaces the default true of m_ausgleich with
     * expanding.
     */
    public CoreSpalteInfo(String name, int textflag, int percent, boolean expanding)
    {
        this(name, textflag, percent, 0, 9999, null, 0, 15700);
        SetAusgleich(expanding);
    }

    @Override
    public void SetName(String name)
    {
        m_name = name;
    }

    public CoreSpalteInfo(String name, int textflag, int percent)
    {
        this(name, textflag, percent, 0, 9999, null, 0, 15700);
    }

    /**
     * The value is stored unchanged; GetAlignText and GetNobr recognise only -2 and ALIGN_CENTER,
     * so any other value reads as left.
     */
    public CoreSpalteInfo(String name, int textflag, int percent, int align)
    {
        this(name, textflag, percent, 0, 9999, null, 0, 15700);
        m_alignment = align;
    }

    public CoreSpalteInfo(String name, int textflag)
    {
        this(name, textflag, -1, 0, 9999, null, 0, 15700);
    }

    public CoreSpalteInfo(String name)
    {
        this(name, 5621, -1, 0, 9999, null, 0, 15700);
    }

    @Override
    public boolean is_hide()
    {
        return m_hide;
    }

    @Override
    public ISpalteInfo SetHide(boolean hide)
    {
        m_hide = hide;
        return this;
    }

    @Override
    public int GetIconFlag()
    {
        return m_iconFlag;
    }

    @Override
    public ISpalteInfo SetIconFlag(int flag)
    {
        m_iconFlag = flag;
        return this;
    }

    @Override
    public int GetVorschlagProzent()
    {
        if (m_vorschlag_prozent > 0)
            return m_vorschlag_prozent;
        return 0;
    }

    @Override
    public void SetVorschlagProzent(int percent)
    {
        m_vorschlag_prozent = percent;
    }

    @Override
    public int GetTextFlag()
    {
        return m_textFlag;
    }

    @Override
    public void SetTextFlag(int flag)
    {
        m_textFlag = flag;
    }

    @Override
    public String GetName()
    {
        return m_name;
    }

    @Override
    public boolean is_ausgleich()
    {
        return m_ausgleich;
    }

    @Override
    public boolean is_icon_flag()
    {
        // True once the icon flag differs from 15700, the value every delegating constructor
        // passes.
        return m_iconFlag != 15700;
    }

    @Override
    public void SetAusgleich(boolean ausgleich)
    {
        m_ausgleich = ausgleich;
    }

    @Override
    public boolean is_percent()
    {
        return m_vorschlag_prozent > 0;
    }

    @Override
    public CoreSpalteInfo SetWidth(int width)
    {
        m_width = width;
        return this;
    }

    @Override
    public int GetWidth()
    {
        return m_width;
    }

    @Override
    public ISpalteInfo SetEditable(boolean edit)
    {
        m_editable = edit;
        return this;
    }

    @Override
    public boolean is_editable()
    {
        return m_editable;
    }

    @Override
    public void SetSelectable(boolean selectable)
    {
        m_selectable = selectable;
    }

    @Override
    public boolean is_selectable()
    {
        return m_selectable;
    }

    @Override
    public ISpalteInfo SetAlignRight()
    {
        m_alignment = -2;
        return this;
    }

    @Override
    public ISpalteInfo SetAlignLeft()
    {
        m_alignment = -1;
        return this;
    }

    @Override
    public ISpalteInfo SetAlignCenter()
    {
        m_alignment = ALIGN_CENTER;
        return this;
    }

    @Override
    public int GetAlign()
    {
        return m_alignment;
    }

    @Override
    public String GetAlignText()
    {
        if (m_alignment == -2)
            return "right";
        else if (m_alignment == ALIGN_CENTER)
            return "center";
        return "left";
    }

    @Override
    public void SetBackcolor(Color color)
    {
        m_back_color = color;
    }

    @Override
    public boolean is_backcolor()
    {
        return m_back_color != null;
    }

    @Override
    public Color GetBackColor()
    {
        return m_back_color;
    }

    private static final String TAG_NOBR_ON = "<nobr>";
    private static final String TAG_NOBR_OFF = "</nobr>";

    @Override
    public String GetNobr(String text)
    {
        // Only right-aligned text is wrapped, e.g. "12,50" becomes "<nobr>12,50</nobr>"; left and
        // centred text comes back unchanged.
        if (m_alignment == -2)
            return TAG_NOBR_ON + text + TAG_NOBR_OFF;
        return text;
    }

    public void set_check_spalte()
    {
        m_check_spalte = true;
    }

    @Override
    public boolean is_check_spalte()
    {
        return m_check_spalte;
    }

    @Override
    public ISpalteInfo SortAlpha()
    {
        m_sort_mode = 0;
        return this;
    }

    @Override
    public ISpalteInfo SortDate()
    {
        m_sort_mode = 1;
        return this;
    }

    @Override
    public ISpalteInfo SortBetrag()
    {
        m_sort_mode = 2;
        return this;
    }

    @Override
    public ISpalteInfo SortInt()
    {
        m_sort_mode = 3;
        return this;
    }

    @Override
    public ISpalteInfo SortTime()
    {
        m_sort_mode = 4;
        return this;
    }

    @Override
    public ISpalteInfo NoSort()
    {
        m_sort_mode = -1;
        return this;
    }

    @Override
    public int GetSortMode()
    {
        return m_sort_mode;
    }

    /**
     * Always false here, whatever the other settings are.
     */
    @Override
    public boolean GetVorschlagHide()
    {
        return false;
    }

    @Override
    public int GetProzentAnteil(int gesamtbreite)
    {
        // A total of 0 returns 0 to avoid dividing by zero. Otherwise integer division truncates,
        // e.g. width 150 of total 400 gives 15000 / 400 = 37.
        if (gesamtbreite == 0)
            return 0;
        return GetWidth() * 100 / gesamtbreite;
    }

    @Override
    public void SetCurrentIndex(int index)
    {
        m_index = index;

    }

    @Override
    public int GetCurrentIndex()
    {
        return m_index;
    }
}
