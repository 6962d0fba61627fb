/*
 * Assigns 10100 to 10110, without gaps, in a subclass of datum_set; vorlage_index at 10108 has no
 * counterpart in frist_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class frist_set extends datum_set {

    
             public final static int   art = 10100;
             public final static int   notfrist = 10101;
             public final static int   status = 10102;
             public final static int   fristbeginn = 10103;
             public final static int   vorfrist1= 10104;
             public final static int   vorfrist2 = 10105;
             public final static int   protokoll = 10106;
             public final static int   fristende = 10107;;
             public final static int   vorlage_index = 10108;

             /**
              * The two link codes come in the opposite order to frist_get's: link_auslöse_object
              * takes 10109, before link_erledigt_object at 10110.
              */
             public final static int   link_auslöse_object = 10109;
             public final static int   link_erledigt_object= 10110;


}
