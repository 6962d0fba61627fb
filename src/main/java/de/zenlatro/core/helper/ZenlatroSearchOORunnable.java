/*
 * Looks up a suggested office path on a pool thread and emits it as the finished result.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.office.OfficeInfo;

public class ZenlatroSearchOORunnable extends ZenlatroRunnable
{
    @Override
    public void run() {
	    // in Hintergrund Thread (running)
		String vorschlag = "";
		try {
			vorschlag = OfficeInfo.GetVorschlagOOPath();
		} catch (Exception e) {
			// On failure the empty default is still emitted.
			LogHelper.LogError(e.getLocalizedMessage());
	        LogHelper.Error2(e);
		}

	    // in Hintergrund Thread (finished)
		EmitFinished(vorschlag);
	}
}
