package de.zenlatro.core.helper;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

public final class PageFormats {

    private static final double PT_PER_INCH = 72.0;
    private static final double MM_PER_INCH = 25.4;

    /** A4: landscape, 12.7 mm  */
    public static PageFormat A4() {
        return A4(/*landscape*/ true, /*marginMm*/ 12.7);
    }

    /** A4 mit frei wählbarer Orientierung (landscape=true -> quer) und Rand in mm. */
    public static PageFormat A4(boolean landscape, double marginMm) {
        Paper paper = new Paper();

        // A4 in Punkten
        double widthPt  = mmToPt(210.0);
        double heightPt = mmToPt(297.0);
        paper.setSize(widthPt, heightPt);

        // Druckbarer Bereich (imageable area)
        double m = mmToPt(marginMm);
        // The margin is set on the portrait paper, and orientation is applied afterwards. A4 is
        // 595.28 x 841.89 pt, so 36 pt margins leave 523.28 x 769.89 pt.
        paper.setImageableArea(m, m, widthPt - 2.0 * m, heightPt - 2.0 * m);

        PageFormat pf = new PageFormat();
        pf.setPaper(paper);
        pf.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        return pf;
    }

    /**
     * 25.4 mm is one inch and gives 72 pt.
     */
    public static double mmToPt(double mm) {
        return mm / MM_PER_INCH * PT_PER_INCH;
    }

}
