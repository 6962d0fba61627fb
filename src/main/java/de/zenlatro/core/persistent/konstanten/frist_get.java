/*
 * Assigns 8500 to 8512, without gaps, in a subclass of datum_get; the first eight names, art to
 * fristende, match frist_set's names at 10100 to 10107, with each pair 1600 apart.
 */
package de.zenlatro.core.persistent.konstanten;

    public class frist_get extends datum_get {

                     public final static int   art = 8500;
                     public final static int   notfrist = 8501;
                     public final static int   status = 8502;
                     public final static int   fristbeginn = 8503;
                     public final static int   vorfrist1= 8504;
                     public final static int   vorfrist2 = 8505;
                     public final static int   protokoll = 8506;
                     public final static int   fristende = 8507;

                     /**
                      * Each link code is followed by its is_ code: link_erledigt_object 8508 with
                      * is_link_erledigt_object 8509, and link_auslöser_object 8510 with 8511.
                      */
                     public final static int   link_erledigt_object = 8508;
                     public final static int   is_link_erledigt_object = 8509;
                     public final static int   link_auslöser_object = 8510;
                     public final static int   is_link_auslöser_object = 8511;

                     public final static int   ist_notfrist = 8512;




    }
